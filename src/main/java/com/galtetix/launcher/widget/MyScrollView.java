/*
 * Extends NestedScrollView to forward every onOverScrolled call's scroll offsets to an
 * IScrollListener and to optionally cap its measured height. A cap only applies after setMaxHeight
 * has been given a positive value and the next measure pass runs.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.core.widget.NestedScrollView;

import com.galtetix.launcher.listener.IScrollListener;

/**
 * 功能：在onOverScrolled中监听滑动距离 的 ScrollView
 */
public class MyScrollView extends NestedScrollView {

    private IScrollListener iScrollListener;

    /**
     * -1 means no cap; any value of zero or less also disables the cap, because the check needs a
     * positive value.
     */
    private int maxHeight = -1;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置interface的监听事件
     * @param iScrollListener 外部传入的回调函数
     */
    public void setIScrollListener(IScrollListener iScrollListener){
        this.iScrollListener = iScrollListener ;
    }
    //在onOverScrolled中实现对滑动状态的监听
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        //可以使用log，查看onOverScrolled方法是如何被回调的，以此来判断如何监听并触发interface回调函数
        Log.d("MyScrollView", "onOverScrolled -" + scrollY) ;
        // With no listener set, only the log line runs.
        if (null != this.iScrollListener){
            //当存在interface监听，将滑动的距离作为参数，传递给监听者
            this.iScrollListener.onScroll(scrollX,scrollY);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //最大高度不是-1  就是按照最大高度限制当前的ScrollView
        int width = getMeasuredWidth();
        int scrollViewHeight = getMeasuredHeight();
        // Only a taller result is cut, and the measured width is kept. For example, with a cap of
        // 500, content wanting 800 gets 500 and content wanting 300 stays 300.
        if (maxHeight > 0 && scrollViewHeight > maxHeight) {
            setMeasuredDimension(width, maxHeight);
        }
    }

    /**
     * scrollview 最大支持高度 当大于该高度设置为该高度
     * @param maxHeight 最大高度
     */
    public void setMaxHeight(int maxHeight) {
        // Takes effect on the next measure pass, because no relayout is requested here.
        this.maxHeight = maxHeight;
    }
}
