/*
 * Wraps the activity_vocab_wordbook layout in one object whose public final fields hold each named
 * view, so callers reach views without their own findViewById calls. Both inflate methods inflate
 * the layout and hand the root to bind. bind looks up each required id below the root, in
 * alphabetical order of id names, casts it to the field's type and passes the results to the
 * private constructor. The view at layout_empty is wrapped in a LayoutVocabWordbookEmptyBinding
 * rather than kept as a View. If any id is absent, bind stops at that id and throws a
 * NullPointerException carrying its resource name, so no binding with an empty field is returned.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * 词本页面布局。
 */
public final class ActivityVocabWordbookBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it is private, so callers reach it only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final BLTextView btnCancelSelect;
    @NonNull
    public final LinearLayout btnCorrectStatusCorrected;
    @NonNull
    public final LinearLayout btnCorrectStatusUncorrected;
    @NonNull
    public final BLTextView btnDateRange;
    @NonNull
    public final BLLinearLayout btnFilterAll;
    @NonNull
    public final LinearLayout btnHideCn;
    @NonNull
    public final LinearLayout btnHideEn;
    @NonNull
    public final BLTextView btnSelectLearn;
    @NonNull
    public final BLLinearLayout btnSort;
    @NonNull
    public final BLConstraintLayout cardMain;
    @NonNull
    public final EditText etSearch;
    /**
     * Typed as plain View, so bind applies no cast here and accepts whatever view class the layout
     * puts at this id; the same holds for indicatorCorrectStatusUncorrected.
     */
    @NonNull
    public final View indicatorCorrectStatusCorrected;
    @NonNull
    public final View indicatorCorrectStatusUncorrected;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivHideCnEye;
    @NonNull
    public final ImageView ivHideEnEye;
    @NonNull
    public final LinearLayout layoutCorrectStatus;
    /**
     * Holds a nested LayoutVocabWordbookEmptyBinding, not a View: bind finds the view at
     * layout_empty and wraps it by calling that class's bind.
     */
    @NonNull
    public final LayoutVocabWordbookEmptyBinding layoutEmpty;
    @NonNull
    public final LinearLayout layoutSelectActions;
    @NonNull
    public final LinearLayout layoutTabs;
    @NonNull
    public final BLLinearLayout llSearch;
    @NonNull
    public final RecyclerView rvWordbook;
    @NonNull
    public final ShadowLayout slCancelSelect;
    @NonNull
    public final ShadowLayout slSelectLearn;
    @NonNull
    public final ConstraintLayout toolbarRow;
    @NonNull
    public final TextView tvCorrectStatusCorrected;
    @NonNull
    public final TextView tvCorrectStatusUncorrected;
    @NonNull
    public final TextView tvFilterLabel;
    @NonNull
    public final TextView tvHideCn;
    @NonNull
    public final TextView tvHideEn;
    @NonNull
    public final TextView tvSortLabel;
    @NonNull
    public final BLTextView tvTabWord;
    @NonNull
    public final BLTextView tvTabWrong;

    private ActivityVocabWordbookBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView btnCancelSelect,
            @NonNull LinearLayout btnCorrectStatusCorrected,
            @NonNull LinearLayout btnCorrectStatusUncorrected,
            @NonNull BLTextView btnDateRange, @NonNull BLLinearLayout btnFilterAll,
            @NonNull LinearLayout btnHideCn, @NonNull LinearLayout btnHideEn,
            @NonNull BLTextView btnSelectLearn, @NonNull BLLinearLayout btnSort,
            @NonNull BLConstraintLayout cardMain, @NonNull EditText etSearch,
            @NonNull View indicatorCorrectStatusCorrected,
            @NonNull View indicatorCorrectStatusUncorrected, @NonNull ImageView ivBack,
            @NonNull ImageView ivHideCnEye, @NonNull ImageView ivHideEnEye,
            @NonNull LinearLayout layoutCorrectStatus,
            @NonNull LayoutVocabWordbookEmptyBinding layoutEmpty,
            @NonNull LinearLayout layoutSelectActions, @NonNull LinearLayout layoutTabs,
            @NonNull BLLinearLayout llSearch, @NonNull RecyclerView rvWordbook,
            @NonNull ShadowLayout slCancelSelect, @NonNull ShadowLayout slSelectLearn,
            @NonNull ConstraintLayout toolbarRow, @NonNull TextView tvCorrectStatusCorrected,
            @NonNull TextView tvCorrectStatusUncorrected, @NonNull TextView tvFilterLabel,
            @NonNull TextView tvHideCn, @NonNull TextView tvHideEn,
            @NonNull TextView tvSortLabel, @NonNull BLTextView tvTabWord,
            @NonNull BLTextView tvTabWrong) {
        this.rootView = rootView;
        this.btnCancelSelect = btnCancelSelect;
        this.btnCorrectStatusCorrected = btnCorrectStatusCorrected;
        this.btnCorrectStatusUncorrected = btnCorrectStatusUncorrected;
        this.btnDateRange = btnDateRange;
        this.btnFilterAll = btnFilterAll;
        this.btnHideCn = btnHideCn;
        this.btnHideEn = btnHideEn;
        this.btnSelectLearn = btnSelectLearn;
        this.btnSort = btnSort;
        this.cardMain = cardMain;
        this.etSearch = etSearch;
        this.indicatorCorrectStatusCorrected = indicatorCorrectStatusCorrected;
        this.indicatorCorrectStatusUncorrected = indicatorCorrectStatusUncorrected;
        this.ivBack = ivBack;
        this.ivHideCnEye = ivHideCnEye;
        this.ivHideEnEye = ivHideEnEye;
        this.layoutCorrectStatus = layoutCorrectStatus;
        this.layoutEmpty = layoutEmpty;
        this.layoutSelectActions = layoutSelectActions;
        this.layoutTabs = layoutTabs;
        this.llSearch = llSearch;
        this.rvWordbook = rvWordbook;
        this.slCancelSelect = slCancelSelect;
        this.slSelectLearn = slSelectLearn;
        this.toolbarRow = toolbarRow;
        this.tvCorrectStatusCorrected = tvCorrectStatusCorrected;
        this.tvCorrectStatusUncorrected = tvCorrectStatusUncorrected;
        this.tvFilterLabel = tvFilterLabel;
        this.tvHideCn = tvHideCn;
        this.tvHideEn = tvHideEn;
        this.tvSortLabel = tvSortLabel;
        this.tvTabWord = tvTabWord;
        this.tvTabWrong = tvTabWrong;
    }

    /**
     * Returns the same view that was passed to bind, already cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root is attached to nothing. With no parent,
     * LayoutInflater does not turn the layout_ attributes on the XML root into layout params at
     * this point.
     */
    @NonNull
    public static ActivityVocabWordbookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root itself when attachToParent is
     * true. This way bind receives the layout's own root, not the parent that LayoutInflater
     * returns when it attaches. A non-null parent still lets LayoutInflater build layout params
     * from the root's layout_ attributes. When attachToParent is true, parent must be non-null,
     * since addView is called on it directly.
     */
    @NonNull
    public static ActivityVocabWordbookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_vocab_wordbook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required child of rootView in a fixed order and returns a filled binding, or
     * throws as soon as one lookup fails. rootView must itself be a ConstraintLayout, because it
     * is cast to one when the binding is built; any other class raises ClassCastException there,
     * after all lookups have passed.
     */
    @NonNull
    public static ActivityVocabWordbookBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Each step sets it before searching, so after a
        // break it still names the id that was not found, and the code after the block reports
        // exactly that one.
        int id;
        // Labeled block: each failed lookup breaks out of it to the error path, while full success
        // returns from inside it, so the code after the block runs only when a view is missing.
        // The local String declared there reuses the name, which Java allows because labels and
        // variables live in separate namespaces.
        missingId:
        {
            id = R.id.btn_cancel_select;
            // findChildViewById searches the views below rootView for this id. The cast is checked
            // only at runtime, so a view that exists under this id but is of another class throws
            // ClassCastException here rather than the missing-view NullPointerException.
            BLTextView btnCancelSelect = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelSelect == null) {
                // Leaves the labeled block with id still set to R.id.btn_cancel_select; every
                // later check follows this same pattern with its own id.
                break missingId;
            }

            id = R.id.btn_correct_status_corrected;
            LinearLayout btnCorrectStatusCorrected = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnCorrectStatusCorrected == null) {
                break missingId;
            }

            id = R.id.btn_correct_status_uncorrected;
            LinearLayout btnCorrectStatusUncorrected = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnCorrectStatusUncorrected == null) {
                break missingId;
            }

            id = R.id.btn_date_range;
            BLTextView btnDateRange = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDateRange == null) {
                break missingId;
            }

            id = R.id.btn_filter_all;
            BLLinearLayout btnFilterAll = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnFilterAll == null) {
                break missingId;
            }

            id = R.id.btn_hide_cn;
            LinearLayout btnHideCn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnHideCn == null) {
                break missingId;
            }

            id = R.id.btn_hide_en;
            LinearLayout btnHideEn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnHideEn == null) {
                break missingId;
            }

            id = R.id.btn_select_learn;
            BLTextView btnSelectLearn = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSelectLearn == null) {
                break missingId;
            }

            id = R.id.btn_sort;
            BLLinearLayout btnSort = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnSort == null) {
                break missingId;
            }

            id = R.id.card_main;
            BLConstraintLayout cardMain = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardMain == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.indicator_correct_status_corrected;
            View indicatorCorrectStatusCorrected = ViewBindings.findChildViewById(rootView, id);
            if (indicatorCorrectStatusCorrected == null) {
                break missingId;
            }

            id = R.id.indicator_correct_status_uncorrected;
            View indicatorCorrectStatusUncorrected = ViewBindings.findChildViewById(rootView, id);
            if (indicatorCorrectStatusUncorrected == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_hide_cn_eye;
            ImageView ivHideCnEye = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHideCnEye == null) {
                break missingId;
            }

            id = R.id.iv_hide_en_eye;
            ImageView ivHideEnEye = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHideEnEye == null) {
                break missingId;
            }

            id = R.id.layout_correct_status;
            LinearLayout layoutCorrectStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCorrectStatus == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            // Looked up as a plain View because the field stores a nested binding built from it,
            // not the view itself.
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // Built right after the null check, so the nested bind always receives the non-null
            // view found at layout_empty.
            LayoutVocabWordbookEmptyBinding binding_layoutEmpty = LayoutVocabWordbookEmptyBinding.bind(layoutEmpty);

            id = R.id.layout_select_actions;
            LinearLayout layoutSelectActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectActions == null) {
                break missingId;
            }

            id = R.id.layout_tabs;
            LinearLayout layoutTabs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTabs == null) {
                break missingId;
            }

            id = R.id.llSearch;
            BLLinearLayout llSearch = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.rv_wordbook;
            RecyclerView rvWordbook = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvWordbook == null) {
                break missingId;
            }

            id = R.id.sl_cancel_select;
            ShadowLayout slCancelSelect = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (slCancelSelect == null) {
                break missingId;
            }

            id = R.id.sl_select_learn;
            ShadowLayout slSelectLearn = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (slSelectLearn == null) {
                break missingId;
            }

            id = R.id.toolbar_row;
            ConstraintLayout toolbarRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarRow == null) {
                break missingId;
            }

            id = R.id.tv_correct_status_corrected;
            TextView tvCorrectStatusCorrected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCorrectStatusCorrected == null) {
                break missingId;
            }

            id = R.id.tv_correct_status_uncorrected;
            TextView tvCorrectStatusUncorrected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCorrectStatusUncorrected == null) {
                break missingId;
            }

            id = R.id.tv_filter_label;
            TextView tvFilterLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFilterLabel == null) {
                break missingId;
            }

            id = R.id.tv_hide_cn;
            TextView tvHideCn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHideCn == null) {
                break missingId;
            }

            id = R.id.tv_hide_en;
            TextView tvHideEn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHideEn == null) {
                break missingId;
            }

            id = R.id.tv_sort_label;
            TextView tvSortLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSortLabel == null) {
                break missingId;
            }

            id = R.id.tv_tab_word;
            BLTextView tvTabWord = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTabWord == null) {
                break missingId;
            }

            id = R.id.tv_tab_wrong;
            BLTextView tvTabWrong = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTabWrong == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The arguments must stay in the
            // constructor's parameter order. The cast of rootView to ConstraintLayout happens
            // here, last, so a root of another class is noticed only after every child was found.
            return new ActivityVocabWordbookBinding((ConstraintLayout) rootView, btnCancelSelect,
                    btnCorrectStatusCorrected, btnCorrectStatusUncorrected, btnDateRange, btnFilterAll,
                    btnHideCn, btnHideEn, btnSelectLearn, btnSort, cardMain, etSearch,
                    indicatorCorrectStatusCorrected, indicatorCorrectStatusUncorrected, ivBack,
                    ivHideCnEye, ivHideEnEye, layoutCorrectStatus, binding_layoutEmpty,
                    layoutSelectActions, layoutTabs, llSearch, rvWordbook, slCancelSelect,
                    slSelectLearn, toolbarRow, tvCorrectStatusCorrected, tvCorrectStatusUncorrected,
                    tvFilterLabel, tvHideCn, tvHideEn, tvSortLabel, tvTabWord, tvTabWrong);
        }
        // getResourceName turns the int id into its full name, of the form package:type/entry. For
        // example, if btn_cancel_select was found but btn_correct_status_corrected was not, id
        // still holds R.id.btn_correct_status_corrected and the message ends with
        // <package>:id/btn_correct_status_corrected.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported. If several are absent, the rest stay unknown
        // until this one is present in the layout and bind runs again.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
