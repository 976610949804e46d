/*
 * Binds the item_work_preview_thumb layout, whose FrameLayout root holds a ShapeableImageView, and
 * exposes both as fields. inflate builds the tree and passes it to bind, and bind throws a
 * NullPointerException naming thumbImage when that child is missing, so every instance holds
 * non-null views. thumbContainer and getRoot() return the same FrameLayout.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galtetix.launcher.R;

public final class ItemWorkPreviewThumbBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout thumbContainer;

    @NonNull
    public final ShapeableImageView thumbImage;

    private ItemWorkPreviewThumbBinding(@NonNull FrameLayout rootView,
                                        @NonNull FrameLayout thumbContainer, @NonNull ShapeableImageView thumbImage) {
        this.rootView = rootView;
        this.thumbContainer = thumbContainer;
        this.thumbImage = thumbImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWorkPreviewThumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null; inflating with attachToRoot false lets
     * the parent supply layout params, and addView then adds the view exactly once.
     */
    @NonNull
    public static ItemWorkPreviewThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_work_preview_thumb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkPreviewThumbBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is the root itself, so it is cast, not looked up; a root of another
            // type throws ClassCastException before the image lookup runs.
            FrameLayout thumbContainer = (FrameLayout) rootView;
            id = R.id.thumbImage;
            ShapeableImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbImage != null) {
                return new ItemWorkPreviewThumbBinding((FrameLayout) rootView, thumbContainer, thumbImage);
            }
        }
        // Reached only when thumbImage was not found; id still holds R.id.thumbImage, so the
        // message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
