/*
 * Binds the dialog_vocab_learn_settings layout to final, typed references for its root and twelve
 * child views. Both inflate overloads end in bind, which looks up each child by resource id. It
 * then either builds an instance holding every reference or throws, naming the first id it could
 * not find. The constructor is private and only bind calls it, so an instance exists only when all
 * twelve views were found, and callers can use every field without null checks.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.vocab.widget.VocabOnOffSwitch;

/**
 * 背单词参数设置弹窗（对应 dialog_vocab_learn_settings.xml）
 */
public final class DialogVocabLearnSettingsBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot. bind fills it by casting the view it was given,
     * so it is the same object the caller passed in or inflate produced.
     */
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSentenceAuto;

    @NonNull
    public final ConstraintLayout clWordAuto;

    @NonNull
    public final View dividerFooter;

    @NonNull
    public final View dividerHeader;

    @NonNull
    public final ImageView ivClose;

    /**
     * The generic lookup in bind assigns straight to this type, so the layout must declare a
     * VocabOnOffSwitch under this id, or the assignment throws ClassCastException. The same holds
     * for every typed field here.
     */
    @NonNull
    public final VocabOnOffSwitch switchSentenceAuto;

    @NonNull
    public final VocabOnOffSwitch switchWordAuto;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvSentenceAutoLabel;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWordAutoLabel;

    /**
     * Only stores the references and does no lookups or checks. Every argument is non-null because
     * bind calls it only after all lookups succeed.
     */
    private DialogVocabLearnSettingsBinding(@NonNull BLConstraintLayout rootView,
            @NonNull ConstraintLayout clSentenceAuto, @NonNull ConstraintLayout clWordAuto,
            @NonNull View dividerFooter, @NonNull View dividerHeader, @NonNull ImageView ivClose,
            @NonNull VocabOnOffSwitch switchSentenceAuto, @NonNull VocabOnOffSwitch switchWordAuto,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvSentenceAutoLabel, @NonNull TextView tvTitle,
            @NonNull TextView tvWordAutoLabel) {
        this.rootView = rootView;
        this.clSentenceAuto = clSentenceAuto;
        this.clWordAuto = clWordAuto;
        this.dividerFooter = dividerFooter;
        this.dividerHeader = dividerHeader;
        this.ivClose = ivClose;
        this.switchSentenceAuto = switchSentenceAuto;
        this.switchWordAuto = switchWordAuto;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvSentenceAutoLabel = tvSentenceAutoLabel;
        this.tvTitle = tvTitle;
        this.tvWordAutoLabel = tvWordAutoLabel;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        // Declares the narrower BLConstraintLayout instead of the View that ViewBinding requires,
        // so callers get the concrete root without casting.
        return rootView;
    }

    @NonNull
    public static DialogVocabLearnSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build layout params from, so the root's
        // layout attributes are not applied until the caller adds the root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVocabLearnSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the parent, when given, only supplies
        // layout params. Attaching here would make the inflater return the parent instead of the
        // layout root, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.dialog_vocab_learn_settings, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true with a null parent throws NullPointerException at
            // this call, so attaching needs a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVocabLearnSettingsBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // id is assigned before each lookup, so after a break it holds exactly the failing view's
        // id. The checks run in a fixed order, so if both cl_word_auto and tv_title were absent,
        // only cl_word_auto would be reported.
        missingId: {
            id = R.id.cl_sentence_auto;
            ConstraintLayout clSentenceAuto = ViewBindings.findChildViewById(rootView, id);
            if (clSentenceAuto == null) {
                break missingId;
            }

            id = R.id.cl_word_auto;
            ConstraintLayout clWordAuto = ViewBindings.findChildViewById(rootView, id);
            if (clWordAuto == null) {
                break missingId;
            }

            id = R.id.divider_footer;
            View dividerFooter = ViewBindings.findChildViewById(rootView, id);
            if (dividerFooter == null) {
                break missingId;
            }

            id = R.id.divider_header;
            View dividerHeader = ViewBindings.findChildViewById(rootView, id);
            if (dividerHeader == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.switch_sentence_auto;
            VocabOnOffSwitch switchSentenceAuto = ViewBindings.findChildViewById(rootView, id);
            if (switchSentenceAuto == null) {
                break missingId;
            }

            id = R.id.switch_word_auto;
            VocabOnOffSwitch switchWordAuto = ViewBindings.findChildViewById(rootView, id);
            if (switchWordAuto == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_sentence_auto_label;
            TextView tvSentenceAutoLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSentenceAutoLabel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_word_auto_label;
            TextView tvWordAutoLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvWordAutoLabel == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null. The cast throws
            // ClassCastException if the view passed in is not a BLConstraintLayout.
            return new DialogVocabLearnSettingsBinding((BLConstraintLayout) rootView,
                    clSentenceAuto, clWordAuto, dividerFooter, dividerHeader, ivClose,
                    switchSentenceAuto, switchWordAuto, tvCancel, tvConfirm, tvSentenceAutoLabel,
                    tvTitle, tvWordAutoLabel);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name so the message points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
