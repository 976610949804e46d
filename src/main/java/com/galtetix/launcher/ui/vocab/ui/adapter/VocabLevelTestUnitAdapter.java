/*
 * Shows textbook units as a two-level checklist: groups that expand or collapse, each followed by
 * its unit rows. The groups are kept as a tree and flattened into flatItems, which alone decides
 * positions and view types. rebuildFlatItems must run after any change to expansion or to the
 * group list, and before the notify call. Checkbox taps change the UnitGroup and UnitChild objects
 * in place, keep group and child flags in step, and report through OnSelectionChangedListener
 * whether everything is checked. getSelectedUnitIds then reads the chosen unit ids out of the
 * tree.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class VocabLevelTestUnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean allChecked);
    }

    /**
     * The adapter's tap handlers keep checked in step with the children; expanded decides whether
     * the children appear in the list.
     */
    public static class UnitGroup {
        public String name;
        public boolean checked;
        public boolean expanded;
        public final List<UnitChild> children = new ArrayList<>();

        public UnitGroup(String name, boolean checked, boolean expanded) {
            this.name = name;
            this.checked = checked;
            this.expanded = expanded;
        }
    }

    public static class UnitChild {
        public long unitId;
        public String name;
        public String countText;
        public boolean checked;

        public UnitChild(long unitId, String name, String countText, boolean checked) {
            this.unitId = unitId;
            this.name = name;
            this.countText = countText;
            this.checked = checked;
        }
    }

    /**
     * One visible row. A group row has childIndex -1, and a child row points to
     * children[childIndex] of groups[groupIndex].
     */
    private static class FlatItem {
        final int type;
        final int groupIndex;
        final int childIndex;

        FlatItem(int type, int groupIndex, int childIndex) {
            this.type = type;
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }
    }

    /**
     * Holds the same UnitGroup objects the caller passed, so toggles made here also show up in the
     * caller's objects.
     */
    private final List<UnitGroup> groups = new ArrayList<>();
    private final List<FlatItem> flatItems = new ArrayList<>();
    private OnSelectionChangedListener selectionChangedListener;

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        selectionChangedListener = listener;
    }

    /**
     * Also reports the all-checked state at once, so a listener shows the right state for the new
     * data.
     */
    public void setGroups(List<UnitGroup> newGroups) {
        groups.clear();
        groups.addAll(newGroups);
        rebuildFlatItems();
        notifyDataSetChanged();
        notifyAllStateChanged();
    }

    /**
     * Sets every group and child flag. The layout is unchanged, so no re-flatten is needed.
     */
    public void setAllChecked(boolean checked) {
        for (UnitGroup group : groups) {
            group.checked = checked;
            for (UnitChild child : group.children) {
                child.checked = checked;
            }
        }
        notifyDataSetChanged();
        notifyAllStateChanged();
    }

    /**
     * Only children count, and only those that are checked and have a positive id; the results
     * follow group order, then child order.
     */
    public List<Long> getSelectedUnitIds() {
        List<Long> unitIds = new ArrayList<>();
        for (UnitGroup group : groups) {
            for (UnitChild child : group.children) {
                if (child.checked && child.unitId > 0) {
                    unitIds.add(child.unitId);
                }
            }
        }
        return unitIds;
    }

    /**
     * Example: group 0 expanded with two children and group 1 collapsed flatten to [group 0, child
     * 0.0, child 0.1, group 1].
     */
    private void rebuildFlatItems() {
        flatItems.clear();
        for (int gi = 0; gi < groups.size(); gi++) {
            UnitGroup group = groups.get(gi);
            flatItems.add(new FlatItem(TYPE_GROUP, gi, -1));
            if (!group.expanded) continue;
            for (int ci = 0; ci < group.children.size(); ci++) {
                flatItems.add(new FlatItem(TYPE_CHILD, gi, ci));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return flatItems.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than TYPE_GROUP is treated as a child row.
        if (viewType == TYPE_GROUP) {
            View view = inflater.inflate(R.layout.item_vocab_level_test_unit_group, parent, false);
            return new GroupHolder(view);
        }
        View view = inflater.inflate(R.layout.item_vocab_level_test_unit_child, parent, false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // groupIndex is valid for both row types, so the group is looked up before branching.
        FlatItem item = flatItems.get(position);
        UnitGroup group = groups.get(item.groupIndex);
        if (item.type == TYPE_GROUP) {
            ((GroupHolder) holder).bind(group, item.groupIndex);
        } else {
            UnitChild child = group.children.get(item.childIndex);
            ((ChildHolder) holder).bind(group, child, item.groupIndex);
        }
    }

    @Override
    public int getItemCount() {
        return flatItems.size();
    }

    /**
     * Does nothing when no listener is set.
     */
    private void notifyAllStateChanged() {
        if (selectionChangedListener == null) return;
        selectionChangedListener.onSelectionChanged(isAllChecked());
    }

    /**
     * An empty group list counts as not all checked; a group with no children counts by its own
     * flag alone.
     */
    private boolean isAllChecked() {
        if (groups.isEmpty()) return false;
        for (UnitGroup group : groups) {
            if (!group.checked) return false;
            for (UnitChild child : group.children) {
                if (!child.checked) return false;
            }
        }
        return true;
    }

    private static void updateCheckboxImage(ImageView target, boolean checked) {
        target.setImageResource(checked ? R.drawable.ic_vocab_wordbook_check_sele : R.drawable.ic_vocab_wordbook_check_unsele);
    }

    private class GroupHolder extends RecyclerView.ViewHolder {
        private final ImageView ivCheckbox;
        private final TextView tvName;
        private final ImageView ivExpand;

        GroupHolder(@NonNull View itemView) {
            super(itemView);
            ivCheckbox = itemView.findViewById(R.id.iv_checkbox);
            tvName = itemView.findViewById(R.id.tv_group_name);
            ivExpand = itemView.findViewById(R.id.iv_expand);
        }

        void bind(UnitGroup group, int groupIndex) {
            tvName.setText(group.name);
            updateCheckboxImage(ivCheckbox, group.checked);
            // Rotated 0 degrees when expanded and 180 when collapsed.
            ivExpand.setRotation(group.expanded ? 0f : 180f);
            // Toggling a group forces all of its children to the same state.
            ivCheckbox.setOnClickListener(v -> {
                boolean checked = !group.checked;
                group.checked = checked;
                for (UnitChild child : group.children) child.checked = checked;
                notifyDataSetChanged();
                notifyAllStateChanged();
            });
            // Tapping the row toggles expansion. The flat list must be rebuilt so the children's
            // rows appear or vanish, and since selection is unchanged the listener is not called.
            itemView.setOnClickListener(v -> {
                group.expanded = !group.expanded;
                rebuildFlatItems();
                notifyDataSetChanged();
            });
        }
    }

    private class ChildHolder extends RecyclerView.ViewHolder {
        private final ImageView ivCheckbox;
        private final TextView tvName;
        private final TextView tvCount;

        ChildHolder(@NonNull View itemView) {
            super(itemView);
            ivCheckbox = itemView.findViewById(R.id.iv_checkbox);
            tvName = itemView.findViewById(R.id.tv_child_name);
            tvCount = itemView.findViewById(R.id.tv_child_count);
        }

        void bind(UnitGroup group, UnitChild child, int groupIndex) {
            tvName.setText(child.name);
            tvCount.setText(child.countText);
            updateCheckboxImage(ivCheckbox, child.checked);
            // After a child is toggled, the group is checked only when every child is checked. For
            // example, unchecking one of three children unchecks the group, and checking it again
            // checks the group.
            ivCheckbox.setOnClickListener(v -> {
                child.checked = !child.checked;
                boolean allChecked = true;
                for (UnitChild c : group.children) {
                    if (!c.checked) {
                        allChecked = false;
                        break;
                    }
                }
                group.checked = allChecked;
                notifyDataSetChanged();
                notifyAllStateChanged();
            });
        }
    }
}
