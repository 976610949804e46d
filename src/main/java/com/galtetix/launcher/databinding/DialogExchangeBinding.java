/*
 * Gives typed access to the views of the exchange dialog, whose root is a RelativeLayout. inflate
 * builds R.layout.dialog_exchange and hands the root to bind. bind checks twenty lookups by id in
 * a fixed order and either returns an instance holding all of them or throws with the name of the
 * first missing id. clRoot is not looked up: it is the root view itself, so it and getRoot refer
 * to the same object. BL-prefixed types sit beside plain Android widgets, so a field's declared
 * type must match the tag used in the layout.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class DialogExchangeBinding implements ViewBinding {

    /**
     * The same object as clRoot; both come from casting the view passed to bind.
     */
    private final RelativeLayout rootView;

    public final BLTextView buttonRedeem;

    public final RelativeLayout clRoot;

    public final BLConstraintLayout codeLayout;

    /**
     * The only editable field in this binding, so text entered in the dialog is read from here.
     */
    public final EditText inputCode;

    public final ImageView ivHead;

    public final ImageView ivPaymentScene;

    public final ImageView ivScene;

    public final ImageView ivVipClose;

    public final BLRelativeLayout llCon;

    public final LinearLayout llContext1;

    public final ConstraintLayout llContext2;

    public final TextView tvAgreeProtocol;

    public final TextView tvContext;

    public final TextView tvDate;

    public final TextView tvDiss;

    public final TextView tvPaymentSceneText;

    public final TextView tvSceneText;

    public final BLTextView tvTips;

    public final View viewLine;

    public final View viewLine1;

    public final View viewLine2;

    /**
     * Private. bind is its only caller and passes the root twice, once as rootView and once as
     * clRoot.
     */
    private DialogExchangeBinding(
        RelativeLayout rootView,
        BLTextView buttonRedeem,
        RelativeLayout clRoot,
        BLConstraintLayout codeLayout,
        EditText inputCode,
        ImageView ivHead,
        ImageView ivPaymentScene,
        ImageView ivScene,
        ImageView ivVipClose,
        BLRelativeLayout llCon,
        LinearLayout llContext1,
        ConstraintLayout llContext2,
        TextView tvAgreeProtocol,
        TextView tvContext,
        TextView tvDate,
        TextView tvDiss,
        TextView tvPaymentSceneText,
        TextView tvSceneText,
        BLTextView tvTips,
        View viewLine,
        View viewLine1,
        View viewLine2
    ) {
        this.rootView = rootView;
        this.buttonRedeem = buttonRedeem;
        this.clRoot = clRoot;
        this.codeLayout = codeLayout;
        this.inputCode = inputCode;
        this.ivHead = ivHead;
        this.ivPaymentScene = ivPaymentScene;
        this.ivScene = ivScene;
        this.ivVipClose = ivVipClose;
        this.llCon = llCon;
        this.llContext1 = llContext1;
        this.llContext2 = llContext2;
        this.tvAgreeProtocol = tvAgreeProtocol;
        this.tvContext = tvContext;
        this.tvDate = tvDate;
        this.tvDiss = tvDiss;
        this.tvPaymentSceneText = tvPaymentSceneText;
        this.tvSceneText = tvSceneText;
        this.tvTips = tvTips;
        this.viewLine = viewLine;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): the root is attached nowhere and gets no
     * parent layout params.
     */
    public static DialogExchangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogExchangeBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot stays false so that inflate returns the layout root, which bind needs in
        // order to cast it to RelativeLayout. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_exchange, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the RelativeLayout root of dialog_exchange. Every field except clRoot is
     * found among its descendants, and the search stops at the first miss.
     */
    public static DialogExchangeBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.button_redeem;
            BLTextView buttonRedeem = ViewBindings.findChildViewById(rootView, id);
            if (buttonRedeem == null) {
                break missingId;
            }

            // Taken from the root by cast rather than by id, so it needs no null check and leaves
            // id unchanged. A root that is not a RelativeLayout throws ClassCastException here,
            // before any later lookup runs.
            RelativeLayout clRoot = (RelativeLayout) rootView;

            // From here on, id is set again before each lookup, so a miss reports the right name.
            id = R.id.codeLayout;
            BLConstraintLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }

            id = R.id.input_code;
            EditText inputCode = ViewBindings.findChildViewById(rootView, id);
            if (inputCode == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_payment_scene;
            ImageView ivPaymentScene = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentScene == null) {
                break missingId;
            }

            id = R.id.iv_scene;
            ImageView ivScene = ViewBindings.findChildViewById(rootView, id);
            if (ivScene == null) {
                break missingId;
            }

            id = R.id.iv_vip_close;
            ImageView ivVipClose = ViewBindings.findChildViewById(rootView, id);
            if (ivVipClose == null) {
                break missingId;
            }

            id = R.id.ll_con;
            BLRelativeLayout llCon = ViewBindings.findChildViewById(rootView, id);
            if (llCon == null) {
                break missingId;
            }

            id = R.id.ll_context1;
            LinearLayout llContext1 = ViewBindings.findChildViewById(rootView, id);
            if (llContext1 == null) {
                break missingId;
            }

            id = R.id.ll_context2;
            ConstraintLayout llContext2 = ViewBindings.findChildViewById(rootView, id);
            if (llContext2 == null) {
                break missingId;
            }

            id = R.id.tv_agree_protocol;
            TextView tvAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeProtocol == null) {
                break missingId;
            }

            id = R.id.tv_context;
            TextView tvContext = ViewBindings.findChildViewById(rootView, id);
            if (tvContext == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_diss;
            TextView tvDiss = ViewBindings.findChildViewById(rootView, id);
            if (tvDiss == null) {
                break missingId;
            }

            id = R.id.tv_payment_scene_text;
            TextView tvPaymentSceneText = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentSceneText == null) {
                break missingId;
            }

            id = R.id.tv_scene_text;
            TextView tvSceneText = ViewBindings.findChildViewById(rootView, id);
            if (tvSceneText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            BLTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Field names and ids do not line up one to one: viewLine is found by R.id.viewLine,
            // viewLine1 by R.id.view_line and viewLine2 by R.id.view_line2. Match by id, not by
            // field name, when changing the layout.
            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.view_line2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            // Reached only after all twenty lookups succeed. The root is cast once more here and
            // passed alongside clRoot.
            return new DialogExchangeBinding((RelativeLayout) rootView, buttonRedeem, clRoot,
                    codeLayout, inputCode, ivHead, ivPaymentScene, ivScene, ivVipClose, llCon,
                    llContext1, llContext2, tvAgreeProtocol, tvContext, tvDate, tvDiss,
                    tvPaymentSceneText, tvSceneText, tvTips, viewLine, viewLine1, viewLine2);
        }
        // If, say, input_code is absent, id still holds R.id.input_code when the block is left.
        // The message therefore names input_code even though button_redeem and codeLayout were
        // already found.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined to the resolved resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
