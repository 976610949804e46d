/*
 * English zone page. It inflates its binding, registers with EventBus, and hands the binding to
 * EnglishZoneStudyController, which it calls again on resume, on refresh and on a
 * learn-user-status event. The controller calls back through navigateTo, showTrainResumeAlert and
 * fragmentContext. onDestroyView unregisters and drops both binding and controller, so the null
 * checks skip any later resume, refresh or event.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.databinding.FragmentEnglishZoneBinding;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.util.EventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 英语专区页面
 */
public class EnglishZoneFragment extends BaseFragment {

    private FragmentEnglishZoneBinding binding;
    private EnglishZoneStudyController studyController;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentEnglishZoneBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        studyController = new EnglishZoneStudyController(this, binding);
        studyController.attach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (studyController != null) {
            studyController.onResume();
        }
    }

    /**
     * A refresh goes through the same path as onResume.
     */
    @Override
    protected void refresh() {
        if (studyController != null) {
            studyController.onResume();
        }
    }

    /**
     * 接收EventBus事件，刷新单词入口可见性
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLearnUserStatusEvent(EventData eventData) {
        // Events with any other code are ignored.
        if (eventData.getCode() == EventBusUtils.getInstance().refreshLearnUserStatus) {
            // 刷新单词入口可见性
            if (studyController != null) {
                studyController.updateEnglishVocabEntryVisibility();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // 取消注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Nulling the binding stops it from holding views past the view's lifetime; onCreateView
        // makes a new one.
        binding = null;
        studyController = null;
        super.onDestroyView();
    }

    void navigateTo(@NonNull Class<?> target, @Nullable Bundle bundle) {
        SwitchView(target, bundle);
    }

    /**
     * 取消 only dismisses the dialog, while 确定 runs the caller's listener.
     */
    void showTrainResumeAlert(@NonNull IActionListener<Dialog> confirmListener) {
        Alert(mContext, "温馨提示", getString(R.string.text_train_tips), "取消", "确定",
                true, true, (view, dialog, data) -> dialog.dismiss(), confirmListener);
    }

    Context fragmentContext() {
        return mContext;
    }
}
