/*
 * Binds the level-test resume dialog layout to its BLConstraintLayout root and four children: two
 * BLTextView buttons and two TextViews. inflate creates the view tree and bind resolves the
 * children by id. An instance is built only when all four are present; otherwise a
 * NullPointerException names the first missing id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * 分级测试中断恢复弹窗
 */
public final class DialogVocabLevelTestResumeBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final BLTextView btnAbandon;

    @NonNull
    public final BLTextView btnContinue;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the references; bind is its sole caller, so no field is ever null.
     */
    private DialogVocabLevelTestResumeBinding(@NonNull BLConstraintLayout rootView,
            @NonNull BLTextView btnAbandon, @NonNull BLTextView btnContinue,
            @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAbandon = btnAbandon;
        this.btnContinue = btnContinue;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVocabLevelTestResumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVocabLevelTestResumeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the returned view is the layout root. Attaching,
        // when requested, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_vocab_level_test_resume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVocabLevelTestResumeBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // Lookups run in the order btn_abandon, btn_continue, tv_message, tv_title, and the first
        // null one decides which id the error names.
        missingId: {
            id = R.id.btn_abandon;
            BLTextView btnAbandon = ViewBindings.findChildViewById(rootView, id);
            if (btnAbandon == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            BLTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the given view is not a BLConstraintLayout.
            return new DialogVocabLevelTestResumeBinding((BLConstraintLayout) rootView, btnAbandon,
                    btnContinue, tvMessage, tvTitle);
        }
        // id still holds the failing lookup, so the message names that exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
