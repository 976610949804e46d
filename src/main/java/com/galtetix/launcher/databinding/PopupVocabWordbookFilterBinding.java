/*
 * Binds the popup_vocab_wordbook_filter layout: a BLLinearLayout root and three RecyclerViews
 * exposed as rvLevel1, rvLevel2 and rvLevel3. Inflate builds the tree and then calls bind, which
 * checks each list, casts the root and builds a holder whose fields never change. Adapters and
 * layout managers are not set anywhere in this class, so callers configure the lists themselves.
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

public final class PopupVocabWordbookFilterBinding implements ViewBinding {
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final RecyclerView rvLevel1;

    @NonNull
    public final RecyclerView rvLevel2;

    @NonNull
    public final RecyclerView rvLevel3;

    private PopupVocabWordbookFilterBinding(@NonNull BLLinearLayout rootView,
            @NonNull RecyclerView rvLevel1, @NonNull RecyclerView rvLevel2,
            @NonNull RecyclerView rvLevel3) {
        this.rootView = rootView;
        this.rvLevel1 = rvLevel1;
        this.rvLevel2 = rvLevel2;
        this.rvLevel3 = rvLevel3;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupVocabWordbookFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the returned root is detached and its layout_ attributes
        // are not yet resolved into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupVocabWordbookFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_vocab_wordbook_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupVocabWordbookFilterBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The lists are checked in level order 1, 2, 3; if both rv_level2 and rv_level3 are
            // absent, only rv_level2 is reported, because the first break ends the search.
            id = R.id.rv_level1;
            RecyclerView rvLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (rvLevel1 == null) {
                break missingId;
            }

            id = R.id.rv_level2;
            RecyclerView rvLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (rvLevel2 == null) {
                break missingId;
            }

            id = R.id.rv_level3;
            RecyclerView rvLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (rvLevel3 == null) {
                break missingId;
            }

            return new PopupVocabWordbookFilterBinding((BLLinearLayout) rootView, rvLevel1, rvLevel2,
                    rvLevel3);
        }
        // getResourceName turns the numeric ID into a readable name for the message; the exception
        // is a NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
