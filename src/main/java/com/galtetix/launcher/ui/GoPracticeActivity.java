/*
 * Shows up to three personalized challenge slots for one subject, and lets the user start a
 * training paper from any slot that is unlocked. onCreate reads type, subjectID and subjectEn from
 * pdata. init then wires the back and history buttons and calls showIndividuationTrain. That
 * method resolves bookID, fetches the challenge list from ShowIndividuationService, and on the
 * main thread shows either an empty state, a failure state, or each slot through loadView. An
 * enabled start button goes through createIndividuationTrain to TrainCreateHelper and opens the
 * paper with PaperExamNewNavigator. The list reloads on onRestart and after a RESULT_OK for
 * request code 100.
 */
package com.galtetix.launcher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.IndividutionBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.databinding.ActivityGoPracticeBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.service.home.ShowIndividuationService;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.TrainCreateHelper;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;

import java.lang.reflect.Type;
import java.util.List;

public class GoPracticeActivity extends BaseActivity {
    /**
     * View binding inflated in onCreate; every slot view below is reached through it.
     */
    private ActivityGoPracticeBinding binding;
    private String subjectID = "";
    /**
     * Stays "0" unless type is "0", in which case showIndividuationTrain replaces it with the
     * first textbook version's book id. The history screen and the service call both receive this
     * value.
     */
    private String bookID = "0";
    /**
     * Mode read from the launch extras. "0" picks the book id lookup and gives learnReportType
     * "1"; any other value gives "2".
     */
    private String type = "0";
    /**
     * Subject key passed to SubjectBase.GetSubject to find the saved textbook versions.
     */
    private String subjectEn = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_go_practice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through view binding and set here, so the binding fields are
        // ready before init attaches listeners.
        binding = ActivityGoPracticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // pdata holds the launching extras at this point; the three values must be read before
        // init, because showIndividuationTrain uses type and subjectID straight away.
        type = pdata.getString("type");
        subjectID = pdata.getString("subjectID");
        subjectEn = pdata.getString("subjectEn");
        init();
    }

    private void init() {
        binding.imgBack.setOnClickListener(view -> onBackPressed());
        binding.tvHistoryExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pdata is replaced rather than reused, so the history screen gets only subjectID
                // and the bookID resolved by the latest load.
                pdata = new Bundle();
                pdata.putString("subjectID", subjectID);
                pdata.putString("bookID", bookID);
                SwitchView(PracticeHistoryActivity.class, pdata);
            }
        });
        showIndividuationTrain();
    }

    private void showIndividuationTrain() {
        // Shows a loading indicator. Every outcome of the callback below dismisses it, except an
        // early return through loginOut.
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        if (type.equals("0")) {
            // Takes the book id of the first version saved for the subject; the lookup is skipped
            // when type is not "0", so bookID then keeps its earlier value.
            bookID = XySpUtils.getVersionsBySubject(SubjectBase.GetSubject(subjectEn)).getVersions().get(0).getBookId();
        }
        ShowIndividuationService.showIndividuationTrain(GoPracticeActivity.this, Helper.token, bookID, subjectID, "2", new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View view, MessageInfo result, Object joData) {
                Log.d("wzy", "showIndividuationTrain: "+result.getResult()+"===ID==="+bookID+"===subject==="+subjectID);
                // When loginOut reports true for the raw response, nothing else is done here.
                if (loginOut(result.getResult())) return;
                try {
                    // TypeToken keeps the generic type MessageBean<List<IndividutionBean>> so that
                    // Gson builds typed list elements rather than generic maps.
                    Type type = new TypeToken<MessageBean<List<IndividutionBean>>>() {
                    }.getType();
                    MessageBean<List<IndividutionBean>> data = GsonUtils.fromJson(result.getResult(), type);
                    // All view changes from this callback go through runOnUiThread, so they run on
                    // the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a non-null body with code 200 counts as success; a null parse
                            // result or any other code falls to the failure panel below.
                            if (data != null && data.getCode() == 200) {
                                LoadingDismiss();
                                List<IndividutionBean> individutionBeans = data.getData();
                                // A null or empty list means there are no challenges yet. All
                                // three star images are reset, the tip text is hidden, the empty
                                // text is shown, and the slot container is made INVISIBLE, so it
                                // keeps its layout space.
                                if (individutionBeans == null || individutionBeans.size() == 0) {
                                    binding.ivStartFstLevel.setImageResource(R.drawable.img_practice_zero_star);
                                    binding.ivStartSedLevel.setImageResource(R.drawable.img_practice_zero_star);
                                    binding.ivStartThirdLevel.setImageResource(R.drawable.img_practice_zero_star);
                                    binding.tvGoPracticeTip.setText("先去做知识扫雷再来做薄弱知识点闯关哦~");
                                    binding.tvGoPracticeTip.setVisibility(View.GONE);
                                    binding.tvEmpty.setVisibility(View.VISIBLE);
                                    binding.tvEmpty.setText("先去做知识扫雷再来做薄弱知识点闯关哦");
                                    binding.llGoPractice.setVisibility(View.INVISIBLE);

                                } else {
                                    binding.tvGoPracticeTip.setText("针对您的知识扫雷练习，为您推荐以下薄弱知识点闯关练习：");
                                    binding.tvGoPracticeTip.setVisibility(View.VISIBLE);
                                    binding.tvEmpty.setVisibility(View.GONE);
                                    binding.llGoPractice.setVisibility(View.VISIBLE);
                                    binding.tvHistoryExam.setVisibility(View.VISIBLE);
                                    // Slots are filled in ascending order. This order matters
                                    // because toExam at position 0 resets all three slots, and the
                                    // later positions then unlock their own slot. Entries past
                                    // index 2 match no case in toExam or loadView and change
                                    // nothing.
                                    for (int i = 0; i < individutionBeans.size(); i++) {
                                        IndividutionBean individutionBean = individutionBeans.get(i);
                                        loadView(individutionBean, i);
                                    }
                                }
                            } else {
                                // Failure state: the empty text gets the failure icon above it,
                                // and the slot container is hidden. The tip text and the history
                                // button keep their previous state.
                                binding.tvEmpty.setVisibility(View.VISIBLE);
                                binding.tvEmpty.setText("暂无闯关记录");
                                binding.tvEmpty.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_data_fail, 0, 0);
                                binding.llGoPractice.setVisibility(View.INVISIBLE);
                                LoadingDismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvEmpty.setVisibility(View.VISIBLE);
                            binding.tvEmpty.setText("暂无闯关记录");
                            binding.tvEmpty.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_data_fail, 0, 0);
                            binding.llGoPractice.setVisibility(View.INVISIBLE);
                            LoadingDismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * 创建训练
     */
    private void createIndividuationTrain(String individuationId, String learnReportType) {
        // The indicator is dismissed first in each of the three callback paths below.
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        TrainCreateHelper.createIndividuationTrain(individuationId, new TrainCreateHelper.CreateTrainCallback() {
            @Override
            public void onSuccess(String examID, DetailsToPointBean.DataBean data) {
                LoadingDismiss();
                // A successful call without detail data is treated as a failed creation.
                if (data == null) {
                    ShowToast("创建训练失败");
                    return;
                }
                // The serialized detail goes into the shared DataStringOfPaper singleton, not into
                // the bundle. It is stored before the navigator opens.
                DataStringOfPaper.getInstance().setData(GsonUtils.toJson(data));
                Bundle bundle = new Bundle();
                bundle.putString("examID", examID);
                // Uses the detail's source as the exam type when it is positive; zero or a
                // negative value falls back to 109.
                bundle.putInt("examType", data.getSource() > 0 ? data.getSource() : 109);
                bundle.putString("learnReportType", learnReportType);
                PaperExamNewNavigator.open(GoPracticeActivity.this, bundle);
            }

            @Override
            public void onError(String errorMsg) {
                LoadingDismiss();
                // Shows the server message, or the default failure text when errorMsg is null or
                // empty.
                ShowToast(TextUtils.isEmpty(errorMsg) ? "创建训练失败" : errorMsg);
            }

            @Override
            public void onLogout(String logoutMsg) {
                LoadingDismiss();
                // A logout signal from the create call is passed to the same loginOut handling
                // used for the list fetch.
                loginOut(logoutMsg);
            }
        });
    }

    /**
     * Paints one slot from its status: 0 and 1 give a grey banner with zero or one star, 2 gives a
     * coloured banner, and 3 gives a grey banner with zero stars. Any other status leaves the slot
     * as toExam set it.
     */
    private void loadView(IndividutionBean individutionBean, int position) {
        Log.e("wzy_status", individutionBean.getStatus() + "  ");
        // Must run before the status switch. For position 0, toExam writes placeholder text and
        // zero stars into all three slots, and the status branch then overwrites this slot's
        // content and stars.
        toExam(individutionBean, position);
        switch (individutionBean.getStatus()) {
            case 0:
                if (position == 0) {
                    binding.tvHengfu1.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                    binding.tvHengfu1.setText("待闯关");
                    binding.tvContent1.setText("个性化闯关\n攻克薄弱知识点");
                    binding.ivStartFstLevel.setImageResource(R.drawable.img_practice_zero_star);
                    binding.tvStartExam1.setText("开始闯关");
                }
                if (position == 1) {
                    binding.tvHengfu2.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                    binding.tvHengfu2.setText("待闯关");
                    binding.tvContent2.setText("个性化闯关\n攻克薄弱知识点");
                    binding.ivStartSedLevel.setImageResource(R.drawable.img_practice_zero_star);
                    binding.tvStartExam2.setText("开始闯关");
                }
                if (position == 2) {
                    binding.tvHengfu3.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                    binding.tvHengfu3.setText("待闯关");
                    binding.tvContent3.setText("个性化闯关\n攻克薄弱知识点");
                    binding.ivStartThirdLevel.setImageResource(R.drawable.img_practice_zero_star);
                    binding.tvStartExam3.setText("开始闯关");
                }
                break;
            // Status 1 shows one star and changes the button text to the retry label.
            case 1:
                if (position == 0) {
                    binding.tvHengfu1.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                    binding.tvHengfu1.setText("闯关失败");
                    binding.tvContent1.setText("个性化闯关\n攻克薄弱知识点");
                    binding.ivStartFstLevel.setImageResource(R.drawable.img_practice_one_star);
                    binding.tvStartExam1.setText("再次闯关");
                }
                if (position == 1) {
                    binding.tvHengfu2.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                    binding.tvHengfu2.setText("闯关失败");
                    binding.tvContent2.setText("个性化闯关\n攻克薄弱知识点");
                    binding.ivStartSedLevel.setImageResource(R.drawable.img_practice_one_star);
                    binding.tvStartExam2.setText("再次闯关");
                }
                if (position == 2) {
                    binding.tvHengfu3.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                    binding.tvHengfu3.setText("闯关失败");
                    binding.tvContent3.setText("个性化闯关\n攻克薄弱知识点");
                    binding.ivStartThirdLevel.setImageResource(R.drawable.img_practice_one_star);
                    binding.tvStartExam3.setText("再次闯关");
                }
                break;
            // Status 2 picks stars from the correct rate. For example, 85.0 gives three stars and
            // 79.5 gives two; the boundary 80.0 gives three.
            case 2:
                if (position == 0) {
                    binding.tvHengfu1.setBackgroundResource(R.drawable.img_practice_hengfu);
                    binding.tvHengfu1.setText("闯关成功");
                    binding.tvContent1.setText("个性化闯关\n攻克薄弱知识点");
                    // This three-star image is always overwritten by the rate check that follows.
                    binding.ivStartFstLevel.setImageResource(R.drawable.img_practice_three_star);
                    if (individutionBean.getCorrectRate() >= 80.0f) {
                        binding.ivStartFstLevel.setImageResource(R.drawable.img_practice_three_star);
                    } else {
                        binding.ivStartFstLevel.setImageResource(R.drawable.img_practice_two_star);
                    }
                    binding.tvStartExam1.setText("再次闯关");
                }
                if (position == 1) {
                    binding.tvHengfu2.setBackgroundResource(R.drawable.img_practice_hengfu);
                    binding.tvHengfu2.setText("闯关成功");
                    binding.tvContent2.setText("个性化闯关\n攻克薄弱知识点");
                    if (individutionBean.getCorrectRate() >= 80.0f) {
                        binding.ivStartSedLevel.setImageResource(R.drawable.img_practice_three_star);
                    } else {
                        binding.ivStartSedLevel.setImageResource(R.drawable.img_practice_two_star);
                    }
                    binding.tvStartExam2.setText("再次闯关");
                }
                if (position == 2) {
                    binding.tvHengfu3.setBackgroundResource(R.drawable.img_practice_hengfu);
                    binding.tvHengfu3.setText("闯关成功");
                    binding.tvContent3.setText("个性化闯关\n攻克薄弱知识点");
                    if (individutionBean.getCorrectRate() >= 80.0f) {
                        binding.ivStartThirdLevel.setImageResource(R.drawable.img_practice_three_star);
                    } else {
                        binding.ivStartThirdLevel.setImageResource(R.drawable.img_practice_two_star);
                    }
                    binding.tvStartExam3.setText("再次闯关");
                }
                break;
            // Status 3 does not change the button text, so the slot keeps whatever label toExam or
            // an earlier load left.
            case 3:
                if (position == 0) {
                    binding.tvHengfu1.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                    binding.ivStartFstLevel.setImageResource(R.drawable.img_practice_zero_star);
                    binding.tvHengfu1.setText("正在闯关");
                    binding.tvContent1.setText("个性化闯关\n攻克薄弱知识点");
                }
                if (position == 1) {
                    binding.tvHengfu2.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                    binding.ivStartSedLevel.setImageResource(R.drawable.img_practice_zero_star);
                    binding.tvHengfu2.setText("正在闯关");
                    binding.tvContent2.setText("个性化闯关\n攻克薄弱知识点");
                }
                if (position == 2) {
                    binding.tvHengfu3.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                    binding.ivStartThirdLevel.setImageResource(R.drawable.img_practice_zero_star);
                    binding.tvHengfu3.setText("正在闯关");
                    binding.tvContent3.setText("个性化闯关\n攻克薄弱知识点");
                }
                break;
        }
    }

    /**
     * Enables and binds the start button for one slot. Position 0 also resets the whole row to its
     * locked defaults, so slots with no matching entry stay disabled with placeholder text.
     */
    private void toExam(IndividutionBean individutionBean, int position) {
        switch (position) {
            case 0:
                binding.tvTitle1.setText(individutionBean.getTitle());
                // The second and third titles are numbered from the first entry's seq. For
                // example, seq 4 gives titles built from numberToChinese(5) and
                // numberToChinese(6); the first title is the server title.
                binding.tvTitle2.setText("第" + StringHelper.numberToChinese(individutionBean.getSeq() + 1) + "关");
                binding.tvTitle3.setText("第" + StringHelper.numberToChinese(individutionBean.getSeq() + 2) + "关");
                binding.tvContent1.setText("错题量不够\n先去做知识扫雷再来闯关吧");
                binding.tvContent2.setText("错题量不够\n先去做知识扫雷再来闯关吧");
                binding.tvContent3.setText("错题量不够\n先去做知识扫雷再来闯关吧");
                binding.tvHengfu1.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                binding.tvHengfu2.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                binding.tvHengfu3.setBackgroundResource(R.drawable.img_practice_hengfu_grey);
                binding.tvHengfu1.setText("待闯关");
                binding.tvHengfu2.setText("待闯关");
                binding.tvHengfu3.setText("待闯关");
                binding.ivStartFstLevel.setImageResource(R.drawable.img_practice_zero_star);
                binding.ivStartSedLevel.setImageResource(R.drawable.img_practice_zero_star);
                binding.ivStartThirdLevel.setImageResource(R.drawable.img_practice_zero_star);
                binding.tvStartExam1.setText("开始闯关");
                binding.tvStartExam2.setText("开始闯关");
                binding.tvStartExam3.setText("开始闯关");
                binding.tvStartExam1.setClickable(true);
                // Slots two and three are locked here and unlock only when their own position is
                // processed. This also keeps a listener left from an earlier load from acting on a
                // slot that is now locked.
                binding.tvStartExam2.setClickable(false);
                binding.tvStartExam3.setClickable(false);
                // The listener captures this entry's id, so a tap always starts the challenge
                // loaded for this slot.
                binding.tvStartExam1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String individuationId = individutionBean.getId();
                        // Computed at tap time from the current type: "0" gives "1", anything else
                        // gives "2".
                        String learnReportType = type.equals("0") ? "1" : "2";
                        createIndividuationTrain(individuationId, learnReportType);
                    }
                });
                break;
            case 1:
                // Replaces the placeholder text from position 0 with the normal slot text, marking
                // the slot as available.
                binding.tvContent2.setText("个性化闯关\n攻克薄弱知识点");
                binding.tvStartExam2.setClickable(true);
                binding.tvStartExam2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String individuationId = individutionBean.getId();
                        String learnReportType = type.equals("0") ? "1" : "2";
                        createIndividuationTrain(individuationId, learnReportType);
                    }
                });
                break;
            case 2:
                binding.tvStartExam3.setClickable(true);
                binding.tvContent3.setText("个性化闯关\n攻克薄弱知识点");
                binding.tvStartExam3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String individuationId = individutionBean.getId();
                        String learnReportType = type.equals("0") ? "1" : "2";
                        createIndividuationTrain(individuationId, learnReportType);
                    }
                });
                break;
        }
        // Each button's background follows its clickable flag, so enabled and locked buttons look
        // different. The third line tests the negated flag but gives the same mapping.
        binding.tvStartExam1.setBackgroundResource(binding.tvStartExam1.isClickable() ? R.drawable.bg_tv_start_barrier : R.drawable.bg_btn_lesson_disable);
        binding.tvStartExam2.setBackgroundResource(binding.tvStartExam2.isClickable() ? R.drawable.bg_tv_start_barrier : R.drawable.bg_btn_lesson_disable);
        binding.tvStartExam3.setBackgroundResource(!binding.tvStartExam3.isClickable() ? R.drawable.bg_btn_lesson_disable : R.drawable.bg_tv_start_barrier);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list each time the activity comes back to the foreground, so slot states
        // reflect challenges finished meanwhile.
        showIndividuationTrain();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 100 with RESULT_OK; other results are ignored here.
        if (requestCode==100&&resultCode==RESULT_OK){
            Log.d("wzy", "onActivityResult: 1111");
            showIndividuationTrain();
        }
    }

}
