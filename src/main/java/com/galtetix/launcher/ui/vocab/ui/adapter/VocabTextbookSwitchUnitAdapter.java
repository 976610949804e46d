/*
 * Shows unit groups and their units as a two-level RecyclerView list. Tapping a group header shows
 * or hides its units, and tapping a unit selects it and reports its id. The nested groups are
 * flattened into a list of rows, each either a group header or one child of an expanded group. The
 * adapter counts, types and binds from that flat list, so any change to the groups or to an
 * expanded flag must be followed by a rebuild and a full refresh, because positions shift. The
 * selected unit id lives in the adapter and is read by every child row when it binds.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中切换词库：单元树形列表（可展开/折叠）
 */
public class VocabTextbookSwitchUnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One selectable unit row: unitId is compared with the selected id and handed to the listener,
     * while countText is shown exactly as given.
     */
    public static class UnitChild {
        public long unitId;
        public String name;
        public String countText;

        public UnitChild(long unitId, String name, String countText) {
            this.unitId = unitId;
            this.name = name;
            this.countText = countText;
        }
    }

    /**
     * A header plus its units. The adapter flips expanded in place when the header is tapped, so
     * the caller's group object changes too.
     */
    public static class UnitGroup {
        public String name;
        public boolean expanded;
        public final List<UnitChild> children = new ArrayList<>();

        public UnitGroup(String name, boolean expanded) {
            this.name = name;
            this.expanded = expanded;
        }
    }

    /**
     * View-type codes returned by getItemViewType and used in onCreateViewHolder to pick the
     * layout and holder.
     */
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    public interface OnUnitSelectedListener {
        void onUnitSelected(long unitId);
    }

    /**
     * One visible row, holding indexes into groups and, for a child row, into that group's
     * children.
     */
    private static class FlatItem {
        final int type;
        final int groupIndex;
        /**
         * Group rows store -1, which is never read because binding checks the type first.
         */
        final int childIndex; // only for child

        FlatItem(int type, int groupIndex, int childIndex) {
            this.type = type;
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }
    }

    /**
     * groups is the source data; flatItems is derived from it and must be rebuilt whenever the
     * groups or any expanded flag change.
     */
    private final List<UnitGroup> groups = new ArrayList<>();
    private final List<FlatItem> flatItems = new ArrayList<>();
    /**
     * 0 means no unit selected; child rows whose id is 0 or below never show as selected.
     */
    private long selectedUnitId = 0;
    private OnUnitSelectedListener unitSelectedListener;

    /**
     * The list itself is copied, but the group objects are shared with the caller. The flat list
     * is rebuilt before notifying so that getItemCount matches the new data.
     */
    public void setGroups(List<UnitGroup> newGroups, long selectedId) {
        groups.clear();
        groups.addAll(newGroups);
        selectedUnitId = selectedId;
        rebuildFlatItems();
        notifyDataSetChanged();
    }

    public long getSelectedUnitId() {
        return selectedUnitId;
    }

    public void setOnUnitSelectedListener(OnUnitSelectedListener listener) {
        this.unitSelectedListener = listener;
    }

    /**
     * Adds a header row for each group in order and, only for expanded groups, one row per child;
     * for example, A expanded with 2 units and B collapsed with 3 gives four rows: A, A/0, A/1, B.
     */
    private void rebuildFlatItems() {
        flatItems.clear();
        for (int gi = 0; gi < groups.size(); gi++) {
            UnitGroup g = groups.get(gi);
            flatItems.add(new FlatItem(TYPE_GROUP, gi, -1));
            if (g.expanded) {
                for (int ci = 0; ci < g.children.size(); ci++) {
                    flatItems.add(new FlatItem(TYPE_CHILD, gi, ci));
                }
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
        // Any type other than the group type falls through to the child layout.
        if (viewType == TYPE_GROUP) {
            return new GroupHolder(inflater.inflate(R.layout.item_vocab_textbook_switch_unit_group, parent, false));
        }
        return new ChildHolder(inflater.inflate(R.layout.item_vocab_textbook_switch_unit_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FlatItem fi = flatItems.get(position);
        // The group is looked up for both row types because child rows reach their child through
        // it.
        UnitGroup group = groups.get(fi.groupIndex);
        if (fi.type == TYPE_GROUP) {
            ((GroupHolder) holder).bind(group);
        } else {
            ((ChildHolder) holder).bind(group.children.get(fi.childIndex));
        }
    }

    @Override
    public int getItemCount() {
        return flatItems.size();
    }

    private class GroupHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final ImageView ivExpand;

        GroupHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_group_name);
            ivExpand = itemView.findViewById(R.id.iv_expand);
        }

        void bind(UnitGroup group) {
            tvName.setText(group.name);
            // The arrow is at 0° when expanded and at 180° when collapsed.
            ivExpand.setRotation(group.expanded ? 0f : 180f);

            // The listener is set on every bind because holders are reused for other groups.
            // Expanding inserts rows and shifts later positions, which is why a full rebuild and
            // refresh follow.
            itemView.setOnClickListener(v -> {
                group.expanded = !group.expanded;
                rebuildFlatItems();
                notifyDataSetChanged();
            });
        }
    }

    private class ChildHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final ImageView ivIndicator;
        private final TextView tvName;
        private final TextView tvCount;

        ChildHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            ivIndicator = itemView.findViewById(R.id.iv_indicator);
            tvName = itemView.findViewById(R.id.tv_child_name);
            tvCount = itemView.findViewById(R.id.tv_child_count);
        }

        void bind(UnitChild child) {
            tvName.setText(child.name);
            tvCount.setText(child.countText);

            // Requiring a positive id stops the unset value 0 from matching a child whose id is 0.
            boolean selected = child.unitId > 0 && child.unitId == selectedUnitId;
            // INVISIBLE keeps the indicator's space in the layout for unselected rows.
            ivIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

            // Both branches set the background and text colour because a recycled holder may still
            // carry the other state's style.
            if (selected) {
                root.setBackgroundResource(R.drawable.bg_vocab_textbook_switch_unit_selected);
                tvName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.vocab_blue));
            } else {
                root.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.vocab_white));
                tvName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.vocab_text_primary));
            }

            // 支持点击切换单元
            itemView.setOnClickListener(v -> {
                // Units without a positive id are ignored: the selection does not change and
                // nothing is reported.
                if (child.unitId <= 0) return;
                selectedUnitId = child.unitId;
                // A full refresh is needed because the previously selected row's position is not
                // tracked. The listener runs after the state update, so getSelectedUnitId already
                // returns the new id.
                notifyDataSetChanged();
                if (unitSelectedListener != null) {
                    unitSelectedListener.onUnitSelected(child.unitId);
                }
            });
        }
    }
}
