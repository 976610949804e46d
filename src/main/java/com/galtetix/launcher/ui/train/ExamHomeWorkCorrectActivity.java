/*
 * Runs the manual grading screen for one homework paper. The paper JSON comes from the
 * DataStringOfPaper holder. Only non-choice questions whose systemCorrectMark is not 1 are kept,
 * and each gets one ExamCorrectFragment in a non-swipeable ViewPager plus one button in a row of
 * sequence numbers. The lists quesList, examCorrectHelpers, fragments, userUserMark, seqs,
 * textViews, ivAnswers and bgViews run in parallel and are indexed by pager position. Marking a
 * question records it and moves on through seqsOnclick; after the last question, submitData and
 * submitCorrect score the whole paper, post it, fetch the report and open the report screen.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.databinding.ActivityExamcorrectBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.entity.ViewPagerAdapter;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.train.adapter.HomeWorkPicAdapter;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.ExamCorrectHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements onSetPageListener so each question fragment can call setPage and getCorrectQues on
 * this screen.
 */
public class ExamHomeWorkCorrectActivity extends ActWebViewBase implements ExamCorrectFragment.onSetPageListener {
    private ViewPagerAdapter viewPagerAdapter;
    private boolean isRedoExam = false;
    private String token = "";
    /**
     * Raw paper JSON. loadData parses it to build the grading list, and submitCorrect parses it
     * again and replaces it with the version carrying userMark, per-item scores and totals.
     */
    private String result = "";
    private String examID = "";
    /**
     * Keeps "1" unless the launching extras carry learnReportType.
     */
    private String learnReportType = "1";
    private String userID = "";
    private String title = "";
    private String chapterID = "";
    private int examType = -1;
    private boolean isRedo = false;
    private List<TrainQues> quesList = new ArrayList<>(); //考试试题
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * One helper per graded question, in the same order as quesList. The mark buttons write
     * UserMark into the TrainQues each helper returns, and submitCorrect reads marks back through
     * these helpers by question ID.
     */
    private List<ExamCorrectHelper> examCorrectHelpers = new ArrayList<>();
    private String subject = ""; //学科
    private List<TextView> textViews = new ArrayList<>();  //序列
    private List<ImageView> ivAnswers = new ArrayList<>();
    private ArrayList<View> bgViews = new ArrayList<>();
    /**
     * For each graded question, its index in the paper's full items array; used to build the
     * handwritten answer-sheet file name. For example, if items 0 and 1 are choice questions and
     * item 2 is not, quesList[0] pairs with seqs[0] = 2.
     */
    private List<Integer> seqs = new ArrayList<>();
    /**
     * One-based page of the handwritten sheet. Page 1 maps to a file with no page suffix, and the
     * value returns to 1 whenever the pager scrolls.
     */
    private int current_pic_page = 1; //当前答题纸页号
    /**
     * trainTime from the JSON, passed to Date as milliseconds and shown as minutes:seconds.
     */
    private int time = 0;
    private boolean hasRedo = false;
    private ActivityExamcorrectBinding mViewBinding;
    private HomeWorkPicAdapter adapter;
    private List<String> picList = new ArrayList<>();
    /**
     * Mirror of each graded question's mark by pager position. It starts at -1, meaning ungraded,
     * for every question, and seqsOnclick copies in 0, 1 or 2. The finish button and submitData
     * both count -1 entries.
     */
    private List<Integer> userUserMark =new ArrayList<>();
    /**
     * Counts questions skipped by grading whose first user answer equals the first standard
     * answer; submitCorrect only logs it.
     */
    private int correct_count = 0; //选择题正确数
    /**
     * Set once a submission starts, so repeated taps or repeated calls cannot post the paper
     * twice.
     */
    private boolean isSubmitClick = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityExamcorrectBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // token, userID, examID and hasRedo are read without presence checks, while the next three
        // keys keep their field defaults when absent.
        token = pdata.getString("token");
        userID =pdata.getString("userID");
        examID = pdata.getString("examID");
        hasRedo = pdata.getBoolean("hasRedo");

        if(pdata.containsKey("isRedo")) isRedo=pdata.getBoolean("isRedo");
        if(pdata.containsKey("learnReportType"))
            learnReportType = pdata.getString("learnReportType");
        if(pdata.containsKey("isRedoExam")) //判断是否是重做试卷
            isRedoExam = pdata.getBoolean("isRedoExam");
        // The caller must put the paper JSON into the DataStringOfPaper holder before starting
        // this screen; init depends on it through loadData.
        result =  DataStringOfPaper.getInstance().getData();
        Log.e("wzy","ExamHomeWorkCorrectActivity_handlerInit" + result);
        init();
    }

    private void init()
    {
        // The top NoteView only displays a saved answer sheet, so writing on it is turned off.
        mViewBinding.nvPic.setCanWrite(false);
        // Answer thumbnails sit in a three-column grid. The adapter is built on picList, the same
        // list the page-change handler clears and refills.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mViewBinding.rvAnswerImg.setLayoutManager(layoutManager);
        adapter = new HomeWorkPicAdapter(R.layout.item_home_work_pic,picList,false);
        // Tapping a thumbnail opens the path or URL string stored at that position.
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            List<?> list = adapter.getData();
            ShowImage((String) list.get(position));
        }));
        mViewBinding.rvAnswerImg.setAdapter(adapter);
        // The three mark buttons work the same way. Each stores an answer code ("1" correct, "2"
        // half correct, "0" wrong) on the current helper and the same number as UserMark on its
        // question, then calls seqsOnclick with the one-based position so the mark is recorded and
        // the pager advances.
        mViewBinding.tvCorrect.setOnClickListener(v -> {
           ExamCorrectHelper helper = examCorrectHelpers.get(mViewBinding.vpQues.getCurrentItem());
           helper.setUserAnswer("1");
           TrainQues trainQues = helper.getQues();
           trainQues.UserMark = 1;
           seqsOnclick(mViewBinding.vpQues.getCurrentItem()+1);
         });
        // Half-correct mark: code "2", UserMark 2.
        mViewBinding.tvHalfCorrect.setOnClickListener(v -> {
            ExamCorrectHelper helper = examCorrectHelpers.get(mViewBinding.vpQues.getCurrentItem());
            helper.setUserAnswer("2");
            TrainQues trainQues = helper.getQues();
            trainQues.UserMark = 2;
            seqsOnclick(mViewBinding.vpQues.getCurrentItem()+1);
        });
        // Wrong mark: code "0", UserMark 0.
        mViewBinding.tvWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamCorrectHelper helper = examCorrectHelpers.get(mViewBinding.vpQues.getCurrentItem());
                helper.setUserAnswer("0");
                TrainQues trainQues = helper.getQues();
                trainQues.UserMark = 0;
                seqsOnclick(mViewBinding.vpQues.getCurrentItem()+1);
            }
        });
        mViewBinding.tvAnswerNext.setText("下一页");
        mViewBinding.tvAnswerPre.setText("上一页");
        // The previous page stops at page 1. The page total shown beside it is recomputed from
        // getNotePicPage for the current question's seq on each tap.
        mViewBinding.tvAnswerPre.setOnClickListener(v -> {
            if (current_pic_page <= 1) {
                return;
            }
            int notePicPage = getNotePicPage(userID,examID,quesList.get(mViewBinding.vpQues.getCurrentItem()).seq);
            current_pic_page--;
            loadAnswerPic(current_pic_page);
            mViewBinding.tvWritePaperCount.setText("手写纸：" + current_pic_page + "/" + notePicPage);
        });
        mViewBinding.tvAnswerNext.setOnClickListener(v -> {
            Log.d("wzy", "answer_next: " + current_pic_page + "====" + getNotePicPage(userID,examID,quesList.get(mViewBinding.vpQues.getCurrentItem()).seq));
            int notePicPage = getNotePicPage(userID,examID,quesList.get(mViewBinding.vpQues.getCurrentItem()).seq);
            // The next page stops at the total; for example, with 3 pages, a tap on page 3 does
            // nothing.
            if (current_pic_page >= notePicPage) return;
            current_pic_page++;
            loadAnswerPic(current_pic_page);
            mViewBinding.tvWritePaperCount.setText("手写纸：" + current_pic_page + "/" + notePicPage);
        });
        // Counts -1 entries in userUserMark. If any are ungraded, a dialog asks first: its first
        // action dismisses it and keeps grading, its second closes the screen. With every question
        // graded, the screen closes at once.
        mViewBinding.ivFinish.setOnClickListener(v -> {
            Log.e("wzy","quesList===" + userUserMark.size() + "  ");
            int wpCount = 0;
            //统计未批改的题目
            for (Integer integer : userUserMark)
            {
                if (integer == -1) wpCount++;
            }
            if(wpCount > 0){
                Alert("", "当前有未批改试题，确定要退出吗？", "", "继续批改","确定退出",true,true, new IActionListener<Dialog>() {
                    @Override
                    public void doAction(View v, Dialog dialog, Object content) {
                        dialog.dismiss();
                    }
                }, (view, dialog, content) -> {
                    finish();
                    dialog.dismiss();
                });
            }else {
            finish();
            }
        });
        // Eraser and pen share one highlight: the chosen mode gets the filled background and white
        // text, and the other is reset to grey.
        mViewBinding.tvDraftEraser.setOnClickListener(v -> {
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
        // Clearing the draft also clears both highlights, though the NoteView mode itself is not
        // changed here.
        mViewBinding.tvDraftClean.setOnClickListener(v -> {
            mViewBinding.nvDraft.clear(false);
            mViewBinding.tvDraftWrite.setBackground(null);
            mViewBinding.tvDraftWrite.setTextColor(getResources().getColor(R.color.color_8F8F8F));
            mViewBinding.tvDraftEraser.setBackground(null);
            mViewBinding.tvDraftEraser.setTextColor(getResources().getColor(R.color.color_8F8F8F));
        });
        mViewBinding.ivDraftCancel.setOnClickListener(v -> {
            mViewBinding.nvDraft.setVisibility(View.GONE);
            mViewBinding.llDraft.setVisibility(View.GONE);
        });
        mViewBinding.ivDraftCancel.setOnClickListener(v -> {
            mViewBinding.nvDraft.setVisibility(View.GONE);
            mViewBinding.llDraft.setVisibility(View.GONE);
        });
        // Moves to the next question without animation and without recording any mark; only the
        // mark buttons set UserMark. On the last question it goes straight to submitData.
        mViewBinding.tvNext.setOnClickListener(v -> {
            int pos = mViewBinding.vpQues.getCurrentItem() + 1;
            if (pos < quesList.size()) {
                bgViews.get(mViewBinding.vpQues.getCurrentItem()).setVisibility(View.INVISIBLE);
                textViews.get(mViewBinding.vpQues.getCurrentItem()).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                textViews.get(mViewBinding.vpQues.getCurrentItem()).setTextColor(ContextCompat.getColor(ExamHomeWorkCorrectActivity.this, R.color.color_323a57));
                // Before the jump, the old position's number is reset to its unselected colours
                // and its background marker is hidden; the scroll callback highlights the new one.
                mViewBinding.vpQues.setCurrentItem(pos, false);
            }else {
                submitData();
            }
        });

        // loadData has to fill quesList and seqs before the loops below. When nothing needs
        // grading it has already opened the report and finished, and the loops then run over an
        // empty list.
        loadData();
        for (int i = 0; i < quesList.size(); i++) {
            final TrainQues trainQues = quesList.get(i);
            ExamCorrectHelper paperHelper = new ExamCorrectHelper();
            paperHelper.setQues(trainQues);
            examCorrectHelpers.add(paperHelper);
            ExamCorrectFragment fragment = new ExamCorrectFragment(); //问题页面
            Bundle data = new Bundle();
            data.putParcelable("ExamQues", paperHelper);
            data.putInt("position", i);
            fragment.setArguments(data);
            fragments.add(fragment);
            // Adding -1 here keeps userUserMark the same length and order as quesList,
            // examCorrectHelpers and fragments.
            userUserMark.add(-1);
        }
        if (quesList.size() > 0) {
            int len = quesList.size();
            for (int i = 0; i < len; i++) {
                final TrainQues ques = quesList.get(i);
                View itemLayout = getLayoutInflater().inflate(R.layout.item_exam_seq_exam_new, null);
                TextView tv_seq = itemLayout.findViewById(R.id.tv_seq);
                ImageView ivAnswer = itemLayout.findViewById(R.id.ivAnswerNew);
                final View bgView = itemLayout.findViewById(R.id.seqBg);
                // The button shows the question's own seq value, not its pager position.
                tv_seq.setText("" + ques.seq);
                int finalI = i;
                itemLayout.setOnClickListener(view -> {
                    // Leaving a question by tapping another number sets the old question's badge
                    // from its UserMark: 1 shows ic_usermark1, 2 shows ic_usermark2, 0 shows
                    // ic_usermark3, and anything else (still -1) hides the badge. It also resets
                    // that number's colours and background before switching pages.
                    if (finalI != mViewBinding.vpQues.getCurrentItem()) {
                        TrainQues examQues = examCorrectHelpers.get(mViewBinding.vpQues.getCurrentItem()).getQues();
                        if (examQues.UserMark == 1) {
                            ivAnswers.get(mViewBinding.vpQues.getCurrentItem()).setImageResource(R.drawable.ic_usermark1);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setTextColor(getResources().getColor(R.color.color_323a57));
                        }else if (examQues.UserMark == 0) {
                            ivAnswers.get(mViewBinding.vpQues.getCurrentItem()).setImageResource(R.drawable.ic_usermark3);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setTextColor(getResources().getColor(R.color.color_323a57));
                        }else if (examQues.UserMark == 2) {
                            ivAnswers.get(mViewBinding.vpQues.getCurrentItem()).setImageResource(R.drawable.ic_usermark2);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setTextColor(getResources().getColor(R.color.color_323a57));
                        }else {
                            ivAnswers.get(mViewBinding.vpQues.getCurrentItem()).setVisibility(View.GONE);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                            textViews.get(mViewBinding.vpQues.getCurrentItem()).setTextColor(getResources().getColor(R.color.color_323a57));
                        }
                         bgViews.get(mViewBinding.vpQues.getCurrentItem()).setVisibility(View.INVISIBLE);
                        mViewBinding.vpQues.setCurrentItem(finalI, false);
                    }
                });
                textViews.add(tv_seq);
                ivAnswers.add(ivAnswer);
                bgViews.add(bgView);
                mViewBinding.llSeq.addView(itemLayout);
            }
        }
        // One page is kept off screen on each side. Swiping is disabled, so pages change only
        // through the buttons, the sequence row and setPage.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewBinding.vpQues.setOffscreenPageLimit(1);
        mViewBinding.vpQues.setAdapter(viewPagerAdapter);
        mViewBinding.vpQues.setSwipeable(false);
        mViewBinding.vpQues.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // All per-question refresh runs in onPageScrolled, with part as the position reported
            // by the pager; the other two callbacks are empty. The work below can therefore repeat
            // for every scroll callback that part receives.
            @Override
            public void onPageScrolled(int part, float partOffset, int partOffsetPixels) {
                //小题切换
                if (part > 6 && part < fragments.size()) {
                    // Each callback with part from 7 up to the last index scrolls the sequence row
                    // by another 70dp, so later numbers move into view.
                    mViewBinding.svQues.scrollBy(DeviceHelper.Dip2Px(ExamHomeWorkCorrectActivity.this, 70.0F), 0);
                }
                //题目下个、交卷按钮切换
                if (part == fragments.size() - 1) {
                    // On the last position, the Next button's label switches to the submit text;
                    // on any other position it shows the next-question text.
                    mViewBinding.tvNext.setText("提交批改");
                } else {
                    mViewBinding.tvNext.setText("下一题");
                }

                //答题纸
                int notePicPage = getNotePicPage(userID,examID,quesList.get(mViewBinding.vpQues.getCurrentItem()).seq);
                // Every scroll returns the sheet to page 1 and shows "1/total". The counter is
                // hidden for choice questions.
                current_pic_page = 1;
                mViewBinding.tvWritePaperCount.setText("手写纸：" + current_pic_page + "/" + notePicPage);
                if (quesList.get(part).QT_Is_Choice()) {
                    mViewBinding.tvWritePaperCount.setVisibility(View.GONE);
                } else {
                    mViewBinding.tvWritePaperCount.setVisibility(View.VISIBLE);
                }
                //高亮当前题号
                textViews.get(part).setBackgroundResource(R.drawable.oval_007fe9_bg);
                textViews.get(part).setTextColor(getResources().getColor(R.color.white));
                bgViews.get(part).setVisibility(View.VISIBLE);

                // Refills picList from the first source that has data: the question's
                // UswerAnswers, then pictures counted by getHomeWorkUploadPicPage, then userJson.
                // If none has data, the thumbnail grid is hidden and the local handwritten PNG is
                // shown in the note area instead.
                picList.clear();
                TrainQues ques = quesList.get(mViewBinding.vpQues.getCurrentItem());
                mViewBinding.tvCateName.setText(ques.cateName);
                if(ques.UswerAnswers != null && !ques.UswerAnswers.isEmpty())
                {
                    LogUtil.e("ggg---111ques.UswerAnswers:" + ques.UswerAnswers);
                    // Joining with commas and splitting again flattens entries that themselves
                    // hold comma-separated lists, and drops empty pieces. For example,
                    // ["a.png,b.png", "c.png"] becomes "a.png,b.png,c.png," and then three items,
                    // because split discards the trailing empty string.
                    StringBuilder sb = new StringBuilder();
                    ques.UswerAnswers.forEach(str->{
                        sb.append(str).append(",");
                    });
                    String[] split = sb.toString().split(",");
                    for (int i = 0; i < split.length; i++) {
                        if (!StringHelper.IsNullString(split[i])) {
                            picList.add(split[i]);
                        }
                    }
                    adapter.setList(picList);
                    mViewBinding.llNoteView.setVisibility(View.GONE);
                    mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                }else {
                    int notePicPageHasUpload = getHomeWorkUploadPicPage(userID,examID,quesList.get(mViewBinding.vpQues.getCurrentItem()).seq,true);
                    LogUtil.e("===>notePicPage:" + notePicPageHasUpload);
                    // Upload lookups use seq - 1 together with the page count found above and the
                    // userID_examID_ prefix.
                    if(notePicPageHasUpload > 0)
                    {
                        mViewBinding.llNoteView.setVisibility(View.GONE);
                        mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                        List<String> uploadList = getHomeWorkUserPic(userID,examID,quesList.get(mViewBinding.vpQues.getCurrentItem()).seq - 1, notePicPageHasUpload,userID+"_"+examID+"_");
                        // The uploaded pictures are copied into picList, which the adapter was
                        // built with.
                        picList.addAll(uploadList);
                        adapter.setList(picList);
                    }else {
                        if(quesList.get(mViewBinding.vpQues.getCurrentItem()).userJson != null && quesList.get(mViewBinding.vpQues.getCurrentItem()).userJson.size() > 0)
                        {
                            mViewBinding.llNoteView.setVisibility(View.GONE);
                            mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                            picList.addAll(quesList.get(mViewBinding.vpQues.getCurrentItem()).userJson);
                            adapter.setList(picList);
                            // Returns from the callback once the userJson pictures are shown,
                            // skipping the local-file lookup below.
                            return;
                        }else {
                            mViewBinding.llNoteView.setVisibility(View.VISIBLE);
                            mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                        }
                        String uid = userID + "_" + examID + "_";
                        // The path has the form <homework picture
                        // dir>/<userID>_<examID>/<userID>_<examID>_<seqs[part]>.png, so it uses
                        // the question's index in the full items array, not its seq.
                        String fn1 =  PathUtil.getPIC_Path_HomeWork(ExamHomeWorkCorrectActivity.this) + File.separator + userID+"_"+examID + File.separator  + uid + seqs.get(part) + ".png";
                        // When the file exists, it is loaded both into the read-only NoteView and
                        // as a bitmap into ivPic. Otherwise both are blanked, with resource 0
                        // clearing the ImageView.
                        if (FileUtil.fileIsExists(fn1)) {
                            mViewBinding.nvPic.clear(false);
                            mViewBinding.nvPic.showExistPage(fn1);
                            Bitmap bitmap = BitmapFactory.decodeFile(fn1);
                            mViewBinding.ivPic.setImageBitmap(bitmap);
                        } else {
                            mViewBinding.nvPic.clear(false);
                            mViewBinding.ivPic.setImageResource(0);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int part) {
            }

            @Override
            public void onPageScrollStateChanged(int part) {
            }
        });
    }


    /**
     * 显示问题答题纸
     */
    public void loadAnswerPic(int page) {
        // Page 1 has no suffix and later pages add "_N". For example, user u, exam e, seqs entry 4
        // and page 2 give u_e/u_e_4_2.png. If the file is missing, nothing is changed and the
        // previous image stays on screen.
        String pageSuffix = page > 1 ? "_" + page : "";
        String fn = PathUtil.getPIC_Path_HomeWork(this) + File.separator  + userID+"_"+examID  + File.separator  + userID+"_"+examID+"_" + seqs.get(mViewBinding.vpQues.getCurrentItem())  + pageSuffix + ".png";
        Log.e("wzy_page", page + "   " + fn);

        if (FileUtil.fileIsExists(fn)) {
            mViewBinding.nvPic.clear(false);
            mViewBinding.nvPic.showExistPage(fn);
            Bitmap bitmap = BitmapFactory.decodeFile(fn);
            mViewBinding.ivPic.setImageBitmap(bitmap);
        }
    }

    private void loadData() {
        try {
            // Parses the same result string that submitCorrect later re-parses, so both walk the
            // items in the same order.
            JSONObject jResult = new JSONObject(result);
            subject = jResult.optString("subject");
            LogUtil.e("ggg---subject:" + subject);
            title = jResult.optString("title");
            time = jResult.optInt("trainTime");
            Date date = new Date(time);
            mViewBinding.tvExamTime.setText(StringHelper.DateToString(date, "mm:ss"));
            mViewBinding.tvTitleLeft.setText(title);
            JSONArray items = jResult.optJSONArray("items"); //问题列表
            //筛选需批改的试题，并统计其余试题的正确数
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.optJSONObject(i);
                TrainQues q = TrainQues.creatHomeWorkQuesFromJson(o);
                 // Only non-choice questions not already marked correct by the system need a
                 // person's mark. Their original item index goes into seqs, in step with quesList.
                 if(!q.QT_Is_Choice() && q.systemCorrectMark != 1) {
                    quesList.add(q);
                    seqs.add(i);
                    Log.e("wzy_seq", q.seq + " ");
                }else {
                     // Every other item only adds to correct_count, and only when it has at least
                     // one user answer and that first answer equals the first standard answer.
                     if (q.UswerAnswers.size() > 0 && (q.Answers.get(0).equals(q.UswerAnswers.get(0)))) {
                        correct_count++;
                         Log.e("wzy_correctcount", correct_count + "  ");
                     }
                 }
            }
            // With nothing to grade, a fresh Bundle carries userID, token and hasRedo, the
            // unchanged paper goes back into the holder, and the homework report screen opens in
            // place of this one.
            if (quesList.size() == 0) {
                pdata = new Bundle();
                pdata.putString("userID", userID);
                pdata.putString("token", token);
                pdata.putBoolean("hasRedo", hasRedo);
                DataStringOfPaper.getInstance().setData(result);
                SwitchView(ExamHomeWorkReportActivity.class, pdata);
                finish();
            }
        } catch (Exception e) {
            // Parse errors, including a missing items array, are only logged. The screen then
            // continues with whatever questions were added before the failure, and no report
            // redirect happens.
            LogUtils.e("ggg----异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns the recorded mark for a zero-based position, where -1 means ungraded; an
     * out-of-range index throws from List.get.
     */
    public int getUserMark( int index){
        return userUserMark.get(index);
    }
    /**
     * Called by a question fragment with a one-based position, the same convention seqsOnclick
     * uses. It is posted to the UI thread because seqsOnclick changes views and the pager.
     */
    @Override
    public void setPage(int page) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                seqsOnclick(page);
            }
        });

    }


    @Override
    public TrainQues getCorrectQues(int position) {
        // Returns null instead of throwing for a position outside the graded list.
        if(quesList == null || position < 0 || position >= quesList.size()){
            return null;
        }
        return quesList.get(position);
    }

    /**
     * i is one-based: i - 1 is the question just marked, and i is the zero-based index of the next
     * one. For example, with 3 questions, marking the third calls seqsOnclick(3); since 3 < 3 is
     * false, submitData runs instead of a page change.
     */
    private void seqsOnclick(int i){
        TrainQues mQues = examCorrectHelpers.get(i-1).getQues();
        // Copies the question's UserMark into the parallel list that the finish and submit checks
        // read. A mark still at -1 leaves the badge as it was.
        userUserMark.set(i-1,mQues.UserMark);
        if (mQues.UserMark == 1 ) {
            ivAnswers.get(i-1).setVisibility(View.VISIBLE);
            ivAnswers.get(i-1).setImageResource(R.drawable.ic_usermark1);
        }else if (mQues.UserMark == 2) {
            ivAnswers.get(i-1).setVisibility(View.VISIBLE);
            ivAnswers.get(i-1).setImageResource(R.drawable.ic_usermark2);
        }else if (mQues.UserMark == 0) {
            ivAnswers.get(i-1).setVisibility(View.VISIBLE);
            ivAnswers.get(i-1).setImageResource(R.drawable.ic_usermark3);
        }
        if (i < quesList.size()) {
            // The colour reset uses the pager's current item. This is the same question as i - 1
            // when the call comes from the mark buttons, because they pass the current item plus
            // one.
            textViews.get(mViewBinding.vpQues.getCurrentItem()).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
            textViews.get(mViewBinding.vpQues.getCurrentItem()).setTextColor(ContextCompat.getColor(ExamHomeWorkCorrectActivity.this, R.color.color_323a57));
            bgViews.get(mViewBinding.vpQues.getCurrentItem()).setVisibility(View.INVISIBLE);
            mViewBinding.vpQues.setCurrentItem(i, false);
        }else {
            submitData();
        }
    }

    private void submitData()
    {
        // unChoiceCrooect_count and half_correct count questions marked 1 and 2. Every helper
        // already holds a non-choice question, so the choice test changes nothing for lists built
        // by loadData.
        int unChoiceCrooect_count = 0;
        int correctCount = 0;
        int half_correct = 0;
        for (ExamCorrectHelper examCorrectHelper : examCorrectHelpers)
        {
            TrainQues trainQues = examCorrectHelper.getQues();
           if(!trainQues.QT_Is_Choice())
           {
               if(trainQues.UserMark == 1) unChoiceCrooect_count++;
               if(trainQues.UserMark == 2) half_correct++;
           }
        }
        // correctCount counts graded entries (anything but -1), not correct answers. When it
        // equals the list size, the paper is submitted at once.
        for (Integer integer : userUserMark) {
            Log.d("wzy", "userUserMark: " + integer);
            if (integer != -1) {
                correctCount++;
            }

        }
        if(correctCount == userUserMark.size())
        {
            submitCorrect(unChoiceCrooect_count,half_correct);
        }else {
            // With ungraded questions left, any loading dialog is dismissed and the user chooses:
            // the first action keeps grading, the second submits anyway. submitCorrect then scores
            // ungraded questions as 0.
            LoadingDismiss();
            int finalUnChoiceCrooect_count = unChoiceCrooect_count;
            int finalHalf_correct = half_correct;
            Alert("", "当前有未批改试题，请批改完成后提交", "", "继续批改", "确定提交", true, true, new IActionListener<Dialog>() {
                @Override
                public void doAction(View v, Dialog dialog, Object content) {
                    dialog.dismiss();
                }
            }, new IActionListener<Dialog>() {
                @Override
                public void doAction(View v, Dialog dialog, Object content) {
                    dialog.dismiss();
                    submitCorrect(finalUnChoiceCrooect_count, finalHalf_correct);
                }
            });
        }
    }

    /**
     * Builds the graded paper and posts it. The isSubmitClick flag blocks a second submission
     * while one is running. It is cleared when building the payload throws or when the submit
     * request fails. The isFinishing/isDestroyed check runs first, so a closing screen never shows the
     * loading dialog.
     */
    private void submitCorrect(int unChoiceCrooect_count, int half_correct)
    {
        // The logged value is the choice-side correct count plus the manual correct count.
        Log.e("wzy",correct_count + unChoiceCrooect_count + "  ");
        // Activity生命周期检查
        if (isFinishing() || isDestroyed()) {
            LogUtil.e("Activity is finishing, skip submit");
            return;
        }
        // A submission already in progress makes this call return before any loading dialog or
        // flag change.
        if (isSubmitClick) return;
        // 再次检查Activity状态
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The loading dialog is shown before the flag is set. Both happen before any JSON work, so
        // the catch block below has to undo them.
        Loading("努力批改中",R.drawable.icon_loading_correct, true, false);
        isSubmitClick = true;
        try {
            // This local list hides the field and holds every item in the paper, choice and graded
            // alike. It is what getHomeWorkExamSubmit turns into the request body.
            List<TrainQues> quesList = new ArrayList<>();
            JSONArray quesItems = new JSONArray();
            JSONArray jItem2 = new JSONArray();
            JSONObject jResult = new JSONObject(result);
            // Status 2 is written only into the rewritten result JSON, not into the posted
            // payload.
            jResult.put("Status", 2);
            JSONArray jItems = jResult.optJSONArray("items"); //问题列表
            float topicScores = 0.00f;
            float correctRate = 0;
            for (int i = 0; i < jItems.length(); i++) {
                JSONObject o = jItems.optJSONObject(i);
                TrainQues ques = TrainQues.creatHomeWorkQuesFromJson(o);
                ques.trainingItemId = o.optString("trainingItemId");
                // Graded items take their UserMark from the helper with the same ID. -1 and 0
                // score nothing, 1 earns the full ques_score at rate 100, and 2 earns half at rate
                // 50; for example, ques_score 5 marked 2 gives 2.5 points.
                if (!ques.QT_Is_Choice() && ques.systemCorrectMark != 1) //需人工批改的非选择题
                {
                    for (ExamCorrectHelper helper : examCorrectHelpers) {
                        TrainQues question = helper.getQues();
                        if (ques.ID.equals(question.ID)) {
                            ques.UserMark = question.UserMark;
                            if (ques.UserMark == -1 || ques.UserMark == 0) {
                                ques.UserMark = 0;
                                ques.correctRate = 0;
                                ques.topicScore = 0;
                            } else if (ques.UserMark == 1) {
                                ques.correctRate = 100;
                                ques.topicScore = ques.ques_score;
                                topicScores += ques.topicScore;
                                correctRate += ques.correctRate;
                            } else if (ques.UserMark == 2) {
                                ques.correctRate = 50;
                                ques.topicScore = ques.ques_score / 2.0F;
                                topicScores += ques.topicScore;
                                correctRate += ques.correctRate;
                            }
                            // correctRate and topicScore are written into the item only when a
                            // matching helper ID is found. userMark is written either way, keeping
                            // the parsed value when there is no match.
                            o.put("correctRate", ques.correctRate);
                            o.put("topicScore", ques.topicScore);
                        }
                    }
                    o.put("userMark", ques.UserMark);
                }else {
                    // Items not graded here add their scores and rates as parsed from the JSON.
                    topicScores += ques.topicScore;
                    correctRate += ques.correctRate;
                }
                Log.e("wzy","submitCorrect_jsonQuesItems"+o.optString("userMark"));
                quesItems.put(o);
                Log.e("wzy","submitCorrect_quesID"+ques.ID);
                quesList.add(ques);
            }

            // 先计算再决定格式
            correctRate = correctRate / quesList.size();
            String scoreText, rateText;
            // 处理topicScores
            if (Math.abs(topicScores - (int) topicScores) < 1e-10) {
                scoreText = String.format("%.0f", topicScores);  // 整数
            } else {
                scoreText = String.format("%.1f", topicScores);  // 保留1位
            }
            // 处理correctRate
            if (Math.abs(correctRate - (int) correctRate) < 1e-10) {
                rateText = String.format("%.0f", correctRate);  // 整数
            } else {
                rateText = String.format("%.1f", correctRate);   // 保留1位
            }
            // 应用到JSON
            jResult.put("topicScore", ""+scoreText);
            jResult.put("correctRate", ""+rateText);
            jResult.put("items", quesItems);
            result =jResult.toString();
            Log.e("wzy","ExamHomeWorkCorrectActivity_submitCorrect" + result);
            // Replaces the grading dialog with a plain wait dialog for the network phase.
            Loading("请稍候",R.drawable.icon_loading_load, true, false);
            // Posts the graded paper. On code 200 it posts a task refresh event, then requests the
            // report with studentPaperId set to examID and opens HomeWorkReportActivity with that
            // report data.
            OkGoUtils.postJson(UrlUtil.ASSIGNMENT, TrainQues.getHomeWorkExamSubmit(1, quesList, examID), HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> resp) {
                    // Each callback checks the screen's lifecycle before touching views, since the
                    // response can arrive after the user has left.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    LoadingDismiss();
                    if (resp != null) {
                        String response = resp.body();
                        if (response != null) {
                            // When loginOut reports the response as logged out, handling stops
                            // here.
                            if (loginOut(response)) return;
                            MessageBean<String> mb = GsonUtils.fromJson(response, new TypeToken<MessageBean<String>>() {
                            }.getType());
                            if (mb.getCode() == 200) {
                                EventBusUtils.getInstance().postRefreshTask();
                                Map<String, String> params = new HashMap<>();
                                params.put("studentPaperId", examID);
                                OkGoUtils.get(UrlUtil.REPORT, params, HeadUtils.ProductionHeader(), new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> resps) {
                                        if (isFinishing() || isDestroyed()) {
                                            return;
                                        }
                                        if (resps != null) {
                                            String response = resps.body();
                                            if (response != null) {
                                                if (loginOut(response)) return;
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    if (jsonObject.optInt("code") == 200) {
                                                        JSONObject data = jsonObject.optJSONObject("data");
                                                        if (data != null) {
                                                            // The report screen receives title, the subject's
                                                            // EName, the paper ID, token and userID, while the
                                                            // report JSON itself goes through the shared holder.
                                                            pdata = new Bundle();
                                                            pdata.putString("title", title);
                                                            pdata.putString("subject", SubjectBase.GetSubject(subject).EName);
                                                            pdata.putString("studentPaperId", examID);
                                                            pdata.putString("token", token);
                                                            pdata.putString("userID", userID);

                                                            DataStringOfPaper.getInstance().setData(data.toString());
                                                            SwitchView(HomeWorkReportActivity.class, pdata);

                                                            if (isFinishing() || isDestroyed()) {
                                                                return;
                                                            }
                                                            LoadingDismiss();
                                                            finish();
                                                        } else {
                                                            ToastUtils.showShort(getString(R.string.server_side_exception));
                                                        }
                                                    } else {
                                                        // A non-200 report code shows the server message,
                                                        // and both dialog actions close this screen.
                                                        Alert("",
                                                                jsonObject.optString("msg"),
                                                                "",
                                                                "取消", "退出", true, false,
                                                                new IActionListener<Dialog>() {
                                                                    @Override
                                                                    public void doAction(View v, Dialog dialog, Object content) {
                                                                        dialog.dismiss();
                                                                        finish();
                                                                    }
                                                                },
                                                                new IActionListener<Dialog>() {
                                                                    @Override
                                                                    public void doAction(View v, Dialog dialog, Object content) {
                                                                        dialog.dismiss();
                                                                        finish();
                                                                    }
                                                                });
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    ToastUtils.showShort(getString(R.string.server_side_exception));
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> resps) {
                                        super.onError(resps);
                                        // A failed report request shows the HTTP code, and both
                                        // dialog actions close this screen.
                                        if (isFinishing() || isDestroyed() || resps == null) return;
                                        Log.e("wzy", "homework_paperques: " + resps.code());
                                        Alert("", "获取作业试题报告失败：" + resps.code(), "", "取消", "退出", true, false,
                                                new IActionListener<Dialog>() {
                                                    @Override
                                                    public void doAction(View v, Dialog dialog, Object content) {
                                                        dialog.dismiss();
                                                        finish();
                                                    }
                                                },
                                                new IActionListener<Dialog>() {
                                                    @Override
                                                    public void doAction(View v, Dialog dialog, Object content) {
                                                        dialog.dismiss();
                                                        finish();
                                                    }
                                                });
                                    }
                                });
                            } else {
                                // A rejected submission clears the flag so the user can try again,
                                // and shows the server message.
                                isSubmitClick = false;
                                ShowToast(mb.getMsg());
                            }
                        }
                    } else {
                        isSubmitClick = false;
                        ShowToast("提交作业失败！");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // The flag is cleared before the lifecycle check, so it is reset even when the
                    // screen is closing.
                    isSubmitClick = false;
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    LoadingDismiss();
                    ShowToast("提交作业失败：" + response.code());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions while building the payload are handled on the UI thread: the flag is
            // cleared, and if the screen is still alive the loading dialog closes and a retry
            // message is shown.
            runOnUiThread(() -> {
                isSubmitClick = false;
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                LoadingDismiss();
                ShowToast("提交失败,请重试");
            });
        }
    }
    /**
     * Supplies the layout ID that ActWebViewBase requests through this override, separate from the
     * binding set as content in onCreate.
     */
    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_examcorrect_work;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
