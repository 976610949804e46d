/*
 * Same shape as IActionListener: a view, a typed item and an untyped extra.
 */
package com.galtetix.launcher.listener;

import android.view.View;

public interface IListener<T> {
    void doAction(View view, T t, Object data);
}
