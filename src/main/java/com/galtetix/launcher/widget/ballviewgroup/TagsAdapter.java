package com.galtetix.launcher.widget.ballviewgroup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the tags of a TagCloudView: one view per position, and a popularity that the cloud
 * turns into a theme colour between its light and dark colour.
 */
public abstract class TagsAdapter {

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    public abstract int getPopularity(int position);

    /**
     * Called whenever the cloud moves a tag: themeColor is the tag's colour for its popularity,
     * alpha its depth (1 in front, smaller behind).
     */
    public abstract void onThemeColorChanged(View view, int themeColor, float alpha);
}
