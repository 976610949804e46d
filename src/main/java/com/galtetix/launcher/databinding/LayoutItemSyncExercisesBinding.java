/*
 * Binds the layout_item_sync_exercises layout, a FrameLayout root holding an icon, a content
 * LinearLayout, a background view and four text views, two of them BLTextView. inflate builds the
 * tree and hands it to bind, which looks up all seven children in a fixed order and throws a
 * NullPointerException naming the first absent id. No field holds the root; only getRoot returns
 * it.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class LayoutItemSyncExercisesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View seqBg;

    /**
     * Looked up as a BLTextView, so the view with id tvDesc in this layout must be of that type or
     * a subclass.
     */
    @NonNull
    public final BLTextView tvDesc;

    @NonNull
    public final TextView tvMastery;

    @NonNull
    public final TextView tvMasteryLabel;

    @NonNull
    public final BLTextView tvStart;

    /**
     * Private, so instances come only from bind, after all seven lookups have succeeded.
     */
    private LayoutItemSyncExercisesBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
                                           @NonNull LinearLayout llContent, @NonNull View seqBg,
                                           @NonNull BLTextView tvDesc, @NonNull TextView tvMastery,
                                           @NonNull TextView tvMasteryLabel, @NonNull BLTextView tvStart) {
        this.rootView = rootView;
        this.icon = icon;
        this.llContent = llContent;
        this.seqBg = seqBg;
        this.tvDesc = tvDesc;
        this.tvMastery = tvMastery;
        this.tvMasteryLabel = tvMasteryLabel;
        this.tvStart = tvStart;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemSyncExercisesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The view is inflated unattached, so
     * addView is the only place it joins the parent.
     */
    @NonNull
    public static LayoutItemSyncExercisesBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_sync_exercises, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemSyncExercisesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go icon, llContent, seqBg, tvDesc, tvMastery, tvMasteryLabel, tvStart. If both
        // seqBg and tvStart were missing, the exception names seqBg, because the block stops at
        // the first break.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.seqBg;
            View seqBg = ViewBindings.findChildViewById(rootView, id);
            if (seqBg == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            BLTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvMastery;
            TextView tvMastery = ViewBindings.findChildViewById(rootView, id);
            if (tvMastery == null) {
                break missingId;
            }

            id = R.id.tvMasteryLabel;
            TextView tvMasteryLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMasteryLabel == null) {
                break missingId;
            }

            id = R.id.tvStart;
            BLTextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after every child is found; a root of another
            // type throws ClassCastException.
            return new LayoutItemSyncExercisesBinding((FrameLayout) rootView, icon, llContent, seqBg, tvDesc,
                    tvMastery, tvMasteryLabel, tvStart);
        }
        // Reached only through a break, with id still set to the child whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
