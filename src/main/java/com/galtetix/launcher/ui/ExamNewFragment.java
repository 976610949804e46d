/*
 * Shows one exam question in a WebView, picked by the "position" argument from the selected items
 * list that an activity-scoped view model holds. Each time that list changes, it builds HTML from
 * a line template held by the application. Marker lines in the template are replaced with the
 * question number and content, a choice flag and the user's first answer, and the result is
 * loaded. The fragment registers with the default EventBus when its view is created and
 * unregisters in onDestroy.
 */
package com.galtetix.launcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.ViewModelProvider;

import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.ExamNewDataBean;
import com.galtetix.launcher.databinding.FragmentExamNewBinding;
import com.galtetix.launcher.ui.aiStudy.viewmodel.ExamNewViewModel;
import com.galtetix.launcher.util.StringHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamNewFragment extends BaseFragment {
    private ExamNewViewModel mViewModel;
    private FragmentExamNewBinding mViewBinding;
    private int position = 0;

    @Override
    protected void refresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = FragmentExamNewBinding.inflate(getLayoutInflater());
        // Scoping to the activity lets every fragment of that activity share one selected list.
        mViewModel = new ViewModelProvider(requireActivity()).get(ExamNewViewModel.class);
        // Registration happens per view, but unregistering happens only in onDestroy, so this
        // check avoids registering twice when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Throws if no arguments were set; a missing "position" key gives 0.
        position = getArguments().getInt("position");
        initView();
        return mViewBinding.getRoot();
    }

    private void initView() {
        initWebView(mViewBinding.wvQues, mContext);
        initData();
    }

    private void initData() {
        // A null list or a position past its end leaves the WebView showing whatever it had
        // before.
        mViewModel.getSelected().observe(getViewLifecycleOwner(), items -> {
            if (items == null) {
                return;
            }
            if (position >= items.size()) {
                return;
            }
            ExamNewDataBean.ItemsBean itemsBean = items.get(position);
            ExamNewDataBean.ItemsBean.QuesBean quesBean = itemsBean.getQues();
            StringBuilder builder = new StringBuilder(4096);
            // Lines not starting with "#" are copied verbatim; any marker not matched below adds
            // nothing.
            for (String line : LauncherApplication.getInstance().htmlayout.Exam) {
                if (!line.startsWith("#")) {
                    builder.append(line);
                } else if (line.equals("#题干")) {
                    // The arithmetic runs before the concatenation, so seq 0 with content "X"
                    // gives "1.X".
                    builder.append(itemsBean.getSeq() + 1 + "." + quesBean.getContent());
                } else if (line.equals("#Choice")) {
                    boolean isChoice = quesBean.QT_Is_Choice();
                    if (isChoice) {
                        // Writes "true" only for a choice question of category 3.
                        if (quesBean.getCate() == 3) {
                            builder.append("true");
                        } else {
                            builder.append("false");
                        }
                    } else {
                        builder.append("false");
                    }
                } else if (line.equals("#UserAnswers")) {
                   boolean isChoice = quesBean.QT_Is_Choice();
                    // Non-choice questions write nothing for this marker; a choice question with
                    // no non-empty first answer writes "-1".
                    if (isChoice) {
                        if (itemsBean.getUserAnswer() != null&& itemsBean.getUserAnswer().size() > 0 && StringHelper.IsNotEmpty(itemsBean.getUserAnswer().get(0))) {
                            builder.append(itemsBean.getUserAnswer().get(0));
                        } else {
                            builder.append("-1");
                        }
                    }
                } else if (line.equals("#填空题")) {

                } else if (line.equals("#连线题")) {

                }
            }
            String html = builder.toString();
            loadHtml(mViewBinding.wvQues, html, true);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData data) {

    }

    @JavascriptInterface//供js调用
    public void getUserAnswer(String answer,boolean isFinish) {

    }

}
