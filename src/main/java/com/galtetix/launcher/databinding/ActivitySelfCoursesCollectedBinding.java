/*
 * Collects typed references to the views of the activity_self_courses_collected layout, whose
 * top-level view is a ConstraintLayout. The two inflate overloads inflate the layout and pass the
 * root to bind, which can also be called directly on an existing root. bind looks up all ten
 * required children by id in a fixed order. It throws a NullPointerException naming the first one
 * it cannot find; otherwise it returns an object whose fields are final and set once.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ActivitySelfCoursesCollectedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbSelectAll;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final LinearLayout llDel;

    @NonNull
    public final LinearLayout llDelSubmit;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvDel;

    @NonNull
    public final TextView tvDelCancel;

    /**
     * Only bind, within this class, calls this private constructor, and it does so only after all
     * ten lookups have returned non-null views.
     */
    private ActivitySelfCoursesCollectedBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbSelectAll, @NonNull ImageView ivBg, @NonNull ImageView ivDel,
            @NonNull LinearLayout llDel, @NonNull LinearLayout llDelSubmit,
            @NonNull LinearLayout llEdit, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvBack, @NonNull TextView tvDel, @NonNull TextView tvDelCancel) {
        this.rootView = rootView;
        this.cbSelectAll = cbSelectAll;
        this.ivBg = ivBg;
        this.ivDel = ivDel;
        this.llDel = llDel;
        this.llDelSubmit = llDelSubmit;
        this.llEdit = llEdit;
        this.recyclerView = recyclerView;
        this.tvBack = tvBack;
        this.tvDel = tvDel;
        this.tvDelCancel = tvDelCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelfCoursesCollectedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the top-level view of the layout have nothing
        // to build layout params from, so they are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelfCoursesCollectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params, and addView below does the
        // attaching. Calling this with attachToParent true and a null parent makes that call
        // throw.
        View root = inflater.inflate(R.layout.activity_self_courses_collected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelfCoursesCollectedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cbSelectAll;
            // The generic result of findChildViewById is cast to the local's type on assignment. A
            // view that has this id but a different class throws ClassCastException instead of
            // reaching the null check.
            CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAll == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // The ids mix camelCase, such as ivBg, with snake_case, such as iv_del, while every
            // field is camelCase. A missing-view message shows the resource name, so for this view
            // it reads iv_del rather than ivDel.
            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.ll_del;
            LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
            if (llDel == null) {
                break missingId;
            }

            id = R.id.ll_del_submit;
            LinearLayout llDelSubmit = ViewBindings.findChildViewById(rootView, id);
            if (llDelSubmit == null) {
                break missingId;
            }

            id = R.id.ll_edit;
            LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
            if (llEdit == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvBack;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_del;
            TextView tvDel = ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tv_del_cancel;
            TextView tvDelCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvDelCancel == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every lookup has succeeded. A
            // top-level view of any other class throws ClassCastException here.
            return new ActivitySelfCoursesCollectedBinding((ConstraintLayout) rootView, cbSelectAll,
                    ivBg, ivDel, llDel, llDelSubmit, llEdit, recyclerView, tvBack, tvDel,
                    tvDelCancel);
        }
        // id still holds the value from the failed lookup, and getResourceName turns it into a
        // name of the form package:id/name. For example, a missing cancel text ends the message
        // with id/tv_del_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
