/*
 * Binds four required views of the dialog_knowedge layout, ivDialogClose, line, recyKnowedge and
 * tvTitle, to fields under a ConstraintLayout root. inflate builds the tree and passes its root to
 * bind. bind looks up each id in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class DialogKnowedgeBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView ivDialogClose;

    public final View line;

    /**
     * Only located here. Any adapter or layout manager must be set by the caller.
     */
    public final RecyclerView recyKnowedge;

    public final TextView tvTitle;

    private DialogKnowedgeBinding(
        ConstraintLayout rootView,
        ImageView ivDialogClose,
        View line,
        RecyclerView recyKnowedge,
        TextView tvTitle
    ) {
        this.rootView = rootView;
        this.ivDialogClose = ivDialogClose;
        this.line = line;
        this.recyKnowedge = recyKnowedge;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogKnowedgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogKnowedgeBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so that the returned view is the layout root that bind expects.
        // Attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_knowedge, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the ConstraintLayout root. Each id is set before its lookup, so the first
     * miss is the one reported.
     */
    public static DialogKnowedgeBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_dialog_close;
            ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogClose == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.recy_knowedge;
            RecyclerView recyKnowedge = ViewBindings.findChildViewById(rootView, id);
            if (recyKnowedge == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast throws ClassCastException for a
            // root of another type.
            return new DialogKnowedgeBinding((ConstraintLayout) rootView, ivDialogClose, line,
                    recyKnowedge, tvTitle);
        }
        // For example, a layout without recy_knowedge leaves id at R.id.recy_knowedge, and its
        // full resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
