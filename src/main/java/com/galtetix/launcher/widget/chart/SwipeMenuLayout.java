/*
 * Slides its content sideways through scrollX to uncover menu views laid out beyond the content's
 * edge. onMeasure fixes menuWidth, which bounds scrolling in clamp and drives the open/close
 * decision. The touch handlers follow a drag and, on release, animate to open or closed through
 * animateTo. setExpanded keeps the expanded flag, the listener and the class-wide openMenu in
 * step; openMenu is how one row closes another in ios mode. Per-gesture flags are reset on each
 * down and cleared on up or cancel.
 */
package com.galtetix.launcher.widget.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.galtetix.launcher.R;

/**
 * Row with a hidden side menu: the first child is the content, the other children form the menu,
 * which a horizontal swipe reveals (from the right with leftSwipe, else from the left).
 * Attributes: swipeEnable (swiping allowed), leftSwipe (menu on the right, opened by a swipe to
 * the left), ios (only one menu open at a time: touching another row closes the open one first,
 * and tapping the content of an open row closes it).
 */
public class SwipeMenuLayout extends ViewGroup {

    /** The row whose menu is open, for the one-open-menu rule of ios mode. */
    private static SwipeMenuLayout openMenu;

    private boolean ios = true;
    private boolean leftSwipe = true;
    private boolean swipeEnable = true;

    private int menuWidth;
    private final int touchSlop;
    private final int minFlingVelocity;
    /**
     * Obtained on the first touch event of a gesture and recycled when the gesture ends.
     */
    private VelocityTracker velocityTracker;
    /**
     * Non-null only while a slide runs; its end listener clears it.
     */
    private ValueAnimator animator;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /**
     * tapToClose: the down hit the content of an open row, so lifting the finger closes it.
     * blocked: the down only closed another row, so the rest of the gesture is swallowed.
     */
    private boolean tapToClose;
    private boolean blocked;
    private boolean expanded;
    private OnExpandListener expandListener;

    public interface OnExpandListener {
        void onExpand(boolean isExpand);
    }

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout);
            ios = a.getBoolean(R.styleable.SwipeMenuLayout_ios, ios);
            leftSwipe = a.getBoolean(R.styleable.SwipeMenuLayout_leftSwipe, leftSwipe);
            swipeEnable = a.getBoolean(R.styleable.SwipeMenuLayout_swipeEnable, swipeEnable);
            a.recycle();
        }
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    /**
     * Told true when the menu opens and false when it closes.
     */
    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Closes the menu at once, without the animation (for a row whose content is about to change).
     */
    public void quickClose() {
        // Cancelling first keeps a running slide from scrolling the row away again after the jump.
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
        setExpanded(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int height = 0;
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only the first visible child sets the row's natural size; menu views never affect
            // the row's width or height.
            if (content == null) {
                content = child;
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentWidth = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int measuredHeight = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // This can drop below zero when the padding exceeds the resolved height; the max(0, ...)
        // below keeps the spec valid.
        int innerHeight = measuredHeight - getPaddingTop() - getPaddingBottom();
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidthSpec;
            if (child == content) {
                // The content is remeasured to exactly the inner width. Each menu child is
                // measured to its own layout width against the row's spec, and menuWidth is the
                // sum of those widths.
                childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            }
            // Content and menu fill the row's height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight), MeasureSpec.EXACTLY));
            if (child != content) {
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int contentLeft = getPaddingLeft();
        int menuLeft = 0;
        int menuRight = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (first) {
                // The content fills the visible row at scroll 0. With leftSwipe the menu children
                // follow it rightward, past the right edge, in child order. Otherwise they stack
                // leftward from the content's left edge, first menu child nearest the content.
                // Either way they stay hidden until the row scrolls.
                child.layout(contentLeft, top, contentLeft + w, top + h);
                menuLeft = contentLeft + w;
                menuRight = contentLeft;
                first = false;
            } else if (leftSwipe) {
                child.layout(menuLeft, top, menuLeft + w, top + h);
                menuLeft += w;
            } else {
                child.layout(menuRight - w, top, menuRight, top + h);
                menuRight -= w;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                tapToClose = false;
                blocked = false;
                // Cancelling lets a finger catch a row in mid-slide.
                if (animator != null) {
                    animator.cancel();
                }
                if (ios && openMenu != null && openMenu != this) {
                    // Another row's menu is open: this touch only closes it.
                    openMenu.smoothClose();
                    blocked = true;
                    return true;
                }
                // Taps on the uncovered menu are not intercepted, so menu buttons still get their
                // clicks; only the content of an open row is taken for closing.
                if (expanded && isOnContent(ev.getX())) {
                    tapToClose = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Vertical moves are left to the children and any scrolling parent.
                if (isHorizontalDrag(ev)) {
                    startDrag();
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
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down that reaches here was wanted by no child. Its start is recorded unless
                // intercept already set the gesture up to block or to close.
                if (!blocked && !tapToClose) {
                    downX = lastX = ev.getX();
                    downY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (blocked) {
                    return true;
                }
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag();
                }
                if (dragging) {
                    // Finger motion is inverted into scroll. Example: moving from lastX 300 to 280
                    // raises scrollX from 0 to 20, sliding the content left; clamp keeps the
                    // result in the menu's range.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(clamp(target), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    boolean open;
                    // Velocity is in pixels per second and negative for a leftward fling. A fast
                    // fling decides by direction alone. Otherwise the row opens once dragged past
                    // 30% of the menu: with menuWidth 200, scrollX 70 opens it and 50 closes it.
                    if (Math.abs(velocity) > minFlingVelocity) {
                        open = leftSwipe ? velocity < 0 : velocity > 0;
                    } else {
                        open = Math.abs(getScrollX()) > menuWidth * 0.3f;
                    }
                    if (open) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                } else if (tapToClose && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    smoothClose();
                }
                dragging = false;
                tapToClose = false;
                blocked = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // No drag starts without a menu (menuWidth 0), while blocked, or for a move that is not
        // both past the slop and more horizontal than vertical.
        return swipeEnable && !blocked && menuWidth > 0 && dx > touchSlop && dx > dy;
    }

    private void startDrag() {
        dragging = true;
        if (getParent() != null) {
            // Keeps a scrolling parent, such as a list, from taking the rest of the gesture once
            // the row slides.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ios && openMenu != null && openMenu != this) {
            openMenu.smoothClose();
        }
    }

    private boolean isOnContent(float x) {
        // x is in the row's own coordinates. An open menu covers the last menuWidth pixels with
        // leftSwipe, or the first ones otherwise; the rest is content.
        return leftSwipe ? x < getWidth() - menuWidth : x > menuWidth;
    }

    private int clamp(int scrollX) {
        // Example with menuWidth 200: with leftSwipe scrollX stays in 0..200, so 250 becomes 200
        // and -30 becomes 0. Without leftSwipe the range is -200..0.
        return leftSwipe ? Math.max(0, Math.min(scrollX, menuWidth)) : Math.min(0, Math.max(scrollX, -menuWidth));
    }

    private void smoothExpand() {
        animateTo(leftSwipe ? menuWidth : -menuWidth);
        // The state changes at once, not when the slide ends, so a touch during the slide already
        // sees it.
        setExpanded(true);
    }

    private void smoothClose() {
        animateTo(0);
        setExpanded(false);
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
            }
        });
        animator.start();
    }

    private void setExpanded(boolean expand) {
        if (expand) {
            // Opening always claims openMenu, and closing releases it only if this row holds it,
            // so another row's open menu is never forgotten. The listener hears only real changes.
            openMenu = this;
        } else if (openMenu == this) {
            openMenu = null;
        }
        if (expanded != expand) {
            expanded = expand;
            if (expandListener != null) {
                expandListener.onExpand(expand);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the class-wide reference, so a row leaving the window is neither kept reachable
        // nor asked to close by other rows.
        if (openMenu == this) {
            openMenu = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
