/*
 * Spreads the adapter's views over a unit sphere, lays them all out at the centre, and moves each
 * one to its projected spot with translation, scale and alpha, so turning needs no new layout.
 * setAdapter builds one Tag per child in child order, and onSizeChanged fixes the radius. rotate
 * changes the shared x/y/z coordinates and calls updateTags to restyle the views and re-sort
 * drawingOrder. A self-reposting run loop, started on attach, turns the sphere each frame unless a
 * drag is in progress; the touch handlers turn it directly and steer that loop's direction.
 */
package com.galtetix.launcher.widget.ballviewgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.galtetix.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Places the adapter's tags evenly on a sphere and turns the sphere: tags in front are drawn
 * larger, more opaque and above the ones behind. The sphere turns by itself (autoScrollMode) and
 * can be dragged (manualScroll).
 * Attributes: radiusPercent (sphere radius as a share of half the smaller side), scrollSpeed,
 * lightColor/darkColor (colour of the least/most popular tag), autoScrollMode (0 = off, else
 * turning at a constant speed), manualScroll, startAngleX/startAngleY (initial turn direction).
 */
public class TagCloudView extends ViewGroup implements Runnable {

    private static final int MODE_DISABLE = 0;
    private static final long FRAME_MS = 16;

    private float radiusPercent = 0.9f;
    private float scrollSpeed = 2f;
    private int lightColor = Color.WHITE;
    private int darkColor = Color.BLACK;
    private int autoScrollMode = 1;
    private boolean manualScroll = true;
    /** Degrees turned per frame about the x and the y axis. */
    private float angleX = 0.5f;
    private float angleY = 0.5f;

    private TagsAdapter adapter;
    private final List<Tag> tags = new ArrayList<>();
    private float radius;
    private int minPopularity;
    private int maxPopularity;

    /**
     * Pixels a finger must move from downX/downY before the cloud takes the gesture away from a
     * tag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    /**
     * run stops reposting itself once this is false.
     */
    private boolean attached;
    /** Child index for each drawing position, back of the sphere first. */
    private int[] drawingOrder = new int[0];

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Without this getChildDrawingOrder is never consulted, and tags in front would not draw
        // over those behind.
        setChildrenDrawingOrderEnabled(true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagCloudView);
            radiusPercent = a.getFloat(R.styleable.TagCloudView_radiusPercent, radiusPercent);
            scrollSpeed = a.getFloat(R.styleable.TagCloudView_scrollSpeed, scrollSpeed);
            lightColor = a.getColor(R.styleable.TagCloudView_lightColor, lightColor);
            darkColor = a.getColor(R.styleable.TagCloudView_darkColor, darkColor);
            autoScrollMode = a.getInteger(R.styleable.TagCloudView_autoScrollMode, autoScrollMode);
            manualScroll = a.getBoolean(R.styleable.TagCloudView_manualScroll, manualScroll);
            angleX = a.getFloat(R.styleable.TagCloudView_startAngleX, angleX);
            angleY = a.getFloat(R.styleable.TagCloudView_startAngleY, angleY);
            a.recycle();
        }
    }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        // Old views and tags are removed together so that tag index equals child index;
        // drawingOrder relies on that.
        removeAllViews();
        tags.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // The popularity bounds are gathered before any tag is built, because themeColor needs
        // both ends. With no items they stay at their extremes, but then no tag exists to use
        // them.
        minPopularity = Integer.MAX_VALUE;
        maxPopularity = Integer.MIN_VALUE;
        for (int i = 0; i < count; i++) {
            int popularity = adapter.getPopularity(i);
            minPopularity = Math.min(minPopularity, popularity);
            maxPopularity = Math.max(maxPopularity, popularity);
        }
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(getContext(), i, this);
            Tag tag = new Tag(view, adapter.getPopularity(i));
            // Even spread over the unit sphere (golden-angle spiral).
            double y = count == 1 ? 0 : 1 - 2.0 * (i + 0.5) / count;
            double r = Math.sqrt(1 - y * y);
            double theta = Math.PI * (3 - Math.sqrt(5)) * i;
            tag.x = (float) (Math.cos(theta) * r);
            tag.y = (float) y;
            tag.z = (float) (Math.sin(theta) * r);
            tags.add(tag);
            addView(view);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tags are measured at their natural size. The cloud takes the size its parent offers, or
        // the suggested minimum on an unconstrained side.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildren(spec, spec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = getSuggestedMinimumHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        // Example: 400 by 300 px with no padding and radiusPercent 0.9 gives radius 135, so a tag
        // at x = 1 sits 135 px right of centre. Before the first size change radius is 0 and all
        // tags sit on the centre.
        radius = Math.min(contentW, contentH) / 2f * radiusPercent;
    }

    /**
     * Every tag is laid out on the centre; updateTags moves it to its place on the sphere with a
     * translation, so turning needs no new layout pass.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float centerX = getPaddingLeft() + (r - l - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom()) / 2f;
        for (Tag tag : tags) {
            View view = tag.view;
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            int left = (int) (centerX - w / 2f);
            int top = (int) (centerY - h / 2f);
            view.layout(left, top, left + w, top + h);
        }
        updateTags();
    }

    /**
     * Children are drawn from the back of the sphere to the front.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // Between a change in child count and the next updateTags, the stored order would point at
        // the wrong children, so plain child order is used then.
        if (drawingOrder.length == childCount) {
            return drawingOrder[drawingPosition];
        }
        return drawingPosition;
    }

    /** Turns every tag by degX about the x axis and degY about the y axis. */
    private void rotate(float degX, float degY) {
        double ax = Math.toRadians(degX);
        double ay = Math.toRadians(degY);
        double sinX = Math.sin(ax), cosX = Math.cos(ax);
        double sinY = Math.sin(ay), cosY = Math.cos(ay);
        for (Tag tag : tags) {
            // Turns about the x axis first (mixing y and z), then about the y axis using the
            // already turned z1 (mixing x and z). Both are plain rotations, so each tag stays on
            // the unit sphere apart from float rounding.
            double y1 = tag.y * cosX - tag.z * sinX;
            double z1 = tag.y * sinX + tag.z * cosX;
            double x2 = tag.x * cosY + z1 * sinY;
            double z2 = -tag.x * sinY + z1 * cosY;
            tag.x = (float) x2;
            tag.y = (float) y1;
            tag.z = (float) z2;
        }
        updateTags();
    }

    /**
     * Position and depth give each tag its offset from the centre, its scale and alpha;
     * popularity gives its theme colour. The drawing order is sorted back to front.
     */
    private void updateTags() {
        List<Tag> sorted = new ArrayList<>(tags);
        // Ascending z puts the farthest tag at drawingOrder[0], so the frontmost tag is drawn
        // last, on top.
        Collections.sort(sorted, (a, b) -> Float.compare(a.z, b.z));
        drawingOrder = new int[sorted.size()];
        for (int i = 0; i < sorted.size(); i++) {
            drawingOrder[i] = tags.indexOf(sorted.get(i));
        }
        for (Tag tag : tags) {
            tag.view.setTranslationX(tag.x * radius);
            tag.view.setTranslationY(tag.y * radius);
            // z runs from -1 (back) to 1 (front).
            float depth = (tag.z + 1f) / 2f;
            // Example: a tag at z 0 has depth 0.5, scale 0.75 and alpha 0.65. At z 1 it is full
            // size and opaque; at z -1 it is half size with alpha 0.3.
            float scale = 0.5f + 0.5f * depth;
            float alpha = 0.3f + 0.7f * depth;
            tag.view.setScaleX(scale);
            tag.view.setScaleY(scale);
            tag.view.setAlpha(alpha);
            if (adapter != null) {
                adapter.onThemeColorChanged(tag.view, themeColor(tag.popularity), alpha);
            }
        }
        invalidate();
    }

    private int themeColor(int popularity) {
        // ratio 0 gives lightColor and 1 gives darkColor; if every popularity is equal, all tags
        // get lightColor. Example with white to black and popularity 5 in 0..10: ratio 0.5, and
        // each channel is 255 - 127.5, truncated to 127.
        float ratio = maxPopularity > minPopularity
                ? (popularity - minPopularity) / (float) (maxPopularity - minPopularity) : 0f;
        int r = (int) (Color.red(lightColor) + (Color.red(darkColor) - Color.red(lightColor)) * ratio);
        int g = (int) (Color.green(lightColor) + (Color.green(darkColor) - Color.green(lightColor)) * ratio);
        int b = (int) (Color.blue(lightColor) + (Color.blue(darkColor) - Color.blue(lightColor)) * ratio);
        return Color.rgb(r, g, b);
    }

    @Override
    public void run() {
        if (!attached) {
            return;
        }
        if (autoScrollMode != MODE_DISABLE && !dragging && !tags.isEmpty()) {
            // With the defaults (angles 0.5, scrollSpeed 2), each frame turns 0.5 degrees about
            // each axis. Frames keep being posted during a drag, so the auto turn resumes by
            // itself afterwards.
            rotate(angleX * scrollSpeed / 2f, angleY * scrollSpeed / 2f);
        }
        postDelayed(this, FRAME_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Clears any pending run first so only one loop posts itself.
        removeCallbacks(this);
        post(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!manualScroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on a tag goes to the tag, so the start point must be recorded here,
                // where this view still sees it.
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the slop the gesture is taken from the tag, and further moves arrive in
                // onTouchEvent. dragging also pauses the auto turn in run.
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!manualScroll) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming a down on empty space keeps the following moves coming here.
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                lastX = ev.getX();
                lastY = ev.getY();
                if (radius > 0 && (dx != 0 || dy != 0)) {
                    dragging = true;
                    // A drag of one radius turns the sphere by about 57 degrees.
                    float degX = (float) Math.toDegrees(-dy / radius);
                    float degY = (float) Math.toDegrees(dx / radius);
                    rotate(degX, degY);
                    // The sphere keeps turning in the last dragged direction.
                    float length = (float) Math.hypot(degX, degY);
                    if (length > 0) {
                        float step = (float) Math.hypot(angleX, angleY);
                        // The drag sets only the direction, and the old step length keeps the
                        // speed. Example: angles 0.5/0.5 (step about 0.707) and a drag straight to
                        // the right give angleX 0 and angleY about 0.707.
                        angleX = degX / length * step;
                        angleY = degY / length * step;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * Holds a view, its fixed popularity and its current point on the unit sphere, which rotate
     * updates in place.
     */
    private static class Tag {
        final View view;
        final int popularity;
        float x;
        float y;
        float z;

        Tag(View view, int popularity) {
            this.view = view;
            this.popularity = popularity;
        }
    }
}
