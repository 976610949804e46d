/*
 * Runs one homework session: it parses the paper JSON held by the DataStringOfPaper singleton and
 * shows one ExamNewFragment per item in a ViewPager that the user cannot swipe, with a horizontal
 * strip of question numbers (ExamNewListAdapter) for jumping between items. Choice questions
 * render in a WebView whose script reports picks back through getUserAnswer. Other questions are
 * answered either by handwriting on NoteView, up to 5 pages saved as local PNG files, or by up to
 * 5 cropped photos uploaded with HuaweiObsUploader. Each item's userJson list is the shared answer
 * state that the page listener saves, the uploads fill and the submission reads. Finishing posts
 * to SUBMITASSIGNMENT in mode 2 and then opens the report or correction screen; the back dialog
 * posts in mode 1 to keep progress, while a Timer advances the elapsed time shown on screen.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ExamNewDataBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.databinding.ActivityExamNewBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.entity.ViewPagerAdapter;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.ExamDownloadPopup;
import com.galtetix.launcher.ui.ExamNewFragment;
import com.galtetix.launcher.ui.aiStudy.adapter.ExamNewListAdapter;
import com.galtetix.launcher.ui.aiStudy.viewmodel.ExamNewViewModel;
import com.galtetix.launcher.ui.camera.CommonCropImageActivity;
import com.galtetix.launcher.ui.train.ExamHomeWorkCorrectActivity;
import com.galtetix.launcher.ui.train.HomeWorkReportActivity;
import com.galtetix.launcher.ui.train.adapter.HomeWorkPicAdapter;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.GlideEngine;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.MeSandboxFileEngine;
import com.galtetix.launcher.widget.dialog.PhotoTypeSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版智练：个人作业页面
 */
public class ExamNewActivity extends ActWebViewBase implements View.OnClickListener {
    private ActivityExamNewBinding mViewBinding;
    private ExamNewViewModel mViewModel;
    /**
     * Created on the first tvDownload click and reused for every later click.
     */
    private ExamDownloadPopup examDownloadPopup;
    /**
     * Its data list is the per-question answer state, indexed by ViewPager position; it stays null
     * when the paper has no items.
     */
    private ExamNewListAdapter examListAdapter;
    /**
     * Shows picList in a 3-column grid, with a delete button on each cell.
     */
    private HomeWorkPicAdapter picAdapter;

    private ViewPagerAdapter viewPagerAdapter;
    /**
     * One fragment per paper item; its size decides which page is last and so when the next button
     * reads "提交批改".
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Upload results for the current question only. It is rebuilt from the item's userJson on each
     * page change, mirrored back into userJson after each upload, capped at 5 by the take-photo
     * button, and used to number new photo files.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Started by loadExamData and cancelled in onDestroy; its task runs on the Timer's own thread.
     */
    private Timer timer;
    /**
     * Chooses in showQuesDetail between loading the full HTML page and calling the page's
     * changeText script.
     */
    private boolean isFirstLoadWeb = true;
    /**
     * Replaced in onCreate; 105 makes loadExamData build a QuesBean for every item and enables the
     * progress save in the back dialog.
     */
    private int examType = 105;
    /**
     * File name prefix "userID_ExamID_" set in loadExamData; local page files are this prefix plus
     * the question index plus an optional page suffix.
     */
    private String picFileName = "";
    /**
     * 0 means submission ends with a toast; any other value sends subjective answers to
     * ExamHomeWorkCorrectActivity for self-correction.
     */
    private int reviewerType = 0;//批阅人类型
    /**
     * The page whose answers the scroll listener saves before moving on to the new position.
     */
    private int lastPosition = 0;
    /*** 作业上传模式 1： 单图片,2： 多图片 */
    private int uploadImageModel = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's onCreate must run first, because pdata, the extras Bundle read below,
        // is provided by ActWebViewBase.
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityExamNewBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(ExamNewViewModel.class);
        // Bundle.getInt returns 0 when the key is absent, so a missing extra replaces the 105
        // default with 0.
        examType = pdata.getInt("examType");
        if (pdata.containsKey("reviewerType")) {
            reviewerType = pdata.getInt("reviewerType");
        }

        // When an exam id arrives, the local handwriting and photo folders for this user and exam
        // are emptied first, so the session does not pick up pages saved earlier. loadExamData may
        // later replace ExamID with the paper's trainingId.
        if (pdata.containsKey("examID")) {
            mViewModel.ExamID = pdata.getString("examID");
            deleteAllInDir();
        }
        // Starting elapsed time in milliseconds; loadExamData overrides it if the paper JSON
        // carries its own trainTime.
        if (pdata.containsKey("trainTime")) {
            mViewModel.time = pdata.getInt("trainTime");
            mViewModel.lastTime = mViewModel.time;
        }
        // initView only registers listeners and builds the photo adapter; examListAdapter, which
        // those listeners read, is created afterwards in initData, before any user input can reach
        // them.
        initView();
        initData();

        // The content view is attached only after the adapters and ViewPager are filled.
        setContentView(mViewBinding.getRoot());
    }

    private void initView() {
        mViewBinding.tvTitleLeft.setOnClickListener(v -> finish());
        mViewBinding.tvPre.setOnClickListener(this);
        mViewBinding.tvNext.setOnClickListener(this);

        mViewBinding.tvDraft.setOnClickListener(this);
        mViewBinding.ivDraftCancel.setOnClickListener(this);
        mViewBinding.tvDraftClean.setOnClickListener(this);
        mViewBinding.tvDraftEraser.setOnClickListener(this);
        mViewBinding.tvDraftWrite.setOnClickListener(this);

        mViewBinding.tvWrite.setOnClickListener(this);
        mViewBinding.tvEraser.setOnClickListener(this);
        mViewBinding.tvClean.setOnClickListener(this);
        mViewBinding.tvAnswerPre.setOnClickListener(this);
        mViewBinding.tvAnswerNext.setOnClickListener(this);
        mViewBinding.llHomeWorkTake.setOnClickListener(this);

        mViewBinding.tvDownload.setOnClickListener(this);
        // Swiping is disabled, so pages change only through setCurrentItem. The per-question setup
        // lives in onPageScrolled, which may fire several times for one change; each repeat saves
        // the same page again and redoes the same layout.
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //页面滑动过程中的回调
                mViewModel.saveUserJson(lastPosition, examListAdapter.getData());
                lastPosition = position;
                if (mViewModel.getSelected().getValue() != null) {
                    // Choice question: the WebView shows the question and takes the answer, so
                    // handwriting, the page counter, the photo grid and the take-photo button are
                    // hidden.
                    if (mViewModel.Is_Choice(position)) {
                        LogUtil.e("===>是否选择题：是" + mViewModel.getSelected().getValue().get(position));
                        showQuesDetail(mViewModel.getSelected().getValue().get(position));
                        mViewBinding.llHomeWorkTake.setVisibility(View.GONE);
                        mViewBinding.llSkip.setVisibility(View.INVISIBLE);
                        mViewBinding.nvWrite.setVisibility(View.GONE);
                        mViewBinding.tvWritePaperCount.setVisibility(View.GONE);
                        mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                        mViewBinding.wvChoiceQues.setVisibility(View.VISIBLE);
                        mViewBinding.llNoteView.setVisibility(View.VISIBLE);
                    } else {
                        LogUtil.e("===>是否选择题：否");
                        // Subjective question: the WebView is hidden, the note view is blanked,
                        // the handwriting page resets to 1 and the mode to single-image.
                        // getNotePicPage then decides between photo grid and handwriting from what
                        // the item already holds.
                        mViewBinding.llHomeWorkTake.setVisibility(View.VISIBLE);
                        mViewBinding.wvChoiceQues.setVisibility(View.GONE);
                        mViewBinding.nvWrite.showExistPage(null);
                        mViewModel.current_pic_page = 1;
                        // The "/5" matches the five-page cap enforced by tv_answer_next in
                        // onClick.
                        mViewBinding.tvWritePaperCount.setText("手写纸：" + mViewModel.current_pic_page + "/5");
                        uploadImageModel = 1;

                        getNotePicPage();
                    }
                }
                // onClick compares the button text with "提交批改" to choose between moving on and
                // submitting, so this label and that check must stay in sync.
                mViewBinding.tvNext.setText(position == fragments.size() - 1 ? "提交批改" : "下一题");
            }

            @Override
            public void onPageSelected(int position) {
                //页面切换完毕后回调
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //滑动状态发生改变的回调
            }
        });

        initPicAdapter();
    }

    private void initData() {
        // The paper data must be loaded before the WebView is set up.
        loadExamData();
        initWebView(mViewBinding.wvChoiceQues);
    }

    private void loadExamData() {
        // Clearing first keeps a second call from doubling the fragment list.
        fragments.clear();
        mViewModel.examData = DataStringOfPaper.getInstance().getData();
        // Any exception in parsing or building the pages, for example a null parse result reaching
        // getTitle, finishes the activity instead of showing an empty session.
        try {
            mViewModel.examNewData = GsonUtils.fromJson(mViewModel.examData, ExamNewDataBean.class);
            mViewBinding.tvTitleLeft.setText(mViewModel.examNewData.getTitle());
            // A non-empty trainingId in the paper replaces the exam id from the extras, and the
            // photo prefix below is built from the replaced value.
            if (!StringHelper.IsNullString(mViewModel.examNewData.getTrainingId()))
                mViewModel.ExamID = mViewModel.examNewData.getTrainingId();
            if (mViewModel.examNewData.getTrainTime() != null) {
                mViewModel.time = mViewModel.examNewData.getTrainTime();
                mViewModel.lastTime = mViewModel.examNewData.getTrainTime();
            }
            // Example: userID "u1" and ExamID "e9" give "u1_e9_".
            picFileName = mViewModel.userID + "_" + mViewModel.ExamID + "_";
            if (mViewModel.examNewData.getItems() != null) {
                // For examType 105 each item gets a QuesBean copied from its own fields, because
                // later code reads getQues() for QT_Is_Choice and for the reference userJson in
                // getUserAnswer.
                if (examType == 105) {
                    for (int i = 0; i < mViewModel.examNewData.getItems().size(); i++) {
                        ExamNewDataBean.ItemsBean itemsBean = mViewModel.examNewData.getItems().get(i);
                        ExamNewDataBean.ItemsBean.QuesBean quesBean = new ExamNewDataBean.ItemsBean.QuesBean();
                        quesBean.setQuesId(itemsBean.getQuesId());
                        quesBean.setSubject(itemsBean.getSubject());
                        quesBean.setCate(itemsBean.getCate());
                        quesBean.setAnswers(itemsBean.getAnswers());
                        quesBean.setParentContent(itemsBean.getParentContent());
                        quesBean.setContent(itemsBean.getContent());
                        quesBean.setOptions(itemsBean.getOptions());
                        quesBean.setAnswers(itemsBean.getAnswers());
                        quesBean.setDisplayAnswer(itemsBean.getDisplayAnswer());
                        quesBean.setPointIds(itemsBean.getPointIds());
                        quesBean.setPointName(itemsBean.getPointName());
                        quesBean.setTopicIds(itemsBean.getTopicIds());
                        quesBean.setScore(itemsBean.getScore());
                        quesBean.setPointVos(itemsBean.getPointVos());
                        quesBean.setBase64(itemsBean.getBase64());
                        quesBean.setCateName(itemsBean.getCateName());
                        mViewModel.examNewData.getItems().get(i).setQues(quesBean);
                    }
                }
                // Publishes the items through the ViewModel's selected LiveData; the strip adapter
                // and the page listener both read that same list.
                mViewModel.select(mViewModel.examNewData.getItems());
                examListAdapter = new ExamNewListAdapter(0);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mViewBinding.rvSeq.setLayoutManager(layoutManager);
                mViewBinding.rvSeq.setAdapter(examListAdapter);
                if (mViewModel.getSelected().getValue() != null)
                    examListAdapter.addData(mViewModel.getSelected().getValue());

                // Before jumping, handwriting on a subjective question is uploaded for the
                // question being left. uploadWriteImage reads the current item before
                // setCurrentItem changes it, so the upload is tied to the old index.
                examListAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (mViewBinding.viewPager.getCurrentItem() < examListAdapter.getData().size()) {
                        ExamNewDataBean.ItemsBean bean = examListAdapter.getData().get(mViewBinding.viewPager.getCurrentItem());
                        //如果是主观题
                        if (bean != null && !bean.getQues().QT_Is_Choice()) {
                            //判断是否手写作答
                            if (mViewBinding.nvWrite.getIsContent()) {
                                uploadWriteImage(false);
                            }
                        }
                    }
                    setCurrentItem(position);

                });

                // Each fragment receives only its index under "position".
                for (int i = 0; i < mViewModel.examNewData.getItems().size(); i++) {
                    ExamNewFragment fragment = new ExamNewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", i);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
            }

            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
            // Keeps one neighbouring page alive on each side of the current page.
            mViewBinding.viewPager.setOffscreenPageLimit(1);
            mViewBinding.viewPager.setAdapter(viewPagerAdapter);
            mViewBinding.viewPager.setSwipeable(false);
            // The clock starts only after the pages are built; if parsing failed, the catch block
            // finishes the activity before any timer exists.
            startTime();
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    private void startTime() {
        // TimerTask runs on the Timer's background thread, so the text update is posted to the UI
        // thread while the time field itself is changed off it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Elapsed time is kept in milliseconds and grows by 1000 on each tick; the first
                // tick comes after a 1000 ms delay.
                mViewModel.time += 1000;
                Date date = new Date(mViewModel.time);
                UIThreadExecutor.runOnUiThread(() -> {
                    // Only the minute and second fields are shown. In a time zone with a
                    // whole-hour offset, 65000 ms shows "01:05", and 3665000 ms shows "01:05" as
                    // well because hours are dropped.
                    mViewBinding.tvExamTime.setText(StringHelper.DateToString(date, "mm:ss"));
                });
            }
        }, 1000, 1000);
    }


    private void showQuesDetail(ExamNewDataBean.ItemsBean bean) {
        if (isFirstLoadWeb) {
            // The first path loads the whole HTML page into the WebView through the base class's
            // loadHtml.
            loadHtml(mViewBinding.wvChoiceQues, mViewModel.getQuesDetailHtml(bean), false);
        } else {
            //调用页面的 changeText 更新题目内容
            String js = "javascript:changeText(`" + mViewModel.getQuesDetailHtml(bean) + "`)";
            mViewBinding.wvChoiceQues.loadUrl(js);
        }
    }

    private void initPicAdapter() {
        mViewBinding.rvAnswerImg.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets picList itself, so later setList(picList) calls hand it the same list
        // the activity changes.
        picAdapter = new HomeWorkPicAdapter(R.layout.item_home_work_pic, picList, true);
        mViewBinding.rvAnswerImg.setAdapter(picAdapter);
        picAdapter.addData(picList);
        // picList is still empty here, so this sets the handwriting page to 1.
        mViewModel.current_pic_page = picList.size() + 1;
        picAdapter.addChildClickViewIds();
        picAdapter.addChildClickViewIds(R.id.iv_del_pic);
        // Tapping a cell opens the uploaded image through the base class's ShowImage.
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            //查看答案图片
            ShowImage((String) adapter.getData().get(position));
        });
        picAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_del_pic) {
                //删除答案图片
                if (picList != null && position >= 0 && position < picList.size()) {
                    String picPath = picList.get(position);
                    picList.remove(position);
                    picAdapter.setList(picList);
                    if (examListAdapter != null && examListAdapter.getData().size() > mViewBinding.viewPager.getCurrentItem()) {
                        ExamNewDataBean.ItemsBean bean = examListAdapter.getData().get(mViewBinding.viewPager.getCurrentItem());
                        // The same path is dropped from the current item's userJson, so the answer
                        // state stays equal to what the grid shows.
                        if (bean.getUserJson() != null) {
                            bean.getUserJson().removeIf(s -> picPath.equals(s));
                        }
                    }
                    // With the last photo gone, local handwriting files and the item's answers are
                    // cleared and the handwriting controls come back in single-image mode. The
                    // item is left with an empty userJson, which submitWork counts as unanswered.
                    if (picList.isEmpty()) {
                        //删除全部照片后恢复手写模式
                        deleteCurrentImage();
                        clearUserJson();
                        uploadImageModel = 1;
                        mViewBinding.llNoteView.setVisibility(View.VISIBLE);
                        mViewBinding.nvWrite.setVisibility(View.VISIBLE);
                        mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                        mViewBinding.tvWritePaperCount.setVisibility(View.VISIBLE);
                        mViewBinding.llAddPage.setVisibility(View.VISIBLE);
                        mViewBinding.llSkip.setVisibility(View.VISIBLE);

                    }
                }
            }


        });
    }


    private void setCurrentItem(int position) {
        // The strip may be null when the paper had no items; the ViewPager is moved either way.
        if (examListAdapter != null) {
            examListAdapter.setCurrentItem(position);
            // Scrolls the strip to one position beyond the selected number.
            mViewBinding.rvSeq.scrollToPosition(position + 1);
        }
        // Jumping without animation still triggers the page listener's onPageScrolled, which saves
        // the old page and sets up the new one.
        mViewBinding.viewPager.setCurrentItem(position, false);
    }

    /**
     * Switches the handwriting pad to page `page` (1 to 5) of the current question. The current
     * page's ink is first written to its local file, and the target page's file is loaded if it
     * exists.
     */
    public void addAnswerPage(int page) {
        int position = mViewBinding.viewPager.getCurrentItem();
        if (mViewBinding.nvWrite.getIsContent()) {
            LogUtil.e("ggg----page===" + page);
            // The folder must exist before the bitmap file can be written into it.
            createFilePath();

            // 保存到指定路径
            String filePath = getFilePath(mViewModel.current_pic_page);
            PhotoUtil.compressAndSaveBitmap(filePath, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200);
            // 记录作答图片路径
            if (examListAdapter.getData().get(position).getUserAnswer() != null) {
                examListAdapter.getData().get(position).getUserAnswer().clear();
            } else if (examListAdapter.getData().get(position).getUserAnswer() != null
                    && examListAdapter.getData().get(position).getUserAnswer().size() > 0) {
                List<String> userAnswer = examListAdapter.getData().get(position).getUserAnswer()
                        .stream().filter(s -> s.equals(filePath)).collect(Collectors.toList());
                if (userAnswer.size() > 0) {
                    userAnswer.set(0, filePath);
                } else {
                    List<String> filePathList = new ArrayList<>();
                    filePathList.add(filePath);
                    examListAdapter.getData().get(position).setUserAnswer(filePathList);
                }
            }
        }
        // Path of the target page; for question index 3, page 2 is "...u1_e9_3_2.png" and page 1
        // is "...u1_e9_3.png".
        String filePath = getFilePath(page);
        // 添加笔记页内容
        if (FileUtil.fileIsExists(filePath)) {
            // Both branches blank the pad first, so the target page never shows ink from the page
            // just left.
            mViewBinding.nvWrite.clear(false);
            mViewBinding.nvWrite.showExistPage(filePath);
        } else {
            mViewBinding.nvWrite.clear(false);
        }
        // The counter moves to the target page whether or not a file existed for it.
        mViewModel.current_pic_page = page;
        mViewBinding.tvWritePaperCount.setText("手写纸：" + mViewModel.current_pic_page + "/5");
    }

    /**
     * Rebuilds the answer area of the current subjective question from saved state. A non-empty
     * userJson puts the question in photo mode with those entries in the grid; otherwise the
     * handwriting pad is shown and filled from the local file of the current page, if any.
     * Handwriting uploads also land in userJson, so a question whose handwriting was uploaded
     * comes back in grid mode.
     */
    private void getNotePicPage() {
        int position = mViewBinding.viewPager.getCurrentItem();
        ExamNewDataBean.ItemsBean bean = examListAdapter.getData().get(position);
        // Must be emptied first, because picList still holds the previous question's entries.
        picList.clear();

        if (bean.getUserJson() != null && !bean.getUserJson().isEmpty()) {
            picList.addAll(bean.getUserJson());
            picAdapter.setList(picList);
            mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
            mViewBinding.llNoteView.setVisibility(View.GONE);
            uploadImageModel = 2;
        } else {
            mViewBinding.llNoteView.setVisibility(View.VISIBLE);
            mViewBinding.nvWrite.setVisibility(View.VISIBLE);
            mViewBinding.rvAnswerImg.setVisibility(View.GONE);
            mViewBinding.tvWritePaperCount.setVisibility(View.VISIBLE);
            mViewBinding.llAddPage.setVisibility(View.VISIBLE);
            mViewBinding.llSkip.setVisibility(View.VISIBLE);

            // getHomeWorkPicPage is called with the 1-based question number (ViewPager index plus
            // 1).
            int page = getHomeWorkPicPage(mViewModel.userID, mViewModel.ExamID, position + 1, true);
            if (page > 0) {
                //有图片的情况下
                if (bean.getUserMark() == null || bean.getUserMark() < 0) {
                    String filePath = getFilePath(mViewModel.current_pic_page);
                    if (FileUtil.fileIsExists(filePath)) {
                        // Posted to the view's queue so the page is drawn after pending layout
                        // work on the pad.
                        mViewBinding.nvWrite.post(() -> mViewBinding.nvWrite.showExistPage(filePath));

                    } else {
                        mViewBinding.nvWrite.clear(false);
                    }
                }
            } else {
                // current_pic_page is 1 here, because the page listener reset it just before
                // calling this method.
                String filePath = getFilePath(mViewModel.current_pic_page);
                // 添加笔记页内容
                if (FileUtil.fileIsExists(filePath)) {
                    if (mViewBinding.nvWrite != null)
                        mViewBinding.nvWrite.showExistPage(filePath);
                } else {
                    mViewBinding.nvWrite.clear(false);
                }
            }
        }
    }

    private void createFilePath() {
        // Creates the folder "userID_ExamID" under the homework picture path; getFilePath writes
        // page files into the same folder.
        FileUtil.creatFilePath(PathUtil.getPIC_Path_HomeWork(this) + File.separator + mViewModel.userID
                + "_" + mViewModel.ExamID);
    }

    /**
     * Builds the local file of a handwriting page for the question currently shown: homework dir /
     * userID_ExamID / picFileName + ViewPager index + ("_" + page when page > 1) + ".png". It
     * reads the current item, so it must be called while the intended question is on screen.
     */
    private String getFilePath(int page) {
        int position = mViewBinding.viewPager.getCurrentItem();
        String strPage = page > 1 ? "_" + page : "";
        return PathUtil.getPIC_Path_HomeWork(this) + File.separator + mViewModel.userID
                + "_" + mViewModel.ExamID + File.separator + picFileName + position + strPage + ".png";
    }


    /**
     * Called by the page script in the WebView on the JavaScript bridge thread, not the UI thread;
     * the adapter refresh at the end is therefore posted to the UI thread.
     */
    @JavascriptInterface
    public void getUserAnswer(String userJson, boolean isShowAnswer) {
        // Ignores callbacks when the current page lies outside the adapter's data.
        if (examListAdapter != null && mViewBinding.viewPager.getCurrentItem() <= examListAdapter.getData().size() - 1) {
            // Removes "-1" entries from the comma list. Example: "-1,2,-1" becomes "2,-1" after
            // the first replace and "2," after the second, and the split below gives ["2"] because
            // String.split drops trailing empty strings.
            String json = userJson.replace("-1,", "").replace("-1", "");
            int position = mViewBinding.viewPager.getCurrentItem();
            if (mViewModel.getSelected().getValue() != null) {
                String[] answerArr = json.split(",");
                // The item's answer becomes the split list, wrapped in an ArrayList so that later
                // clear and removeIf calls on it work.
                examListAdapter.getData().get(position).setUserJson(new ArrayList<>(Arrays.asList(answerArr)));
                // Scoring runs only when the question has its own non-empty userJson. Its first
                // entry is compared with the whole cleaned string, so a reference of "1,3" matches
                // a pick of "1,3" and sets mark 1, while anything else sets 0.
                if (examListAdapter.getData().get(position).getQues().getUserJson() != null && examListAdapter.getData().get(position).getQues().getUserJson().size() > 0) {
                    if (examListAdapter.getData().get(position).getQues().getUserJson().get(0).equals(json)) {
                        //答对了
                        examListAdapter.getData().get(position).setUserMark(1);
                    } else {
                        //答错了
                        examListAdapter.getData().get(position).setUserMark(0);
                    }
                }
                runOnUiThread(() -> {
                    examListAdapter.notifyItemChanged(position);
                });
            }
        }
    }

    /**
     * Checks for unanswered questions before posting. An item counts as unanswered only when its
     * userJson exists and is empty; a null list is not counted. With gaps, a dialog lets the user
     * submit anyway or jump to the first gap.
     */
    private void submitWork() {
        //检查题目是否已经做完
        String seqStr = "";
        boolean bSubmit = true;
        for (int i = 0; i < examListAdapter.getData().size(); i++) {
            ExamNewDataBean.ItemsBean bean = examListAdapter.getData().get(i);
            if (bean.getUserJson() != null && bean.getUserJson().size() == 0) {
                //还有题目没做
                bSubmit = false;
                // 1-based question numbers are collected with a trailing comma, for example
                // "2,5,".
                seqStr += (i + 1) + ",";
            }
        }
        if (bSubmit) {
            submitHomeWork();
            // The current page is saved after the request starts; the request's callbacks run
            // later.
            mViewModel.saveUserJson(mViewBinding.viewPager.getCurrentItem(), examListAdapter.getData());
        } else {
            // String.split drops the trailing empty entry, so "2,5," yields ["2", "5"].
            List<String> list = Arrays.asList(seqStr.split(","));
            // With more than 8 gaps only the first four characters are kept, for example
            // "1,2,3,4,5,6,7,8,9," becomes "1,2,...". Otherwise the trailing comma is cut, so
            // "2,5," becomes "2,5".
            if (list.size() > 8) {
                seqStr = seqStr.substring(0, 4) + "...";
            } else {
                seqStr = seqStr.substring(0, seqStr.length() - 1);
            }
            LogUtil.e("ggg----未作答==" + seqStr);
            String finalSeqStr = seqStr;
            Alert("", "第" + finalSeqStr + "题未作答,确定提交吗？", "", "确定提交", "继续答题", true, false, new IActionListener<Dialog>() {
                @Override
                public void doAction(View view, Dialog model, Object obj) {
                    submitHomeWork();
                    model.dismiss();
                }
            }, new IActionListener<Dialog>() {
                @Override
                public void doAction(View view, Dialog model, Object obj) {
                    // Jumps to the first unanswered question: "2" gives index 1.
                    setCurrentItem(Integer.parseInt(list.get(0)) - 1);
                    model.dismiss();
                }
            });
        }
    }

    /**
     * Posts the answers of all items with mode 2 and shows the next step based on the response.
     * The loading dialog is shown before the request, and onFinish closes it whether the request
     * succeeds or fails.
     */
    private void submitHomeWork() {
        Loading("请稍候", R.drawable.icon_loading_load, true, false);
        OkGoUtils.postJson(UrlUtil.SUBMITASSIGNMENT, mViewModel.getUploadHomeWorkData(2,
                        examListAdapter.getData()),
                HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseContent = response.body();
                        // Stops here when the base class's loginOut reports true for this body.
                        if (loginOut(responseContent)) return;
                        if (!StringHelper.IsNullString(responseContent)) {
                            try {
                                MessageBean<String> bean = GsonUtils.fromJson(responseContent, new TypeToken<MessageBean<String>>() {
                                }.getType());
                                // Only code 200 counts as accepted; any other code shows the
                                // server's message and exits.
                                if (bean.getCode() == 200) {
                                    //提交成功，发送刷新任务消息
                                    EventBusUtils.getInstance().postRefreshTask();
                                    // Builds the per-question data for the report or correction
                                    // screen from the answer state and the title on screen.
                                    String examData = mViewModel.getHomeWorkQuesData(2, examListAdapter.getData(),
                                            mViewBinding.tvTitleLeft.getText().toString());
                                    if (mViewModel.isAllSystemCorrectable) {
                                        //客观题自动批改完成
                                        JSONObject json = new JSONObject(examData);
                                        String score = "";
                                        if (json.optDouble("topicScore") == 0) {
                                            float value = Float.valueOf(json.optString("correctRate"));
                                            // Whole values drop the decimals: 85.0 shows "85" and
                                            // 87.5 shows "87.5".
                                            if (Math.abs(value - (int) value) < 1e-10) {
                                                score = "您的正确率为：" + String.format("%.0f", value) + "%";
                                            } else {
                                                score = "您的正确率为：" + String.format("%.1f", value) + "%";
                                            }
                                        } else {
                                            float value = Float.valueOf(json.optString("topicScore"));
                                            if (Math.abs(value - (int) value) < 1e-10) {
                                                score = "您的得分：" + String.format("%.0f", value) + "分";
                                            } else {
                                                score = "您的得分：" + String.format("%.1f", value) + "分";
                                            }
                                        }
                                        AlertSingle("", "本次作业均为客观题，系统已批改！" + score, "",
                                                "去查看作业报告", true, 0, true, false, new IActionListener<Dialog>() {
                                                    @Override
                                                    public void doAction(View view, Dialog model, Object obj) {
                                                        model.dismiss();
                                                        // The report request is keyed by studentPaperId,
                                                        // which is this session's ExamID.
                                                        Map<String, String> params = new HashMap<>();
                                                        params.put("studentPaperId", mViewModel.ExamID);
                                                        OkGoUtils.get(UrlUtil.REPORT, params, HeadUtils.ProductionHeader(), new StringCallback() {
                                                            @Override
                                                            public void onSuccess(Response<String> response) {
                                                                String body = response.body();
                                                                if (loginOut(body)) {
                                                                    return;
                                                                }
                                                                if (response != null) {
                                                                    if (body != null) {
                                                                        try {
                                                                            JSONObject jsonObject = new JSONObject(body);
                                                                            int code = jsonObject.optInt("code");
                                                                            if (code == 200) {
                                                                                JSONObject jsonData = jsonObject.optJSONObject("data");
                                                                                // This replaces the activity's own pdata Bundle;
                                                                                // nothing after this point reads the old extras.
                                                                                pdata = new Bundle();
                                                                                pdata.putString("title", mViewBinding.tvTitleLeft.getText().toString());
                                                                                pdata.putString("subject", SubjectBase.GetSubject(mViewModel.examNewData.getSubject()).EName);
                                                                                pdata.putString("studentPaperId", mViewModel.ExamID);
                                                                                pdata.putString("token", Helper.token);
                                                                                pdata.putString("userID", XySpUtils.getLearnID());
                                                                                // The report JSON goes through the same singleton
                                                                                // this activity read its paper from, and
                                                                                // HomeWorkReportActivity receives it there.
                                                                                DataStringOfPaper.getInstance().setData(jsonData.toString());
                                                                                SwitchView(HomeWorkReportActivity.class, pdata);
                                                                                LoadingDismiss();
                                                                                finish();
                                                                            } else {
                                                                                // On a non-200 report code, both buttons of the
                                                                                // message dialog close the activity.
                                                                                Alert("", jsonObject.optString("msg"), "", "取消", "退出", true, false,
                                                                                        new IActionListener<Dialog>() {
                                                                                            @Override
                                                                                            public void doAction(View view, Dialog model, Object obj) {
                                                                                                model.dismiss();
                                                                                                finish();
                                                                                            }
                                                                                        },
                                                                                        new IActionListener<Dialog>() {
                                                                                            @Override
                                                                                            public void doAction(View view, Dialog model, Object obj) {
                                                                                                model.dismiss();
                                                                                                finish();
                                                                                            }
                                                                                        });
                                                                            }
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Response<String> response) {
                                                                super.onError(response);
                                                                Log.e("wzy", "homework_paperques: " + response.code());
                                                                Alert("", "获取作业试题报告失败：" + response.code(), "", "取消", "退出", true, false,
                                                                        new IActionListener<Dialog>() {
                                                                            @Override
                                                                            public void doAction(View view, Dialog model, Object obj) {
                                                                                model.dismiss();
                                                                                finish();
                                                                            }
                                                                        },
                                                                        new IActionListener<Dialog>() {
                                                                            @Override
                                                                            public void doAction(View view, Dialog model, Object obj) {
                                                                                model.dismiss();
                                                                                finish();
                                                                            }
                                                                        });
                                                            }
                                                        });
                                                    }
                                                });
                                    } else {
                                        // reviewerType 0: the work waits for grading by someone
                                        // else, so the activity returns RESULT_OK to its caller
                                        // and closes.
                                        if (reviewerType == 0) {
                                            ShowToast("作业已提交，请等待批改!");
                                            setResult(RESULT_OK);
                                            finish();
                                        } else {
                                            //主观题需要自己对照答案批改
                                            String notice = "";
                                            // The text depends on whether the paper had any choice
                                            // questions, which were already graded.
                                            if (mViewModel.isAllNotChoice) {
                                                notice = "此份作业主观题需要你对着答案自己批改哦！";
                                            } else {
                                                notice = "此份作业客观题已批改，主观题需要你对着答案自己批改哦！";
                                            }
                                            // No dialog is shown once the activity is finishing.
                                            if (isFinishing()) {
                                                return;
                                            }
                                            AlertSingle("", notice, "", "去批改", true, 0, true, false, new IActionListener<Dialog>() {
                                                @Override
                                                public void doAction(View view, Dialog model, Object obj) {
                                                    model.dismiss();
                                                    // The correction screen receives the question data
                                                    // through the singleton and the rest through extras;
                                                    // trainTime here comes from mViewModel.mTime, not
                                                    // from the ticking time field.
                                                    DataStringOfPaper.getInstance().setData(examData);
                                                    pdata = new Bundle();
                                                    pdata.putString("userID", XySpUtils.getLearnID());
                                                    pdata.putString("examID", mViewModel.ExamID);
                                                    pdata.putInt("trainTime", mViewModel.mTime);
                                                    pdata.putString("token", Helper.token);
                                                    pdata.putInt("examType", 105);
                                                    SwitchView(ExamHomeWorkCorrectActivity.class, pdata);
                                                    finish();
                                                }
                                            });
                                        }
                                    }

                                } else {
                                    // Checks again for a finishing or destroyed activity before
                                    // showing the server's error message; its only button closes
                                    // the activity.
                                    UIThreadExecutor.runOnUiThread(() -> {
                                        if (isFinishing() || isDestroyed()) {
                                            return;
                                        }
                                        AlertSingle("", bean.getMsg(), "", "退出", true, 0, true, false, new IActionListener<Dialog>() {
                                            @Override
                                            public void doAction(View view, Dialog model, Object obj) {
                                                model.dismiss();
                                                finish();
                                            }
                                        });
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ShowToast(getResources().getString(R.string.server_side_exception));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // HTTP or network failure shows the response code and keeps the activity
                        // open so the user can retry.
                        ShowToast("提交作业失败：" + response.code());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 裁切照片
        if (requestCode == CommonCropImageActivity.REQUEST_CODE) {
            if (data != null && resultCode == RESULT_OK) {
                String cropPath = data.getStringExtra("result_path");
                if (!StringHelper.IsNullString(cropPath)) {
                    try {
                        // Photos and handwriting are not mixed. The first photo of a question
                        // deletes its local handwriting pages and clears its answers, then
                        // switches to multi-image mode.
                        if (uploadImageModel == 1) {
                            //删除原有图片，重置为上传多图模式
                            deleteCurrentImage();
                            clearUserJson();
                            uploadImageModel = 2;
                        }
                        // The remote name is the MD5 hex of "userID_ExamID/" plus the current
                        // milliseconds, plus ".png", so every photo upload gets a distinct name.
                        uploadImage(EncryptUtils.encryptMD5ToString(mViewModel.userID + "_"
                                + mViewModel.ExamID + "/" + System.currentTimeMillis()) + ".png", cropPath, mViewBinding.viewPager.getCurrentItem(), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Uploads a local file and attaches the result to item `position`. The string returned by the
     * uploader is added to picList once, and the item's userJson is then replaced with the whole
     * picList. When isSubmit is true, submitWork runs after either outcome, so a failed upload
     * does not block submission.
     */
    private void uploadImage(String fileName, String fileUrl, final int position, boolean isSubmit) {
        UIThreadExecutor.runOnUiThread(() ->
                HuaweiObsUploader.uploadFile(fileName, fileUrl, new HuaweiObsUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!picList.contains(data)) {
                            picList.add(data);
                        }
                        // userJson is refilled in place if it exists, otherwise created, so it
                        // ends equal to picList in order.
                        ExamNewDataBean.ItemsBean bean = examListAdapter.getData().get(position);
                        if (bean.getUserJson() != null) {
                            bean.getUserJson().clear();
                        } else {
                            bean.setUserJson(new ArrayList<>());
                        }
                        for (String item : picList) {
                            bean.getUserJson().add(item);
                        }
                        examListAdapter.notifyItemChanged(position);
                        if (picAdapter != null) {
                            picAdapter.setList(picList);
                        }
                        // Only multi-image mode swaps the pad for the grid; a handwriting upload
                        // in single-image mode keeps the pad visible.
                        if (uploadImageModel == 2) {//多图片
                            mViewBinding.llNoteView.setVisibility(View.GONE);
                            mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                        }
                        if (isSubmit) {
                            submitWork();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ShowToast("上传图片失败");
                        if (isSubmit) {
                            submitWork();
                        }
                    }
                }));
    }

    /**
     * Saves the current handwriting page locally and uploads it for the current question. With an
     * empty pad nothing is uploaded, and in the submit case submitWork runs directly.
     */
    private void uploadWriteImage(boolean isSubmit) {
        // 保存到指定路径
        createFilePath();
        if (mViewBinding.nvWrite.getIsContent()) {
            int position = mViewBinding.viewPager.getCurrentItem();
            createFilePath();
            // Same page suffix rule as getFilePath: page 1 has no suffix, page 2 adds "_2".
            String strPage = mViewModel.current_pic_page > 1 ? "_" + mViewModel.current_pic_page : "";
            String filePath = getFilePath(mViewModel.current_pic_page);
            PhotoUtil.compressAndSaveBitmap(filePath, mViewBinding.nvWrite.getCurrentNoteBitmap(), 100);
            // The remote name depends only on user, exam, question index and page, for example
            // "u1_e9/3_2.png", so uploading the same page again reuses its name.
            uploadImage(mViewModel.userID + "_" + mViewModel.ExamID + File.separator + position + strPage + ".png", filePath,
                    mViewBinding.viewPager.getCurrentItem(), isSubmit);
        } else if (isSubmit) {
            submitWork();
        }
    }

    /**
     * Empties the handwriting folder and the user photo folder of this user and exam while keeping
     * the folders; any failure is only logged.
     */
    private void deleteAllInDir() {
        try {
            // 删除文件夹中的所有文件，但保留文件夹
            FileUtils.deleteAllInDir(PathUtil.getPIC_Path_HomeWork(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
            FileUtils.deleteAllInDir(PathUtil.getPIC_Path_HomeWork_User(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除当前页所有图片
     */
    private void deleteCurrentImage() {
        mViewBinding.nvWrite.clear(false);
        int page = getHomeWorkPicPage(mViewModel.userID, mViewModel.ExamID, mViewBinding.viewPager.getCurrentItem() + 1, true);
        List<String> picList = getHomeWorkPic(mViewModel.userID, mViewModel.ExamID, mViewBinding.viewPager.getCurrentItem()
                , page, picFileName);
        if (picList != null) {
            picList.forEach(path -> FileUtil.delFile(path));
        }
    }

    /**
     * 清空当前页的图片和json内容
     */
    private void clearUserJson() {
        if (picList != null) {
            picList.clear();
            picAdapter.setList(picList);
        }
        //清除json内容
        if (examListAdapter != null && examListAdapter.getData().size() > mViewBinding.viewPager.getCurrentItem()) {
            ExamNewDataBean.ItemsBean bean = examListAdapter.getData().get(mViewBinding.viewPager.getCurrentItem());
            if (bean.getUserJson() != null) {
                bean.getUserJson().clear();
            }
        }
        examListAdapter.notifyDataSetChanged();
    }


    /**
     * Lets the user pick one image from the gallery in landscape, then sends it to the crop
     * screen. The crop output path is in the user photo folder, numbered by how many photos the
     * question already has; the cropped file comes back through onActivityResult.
     */
    private void getPicFromAlbm() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                .setSelectionMode(SelectModeConfig.SINGLE) // 设置选择模式为单选
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LocalMedia media = result.get(0);
                            LogUtil.e("wzy--path:" + media.getOriginalPath() + "   " + media.getCutPath() + "   " + media.getPath() + "  " + media.getSandboxPath() + "   " + media.getRealPath());
                            // No suffix for the first photo and "_n+1" after n photos: with two
                            // photos on question index 3 the file is "u1_e9_3_3.png".
                            String sufPath = picList.size() > 0 ? "_" + (picList.size() + 1) : "";
                            int curPage = mViewBinding.viewPager.getCurrentItem();
                            FileUtil.creatFilePath(PathUtil.getPIC_Path_HomeWork_User(ExamNewActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
                            String mPhotoPath = PathUtil.getPIC_Path_HomeWork_User(ExamNewActivity.this) + File.separator + mViewModel.userID + "_"
                                    + mViewModel.ExamID + File.separator + picFileName + curPage + sufPath + ".png";
                            //裁切图片
                            boolean success = CommonCropImageActivity.startForResultFromMedia(ExamNewActivity.this, media, mPhotoPath);
                            // A false return means the crop screen could not be started from this
                            // media, so the user is asked to try again.
                            if (!success) {
                                ShowToast("图片读取失败，请重试");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Same flow as getPicFromAlbm, starting from a camera shot instead of the gallery, with the
     * same file numbering rule.
     */
    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LocalMedia media = result.get(0);
                            LogUtil.e("wzy--path:" + media.getOriginalPath() + "   " + media.getCutPath() + "   " + media.getPath() + "  " + media.getSandboxPath() + "   " + media.getRealPath());
                            String sufPath = picList.size() > 0 ? "_" + (picList.size() + 1) : "";
                            int curPage = mViewBinding.viewPager.getCurrentItem();

                            FileUtil.creatFilePath(PathUtil.getPIC_Path_HomeWork_User(ExamNewActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
                            String mPhotoPath = PathUtil.getPIC_Path_HomeWork_User(ExamNewActivity.this) + File.separator + mViewModel.userID + "_"
                                    + mViewModel.ExamID + File.separator + picFileName + curPage + sufPath + ".png";
                            //裁切图片
                            boolean success = CommonCropImageActivity.startForResultFromMedia(ExamNewActivity.this, media, mPhotoPath);
                            if (!success) {
                                ShowToast("图片读取失败，请重试");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * The back key only opens this dialog; super.onBackPressed is not called, so leaving goes
     * through the dialog's buttons.
     */
    @Override
    public void onBackPressed() {
        Alert("", "当前练习未完成，确定要退出吗？", "(退出后自动为您保存当前练习进度)", "确定退出", "继续答题", true, false, new IActionListener<Dialog>() {
            @Override
            public void doAction(View view, Dialog model, Object obj) {
                //保存当前数据
                if (examType == 105) {
                    Loading("请稍候", R.drawable.icon_loading_load, true, false);
                    OkGoUtils.postJson(UrlUtil.SUBMITASSIGNMENT,
                            mViewModel.getUploadHomeWorkData(1, examListAdapter.getData()),
                            HeadUtils.ProductionHeader(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    LoadingDismiss();
                                    model.dismiss();
                                    // On success the task list is told to refresh before closing.
                                    EventBusUtils.getInstance().postRefreshTask();
                                    finish();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    LoadingDismiss();
                                    model.dismiss();
                                    finish();
                                }
                            });
                }
            }
        }, new IActionListener<Dialog>() {
            @Override
            public void doAction(View view, Dialog model, Object obj) {
                model.dismiss();
            }
        });
    }

    /**
     * One handler for all buttons registered in initView; position is the question currently
     * shown.
     */
    @Override
    public void onClick(View v) {
        int position = mViewBinding.viewPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.tv_pre:
                if (position > 0) {
                    // Handwriting on a subjective question is uploaded before leaving it;
                    // uploadWriteImage does nothing when the pad is empty.
                    if (!mViewModel.getSelected().getValue().get(position).getQues().QT_Is_Choice()) {
                        //主观题
                        uploadWriteImage(false);
                    }
                    setCurrentItem(position - 1);
                    mViewBinding.rvSeq.scrollToPosition(position - 1);
                }
                break;
            case R.id.tv_next:
                // The button acts only when ClickUtils.isMultiClickClick returns true.
                if (ClickUtils.isMultiClickClick(this)) {
                    // The label set by the page listener tells the last page apart from the
                    // others.
                    if (!mViewBinding.tvNext.getText().toString().trim().equals("提交批改")) {
                        if (!mViewModel.getSelected().getValue().get(position).getQues().QT_Is_Choice()) {
                            //主观题
                            uploadWriteImage(false);
                        }
                        setCurrentItem(position + 1);
                        mViewBinding.rvSeq.scrollToPosition(position + 1);
                    } else {
                        //提交批改
                        if (uploadImageModel == 1 && !mViewModel.getSelected().getValue().get(position).getQues().QT_Is_Choice()) {
                            //单图片
                            uploadWriteImage(true);
                        } else {
                            submitWork();
                        }
                    }
                }
                break;
            case R.id.tv_draft:
                //答案草稿
                mViewBinding.nvDraft.setVisibility(View.VISIBLE);
                mViewBinding.llDraft.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_draft_cancel:
                mViewBinding.nvDraft.setVisibility(View.GONE);
                mViewBinding.llDraft.setVisibility(View.GONE);
                break;
            case R.id.tv_draft_eraser:
                // The two draft tool buttons swap the highlight background and white text between
                // them to show the active mode.
                mViewBinding.nvDraft.setMode(NoteView.Mode.ERASER);
                mViewBinding.tvDraftEraser.setBackgroundResource(R.drawable.bg_write);
                mViewBinding.tvDraftEraser.setTextColor(getResources().getColor(R.color.white));
                mViewBinding.tvDraftWrite.setBackground(null);
                mViewBinding.tvDraftWrite.setTextColor(getResources().getColor(R.color.color_8F8F8F));
                break;
            case R.id.tv_draft_write:
                mViewBinding.nvDraft.setMode(NoteView.Mode.DRAW);
                mViewBinding.tvDraftWrite.setBackgroundResource(R.drawable.bg_write);
                mViewBinding.tvDraftWrite.setTextColor(getResources().getColor(R.color.white));
                mViewBinding.tvDraftEraser.setBackground(null);
                mViewBinding.tvDraftEraser.setTextColor(getResources().getColor(R.color.color_8F8F8F));
                break;
            case R.id.tv_draft_clean:
                mViewBinding.nvDraft.clear(false);
                break;
            case R.id.tv_write:
                //手写图板
                mViewBinding.nvWrite.setMode(NoteView.Mode.DRAW);
                mViewBinding.tvWrite.setBackgroundResource(R.drawable.bg_write);
                mViewBinding.tvWrite.setTextColor(getResources().getColor(R.color.white));
                mViewBinding.tvEraser.setBackgroundResource(R.color.white);
                mViewBinding.tvEraser.setTextColor(getResources().getColor(R.color.color_8F8F8F));
                break;
            case R.id.tv_eraser:
                mViewBinding.nvWrite.setMode(NoteView.Mode.ERASER);
                mViewBinding.tvEraser.setBackgroundResource(R.drawable.bg_write);
                mViewBinding.tvWrite.setBackgroundResource(R.color.white);
                mViewBinding.tvEraser.setTextColor(getResources().getColor(R.color.white));
                mViewBinding.tvWrite.setTextColor(getResources().getColor(R.color.color_8F8F8F));

                break;
            case R.id.tv_clean:
                // Clears only the pad on screen; files already saved for this page stay until
                // overwritten.
                mViewBinding.nvWrite.clear(false);
                break;
            case R.id.tv_answer_pre:
                //切换上一页手写纸
                if (mViewModel.current_pic_page == 1) {
                    return;
                }
                // The current page is uploaded before switching, and addAnswerPage also writes it
                // to its local file.
                uploadWriteImage(false);
                addAnswerPage(mViewModel.current_pic_page - 1);
                break;
            case R.id.tv_answer_next:
                //切换下一页手写纸
                if (mViewModel.current_pic_page == 5) {
                    ShowLongToast("您有5页手写纸，请合理安排");
                    return;
                }
                uploadWriteImage(false);
                addAnswerPage(mViewModel.current_pic_page + 1);
                break;
            case R.id.ll_home_work_take:
                //上传答题图片
                if (mViewBinding.nvWrite.getIsContent() && uploadImageModel == 1) {//单图模式
                    Alert("", "采用上传解答则不会使用屏幕\n手写内容", "", "取消", "确定", true, false, new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View view, Dialog model, Object obj) {
                            model.dismiss();
                        }
                    }, new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View view, Dialog model, Object obj) {
                            model.dismiss();
                            new PhotoTypeSelectDialog(ExamNewActivity.this, type -> {
                                // The chooser passes type 1 for the gallery and 2 for the camera.
                                if (type == 1) {
                                    getPicFromAlbm();
                                } else if (type == 2) {
                                    openCamera();
                                }
                            }).show();
                        }
                    });
                } else {
                    // In the other cases the upload list is capped at five photos.
                    if (picList.size() < 5) {
                        new PhotoTypeSelectDialog(ExamNewActivity.this, type -> {
                            if (type == 1) {
                                getPicFromAlbm();
                            } else if (type == 2) {
                                openCamera();
                            }
                        }).show();
                    } else {
                        ShowToast("最多只能上传5张图片！");
                    }
                }
                break;
            case R.id.tvDownload:
                if (examDownloadPopup == null) {
                    // The popup gets this session's exam id and the value 2.
                    examDownloadPopup = new ExamDownloadPopup(this, mViewModel.ExamID, 2);
                    examDownloadPopup.setPopupGravity(Gravity.CENTER);
                    examDownloadPopup.showPopupWindow();
                } else {
                    examDownloadPopup.showPopupWindow();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the background tick thread from posting text updates after the activity
        // is gone.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    protected int getWebLayoutId() {
        // Layout id handed to ActWebViewBase through this override.
        return R.layout.activity_evaluation;
    }
}
