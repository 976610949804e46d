/*
 * Debounces clicks with one static timestamp shared by both overloads. A call returns true and
 * records the time when at least 1000 ms have passed since the last accepted call; otherwise it
 * returns false.
 */
package com.galtetix.launcher.util;

import android.content.Context;

public class ClickUtils {
    private static long lastClickTime=0;
    private static final int MIN_CLICK_DELAY_TIME = 1000;// 两次点击按钮之间的点击间隔不能少于1000毫秒


    public static boolean isMultiClickClick(Context context){
        boolean flag = true;
        try {
            long currentTime = System.currentTimeMillis();
            // Rejected calls leave lastClickTime unchanged: a click accepted at 10,000 ms makes
            // one at 10,800 ms fail, but one at 11,000 ms passes.
            if (currentTime- lastClickTime >= MIN_CLICK_DELAY_TIME ){
                lastClickTime = currentTime;
            }else {
                flag = false;
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
        return flag;
    }
    public static boolean isMultiClickClick() {
        boolean flag = true;
        try {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
            } else {
                flag = false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return flag;
    }
}
