/*
 * Lets a user hand-mark each open-answer question of a finished exam as full, half or no credit.
 * It then scores and uploads the result and routes to a report. onCreate fills the view model from
 * the pdata extras and from the exam JSON held by DataOfExamString. init then calls loadData,
 * which keeps only the questions that need manual marking, and builds one ExamCorrectFragment page
 * and one number cell for each kept question. Marks flow from the buttons or setPage into
 * seqsOnclick; leaving the last page leads to submitData, submitCorrect, a save endpoint chosen by
 * exam type, usually trainingDetails, and finally a report route.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.ChallengeBean;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.PointVideo3Bean;
import com.galtetix.launcher.databinding.ActivityExamcorrectBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.entity.ViewPagerAdapter;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.Cate6SubmitLoadingPopup;
import com.galtetix.launcher.popupwindow.IntegralAnimationPopup;
import com.galtetix.launcher.service.train.ExamService;
import com.galtetix.launcher.ui.aiStudy.AdvancedChallengeReportFragment;
import com.galtetix.launcher.ui.aiStudy.LiberalReportFragment;
import com.galtetix.launcher.ui.aiStudy.PointSettingReportFragment;
import com.galtetix.launcher.ui.aiStudy.TestReportActivity;
import com.galtetix.launcher.ui.english.repo.GrammarRepository;
import com.galtetix.launcher.ui.point.PointVideo3Activity;
import com.galtetix.launcher.ui.train.adapter.HomeWorkPicAdapter;
import com.galtetix.launcher.ui.train.util.DataOfExamString;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.ExamCorrectHelper;
import com.galtetix.launcher.ui.train.util.ExamHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamViewModel;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.MediaPlayerUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * The lists examCorrectHelpers, fragments, userUserMark, textViews, ivAnswers, bgViews and seqs
 * are parallel: entry i of each belongs to ViewPager page i and to mViewModel.quesList.get(i). Any
 * code that adds or removes a question must keep all of them in step. isSubmitClick and the
 * loading popup are shared by every submit path and are reset together in dismissLoading.
 */
public class ExamCorrectActivity extends ActWebViewBase implements ExamCorrectFragment.onSetPageListener {
    private ActivityExamcorrectBinding mViewBinding;
    private PaperExamViewModel mViewModel;

    private HomeWorkPicAdapter adapter;
    /**
     * Read once when the activity object is created, so a token later reassigned in Helper is not
     * seen here. Only the default upload in submitCorrect uses this copy; the redo upload reads
     * Helper.token directly.
     */
    private String token = Helper.token;
    /**
     * Defaults to "1" unless the extra overrides it. The values "5" and "6" make
     * isAdvancesTraining true, and the value is also the fallback report type when scienceExamType
     * is -1.
     */
    private String learnReportType = "1";
    /**
     * Combined with ExamID to name the local handwriting folder userID_ExamID and to look up note
     * pages for each question.
     */
    private String userID = XySpUtils.getLearnID();
    private String title = "";
    private String mBookId = "";
    /**
     * Stays -1 until onCreate copies the examType extra. It selects the upload endpoint in
     * submitCorrect and, through the view model copy, the report route.
     */
    private int examType = -1;
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<ExamCorrectHelper> examCorrectHelpers = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    private List<ImageView> ivAnswers = new ArrayList<>();
    private ArrayList<View> bgViews = new ArrayList<>();
    /**
     * Holds the index of each kept question within the raw items array, filled by loadData in the
     * same order as quesList. It names the local handwriting files, so it is not the question's
     * own seq number.
     */
    private List<Integer> seqs = new ArrayList<>();
    /**
     * The 1-based handwriting page of the current question. It is reset to 1 on every page change,
     * and the page buttons keep it between 1 and the page count.
     */
    private int current_pic_page = 1;
    private PointSettingReportFragment dialogFragment;
    private AdvancedChallengeReportFragment finalReportFragment;
    private LiberalReportFragment liberalReportFragment;
    private boolean isIndividuation = false;
    /**
     * Snapshot of the mark for each page: -1 until seqsOnclick records the question's UserMark.
     * ivFinish and submitData count the remaining -1 entries to warn about unmarked questions.
     */
    private List<Integer> userUserMark = new ArrayList<>();
    /**
     * Backing list of the answer-image grid. onQuesPageChanged may replace it with a new list, so
     * the adapter is re-pointed with setList each time.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Counts the questions that loadData skips (choice or system-marked ones) whose first user
     * answer equals the first correct answer. submitCorrect adds it to the manual full marks when
     * scoring.
     */
    private int correct_count = 0;
    private Cate6SubmitLoadingPopup submitLoadingPopup;
    private boolean isSubmitClick = false;//避免重复请求
    /**
     * The status read from the advanced save reply. showIntegralAnimationPopup writes it into the
     * details before showing the advanced report.
     */
    private int advancedTrainingStatus;

    private final GrammarRepository grammarRepository = new GrammarRepository();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityExamcorrectBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        mViewModel = new ViewModelProvider(this).get(PaperExamViewModel.class);
        // pdata is the Bundle inherited from the base activity. Each optional key is read only
        // when present, so the defaults declared above stay in place otherwise.
        if (pdata.containsKey("chapterID"))
            mViewModel.chapterID = pdata.getString("chapterID");
        if (pdata.containsKey("learnReportType"))
            learnReportType = pdata.getString("learnReportType");
        if (pdata.containsKey("examType")) {
            examType = pdata.getInt("examType");
            mViewModel.examType = examType;
            LogUtils.e("ggg---ExamCorrectActivity examType:" + examType);
        }
        if (pdata.containsKey("isIndividuation"))
            isIndividuation = pdata.getBoolean("isIndividuation");
        if (pdata.containsKey("scienceExamType"))
            mViewModel.scienceExamType = pdata.getInt("scienceExamType", -1);
        // Read without a containsKey check, so mBookId becomes null when the extra is absent.
        // Several save builders later send it as bookId.
        mBookId = pdata.getString("bookId");
        mViewModel.mLevel = pdata.getInt("level", 1);
        // The exam JSON must already be stored in the DataOfExamString singleton before this
        // activity starts. loadData parses it, and submitCorrect parses mViewModel.Data again
        // later.
        mViewModel.Data = DataOfExamString.getInstance().getData();
        Log.e("wzy_result", mViewModel.Data + "  ");
        // init relies on the view model fields set above, including Data and examType, because
        // loadData routes by examType when nothing needs marking.
        init();
    }

    private void init() {
        // The answer NoteView only displays stored pages here; free drawing happens on nvDraft,
        // the draft canvas.
        mViewBinding.nvPic.setCanWrite(false);
        // A three-column grid of uploaded or note answer images. Tapping one passes its path to
        // ShowImage.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mViewBinding.rvAnswerImg.setLayoutManager(manager);
        adapter = new HomeWorkPicAdapter(R.layout.item_home_work_pic, picList, false);
        adapter.setOnItemClickListener((adapter, view, position) -> ShowImage((String) adapter.getData().get(position)));
        mViewBinding.rvAnswerImg.setAdapter(adapter);
        // Mark codes are written to UserMark: 1 from this button, 2 from the half button and 0
        // from the wrong button. getQuesScore gives full credit for 1 and half credit for 2. The
        // 1-based position passed to seqsOnclick records the mark, then moves to the next page or
        // submits after the last one.
        mViewBinding.tvCorrect.setOnClickListener(v -> {
            ExamCorrectHelper currentHelper = examCorrectHelpers.get(mViewBinding.vpQues.getCurrentItem());
            currentHelper.setUserAnswer("1");
            currentHelper.getQues().UserMark = 1;
            seqsOnclick(mViewBinding.vpQues.getCurrentItem() + 1);
        });
        mViewBinding.tvNext.setOnClickListener(v -> {
            // Moves on without marking. On the last page it goes straight to submitData, which
            // warns if any page still holds -1. The current cell is un-highlighted here because
            // onQuesPageChanged only highlights the new one.
            int pageIndex = mViewBinding.vpQues.getCurrentItem() + 1;
            if (pageIndex < mViewModel.quesList.size()) {
                bgViews.get(mViewBinding.vpQues.getCurrentItem()).setVisibility(View.INVISIBLE);
                textViews.get(mViewBinding.vpQues.getCurrentItem()).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                textViews.get(mViewBinding.vpQues.getCurrentItem()).setTextColor(ContextCompat.getColor(this, R.color.color_323a57));
                mViewBinding.vpQues.setCurrentItem(pageIndex, false);
            } else {
                submitData();
            }
        });
        mViewBinding.tvHalfCorrect.setOnClickListener(v -> {
            ExamCorrectHelper currentHelper = examCorrectHelpers.get(mViewBinding.vpQues.getCurrentItem());
            currentHelper.setUserAnswer("2");
            currentHelper.getQues().UserMark = 2;
            seqsOnclick(mViewBinding.vpQues.getCurrentItem() + 1);
        });
        mViewBinding.tvWrong.setOnClickListener(v -> {
            ExamCorrectHelper currentHelper = examCorrectHelpers.get(mViewBinding.vpQues.getCurrentItem());
            currentHelper.setUserAnswer("0");
            currentHelper.getQues().UserMark = 0;
            seqsOnclick(mViewBinding.vpQues.getCurrentItem() + 1);
        });
        /* 手写纸翻页点击事件 start*/
        mViewBinding.tvAnswerNext.setText("下一页");
        mViewBinding.tvAnswerPre.setText("上一页");
        // Page 1 is the lower bound. The page count is recomputed for the current question on each
        // tap, so the counter text always uses that question's total.
        mViewBinding.tvAnswerPre.setOnClickListener(v -> {
            if (current_pic_page == 1)
                return;
            int page_count = getNotePicPage(userID, mViewModel.ExamID, mViewModel.quesList.get(mViewBinding.vpQues.getCurrentItem()).seq);
            current_pic_page--;
            loadAnswerPic(current_pic_page);
            mViewBinding.tvWritePaperCount.setText("手写纸：" + current_pic_page + "/" + page_count);
        });
        mViewBinding.tvAnswerNext.setOnClickListener(v -> {
            Log.d("wzy", "answer_next: " + current_pic_page + "====" + getNotePicPage(userID, mViewModel.ExamID, mViewModel.quesList.get(mViewBinding.vpQues.getCurrentItem()).seq));
            int page_count = getNotePicPage(userID, mViewModel.ExamID, mViewModel.quesList.get(mViewBinding.vpQues.getCurrentItem()).seq);
            // Stops once the current page equals the count from getNotePicPage, so the page runs
            // from 1 up to that count.
            if (current_pic_page == page_count)
                return;
            current_pic_page++;
            loadAnswerPic(current_pic_page);
            mViewBinding.tvWritePaperCount.setText("手写纸：" + current_pic_page + "/" + page_count);
        });
        /* 手写纸翻页点击事件 end*/
        mViewBinding.ivFinish.setOnClickListener(v -> {
            //有未批改的就提示
            int uncorrectedCount = 0;
            // Any -1 left in userUserMark means a page was never marked. The dialog's first action
            // keeps marking, and its second action finishes the activity.
            for (Integer mark : userUserMark) {
                if (mark == -1) {
                    uncorrectedCount++;
                }
            }
            if (uncorrectedCount > 0) {
                Alert("", "当前有未批改试题，确定要退出吗？", "", "继续批改", "确定退出", true, true, new IActionListener<Dialog>() {
                    @Override
                    public void doAction(View v, Dialog obj, Object param) {
                        obj.dismiss();
                    }
                }, new IActionListener<Dialog>() {
                    @Override
                    public void doAction(View v, Dialog obj, Object param) {
                        ExamCorrectActivity.this.finish();
                        obj.dismiss();
                    }
                });
            } else {
                finish();
            }
        });
        /*草稿纸start*/
        mViewBinding.tvDraftEraser.setOnClickListener(v -> {
            // The eraser and draw buttons are mutually exclusive. Each sets the NoteView mode and
            // moves the highlighted background and white text to itself.
            mViewBinding.nvDraft.setMode(NoteView.Mode.ERASER);
            mViewBinding.tvDraftEraser.setBackgroundResource(R.drawable.bg_write);
            mViewBinding.tvDraftEraser.setTextColor(getResources().getColor(R.color.white));
            mViewBinding.tvDraftWrite.setBackground(null);
            mViewBinding.tvDraftWrite.setTextColor(getResources().getColor(R.color.color_8F8F8F));
        });
        mViewBinding.tvDraftWrite.setOnClickListener(v -> {
            mViewBinding.nvDraft.setMode(NoteView.Mode.DRAW);
            mViewBinding.tvDraftWrite.setBackgroundResource(R.drawable.bg_write);
            mViewBinding.tvDraftWrite.setTextColor(getResources().getColor(R.color.white));
            mViewBinding.tvDraftEraser.setBackground(null);
            mViewBinding.tvDraftEraser.setTextColor(getResources().getColor(R.color.color_8F8F8F));
        });
        mViewBinding.tvDraftClean.setOnClickListener(v -> {
            // Clears the draft canvas and un-highlights both tool buttons without changing the
            // NoteView mode.
            mViewBinding.nvDraft.clear(false);
            mViewBinding.tvDraftWrite.setBackground(null);
            mViewBinding.tvDraftWrite.setTextColor(getResources().getColor(R.color.color_8F8F8F));
            mViewBinding.tvDraftEraser.setBackground(null);
            mViewBinding.tvDraftEraser.setTextColor(getResources().getColor(R.color.color_8F8F8F));

        });
        // Hides the draft canvas and its toolbar; the drawing on it is not cleared.
        mViewBinding.ivDraftCancel.setOnClickListener(v -> {
            mViewBinding.nvDraft.setVisibility(View.GONE);
            mViewBinding.llDraft.setVisibility(View.GONE);
        });
        /*草稿纸end*/
        loadData();
        // loadData must run first because it fills quesList and seqs. If it has already routed to
        // a report and finished, quesList is empty and this loop builds nothing. Each page gets an
        // ExamCorrectHelper wrapping its question, a fragment whose arguments carry that helper
        // and the page index, and an unmarked -1 entry.
        for (int i = 0; i < mViewModel.quesList.size(); i++) {
            TrainQues item = mViewModel.quesList.get(i);
            ExamCorrectHelper questionResult = new ExamCorrectHelper();
            questionResult.setQues(item);
            examCorrectHelpers.add(questionResult);
            ExamCorrectFragment answerAnalyzeFragment = new ExamCorrectFragment();
            Bundle pdata = new Bundle();
            pdata.putParcelable("ExamQues", questionResult);
            pdata.putInt("position", i);
            answerAnalyzeFragment.setArguments(pdata);
            fragments.add(answerAnalyzeFragment);
            userUserMark.add(-1);
        }
        /*添加题目序号*/
        if (mViewModel.quesList.size() > 0) {
            // Builds one number cell per page, in page order, from the item_exam_seq_exam_new
            // layout.
            int m = mViewModel.quesList.size();
            for (int i = 0; i < m; i++) {
                TrainQues ques = mViewModel.quesList.get(i);
                View view = getLayoutInflater().inflate(R.layout.item_exam_seq_exam_new, null);
                TextView tvSeq = view.findViewById(R.id.tv_seq);
                ImageView ivAnswer = view.findViewById(R.id.ivAnswerNew);
                View bgView = view.findViewById(R.id.seqBg);
                tvSeq.setText("" + ques.seq);
                // si is an effectively final copy of i, so the click lambda can capture it.
                int si = i;
                // Clicking another cell first restores the current cell's look from its UserMark:
                // the icon for 1, 2 or 0, or a hidden icon otherwise. It then hides the current
                // cell's background marker and jumps without animation, leaving onQuesPageChanged
                // to highlight the target.
                view.setOnClickListener(v -> {
                    if (si != mViewBinding.vpQues.getCurrentItem()) {
                        TrainQues q = examCorrectHelpers.get(mViewBinding.vpQues.getCurrentItem()).getQues();
                        if (q.UserMark == 1) {
                            ivAnswers.get(mViewBinding.vpQues.getCurrentItem()).setImageResource(R.drawable.ic_usermark1);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setTextColor(getResources().getColor(R.color.color_323a57));
                        } else if (q.UserMark == 0) {
                            ivAnswers.get(mViewBinding.vpQues.getCurrentItem()).setImageResource(R.drawable.ic_usermark3);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setTextColor(getResources().getColor(R.color.color_323a57));
                        } else if (q.UserMark == 2) {
                            ivAnswers.get(mViewBinding.vpQues.getCurrentItem()).setImageResource(R.drawable.ic_usermark2);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setTextColor(getResources().getColor(R.color.color_323a57));
                        } else {
                            ivAnswers.get(mViewBinding.vpQues.getCurrentItem()).setVisibility(View.GONE);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setTextColor(getResources().getColor(R.color.color_323a57));
                        }
                        bgViews.get(mViewBinding.vpQues.getCurrentItem()).setVisibility(View.INVISIBLE);
                        mViewBinding.vpQues.setCurrentItem(si, false);
                    }
                });
                // Appending in page order keeps textViews, ivAnswers and bgViews indexed by page.
                textViews.add(tvSeq);
                ivAnswers.add(ivAnswer);
                bgViews.add(bgView);
                mViewBinding.llSeq.addView(view);
            }
            Log.e("wzy_seqs1", seqs.size() + "  ");
        }

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // Keeps one neighbour page alive on each side. Swiping is turned off so that pages change
        // only through the buttons and cells, which keep the cell highlights in step.
        mViewBinding.vpQues.setOffscreenPageLimit(1);
        mViewBinding.vpQues.setAdapter(viewPagerAdapter);
        mViewBinding.vpQues.setSwipeable(false);
        mViewBinding.vpQues.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onQuesPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // ViewPager does not fire onPageSelected for the initial page, so page 0 is set up by hand
        // here.
        onQuesPageChanged(mViewBinding.vpQues.getCurrentItem());
    }

    /**
     * True only when position addresses quesList and every parallel list. This guards the page
     * handlers against an empty or partly built question set. For example, with three kept
     * questions, positions 0 to 2 pass and 3 fails.
     */
    private boolean isValidPageIndex(int position) {
        if (position < 0 || mViewModel.quesList == null || position >= mViewModel.quesList.size()) {
            return false;
        }
        return position < textViews.size()
                && position < bgViews.size()
                && position < seqs.size()
                && position < fragments.size();
    }

    private void onQuesPageChanged(int position) {
        if (!isValidPageIndex(position)) {
            return;
        }

        // From the eighth page on, each page change scrolls the number strip right by 70 dp so the
        // active cell stays in view. Earlier pages leave the strip alone.
        if (position > 6 && position < fragments.size()) {
            mViewBinding.svQues.scrollBy(DeviceHelper.Dip2Px(this, 70), 0);
        }
        // On the last page the next button reads as submit, matching the tvNext handler, which
        // calls submitData there.
        if (position == fragments.size() - 1) {
            mViewBinding.tvNext.setText("提交批改");
        } else {
            mViewBinding.tvNext.setText("下一题");
        }

        int page_count = getNotePicPage(userID, mViewModel.ExamID, mViewModel.quesList.get(position).seq);
        // Each question starts on its first handwriting page, and the counter shows 1 over that
        // question's page count.
        current_pic_page = 1;
        mViewBinding.tvWritePaperCount.setText("手写纸：" + current_pic_page + "/" + page_count);
        if (mViewModel.quesList.get(position).QT_Is_Choice()) {
            mViewBinding.tvWritePaperCount.setVisibility(View.GONE);
        } else {
            mViewBinding.tvWritePaperCount.setVisibility(View.VISIBLE);
        }

        textViews.get(position).setBackgroundResource(R.drawable.oval_007fe9_bg);
        textViews.get(position).setTextColor(getResources().getColor(R.color.white));
        bgViews.get(position).setVisibility(View.VISIBLE);

        picList.clear();

        TrainQues question = mViewModel.quesList.get(position);
        mViewBinding.tvCateName.setText(question.cateName);
        // Answer sources are tried in this order: uploaded IDs in UswerAnswers, note pages counted
        // by getNotePicPage1, file IDs in userJson, and finally the local handwriting PNG.
        // Placeholder entries of "-1" are dropped first so they never count as an answer.
        List<String> answerPics = filterPlaceholderAnswers(question.UswerAnswers);
        if (!answerPics.isEmpty()) {
            picList.addAll(answerPics);
            adapter.setList(picList);
            adapter.notifyDataSetChanged();
            mViewBinding.llNoteView.setVisibility(View.GONE);
            mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
        } else {
            // getNotePic1 is given seq minus one, while the page count lookup uses seq itself.
            int page = getNotePicPage1(userID, mViewModel.ExamID, mViewModel.quesList.get(position).seq);
            if (page > 0) {
                mViewBinding.llNoteView.setVisibility(View.GONE);
                mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                picList = getNotePic1(userID, mViewModel.ExamID, mViewModel.quesList.get(position).seq - 1, page);
                adapter.setList(picList);
            } else {
                List<String> uploadedPics = filterPlaceholderAnswers(mViewModel.quesList.get(position).userJson);
                if (!uploadedPics.isEmpty()) {
                    mViewBinding.llNoteView.setVisibility(View.GONE);
                    mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                    picList = uploadedPics;
                    adapter.setList(picList);
                    // Returns early because the note-view setup below applies only when no image
                    // source exists.
                    return;
                }
                mViewBinding.llNoteView.setVisibility(View.VISIBLE);
                mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                // The local handwriting path is PIC_Path/userID_ExamID/<items index>.png; for
                // example user 7, exam 42 and items index 3 give .../7_42/3.png. A missing file
                // clears both views so the previous question's drawing is not left on screen.
                String file = PathUtil.getPIC_Path(ExamCorrectActivity.this) + File.separator + userID + "_" + mViewModel.ExamID + File.separator + seqs.get(position) + ".png";
                if (FileUtil.fileIsExists(file)) {
                    mViewBinding.nvPic.clear(false);
                    mViewBinding.nvPic.showExistPage(file);
                    Bitmap bmp = BitmapFactory.decodeFile(file);
                    mViewBinding.ivPic.setImageBitmap(bmp);
                } else {
                    mViewBinding.nvPic.clear(false);
                    mViewBinding.ivPic.setImageResource(0);
                }
            }
        }
    }

    /**
     * Later handwriting pages carry a _N suffix: for items index 3, page 1 loads 3.png and page 2
     * loads 3_2.png. When the file is absent the views keep their current image, while the caller
     * still updates the counter.
     */
    public void loadAnswerPic(int page) {
        int position = mViewBinding.vpQues.getCurrentItem();
        if (!isValidPageIndex(position)) {
            return;
        }
        String post = (page > 1) ? "_" + page : "";
        String file = PathUtil.getPIC_Path(ExamCorrectActivity.this) + File.separator + userID + "_" + mViewModel.ExamID + File.separator + seqs.get(position) + post + ".png";
        Log.e("wzy_page", page + "   " + file);
        if (FileUtil.fileIsExists(file)) {
            mViewBinding.nvPic.clear(false);
            mViewBinding.nvPic.showExistPage(file);
            Bitmap bmp = BitmapFactory.decodeFile(file);
            mViewBinding.ivPic.setImageBitmap(bmp);
        }
    }

    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Data is double-encoded: the top-level object's Data field is itself a JSON string holding
     * source and items, so it is parsed a second time. Any parse failure is only logged, leaving
     * quesList as far as it got.
     */
    private void loadData() {
        try {
            JSONObject jsonObject = new JSONObject(mViewModel.Data);
            mViewModel.ExamID = jsonObject.optString("ID");
            mViewModel.Subject = jsonObject.optInt("Subject");
            title = jsonObject.optString("Name");
            mViewModel.time = jsonObject.optInt("Time");
            mViewBinding.tvTitleLeft.setText(title);
            // Time is handed to Date as milliseconds and shown with the mm:ss pattern.
            Date date1 = new Date(mViewModel.time);
            mViewBinding.tvExamTime.setText(StringHelper.DateToString(date1, "mm:ss"));
            JSONObject object = new JSONObject(jsonObject.optString("Data"));
            mViewModel.source = object.optInt("source");
            JSONArray array = object.optJSONArray("items");
            //添加题目
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.optJSONObject(i);
                TrainQues ques = TrainQues.creatFromJson(object1);
                //选择题或系统已批改(systemCorrectMark为1)的题目不需要人工批改，只统计答对数
                if (ques.QT_Is_Choice() || ques.systemCorrectMark == 1) {
                    // A match counts only when both lists are non-empty and their first entries
                    // are equal. Multi-answer questions are compared on their first entry alone.
                    if (ques.UswerAnswers.size() > 0 && ques.Answers.size() > 0) {
                        if (ques.Answers.get(0).equals(ques.UswerAnswers.get(0))) {
                            correct_count++;
                            Log.e("wzy_correctcount", correct_count + "  ");
                        }
                    }
                    continue;
                }

                mViewModel.quesList.add(ques);
                // Stores the items index, not ques.seq, so local file names follow the question's
                // position in the raw array.
                seqs.add(i);
                Log.e("wzy_seq", ques.seq + " ");
            }
            //没有需要批改的题目时直接显示报告
            if (mViewModel.quesList.size() == 0) {
                // With nothing to mark, the raw Data goes to DataStringOfPaper and a fresh pdata
                // replaces the launch extras. Type 116 opens TestReportActivity; 110 to 115 open
                // PaperAnalyzeActivity and refresh the paper list; any other type opens
                // ExamReportActivity. Each route then calls finish.
                pdata = new Bundle();
                pdata.putInt("examType", examType);
                DataStringOfPaper.getInstance().setData(mViewModel.Data);
                if (examType == 116) {
                    TestReportActivity.openActivity(ExamCorrectActivity.this, mViewModel.ExamID, SubjectBase.GetSubject(mViewModel.Subject).EName);
                    finish();
                } else if (examType >= 110 && examType <= 115) {
                    pdata.putInt("subject", mViewModel.Subject);
                    pdata.putString("chapterId", mViewModel.chapterID);
                    pdata.putString("examID", mViewModel.ExamID);
                    SwitchView(PaperAnalyzeActivity.class, pdata);
                    EventBusUtils.getInstance().refreshRealPaperFragment();
                    finish();
                } else {
                    SwitchView(ExamReportActivity.class, pdata);
                    finish();
                }
            }
        } catch (Exception e) {
            LogUtil.e("ggg---getMessage:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * seq here is a 0-based page index. List.get throws for an index outside userUserMark rather
     * than returning -1.
     */
    public int getUserMark(int seq) {
        return userUserMark.get(seq);
    }

    @Override
    public TrainQues getCorrectQues(int seq) {
        // Returns null for any index outside quesList, so callers can handle stale positions.
        if (mViewModel.quesList == null || seq < 0 || seq >= mViewModel.quesList.size()) {
            return null;
        }
        return mViewModel.quesList.get(seq);
    }

    /**
     * Callers may run off the main thread, so the mark is recorded on the UI thread. seq is a
     * 1-based position, the same convention the mark buttons use.
     */
    @Override
    public void setPage(int seq) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                seqsOnclick(seq);
            }
        });
    }

    private void seqsOnclick(int position) {
        // position is 1-based. Page index position-1 gets its mark copied into userUserMark and
        // its icon set; a UserMark of -1 leaves the icon untouched.
        TrainQues q = examCorrectHelpers.get(position - 1).getQues();
        userUserMark.set(position - 1, q.UserMark);
        if (q.UserMark == 1) {
            ivAnswers.get(position - 1).setVisibility(View.VISIBLE);
            ivAnswers.get(position - 1).setImageResource(R.drawable.ic_usermark1);
        } else if (q.UserMark == 2) {
            ivAnswers.get(position - 1).setVisibility(View.VISIBLE);
            ivAnswers.get(position - 1).setImageResource(R.drawable.ic_usermark2);
        } else if (q.UserMark == 0) {
            ivAnswers.get(position - 1).setVisibility(View.VISIBLE);
            ivAnswers.get(position - 1).setImageResource(R.drawable.ic_usermark3);
        }
        // The target page index equals position, which is the page after the marked one. When
        // position reaches the page count, for example 5 with five pages, the last page has been
        // marked and submitData runs instead.
        if (position < mViewModel.quesList.size()) {
            textViews.get(mViewBinding.vpQues.getCurrentItem()).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
            textViews.get(mViewBinding.vpQues.getCurrentItem()).setTextColor(ContextCompat.getColor(this, R.color.color_323a57));
            bgViews.get(mViewBinding.vpQues.getCurrentItem()).setVisibility(View.INVISIBLE);
            mViewBinding.vpQues.setCurrentItem(position, false);
        } else {
            submitData();
        }
    }

    /**
     * correctCount and halfNum count only manual marks of 1 and 2 on non-choice questions;
     * submitCorrect adds the choice matches from correct_count later. n counts the pages whose
     * recorded mark is not -1.
     */
    private void submitData() {
        int correctCount = 0;
        int halfNum = 0;
        for (ExamCorrectHelper f : examCorrectHelpers) {
            TrainQues q = f.getQues();
            if (!q.QT_Is_Choice()) {
                if (q.UserMark == 1) {
                    correctCount++;
                }
                if (q.UserMark == 2) {
                    halfNum++;
                }
            }
        }
        int n = 0;
        for (Integer integer : userUserMark) {
            Log.d("wzy", "userUserMark: " + integer);
            if (integer != -1) {
                n++;
            }
        }
        if (n == userUserMark.size()) {
            submitCorrect(correctCount, halfNum);
        } else {
            // dismissLoading resets isSubmitClick before the dialog asks, so choosing to submit
            // anyway can pass submitCorrect's guard. Unmarked questions are then sent as 0.
            dismissLoading();
            final int finalCorrectCount = correctCount;
            final int finalHalfNum = halfNum;
            Alert("", "当前有未批改试题，请批改完成后提交", "", "继续批改", "确定提交", true, true, new IActionListener<Dialog>() {
                @Override
                public void doAction(View v, Dialog obj, Object param) {
                    obj.dismiss();
                }
            }, (v, obj, param) -> {
                obj.dismiss();
                submitCorrect(finalCorrectCount, finalHalfNum);
            });
        }
    }

    private void submitCorrect(int correctCount, int halfNum) {
        Log.e("wzy", "submitCorrect======" + (correct_count + correctCount) + "  ");
        // Stops a second submit while a save is in flight. The flag is cleared whenever the
        // loading popup is dismissed, so a retry after a failure is possible.
        if (isSubmitClick)
            return;
        // The popup is shown and the flag set before any work, so a second tap during parsing or
        // upload returns at the guard.
        showGenerateReportPopup();
        isSubmitClick = true;
        try {
            // The full items array is rebuilt from Data, including the questions skipped in
            // loadData. This lines up list index i with items index i and with the per-item
            // seconds array that the save builders read.
            List<TrainQues> list = new ArrayList<>();
            final JSONObject object = new JSONObject(mViewModel.Data);
            object.put("Status", 2);
            String dataS = object.optString("Data");
            final JSONObject jsonObject = new JSONObject(dataS);
            final JSONArray array = jsonObject.optJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                final JSONObject object1 = array.optJSONObject(i);
                TrainQues ques = TrainQues.creatFromJson(object1);
                ques.trainingItemId = object1.optString("trainingItemId");
                // Choice questions are scored again here: 1 when both answer lists are non-empty
                // and their first entries match, otherwise 0.
                if (ques.QT_Is_Choice()) {
                    if (ques.Answers == null || ques.Answers.isEmpty() || ques.UswerAnswers == null ||
                            ques.UswerAnswers.isEmpty() || !ques.Answers.get(0).equals(ques.UswerAnswers.get(0))) {
                        ques.UserMark = 0;
                    } else {
                        ques.UserMark = 1;
                    }
                } else {
                    // Non-choice questions take the mark of the helper with the same ID, with -1
                    // turned into 0. A non-choice item that has no matching helper keeps the
                    // UserMark produced by creatFromJson.
                    for (ExamCorrectHelper f : examCorrectHelpers) {//批改完的后题目
                        TrainQues q = f.getQues();
                        if (ques.ID.equals(q.ID)) {
                            ques.UserMark = q.UserMark;
                            if (ques.UserMark == -1) {
                                ques.UserMark = 0;
                            }
                        }
                    }
                }
                // Writing userMark into object1 changes the items array held by jsonObject, so
                // trainingResult below carries every mark.
                object1.put("userMark", ques.UserMark);
                list.add(ques);
            }
            // The choice matches counted in loadData plus the manual full marks form the correct
            // count passed to getQuesScore.
            float score = getQuesScore(list, correct_count + correctCount, halfNum);
            String singleScore = "";
            // Whole scores print without decimals and other scores with one: 85.0 becomes "85",
            // and 87.5 stays "87.5".
            if (Math.abs(score - (int) score) < 1e-10) {
                singleScore = String.format("%.0f", score);
            } else {
                singleScore = String.format("%.1f", score);
            }
            // Progress uses manual marks only, with a half mark counting as one of two. For
            // example, 10 items with 6 full and 2 half marks give (12 + 2) / 20 = 0.7. The float
            // cast comes before the division, so the result is not truncated.
            float practiceProgress = (float) (correctCount * 2 + halfNum) / (array.length() * 2);
            // correctRate carries the formatted score string, the same value that is also sent as
            // score.
            jsonObject.put("correctRate", singleScore);
            jsonObject.put("trainTime", mViewModel.time);
            jsonObject.put("status", 2);
            jsonObject.put("spanTime", StringHelper.getDate());
            final String trainingResult = jsonObject.toString();
            object.put("Data", trainingResult);
            object.put("score", "" + singleScore);
            object.put("Status", 2);
            object.put("IsUpload", true);
            // mViewModel.Data now holds the submitted form, with Status 2 and IsUpload true.
            mViewModel.Data = object.toString();
            // mark is used only by the default upload below. newData is used by the redo, 116 and
            // default uploads.
            final String mark = TrainQues.getExamStudy(examType, mViewModel.chapterID, score, mViewModel.ExamID);
            final String newData = TrainQues.getExamSubmit(mViewModel.ExamID, mViewModel.time + "", list, correct_count + correctCount, 2,
                    score, practiceProgress, examType, learnReportType);
            // The branches are checked in this order and the first match wins: examType 30,
            // examType 116, English training types, advanced types from learnReportType, science
            // exams, scienceExamType 4, scienceExamType 3 or 7, then the default upload.
            if (examType == 30) {
                ExamService.saveNoteRedoTrain(ExamCorrectActivity.this, Helper.token, Helper.grade + "", Helper.termID + "", Helper.termType + "", newData, (sender, data, tag) -> {
                    String msg = data.getResult();
                    // A logout reply stops here after hiding the loading state.
                    if (loginOut(data.getResult())) {
                        dismissLoading();
                        return;
                    }
                    // getCode() of 1 is checked before the body's own code field. Only code 200
                    // clears the locally saved training and moves on to trainingDetails, which
                    // hides the loading state when it finishes.
                    if (data.getCode() == 1) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(data.getResult());
                            if (jsonObject1.optInt("code") == 200) {
                                XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                                mViewModel.paperQuesArrayList.clear();
                                trainingDetails(mViewModel.ExamID);
                            } else {
                                runOnUiThread(() -> {
                                    dismissLoading();
                                    ShowToast(jsonObject1.optString("msg"));
                                });
                            }
                        } catch (JSONException e) {
                            runOnUiThread(() -> {
                                dismissLoading();
                                ShowToast("提交失败,请重试");
                            });
                            e.printStackTrace();
                        }
                    } else {
                        runOnUiThread(() -> {
                            dismissLoading();
                            ShowToast(msg);
                        });
                    }
                });
            } else if (examType == 116) {
                saveToIntroduced(newData, trainingResult);
            } else if (ExamHelper.isEnglishTrainingExamType(examType)) {
                // The English path saves from the view model's question list rather than the
                // rebuilt list, and passes the seconds extra as it is.
                ExamHelper.saveEnglishTraining(examType, mViewModel.ExamID, mViewModel.time + "", 2, mViewModel.getQuesList(), pdata.getIntArray("seconds"), new ExamHelper.SaveEnglishSpecialStudyCateTrainCallback() {
                    @Override
                    public void onSuccess() {
                        trainingDetails(mViewModel.ExamID);
                    }

                    @Override
                    public void onError(String msg) {
                        ShowToast(msg);
                        dismissLoading();
                    }

                    @Override
                    public void onLogout(String data) {
                        loginOut(data);
                        dismissLoading();
                    }
                });
            } else if (isAdvancesTraining()) {//大冲关
                advancedSaveTraining(list);
            } else if (mViewModel.isScienceExam()) {//点冲训练
                pointSaveTraining(list, mBookId, mViewModel.mLevel, 2);
            } else if (String.valueOf(mViewModel.scienceExamType).equals("4")) {//分类训练上传
                categorySaveTraining(list, 2);
            } else if (mViewModel.scienceExamType == 3 || String.valueOf(mViewModel.scienceExamType).equals("7")) {//图集模式
                saveToAtlas(list);
            } else {
                ExamService.saveTrainOnline(ExamCorrectActivity.this, token, mark, Helper.grade, Helper.termID, Helper.termType, newData, new IActionListener<MessageInfo>() {
                    @Override
                    public void doAction(View v, MessageInfo obj, Object param) {
                        String msg = obj.getResult();
                        if (loginOut(obj.getResult())) {
                            dismissLoading();
                            return;
                        }
                        // The guard is cleared as soon as a non-logout reply arrives, before the
                        // body is checked.
                        isSubmitClick = false;
                        if (obj.getCode() == 1) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(obj.getResult());
                                if (jsonObject1.optInt("code") == 200) { //保存成功以后,显示任务和获取积分 code = 200
                                    XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                                    //获取详情
                                    trainingDetails(mViewModel.ExamID);
                                } else {
                                    UIThreadExecutor.runOnUiThread(() -> {
                                        isSubmitClick = false;
                                        dismissLoading();
                                        ShowToast(jsonObject1.optString("msg"));
                                    });
                                }
                            } catch (JSONException e) {
                                UIThreadExecutor.runOnUiThread(() -> {
                                    isSubmitClick = false;
                                    dismissLoading();
                                    ShowToast("提交失败,请重试");
                                });
                                e.printStackTrace();
                            }
                        } else {
                            UIThreadExecutor.runOnUiThread(() -> {
                                dismissLoading();
                                ShowToast(msg);
                            });
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building the payload resets the guard and asks the user to
            // retry. This includes exceptions thrown synchronously by the save builders.
            e.printStackTrace();
            UIThreadExecutor.runOnUiThread(() -> {
                isSubmitClick = false;
                dismissLoading();
                ShowToast("提交失败,请重试");
            });
        }
    }

    /**
     * Called with the getExamSubmit payload as jsonObj, which is posted, and the training result
     * as newData, which becomes the report data. After a 200 reply it calls
     * ExamService.getSaveTrain with the reply, then opens TestReportActivity for examType 116 and
     * finishes.
     */
    private void saveToIntroduced(String jsonObj, String newData) {
        OkGoUtils.postJson(UrlUtil.saveToIntroduced, jsonObj, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response1) {
                String data = response1.body();
                // The finally block below still runs after this return, so the loading state is
                // hidden. It is also hidden as soon as a save reply is handled, while getSaveTrain
                // may still be running.
                if (loginOut(data)) {
                    return;
                }
                try {
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {//保存成功
                        XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                        ExamService.getSaveTrain(ExamCorrectActivity.this, mViewModel.ExamID, userID, false, data, new IActionListener<MessageInfo>() {
                            @Override
                            public void doAction(View v, MessageInfo obj, Object param) {
                                runOnUiThread(() -> dismissLoading());
                                pdata = new Bundle();
                                pdata.putInt("examType", examType);
                                DataStringOfPaper.getInstance().setData(newData);
                                if (examType == 116) {
                                    TestReportActivity.openActivity(ExamCorrectActivity.this, mViewModel.ExamID, SubjectBase.GetSubject(mViewModel.Subject).EName);
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        });
                    } else {
                        ToastUtils.showShort(baseResponseBean.getMsg());
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                } finally {
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                dismissLoading();
            }
        });
    }

    /**
     * Sums the per-question ques_score. Choice questions earn full score when the first answers
     * match; other questions earn full score for UserMark 1 and half for 2. For example, scores
     * 10, 10 and 5 marked 1, 2 and 0 give 10 + 5 = 15. A single question with ques_score 0
     * abandons the sum, and any zero total falls back to getScore.
     */
    private float getQuesScore(List<TrainQues> list, int correctCount, int halfNum) {
        StringBuilder sb = new StringBuilder();
        float score = 0f;
        for (TrainQues ques : list) {
            if (ques.ques_score == 0f) {
                score = 0f;
                sb = new StringBuilder();
                break;
            }
            if (ques.QT_Is_Choice()) {
                if (ques.UswerAnswers.size() > 0 && ques.Answers.size() > 0) {
                    if (ques.Answers.get(0).equals(ques.UswerAnswers.get(0))) {
                        score += ques.ques_score;
                        sb.append(ques.ques_score).append(" + ");
                    }
                }
            } else if (ques.UserMark == 1) {
                score += (ques.ques_score);
                sb.append(ques.ques_score).append(" + ");
            } else if (ques.UserMark == 2) {
                score += (ques.ques_score / 2);
                sb.append((ques.ques_score / 2)).append(" + ");
            }
        }
        if (score == 0f) {
            score = getScore(list.size(), correctCount, halfNum);
        }
        // The breakdown is logged only when something was summed.
        if (sb.length() == 0) {
            LogUtil.e("存在没有设置score的题目，===> score:" + score);
        } else {
            LogUtil.e("===> score：" + score + " = " + sb.substring(0, sb.length() - 1));
        }
        return score;
    }

    /**
     * Gives every question 100 / totalCount points, and half that for a half mark. For example, 8
     * questions with 5 full and 2 half marks give 12.5 × 5 + 12.5 × 2 / 2 = 75. Equal counts
     * return exactly 100, so the division adds no rounding error; an empty list with no correct
     * answers also returns 100.
     */
    private float getScore(int totalCount, int correctCount, int halfNum) {
        if (totalCount == correctCount) {
            return 100;
        } else {
            float singleScore = 100f / totalCount;
            return singleScore * correctCount + (singleScore * halfNum) / 2;
        }
    }

    /**
     * A base-class hook that names the same layout onCreate inflates through view binding.
     */
    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_examcorrect;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Report dialogs that are still attached are closed with state loss allowed, because the
        // activity may already be past saving state. Any failure is swallowed so destruction
        // continues.
        try {
            if (dialogFragment != null && dialogFragment.isAdded()) {
                dialogFragment.dismissAllowingStateLoss();
            }
            if (finalReportFragment != null && finalReportFragment.isAdded()) {
                finalReportFragment.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the activity's own learnReportType; showIntegralAnimationPopup asks the view model's
     * isAdvancesTraining instead.
     */
    private boolean isAdvancesTraining() {
        return "5".equals(learnReportType) || "6".equals(learnReportType);
    }

    /**
     * 保存大冲关训练数据
     */
    private void advancedSaveTraining(List<TrainQues> listSum) {
        // seconds must hold at least one entry per item, in items order. A missing or short array
        // throws here inside submitCorrect's try, which resets the guard and shows the retry
        // toast.
        String pointIds = pdata.getString("parentPointId");
        int[] seconds = pdata.getIntArray("seconds");
        JsonObject object = new JsonObject();
        JsonArray array = new JsonArray();
        for (int i = 0; i < listSum.size(); i++) {
            JsonObject object1 = new JsonObject();
            object1.addProperty("trainingItemId", listSum.get(i).trainingItemId);
            // Every item carries userMark here, choice items included.
            object1.addProperty("userMark", listSum.get(i).UserMark);
            object1.addProperty("trainItemTime", seconds[i]);
            JsonArray userJsonArr = new JsonArray();
            JsonArray userJson = AppUtils.getUserJson(userJsonArr, filterPlaceholderAnswers(listSum.get(i).UswerAnswers));
            object1.add("userJson", userJson);
            // childQuesJson must serialize to a JSON array, or getAsJsonArray throws.
            object1.add("childQuesJson", new Gson().toJsonTree(listSum.get(i).childQuesJson).getAsJsonArray());
            array.add(object1);
        }
        object.add("items", array);
        object.addProperty("trainingId", mViewModel.ExamID);
        object.addProperty("trainTime", mViewModel.time + "");
        object.addProperty("status", 2);
        object.addProperty("bookId", mBookId);
        object.addProperty("level", mViewModel.mLevel);
        object.addProperty("subject", mViewModel.Subject);
        // parentPointId is sent only for level 6.
        if (mViewModel.mLevel == 6) {
            object.addProperty("parentPointId", pointIds);
        }
        LogUtil.e("jsonObject==>" + GsonUtil.toJson(object));
        OkGoUtils.postJson(UrlUtil.SAVE_RAISE_TRAINING, GsonUtil.toJson(object), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response1) {
                try {
                    String data = response1.body();
                    if (loginOut(data)) {
                        dismissLoading();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("code") == 200) {
                        XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                        // The reply's data.status is kept for the advanced report before the
                        // details request runs.
                        JSONObject object = jsonObject.optJSONObject("data");
                        if (object != null) {
                            advancedTrainingStatus = object.optInt("status");
                        }
                        trainingDetails(mViewModel.ExamID);
                        EventBusUtils.getInstance().postRefreshAdvancedChallenge();
                    } else {
                        ToastUtils.showShort(jsonObject.optString("msg"));
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.server_side_exception);
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                dismissLoading();
            }
        });
    }

    /**
     * 保存点冲训练数据
     */
    public void pointSaveTraining(List<TrainQues> listSum, String mBookId, int mLevel, int status) {
        // Choice items leave out userMark unless status is 1; submitCorrect passes 2, so only
        // manual marks are sent. This builder relies on the same seconds contract as
        // advancedSaveTraining and adds chapterId and level to the payload.
        int[] seconds = pdata.getIntArray("seconds");
        JsonObject object = new JsonObject();
        JsonArray array = new JsonArray();
        for (int i = 0; i < listSum.size(); i++) {
            JsonObject object1 = new JsonObject();
            object1.addProperty("trainingItemId", listSum.get(i).trainingItemId);
            if (!listSum.get(i).QT_Is_Choice() || status == 1) {
                object1.addProperty("userMark", listSum.get(i).UserMark);
            }
            object1.addProperty("trainItemTime", seconds[i]);
            JsonArray userJsonArr = new JsonArray();
            JsonArray userJson = AppUtils.getUserJson(userJsonArr, filterPlaceholderAnswers(listSum.get(i).UswerAnswers));
            object1.add("userJson", userJson);
            object1.add("childQuesJson", new Gson().toJsonTree(listSum.get(i).childQuesJson).getAsJsonArray());
            array.add(object1);
        }
        object.add("items", array);
        object.addProperty("trainingId", mViewModel.ExamID);
        object.addProperty("trainTime", mViewModel.time + "");
        object.addProperty("status", status);
        object.addProperty("bookId", mBookId);
        object.addProperty("chapterId", mViewModel.chapterID);
        object.addProperty("level", mLevel);
        object.addProperty("subject", mViewModel.getSubject());
        OkGoUtils.postJson(UrlUtil.pointSaveTraining, GsonUtil.toJson(object), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response1) {
                try {
                    String data = response1.body();
                    if (loginOut(data)) {
                        dismissLoading();
                        return;
                    }
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) { //保存成功以后,显示任务和获取积分 code = 200
                        XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                        //获取详情
                        trainingDetails(mViewModel.getExamID());
                    } else {
                        dismissLoading();
                        ShowToast(baseResponseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast(getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });

    }


    /**
     * Unlike the other builders, this one tolerates a missing seconds array by leaving out
     * trainItemTime.
     */
    public void saveToAtlas(List<TrainQues> listSum) {
        int[] seconds = pdata.getIntArray("seconds");
        JsonObject object = new JsonObject();
        JsonArray array = new JsonArray();
        for (int i = 0; i < listSum.size(); i++) {
            JsonObject object1 = new JsonObject();
            object1.addProperty("trainingItemId", listSum.get(i).trainingItemId);
            if (!listSum.get(i).QT_Is_Choice()) {
                object1.addProperty("userMark", listSum.get(i).UserMark);
            }
            if (seconds != null) {
                object1.addProperty("trainItemTime", seconds[i]);
            }
            JsonArray userJsonArr = new JsonArray();
            JsonArray userJson = AppUtils.getUserJson(userJsonArr, filterPlaceholderAnswers(listSum.get(i).UswerAnswers));
            object1.add("userJson", userJson);
            object1.add("childQuesJson", new Gson().toJsonTree(listSum.get(i).childQuesJson).getAsJsonArray());
            array.add(object1);
        }
        object.add("items", array);
        object.addProperty("trainingId", mViewModel.ExamID);
        object.addProperty("trainTime", "" + mViewModel.time);
        object.addProperty("status", 2);
        // bookId, chapterId and subject are added only when scienceExamType is neither 3 nor 7.
        if (String.valueOf(mViewModel.scienceExamType).equals("7") || String.valueOf(mViewModel.scienceExamType).equals("3")) {
        } else {
            object.addProperty("bookId", mBookId);
            object.addProperty("chapterId", mViewModel.chapterID);
            object.addProperty("subject", mViewModel.getSubject());
        }
        OkGoUtils.postJson(UrlUtil.SAVETOATLAS, GsonUtils.toJson(object), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response1) {
                try {
                    String data = response1.body();
                    if (loginOut(data)) {
                        return;
                    }
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                        trainingDetails(mViewModel.ExamID);
                    } else {
                        ToastUtils.showShort(baseResponseBean.getMsg());
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(LauncherApplication.getInstance().getApplicationContext().getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                dismissLoading();
            }
        });
    }

    /**
     * 保存分类训练数据
     */
    public void categorySaveTraining(List<TrainQues> listSum, int status) {
        // Choice items get userMark only when status is 1. status is sent as the string "2" while
        // the other builders send a number, and no chapterId or level is included.
        int[] seconds = pdata.getIntArray("seconds");
        JsonObject object = new JsonObject();
        JsonArray array = new JsonArray();
        for (int i = 0; i < listSum.size(); i++) {
            JsonObject object1 = new JsonObject();
            object1.addProperty("trainingItemId", listSum.get(i).trainingItemId);
            if (!listSum.get(i).QT_Is_Choice()) {
                object1.addProperty("userMark", listSum.get(i).UserMark);
            } else if (status == 1) {//选择题状态判定
                object1.addProperty("userMark", listSum.get(i).UserMark);
            }
            object1.addProperty("trainItemTime", seconds[i]);
            JsonArray userJsonArr = new JsonArray();
            JsonArray userJson = AppUtils.getUserJson(userJsonArr, filterPlaceholderAnswers(listSum.get(i).UswerAnswers));
            object1.add("userJson", userJson);
            object1.add("childQuesJson", new Gson().toJsonTree(listSum.get(i).childQuesJson).getAsJsonArray());
            array.add(object1);
        }
        object.add("items", array);
        object.addProperty("trainingId", mViewModel.ExamID);
        object.addProperty("trainTime", mViewModel.time + "");
        object.addProperty("status", "2");
        object.addProperty("bookId", mBookId);
        object.addProperty("subject", mViewModel.getSubject());
        OkGoUtils.postJson(UrlUtil.categorySaveTraining, GsonUtil.toJson(object), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response1) {
                try {
                    String data = response1.body();
                    if (loginOut(data)) {
                        return;
                    }
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(data, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                        trainingDetails(mViewModel.ExamID);
                    } else {
                        ToastUtils.showShort(baseResponseBean.getMsg());
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                dismissLoading();
            }
        });
    }


    /**
     * Most save paths continue here after a 200 reply; the 116 path uses getSaveTrain instead.
     * With code 200 it hides the loading state and shows points first. An empty integral, or one
     * of 0 or less, goes straight to the report; a positive value shows "+N" with a sound and
     * opens the report when that popup closes. A non-numeric integral makes parseInt throw and
     * lands in the catch.
     */
    public void trainingDetails(String ExamID) {
        OkGoUtils.get(UrlUtil.TRAININGDETAILS + "?trainingId=" + ExamID, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String data = response.body();
                    if (loginOut(data)) {
                        return;
                    }
                    DetailsToPointBean trainingDetailsBean = GsonUtils.fromJson(data, DetailsToPointBean.class);
                    if (trainingDetailsBean.getCode() == 200) {
                        dismissLoading();
                        if (StringHelper.IsNullString(trainingDetailsBean.getData().getIntegral())) {
                            showIntegralAnimationPopup(trainingDetailsBean);
                        } else {
                            if (Integer.parseInt(trainingDetailsBean.getData().getIntegral()) <= 0) {
                                showIntegralAnimationPopup(trainingDetailsBean);
                            } else {
                                IntegralAnimationPopup integralAnimationPopup = new IntegralAnimationPopup(ExamCorrectActivity.this);
                                integralAnimationPopup.setPopupGravity(Gravity.CENTER);
                                integralAnimationPopup.showPopupWindow();
                                integralAnimationPopup.setTvContent("+" + trainingDetailsBean.getData().getIntegral());
                                MediaPlayerUtil.getInstance().audioClickPlayerPlayer(R.raw.get_points);//积分音效
                                integralAnimationPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        showIntegralAnimationPopup(trainingDetailsBean);
                                    }
                                });
                            }
                        }
                    } else {
                        ShowToast(trainingDetailsBean.getMsg());
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast(getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }

            // onFinish hides the loading state after both success and error, so the error path
            // needs no call of its own.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * Stores the details data as JSON in DataStringOfPaper, which the report screens and the
     * report fragment calls below read back. The branches are tried in order, and the first match
     * decides the route.
     */
    private void showIntegralAnimationPopup(DetailsToPointBean trainingDetailsBean) {
        EventBusUtils.getInstance().postRefreshPoint();
        DataStringOfPaper.getInstance().setData(GsonUtils.toJson(trainingDetailsBean.getData()));
        // This routes on mViewModel.examType, which onCreate copies from this activity's examType.
        if (mViewModel.examType == 30) {//重做
            // The redo route sets hasRedo and passes isIndividuation and examType on in the
            // existing pdata. It then opens a report and finishes.
            pdata.putBoolean("hasRedo", true);//是否重做已经看过报告
            pdata.putBoolean("isIndividuation", isIndividuation);
            pdata.putInt("examType", mViewModel.examType);
            if (mViewModel.examType >= 110 && mViewModel.examType <= 115) {
                pdata.putInt("subject", mViewModel.Subject);
                pdata.putString("chapterId", mViewModel.chapterID);
                SwitchView(PaperAnalyzeActivity.class, pdata);
                EventBusUtils.getInstance().refreshRealPaperFragment();
            } else {
                SwitchView(ExamReportActivity.class, pdata);
            }
            finish();
        } else if (mViewModel.examType == 121) {//新冲关
            // Nothing is shown when the details or their data are missing, so the activity stays
            // open.
            if (trainingDetailsBean != null && trainingDetailsBean.getData() != null) {
                LogUtil.largeLog("wzy----exam----detail:", GsonUtils.toJson(trainingDetailsBean));
                // The message counts the items in the details and takes level and status from
                // reportJson, with defaults 1 and 0. It adds a pass text for status 1 or an
                // encouragement for status 0; any other status adds nothing.
                int quesCount = trainingDetailsBean.getData().getItems().size();
                int currentSelectGrade;
                if (trainingDetailsBean.getData().getReportJson() != null)
                    currentSelectGrade = trainingDetailsBean.getData().getReportJson().getLevel();
                else
                    currentSelectGrade = 1;
                int status;
                if (trainingDetailsBean.getData().getReportJson() != null)
                    status = trainingDetailsBean.getData().getReportJson().getStatus();
                else
                    status = 0;
                String challengePassOrFail = "";
                if (status == 1) {
                    challengePassOrFail = "恭喜你闯关成功！";
                } else if (status == 0) {
                    challengePassOrFail = "80%以上视为闯关成功，请再接再厉，加油！";
                }
                String massageStr = "共完成" + quesCount + "道题，" + "正确率" +
                        trainingDetailsBean.getData().getCorrectRate() + "%，" + " " + challengePassOrFail;
                // Copied into an effectively final local so the dialog lambda can capture it.
                int finalCurrentSelectGrade = currentSelectGrade;
                showChallengeSuccessDialog(massageStr, currentSelectGrade, status,
                        (action, chooseGradeDialog) -> {
                            chooseGradeDialog.dismiss();
                            finishGrammarChallengeWithAction(action, finalCurrentSelectGrade,
                                    trainingDetailsBean.getData());
                        });
            }
        } else if (ExamHelper.isEnglishSpecialTrainingExamType(mViewModel.examType)) {
            DataStringOfPaper.getInstance().setData(GsonUtils.toJson(trainingDetailsBean.getData()));
            // The report type comes from the details' source rather than from this activity's
            // examType.
            pdata.putInt("examType", trainingDetailsBean.getData().getSource());
            pdata.putBoolean("hideButton", true);
            //直接跳转到报告页面
            SwitchView(ExamReportActivity.class, pdata);
            finish();
        } else if (mViewModel.isLiberalExam(mViewModel.source) && !SubjectBase.IsScienceSubject(SubjectBase.GetSubject(mViewModel.Subject).Id)) {
            //文科
            showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(), DetailsToPointBean.DataBean.class), "");
        } else if (mViewModel.isAdvancesTraining()) {
            // The status saved by advancedSaveTraining is written into the details and serialized
            // again so the report fragment sees it. Level 5 selects report type "5", and any other
            // level selects "6".
            trainingDetailsBean.getData().setStatus(advancedTrainingStatus);
            DataStringOfPaper.getInstance().setData(GsonUtils.toJson(trainingDetailsBean.getData()));
            showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(),
                    DetailsToPointBean.DataBean.class), (mViewModel.mLevel == 5) ? "5" : "6");
        } else if (mViewModel.isScienceExam() || examType == 120) {
            // The report type is scienceExamType when it was supplied, else learnReportType.
            showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(), DetailsToPointBean.DataBean.class), mViewModel.scienceExamType != -1 ? String.valueOf(mViewModel.scienceExamType) : learnReportType);
        } else if (examType >= 110 && examType <= 115 || String.valueOf(mViewModel.scienceExamType).equals("7")) {//真题固定报告页
            pdata.putInt("subject", mViewModel.getSubject());
            pdata.putString("chapterId", mViewModel.chapterID);
            pdata.putString("examID", mViewModel.ExamID);
            SwitchView(PaperAnalyzeActivity.class, pdata);
            EventBusUtils.getInstance().refreshRealPaperFragment();
            finish();
        } else {
            // The fallback report always gets examType 300. learnReportType is "0" when examType
            // is 0, and otherwise scienceExamType or learnReportType as above. chapterId is passed
            // only when it is not empty.
            pdata.putInt("examType", 300);
            if (mViewModel.examType == 0) {
                pdata.putString("learnReportType", mViewModel.examType + "");
            } else {
                pdata.putString("learnReportType", mViewModel.scienceExamType != -1 ? String.valueOf(mViewModel.scienceExamType) : learnReportType);
            }
            if (!StringHelper.IsEmpty(mViewModel.chapterID))
                pdata.putString("chapterId", mViewModel.chapterID);
            SwitchView(ExamReportActivity.class, pdata);
            finish();
        }
    }

    /**
     * 展示报告弹窗
     */
    private void showReportFragment(DetailsToPointBean.DataBean dataOfExam, String learnReportType) {
        // Showing a DialogFragment after state is saved throws. So the call is skipped when the
        // activity is finishing or destroyed, or when its FragmentManager is destroyed or has
        // saved state.
        if (isFinishing() || isDestroyed() ||
                getSupportFragmentManager().isDestroyed() ||
                getSupportFragmentManager().isStateSaved()) {
            LogUtil.e("Cannot show dialog - FragmentManager destroyed or state saved");
            return;
        }
        LogUtil.e("==>dataBean: getSource:" + dataOfExam.getSource() + ", type:" + learnReportType);
        if (mViewModel.isLiberalExam(mViewModel.source) && !SubjectBase.IsScienceSubject(SubjectBase.GetSubject(mViewModel.Subject).Id)) {
            liberalReportFragment = LiberalReportFragment.newInstance(dataOfExam);
            liberalReportFragment.show(getSupportFragmentManager(), "olympiadFragment");
            liberalReportFragment.setOnClickListenerCallBack(this::finish);
        } else if (mViewModel.isScienceExam() || mViewModel.examType == 120) {
            // PointSettingReportFragment gets 3 for examType 120 and 4 otherwise. In its callback,
            // type 1 posts an open-knowledge event and finishes. Type 3 shows the upgrade popup or
            // opens PointVideo3Activity, depending on ApiHelper.isEVip. Types 4 and 5 restart a
            // challenge at levels 2 and 4, and type 6 uses the level of the first point item if
            // one exists. Type 7 just finishes; other types do nothing.
            dialogFragment = PointSettingReportFragment.newInstance(mViewModel.examType == 120 ? 3 : 4, dataOfExam, false);
            dialogFragment.show(getSupportFragmentManager(), "PointSettingReportFragment");
            dialogFragment.setOnClickListenerCallBack((type, data1) -> {
                switch (type) {
                    case 1:
                        // The first argument is 1 for source 117 and 2 otherwise.
                        EventBusUtils.getInstance().postOpenKnowledge(dataOfExam.getSource() == 117 ? 1 : 2, SubjectBase.GetSubject(mViewModel.Subject).Id, "");
                        finish();
                        break;
                    case 3:
                        if (ApiHelper.isEVip())
                            ApiHelper.showUpgradeMemberPopup(dialogFragment);
                        else {
                            PointVideo3Bean bean3 = new PointVideo3Bean();
                            bean3.setChapterID(mViewModel.chapterID);
                            bean3.setSubjectEName(SubjectBase.GetSubject(mViewModel.Subject).EName);
                            bean3.setLearnReportType(String.valueOf(dataOfExam.getSource()));
                            bean3.setPointIds(dataOfExam.getPointIds());
                            bean3.setLevel(mViewModel.mLevel);
                            bean3.setBookId(mBookId);
                            PointVideo3Activity.openActivity(this, bean3);
                            finish();
                        }
                        break;
                    case 4:
                        postChallenge(2, dataOfExam.getPointIds(), true, dataOfExam);
                        break;
                    case 5:
                        postChallenge(4, dataOfExam.getPointIds(), true, dataOfExam);
                        break;
                    case 6:
                        if (dataOfExam.getReportJson() != null
                                && dataOfExam.getReportJson().getPointItems() != null
                                && !dataOfExam.getReportJson().getPointItems().isEmpty()) {
                            postChallenge(dataOfExam.getReportJson().getPointItems().get(0).getLevel(), dataOfExam.getPointIds(), true, dataOfExam);
                        }
                        break;
                    case 7:
                        finish();
                        break;
                }
            });
            EventBusUtils.getInstance().postRefreshKnowledge();
        } else {
            // A source of 119 forces report type "5" unless the caller already asked for "5" or
            // "6". The parameter shadows the field of the same name.
            if (dataOfExam.getSource() == 119 && (!Objects.equals(learnReportType, "5") && !Objects.equals(learnReportType, "6"))) {
                learnReportType = "5";
            }

            if (!StringHelper.IsNullString(learnReportType)) {
                // Only "5" and "6" show a report; any other value shows nothing and leaves the
                // activity open.
                switch (learnReportType) {
                    case "6":
                        finalReportFragment = AdvancedChallengeReportFragment.newInstance(2, true, dataOfExam);
                        finalReportFragment.show(getSupportFragmentManager(), "olympiadFragment");
                        finalReportFragment.setOnClickListenerCallBack(this::finish);
                        break;
                    case "5":
                        finalReportFragment = AdvancedChallengeReportFragment.newInstance(1, true, dataOfExam);
                        finalReportFragment.show(getSupportFragmentManager(), "finalReportFragment");
                        finalReportFragment.setOnClickListenerCallBack(this::finish);
                        break;
                }
            }
        }

    }

    /**
     * Copies the level, point IDs, book, subject, chapter (taken from sourceId) and source into a
     * ChallengeBean. With star true it posts the bean as an event and finishes; the bean is
     * returned either way.
     */
    private ChallengeBean postChallenge(int level, List<String> pointIds, boolean star, DetailsToPointBean.DataBean data) {
        ChallengeBean bean = new ChallengeBean();
        bean.setLevel(level);
        bean.setPointIds(pointIds);
        bean.setBookId(data.getBookId());
        bean.setSubjectId(data.getSubject());
        bean.setChapterId(data.getSourceId());
        bean.setLearnReportType(String.valueOf(data.getSource()));
        if (star) {
            EventBusUtils.getInstance().postChallenge(bean);
            finish();
        }
        return bean;
    }

    /**
     * Does nothing while a popup is already showing. A stale, hidden instance is dismissed and
     * replaced, so each submit gets a fresh popup.
     */
    private void showGenerateReportPopup() {
        if (submitLoadingPopup != null && submitLoadingPopup.isShowing())
            return;
        if (submitLoadingPopup != null) {
            submitLoadingPopup.dismiss();
        }
        submitLoadingPopup = new Cate6SubmitLoadingPopup(this);
        submitLoadingPopup.setPopupGravity(Gravity.CENTER);
        submitLoadingPopup.showPopupWindow();
    }

    /**
     * Posted to the UI thread so network callbacks can call it from any thread. It clears the
     * submit guard together with the base loading indicator and the report popup, which is what
     * lets a failed submit be retried.
     */
    private void dismissLoading() {
        UIThreadExecutor.runOnUiThread(() -> {
            isSubmitClick = false;
            LoadingDismiss();
            generateReportPopupDismiss();
        });
    }

    private void generateReportPopupDismiss() {
        // Setting the field to null lets showGenerateReportPopup create a new popup next time.
        if (submitLoadingPopup != null) {
            submitLoadingPopup.dismiss();
            submitLoadingPopup = null;
        }
    }

    /**
     * Splits comma-joined answer entries into single trimmed IDs and drops empty parts and "-1"
     * placeholders. For example, an entry "a, -1 ,b" that passes IsNullString yields "a" and "b".
     * A null or empty input returns a new empty list rather than null.
     */
    private List<String> filterPlaceholderAnswers(List<String> answers) {
        List<String> filtered = new ArrayList<>();
        if (answers == null || answers.isEmpty()) {
            return filtered;
        }
        for (String answer : answers) {
            if (StringHelper.IsNullString(answer) || isPlaceholderAnswer(answer)) {
                continue;
            }
            String[] parts = answer.split(",");
            for (String part : parts) {
                String fileId = part.trim();
                if (!StringHelper.IsNullString(fileId) && !isPlaceholderAnswer(fileId)) {
                    filtered.add(fileId);
                }
            }
        }
        return filtered;
    }

    /**
     * Trims before comparing, so " -1 " counts as a placeholder; a null input yields false.
     */
    private boolean isPlaceholderAnswer(String fileId) {
        String trimmed = fileId != null ? fileId.trim() : null;
        return "-1".equals(trimmed);
    }

    /**
     * Hands the dialog's action, the level shown in the dialog and the point ID resolved from the
     * details to the shared grammar-challenge handler, with finish as the completion step.
     */
    private void finishGrammarChallengeWithAction(int action, int currentLevel, DetailsToPointBean.DataBean data) {
        handleGrammarChallengeDialogAction(grammarRepository,
                action,
                currentLevel,
                resolveGrammarChallengePointId(data),
                mViewModel.getSubject(),
                ExamCorrectActivity.this.examType,
                ExamCorrectActivity.this::finish);
    }
}
