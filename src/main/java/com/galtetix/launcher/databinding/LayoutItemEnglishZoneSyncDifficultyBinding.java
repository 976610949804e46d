/*
 * Binds the layout_item_english_zone_sync_difficulty layout, a BLConstraintLayout root containing
 * an arrow image, a GradientRingProgressView and three text views. inflate produces the tree and
 * passes it to bind; bind can also wrap an existing tree. bind casts the root into itemRoot, then
 * looks up the five children in order and throws a NullPointerException naming the first id it
 * cannot find, so every field of a returned instance is non-null. itemRoot and getRoot() refer to
 * the same object.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.GradientRingProgressView;

public final class LayoutItemEnglishZoneSyncDifficultyBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    /**
     * Same object as rootView: bind sets it by casting the root, not by an id lookup.
     */
    @NonNull
    public final BLConstraintLayout itemRoot;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final GradientRingProgressView ringProgress;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvMastery;

    @NonNull
    public final TextView tvMasteryLabel;

    private LayoutItemEnglishZoneSyncDifficultyBinding(@NonNull BLConstraintLayout rootView,
                                                       @NonNull BLConstraintLayout itemRoot, @NonNull ImageView ivArrow,
                                                       @NonNull GradientRingProgressView ringProgress, @NonNull TextView tvDesc,
                                                       @NonNull TextView tvMastery, @NonNull TextView tvMasteryLabel) {
        this.rootView = rootView;
        this.itemRoot = itemRoot;
        this.ivArrow = ivArrow;
        this.ringProgress = ringProgress;
        this.tvDesc = tvDesc;
        this.tvMastery = tvMastery;
        this.tvMasteryLabel = tvMasteryLabel;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemEnglishZoneSyncDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true; otherwise the parent only shapes the
     * root's layout params and the view stays detached.
     */
    @NonNull
    public static LayoutItemEnglishZoneSyncDifficultyBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_english_zone_sync_difficulty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemEnglishZoneSyncDifficultyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast happens before any lookup, so a root of the wrong type fails with
            // ClassCastException before a missing child could be reported.
            BLConstraintLayout itemRoot = (BLConstraintLayout) rootView;

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ring_progress;
            GradientRingProgressView ringProgress = ViewBindings.findChildViewById(rootView, id);
            if (ringProgress == null) {
                break missingId;
            }

            // Each lookup must use the exact id declared in the layout; the ids here are tvDesc
            // and tvMastery, while the label uses tv_mastery_label.
            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvMastery;
            TextView tvMastery = ViewBindings.findChildViewById(rootView, id);
            if (tvMastery == null) {
                break missingId;
            }

            id = R.id.tv_mastery_label;
            TextView tvMasteryLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMasteryLabel == null) {
                break missingId;
            }

            return new LayoutItemEnglishZoneSyncDifficultyBinding((BLConstraintLayout) rootView, itemRoot, ivArrow,
                    ringProgress, tvDesc, tvMastery, tvMasteryLabel);
        }
        // The message carries the resource name of the first missing child, e.g. tvMastery when
        // the arrow, ring and description were found but the mastery text was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
