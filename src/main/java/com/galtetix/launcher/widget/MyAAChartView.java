/*
 * Extends the chart view so that, once a drag is mostly horizontal, the parent is asked to stop
 * intercepting touches, letting the chart receive the sideways gesture. The chart still receives
 * every event.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;

/**
 * 自定义AAChartView，水平滑动时阻止父视图拦截触摸事件
 */
public class MyAAChartView extends AAChartView {
    private float initialX = 0;
    private float initialY = 0;
    
    public MyAAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press point is the reference for every later move in the same gesture.
                initialX = event.getX();
                initialY = event.getY();
                break;
                
            case MotionEvent.ACTION_MOVE:
                // 判断是否是水平滑动
                if (isHorizontalScroll(event)) {
                    // 如果是水平滑动，则请求父视图不要拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        
        // Passing the event on keeps the chart's own touch handling intact.
        return super.onTouchEvent(event);
    }
    
    /**
     * 检测是否是水平滑动
     */
    private boolean isHorizontalScroll(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        float dx = Math.abs(currentX - initialX);
        float dy = Math.abs(currentY - initialY);
        
        // Movement is measured from the press point, not the previous move. For example, 30 px
        // sideways and 10 px down counts as horizontal, and a tie counts as not horizontal.
        return dx > dy;
    }
}
