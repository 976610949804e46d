/*
 * Shows a popup of up to three side-by-side lists for picking a wordbook filter from a tree of
 * options. show() copies the option tree and clears the chosen path. restoreSelection() then walks
 * the tree to highlight the branch that holds the current selection, opening the second and third
 * columns only along that branch. A click in a column replaces the columns to its right with the
 * clicked option's children, and an option with no children is reported to the listener before the
 * popup dismisses. After each change, syncColumnHeights() gives every visible column one shared
 * height, sized to the longest visible list.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.PopupVocabWordbookFilterBinding;
import com.galtetix.launcher.ui.vocab.model.WordbookFilterSelection;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookFilterOptionVo;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabWordbookFilterAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 生词本筛选菜单：左侧一级选项，右侧按选择动态扩展。
 */
public class VocabWordbookFilterPopup extends BasePopupWindow {

    /**
     * Receives the chosen leaf option, already converted to a selection.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(WordbookFilterSelection selection);
    }

    /**
     * Caps the rows a column's height is sized for, so longer lists scroll inside that height.
     */
    private static final int MAX_VISIBLE_ITEMS = 8;
    /**
     * Fixed row height in dp; column heights are whole multiples of it.
     */
    private static final int ITEM_HEIGHT_DP = 72;

    private PopupVocabWordbookFilterBinding binding;
    private OnFilterSelectedListener listener;

    /**
     * One adapter per column, created once and reused across show calls; only their items change.
     */
    private final VocabWordbookFilterAdapter level1Adapter = new VocabWordbookFilterAdapter();
    private final VocabWordbookFilterAdapter level2Adapter = new VocabWordbookFilterAdapter();
    private final VocabWordbookFilterAdapter level3Adapter = new VocabWordbookFilterAdapter();

    /**
     * Top-level options of the latest show call, replaced in full each time.
     */
    private final List<EnglishWordNotebookFilterOptionVo> rootOptions = new ArrayList<>();

    /**
     * Picks in columns one and two; cleared on every show, and a new level-one click clears the
     * level-two pick so it never outlives its parent.
     */
    private EnglishWordNotebookFilterOptionVo selectedL1;
    private EnglishWordNotebookFilterOptionVo selectedL2;

    /**
     * The content layout is set here, before any show, and tapping outside closes the popup.
     */
    public VocabWordbookFilterPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_vocab_wordbook_filter);
        setBackgroundColor(Color.TRANSPARENT);
        setOutSideDismiss(true);
        setPopupFadeEnable(false);
        setPriority(Priority.NORMAL);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // The column methods below all use this binding, so they rely on this method having run.
        binding = PopupVocabWordbookFilterBinding.bind(contentView);

        binding.rvLevel1.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvLevel2.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvLevel3.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.rvLevel1.setAdapter(level1Adapter);
        binding.rvLevel2.setAdapter(level2Adapter);
        binding.rvLevel3.setAdapter(level3Adapter);

        // Each column sends its clicks to its own handler, which decides whether to open the next
        // column or finish.
        level1Adapter.setOnOptionClickListener(this::onLevel1Click);
        level2Adapter.setOnOptionClickListener(this::onLevel2Click);
        level3Adapter.setOnOptionClickListener(this::onLevel3Click);
    }

    /**
     * Replaces the listener and options, rebuilds the columns from currentSelection, then shows at
     * the anchor shifted down 4 dp; options must be non-null because addAll rejects null.
     */
    public void show(View anchor, List<EnglishWordNotebookFilterOptionVo> options,
                     WordbookFilterSelection currentSelection, OnFilterSelectedListener listener) {
        this.listener = listener;
        this.rootOptions.clear();
        this.rootOptions.addAll(options);

        // Clears the previous path so restoreSelection starts from nothing.
        selectedL1 = null;
        selectedL2 = null;

        restoreSelection(currentSelection);
        bindColumns();

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOffsetY(ConvertUtils.dp2px(4));
        showPopupWindow(anchor);
    }

    /**
     * At each level, findIndex picks the option that matches the selection or has a matching
     * descendant, so a selection naming a third-level book selects its grandparent, then its
     * parent, then the book itself; the walk stops at the first level with no children or no
     * match.
     */
    private void restoreSelection(WordbookFilterSelection currentSelection) {
        if (currentSelection == null || rootOptions.isEmpty()) {
            level1Adapter.setItems(rootOptions, -1);
            hideLevel(2);
            hideLevel(3);
            syncColumnHeights();
            return;
        }

        // No top-level branch contains the selection, so the full list is shown unselected and the
        // other columns stay closed.
        int level1Index = findIndex(rootOptions, currentSelection);
        if (level1Index < 0) {
            level1Adapter.setItems(rootOptions, -1);
            hideLevel(2);
            hideLevel(3);
            syncColumnHeights();
            return;
        }

        selectedL1 = rootOptions.get(level1Index);
        level1Adapter.setItems(rootOptions, level1Index);

        List<EnglishWordNotebookFilterOptionVo> level2Options = childrenOf(selectedL1);
        if (level2Options.isEmpty()) {
            hideLevel(2);
            hideLevel(3);
            syncColumnHeights();
            return;
        }

        // Column two opens even when nothing in it matches, letting the user continue from the
        // restored first-level pick.
        int level2Index = findIndex(level2Options, currentSelection);
        level2Adapter.setItems(level2Options, level2Index);
        showLevel(2);

        if (level2Index < 0) {
            selectedL2 = null;
            hideLevel(3);
            syncColumnHeights();
            return;
        }

        selectedL2 = level2Options.get(level2Index);
        List<EnglishWordNotebookFilterOptionVo> level3Options = childrenOf(selectedL2);
        if (level3Options.isEmpty()) {
            hideLevel(3);
            syncColumnHeights();
            return;
        }

        // level3Index may be -1, in which case column three opens with nothing highlighted.
        int level3Index = findIndex(level3Options, currentSelection);
        level3Adapter.setItems(level3Options, level3Index);
        showLevel(3);
        syncColumnHeights();
    }

    /**
     * Loads the root list into column one only if nothing is selected and the column is still
     * empty, then resizes.
     */
    private void bindColumns() {
        if (selectedL1 == null && level1Adapter.getItemCount() == 0) {
            level1Adapter.setItems(rootOptions, -1);
        }
        syncColumnHeights();
    }

    private void onLevel1Click(EnglishWordNotebookFilterOptionVo option, int position) {
        selectedL1 = option;
        selectedL2 = null;
        level1Adapter.setSelectedIndex(position);

        // An option without children is a final choice: the right columns close and the result is
        // sent at once.
        List<EnglishWordNotebookFilterOptionVo> level2Options = childrenOf(option);
        if (level2Options.isEmpty()) {
            hideLevel(2);
            hideLevel(3);
            syncColumnHeights();
            emitAndDismiss(option);
            return;
        }

        // New children start unselected, and column three stays closed until a second-level pick.
        level2Adapter.setItems(level2Options, -1);
        showLevel(2);
        hideLevel(3);
        syncColumnHeights();
    }

    /**
     * Works like the level-one handler one column further right; selectedL1 is left as it is.
     */
    private void onLevel2Click(EnglishWordNotebookFilterOptionVo option, int position) {
        selectedL2 = option;
        level2Adapter.setSelectedIndex(position);

        List<EnglishWordNotebookFilterOptionVo> level3Options = childrenOf(option);
        if (level3Options.isEmpty()) {
            hideLevel(3);
            syncColumnHeights();
            emitAndDismiss(option);
            return;
        }

        level3Adapter.setItems(level3Options, -1);
        showLevel(3);
        syncColumnHeights();
    }

    /**
     * Column three is always final; children of its options are never shown.
     */
    private void onLevel3Click(EnglishWordNotebookFilterOptionVo option, int position) {
        level3Adapter.setSelectedIndex(position);
        emitAndDismiss(option);
    }

    /**
     * The popup closes even when no listener was given.
     */
    private void emitAndDismiss(EnglishWordNotebookFilterOptionVo option) {
        if (listener != null) {
            listener.onFilterSelected(WordbookFilterSelection.fromOption(option));
        }
        dismiss();
    }

    private void showLevel(int level) {
        if (level == 2) {
            binding.rvLevel2.setVisibility(View.VISIBLE);
        } else if (level == 3) {
            binding.rvLevel3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding also empties the column's adapter, so the column holds no leftover rows when it is
     * shown again.
     */
    private void hideLevel(int level) {
        if (level == 2) {
            binding.rvLevel2.setVisibility(View.GONE);
            level2Adapter.setItems(null, -1);
        } else if (level == 3) {
            binding.rvLevel3.setVisibility(View.GONE);
            level3Adapter.setItems(null, -1);
        }
    }

    /**
     * Column one always counts, and hidden columns count as zero. For example, three rows in
     * column one and twelve in column two give max 12, capped to 8, so 8 × 72 dp. All-empty lists
     * still get one row.
     */
    private void syncColumnHeights() {
        int visibleCount = Math.max(Math.max(level1Adapter.getItemCount(),
                Math.max(visibleCount(binding.rvLevel2, level2Adapter),
                        visibleCount(binding.rvLevel3, level3Adapter))), 1);
        visibleCount = Math.min(visibleCount, MAX_VISIBLE_ITEMS);
        int heightPx = ConvertUtils.dp2px(ITEM_HEIGHT_DP) * visibleCount;
        applyHeight(binding.rvLevel1, heightPx);
        // Hidden columns keep their old height, since it is only applied to visible ones.
        if (binding.rvLevel2.getVisibility() == View.VISIBLE) {
            applyHeight(binding.rvLevel2, heightPx);
        }
        if (binding.rvLevel3.getVisibility() == View.VISIBLE) {
            applyHeight(binding.rvLevel3, heightPx);
        }
    }

    private static int visibleCount(View rv, VocabWordbookFilterAdapter adapter) {
        return rv.getVisibility() == View.VISIBLE ? adapter.getItemCount() : 0;
    }

    /**
     * Expects the view to already have layout params from its parent layout.
     */
    private static void applyHeight(View view, int heightPx) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = heightPx;
        view.setLayoutParams(params);
    }

    /**
     * Returns the option's own children list rather than a copy, or a fresh empty list when there
     * is none.
     */
    private static List<EnglishWordNotebookFilterOptionVo> childrenOf(EnglishWordNotebookFilterOptionVo option) {
        if (option == null || option.children == null) {
            return new ArrayList<>();
        }
        return option.children;
    }

    /**
     * The first hit wins, and a hit on any descendant returns the ancestor's index; null entries
     * are skipped.
     */
    private static int findIndex(List<EnglishWordNotebookFilterOptionVo> options, WordbookFilterSelection selection) {
        for (int i = 0; i < options.size(); i++) {
            EnglishWordNotebookFilterOptionVo option = options.get(i);
            if (option == null) {
                continue;
            }
            if (matches(option, selection) || containsMatch(option.children, selection)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches depth-first through all descendants, stopping at the first match.
     */
    private static boolean containsMatch(List<EnglishWordNotebookFilterOptionVo> children, WordbookFilterSelection selection) {
        if (children == null) {
            return false;
        }
        for (EnglishWordNotebookFilterOptionVo child : children) {
            if (matches(child, selection) || containsMatch(child.children, selection)) {
                return true;
            }
        }
        return false;
    }

    // A positive bookId matches by book only; otherwise the stage, type and label fields decide.
    private static boolean matches(EnglishWordNotebookFilterOptionVo option, WordbookFilterSelection selection) {
        if (option == null) {
            return false;
        }
        // A book-specific selection ignores stage, type and label entirely.
        if (selection.bookId != null && selection.bookId > 0) {
            return selection.bookId.equals(option.bookId);
        }
        // A selection without a bookId never matches a node tied to a book, so such selections
        // land only on category nodes.
        if (selection.bookId == null && option.bookId != null && option.bookId > 0) {
            return false;
        }
        // The Integer fields must agree exactly, including both being null, while a null label in
        // the selection accepts any label.
        return equalsNullable(selection.stage, option.stage)
                && equalsNullable(selection.catalogType, option.catalogType)
                && equalsNullable(selection.vocabType, option.vocabType)
                && (selection.label == null || selection.label.equals(option.label));
    }

    /**
     * Two nulls count as equal, so a null stage in the selection only matches an option whose
     * stage is also null.
     */
    private static boolean equalsNullable(Integer a, Integer b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    @NonNull
    @Override
    protected Animation onCreateShowAnimation() {
        // Scales in from the top edge downward; the dismiss animation below reverses it.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.TOP_TO_BOTTOM)
                .toShow();
    }

    @NonNull
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.BOTTOM_TO_TOP)
                .toDismiss();
    }
}
