/*
 * Action callback taking the view, a typed item and an untyped extra.
 */
package com.galtetix.launcher.listener;

import android.view.View;

public interface IActionListener<T> {
    void doAction(View view, T t, Object data);
}
