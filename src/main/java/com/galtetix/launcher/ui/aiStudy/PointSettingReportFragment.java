/*
 * Shows a full-screen, non-cancelable report dialog for either an assessment result (type 3) or a
 * challenge result (type 4), filled from a serializable record passed through the fragment
 * arguments. The factory stores the type, record and button flag in arguments, and onCreateView
 * reads them back, picks which view groups show and fills counts, accuracy, time spent and item
 * lists. Back key, back icon, back text and bottom button each report a numeric click type to one
 * host-set callback and do not close the dialog themselves. The fragment stays registered on the
 * default EventBus from onCreate to onDestroy, and an incoming event can hide the bottom button.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.luck.picture.lib.utils.DensityUtil;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.databinding.FragmentPointSettingReportDialogBinding;
import com.galtetix.launcher.ui.aiStudy.adapter.PointDetailsReportAdapter;
import com.galtetix.launcher.ui.aiStudy.adapter.PointSettingReportAdapter;
import com.galtetix.launcher.ui.aiStudy.adapter.QuesItemReportAdapter;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.StringHelper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointSettingReportFragment extends DialogFragment {

    /**
     * View binding inflated in onCreateView; the data setters, click handlers and event handler
     * all write through it, so none may run before the view is created.
     */
    private FragmentPointSettingReportDialogBinding binding;

    /**
     * Report record read from arguments; may be null, in which case both data setters skip all
     * filling and the layout keeps its defaults.
     */
    private DetailsToPointBean.DataBean recordBean;

    /**
     * Read from arguments; 3 selects the assessment layout, 4 the challenge layout, and any other
     * value applies neither.
     */
    private int dialogType;

    /**
     * When true, the challenge layout hides the bottom button from the start; the assessment
     * layout hides it regardless.
     */
    private boolean hideButton;

    private PointSettingReportAdapter adapter;

    /**
     * Single host-set receiver for every click type; each caller checks it for null, so clicks
     * before it is set are dropped.
     */
    private OnClickListenerCallBack onClickListenerCallBack;

    public interface OnClickListenerCallBack {
        /**
         * clickType comes from the back key and back icon (7), back text (1), or onBack (2 to 6);
         * every call in this class passes null for the record.
         */
        void setClickListenerCallBack(int clickType, DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean recordBean);
    }

    /**
     * Values go into the arguments Bundle so they survive fragment recreation; a null record is
     * simply not stored and reads back as null.
     */
    public static PointSettingReportFragment newInstance(int dialogType, DetailsToPointBean.DataBean recordBean, boolean hideButton) {
        PointSettingReportFragment fragment = new PointSettingReportFragment();
        Bundle args = new Bundle();
        args.putInt("dialogType", dialogType);
        args.putBoolean("hideButton", hideButton);
        if (recordBean != null) {
            args.putSerializable("recordBean", recordBean);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration requires at least one @Subscribe method, which showMessageEventBus
        // provides; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentNoPaddingStyle);
        // Makes back presses and outside touches leave dismissal to the host via the callback.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        // 添加按键监听
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the release fires the callback, so one press sends click type 7 once;
                // returning true consumes it so the dialog does not handle back itself.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (onClickListenerCallBack != null) {
                        onClickListenerCallBack.setClickListenerCallBack(7, null);
                    }
                    return true;
                }
            }
            return false;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment has already built its dialog before onCreateView, so getDialog() below is
        // non-null here.
        binding = FragmentPointSettingReportDialogBinding.inflate(getLayoutInflater());
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            dialogType = bundle.getInt("dialogType", 0);
            hideButton = bundle.getBoolean("hideButton", false);
            Serializable serializable = bundle.getSerializable("recordBean");
            // Cast back from Serializable; a missing key gives null, which the setters treat as no
            // data.
            recordBean = serializable == null ? null : (DetailsToPointBean.DataBean) serializable;
            switch (dialogType) {
                case 3:
                    binding.tvTitle.setText("测评报告");
                    //按钮为继续标熟测评
                    binding.tvRightBottom.setText("继续标熟测评");
                    //下方按钮 应该隐藏掉
                    binding.bottomBtnLayout.setVisibility(View.GONE);
                    // The accuracy block is narrower here (160 dp) than in the challenge layout
                    // (200 dp).
                    binding.accuracyLayout.getLayoutParams().width = DensityUtil.dip2px(LauncherApplication.getInstance(), 160);
                    //设置测评状态
                    binding.groupPointSetting.setVisibility(View.VISIBLE);
                    binding.groupChallenge.setVisibility(View.GONE);
                    binding.llContentInfo.setVisibility(View.GONE);
                    binding.ivIcon.setVisibility(View.GONE);
                    setPointSettingData();
                    break;
                case 4:
                    binding.tvTitle.setText("挑战报告");
                    binding.tvBack.setText("< 查看知识图谱");
                    binding.tvRightBottom.setText("错题消化");
                    binding.accuracyLayout.getLayoutParams().width = DensityUtil.dip2px(LauncherApplication.getInstance(), 200);
                    binding.groupPointSetting.setVisibility(View.GONE);
                    binding.groupChallenge.setVisibility(View.VISIBLE);
                    binding.ivIcon.setVisibility(View.VISIBLE);
                    // Applied before setChallengeData, which may also hide the button for some
                    // results but never shows it again.
                    if (hideButton) {
                        binding.bottomBtnLayout.setVisibility(View.GONE);
                    }
                    setChallengeData();
                    break;

            }
        }
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(v -> {
            if (onClickListenerCallBack != null) {
                onClickListenerCallBack.setClickListenerCallBack(7, null);
            }
        });

        // setFlags replaces all paint flags with underline only, which is why anti-aliasing is
        // re-enabled on the next line.
        binding.tvBack.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        binding.tvBack.getPaint().setAntiAlias(true);//抗锯齿
        binding.tvBack.setOnClickListener(v -> {
            if (onClickListenerCallBack != null) {
                onClickListenerCallBack.setClickListenerCallBack(1, null);
            }
        });
        // The bottom button's meaning depends on the result, so onBack works it out from the label
        // at click time.
        binding.bottomBtnLayout.setOnClickListener(v -> onBack());
    }

    private void onBack() {
        int clickType;
        // The label was set by setChallengeData from the same string resources compared below, so
        // it encodes which result state was shown; text matching none of them yields click type 2.
        String buttonStr = binding.tvRightBottom.getText().toString();
        if (buttonStr.equals(getString(R.string.the_challenge2))) {
            //根据底部按钮判断是哪个按钮
            clickType = 4;
        } else if (buttonStr.equals(getString(R.string.the_challenge4))) {
            clickType = 5;
        } else if (buttonStr.equals(getString(R.string.the_challenge_again))) {
            clickType = 6;
        } else if (buttonStr.equals(getString(R.string.text_study_method2))) {
            clickType = 3;
        } else {
            clickType = 2;
        }
        if (onClickListenerCallBack != null) {
            onClickListenerCallBack.setClickListenerCallBack(clickType, null);
        }
    }

    /**
     * 设置测评状态数据
     */
    private void setPointSettingData() {
        // Requires the record, its report and the question list; if any is null nothing is filled,
        // including count, accuracy and time.
        if (recordBean != null && recordBean.getReportJson() != null && recordBean.getReportJson().getQuesItems() != null) {
            int masterCount = recordBean.getReportJson().getMasterCount();
            int noMasterCount = recordBean.getReportJson().getNoMasterCount();

            // With both counts zero the chart block is hidden rather than drawn empty.
            if (masterCount == 0 && noMasterCount == 0) {
                binding.masterLayout.setVisibility(View.GONE);
            } else {
                binding.masterLayout.setVisibility(View.VISIBLE);
                binding.knowledgeChart.setData(masterCount, noMasterCount);
            }
            //答题数量
            binding.quesCountView.setValue(String.valueOf(recordBean.getReportJson().getQuesCount()));
            //准确率
            if (!StringHelper.IsNullString(recordBean.getReportJson().getCorrectRate())) {
                // 创建一个 DecimalFormat 对象，指定格式化规则
                DecimalFormat df = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
                // 使用 DecimalFormat 格式化每个数字
                String formatted = df.format(Double.parseDouble(recordBean.getReportJson().getCorrectRate()));
                // The rate is rounded to one decimal (half-even by default), then truncated to
                // int: "87.56" becomes "87.6" and shows 87, while "99.96" becomes "100" and shows
                // 100.
                binding.accuracyProgress.setProgress((int) Double.parseDouble(formatted));
            }
            //耗时
            if (recordBean.getTrainTime() != null) {
                displaySpentTime(recordBean.getTrainTime());
            }

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Kept in a field, unlike the challenge adapters, which are local.
            adapter = new PointSettingReportAdapter();
            binding.recyclerView.setAdapter(adapter);
            adapter.addData(recordBean.getReportJson().getQuesItems());
        }
    }

    /**
     * 设置挑战报告数据
     */
    private void setChallengeData() {
        if (recordBean != null && recordBean.getReportJson() != null && recordBean.getReportJson().getQuesItems() != null) {
            // Raw rate text is kept unformatted because isFullScore compares it as a string.
            String rate = ((DetailsToPointBean.DataBean) recordBean).getReportJson().getCorrectRate();
            //答题数量
            binding.quesCountView.setValue(String.valueOf(recordBean.getReportJson().getQuesCount()));
            //准确率
            if (!StringHelper.IsNullString(rate)) {
                // 创建一个 DecimalFormat 对象，指定格式化规则
                DecimalFormat df = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
                // 使用 DecimalFormat 格式化每个数字
                String formatted = df.format(Double.parseDouble(rate));
                binding.accuracyProgress.setProgress((int) Double.parseDouble(formatted));
            }
            //耗时
            if (recordBean.getTrainTime() != null) {
                displaySpentTime(recordBean.getTrainTime());
            }

            binding.ryPointDetail.setLayoutManager(new LinearLayoutManager(getContext()));

            PointDetailsReportAdapter pointDetailsReportAdapter = new PointDetailsReportAdapter();
            binding.ryPointDetail.setAdapter(pointDetailsReportAdapter);
            //知识点
            if (recordBean.getReportJson().getPointItems() != null) {
                // Point list is optional here, but the result message below needs a non-empty one.
                pointDetailsReportAdapter.addData(recordBean.getReportJson().getPointItems());
            }

            binding.ryPointSeq.setLayoutManager(new LinearLayoutManager(getContext()));
            QuesItemReportAdapter quesItemReportAdapter = new QuesItemReportAdapter();
            binding.ryPointSeq.setAdapter(quesItemReportAdapter);
            quesItemReportAdapter.addData(recordBean.getReportJson().getQuesItems());

            // Without point items the lists are filled but the message, button label and icon stay
            // at their layout defaults.
            if (recordBean.getReportJson().getPointItems() == null || recordBean.getReportJson().getPointItems().isEmpty()) {
                //异常
                return;
            }
            // Full-score results branch on timeout and then on the first point's level only; the
            // remaining points are assumed to share it.
            if (isFullScore(rate)) {
                //全对
                if (isTimeout()) {
                    //超时
                    binding.tvContent.setText("挑战失败！虽然正确率过关了，但做题超时，需要重新过关！");
                    binding.tvRightBottom.setText(getString(R.string.the_challenge_again));
                } else {
                    //挑战成功！挑战了几个知识点
                    if (recordBean.getReportJson().getPointItems().get(0).getLevel() == 1) {
                        //青铜挑战成功
                        binding.tvRightBottom.setText(getString(R.string.the_challenge2));
                        binding.tvContent.setText("恭喜你" + recordBean.getReportJson().getPointItems().size() + "个知识点均挑战青铜成功，继续努力，挑战白银吧！");
                    } else if (recordBean.getReportJson().getPointItems().get(0).getLevel() == 3) {
                        binding.tvRightBottom.setText(getString(R.string.the_challenge4));
                        binding.tvContent.setText("恭喜你" + recordBean.getReportJson().getPointItems().size() + "个知识点均挑战黄金成功，继续努力，挑战钻石吧！");
                    } else {
                        binding.bottomBtnLayout.setVisibility(View.GONE);

                        if (recordBean.getReportJson().getPointItems().get(0).getLevel() == 2) {
                            if (recordBean.getReportJson().getPointItems().size() > 1) {
                                binding.tvContent.setText("恭喜你" + recordBean.getReportJson().getPointItems().size() + "个知识点完美过关，升级为白银！");
                            } else {
                                binding.tvContent.setText("恭喜你" + recordBean.getReportJson().getPointItems().size() + "个知识点均完美过关，升级为白银！");
                            }
                        } else if (recordBean.getReportJson().getPointItems().get(0).getLevel() == 4) {
                            if (recordBean.getReportJson().getPointItems().size() > 1) {
                                binding.tvContent.setText("恭喜你" + recordBean.getReportJson().getPointItems().size() + "个知识点完美过关，升级为钻石！");
                            } else {
                                binding.tvContent.setText("恭喜你" + recordBean.getReportJson().getPointItems().size() + "个知识点均完美过关，升级为钻石！");
                            }
                        } else {
                            binding.llContentInfo.setVisibility(View.GONE);
                        }


                    }
                }
            } else {
                //非全对
                StringBuilder contentStr = new StringBuilder();
                // AtomicBoolean lets the lambda below change the flag, since captured locals must
                // be effectively final.
                AtomicBoolean isPass = new AtomicBoolean(true);
                ((DetailsToPointBean.DataBean) recordBean).getReportJson().getPointItems().forEach((passStatusBean) -> {
                    if (passStatusBean.getPassingStatus().equals("未过关") && isPass.get()) {
                        isPass.set(false);
                    }
                    // Builds one sentence of point name plus outcome for every point; only the
                    // literal status strings are checked, and any other status counts as failed in
                    // this text without clearing isPass.
                    contentStr.append(passStatusBean.getPointName()).append(passStatusBean.getPassingStatus().equals("已过关") ? "升级成功！" : "升级失败，");
                });

                // isPass stays true unless some point's status is exactly the not-passed string,
                // so every point passing gives the shared message listing the point count.
                if (isPass.get()) {
                    binding.tvContent.setText("恭喜你" + recordBean.getReportJson().getPointItems().size() + "个知识点均挑战成功，把错题消化了就完美过关啦！");
                } else {
                    binding.tvContent.setText(contentStr + "继续努力！");
                }

                // Every not-full-score result ends with the same study-method button, which onBack
                // maps to click type 3.
                binding.tvRightBottom.setText(getString(R.string.text_study_method2));
                binding.ivIcon.setImageResource(R.drawable.ic_report_point_video);

            }

        }
    }


    /**
     * 判断是否全对
     */
    private boolean isFullScore(String rate) {
        // Exact text match on three spellings; "100.000" or " 100" count as not full.
        return "100.00".equals(rate) || "100.0".equals(rate) || "100".equals(rate);
    }

    /**
     * 是否超时
     */
    private boolean isTimeout() {
        boolean timeout = false;
        if (recordBean != null && !StringHelper.IsNullString(recordBean.getTimes())) {
            // A non-numeric times value throws NumberFormatException, which propagates out of
            // setChallengeData.
            long totalTime = Integer.parseInt(recordBean.getTimes());
            // 用时超过给定用时的3倍则超时
            if (recordBean.getReportJson().getTrainTime() > totalTime * 3) {
                timeout = true;
            }
        }
        return timeout;
    }

    /**
     * Must be set by the host before clicks matter; it is not saved in arguments, so a recreated
     * fragment has none until set again.
     */
    public void setOnClickListenerCallBack(OnClickListenerCallBack onClickListenerCallBack) {
        this.onClickListenerCallBack = onClickListenerCallBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Size is set in onStart because the dialog window exists and is shown by then;
                // earlier values would be overridden by the default dialog layout.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                setTransparentStatusBar(window);
            }
        }
    }

    private void setTransparentStatusBar(Window window) {
        // Clearing fullscreen and drawing system bar backgrounds are both needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 设置状态栏颜色为透明
        window.setStatusBarColor(Color.TRANSPARENT);

        // 让 DecorView 延伸到状态栏区域
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @SuppressLint("SetTextI18n")
    private void displaySpentTime(long trainTime) {
        // trainTime is in milliseconds: 45000 gives 0.75 minutes, shown as "45" seconds; 90000
        // gives 1.5, shown as "1.5" minutes.
        float minutes = trainTime / 1000f / 60;//单位分
        if (minutes < 1) {
            // Integer division drops the fraction, so 59999 ms shows 59 seconds.
            binding.timeSpentView.setValue(String.valueOf(trainTime / 1000));
            binding.timeSpentView.setUnit("秒");
        } else {
            // Locale.CHINA fixes '.' as the decimal separator regardless of device locale.
            binding.timeSpentView.setValue(String.format(Locale.CHINA, "%.1f", minutes));
            binding.timeSpentView.setUnit("分");
        }
    }

    /**
     * POSTING runs this on the poster's thread, so the view change is only valid when the event is
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData event) {
        // Only this one event code acts; every other EventData event is ignored.
        if (event.getCode() == EventBusUtils.getInstance().finishPointVideo3) {
            binding.bottomBtnLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus no longer holds this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
