/*
 * Subclasses the Material TabLayout to set its private scrollable-tab minimum width, through
 * reflection, to one eleventh of the screen width. It also prepares a 10dp margin. A helper can
 * apply that width and margin to each tab view in the tab strip.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class MyTabLayout extends TabLayout {
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "scrollableTabMinWidth";
    private static final int MAX_TABS_BEFORE_MATCH_PARENT = 4;
    private int customTabMargin;
    private static final int TabViewNumber = 11; // 屏幕宽度按11等分作为tab最小宽度
    private int tabMinWidth;
    private static final int WIDTH_DP = 500;

    private void initTabMinWidth() {
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, a screen 1080 px wide gives 1080/11, which integer division truncates to 98
        // px.
        tabMinWidth = getResources().getDisplayMetrics().widthPixels / TabViewNumber;
        customTabMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);

        // 通过反射设置tabMinWidth
        try {
            // The private field is looked up on TabLayout itself, because getDeclaredField does
            // not search subclasses' parents.
            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this, tabMinWidth);
        } catch (NoSuchFieldException e) {
            // If the field is missing or inaccessible, the trace is printed and the library's own
            // minimum width stays in effect.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public MyTabLayout(Context context) {
        super(context);
        initTabMinWidth();
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabMinWidth();
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabMinWidth();
    }

    /**
     * Assumes the first child is the LinearLayout holding the tab views; each tab's existing
     * layout params are edited in place.
     */
    private void setTabMargin() {
        // 获取TabLayout中的LinearLayout
        LinearLayout linearLayout = (LinearLayout) getChildAt(0);

        // 遍历每个Tab，设置左右边距和最低宽度
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childAt = linearLayout.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) childAt.getLayoutParams();

            // 设置最低宽度和左右边距
            lp.width = tabMinWidth;
            lp.leftMargin = customTabMargin;
            lp.rightMargin = customTabMargin;
        }
    }

}
