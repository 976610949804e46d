/*
 * Binds the nine required child views of the dialog_get_vip layout, whose root is a
 * ConstraintLayout, into public final fields. inflate creates the tree and calls bind. bind looks
 * up each child by id in declaration order and either builds the instance or throws a
 * NullPointerException naming the first missing id. Here llCon is declared as a plain
 * RelativeLayout, so the layout must use a view of that type, or a subclass, under ll_con.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class DialogGetVipBinding implements ViewBinding {

    /**
     * The root that bind cast from its argument; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivHead;

    public final ImageView ivVipClose;

    public final RelativeLayout llCon;

    public final LinearLayout llContext1;

    public final ConstraintLayout llContext2;

    public final TextView tvContext;

    public final TextView tvDate;

    public final TextView tvDiss;

    public final TextView tvGet;

    /**
     * Private, so the only way to get an instance is through bind and its null checks.
     */
    private DialogGetVipBinding(
        ConstraintLayout rootView,
        ImageView ivHead,
        ImageView ivVipClose,
        RelativeLayout llCon,
        LinearLayout llContext1,
        ConstraintLayout llContext2,
        TextView tvContext,
        TextView tvDate,
        TextView tvDiss,
        TextView tvGet
    ) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.ivVipClose = ivVipClose;
        this.llCon = llCon;
        this.llContext1 = llContext1;
        this.llContext2 = llContext2;
        this.tvContext = tvContext;
        this.tvDate = tvDate;
        this.tvDiss = tvDiss;
        this.tvGet = tvGet;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false), with no parent and no attaching.
     */
    public static DialogGetVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogGetVipBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so that inflate returns the layout root itself, which bind then
        // casts to ConstraintLayout. Attaching, if asked for, happens below.
        View root = inflater.inflate(R.layout.dialog_get_vip, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the ConstraintLayout root. Children are searched among its descendants in
     * the order below, stopping at the first miss.
     */
    public static DialogGetVipBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each id is assigned before its lookup, so on a break it names the view that failed.
        missingId: {
            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_vip_close;
            ImageView ivVipClose = ViewBindings.findChildViewById(rootView, id);
            if (ivVipClose == null) {
                break missingId;
            }

            id = R.id.ll_con;
            RelativeLayout llCon = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.tv_get;
            TextView tvGet = ViewBindings.findChildViewById(rootView, id);
            if (tvGet == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. A root of another type throws
            // ClassCastException at this cast.
            return new DialogGetVipBinding((ConstraintLayout) rootView, ivHead, ivVipClose, llCon,
                    llContext1, llContext2, tvContext, tvDate, tvDiss, tvGet);
        }
        // For example, if only tv_get is absent, the eight earlier lookups pass, id holds
        // R.id.tv_get, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
