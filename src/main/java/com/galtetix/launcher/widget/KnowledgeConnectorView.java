/*
 * Draws dashed curves between items of a RecyclerView laid out by StaggeredLayoutManager, joining
 * each pair of consecutive adapter positions that are both visible. attachToRecyclerView must be
 * called first; until then, or under any other layout manager, nothing is drawn. Each scroll
 * invalidates the view. onDraw then takes the visible items' centre points from the layout
 * manager, sorts their positions and draws one cubic curve per adjacent pair. Each start position
 * gets a random bend once and keeps it in a cache, so curves hold their shape while scrolling.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.util.LogUtil;

import java.util.Arrays;
import java.util.Random;

public class KnowledgeConnectorView extends View {

    private RecyclerView recyclerView;
    private Paint paint;
    private Path path;
    private Random random;
    /**
     * Maps a start position to its bend amount; Integer.MIN_VALUE marks a missing entry.
     */
    private final SparseIntArray bendAmountCache = new SparseIntArray();
    private int marginStart = 0;
    /**
     * Reused between draws and reallocated only when the number of visible items changes.
     */
    private int[] sortedPositions;

    public KnowledgeConnectorView(Context context) {
        super(context);
        init();
    }

    public KnowledgeConnectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Width and dash lengths are raw pixels not scaled by density: 20 drawn, then 20 skipped.
        paint.setStrokeWidth(10); 
        paint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
        path = new Path();
        random = new Random();
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The margin shifts only the first connector's start point in onDraw.
     */
    public void attachToRecyclerView(RecyclerView recyclerView, int marginStart) {
        this.recyclerView = recyclerView;
        this.marginStart = marginStart;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                invalidate(); 
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof StaggeredLayoutManager)) return;
        StaggeredLayoutManager layoutManager = (StaggeredLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.getItemCount() < 2) return;
        SparseArray<StaggeredLayoutManager.ItemPositionInfo> visibleInfos = layoutManager.getVisibleItemPositionInfo();
        if (visibleInfos.size() < 2) return;

        if (sortedPositions == null || sortedPositions.length != visibleInfos.size()) {
            sortedPositions = new int[visibleInfos.size()];
        }
        for (int i = 0; i < visibleInfos.size() && i < sortedPositions.length; i++) {
            sortedPositions[i] = visibleInfos.keyAt(i);
        }
        // Sorting, rather than relying on SparseArray key order, lets array neighbours be checked
        // as consecutive positions.
        Arrays.sort(sortedPositions);
        
        for (int i = 0; i < sortedPositions.length - 1; i++) {
            int currentPos = sortedPositions[i];
            int nextPos = sortedPositions[i + 1];
            // A gap in the visible positions gets no connector.
            if (nextPos != currentPos + 1) continue;

            StaggeredLayoutManager.ItemPositionInfo startInfo = visibleInfos.get(currentPos);
            StaggeredLayoutManager.ItemPositionInfo endInfo = visibleInfos.get(nextPos);
            if (startInfo == null || endInfo == null) continue;

            int startX = startInfo.centerX;
            int startY = startInfo.centerY;
            // Applies only to the pair that starts at the lowest visible position.
            if(i == 0 && marginStart > 0) {
                startX = startX + marginStart;
            }


            int endX = endInfo.centerX;
            int endY = endInfo.centerY;

            // Coincident endpoints are skipped.
            if (startX == endX && startY == endY) continue;

            int bendDirection = getBendAmountForPosition(currentPos);

            // horizontal midpoint shifted by the bend; control points sit a quarter spacing on each side
            int midPointX = (startX + endX) / 2 - bendDirection;
            // Worked: start (100,200), end (300,260), bend 40 and spacing 80 give a midpoint x of
            // 160, control x values of 140 and 180, and control y values of 240 and 220.
            int controlPoint1X = midPointX - layoutManager.getItemSpacing() / 4;
            int controlPoint2X = midPointX + layoutManager.getItemSpacing() / 4;

            path.reset();
            path.moveTo(startX, startY);

            path.cubicTo(controlPoint1X, startY + bendDirection,
                    controlPoint2X, endY - bendDirection, endX, endY);

            canvas.drawPath(path, paint);

            LogUtil.d("Connector from (" + startX + "," + startY + ") to (" + endX + "," + endY + "), bend: " + bendDirection);
        }
    }
    

    /**
     * The bend is random in -60..89 and stored on first use, so a position keeps its curve across
     * redraws. Integer.MIN_VALUE is never produced, so it cannot clash with a stored bend.
     */
    private int getBendAmountForPosition(int position) {
        int bendDirection = bendAmountCache.get(position, Integer.MIN_VALUE);
        if (bendDirection == Integer.MIN_VALUE) {

            bendDirection = random.nextInt(150) - 60;
            bendAmountCache.put(position, bendDirection);
        }
        return bendDirection;
    }
}
