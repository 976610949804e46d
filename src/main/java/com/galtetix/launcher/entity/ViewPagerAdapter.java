package com.galtetix.launcher.entity;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments: page i shows fragments.get(i).
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;

    public ViewPagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * Keeps the page's fragment attached with its view: the pages create their view once (several
     * register with EventBus in onCreateView until onDestroy), so the view is not re-created.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
