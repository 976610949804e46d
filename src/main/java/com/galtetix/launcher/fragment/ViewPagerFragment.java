package com.galtetix.launcher.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtetix.launcher.BaseFragment;

/**
 * Base of fragments shown as ViewPager pages: onFragmentVisibleChange tells when the page becomes
 * visible to the user or stops being so, once its view exists (a page made visible before its view
 * was created is told so from onViewCreated), so a page can load its data only when shown.
 */
public abstract class ViewPagerFragment extends BaseFragment {

    private boolean isFragmentVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) {
            return;
        }
        changeVisible(isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            changeVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view starts hidden, so it is reported again once shown.
        isFragmentVisible = false;
    }

    private void changeVisible(boolean visible) {
        if (visible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = visible;
        onFragmentVisibleChange(visible);
    }

    /**
     * @param isVisible true when the page has become visible, false when it has been hidden
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * Pages reload through onFragmentVisibleChange, so there is nothing more to do here.
     */
    @Override
    protected void refresh() {
    }
}
