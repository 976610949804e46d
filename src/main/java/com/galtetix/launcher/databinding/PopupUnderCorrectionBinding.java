/*
 * Wraps the popup_under_correction layout so callers reach its root and three child views as typed
 * final fields. Both inflate overloads inflate the layout and pass the new root to bind. Bind
 * finds each child, casts the root and builds the instance through the private constructor, and it
 * also works on a tree inflated elsewhere. The fields are set once and never change.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

public final class PopupUnderCorrectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLConstraintLayout blContent;

    @NonNull
    public final ImageView ivAnimation;

    @NonNull
    public final ImageView ivClose;

    private PopupUnderCorrectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLConstraintLayout blContent, @NonNull ImageView ivAnimation,
            @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.blContent = blContent;
        this.ivAnimation = ivAnimation;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupUnderCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the XML root's layout_ attributes get no LayoutParams here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupUnderCorrectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so parent only supplies LayoutParams and attaching happens
        // below; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.popup_under_correction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupUnderCorrectionBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.bl_content;
            BLConstraintLayout blContent = ViewBindings.findChildViewById(rootView, id);
            if (blContent == null) {
                break missingId;
            }

            id = R.id.ivAnimation;
            ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimation == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // This assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new PopupUnderCorrectionBinding((ConstraintLayout) rootView, blContent,
                    ivAnimation, ivClose);
        }
        // Only a break reaches this point, so id holds the failed lookup: if bl_content is found
        // but ivAnimation is not, the message names ivAnimation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
