/*
 * Inflates the paper layout and gets a StudentReportViewModel scoped to the activity, so it shares
 * one instance with the activity's other fragments; initView and refresh have empty bodies.
 */
package com.galtetix.launcher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.databinding.FragmentMyPaperBinding;
import com.galtetix.launcher.viewmodel.StudentReportViewModel;

public class MyPaperFragment extends BaseFragment {
    private FragmentMyPaperBinding mViewBinding;
    private StudentReportViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false lets the fragment manager attach the root to the container.
        mViewBinding = FragmentMyPaperBinding.inflate(inflater, container, false);

        mViewModel = new ViewModelProvider(requireActivity()).get(StudentReportViewModel.class);

        initView();
        return mViewBinding.getRoot();
    }

    private void initView() {

    }

    @Override
    protected void refresh() {

    }

}
