/*
 * Places knowledge-point views, inflated from item_ball, as children of a large FrameLayout in a
 * snaking pattern of three-by-three blocks, then draws arrowed lines between them according to
 * each node's link indices. setNodes replaces every child, sets each status icon from level and
 * status3, positions the child with getNodePosition and records the overall extent that onMeasure
 * reports. dispatchDraw draws the children first, then for each node uses getLinePosition to pick
 * edge anchors on source and target before drawing a line and an arrowhead. pointList and
 * nodeViews stay index-aligned, and each view's tag holds the index that is handed to the click
 * listener.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.PointListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 思维导图布局，支持自定义节点摆放与连线
 */
public class MindMapLayout1 extends FrameLayout {
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> nodeViews = new ArrayList<>();
    private List<PointListBean.DataBean> pointList = new ArrayList<>();
    /**
     * Default size that onMeasure reports before setNodes computes an extent. The same values
     * bound the position clamps, and canvasHeight is split into three equal row bands.
     */
    private int canvasWidth = 10000;
    private int canvasHeight = 600;
    /**
     * Set on the last node in setNodes; while either value is zero, onMeasure falls back to the
     * canvas size.
     */
    private float totalWidth = 0;
    private float totalHeight = 0;
    private int margin_top_first = ConvertUtils.dp2px(80);
    private int margin_left_first = ConvertUtils.dp2px(120);
    /**
     * Layouts of 7 to 9 nodes (above 6 but below this value) get an extra horizontal shift in
     * getNodePosition.
     */
    private int minCount = 10;
    /**
     * Horizontal step between columns; each block of nine spans three steps.
     */
    private int x_space = ConvertUtils.dp2px(180);
    /**
     * Upper bound for the vertical random jitter in getNodePosition.
     */
    private int randomCount = ConvertUtils.dp2px(25);
    /**
     * Room kept for a node inside its row band when y is capped.
     */
    private int itemHeight = ConvertUtils.dp2px(20);

    public List<PointListBean.DataBean> getPointList() {
        return pointList;
    }


    /**
     * setNodes overwrites this value on its last node, and onMeasure ignores it while totalWidth
     * is zero.
     */
    public void setTotalHeight(float totalHeight) {
        this.totalHeight = totalHeight;
    }

    /**
     * Changes row spacing and clamping only for positions computed afterwards, so it must be
     * called before setNodes to take effect.
     */
    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public void setMargin_left_first(int margin_left_first) {
        this.margin_left_first = margin_left_first;
    }

    public void setMargin_top_first(int margin_top_first) {
        this.margin_top_first = margin_top_first;
    }

    public MindMapLayout1(Context context) {
        super(context);
        init();
    }

    public MindMapLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setColor(Color.parseColor("#666975"));
        linePaint.setStrokeWidth(2f);
    }

    /**
     * 设置节点数据，初始化位置
     */
    public void setNodes(List<PointListBean.DataBean> nodes) {

        if (pointList == null && nodes.isEmpty()) {
            return;
        }
        removeAllViews();
        nodeViews.clear();
        // The list must be assigned before the loop because getNodePosition reads pointList.size()
        // to choose its count-based shift.
        pointList = nodes;
        float maxX = 0;
        float maxY = 0;
        for (int i = 0; i < nodes.size(); i++) {
            PointListBean.DataBean node = nodes.get(i);

            Point position;
            final View pointView = LayoutInflater.from(getContext()).inflate(R.layout.item_ball, this, false);
            // The index stored here is read back by the click listener to find the matching data
            // item.
            pointView.setTag(i);
            TextView tv_name = pointView.findViewById(R.id.tv_name);
            ImageView iv_status = pointView.findViewById(R.id.iv_status);
            tv_name.setText(node.getName());
            // An icon is set only when both values are present; for a level outside 1 to 4 the
            // layout's default image stays. status3 equal to 1 picks the higher-numbered drawable
            // for that level.
            if (node.getLevel() != null && node.getStatus3() != null) {
                switch (node.getLevel()) {
                    case 1:
                        if (node.getStatus3() == 1) {
                            iv_status.setImageResource(R.drawable.ic_knowledge_min_position1);
                        } else {
                            iv_status.setImageResource(R.drawable.ic_knowledge_min_position0);
                        }
                        break;
                    case 2:
                        if (node.getStatus3() == 1) {
                            iv_status.setImageResource(R.drawable.ic_knowledge_min_position2);
                        } else {
                            iv_status.setImageResource(R.drawable.ic_knowledge_min_position1);
                        }
                        break;
                    case 3:
                        if (node.getStatus3() == 1) {
                            iv_status.setImageResource(R.drawable.ic_knowledge_min_position3);
                        } else {
                            iv_status.setImageResource(R.drawable.ic_knowledge_min_position0);
                        }
                        break;
                    case 4:
                        if (node.getStatus3() == 1) {
                            iv_status.setImageResource(R.drawable.ic_knowledge_min_position4);
                        } else {
                            iv_status.setImageResource(R.drawable.ic_knowledge_min_position3);
                        }
                        break;
                }
            }
            // The view has just been inflated and not yet measured, so getNodePosition sees a
            // width and height of 0 for it.
            position = getNodePosition(i, pointView);
            pointView.setX(position.x);
            pointView.setY(position.y);

            addView(pointView);
            nodeViews.add(pointView);
            // 布局完成后，防止节点超出控件底部
            pointView.post(new Runnable() {
                @Override
                public void run() {
                    if (position.y + pointView.getHeight() > MindMapLayout1.this.getHeight()) {
                        pointView.setY(MindMapLayout1.this.getHeight() - pointView.getHeight());
                    }
                }
            });

            // The extent uses positions as set here, before the posted bottom adjustment.
            if (maxX < pointView.getX()) {
                maxX = pointView.getX();
            }
            if (maxY < pointView.getY()) {
                maxY = pointView.getY();
            }
            // The extra 350 and 150 pixels leave room past the farthest node origin for its own
            // size. With an empty list the loop never runs, so the previous totals remain.
            if (i == nodes.size() - 1) {
                totalWidth = maxX + 350;
                totalHeight = maxY + 150;
            }

            pointView.setOnClickListener(v -> {
                int index = (int) pointView.getTag();
                // The lookup happens at click time against the current pointList.
                PointListBean.DataBean data = pointList.get(index);
                if (onPointClickListener != null) {
                    onPointClickListener.onClick(index, data);
                }

            });
        }

        // Requests a redraw so dispatchDraw renders the lines for the new node set.
        invalidate();
    }

    public interface OnPointClickListener {

        void onClick(int index, PointListBean.DataBean data);

    }

    private OnPointClickListener onPointClickListener;

    /**
     * 获得节点在控件中的坐标位置
     *
     * @param index 节点索引
     * @param node  节点视图
     * @return 坐标位置
     */
    private Point getNodePosition(int index, View node) {
        // Example: index 4 gives block 0, sub 4, row 1, column 1, and because row 1 is odd the
        // column becomes 2-1=1. Index 5 gives column 2 reversed to 0, so the middle row of each
        // block runs right to left.
        int blockIndex = index / 9;
        int blockSubIndex = index % 9;
        int rowInBlock = blockSubIndex / 3;
        int columnInBlock = blockSubIndex % 3;
        if (rowInBlock % 2 == 1) {
            columnInBlock = 2 - columnInBlock;
        }

        // Odd blocks flip their rows, so they start at the bottom band and climb. For example,
        // index 9 sits in block 1 at row 2, column 0.
        if (blockIndex % 2 == 1) {
            rowInBlock = 2 - rowInBlock;
        }

        // Example for index 9: x is margin_left_first plus 3 column steps, and y is
        // margin_top_first plus two thirds of canvasHeight.
        int x = margin_left_first + (columnInBlock + blockIndex * 3) * x_space;
        int y = margin_top_first + canvasHeight / 3 * rowInBlock;


        // 添加随机偏移，避免节点重叠
        Random random = new Random();
        // x moves between -50 and 49 px, and y between -50 and randomCount-51 px. A new Random is
        // created on every call, so positions change each time setNodes runs.
        x += random.nextInt(100) - 50; // -50 到 50 的随机偏移
        y += random.nextInt(randomCount) - 50;

        // 确保节点在可视范围内
        int nodeWidth = node.getWidth();
        int nodeHeight = node.getHeight();
        // Keeps the node inside the canvas in each axis, first at the zero edge and then at the
        // far edge.
        x = Math.max(0, x);
        x = x + nodeWidth > canvasWidth
                ? canvasWidth - nodeWidth
                : x;
        y = Math.max(0, y);
        y = y + nodeHeight > canvasHeight
                ? canvasHeight - nodeHeight
                : y;
        // Keeps the node's item height within its own row band. For example, with canvasHeight 600
        // and row 0, y is capped at 200 minus itemHeight.
        if (y + itemHeight > canvasHeight / 3 * (rowInBlock + 1)) {
            y = canvasHeight / 3 * (rowInBlock + 1) - itemHeight;
        }

        // Shifts by node count: 1 node moves 200dp right and 100dp down; 2 nodes move 100dp and
        // 100dp; 3 nodes move 50dp and 100dp; 4 to 6 move 50dp and 60dp; 7 to 9 move only 50dp
        // right; 10 or more are not shifted.
        if (pointList.size() == 1) {
            x += ConvertUtils.dp2px(200);
            y += ConvertUtils.dp2px(100);
        } else if (pointList.size() <= 3) {
            x += ConvertUtils.dp2px(pointList.size() == 2 ? 100 : 50);
            y += ConvertUtils.dp2px(100);
        } else if (pointList.size() > 6) {
            if (pointList.size() < minCount) {
                x += ConvertUtils.dp2px(50);
            }
        } else {
            x += ConvertUtils.dp2px(50);
            y += ConvertUtils.dp2px(60);
        }

        return new Point(x, y);
    }

    /**
     * Returns the point on a node's edge where a line leaves it (isSrc) or arrives at it.
     * Direction comes from the same block math as getNodePosition, and index%3 equals
     * blockSubIndex%3 because blocks hold nine nodes.
     */
    private Point getLinePosition(int index, View node, boolean isSrc) {
        int blockIndex = index / 9;
        int blockSubIndex = index % 9;
        int rowInBlock = blockSubIndex / 3;
        boolean rightToLeft = rowInBlock % 2 == 1;

        boolean bottomUp = blockIndex % 2 == 1;

        float x = node.getX();
        float y = node.getY();
        // Right-to-left rows (subs 3 to 5). Sources leave from the left-middle, except sub 5,
        // which leaves from bottom-center, or top-center in a climbing block. Targets arrive at
        // the right-middle, except sub 3, which arrives at top-center, or bottom-center in a
        // climbing block.
        if (rightToLeft) {
            if (isSrc) {
                if (index % 3 != 2) {
                    y += node.getHeight() / 2f;
                } else {
                    x += node.getWidth() / 2f;
                    if (!bottomUp) {
                        y += node.getHeight();
                    }
                }
            } else {
                if (index % 3 != 0) {
                    x += node.getWidth();
                    y += node.getHeight() / 2f;
                } else {
                    x += node.getWidth() / 2f;
                    if (bottomUp) {
                        y += node.getHeight();
                    }
                }
            }

        } else {
            // Left-to-right rows. Sources leave from the right-middle, except sub 2, which leaves
            // from the bottom or top center to reach the row below or above. Sub 8 keeps the
            // right-middle because the next block lies to the right. Targets arrive at the
            // left-middle, except sub 6, which is entered vertically.
            if (isSrc) {
                if (index % 3 != 2 || blockSubIndex == 8) {
                    x += node.getWidth();
                    y += node.getHeight() / 2f;
                } else {
                    x += node.getWidth() / 2f;
                    if (!bottomUp) {
                        y += node.getHeight();
                    }
                }
            } else {
                if (blockSubIndex != 6) {
                    y += node.getHeight() / 2f;
                } else {
                    x += node.getWidth() / 2;
                    if (bottomUp) {
                        y += node.getHeight();
                    }
                }
            }
        }
        return new Point((int) x, (int) y);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 绘制所有连线
        for (int i = 0; i < pointList.size(); i++) {
            PointListBean.DataBean node = pointList.get(i);
            View srcNodeView = nodeViews.get(i);

            // 确认源点坐标
            Point linePointSrc = getLinePosition(i, srcNodeView, true);
            float startX = linePointSrc.x;
            float startY = linePointSrc.y;

            List<Integer> links = node.getLinks();

            for (Integer trgIndex : links) {
                // Link indices outside the current node list are skipped rather than drawn.
                if (trgIndex < 0 || trgIndex >= nodeViews.size()) continue;

                View trgNodeView = nodeViews.get(trgIndex);
                // 确认目标点坐标
                Point p = getLinePosition(trgIndex, trgNodeView, false);
                float x = p.x;
                float y = p.y;
                // This runs after super.dispatchDraw, so lines and arrows are painted over the
                // node views.
                canvas.drawLine(startX, startY, x, y, linePaint);


                drawArrow(canvas, startX, startY, x, y, linePaint);
            }
        }
    }

    /**
     * Draws a filled triangle whose tip is at the end point, with two corners 10 px back at 40
     * degrees either side of the line. For a line pointing right, the corners are about (end-7.66,
     * end+6.43) and (end-7.66, end-6.43).
     */
    private void drawArrow(Canvas canvas, float startX, float startY, float endX, float endY, Paint paint) {
        float arrowSize = 10f; // 箭头的大小
        double angle = Math.toRadians(40); // 箭头的角度

        float angleRad = (float) Math.atan2(endY - startY, endX - startX);
        float x2 = (float) (endX - arrowSize * Math.cos(angleRad - angle));
        float y2 = (float) (endY - arrowSize * Math.sin(angleRad - angle));
        float x3 = (float) (endX - arrowSize * Math.cos(angleRad + angle));
        float y3 = (float) (endY - arrowSize * Math.sin(angleRad + angle));
        Path path = new Path();
        path.moveTo(endX, endY);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        // The style is restored because linePaint is shared across all lines drawn in
        // dispatchDraw.
        Paint.Style originalStyle = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setStyle(originalStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 给控件设置较大的尺寸，以容纳所有节点
        if (totalWidth != 0 && totalHeight != 0) {
            // The parent's measure specs are ignored, so the layout can be far larger than its
            // container.
            setMeasuredDimension((int) totalWidth, (int) totalHeight);
        } else {
            setMeasuredDimension(canvasWidth, canvasHeight);
        }
    }

    public void setPointClickListener(OnPointClickListener listener) {
        this.onPointClickListener = listener;
    }
}
