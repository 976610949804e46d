/*
 * Scroll callback receiving the dx and dy values of a scroll.
 */
package com.galtetix.launcher.listener;

public interface IScrollListener {
    void onScroll(int dx, int dy);
}
