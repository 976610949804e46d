/*
 * Wraps the fragment_ebook_new layout in a typed holder of its views. Both inflate overloads
 * inflate the layout and hand its root to bind, so callers that start from an inflater and callers
 * that already hold an inflated root go through the same checks. bind looks up 90 required
 * descendants by id, one after another in a fixed order. It stops at the first one that is absent
 * and reports that id by resource name in a NullPointerException. On success the private
 * constructor stores the root and every found view in final public fields, and the instance never
 * searches the tree again.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances are only
 * created by bind, since the constructor is private. Every field is final and non-null, so a
 * binding keeps the exact view objects found at bind time for its whole life. Views added to the
 * tree later are not picked up.
 */
public final class FragmentEbookNewBinding implements ViewBinding {
    /**
     * The same object bind received, narrowed to ConstraintLayout by the cast in bind; getRoot
     * returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as NestedScrollView, so the view with id cl_1 in the layout must be that class or a
     * subclass, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final NestedScrollView cl1;

    @NonNull
    public final NestedScrollView cl2;

    @NonNull
    public final ConstraintLayout cl2Df;

    @NonNull
    public final ConstraintLayout cl2Eng;

    @NonNull
    public final ConstraintLayout cl2Kx;

    @NonNull
    public final ConstraintLayout cl2Math;

    @NonNull
    public final ConstraintLayout cl2Yw;

    @NonNull
    public final ConstraintLayout clBtn1;

    @NonNull
    public final ConstraintLayout clBtn2;

    @NonNull
    public final ConstraintLayout clCamera1;

    @NonNull
    public final ConstraintLayout clCamera2;

    /**
     * Holds the view with id constraintLayout, which bind requires to be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Declared as LinearLayout even though its name matches the ConstraintLayout fields around it;
     * bind assigns the view with id constraintLayout2 to a LinearLayout variable, so the layout
     * must declare a LinearLayout (or subclass) under that id.
     */
    @NonNull
    public final LinearLayout constraintLayout2;

    @NonNull
    public final ConstraintLayout constraintLayoutDl;

    @NonNull
    public final ConstraintLayout constraintLayoutEng;

    @NonNull
    public final ConstraintLayout constraintLayoutHx;

    @NonNull
    public final ConstraintLayout constraintLayoutLs;

    @NonNull
    public final ConstraintLayout constraintLayoutSw;

    @NonNull
    public final ConstraintLayout constraintLayoutWl;

    @NonNull
    public final ConstraintLayout constraintLayoutYw;

    @NonNull
    public final ConstraintLayout constraintLayoutZz;

    /**
     * The ImageView fields from here through ivHistoryYw2 are filled from ids of the same
     * spelling, with snake_case ids such as iv_history_df2 mapped to camelCase names.
     */
    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView21;

    @NonNull
    public final ImageView imageView22;

    @NonNull
    public final ImageView imageView23;

    @NonNull
    public final ImageView imageViewDf;

    @NonNull
    public final ImageView ivDf;

    @NonNull
    public final ImageView ivHistoryDf2;

    @NonNull
    public final ImageView ivHistoryEng2;

    @NonNull
    public final ImageView ivHistoryKx2;

    @NonNull
    public final ImageView ivHistoryMath2;

    @NonNull
    public final ImageView ivHistoryYw2;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llEnd;

    /**
     * A RelativeLayout, unlike the relativeLayout2 fields below, which hold ImageViews.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Declared as ImageView despite the relativeLayout prefix; bind assigns the view with id
     * relativeLayout2_df to an ImageView variable. The same holds for the four relativeLayout2
     * fields that follow.
     */
    @NonNull
    public final ImageView relativeLayout2Df;

    @NonNull
    public final ImageView relativeLayout2Eng;

    @NonNull
    public final ImageView relativeLayout2Kx;

    @NonNull
    public final ImageView relativeLayout2Math;

    @NonNull
    public final ImageView relativeLayout2Yw;

    /**
     * The eight relativeLayout fields with suffixes, Dl through Zz, share their suffixes with the
     * eight constraintLayout fields above; each pair comes from two separate ids.
     */
    @NonNull
    public final RelativeLayout relativeLayoutDl;

    @NonNull
    public final RelativeLayout relativeLayoutEng;

    @NonNull
    public final RelativeLayout relativeLayoutHx;

    @NonNull
    public final RelativeLayout relativeLayoutLs;

    @NonNull
    public final RelativeLayout relativeLayoutSw;

    @NonNull
    public final RelativeLayout relativeLayoutWl;

    @NonNull
    public final RelativeLayout relativeLayoutYw;

    @NonNull
    public final RelativeLayout relativeLayoutZz;

    /**
     * The thirteen textView fields keep the layout's own id spelling (textView4, textView41 and so
     * on) because those ids contain no underscores.
     */
    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView41;

    @NonNull
    public final TextView textView42;

    @NonNull
    public final TextView textView43;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView51;

    @NonNull
    public final TextView textView52;

    @NonNull
    public final TextView textView53;

    @NonNull
    public final TextView textView54;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView61;

    @NonNull
    public final TextView textView62;

    @NonNull
    public final TextView textView63;

    /**
     * The 29 tv fields from here through tvZzClear are TextViews. All but tvTobeCorrected come
     * from snake_case ids, e.g. tv_df_clear2 becomes tvDfClear2.
     */
    @NonNull
    public final TextView tvDfClear2;

    @NonNull
    public final TextView tvDlClear;

    @NonNull
    public final TextView tvEngClear;

    @NonNull
    public final TextView tvEngClear2;

    @NonNull
    public final TextView tvHistoryDf2;

    @NonNull
    public final TextView tvHistoryDl;

    @NonNull
    public final TextView tvHistoryEng;

    @NonNull
    public final TextView tvHistoryEng2;

    @NonNull
    public final TextView tvHistoryHx;

    @NonNull
    public final TextView tvHistoryKx2;

    @NonNull
    public final TextView tvHistoryLs;

    @NonNull
    public final TextView tvHistoryMath2;

    @NonNull
    public final TextView tvHistorySw;

    @NonNull
    public final TextView tvHistorySx;

    @NonNull
    public final TextView tvHistoryWl;

    @NonNull
    public final TextView tvHistoryYw;

    @NonNull
    public final TextView tvHistoryYw2;

    @NonNull
    public final TextView tvHistoryZz;

    @NonNull
    public final TextView tvHxClear;

    @NonNull
    public final TextView tvKxClear2;

    @NonNull
    public final TextView tvLsClear;

    @NonNull
    public final TextView tvMathClear2;

    @NonNull
    public final TextView tvSwClear;

    @NonNull
    public final TextView tvSxClear;

    /**
     * Its id, tvTobeCorrected, is already camelCase, so the field name and the id are spelled
     * alike.
     */
    @NonNull
    public final TextView tvTobeCorrected;

    @NonNull
    public final TextView tvWlClear;

    @NonNull
    public final TextView tvYwClear;

    @NonNull
    public final TextView tvYwClear2;

    @NonNull
    public final TextView tvZzClear;

    /**
     * Private, so bind is the only way to get an instance and its checks always run first. The
     * parameters are positional, and many neighbouring ones share a type (42 TextViews, 18
     * ConstraintLayouts). Swapping two of them in the call from bind would still compile but store
     * each view in the other's field, so the call order must match this list exactly.
     */
    private FragmentEbookNewBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView cl1,
            @NonNull NestedScrollView cl2, @NonNull ConstraintLayout cl2Df,
            @NonNull ConstraintLayout cl2Eng, @NonNull ConstraintLayout cl2Kx,
            @NonNull ConstraintLayout cl2Math, @NonNull ConstraintLayout cl2Yw,
            @NonNull ConstraintLayout clBtn1, @NonNull ConstraintLayout clBtn2,
            @NonNull ConstraintLayout clCamera1, @NonNull ConstraintLayout clCamera2,
            @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout constraintLayout2,
            @NonNull ConstraintLayout constraintLayoutDl,
            @NonNull ConstraintLayout constraintLayoutEng,
            @NonNull ConstraintLayout constraintLayoutHx,
            @NonNull ConstraintLayout constraintLayoutLs,
            @NonNull ConstraintLayout constraintLayoutSw,
            @NonNull ConstraintLayout constraintLayoutWl,
            @NonNull ConstraintLayout constraintLayoutYw,
            @NonNull ConstraintLayout constraintLayoutZz, @NonNull ImageView imageView2,
            @NonNull ImageView imageView21, @NonNull ImageView imageView22,
            @NonNull ImageView imageView23, @NonNull ImageView imageViewDf, @NonNull ImageView ivDf,
            @NonNull ImageView ivHistoryDf2, @NonNull ImageView ivHistoryEng2,
            @NonNull ImageView ivHistoryKx2, @NonNull ImageView ivHistoryMath2,
            @NonNull ImageView ivHistoryYw2, @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout llEnd, @NonNull RelativeLayout relativeLayout,
            @NonNull ImageView relativeLayout2Df, @NonNull ImageView relativeLayout2Eng,
            @NonNull ImageView relativeLayout2Kx, @NonNull ImageView relativeLayout2Math,
            @NonNull ImageView relativeLayout2Yw, @NonNull RelativeLayout relativeLayoutDl,
            @NonNull RelativeLayout relativeLayoutEng, @NonNull RelativeLayout relativeLayoutHx,
            @NonNull RelativeLayout relativeLayoutLs, @NonNull RelativeLayout relativeLayoutSw,
            @NonNull RelativeLayout relativeLayoutWl, @NonNull RelativeLayout relativeLayoutYw,
            @NonNull RelativeLayout relativeLayoutZz, @NonNull TextView textView4,
            @NonNull TextView textView41, @NonNull TextView textView42,
            @NonNull TextView textView43, @NonNull TextView textView5,
            @NonNull TextView textView51, @NonNull TextView textView52,
            @NonNull TextView textView53, @NonNull TextView textView54,
            @NonNull TextView textView6, @NonNull TextView textView61,
            @NonNull TextView textView62, @NonNull TextView textView63,
            @NonNull TextView tvDfClear2, @NonNull TextView tvDlClear,
            @NonNull TextView tvEngClear, @NonNull TextView tvEngClear2,
            @NonNull TextView tvHistoryDf2, @NonNull TextView tvHistoryDl,
            @NonNull TextView tvHistoryEng, @NonNull TextView tvHistoryEng2,
            @NonNull TextView tvHistoryHx, @NonNull TextView tvHistoryKx2,
            @NonNull TextView tvHistoryLs, @NonNull TextView tvHistoryMath2,
            @NonNull TextView tvHistorySw, @NonNull TextView tvHistorySx,
            @NonNull TextView tvHistoryWl, @NonNull TextView tvHistoryYw,
            @NonNull TextView tvHistoryYw2, @NonNull TextView tvHistoryZz,
            @NonNull TextView tvHxClear, @NonNull TextView tvKxClear2,
            @NonNull TextView tvLsClear, @NonNull TextView tvMathClear2,
            @NonNull TextView tvSwClear, @NonNull TextView tvSxClear,
            @NonNull TextView tvTobeCorrected, @NonNull TextView tvWlClear,
            @NonNull TextView tvYwClear, @NonNull TextView tvYwClear2,
            @NonNull TextView tvZzClear) {
        // No null checks happen here; non-null values are guaranteed only because bind breaks out
        // before the constructor call whenever a lookup returns null.
        this.rootView = rootView;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.cl2Df = cl2Df;
        this.cl2Eng = cl2Eng;
        this.cl2Kx = cl2Kx;
        this.cl2Math = cl2Math;
        this.cl2Yw = cl2Yw;
        this.clBtn1 = clBtn1;
        this.clBtn2 = clBtn2;
        this.clCamera1 = clCamera1;
        this.clCamera2 = clCamera2;
        this.constraintLayout = constraintLayout;
        // A LinearLayout goes into a field named like a ConstraintLayout; see the field
        // declaration.
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayoutDl = constraintLayoutDl;
        this.constraintLayoutEng = constraintLayoutEng;
        this.constraintLayoutHx = constraintLayoutHx;
        this.constraintLayoutLs = constraintLayoutLs;
        this.constraintLayoutSw = constraintLayoutSw;
        this.constraintLayoutWl = constraintLayoutWl;
        this.constraintLayoutYw = constraintLayoutYw;
        this.constraintLayoutZz = constraintLayoutZz;
        this.imageView2 = imageView2;
        this.imageView21 = imageView21;
        this.imageView22 = imageView22;
        this.imageView23 = imageView23;
        this.imageViewDf = imageViewDf;
        this.ivDf = ivDf;
        this.ivHistoryDf2 = ivHistoryDf2;
        this.ivHistoryEng2 = ivHistoryEng2;
        this.ivHistoryKx2 = ivHistoryKx2;
        this.ivHistoryMath2 = ivHistoryMath2;
        this.ivHistoryYw2 = ivHistoryYw2;
        this.linearLayout = linearLayout;
        this.llEnd = llEnd;
        this.relativeLayout = relativeLayout;
        // The five relativeLayout2 assignments store ImageViews, matching their declared field
        // types.
        this.relativeLayout2Df = relativeLayout2Df;
        this.relativeLayout2Eng = relativeLayout2Eng;
        this.relativeLayout2Kx = relativeLayout2Kx;
        this.relativeLayout2Math = relativeLayout2Math;
        this.relativeLayout2Yw = relativeLayout2Yw;
        this.relativeLayoutDl = relativeLayoutDl;
        this.relativeLayoutEng = relativeLayoutEng;
        this.relativeLayoutHx = relativeLayoutHx;
        this.relativeLayoutLs = relativeLayoutLs;
        this.relativeLayoutSw = relativeLayoutSw;
        this.relativeLayoutWl = relativeLayoutWl;
        this.relativeLayoutYw = relativeLayoutYw;
        this.relativeLayoutZz = relativeLayoutZz;
        this.textView4 = textView4;
        this.textView41 = textView41;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.textView5 = textView5;
        this.textView51 = textView51;
        this.textView52 = textView52;
        this.textView53 = textView53;
        this.textView54 = textView54;
        this.textView6 = textView6;
        this.textView61 = textView61;
        this.textView62 = textView62;
        this.textView63 = textView63;
        this.tvDfClear2 = tvDfClear2;
        this.tvDlClear = tvDlClear;
        this.tvEngClear = tvEngClear;
        this.tvEngClear2 = tvEngClear2;
        this.tvHistoryDf2 = tvHistoryDf2;
        this.tvHistoryDl = tvHistoryDl;
        this.tvHistoryEng = tvHistoryEng;
        this.tvHistoryEng2 = tvHistoryEng2;
        this.tvHistoryHx = tvHistoryHx;
        this.tvHistoryKx2 = tvHistoryKx2;
        this.tvHistoryLs = tvHistoryLs;
        this.tvHistoryMath2 = tvHistoryMath2;
        this.tvHistorySw = tvHistorySw;
        this.tvHistorySx = tvHistorySx;
        this.tvHistoryWl = tvHistoryWl;
        this.tvHistoryYw = tvHistoryYw;
        this.tvHistoryYw2 = tvHistoryYw2;
        this.tvHistoryZz = tvHistoryZz;
        this.tvHxClear = tvHxClear;
        this.tvKxClear2 = tvKxClear2;
        this.tvLsClear = tvLsClear;
        this.tvMathClear2 = tvMathClear2;
        this.tvSwClear = tvSwClear;
        this.tvSxClear = tvSxClear;
        this.tvTobeCorrected = tvTobeCorrected;
        this.tvWlClear = tvWlClear;
        this.tvYwClear = tvYwClear;
        this.tvYwClear2 = tvYwClear2;
        // After this last assignment all 90 view fields plus rootView are set, and none can be
        // reassigned because all are final.
        this.tvZzClear = tvZzClear;
    }

    /**
     * Overrides ViewBinding.getRoot, which returns View, with the narrower ConstraintLayout return
     * type, so callers of this class get the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored reference without any lookup, so repeated calls yield the same object
        // that was passed to bind.
        return rootView;
    }

    /**
     * For callers that want a detached view tree, e.g. a root they will add somewhere themselves.
     */
    @NonNull
    public static FragmentEbookNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached. With no parent, the inflater has
        // no ViewGroup to build layout params from, and the root comes back without any.
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is used both to build the root's layout params and, if
     * attachToParent is true, as the view it is added to.
     */
    @NonNull
    public static FragmentEbookNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching. With true,
        // LayoutInflater.inflate returns the parent instead of the inflated root, and bind would
        // then search from the wrong view. The parent still supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_ebook_new, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, otherwise the
        // addView call throws a NullPointerException before any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is missing the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * Preconditions: rootView must be a ConstraintLayout, and each of the 90 ids must be found
     * below it with a view of the field's declared type. A missing id throws NullPointerException.
     * A found view of the wrong type, or a root that is not a ConstraintLayout, throws
     * ClassCastException. The method never returns null.
     */
    @NonNull
    public static FragmentEbookNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The block ends in a return, so the code after it is reached only through a break. That
        // keeps the error path in one place for all 90 lookups.
        missingId: {
            // id is set before each lookup, so at a break it holds the id that failed. Example: if
            // cl_1 is present but cl_2 is absent, id equals R.id.cl_2 when the second check
            // breaks.
            id = R.id.cl_1;
            // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup.
            // Otherwise it calls findViewById on each direct child in order and returns the first
            // match. The root's own id is therefore never matched, and with duplicate ids the
            // match under the earliest child wins.
            NestedScrollView cl1 = ViewBindings.findChildViewById(rootView, id);
            // A null here means the id was not found below the root; the break skips all remaining
            // lookups, so only this first missing id is reported even if later ones are absent
            // too.
            if (cl1 == null) {
                break missingId;
            }

            // The generic return type is inferred from this NestedScrollView variable, so Java
            // checks the found view's class at this assignment, not inside the library call.
            id = R.id.cl_2;
            NestedScrollView cl2 = ViewBindings.findChildViewById(rootView, id);
            if (cl2 == null) {
                break missingId;
            }

            // The five cl_2 lookups (df, eng, kx, math, yw) run in that order, so if several are
            // missing the error names the earliest in this sequence.
            id = R.id.cl_2_df;
            ConstraintLayout cl2Df = ViewBindings.findChildViewById(rootView, id);
            if (cl2Df == null) {
                break missingId;
            }

            id = R.id.cl_2_eng;
            ConstraintLayout cl2Eng = ViewBindings.findChildViewById(rootView, id);
            if (cl2Eng == null) {
                break missingId;
            }

            id = R.id.cl_2_kx;
            ConstraintLayout cl2Kx = ViewBindings.findChildViewById(rootView, id);
            if (cl2Kx == null) {
                break missingId;
            }

            id = R.id.cl_2_math;
            ConstraintLayout cl2Math = ViewBindings.findChildViewById(rootView, id);
            if (cl2Math == null) {
                break missingId;
            }

            id = R.id.cl_2_yw;
            ConstraintLayout cl2Yw = ViewBindings.findChildViewById(rootView, id);
            if (cl2Yw == null) {
                break missingId;
            }

            // A break at any point leaves all earlier variables unused; nothing is stored until
            // every lookup has passed.
            id = R.id.cl_btn1;
            ConstraintLayout clBtn1 = ViewBindings.findChildViewById(rootView, id);
            if (clBtn1 == null) {
                break missingId;
            }

            id = R.id.cl_btn2;
            ConstraintLayout clBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (clBtn2 == null) {
                break missingId;
            }

            id = R.id.cl_camera1;
            ConstraintLayout clCamera1 = ViewBindings.findChildViewById(rootView, id);
            if (clCamera1 == null) {
                break missingId;
            }

            id = R.id.cl_camera2;
            ConstraintLayout clCamera2 = ViewBindings.findChildViewById(rootView, id);
            if (clCamera2 == null) {
                break missingId;
            }

            // Looks up the id named constraintLayout; it is distinct from constraintLayout2 and
            // the eight suffixed constraintLayout ids that follow.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // The found view must be a LinearLayout here. A ConstraintLayout under this id would
            // be found and then throw a ClassCastException at this assignment, rather than the
            // missing-view error below.
            id = R.id.constraintLayout2;
            LinearLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            // The suffixed constraintLayout lookups run Dl, Eng, Hx, Ls, Sw, Wl, Yw, Zz; the
            // relativeLayout lookups later use the same suffix order.
            id = R.id.constraintLayout_dl;
            ConstraintLayout constraintLayoutDl = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutDl == null) {
                break missingId;
            }

            id = R.id.constraintLayout_eng;
            ConstraintLayout constraintLayoutEng = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutEng == null) {
                break missingId;
            }

            id = R.id.constraintLayout_hx;
            ConstraintLayout constraintLayoutHx = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutHx == null) {
                break missingId;
            }

            id = R.id.constraintLayout_ls;
            ConstraintLayout constraintLayoutLs = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutLs == null) {
                break missingId;
            }

            id = R.id.constraintLayout_sw;
            ConstraintLayout constraintLayoutSw = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutSw == null) {
                break missingId;
            }

            id = R.id.constraintLayout_wl;
            ConstraintLayout constraintLayoutWl = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutWl == null) {
                break missingId;
            }

            id = R.id.constraintLayout_yw;
            ConstraintLayout constraintLayoutYw = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutYw == null) {
                break missingId;
            }

            id = R.id.constraintLayout_zz;
            ConstraintLayout constraintLayoutZz = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutZz == null) {
                break missingId;
            }

            // The ImageView lookups start here; a view of another class found under any of these
            // ids fails at the assignment, not at the null check.
            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView21;
            ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
            if (imageView21 == null) {
                break missingId;
            }

            id = R.id.imageView22;
            ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
            if (imageView22 == null) {
                break missingId;
            }

            id = R.id.imageView23;
            ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
            if (imageView23 == null) {
                break missingId;
            }

            id = R.id.imageViewDf;
            ImageView imageViewDf = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDf == null) {
                break missingId;
            }

            // The id is iv_df while the field is ivDf; bind maps each snake_case id to its
            // camelCase field by hand, so renaming an id in the layout means changing both the id
            // reference here and the field.
            id = R.id.iv_df;
            ImageView ivDf = ViewBindings.findChildViewById(rootView, id);
            if (ivDf == null) {
                break missingId;
            }

            id = R.id.iv_history_df2;
            ImageView ivHistoryDf2 = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryDf2 == null) {
                break missingId;
            }

            id = R.id.iv_history_eng2;
            ImageView ivHistoryEng2 = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryEng2 == null) {
                break missingId;
            }

            id = R.id.iv_history_kx2;
            ImageView ivHistoryKx2 = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryKx2 == null) {
                break missingId;
            }

            id = R.id.iv_history_math2;
            ImageView ivHistoryMath2 = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryMath2 == null) {
                break missingId;
            }

            id = R.id.iv_history_yw2;
            ImageView ivHistoryYw2 = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryYw2 == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // Looks up ll_end, which must be a LinearLayout like linearLayout just above it.
            id = R.id.ll_end;
            LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
            if (llEnd == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            // Requires an ImageView under relativeLayout2_df; the four relativeLayout2 lookups
            // that follow carry the same ImageView requirement.
            id = R.id.relativeLayout2_df;
            ImageView relativeLayout2Df = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2Df == null) {
                break missingId;
            }

            id = R.id.relativeLayout2_eng;
            ImageView relativeLayout2Eng = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2Eng == null) {
                break missingId;
            }

            id = R.id.relativeLayout2_kx;
            ImageView relativeLayout2Kx = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2Kx == null) {
                break missingId;
            }

            id = R.id.relativeLayout2_math;
            ImageView relativeLayout2Math = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2Math == null) {
                break missingId;
            }

            id = R.id.relativeLayout2_yw;
            ImageView relativeLayout2Yw = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2Yw == null) {
                break missingId;
            }

            // From here through relativeLayout_zz each id must resolve to a RelativeLayout.
            id = R.id.relativeLayout_dl;
            RelativeLayout relativeLayoutDl = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutDl == null) {
                break missingId;
            }

            id = R.id.relativeLayout_eng;
            RelativeLayout relativeLayoutEng = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutEng == null) {
                break missingId;
            }

            id = R.id.relativeLayout_hx;
            RelativeLayout relativeLayoutHx = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutHx == null) {
                break missingId;
            }

            id = R.id.relativeLayout_ls;
            RelativeLayout relativeLayoutLs = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutLs == null) {
                break missingId;
            }

            id = R.id.relativeLayout_sw;
            RelativeLayout relativeLayoutSw = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutSw == null) {
                break missingId;
            }

            id = R.id.relativeLayout_wl;
            RelativeLayout relativeLayoutWl = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutWl == null) {
                break missingId;
            }

            id = R.id.relativeLayout_yw;
            RelativeLayout relativeLayoutYw = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutYw == null) {
                break missingId;
            }

            id = R.id.relativeLayout_zz;
            RelativeLayout relativeLayoutZz = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutZz == null) {
                break missingId;
            }

            // The TextView lookups start here and make up the rest of the sequence; a Button under
            // one of these ids would still pass, since Button extends TextView.
            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView41;
            TextView textView41 = ViewBindings.findChildViewById(rootView, id);
            if (textView41 == null) {
                break missingId;
            }

            id = R.id.textView42;
            TextView textView42 = ViewBindings.findChildViewById(rootView, id);
            if (textView42 == null) {
                break missingId;
            }

            id = R.id.textView43;
            TextView textView43 = ViewBindings.findChildViewById(rootView, id);
            if (textView43 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView51;
            TextView textView51 = ViewBindings.findChildViewById(rootView, id);
            if (textView51 == null) {
                break missingId;
            }

            id = R.id.textView52;
            TextView textView52 = ViewBindings.findChildViewById(rootView, id);
            if (textView52 == null) {
                break missingId;
            }

            id = R.id.textView53;
            TextView textView53 = ViewBindings.findChildViewById(rootView, id);
            if (textView53 == null) {
                break missingId;
            }

            id = R.id.textView54;
            TextView textView54 = ViewBindings.findChildViewById(rootView, id);
            if (textView54 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView61;
            TextView textView61 = ViewBindings.findChildViewById(rootView, id);
            if (textView61 == null) {
                break missingId;
            }

            id = R.id.textView62;
            TextView textView62 = ViewBindings.findChildViewById(rootView, id);
            if (textView62 == null) {
                break missingId;
            }

            id = R.id.textView63;
            TextView textView63 = ViewBindings.findChildViewById(rootView, id);
            if (textView63 == null) {
                break missingId;
            }

            // The tv_ ids are looked up in alphabetical order of their field names, not in the
            // order the views appear in the layout.
            id = R.id.tv_df_clear2;
            TextView tvDfClear2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDfClear2 == null) {
                break missingId;
            }

            id = R.id.tv_dl_clear;
            TextView tvDlClear = ViewBindings.findChildViewById(rootView, id);
            if (tvDlClear == null) {
                break missingId;
            }

            id = R.id.tv_eng_clear;
            TextView tvEngClear = ViewBindings.findChildViewById(rootView, id);
            if (tvEngClear == null) {
                break missingId;
            }

            id = R.id.tv_eng_clear2;
            TextView tvEngClear2 = ViewBindings.findChildViewById(rootView, id);
            if (tvEngClear2 == null) {
                break missingId;
            }

            id = R.id.tv_history_df2;
            TextView tvHistoryDf2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryDf2 == null) {
                break missingId;
            }

            id = R.id.tv_history_dl;
            TextView tvHistoryDl = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryDl == null) {
                break missingId;
            }

            id = R.id.tv_history_eng;
            TextView tvHistoryEng = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryEng == null) {
                break missingId;
            }

            id = R.id.tv_history_eng2;
            TextView tvHistoryEng2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryEng2 == null) {
                break missingId;
            }

            id = R.id.tv_history_hx;
            TextView tvHistoryHx = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryHx == null) {
                break missingId;
            }

            id = R.id.tv_history_kx2;
            TextView tvHistoryKx2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryKx2 == null) {
                break missingId;
            }

            id = R.id.tv_history_ls;
            TextView tvHistoryLs = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryLs == null) {
                break missingId;
            }

            id = R.id.tv_history_math2;
            TextView tvHistoryMath2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryMath2 == null) {
                break missingId;
            }

            id = R.id.tv_history_sw;
            TextView tvHistorySw = ViewBindings.findChildViewById(rootView, id);
            if (tvHistorySw == null) {
                break missingId;
            }

            id = R.id.tv_history_sx;
            TextView tvHistorySx = ViewBindings.findChildViewById(rootView, id);
            if (tvHistorySx == null) {
                break missingId;
            }

            id = R.id.tv_history_wl;
            TextView tvHistoryWl = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryWl == null) {
                break missingId;
            }

            id = R.id.tv_history_yw;
            TextView tvHistoryYw = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryYw == null) {
                break missingId;
            }

            id = R.id.tv_history_yw2;
            TextView tvHistoryYw2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryYw2 == null) {
                break missingId;
            }

            id = R.id.tv_history_zz;
            TextView tvHistoryZz = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryZz == null) {
                break missingId;
            }

            id = R.id.tv_hx_clear;
            TextView tvHxClear = ViewBindings.findChildViewById(rootView, id);
            if (tvHxClear == null) {
                break missingId;
            }

            id = R.id.tv_kx_clear2;
            TextView tvKxClear2 = ViewBindings.findChildViewById(rootView, id);
            if (tvKxClear2 == null) {
                break missingId;
            }

            id = R.id.tv_ls_clear;
            TextView tvLsClear = ViewBindings.findChildViewById(rootView, id);
            if (tvLsClear == null) {
                break missingId;
            }

            id = R.id.tv_math_clear2;
            TextView tvMathClear2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMathClear2 == null) {
                break missingId;
            }

            id = R.id.tv_sw_clear;
            TextView tvSwClear = ViewBindings.findChildViewById(rootView, id);
            if (tvSwClear == null) {
                break missingId;
            }

            id = R.id.tv_sx_clear;
            TextView tvSxClear = ViewBindings.findChildViewById(rootView, id);
            if (tvSxClear == null) {
                break missingId;
            }

            // The only tv lookup whose id is camelCase in the resource; a rename to snake_case
            // would need this reference changed to match.
            id = R.id.tvTobeCorrected;
            TextView tvTobeCorrected = ViewBindings.findChildViewById(rootView, id);
            if (tvTobeCorrected == null) {
                break missingId;
            }

            id = R.id.tv_wl_clear;
            TextView tvWlClear = ViewBindings.findChildViewById(rootView, id);
            if (tvWlClear == null) {
                break missingId;
            }

            id = R.id.tv_yw_clear;
            TextView tvYwClear = ViewBindings.findChildViewById(rootView, id);
            if (tvYwClear == null) {
                break missingId;
            }

            id = R.id.tv_yw_clear2;
            TextView tvYwClear2 = ViewBindings.findChildViewById(rootView, id);
            if (tvYwClear2 == null) {
                break missingId;
            }

            // This is the 90th and last lookup; passing its check means every local view variable
            // is non-null when the constructor call below runs.
            id = R.id.tv_zz_clear;
            TextView tvZzClear = ViewBindings.findChildViewById(rootView, id);
            if (tvZzClear == null) {
                break missingId;
            }

            // The cast can only fail here, after all lookups succeeded, if rootView is a ViewGroup
            // but not a ConstraintLayout. The argument order must mirror the constructor's
            // parameter list exactly.
            return new FragmentEbookNewBinding((ConstraintLayout) rootView, cl1, cl2, cl2Df,
                    cl2Eng, cl2Kx, cl2Math, cl2Yw, clBtn1, clBtn2, clCamera1, clCamera2,
                    constraintLayout, constraintLayout2, constraintLayoutDl, constraintLayoutEng,
                    constraintLayoutHx, constraintLayoutLs, constraintLayoutSw, constraintLayoutWl,
                    constraintLayoutYw, constraintLayoutZz, imageView2, imageView21, imageView22,
                    imageView23, imageViewDf, ivDf, ivHistoryDf2, ivHistoryEng2, ivHistoryKx2,
                    ivHistoryMath2, ivHistoryYw2, linearLayout, llEnd, relativeLayout,
                    relativeLayout2Df, relativeLayout2Eng, relativeLayout2Kx, relativeLayout2Math,
                    relativeLayout2Yw, relativeLayoutDl, relativeLayoutEng, relativeLayoutHx,
                    relativeLayoutLs, relativeLayoutSw, relativeLayoutWl, relativeLayoutYw,
                    relativeLayoutZz, textView4, textView41, textView42, textView43, textView5,
                    textView51, textView52, textView53, textView54, textView6, textView61, textView62,
                    textView63, tvDfClear2, tvDlClear, tvEngClear, tvEngClear2, tvHistoryDf2,
                    tvHistoryDl, tvHistoryEng, tvHistoryEng2, tvHistoryHx, tvHistoryKx2, tvHistoryLs,
                    tvHistoryMath2, tvHistorySw, tvHistorySx, tvHistoryWl, tvHistoryYw, tvHistoryYw2,
                    tvHistoryZz, tvHxClear, tvKxClear2, tvLsClear, tvMathClear2, tvSwClear,
                    tvSxClear, tvTobeCorrected, tvWlClear, tvYwClear, tvYwClear2, tvZzClear);
        }
        // Reached only through a break, with id holding the first failed lookup. getResourceName
        // gives a string of the form package:type/entry, e.g. one ending in id/cl_2 for the
        // earlier example, so the message names the id as written in the layout rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps bind's @NonNull return and the non-null
        // fields true for every binding that is handed out.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
