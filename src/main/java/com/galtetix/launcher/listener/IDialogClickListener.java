/*
 * Dialog click callback that receives the clicked position as an int.
 */
package com.galtetix.launcher.listener;

public interface IDialogClickListener {
    void click(int pos);
}
