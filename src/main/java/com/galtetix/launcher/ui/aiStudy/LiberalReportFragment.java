/*
 * Shows a training report as a full-screen dialog with a transparent background, built from a
 * serialized record passed in the arguments. newInstance stores the record, and onCreateView reads
 * it back before initView fills in the source, title, question count, time spent, accuracy and
 * per-question list. Without a record, only the back icon gets wired. Both the back key (on
 * release) and the back icon call the OnClickListenerCallBack instead of closing the dialog here,
 * so the host has to set the callback and decide what happens.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.app.Dialog;
import android.graphics.Color;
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

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.databinding.FragmentLiberalReportDialogBinding;
import com.galtetix.launcher.service.train.ExamService;
import com.galtetix.launcher.ui.aiStudy.adapter.LiberalQuesInfoAdapter;
import com.galtetix.launcher.util.StringHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LiberalReportFragment extends DialogFragment {

    /**
     * A null record means no "recordBean" key is stored, so the dialog opens with its data fields
     * left unfilled.
     */
    public static LiberalReportFragment newInstance(DetailsToPointBean.DataBean recordBean) {
        LiberalReportFragment fragment = new LiberalReportFragment();
        Bundle args = new Bundle();
        if (recordBean != null) {
            args.putSerializable("recordBean", recordBean);
        }
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentLiberalReportDialogBinding binding;

    /**
     * 训练记录
     */
    private DetailsToPointBean.DataBean recordBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Using STYLE_NO_FRAME with this style drops the default dialog frame, so the layout
        // controls its own spacing.
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentNoPaddingStyle);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false); // 禁止通过返回键取消
        // Only the back key's ACTION_UP triggers the callback, so one press calls it once.
        // Returning true there consumes the event; other keys return false and go on to default
        // handling.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // 在此处处理返回键事件，不调用系统默认的返回按钮操作
                if (onClickListenerCallBack != null) {
                    onClickListenerCallBack.setClickListenerCallBack();
                }
                return true; // 返回true表示事件已处理，不继续传递
            }
            return false;
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLiberalReportDialogBinding.inflate(getLayoutInflater());
        //设置dialog背景透明，这样可以让布局自定义背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //可以通过点击外部区域关闭dialog
        getDialog().setCanceledOnTouchOutside(true);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("recordBean")) {
            // The value comes back through Serializable, which is why it has to be cast to the
            // record type.
            recordBean = (DetailsToPointBean.DataBean) bundle.getSerializable("recordBean");
        }
        initView();
        return binding.getRoot();
    }

    private void initView() {
        if (recordBean != null) {
            // The source key is turned into a display name and wrapped in square brackets.
            binding.tvSource.setText("[" + ExamService.getExamTypeNameByKey(recordBean.getSource()) + "]");
            binding.tvChapterName.setText(recordBean.getTitle());
            binding.quesNumView.setValue(recordBean.getQuesCount() + "");
            //时长展示规则是：需要转成分钟展示并保留1位小数，小于1分钟以秒为单位展示整数秒
            displaySpentTime(recordBean.getTrainTime());

            // The rate is formatted to at most one decimal and then truncated to an int; for
            // example "92.36" becomes "92.4" and then progress 92. Locale.CHINA keeps '.' as the
            // separator so parseDouble can read the formatted text. Null or blank rates leave the
            // progress unchanged.
            if (!StringHelper.IsNullString(recordBean.getCorrectRate())) {
                String moreFormat = "0.#";
                DecimalFormat decimalFormat = new DecimalFormat(moreFormat, DecimalFormatSymbols.getInstance(Locale.CHINA));
                String s = decimalFormat.format(Double.parseDouble(recordBean.getCorrectRate()));
                binding.accuracyProgress.setProgress((int) Double.parseDouble(s));
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            LiberalQuesInfoAdapter adapter = new LiberalQuesInfoAdapter();
            binding.recyclerView.setAdapter(adapter);
            // Per-question rows are added to a new adapter each time the view is built.
            adapter.addData(recordBean.getItems());
        }
        binding.ivBack.setOnClickListener(v -> {
            if (onClickListenerCallBack != null) {
                onClickListenerCallBack.setClickListenerCallBack();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Both window size and status bar are applied in onStart, after the dialog window
                // exists, and set again every time the dialog starts.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                setTransparentStatusBar(window);
            }
        }
    }

    private void setTransparentStatusBar(Window window) {
        // 清除全屏的flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置状态栏为透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // 让内容延伸到状态栏下方
        View decorView = window.getDecorView();
        // The layout-fullscreen and stable flags let the content draw under the transparent status
        // bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 展示用时
     *
     * @param time 单位毫秒
     */
    private void displaySpentTime(long time) {
        // Milliseconds are turned into minutes. For example, 45000 gives 0.75 and is shown as "45"
        // 秒, while 90000 gives 1.5 and is shown as "1.5" 分. The seconds branch uses integer
        // division, so 59999 shows as 59.
        float min = time / 1000f / 60f;
        if (min < 1) {
            binding.timeSpentView.setValue(time / 1000 + "");
            binding.timeSpentView.setUnit("秒");
        } else {
            binding.timeSpentView.setValue(String.format(Locale.CHINA, "%.1f", min));
            binding.timeSpentView.setUnit("分");
        }
    }

    /**
     * May be null; both the back key and the back icon check it before calling, so with no
     * callback they do nothing.
     */
    private OnClickListenerCallBack onClickListenerCallBack;

    public void setOnClickListenerCallBack(OnClickListenerCallBack callBack) {
        onClickListenerCallBack = callBack;
    }

    public interface OnClickListenerCallBack {
        void setClickListenerCallBack();
    }
}
