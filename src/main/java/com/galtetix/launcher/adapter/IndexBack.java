/*
 * Callback interface with one method that passes an int position.
 */
package com.galtetix.launcher.adapter;

public interface IndexBack {
    void index(int poi);
}
