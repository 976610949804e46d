/*
 * Holds typed references to the views of the activity_regist layout, so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout and hand the root to bind, and bind
 * can also be called directly on a root inflated elsewhere. bind resolves each required child by
 * id and throws a NullPointerException naming the first one it cannot find. Otherwise it builds an
 * object whose fields are all final. The root must be a LinearLayout, and it is exposed twice,
 * through getRoot and through the main field.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galtetix.launcher.R;

public final class ActivityRegistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final LinearLayout llBoder;

    @NonNull
    public final ConstraintLayout llRoot;

    @NonNull
    public final LinearLayout llTips;

    /**
     * This is the same object that getRoot returns, because bind takes it from the root itself
     * instead of looking it up by id.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final TabLayout tablayout;

    @NonNull
    public final ViewPager2 viewpager;

    private ActivityRegistBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
            @NonNull LinearLayout llBoder, @NonNull ConstraintLayout llRoot,
            @NonNull LinearLayout llTips, @NonNull LinearLayout main, @NonNull TabLayout tablayout,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.llBoder = llBoder;
        this.llRoot = llRoot;
        this.llTips = llTips;
        this.main = main;
        this.tablayout = tablayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can still derive layout
        // params from it without adding the view. The addView below does the attaching, so passing
        // attachToParent true with a null parent makes that call throw.
        View root = inflater.inflate(R.layout.activity_regist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegistBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_bg;
            // The generic result of findChildViewById is cast to the local's declared type on
            // assignment. A view that has this id but a different class therefore throws
            // ClassCastException instead of breaking out.
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ll_boder;
            LinearLayout llBoder = ViewBindings.findChildViewById(rootView, id);
            if (llBoder == null) {
                break missingId;
            }

            id = R.id.ll_root;
            ConstraintLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.ll_tips;
            LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
            if (llTips == null) {
                break missingId;
            }

            // This cast needs no lookup, but it throws ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.tablayout;
            TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
            if (tablayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new ActivityRegistBinding((LinearLayout) rootView, ivBg, llBoder, llRoot,
                    llTips, main, tablayout, viewpager);
        }
        // getResourceName turns the numeric id left in id into its full name, in the form
        // package:id/name, so the message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
