/*
 * Holds direct references to every view of the fragment_report_dialog layout, so callers can reach
 * them without repeated lookups. The two inflate methods turn the layout into a view tree and pass
 * its root to bind. bind looks up each required child by ID in a fixed order and throws on the
 * first one it cannot find. Only bind calls the private constructor, and only after all
 * twenty-three lookups have succeeded, so every public field of a returned instance is non-null
 * and fixed for its lifetime. getRoot returns the ConstraintLayout that the whole tree hangs from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.CircleProgressView;
import com.galtetix.launcher.widget.OverviewItemView;

/**
 * Implements ViewBinding, so code written against that interface can get the root through getRoot
 * without knowing this concrete layout.
 */
public final class FragmentReportDialogBinding implements ViewBinding {
    /**
     * Top of the inflated tree. It is private and exposed only through getRoot, which narrows the
     * interface's View return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout accuracyLayout;

    @NonNull
    public final CircleProgressView accuracyProgress;

    @NonNull
    public final BLImageView bgChallengeStatus;

    @NonNull
    public final ImageView bgOverview;

    @NonNull
    public final ImageView bgTable;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references in the
     * layout, so one call shows or hides that whole set.
     */
    @NonNull
    public final Group dataGroup;

    @NonNull
    public final ImageView gifSuccessStatus;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFailedStatus;

    @NonNull
    public final LinearLayout overviewLayout;

    @NonNull
    public final OverviewItemView quesNumView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final OverviewItemView sessionsView;

    /**
     * A Group separate from dataGroup, so each one toggles its own referenced views independently
     * of the other.
     */
    @NonNull
    public final Group statusGroup;

    @NonNull
    public final BLLinearLayout tableTitleLayout;

    @NonNull
    public final OverviewItemView timeSpentView;

    @NonNull
    public final TextView tvAnswerInfo;

    @NonNull
    public final TextView tvIntegral;

    @NonNull
    public final TextView tvOverView;

    @NonNull
    public final TextView tvRightBottom;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to create an instance. It stores each reference as given
     * and does no checks of its own, relying on bind to have already rejected nulls.
     */
    private FragmentReportDialogBinding(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout accuracyLayout, @NonNull CircleProgressView accuracyProgress,
        @NonNull BLImageView bgChallengeStatus, @NonNull ImageView bgOverview,
        @NonNull ImageView bgTable, @NonNull Group dataGroup,
        @NonNull ImageView gifSuccessStatus, @NonNull ImageView ivBack,
        @NonNull ImageView ivFailedStatus, @NonNull LinearLayout overviewLayout,
        @NonNull OverviewItemView quesNumView, @NonNull RecyclerView recyclerView,
        @NonNull NestedScrollView scrollView, @NonNull OverviewItemView sessionsView,
        @NonNull Group statusGroup, @NonNull BLLinearLayout tableTitleLayout,
        @NonNull OverviewItemView timeSpentView, @NonNull TextView tvAnswerInfo,
        @NonNull TextView tvIntegral, @NonNull TextView tvOverView, @NonNull TextView tvRightBottom,
        @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.accuracyLayout = accuracyLayout;
        this.accuracyProgress = accuracyProgress;
        this.bgChallengeStatus = bgChallengeStatus;
        this.bgOverview = bgOverview;
        this.bgTable = bgTable;
        this.dataGroup = dataGroup;
        this.gifSuccessStatus = gifSuccessStatus;
        this.ivBack = ivBack;
        this.ivFailedStatus = ivFailedStatus;
        this.overviewLayout = overviewLayout;
        this.quesNumView = quesNumView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.sessionsView = sessionsView;
        this.statusGroup = statusGroup;
        this.tableTitleLayout = tableTitleLayout;
        this.timeSpentView = timeSpentView;
        this.tvAnswerInfo = tvAnswerInfo;
        this.tvIntegral = tvIntegral;
        this.tvOverView = tvOverView;
        this.tvRightBottom = tvRightBottom;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the stored root on every call rather than a new view, so repeated calls are cheap
     * and give the same object.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container's layout parameters are applied to the root, and
     * the root is left detached for the caller to place.
     */
    @NonNull
    public static FragmentReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent is passed to the inflater only so the root's layout attributes are resolved
     * against it. Attaching is deferred to addView below, so a true attachToParent requires a
     * non-null parent.
     */
    @NonNull
    public static FragmentReportDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than the parent,
        // which bind needs both to search and to cast.
        View root = inflater.inflate(R.layout.fragment_report_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is already attached by this point, so if bind throws for a missing ID, the root
        // stays in the parent's hierarchy.
        return bind(root);
    }

    /**
     * Also accepts a tree that already exists. Its root must be a ConstraintLayout containing all
     * twenty-three IDs, or the call ends in an exception.
     */
    @NonNull
    public static FragmentReportDialogBinding bind(@NonNull View rootView) {
        // A missing view leaves the labelled block and its ID is reported.
        int id;
        // id is reassigned before each lookup, so when a break leaves the block it still holds the
        // ID that failed. The checks run in field order and stop at the first absent view: with
        // tvIntegral missing and everything above it present, id ends as R.id.tvIntegral and the
        // later views are never looked up.
        missingId: {
            id = R.id.accuracyLayout;
            // findChildViewById searches beneath rootView, not rootView itself, and yields null
            // when the ID is absent or rootView is not a ViewGroup.
            FrameLayout accuracyLayout = ViewBindings.findChildViewById(rootView, id);
            if (accuracyLayout == null) {
                break missingId;
            }

            id = R.id.accuracyProgress;
            // The generic result is cast to the variable's type on assignment, so a view with the
            // right ID but a different class fails with ClassCastException rather than returning
            // null.
            CircleProgressView accuracyProgress = ViewBindings.findChildViewById(rootView, id);
            if (accuracyProgress == null) {
                break missingId;
            }

            id = R.id.bgChallengeStatus;
            BLImageView bgChallengeStatus = ViewBindings.findChildViewById(rootView, id);
            if (bgChallengeStatus == null) {
                break missingId;
            }

            id = R.id.bgOverview;
            ImageView bgOverview = ViewBindings.findChildViewById(rootView, id);
            if (bgOverview == null) {
                break missingId;
            }

            id = R.id.bgTable;
            ImageView bgTable = ViewBindings.findChildViewById(rootView, id);
            if (bgTable == null) {
                break missingId;
            }

            id = R.id.dataGroup;
            // A Group is an ordinary child in the view tree, so it is found the same way as the
            // visible views.
            Group dataGroup = ViewBindings.findChildViewById(rootView, id);
            if (dataGroup == null) {
                break missingId;
            }

            id = R.id.gifSuccessStatus;
            ImageView gifSuccessStatus = ViewBindings.findChildViewById(rootView, id);
            if (gifSuccessStatus == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivFailedStatus;
            ImageView ivFailedStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivFailedStatus == null) {
                break missingId;
            }

            id = R.id.overviewLayout;
            LinearLayout overviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (overviewLayout == null) {
                break missingId;
            }

            id = R.id.quesNumView;
            OverviewItemView quesNumView = ViewBindings.findChildViewById(rootView, id);
            if (quesNumView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Other bindings use the same R.id.recyclerView constant, but the search stays inside
            // this root, so only this layout's list can match.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sessionsView;
            OverviewItemView sessionsView = ViewBindings.findChildViewById(rootView, id);
            if (sessionsView == null) {
                break missingId;
            }

            id = R.id.statusGroup;
            Group statusGroup = ViewBindings.findChildViewById(rootView, id);
            if (statusGroup == null) {
                break missingId;
            }

            id = R.id.tableTitleLayout;
            BLLinearLayout tableTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (tableTitleLayout == null) {
                break missingId;
            }

            id = R.id.timeSpentView;
            OverviewItemView timeSpentView = ViewBindings.findChildViewById(rootView, id);
            if (timeSpentView == null) {
                break missingId;
            }

            id = R.id.tvAnswerInfo;
            TextView tvAnswerInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerInfo == null) {
                break missingId;
            }

            id = R.id.tvIntegral;
            TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
            if (tvIntegral == null) {
                break missingId;
            }

            id = R.id.tvOverView;
            TextView tvOverView = ViewBindings.findChildViewById(rootView, id);
            if (tvOverView == null) {
                break missingId;
            }

            id = R.id.tvRightBottom;
            TextView tvRightBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvRightBottom == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded. The cast assumes the layout's root
            // element is a ConstraintLayout and throws ClassCastException otherwise.
            return new FragmentReportDialogBinding((ConstraintLayout) rootView, accuracyLayout,
                accuracyProgress, bgChallengeStatus, bgOverview, bgTable, dataGroup,
                gifSuccessStatus, ivBack, ivFailedStatus, overviewLayout, quesNumView, recyclerView,
                scrollView, sessionsView, statusGroup, tableTitleLayout, timeSpentView,
                tvAnswerInfo, tvIntegral, tvOverView, tvRightBottom, tvStatus, tvTitle);
        }
        // getResourceName gives the fully qualified package:type/entry form, so the message names
        // the ID even though only its integer value was kept.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull result honest, so callers
        // cannot detect a mismatched layout by testing for null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
