/*
 * Inflates or wraps the item_text_user_subject_version layout, a RelativeLayout root holding one
 * TextView found under the tv_name id. Either inflate overload delegates to bind. bind returns the
 * binding when that text view exists and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemTextUserSubjectVersionBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvName;

    private ItemTextUserSubjectVersionBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextUserSubjectVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextUserSubjectVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached. When attachToParent is true the caller must supply a
        // non-null parent, because addView is then called on it directly.
        View root = inflater.inflate(R.layout.item_text_user_subject_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextUserSubjectVersionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.tv_name;
            // findChildViewById skips the view it is called on and searches only below it, so the
            // root itself never counts as the tv_name match.
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemTextUserSubjectVersionBinding((RelativeLayout) rootView, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
