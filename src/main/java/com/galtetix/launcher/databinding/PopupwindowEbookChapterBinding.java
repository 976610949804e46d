/*
 * Binds the popupwindow_ebook_chapter layout, a RelativeLayout root holding a WholeListView, a
 * ScrollView and three TextViews. Inflate builds the tree, and bind locates the five children in
 * declaration order, casts the root and returns an instance holding them. No adapter, scroll
 * position or listener is set in this class.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.WholeListView;

public final class PopupwindowEbookChapterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bind needs only that the view found under lv_chapter is a WholeListView from the project's
     * widget package.
     */
    @NonNull
    public final WholeListView lvChapter;

    @NonNull
    public final ScrollView svChapter;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvChapterBack;

    @NonNull
    public final TextView tvSubmit;

    private PopupwindowEbookChapterBinding(@NonNull RelativeLayout rootView,
            @NonNull WholeListView lvChapter, @NonNull ScrollView svChapter,
            @NonNull TextView tvCancel, @NonNull TextView tvChapterBack,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.lvChapter = lvChapter;
        this.svChapter = svChapter;
        this.tvCancel = tvCancel;
        this.tvChapterBack = tvChapterBack;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Typed as RelativeLayout so callers can use RelativeLayout APIs without casting.
        return rootView;
    }

    @NonNull
    public static PopupwindowEbookChapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent is null, so the root is returned detached and the XML root's layout_ attributes
        // are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowEbookChapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies LayoutParams; the root is added below when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.popupwindow_ebook_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowEbookChapterBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Each lookup searches beneath rootView by ID at any depth, so lv_chapter is found
            // even if it sits inside sv_chapter.
            id = R.id.lv_chapter;
            WholeListView lvChapter = ViewBindings.findChildViewById(rootView, id);
            if (lvChapter == null) {
                break missingId;
            }

            id = R.id.sv_chapter;
            ScrollView svChapter = ViewBindings.findChildViewById(rootView, id);
            if (svChapter == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_chapter_back;
            TextView tvChapterBack = ViewBindings.findChildViewById(rootView, id);
            if (tvChapterBack == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root; a different root type throws
            // ClassCastException.
            return new PopupwindowEbookChapterBinding((RelativeLayout) rootView, lvChapter, svChapter,
                    tvCancel, tvChapterBack, tvSubmit);
        }
        // id holds the first failed lookup; for example, a layout lacking only tv_submit reaches
        // here with id set to R.id.tv_submit after four successful lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
