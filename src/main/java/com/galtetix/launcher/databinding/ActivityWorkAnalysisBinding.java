/*
 * Wraps the activity_work_analysis layout in one object whose public final fields hold each named
 * view, including a WebView and the app's CorrectParsingPaperOverlayView and ZoomImageView. Both
 * inflate methods inflate the layout and pass the root to bind. bind finds each id below the root,
 * in alphabetical order of id names, casts it to its field type and hands the views to the private
 * constructor. On the first absent id, bind throws a NullPointerException naming that id's
 * resource, so no binding with an empty field is returned.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.CorrectParsingPaperOverlayView;
import com.galtetix.launcher.widget.ZoomImageView;

/**
 * 作业解析页面布局。
 */
public final class ActivityWorkAnalysisBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final BLView bgView;
    @NonNull
    public final ImageView ivAddWrongBook;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llChange;
    @NonNull
    public final LinearLayout llPageIndicator;
    @NonNull
    public final LinearLayout llWebView;
    /**
     * Typed as the app's own overlay widget, so bind's cast succeeds only if the layout declares
     * that class, or a subclass, at parsingPaperOverlay.
     */
    @NonNull
    public final CorrectParsingPaperOverlayView parsingPaperOverlay;
    @NonNull
    public final RecyclerView rvSteps;
    @NonNull
    public final BLConstraintLayout svAnalysisPanel;
    @NonNull
    public final NestedScrollView svHomework;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final TextView tvIdentifyTitle;
    @NonNull
    public final TextView tvSwapQuestion;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ZoomImageView zoomHomework;
    @NonNull
    public final BLView zoomImageOverlay;
    @NonNull
    public final FrameLayout zoomImageOverlayHost;

    private ActivityWorkAnalysisBinding(@NonNull ConstraintLayout rootView, @NonNull BLView bgView,
            @NonNull ImageView ivAddWrongBook, @NonNull ImageView ivBack,
            @NonNull LinearLayout llChange, @NonNull LinearLayout llPageIndicator,
            @NonNull LinearLayout llWebView, @NonNull CorrectParsingPaperOverlayView parsingPaperOverlay,
            @NonNull RecyclerView rvSteps, @NonNull BLConstraintLayout svAnalysisPanel,
            @NonNull NestedScrollView svHomework, @NonNull ConstraintLayout toolbar,
            @NonNull TextView tvIdentifyTitle, @NonNull TextView tvSwapQuestion,
            @NonNull TextView tvTitle, @NonNull WebView webView,
            @NonNull ZoomImageView zoomHomework, @NonNull BLView zoomImageOverlay,
            @NonNull FrameLayout zoomImageOverlayHost) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.ivAddWrongBook = ivAddWrongBook;
        this.ivBack = ivBack;
        this.llChange = llChange;
        this.llPageIndicator = llPageIndicator;
        this.llWebView = llWebView;
        this.parsingPaperOverlay = parsingPaperOverlay;
        this.rvSteps = rvSteps;
        this.svAnalysisPanel = svAnalysisPanel;
        this.svHomework = svHomework;
        this.toolbar = toolbar;
        this.tvIdentifyTitle = tvIdentifyTitle;
        this.tvSwapQuestion = tvSwapQuestion;
        this.tvTitle = tvTitle;
        this.webView = webView;
        this.zoomHomework = zoomHomework;
        this.zoomImageOverlay = zoomImageOverlay;
        this.zoomImageOverlayHost = zoomImageOverlayHost;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWorkAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root unattached, and its layout_ attributes are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWorkAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the root is added to parent by hand when asked, so
        // bind gets the layout's root and not the parent. When attachToParent is true, parent must
        // be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_work_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWorkAnalysisBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up. After a break out of the labeled block it names the view
        // that was not found, and the error path reads it.
        int id;
        missingId:
        {
            id = R.id.bgView;
            // A view present under this id but of another class throws ClassCastException at this
            // cast instead of the missing-view error; the same holds for every cast lookup below.
            BLView bgView = (BLView) ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.ivAddWrongBook;
            ImageView ivAddWrongBook = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAddWrongBook == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llChange;
            LinearLayout llChange = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llChange == null) {
                break missingId;
            }

            id = R.id.llPageIndicator;
            LinearLayout llPageIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPageIndicator == null) {
                break missingId;
            }

            id = R.id.llWebView;
            LinearLayout llWebView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llWebView == null) {
                break missingId;
            }

            id = R.id.parsingPaperOverlay;
            // Lookups run in alphabetical id order, so when several ids are absent, the one
            // reported is the first of them in that order.
            CorrectParsingPaperOverlayView parsingPaperOverlay = (CorrectParsingPaperOverlayView) ViewBindings.findChildViewById(rootView, id);
            if (parsingPaperOverlay == null) {
                break missingId;
            }

            id = R.id.rvSteps;
            RecyclerView rvSteps = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSteps == null) {
                break missingId;
            }

            id = R.id.svAnalysisPanel;
            BLConstraintLayout svAnalysisPanel = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (svAnalysisPanel == null) {
                break missingId;
            }

            id = R.id.svHomework;
            NestedScrollView svHomework = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (svHomework == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvIdentifyTitle;
            TextView tvIdentifyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIdentifyTitle == null) {
                break missingId;
            }

            id = R.id.tvSwapQuestion;
            TextView tvSwapQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSwapQuestion == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.zoomHomework;
            ZoomImageView zoomHomework = (ZoomImageView) ViewBindings.findChildViewById(rootView, id);
            if (zoomHomework == null) {
                break missingId;
            }

            id = R.id.zoomImageOverlay;
            BLView zoomImageOverlay = (BLView) ViewBindings.findChildViewById(rootView, id);
            if (zoomImageOverlay == null) {
                break missingId;
            }

            id = R.id.zoomImageOverlayHost;
            FrameLayout zoomImageOverlayHost = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (zoomImageOverlayHost == null) {
                break missingId;
            }

            // Reached only when all 18 lookups returned a view. rootView is cast to
            // ConstraintLayout only here, so a root of another class fails with ClassCastException
            // after the children were found.
            return new ActivityWorkAnalysisBinding((ConstraintLayout) rootView, bgView, ivAddWrongBook,
                    ivBack, llChange, llPageIndicator, llWebView, parsingPaperOverlay, rvSteps,
                    svAnalysisPanel, svHomework, toolbar, tvIdentifyTitle, tvSwapQuestion, tvTitle,
                    webView, zoomHomework, zoomImageOverlay, zoomImageOverlayHost);
        }
        // getResourceName gives the full package:type/entry name for id. For example, if bgView,
        // ivAddWrongBook and ivBack were found but llChange was not, id still holds R.id.llChange
        // and the message ends with <package>:id/llChange.
        String missingId = rootView.getResources().getResourceName(id);
        // Only that first missing id is reported; the lookups after it never ran.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
