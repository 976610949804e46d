/*
 * Draws a filled pie chart from a list of PiechartBean entries, labelling each slice by name at
 * the end of a short leader line. setData copies the entries, adds up their getNum values into sum
 * and requests a redraw. onDraw then walks the list in order, turns each entry's share of sum into
 * a sweep angle and passes it to drawPie, which paints the wedge and its label. One Paint is
 * shared by every wedge and label, so drawPie resets its style and colour before each arc. The
 * radius starts at 105, drops to 80 on low-density screens, and can be replaced through
 * setCircleRadius.
 */
package com.galtetix.launcher.ui.train.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galtetix.launcher.ui.train.util.PiechartBean;
import com.galtetix.launcher.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PieView extends View {

    private Paint paint;
    /**
     * The view's own list of chart entries; setData refills it from the caller's list, so later
     * changes to that list are not drawn.
     */
    private List<PiechartBean> data = new ArrayList<>();
    //总数
    int sum = 0;

    //起始角度
    float startAngle = 0;

    //扫过的角度
    float sweepAnfle = 0;

    //圆的半径
    float circleRadius = 105;
    /**
     * Label text size in pixels; it also pulls the label anchor in from the rim by half its value
     * and lowers the baseline by half its value.
     */
    float textSize = 18;

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LogUtil.e("ggg---density:"+context.getResources().getDisplayMetrics().density);
        // Screens at density 1.28 or below get the smaller radius: density 1.0 gives 80, while
        // density 2.0 keeps 105.
        if (context.getResources().getDisplayMetrics().density <= 1.28) {
            circleRadius=80;
        }
        paint = new Paint();
        paint.setColor(Color.parseColor("#FFFF00"));
        paint.setStyle(Paint.Style.FILL);//填充
        paint.setStrokeWidth(5);//设置画笔宽度
        paint.setAntiAlias(true);//去除锯齿
    }

    /**
     * Only stores the value; no redraw is requested here, so the new radius appears on the next
     * draw.
     */
    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    /**
     * 绘制
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reset on every draw because the field still holds the last slice's end angle from the
        // previous pass; without this, slices would start where that pass stopped.
        startAngle = 0;
        for (int i = 0; i < data.size(); i++) {
            PiechartBean piechartBean = data.get(i);
            // Converts the entry's share of the total into degrees: with nums 1 and 3 (sum 4) the
            // first slice sweeps 90° from 0° and the second sweeps 270° from 90°, closing the
            // circle at 360°.
            sweepAnfle = (float) (data.get(i).getNum() * 1.0 / sum * 1.0 * 360);

            drawPie(canvas, Color.parseColor(piechartBean.getColor()), startAngle, sweepAnfle, piechartBean.getName());

            //累加用于计算起始位置的角度
            startAngle += sweepAnfle;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super records default dimensions first, and each branch below replaces them with
        // setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthSpecMode == MeasureSpec.EXACTLY) {    //match_parent 或具体值
            MeasureSpec.makeMeasureSpec(widthMeasureSpec,MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {    //wrap_content
            int halfWidth = widthMeasureSpec / 2;
            MeasureSpec.makeMeasureSpec(halfWidth, MeasureSpec.AT_MOST);
            setMeasuredDimension(halfWidth, halfWidth);
        } else if (widthSpecMode == MeasureSpec.UNSPECIFIED) {    //未指定大小
            int halfWidth = widthMeasureSpec / 2;
            MeasureSpec.makeMeasureSpec(halfWidth, MeasureSpec.UNSPECIFIED);
            setMeasuredDimension(halfWidth, halfWidth);
        }
    }

    // 开始绘制工作，使用不同的颜色加文字显示。
    private void drawPie(Canvas canvas, int color, float startAngle, float sweepAngle, String name) {
        //先把画笔设置为扇形的颜色，这里充填，并画上圆弧
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        // The pie is centred on the view's current size; the integer halves put the centre half a
        // pixel to the left when the width is odd.
        int w = getWidth();
        int h = getHeight();

        // Canvas angles start at 3 o'clock and run clockwise; useCenter true closes each arc
        // through the centre, which makes a wedge.
        canvas.drawArc(w/2-circleRadius, h/2-circleRadius, w/2+circleRadius, h/2+circleRadius, startAngle, sweepAngle, true, paint);

        //画文字
        paint.setStrokeWidth(3);
        //需要计算文本的位置
        float radius = circleRadius;
        double cosAngel = Math.cos(Math.toRadians(startAngle + sweepAngle / 2));
        double sinAngel = Math.sin(Math.toRadians(startAngle + sweepAngle / 2));

        // The label anchor sits on the slice's middle angle, half a text size inside the rim:
        // radius 105 and text size 18 put it 96 px from the centre, so a slice centred at 45°
        // anchors about 67.9 px right of the centre and 67.9 px below it.
        float textoff = (float) ((radius- textSize/2) * Math.cos(Math.toRadians(startAngle + sweepAngle / 2)));
        float textverticalLength = (float) ((radius- textSize/2) * Math.sin(Math.toRadians(startAngle + sweepAngle / 2)));

        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(textSize);
        paint.setStrokeWidth(1);

        //右半边向右引线，左半边向左引线
        if (textoff > 0) {
            // A positive textoff means the anchor is right of centre, so a 60 px leader runs right
            // and the text starts at its tip.
            canvas.drawLine(w/2 + textoff, h/2 + textverticalLength, w/2 + textoff+60, h/2 + textverticalLength, paint);
            // The baseline is lowered by half the text size so the text sits roughly level with
            // the leader line.
            canvas.drawText(name, w/2 + textoff+60, h/2 + textverticalLength+textSize/2, paint);
        } else {
            // Anchors at or left of the centre, textoff 0 included, get a leftward leader, and the
            // text is shifted left by its measured width so it ends at the leader's tip.
            canvas.drawLine(w/2 + textoff, h/2 + textverticalLength, w/2 + textoff-60, h/2 + textverticalLength, paint);
            canvas.drawText(name, w/2 + textoff-60-paint.measureText(name), h/2 + textverticalLength+textSize/2, paint);
        }
    }

    // 设置数据
    public void setData(List<PiechartBean> data) {
        this.data.clear();
        this.data.addAll(data);
        // The total is rebuilt from zero on each call so it covers only the new entries.
        sum = 0;
        for (int i = 0; i < data.size(); i++) {
            sum += data.get(i).getNum();
        }

        //重绘
        invalidate();
    }



    //dp 2 px
    private static int dip2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 1.33 gives 13.3 + 0.5 = 13.8, which becomes 13, while density 1.36 gives 14.1,
        // which becomes 14.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //sp 2 px
    private static int sp2px(Context context, float spVal) {
        // Rounds the same way as dip2px, but uses scaledDensity, which also follows the user's
        // font scale setting.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
