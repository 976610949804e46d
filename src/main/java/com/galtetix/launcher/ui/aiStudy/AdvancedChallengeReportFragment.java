/*
 * Shows a full-screen report dialog after a final-problem or olympiad challenge. It lists the
 * question count, pass count, accuracy, time spent and a per-question right/wrong list, all taken
 * from one serializable record. newInstance packs the dialog type, the showResult flag and the
 * record into the arguments, and onCreateView reads them back before initView fills the views.
 * When showResult is set, a status panel (a success GIF or a failure image) covers the data panel
 * first and is swapped out after a delay. The back key and the back button both report to the
 * single callback registered through setOnClickListenerCallBack.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.CreateAdvancedTrainingParamsBean;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.databinding.FragmentReportDialogBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.ui.aiStudy.adapter.StageClearReportAdapter;
import com.galtetix.launcher.ui.ebook.EBookNewActivity;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

/**
 * 最终题报告弹窗
 */
public class AdvancedChallengeReportFragment extends DialogFragment {
    /**
     * View binding, created in onCreateView; initView and every delayed swap of panels reach the
     * views through it.
     */
    private FragmentReportDialogBinding binding;
    /**
     * Report record from the arguments; null when newInstance got no record, and then initView
     * only wires the back button.
     */
    private DetailsToPointBean.DataBean recordBean;
    private OnClickListenerCallBack onClickListenerCallBack;
    /**
     * True for a final-problem report, false for an olympiad report; it picks the status text, the
     * success GIF, the textbook report type and the training parameters.
     */
    private boolean isFinalProblemReport = true;
    /**
     * When true, a success or failure status is shown before the data panel; when false, the data
     * panel is shown straight away.
     */
    private boolean showResult;

    /**
     * A dialogType of 1 marks a final-problem report and any other value an olympiad report; a
     * null record is simply left out of the arguments.
     */
    public static AdvancedChallengeReportFragment newInstance(int dialogType, boolean showResult, DetailsToPointBean.DataBean dataBean) {
        AdvancedChallengeReportFragment fragment = new AdvancedChallengeReportFragment();
        Bundle args = new Bundle();
        args.putInt("dialogType", dialogType);
        args.putBoolean("showResult", showResult);
        if (dataBean != null)
            args.putSerializable("recordBean", dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置对话框样式为无边框
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentNoPaddingStyle); // 移除默认边距
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false); // 禁止点击外部区域关闭对话框
        // 禁用返回键
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // Only ACTION_UP is handled, so the callback fires once per press. Consuming the event
            // stops Dialog's own back handling, so closing is left to the callback, and with no
            // callback set the back key does nothing.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (onClickListenerCallBack != null)
                    onClickListenerCallBack.setClickListenerCallBack();
                return true; // 返回键被禁用
            }
            return false; // 其他按键事件交给系统处理
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentReportDialogBinding.inflate(getLayoutInflater());
        // androidx DialogFragment creates its dialog before onCreateView runs, so getDialog()
        // already returns it here.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置对话框背景透明
        getDialog().setCanceledOnTouchOutside(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing dialogType defaults to 1, which means a final-problem report.
            isFinalProblemReport = bundle.getInt("dialogType", 1) == 1;
            showResult = bundle.getBoolean("showResult", false);
            if (bundle.containsKey("recordBean"))
                recordBean = (DetailsToPointBean.DataBean) bundle.getSerializable("recordBean");
        }
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // The status text is coloured first, whether or not a record is present.
        setTvStatusColor();
        if (recordBean != null && recordBean.getReportJson() != null) {
            binding.quesNumView.setValue(String.valueOf(recordBean.getQuesCount()));
            binding.sessionsView.setValue(String.valueOf(recordBean.getReportJson().getPassCount()));
            String rate = recordBean.getReportJson().getCorrectRate();
            // The pattern keeps at most one decimal, and US symbols force a dot, so parseDouble
            // can read the text back in any device locale. For example, "87.46" becomes "87.5" and
            // progress 87, and "99.96" rounds to "100".
            DecimalFormat decimalFormat = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
            String formattedValue = decimalFormat.format(Double.parseDouble(rate));
            binding.accuracyProgress.setProgress((int) Double.parseDouble(formattedValue));
            // The textbook button appears only when the rounded rate is not exactly "100", so a
            // rate of 99.96 also hides it.
            if (!Objects.equals(formattedValue, "100")) {
                binding.tvRightBottom.setVisibility(View.VISIBLE);
                // 查看推荐课本，进行讲解
                binding.tvRightBottom.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // Only the record's first point id is passed to the textbook screen.
                    bundle.putString("pointId", recordBean.getPointIds().get(0));
                    bundle.putString("subjectEName", SubjectBase.GetSubject(recordBean.getSubject()).EName);
                    //学习报告页类型：5最终题报告，6奥数题报告
                    bundle.putInt("learnReportType", Integer.parseInt(isFinalProblemReport ? "5" : "6"));
                    Intent intent = new Intent(requireActivity(), EBookNewActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                });
            }
            displaySpentTime(recordBean.getTrainTime());

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // 把每道题目的正确与错误的列表展示出来
            StageClearReportAdapter adapter = new StageClearReportAdapter(recordBean.getReportJson().getQuesItems());
            binding.recyclerView.setAdapter(adapter);
            if (showResult) {
                binding.statusGroup.setVisibility(View.VISIBLE);
                binding.dataGroup.setVisibility(View.INVISIBLE);
                if (!StringHelper.IsNullString(recordBean.getIntegral())) {
                    binding.tvIntegral.setText("+" + recordBean.getIntegral());
                    binding.tvIntegral.setVisibility(View.VISIBLE);
                }
                // A status of 1 counts as success; any other value takes the failure path.
                if (recordBean.getStatus() == 1) {//成功
                    challengeSuccess();
                } else {//失败展示2秒后显示数据
                    binding.ivFailedStatus.setImageResource(R.drawable.img_advance_challenge_failed);
                    // Two seconds after the failure image appears, the data panel replaces the
                    // status panel and the points label is hidden.
                    binding.tvStatus.postDelayed(() -> {
                        binding.dataGroup.setVisibility(View.VISIBLE);
                        binding.statusGroup.setVisibility(View.GONE);
                        binding.tvIntegral.setVisibility(View.GONE);
                    }, 2000);
                }
            }
        }
        binding.ivBack.setOnClickListener(v -> {
            if (onClickListenerCallBack != null) {
                onClickListenerCallBack.setClickListenerCallBack();
            }
        });
    }

    /**
     * In the final-problem case the quoted title is found inside the layout's own text. If that
     * text lacks it, indexOf gives -1, setSpan throws, the catch swallows it and the text stays
     * uncoloured. In the olympiad case, span 13 to 19 covers the quoted title including both quote
     * marks.
     */
    private void setTvStatusColor() {
        try {
            if (isFinalProblemReport) {
                String ts = binding.tvStatus.getText().toString();
                SpannableString ss = new SpannableString(ts);
                String cs = "“荣耀王者”";
                int start = ts.indexOf(cs);
                int end = start + cs.length();
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_3D70E0)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvStatus.setText(ss);
            } else {
                SpannableString ss = new SpannableString("恭喜你闯关成功，本关卡获得“传奇王者”称号！");
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_f90f79)), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvStatus.setText(ss);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //生成最终题或奥数题的训练参数
    private CreateAdvancedTrainingParamsBean getParams(String subjectEn) {
        // Returns null without a record or a subject. A final-problem report builds level 5 with
        // the book id, and an olympiad report builds level 6 with the record's source id and no
        // book id.
        if (recordBean != null && subjectEn != null) {
            if (isFinalProblemReport) {
                return new CreateAdvancedTrainingParamsBean(recordBean.getBookId(), recordBean.getSubject(),
                        5, "5", subjectEn, null);
            } else {
                return new CreateAdvancedTrainingParamsBean(null, recordBean.getSubject(),
                        6, "6", subjectEn, recordBean.getSourceId());
            }
        }
        return null;
    }

    //挑战成功，播放对应的动图
    private void challengeSuccess() {
        binding.dataGroup.setVisibility(View.INVISIBLE);
        binding.statusGroup.setVisibility(View.VISIBLE);
        binding.tvStatus.setVisibility(View.VISIBLE);
        // The GIF is 55% of the screen width at a 7:4 ratio; a 1080-pixel-wide screen gives 594 ×
        // 339.
        int screenWidth = DeviceHelper.getScreenWidth(requireActivity().getWindowManager());
        int width = (int) (screenWidth * 0.55f);
        int height = (width * 4) / 7;

        // RGB_565 halves the bytes per pixel compared with ARGB_8888, and RESOURCE caches the
        // resized result rather than the source.
        Glide.with(requireContext()).asGif()
                .load(isFinalProblemReport ? R.drawable.final_problem_success : R.drawable.olympiad_problem_success)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(width, height).into(new CustomTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                        // Playing once lets onAnimationEnd fire, and that event drives the swap to
                        // the data panel.
                        resource.setLoopCount(1);
                        binding.gifSuccessStatus.setImageDrawable(resource);
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                // One second after the animation ends, the data panel replaces the
                                // status text, status panel and points label.
                                UIThreadExecutor.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.dataGroup.setVisibility(View.VISIBLE);
                                        binding.tvStatus.setVisibility(View.GONE);
                                        binding.statusGroup.setVisibility(View.GONE);
                                        binding.tvIntegral.setVisibility(View.GONE);
                                    }
                                }, 1000);
                            }
                        });
                        resource.start();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();

        // 获取 Dialog，并设置其窗口的布局参数
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 设置对话框为全屏
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                // 设置透明的状态栏
                setTransparentStatusBar(window);
            }
        }
    }

    private void setTransparentStatusBar(Window window) {
        // 设置状态栏透明并且不影响内容布局
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // 让内容显示在状态栏下，但不影响应用内容布局
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); // 允许状态栏内容在最顶部
    }

    // 显示耗时
    private void displaySpentTime(long time) {
        // time is in milliseconds. 45000 gives 0.75 minutes and shows "45" 秒; 90000 shows "1.5" 分;
        // 59999 stays under a minute and shows "59", because of integer division.
        float minutes = time / 1000f / 60f;
        // 如果耗时小于1分钟
        if (minutes < 1) {
            binding.timeSpentView.setValue(String.valueOf(time / 1000));
            binding.timeSpentView.setUnit("秒");
        } else {
            binding.timeSpentView.setValue(String.format(Locale.CHINA, "%.1f", minutes));
            binding.timeSpentView.setUnit("分");
        }
    }

    /**
     * Single hook shared by the back key and the back button; the host decides what closing means.
     */
    public interface OnClickListenerCallBack {
        void setClickListenerCallBack();
    }

    public void setOnClickListenerCallBack(OnClickListenerCallBack onClickListenerCallBack) {
        this.onClickListenerCallBack = onClickListenerCallBack;
    }
}
