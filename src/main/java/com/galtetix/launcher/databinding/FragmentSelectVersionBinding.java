/*
 * Binds the five named views of the fragment_select_version layout, whose root is a LinearLayout.
 * inflate creates the tree, and bind finds each view by ID. bind either throws naming the first
 * missing ID or builds an instance whose fields are all non-null.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class FragmentSelectVersionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under R.id.rl_close; the field name is the camelCase form of that ID.
     */
    @NonNull
    public final RelativeLayout rlClose;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvVersionName;

    private FragmentSelectVersionBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView,
        @NonNull RelativeLayout rlClose, @NonNull TextView tv1, @NonNull TextView tvVersionName) {
        this.rootView = rootView;
        this.linearLayout2 = linearLayout2;
        this.recyclerView = recyclerView;
        this.rlClose = rlClose;
        this.tv1 = tv1;
        this.tvVersionName = tvVersionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectVersionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve the root's layout parameters. Attaching is done by
        // addView below, so inflate keeps returning the LinearLayout root that bind expects.
        View root = inflater.inflate(R.layout.fragment_select_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectVersionBinding bind(@NonNull View rootView) {
        // A missing view leaves the labelled block and its ID is reported.
        int id;
        // The five lookups run in the order linearLayout2, recyclerView, rl_close, tv1,
        // tv_version_name. The first one that returns null is the ID named in the exception.
        missingId: {
            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            // R.id.recyclerView is the same constant other layouts use, but the search stays
            // within this root, so only this layout's list is returned.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_close;
            RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
            if (rlClose == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_version_name;
            TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout. Otherwise
            // ClassCastException follows even after all five lookups succeeded.
            return new FragmentSelectVersionBinding((LinearLayout) rootView, linearLayout2,
                recyclerView, rlClose, tv1, tvVersionName);
        }
        // id still holds the constant of the failed lookup, which is turned into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
