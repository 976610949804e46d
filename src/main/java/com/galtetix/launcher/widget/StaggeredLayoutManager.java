/*
 * Lays out every adapter item in one horizontal row and scrolls that row sideways, dropping each
 * odd-position item by half its own height to form a zigzag. onLayoutChildren attaches all items
 * at once and records totalWidth, which scrollHorizontallyBy uses to clamp offsets. Scrolling only
 * shifts the existing children and never adds or recycles views. The scroll offset is not stored;
 * getScrollX reads it back from the first child's left edge.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StaggeredLayoutManager extends RecyclerView.LayoutManager {
    private int totalWidth = 0;
    private int itemSpacing = 0;
    /**
     * Per-position bounds in the coordinates of the last layout pass, rebuilt on each layout and
     * not moved by later scrolling.
     */
    private final SparseArray<Rect> itemBounds = new SparseArray<>();

    public StaggeredLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }

        // Read before scrapping, because afterwards there are no children to derive the offset
        // from; starting at paddingLeft - scrollX keeps the row where the user left it.
        int scrollX = getScrollX();
        detachAndScrapAttachedViews(recycler);
        itemBounds.clear();

        int left = getPaddingLeft() - scrollX;
        int top = getPaddingTop();
        // Starts with both paddings and gains width plus spacing per item, so spacing after the
        // last item is counted too.
        totalWidth = getPaddingLeft() + getPaddingRight();

        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);

            int itemWidth = getDecoratedMeasuredWidth(view);
            int itemHeight = getDecoratedMeasuredHeight(view);

            int currentTop = top;
            // Odd positions sit lower by half their own height: a 100px-tall item at position 1
            // starts 50px below top.
            if (i % 2 != 0) {
                currentTop += itemHeight / 2;
            }

            int right = left + itemWidth;
            int bottom = currentTop + itemHeight;

            // 直接进行布局
            layoutDecorated(view, left, currentTop, right, bottom);

            // 存储item边界
            Rect itemRect = new Rect(left, currentTop, right, bottom);
            itemBounds.put(i, itemRect);

            left += itemWidth + itemSpacing;
            totalWidth += itemWidth + itemSpacing;
        }
        // A shorter list keeps no more of the old offset than it can scroll.
        int overScroll = scrollX - Math.max(0, totalWidth - getWidth());
        if (overScroll > 0) {
            offsetChildrenHorizontal(overScroll);
        }
    }

    /**
     * Decorated bounds of the attached children, keyed by adapter position; because
     * onLayoutChildren attaches every item, this includes items scrolled off-screen.
     */
    public SparseArray<Rect> getVisibleItemBounds() {
        SparseArray<Rect> visibleBounds = new SparseArray<>();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                int position = getPosition(child);
                Rect bounds = new Rect(
                        getDecoratedLeft(child),
                        getDecoratedTop(child),
                        getDecoratedRight(child),
                        getDecoratedBottom(child)
                );
                visibleBounds.put(position, bounds);
            }
        }
        return visibleBounds;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        // Zero or negative when the row fits, in which case nothing scrolls and 0 is reported as
        // consumed.
        int maxScroll = totalWidth - width;

        if (maxScroll <= 0) {
            return 0;
        }

        int scrollX = getScrollX();
        // Keeps the offset within 0 to maxScroll: with maxScroll 50, offset 40 and dx 20, dx
        // becomes 10, and the returned dx is the distance actually consumed.
        if (scrollX + dx < 0) {
            dx = -scrollX;
        } else if (scrollX + dx > maxScroll) {
            dx = maxScroll - scrollX;
        }

        if (dx != 0) {
            offsetChildrenHorizontal(-dx);
        }

        return dx;
    }

    /**
     * Offset is paddingLeft minus the first child's raw left, so paddingLeft 16 and left -24 give
     * 40; it returns 0 when there are no children.
     */
    private int getScrollX() {
        if (getChildCount() == 0) {
            return 0;
        }
        View firstChild = getChildAt(0);
        if (firstChild == null) {
            return getPaddingLeft();
        }
        return -firstChild.getLeft() + getPaddingLeft();
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public static class ItemPositionInfo {
        public int centerX;  // View中心点相对于RecyclerView的水平坐标
        public int centerY;  // View中心点的垂直坐标，另加 114 的偏移
        public Rect bounds; // View的完整边界信息
    }

    /**
     * 获取所有可见item的位置信息
     * @return SparseArray<ItemPositionInfo> key为adapter position
     */
    public SparseArray<ItemPositionInfo> getVisibleItemPositionInfo() {
        SparseArray<ItemPositionInfo> positionInfo = new SparseArray<>();

        // 遍历所有可见的child view
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                int adapterPosition = getPosition(child);

                // 获取view的边界
                int left = getDecoratedLeft(child);
                int top = getDecoratedTop(child);
                int right = getDecoratedRight(child);
                int bottom = getDecoratedBottom(child);

                // 创建并设置ItemPositionInfo
                ItemPositionInfo info = new ItemPositionInfo();
                info.bounds = new Rect(left, top, right, bottom);

                // 计算中心点坐标（centerY 额外偏移 114）
                info.centerX = left + (right - left) / 2;
                // Both centres are integer midpoints of the decorated bounds: left 10 and right
                // 111 give centerX 10 + 101 / 2 = 60.
                info.centerY = top + (bottom - top) / 2 + 114;

                positionInfo.put(adapterPosition, info);
            }
        }

        return positionInfo;
    }
}
