/*
 * Binds the layout_empty2 layout, a LinearLayout root holding one image and two text views, and
 * exposes these as fields for direct use. inflate builds the view tree from the layout and passes
 * it to bind; bind can also wrap a tree the caller already inflated. bind requires all three
 * children and throws a NullPointerException naming the first missing id, so a returned instance
 * never holds a null view.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class LayoutEmpty2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvLoadingtext;

    @NonNull
    public final TextView tvToExam;

    private LayoutEmpty2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
                                @NonNull TextView tvLoadingtext, @NonNull TextView tvToExam) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvLoadingtext = tvLoadingtext;
        this.tvToExam = tvToExam;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmpty2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The inflater never attaches the view
     * itself, so it is added exactly once, by addView.
     */
    @NonNull
    public static LayoutEmpty2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmpty2Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order iv_img, tv_loadingtext, tv_to_exam. If both text views were
        // missing, the message names tv_loadingtext, because the search stops at the first break.
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_loadingtext;
            TextView tvLoadingtext = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingtext == null) {
                break missingId;
            }

            id = R.id.tv_to_exam;
            TextView tvToExam = ViewBindings.findChildViewById(rootView, id);
            if (tvToExam == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found; a root of another
            // type throws ClassCastException here.
            return new LayoutEmpty2Binding((LinearLayout) rootView, ivImg, tvLoadingtext, tvToExam);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
