/*
 * Gives typed access to the views of the activity_self_courses layout, whose top-level view is a
 * ConstraintLayout. Callers either use one of the two inflate overloads, which both end in bind,
 * or call bind on a root they already hold. bind resolves the thirteen required children by id,
 * one after another. It stops with a NullPointerException that names the first id it cannot find;
 * if every lookup succeeds, it returns an object whose fields are all final. getRoot returns the
 * top-level view that was passed to bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ActivitySelfCoursesBinding implements ViewBinding {
    /**
     * This is the view passed to bind, and getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgContent;

    @NonNull
    public final ImageView bgIndexList;

    @NonNull
    public final ImageView bgLeft;

    /**
     * Group is a ConstraintLayout helper. Changing its visibility changes the visibility of every
     * view it references.
     */
    @NonNull
    public final Group courseIndexGroup;

    @NonNull
    public final LinearLayout courseTreeLayout;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final RecyclerView rvCourses;

    @NonNull
    public final RecyclerView rvSubject;

    @NonNull
    public final RecyclerView rvVideo;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvCurrentGrade;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvSelfCourses;

    /**
     * Only bind, within this class, calls this private constructor, and it passes the views from
     * lookups that have all succeeded.
     */
    private ActivitySelfCoursesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bgContent, @NonNull ImageView bgIndexList,
            @NonNull ImageView bgLeft, @NonNull Group courseIndexGroup,
            @NonNull LinearLayout courseTreeLayout, @NonNull ImageView ivCollect,
            @NonNull RecyclerView rvCourses, @NonNull RecyclerView rvSubject,
            @NonNull RecyclerView rvVideo, @NonNull TextView tvBack,
            @NonNull TextView tvCurrentGrade, @NonNull TextView tvEmpty,
            @NonNull TextView tvSelfCourses) {
        this.rootView = rootView;
        this.bgContent = bgContent;
        this.bgIndexList = bgIndexList;
        this.bgLeft = bgLeft;
        this.courseIndexGroup = courseIndexGroup;
        this.courseTreeLayout = courseTreeLayout;
        this.ivCollect = ivCollect;
        this.rvCourses = rvCourses;
        this.rvSubject = rvSubject;
        this.rvVideo = rvVideo;
        this.tvBack = tvBack;
        this.tvCurrentGrade = tvCurrentGrade;
        this.tvEmpty = tvEmpty;
        this.tvSelfCourses = tvSelfCourses;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelfCoursesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the layout_
        // attributes on the top-level view of the layout are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelfCoursesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so it can derive layout params, while the
        // attaching itself is done by addView below. Calling this with attachToParent true and a
        // null parent makes that call throw.
        View root = inflater.inflate(R.layout.activity_self_courses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelfCoursesBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The fixed order of the checks decides which id is reported. For example, if both bgLeft
        // and tvEmpty are missing, the message names bgLeft, because it is checked third and
        // tvEmpty twelfth.
        missingId: {
            id = R.id.bgContent;
            // The generic result of findChildViewById is cast to the local's type on assignment. A
            // view that has this id but another class therefore throws ClassCastException instead
            // of breaking out.
            ImageView bgContent = ViewBindings.findChildViewById(rootView, id);
            if (bgContent == null) {
                break missingId;
            }

            id = R.id.bgIndexList;
            ImageView bgIndexList = ViewBindings.findChildViewById(rootView, id);
            if (bgIndexList == null) {
                break missingId;
            }

            id = R.id.bgLeft;
            ImageView bgLeft = ViewBindings.findChildViewById(rootView, id);
            if (bgLeft == null) {
                break missingId;
            }

            id = R.id.courseIndexGroup;
            Group courseIndexGroup = ViewBindings.findChildViewById(rootView, id);
            if (courseIndexGroup == null) {
                break missingId;
            }

            id = R.id.courseTreeLayout;
            LinearLayout courseTreeLayout = ViewBindings.findChildViewById(rootView, id);
            if (courseTreeLayout == null) {
                break missingId;
            }

            id = R.id.ivCollect;
            ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.rvCourses;
            RecyclerView rvCourses = ViewBindings.findChildViewById(rootView, id);
            if (rvCourses == null) {
                break missingId;
            }

            id = R.id.rvSubject;
            RecyclerView rvSubject = ViewBindings.findChildViewById(rootView, id);
            if (rvSubject == null) {
                break missingId;
            }

            id = R.id.rvVideo;
            RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
            if (rvVideo == null) {
                break missingId;
            }

            id = R.id.tvBack;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tvCurrentGrade;
            TextView tvCurrentGrade = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentGrade == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvSelfCourses;
            TextView tvSelfCourses = ViewBindings.findChildViewById(rootView, id);
            if (tvSelfCourses == null) {
                break missingId;
            }

            // The parameter is cast to ConstraintLayout only after every lookup has passed. A
            // top-level view of any other class fails here with ClassCastException.
            return new ActivitySelfCoursesBinding((ConstraintLayout) rootView, bgContent, bgIndexList,
                    bgLeft, courseIndexGroup, courseTreeLayout, ivCollect, rvCourses, rvSubject,
                    rvVideo, tvBack, tvCurrentGrade, tvEmpty, tvSelfCourses);
        }
        // getResourceName turns the id left in id into a name of the form package:id/name, so the
        // exception says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
