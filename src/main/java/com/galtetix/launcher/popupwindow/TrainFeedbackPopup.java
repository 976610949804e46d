/*
 * Popup that lets the user pick one feedback type for a question and passes it to a
 * caller-supplied listener, which does the actual submission. showForQuestion stores the question
 * context, clears the previous list and selection, shows the window and then requests types
 * through ApiHelper. The types that come back are filtered and placed into a horizontal list,
 * where a tap marks one as selected by id. Confirm resolves that id back to a bean, sets the
 * submitting guard and calls the listener. The guard stays set until the caller reports the
 * outcome through onSubmitFinished, and a success also closes the popup.
 */
package com.galtetix.launcher.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.TrainFeedbackTypeAdapter;
import com.galtetix.launcher.bean.PaperFeedbackTypeBean;
import com.galtetix.launcher.databinding.PopupTrainFeedbackBinding;
import com.galtetix.launcher.util.ApiHelper;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 训练题反馈类型选择弹窗。
 */
public class TrainFeedbackPopup extends BasePopupWindow {

    /**
     * Receives the chosen type; the implementer must later call onSubmitFinished, or confirm stays
     * blocked for as long as this popup instance lives.
     */
    public interface SubmitListener {
        void onSubmit(@NonNull PaperFeedbackTypeBean type);
    }

    private PopupTrainFeedbackBinding binding;
    private TrainFeedbackTypeAdapter adapter;
    private int examType;
    private String sessionId = "";
    private String quesId;
    private boolean choiceQuestion;
    private ApiHelper.LoginOutChecker loginOutChecker;
    private SubmitListener submitListener;
    /**
     * Set just before the listener is called and cleared only by onSubmitFinished or a new
     * showForQuestion, so repeated confirm taps cannot submit twice.
     */
    private boolean submitting;

    public TrainFeedbackPopup(@NonNull Context context) {
        super(context);
        setOutSideDismiss(true);
        setPopupGravity(Gravity.CENTER);
        //设置窗口背景颜色
        setBackgroundColor(ContextCompat.getColor(context, com.galtetix.launcher.R.color.color_black_transparent_60));
        setContentView(R.layout.popup_train_feedback);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // The binding and adapter exist only from here on, which is why showForQuestion, the load
        // callback and confirm all null-check the adapter.
        binding = PopupTrainFeedbackBinding.bind(contentView);
        adapter = new TrainFeedbackTypeAdapter();
        binding.rvTypes.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvTypes.setAdapter(adapter);
        // Selection is kept as an id rather than a position; onConfirmClick later looks the id up
        // in the current data.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            PaperFeedbackTypeBean item = adapter.getItem(position);
            if (item != null) {
                adapter.setSelectedId(item.getId());
            }
        });
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> onConfirmClick());
    }

    /**
     * 展示弹窗并加载指定问题的反馈类型列表。
     *
     * @param examType        考试类型
     * @param sessionId       会话 id
     * @param quesId          问题 id
     * @param isChoiceQuestion 是否选择题场景（选择题时过滤"无法回答"类型）
     */
    public void showForQuestion(int examType,
                                @Nullable String sessionId,
                                @Nullable String quesId,
                                boolean isChoiceQuestion,
                                @NonNull ApiHelper.LoginOutChecker checker,
                                @NonNull SubmitListener listener) {
        // These fields are stored first because loadTypeList and its asynchronous callback read
        // them.
        this.examType = examType;
        this.sessionId = sessionId;
        this.quesId = quesId;
        this.choiceQuestion = isChoiceQuestion;
        this.loginOutChecker = checker;
        this.submitListener = listener;
        this.submitting = false;
        // Clearing the selection and list keeps the previous question's types from showing, or
        // being confirmed, while the new request is pending.
        if (adapter != null) {
            adapter.setSelectedId(null);
            adapter.setNewInstance(new ArrayList<>());
        }
        // The window is shown first with an empty list, and the list fills in when the request
        // succeeds.
        showPopupWindow();
        loadTypeList();
    }

    private void loadTypeList() {
        // Without a checker no request is made, and the list stays empty.
        if (loginOutChecker == null) {
            return;
        }
        ApiHelper.fetchFeedbackTypeList(examType, sessionId, quesId, loginOutChecker,
                new ApiHelper.FeedbackTypeListCallback() {
                    @Override
                    public void onSuccess(@NonNull List<PaperFeedbackTypeBean> types) {
                        // 选择题场景过滤"无法回答"类型
                        List<PaperFeedbackTypeBean> filtered = new ArrayList<>();
                        // Null entries are dropped. For a choice question, entries marked
                        // unable-to-answer are dropped too, so three types with one such entry
                        // show as two.
                        for (PaperFeedbackTypeBean t : types) {
                            if (t == null) {
                                continue;
                            }
                            if (choiceQuestion && t.isUnableToAnswer()) {
                                continue;
                            }
                            filtered.add(t);
                        }
                        if (adapter != null) {
                            adapter.setNewInstance(filtered);
                        }
                    }
                });
    }

    private void onConfirmClick() {
        // Taps are ignored while a submission started by an earlier confirm is still pending.
        if (submitting) {
            return;
        }
        String selectedId = adapter != null ? adapter.getSelectedId() : null;
        // With nothing selected, the user gets a toast asking them to choose a type, and nothing
        // is submitted.
        if (TextUtils.isEmpty(selectedId)) {
            ToastUtils.showShort("请先选择反馈类型");
            return;
        }
        PaperFeedbackTypeBean target = null;
        if (adapter != null) {
            // Linear search by id; if ids repeat, the first match wins.
            for (PaperFeedbackTypeBean t : adapter.getData()) {
                if (t != null && TextUtils.equals(selectedId, t.getId())) {
                    target = t;
                    break;
                }
            }
        }
        // If the selected id is no longer in the current data, confirm does nothing.
        if (target == null) {
            return;
        }
        // The guard is set only when a listener exists, so without one the taps stay unblocked and
        // have no effect.
        if (submitListener != null) {
            submitting = true;
            submitListener.onSubmit(target);
        }
    }

    /** 提交结束通知（成功/失败）。 */
    public void onSubmitFinished(boolean success) {
        // On failure the guard is released but the popup stays open, so the user can confirm
        // again.
        submitting = false;
        if (success) {
            dismiss();
        }
    }
}
