/*
 * Gives typed, non-null access to the seventeen views of the fragment_science_study layout, whose
 * root is a NestedScrollView. inflate builds the tree and passes its root to bind. bind looks up
 * each view by ID in turn and stops at the first absent one, throwing with its resource name;
 * otherwise it hands all the references to the private constructor. The returned object only
 * stores these references and exposes the root through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class FragmentScienceStudyBinding implements ViewBinding {
    /**
     * The scrolling root. getRoot returns it typed as NestedScrollView, so callers can use its
     * scrolling methods without casting.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView ivChange;

    @NonNull
    public final ImageView ivImprove;

    @NonNull
    public final ImageView ivImproveModel;

    @NonNull
    public final ImageView ivLeftBall;

    @NonNull
    public final ImageView ivPrepareModel;

    @NonNull
    public final ImageView ivRightBall;

    @NonNull
    public final ImageView ivStartBasics;

    @NonNull
    public final ImageView ivStartPromotion;

    @NonNull
    public final ImageView ivSubject;

    @NonNull
    public final ConstraintLayout layoutEnd;

    @NonNull
    public final ConstraintLayout layoutStart;

    @NonNull
    public final LinearLayout llEditionName;

    @NonNull
    public final BLLinearLayout llReport;

    @NonNull
    public final BLLinearLayout llTestAndTest;

    @NonNull
    public final TextView tvEditionName;

    /**
     * Typed as plain View because nothing narrower is needed, so any view class placed under
     * view_line satisfies the lookup.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final LinearLayout viewReport;

    /**
     * Stores references only. bind guarantees that none is null before it calls this.
     */
    private FragmentScienceStudyBinding(@NonNull NestedScrollView rootView,
        @NonNull ImageView ivChange, @NonNull ImageView ivImprove, @NonNull ImageView ivImproveModel,
        @NonNull ImageView ivLeftBall, @NonNull ImageView ivPrepareModel,
        @NonNull ImageView ivRightBall, @NonNull ImageView ivStartBasics,
        @NonNull ImageView ivStartPromotion, @NonNull ImageView ivSubject,
        @NonNull ConstraintLayout layoutEnd, @NonNull ConstraintLayout layoutStart,
        @NonNull LinearLayout llEditionName, @NonNull BLLinearLayout llReport,
        @NonNull BLLinearLayout llTestAndTest, @NonNull TextView tvEditionName, @NonNull View viewLine,
        @NonNull LinearLayout viewReport) {
        this.rootView = rootView;
        this.ivChange = ivChange;
        this.ivImprove = ivImprove;
        this.ivImproveModel = ivImproveModel;
        this.ivLeftBall = ivLeftBall;
        this.ivPrepareModel = ivPrepareModel;
        this.ivRightBall = ivRightBall;
        this.ivStartBasics = ivStartBasics;
        this.ivStartPromotion = ivStartPromotion;
        this.ivSubject = ivSubject;
        this.layoutEnd = layoutEnd;
        this.layoutStart = layoutStart;
        this.llEditionName = llEditionName;
        this.llReport = llReport;
        this.llTestAndTest = llTestAndTest;
        this.tvEditionName = tvEditionName;
        this.viewLine = viewLine;
        this.viewReport = viewReport;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    @NonNull
    public static FragmentScienceStudyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScienceStudyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root. Attaching, if requested, happens on
        // the next lines, so a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_science_study, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any existing tree whose root is a NestedScrollView holding all seventeen IDs, not
     * only on one just inflated here.
     */
    @NonNull
    public static FragmentScienceStudyBinding bind(@NonNull View rootView) {
        // A missing view leaves the labelled block and its ID is reported.
        int id;
        // Lookups follow the field order. If iv_change and view_line were both absent, only
        // iv_change would be reported, because the first break ends the search.
        missingId: {
            // Some resource IDs here use the layout's snake_case names (iv_change, view_line)
            // while the fields are camelCase. Renaming an ID in the layout means changing the
            // constant here, not the field.
            id = R.id.iv_change;
            ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
            if (ivChange == null) {
                break missingId;
            }

            id = R.id.ivImprove;
            ImageView ivImprove = ViewBindings.findChildViewById(rootView, id);
            if (ivImprove == null) {
                break missingId;
            }

            id = R.id.ivImproveModel;
            ImageView ivImproveModel = ViewBindings.findChildViewById(rootView, id);
            if (ivImproveModel == null) {
                break missingId;
            }

            id = R.id.ivLeftBall;
            ImageView ivLeftBall = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftBall == null) {
                break missingId;
            }

            id = R.id.ivPrepareModel;
            ImageView ivPrepareModel = ViewBindings.findChildViewById(rootView, id);
            if (ivPrepareModel == null) {
                break missingId;
            }

            id = R.id.ivRightBall;
            ImageView ivRightBall = ViewBindings.findChildViewById(rootView, id);
            if (ivRightBall == null) {
                break missingId;
            }

            id = R.id.ivStartBasics;
            ImageView ivStartBasics = ViewBindings.findChildViewById(rootView, id);
            if (ivStartBasics == null) {
                break missingId;
            }

            id = R.id.ivStartPromotion;
            ImageView ivStartPromotion = ViewBindings.findChildViewById(rootView, id);
            if (ivStartPromotion == null) {
                break missingId;
            }

            id = R.id.ivSubject;
            ImageView ivSubject = ViewBindings.findChildViewById(rootView, id);
            if (ivSubject == null) {
                break missingId;
            }

            id = R.id.layoutEnd;
            ConstraintLayout layoutEnd = ViewBindings.findChildViewById(rootView, id);
            if (layoutEnd == null) {
                break missingId;
            }

            id = R.id.layoutStart;
            ConstraintLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
            if (layoutStart == null) {
                break missingId;
            }

            id = R.id.llEditionName;
            LinearLayout llEditionName = ViewBindings.findChildViewById(rootView, id);
            if (llEditionName == null) {
                break missingId;
            }

            id = R.id.llReport;
            BLLinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
            if (llReport == null) {
                break missingId;
            }

            id = R.id.llTestAndTest;
            BLLinearLayout llTestAndTest = ViewBindings.findChildViewById(rootView, id);
            if (llTestAndTest == null) {
                break missingId;
            }

            id = R.id.tvEditionName;
            TextView tvEditionName = ViewBindings.findChildViewById(rootView, id);
            if (tvEditionName == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.viewReport;
            LinearLayout viewReport = ViewBindings.findChildViewById(rootView, id);
            if (viewReport == null) {
                break missingId;
            }

            // The cast relies on the layout root being a NestedScrollView. Any other root class
            // throws ClassCastException even when every child was found.
            return new FragmentScienceStudyBinding((NestedScrollView) rootView, ivChange, ivImprove,
                ivImproveModel, ivLeftBall, ivPrepareModel, ivRightBall, ivStartBasics,
                ivStartPromotion, ivSubject, layoutEnd, layoutStart, llEditionName, llReport,
                llTestAndTest, tvEditionName, viewLine, viewReport);
        }
        // Reached only through a break, so id still holds the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
