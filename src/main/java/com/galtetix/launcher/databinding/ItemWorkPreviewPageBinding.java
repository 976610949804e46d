/*
 * Wraps the view tree inflated from the item_work_preview_page layout and exposes its eight named
 * views as fields, so callers read them directly instead of searching by id. Callers either call
 * inflate, which inflates the layout and hands the result to bind, or call bind on a tree they
 * already have. bind looks up each required child in turn and throws a NullPointerException naming
 * the first id it cannot find, so every field of a returned instance is non-null. The root is a
 * PinchTransformFrameLayout, and workPreviewZoomColumn refers to that same root object.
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
import com.galtetix.launcher.widget.PinchTransformFrameLayout;

public final class ItemWorkPreviewPageBinding implements ViewBinding {
    /**
     * Root of the inflated tree; getRoot returns it, and workPreviewZoomColumn holds the same
     * reference.
     */
    @NonNull
    private final PinchTransformFrameLayout rootView;

    @NonNull
    public final ImageView ivGradeBannerOk;

    @NonNull
    public final LinearLayout layoutGradeBanner;

    @NonNull
    public final TextView tvGradeSummary;

    @NonNull
    public final TextView tvViewReport;

    /**
     * Not looked up by id: bind casts the root view itself into this field, so it and getRoot()
     * return the same object.
     */
    @NonNull
    public final PinchTransformFrameLayout workPreviewZoomColumn;

    @NonNull
    public final com.galtetix.launcher.widget.ZoomImageView zoomImage;

    @NonNull
    public final View zoomImageOverlay;

    @NonNull
    public final LinearLayout zoomPageColumn;

    /**
     * Private, so instances come only from bind, after every reference has been checked for null.
     */
    private ItemWorkPreviewPageBinding(@NonNull PinchTransformFrameLayout rootView,
                                       @NonNull ImageView ivGradeBannerOk, @NonNull LinearLayout layoutGradeBanner,
                                       @NonNull TextView tvGradeSummary, @NonNull TextView tvViewReport,
                                       @NonNull PinchTransformFrameLayout workPreviewZoomColumn,
                                       @NonNull com.galtetix.launcher.widget.ZoomImageView zoomImage,
                                       @NonNull View zoomImageOverlay, @NonNull LinearLayout zoomPageColumn) {
        this.rootView = rootView;
        this.ivGradeBannerOk = ivGradeBannerOk;
        this.layoutGradeBanner = layoutGradeBanner;
        this.tvGradeSummary = tvGradeSummary;
        this.tvViewReport = tvViewReport;
        this.workPreviewZoomColumn = workPreviewZoomColumn;
        this.zoomImage = zoomImage;
        this.zoomImageOverlay = zoomImageOverlay;
        this.zoomPageColumn = zoomPageColumn;
    }

    @Override
    @NonNull
    public PinchTransformFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWorkPreviewPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so the parent only supplies layout params,
     * and the view is then added once by addView when attachToParent is true; in that case parent
     * must not be null or addView throws NullPointerException.
     */
    @NonNull
    public static ItemWorkPreviewPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_work_preview_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkPreviewPageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first child
        // that was not found; for example, if tvViewReport is absent, the break comes right after
        // id was set to R.id.tvViewReport and the message names that resource.
        missingId: {
            id = R.id.ivGradeBannerOk;
            ImageView ivGradeBannerOk = ViewBindings.findChildViewById(rootView, id);
            if (ivGradeBannerOk == null) {
                break missingId;
            }

            id = R.id.layoutGradeBanner;
            LinearLayout layoutGradeBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutGradeBanner == null) {
                break missingId;
            }

            id = R.id.tvGradeSummary;
            TextView tvGradeSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvGradeSummary == null) {
                break missingId;
            }

            id = R.id.tvViewReport;
            TextView tvViewReport = ViewBindings.findChildViewById(rootView, id);
            if (tvViewReport == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because findChildViewById searches below
            // the root and does not match the root itself; a root of any other type throws
            // ClassCastException here.
            PinchTransformFrameLayout workPreviewZoomColumn = (PinchTransformFrameLayout) rootView;

            id = R.id.zoomImage;
            com.galtetix.launcher.widget.ZoomImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
            if (zoomImage == null) {
                break missingId;
            }

            id = R.id.zoomImageOverlay;
            View zoomImageOverlay = ViewBindings.findChildViewById(rootView, id);
            if (zoomImageOverlay == null) {
                break missingId;
            }

            id = R.id.zoomPageColumn;
            LinearLayout zoomPageColumn = ViewBindings.findChildViewById(rootView, id);
            if (zoomPageColumn == null) {
                break missingId;
            }

            return new ItemWorkPreviewPageBinding((PinchTransformFrameLayout) rootView, ivGradeBannerOk,
                    layoutGradeBanner, tvGradeSummary, tvViewReport, workPreviewZoomColumn, zoomImage,
                    zoomImageOverlay, zoomPageColumn);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
