/*
 * Binds the popup_vocab_calendar_dropdown layout, whose root is a BLLinearLayout holding one
 * required RecyclerView. Inflate creates the view tree and hands it to bind, which looks up the
 * RecyclerView, casts the root and returns an instance holding both. If the RecyclerView is
 * missing, bind throws instead of returning a partial binding.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class PopupVocabCalendarDropdownBinding implements ViewBinding {
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final RecyclerView rvOptions;

    private PopupVocabCalendarDropdownBinding(@NonNull BLLinearLayout rootView,
            @NonNull RecyclerView rvOptions) {
        this.rootView = rootView;
        this.rvOptions = rvOptions;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupVocabCalendarDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupVocabCalendarDropdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_vocab_calendar_dropdown, parent, false);
        if (attachToParent) {
            // This is reached only when attachToParent is true, so parent must be non-null; the
            // inflate call above left the root detached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupVocabCalendarDropdownBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.rv_options;
            RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
            if (rvOptions == null) {
                break missingId;
            }

            // With one child to check, the label block has a single way out: when rv_options is
            // found the code gets here, otherwise the code below throws and names rv_options.
            return new PopupVocabCalendarDropdownBinding((BLLinearLayout) rootView, rvOptions);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
