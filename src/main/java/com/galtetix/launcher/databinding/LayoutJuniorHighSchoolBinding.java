/*
 * Binds the layout_junior_high_school layout, a ConstraintLayout root containing a BLLinearLayout
 * and ten ImageViews, each exposed as a public field. inflate creates the tree and passes it to
 * bind; bind may also wrap an existing tree. bind looks up all eleven children in the order the
 * fields are declared and throws a NullPointerException naming the first missing id, so every
 * field of a returned instance is non-null. The root itself is reached only through getRoot.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class LayoutJuniorHighSchoolBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by its id blSubjectBg under the root; it must be a BLLinearLayout or a subclass.
     */
    @NonNull
    public final BLLinearLayout blSubjectBg;

    @NonNull
    public final ImageView ivBiology;

    @NonNull
    public final ImageView ivChemistry;

    /**
     * A separate view from ivChemistry, with its own id iv_chemistry_3d; bind requires both to be
     * present.
     */
    @NonNull
    public final ImageView ivChemistry3d;

    @NonNull
    public final ImageView ivEnglish;

    @NonNull
    public final ImageView ivLanguage;

    @NonNull
    public final ImageView ivLphysics;

    /**
     * Likewise separate from ivLphysics, with the id iv_lphysics_3d; a layout that drops either
     * one makes bind throw.
     */
    @NonNull
    public final ImageView ivLphysics3d;

    @NonNull
    public final ImageView ivMath;

    @NonNull
    public final ImageView ivScience;

    @NonNull
    public final ImageView ivTeacherDetails;

    /**
     * Private; takes the root plus eleven children in the same order bind finds them, so argument
     * order must match the field list.
     */
    private LayoutJuniorHighSchoolBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull BLLinearLayout blSubjectBg, @NonNull ImageView ivBiology,
                                          @NonNull ImageView ivChemistry, @NonNull ImageView ivChemistry3d,
                                          @NonNull ImageView ivEnglish, @NonNull ImageView ivLanguage,
                                          @NonNull ImageView ivLphysics, @NonNull ImageView ivLphysics3d,
                                          @NonNull ImageView ivMath, @NonNull ImageView ivScience,
                                          @NonNull ImageView ivTeacherDetails) {
        this.rootView = rootView;
        this.blSubjectBg = blSubjectBg;
        this.ivBiology = ivBiology;
        this.ivChemistry = ivChemistry;
        this.ivChemistry3d = ivChemistry3d;
        this.ivEnglish = ivEnglish;
        this.ivLanguage = ivLanguage;
        this.ivLphysics = ivLphysics;
        this.ivLphysics3d = ivLphysics3d;
        this.ivMath = ivMath;
        this.ivScience = ivScience;
        this.ivTeacherDetails = ivTeacherDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutJuniorHighSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflation itself never attaches, so
     * the view is added once, by addView.
     */
    @NonNull
    public static LayoutJuniorHighSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_junior_high_school, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutJuniorHighSchoolBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so after a break id holds the first missing
        // child. For example, if iv_lphysics is absent, the lookups for blSubjectBg through
        // iv_language have already run, the later ones never run, and the message names
        // iv_lphysics even if iv_math is also absent.
        missingId: {
            id = R.id.blSubjectBg;
            BLLinearLayout blSubjectBg = ViewBindings.findChildViewById(rootView, id);
            if (blSubjectBg == null) {
                break missingId;
            }

            id = R.id.iv_biology;
            ImageView ivBiology = ViewBindings.findChildViewById(rootView, id);
            if (ivBiology == null) {
                break missingId;
            }

            id = R.id.iv_chemistry;
            ImageView ivChemistry = ViewBindings.findChildViewById(rootView, id);
            if (ivChemistry == null) {
                break missingId;
            }

            id = R.id.iv_chemistry_3d;
            ImageView ivChemistry3d = ViewBindings.findChildViewById(rootView, id);
            if (ivChemistry3d == null) {
                break missingId;
            }

            id = R.id.iv_english;
            ImageView ivEnglish = ViewBindings.findChildViewById(rootView, id);
            if (ivEnglish == null) {
                break missingId;
            }

            id = R.id.iv_language;
            ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
            if (ivLanguage == null) {
                break missingId;
            }

            id = R.id.iv_lphysics;
            ImageView ivLphysics = ViewBindings.findChildViewById(rootView, id);
            if (ivLphysics == null) {
                break missingId;
            }

            id = R.id.iv_lphysics_3d;
            ImageView ivLphysics3d = ViewBindings.findChildViewById(rootView, id);
            if (ivLphysics3d == null) {
                break missingId;
            }

            id = R.id.iv_math;
            ImageView ivMath = ViewBindings.findChildViewById(rootView, id);
            if (ivMath == null) {
                break missingId;
            }

            id = R.id.iv_science;
            ImageView ivScience = ViewBindings.findChildViewById(rootView, id);
            if (ivScience == null) {
                break missingId;
            }

            // This last lookup uses the camel-case id ivTeacherDetails, which must match the
            // layout exactly.
            id = R.id.ivTeacherDetails;
            ImageView ivTeacherDetails = ViewBindings.findChildViewById(rootView, id);
            if (ivTeacherDetails == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all eleven lookups succeed; a root of
            // another type throws ClassCastException.
            return new LayoutJuniorHighSchoolBinding((ConstraintLayout) rootView, blSubjectBg, ivBiology,
                    ivChemistry, ivChemistry3d, ivEnglish, ivLanguage, ivLphysics, ivLphysics3d, ivMath,
                    ivScience, ivTeacherDetails);
        }
        // getResourceName returns the full resource name of the missing id, which the exception
        // message appends after its fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
