/*
 * Shows the report for one finished training test, identified by the trainingId passed in the
 * launching intent. onCreate reads the extras, wires the buttons, and starts one GET request for
 * the training details. The success callback fills the header, score level, timing, point counts
 * and three lists, and sets the trainingDetails, mBookId and subjectEn fields that the click
 * handlers use later. The detail button and the recommended-point clicks hand data to the next
 * screen through singletons rather than intent extras. QR images are either generated on a
 * background thread or loaded as an authenticated GlideUrl that is built once and cached.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.TestReportPointGraspAdapter;
import com.galtetix.launcher.adapter.TestResultPointAdapter;
import com.galtetix.launcher.bean.ChapterByBookAndPointBean;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.databinding.ActivityTestReportBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.LoadingPopup;
import com.galtetix.launcher.ui.ebook.EBookActivity;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.train.ExamReportActivity;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.QRCodeGenerator;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class TestReportActivity extends BaseActivity {


    /**
     * Inflated in onCreate before initView, so every view reference in the handlers is already
     * bound.
     */
    private ActivityTestReportBinding mViewBinding;
    private String trainingId;
    private String subjectEn;
    /**
     * Stays null until the details request succeeds; the detail button checks it so taps made
     * before loading finishes do nothing.
     */
    private DetailsToPointBean trainingDetails;
    /**
     * Set from the details response; used as the bookId for the e-book screen and the chapter
     * lookup, and still null until that response arrives.
     */
    private String mBookId;
    private boolean fromWorkPreviewNew;
    private LoadingPopup loadingPopup;
    /**
     * Lazily built by getQrCodeUrl and then reused for the life of the activity.
     */
    GlideUrl glideUrl;
    public static final String EXTRA_FROM_WORK_PREVIEW_NEW = "fromWorkPreviewNew";

    /**
     * Convenience overload that always opens the report in normal mode, with fromWorkPreviewNew
     * false.
     */
    public static void openActivity(Context context, String trainingId, String subjectEn) {
        openActivity(context, trainingId, subjectEn, false);
    }

    public static void openActivity(Context context, String trainingId, String subjectEn, boolean fromWorkPreviewNew) {
        Intent intent = new Intent(context, TestReportActivity.class);
        intent.putExtra("trainingId", trainingId);
        intent.putExtra("subjectEn", subjectEn);
        intent.putExtra(EXTRA_FROM_WORK_PREVIEW_NEW, fromWorkPreviewNew);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_report;
    }

    /**
     * The binding is inflated, wired and the request started before setContentView attaches its
     * root, so initData may already be waiting on the network when the layout is first shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityTestReportBinding.inflate(getLayoutInflater());
        trainingId = getIntent().getStringExtra("trainingId");
        subjectEn = getIntent().getStringExtra("subjectEn");
        // Defaults to false when the caller did not put the extra, which matches the two-argument
        // openActivity.
        fromWorkPreviewNew = getIntent().getBooleanExtra(EXTRA_FROM_WORK_PREVIEW_NEW, false);
        initView();
        initData();
        setContentView(mViewBinding.getRoot());
        TimeStudy.finishTask();

    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        mViewBinding.lottieReport.setAnimation("test_report.json");
        mViewBinding.lottieReport.setProgress(0f);
        mViewBinding.lottieReport.playAnimation();

        loadingPopup = new LoadingPopup(this);
        loadingPopup.setPopupGravity(Gravity.CENTER);
        loadingPopup.setOutSideDismiss(false);
        mViewBinding.mLlBack.setOnClickListener(view -> {
            finish();
        });
        // In preview mode the button just closes this screen. Otherwise it needs loaded details,
        // tags the inherited pdata bundle with learnReportType "7" (keys already in pdata stay),
        // and passes the report data as JSON through the DataStringOfPaper singleton.
        mViewBinding.tvLookRecord.setOnClickListener(v -> {
            if (fromWorkPreviewNew) {
                finish();
                return;
            }
            if (trainingDetails != null) {
                pdata.putString("learnReportType", "7");
                DataStringOfPaper.getInstance().setData(GsonUtils.toJson(trainingDetails.getData()));
                SwitchView(ExamReportActivity.class, pdata);
            }
        });

        // Builds a fresh pdata bundle, so only Subject and bookId reach the e-book screen; bookId
        // is null if the details have not loaded yet.
        mViewBinding.tvError.setOnClickListener(view -> {
            pdata = new Bundle();
            pdata.putString("Subject", subjectEn);
            pdata.putString("bookId", mBookId);
            SwitchView(EBookActivity.class, pdata);
        });

    }

    private void initData() {
        detailsToPoint();
        // The title is set here from the intent's subject and set again once the response supplies
        // the subject.
        setTitle();
    }

    /**
     * Skips the title when subjectEn is null or empty (as judged by StringHelper.IsNullString),
     * leaving the layout's own text.
     */
    private void setTitle() {
        if (!StringHelper.IsNullString(subjectEn)) {
            String editionName = getEditionName(subjectEn);
            mViewBinding.tvTitle.setText(editionName);
        }
    }

    /**
     * Fills the student header from stored student info and generates the share QR code. termId 1
     * gives the first-term label, 2 the second-term label, and any other value the whole-year
     * label, appended directly after the grade name.
     */
    private void initScene() {
        LocalStudentSubjectBean studentInfo = XySpUtils.getStudentInfo();
        Glide.with(this).load(studentInfo.getAvatar()).error(R.drawable.icon_user_female).into(mViewBinding.imgHead);
        mViewBinding.tvUsername.setText(studentInfo.getNickName());
        String term = "";
        if (studentInfo.getTermId() == 1) {
            term = "上学期";
        } else if (studentInfo.getTermId() == 2) {
            term = "下学期";
        } else {
            term = "全学期";
        }
        mViewBinding.tvGrade.setText(SubjectBase.GetGrade(studentInfo.getGrade()).Name + term);

        // The scan target carries this report's trainingId and the student's idNumber as query
        // parameters.
        String qrCodeUrl = "https://ai.studyapp.example/mobile_test_report" + "?trainingId=" + trainingId + "&idNumber=" + studentInfo.getIdNumber();
        LogUtil.e("==>qrCodeUrl:" + qrCodeUrl);
        // QR encoding runs off the main thread; only the bitmap hand-off and view updates go
        // through runOnUiThread. If generation returns null, llScene is not made visible here.
        new Thread(() -> {
            Bitmap qrBitmap = QRCodeGenerator.generateQRCode(qrCodeUrl, 600, Color.BLACK, Color.WHITE);
            runOnUiThread(() -> {
                if (qrBitmap != null) {
                    mViewBinding.ivScene.setImageBitmap(qrBitmap);
                    mViewBinding.llScene.setVisibility(View.VISIBLE);
                }

            });

        }).start();

    }

    /**
     * Reuses the popup built in initView when present; the content text is set after showing in
     * both branches.
     */
    private void showLoading() {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(this);
            loadingPopup.setPopupGravity(Gravity.CENTER);
            loadingPopup.showPopupWindow();
            loadingPopup.setContentInfo("正在获取报告");
        } else {
            loadingPopup.showPopupWindow();
            loadingPopup.setContentInfo("正在获取报告");
        }
    }

    private void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    /**
     * Takes the first subject entry whose numeric subject matches the id for subjectEN, and uses
     * its first version's edition name; with no match the edition part is empty. The result joins
     * subject name, a hyphen, edition, grade name and term name, with no separators after the
     * hyphen.
     */
    public String getEditionName(String subjectEN) {
        String editionName = "";
        LocalStudentSubjectBean studentInfo = XySpUtils.getStudentInfo();
        List<NewTextBookBean.DataBean> dataBeanList = new ArrayList<>(studentInfo.getSubjectList());
        for (NewTextBookBean.DataBean dataBean : dataBeanList) {
            if (dataBean.getSubject() != SubjectBase.GetSubject(subjectEN).Id)
                continue;
            editionName = dataBean.getVersions().get(0).getEditionName();
            break;
        }
        String gradeTermSubjectEdition = SubjectBase.GetSubject(subjectEN).CName + "-" + editionName + SubjectBase.GetGrade(XySpUtils.getStudentInfo().getGrade()).Name + SubjectBase.GetTermName(XySpUtils.getStudentInfo().getTermId());
        return gradeTermSubjectEdition;
    }

    /**
     * Builds the share-code image request once and caches it in glideUrl, so the arguments only
     * matter on the first call; later calls return the cached object. The scene value is taskId,
     * an underscore, then the student's idNumber.
     */
    public GlideUrl getQrCodeUrl(String taskId, String packageId) {
        if (glideUrl == null) {
            GlideUrl mGlideUrl = new GlideUrl(
                    OkGoUtils.BASE_URL + new StringBuilder()
                            .append(UrlUtil.userAnalyseToBook_Share)
                            .append("?scene=")
                            .append(taskId + "_" + XySpUtils.getStudentInfo().getIdNumber())
                            .append("&type=0&appletType=1")
                            .toString()
                    , new LazyHeaders.Builder()
                            .addHeader("Authorization", Helper.token)
                            .addHeader("ts-user-id", Helper.ts_user_id)
                            .addHeader("ts-app-source", "studyapp")
                            .addHeader("sdk-type", "true")
                            .addHeader("gradeId", "" + Helper.grade)
                            .addHeader("termId", "" + Helper.termID)
                            .addHeader("typeId", "" + Helper.termType)
                            .addHeader("deviceType", "801")
                            .addHeader("learnId", XySpUtils.getStudentInfo().getLearnID())
                            .build()
            );
            glideUrl = mGlideUrl;
        }
        return glideUrl;
    }

    /**
     * Shows the loading popup, then requests the training details. Every UI update happens in
     * onSuccess, and onFinish closes the popup whether the request succeeded or failed.
     */
    private void detailsToPoint() {
        showLoading();
        OkGoUtils.get(UrlUtil.TRAININGDETAILS + "?trainingId=" + trainingId, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // loginOut comes from the base activity; when it returns true the body is not
                // parsed at all.
                if (loginOut(body)) {
                    return;
                }
                // Any exception below, such as a non-numeric rate or a null nested list, is only
                // printed, so the views filled before that point keep their values and the rest
                // stay as laid out.
                try {
                    trainingDetails = GsonUtils.fromJson(body, DetailsToPointBean.class);
                    if (trainingDetails.getCode() == 200) {
                        if (trainingDetails.getData() != null) {
                            mBookId = trainingDetails.getData().getBookId();
                            // The response's subject replaces the intent's subjectEn, and the
                            // title and scene are rebuilt from it.
                            subjectEn = SubjectBase.GetSubject(trainingDetails.getData().getSubject()).EName;
                            setTitle();
                            //场景二维码
                            initScene();

                            mViewBinding.tvTestContentValue.setText(trainingDetails.getData().getTitle());
                            mViewBinding.tvCreateTime.setText("测评日期：" + trainingDetails.getData().getCreateTime());

                            mViewBinding.tvCorrectRateMax.setText(StringHelper.getScore(trainingDetails.getData().getCorrectRate()));
                            // Picks the level badge from the correct rate, for example "85.5" is
                            // at least 80 but below 90 and gets level 2. Anything under 60 uses
                            // the lowest drawables, which are named level6 and level5 for the two
                            // views.
                            Double score = Double.parseDouble(trainingDetails.getData().getCorrectRate());
                            if (score >= 90) {
                                mViewBinding.ivLevel.setImageResource(R.drawable.ic_unit_test_level1);
                                mViewBinding.ivLevelMax.setImageResource(R.drawable.ic_report_level1);
                            } else if (score >= 80) {
                                mViewBinding.ivLevel.setImageResource(R.drawable.ic_unit_test_level2);
                                mViewBinding.ivLevelMax.setImageResource(R.drawable.ic_report_level2);
                            } else if (score >= 70) {
                                mViewBinding.ivLevel.setImageResource(R.drawable.ic_unit_test_level3);
                                mViewBinding.ivLevelMax.setImageResource(R.drawable.ic_report_level3);
                            } else if (score >= 60) {
                                mViewBinding.ivLevel.setImageResource(R.drawable.ic_unit_test_level4);
                                mViewBinding.ivLevelMax.setImageResource(R.drawable.ic_report_level4);
                            } else {
                                mViewBinding.ivLevel.setImageResource(R.drawable.ic_unit_test_level6);
                                mViewBinding.ivLevelMax.setImageResource(R.drawable.ic_report_level5);
                            }
                            mViewBinding.tvQuesCountValue2.setText(String.valueOf(trainingDetails.getData().getQuesCount()));
                            // Draws correct answers against total questions, for example 8 of 10;
                            // the second ring below draws the rate against 100.
                            mViewBinding.textRoundProgress.setProgress(Float.parseFloat(trainingDetails.getData().getCorrect()), trainingDetails.getData().getQuesCount());

                            mViewBinding.tvDeFen.setText(StringHelper.getScore(trainingDetails.getData().getCorrectRate()));
                            mViewBinding.textRoundProgress2.setProgress(Float.parseFloat(trainingDetails.getData().getCorrectRate()), 100);

                            mViewBinding.tvZhengQueLv.setText(StringHelper.getScore(trainingDetails.getData().getCorrectRate()) + "%");
                            mViewBinding.tvZongShu.setText(String.valueOf(trainingDetails.getData().getQuesCount()));
                            mViewBinding.tvDaDui.setText(StringHelper.getScore(trainingDetails.getData().getCorrect()));
                            mViewBinding.tvDaCuo.setText(StringHelper.getScore(trainingDetails.getData().getMistake()));

                            // The timing block is filled only when times is present.
                            if (!StringHelper.IsNullString(trainingDetails.getData().getTimes())) {
                                mViewBinding.tvTimes.setText(trainingDetails.getData().getTimes());
                                // The train time is treated as milliseconds and shown in whole
                                // minutes when at least one minute. For example 150000 gives 2
                                // minutes, while 45000 gives 0 minutes and falls back to 45
                                // seconds.
                                long trainTime = trainingDetails.getData().getTrainTime() / 1000 / 60;
                                if (trainTime > 0) {
                                    mViewBinding.tvTrainTime.setText("" + trainTime);
                                    mViewBinding.tvTimeUnit.setText("分钟");
                                } else {
                                    trainTime = trainingDetails.getData().getTrainTime() / 1000;
                                    mViewBinding.tvTrainTime.setText("" + trainTime);
                                    mViewBinding.tvTimeUnit.setText("秒");
                                }
                                // trainTime is in whichever unit was chosen above. The warning row
                                // appears when it exceeds times by more than 10, for example 15
                                // against "3".
                                if (trainTime - Integer.parseInt(trainingDetails.getData().getTimes()) > 10) {
                                    mViewBinding.llWarnings.setVisibility(View.VISIBLE);
                                }
                            }

                            // The tested-point count comes from pointIds, while the two counts
                            // below come from the report's pointJson list.
                            mViewBinding.tvGraspQuesCount.setText("共测试知识点：" + trainingDetails.getData().getPointIds().size() + "个");
                            // Points whose status is anything but 1 count as needing work, and all
                            // the rest count as strong. For example 8 points with 3 such entries
                            // show 5 strong and 3 weak.
                            List<DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean> collect =
                                    trainingDetails.getData().getReportJson().getPointJson().stream().filter(pointJsonBean -> pointJsonBean.getStatus() != 1).collect(Collectors.toList());
                            if (!StringHelper.IsNullString(trainingDetails.getData().getCorrect())) {
                                mViewBinding.tvGraspCorrectCount.setText("强项知识点：" + (trainingDetails.getData().getReportJson().getPointJson().size() - collect.size()) + "个");
                            }
                            mViewBinding.tvGraspMistakeCount.setText("需加强知识点：" + collect.size() + "个");

                            TestReportPointGraspAdapter pointGraspAdapter = new TestReportPointGraspAdapter();
                            // Three rows that scroll sideways; removing the item animator stops
                            // change animations on the chips.
                            mViewBinding.ryPointGrasp.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
                            mViewBinding.ryPointGrasp.setAdapter(pointGraspAdapter);
                            mViewBinding.ryPointGrasp.setItemAnimator(null);
                            pointGraspAdapter.addData(trainingDetails.getData().getReportJson().getPointJson());

                            TestResultPointAdapter pointAdapter = new TestResultPointAdapter(R.layout.item_evaluation_result_point_test);
                            mViewBinding.ryPoint.setLayoutManager(new LinearLayoutManager(TestReportActivity.this));
                            mViewBinding.ryPoint.setAdapter(pointAdapter);
                            pointAdapter.addData(trainingDetails.getData().getReportJson().getPointJson());

                            // The same status filter again; these weak points become the clickable
                            // recommendations, laid out in four horizontal rows.
                            List<DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean> recommendedPoints = trainingDetails.getData().getReportJson().getPointJson().stream().filter(pointJsonBean -> pointJsonBean.getStatus() != 1).collect(Collectors.toList());
                            TestReportPointGraspAdapter weekRecommendationsAdapter = new TestReportPointGraspAdapter(R.layout.item_report_test_point);
                            mViewBinding.ryRecommendations.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.HORIZONTAL));
                            mViewBinding.ryRecommendations.setItemAnimator(null);
                            mViewBinding.ryRecommendations.setAdapter(weekRecommendationsAdapter);
                            weekRecommendationsAdapter.addData(recommendedPoints);
                            weekRecommendationsAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                    // The item opens only when ClickUtils.isMultiClickClick
                                    // returns true. The chosen point is then wrapped as a
                                    // one-element list, stored in the DataPointListOfPointVideo
                                    // singleton, and its id and the report's subject are passed to
                                    // the video screen.
                                    if (ClickUtils.isMultiClickClick(TestReportActivity.this)) {
                                        DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean item = (DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean) adapter.getItem(position);
                                        List<PointListBean.DataBean> pointData = new ArrayList<>();
                                        PointListBean.DataBean pointDataBean = new PointListBean.DataBean();
                                        pointDataBean.setId(item.getPointId());
                                        pointDataBean.setName(item.getPointName());
                                        pointData.add(pointDataBean);
                                        DataPointListOfPointVideo.getInstance().setData(pointData);
                                        XyPointVideoActivity.openActivity(TestReportActivity.this,"",pointData.get(0).getId(),2,"",trainingDetails.getData().getSubject());
                                    }
                                }
                            });
                        }

                    } else {
                        // A non-200 code only shows the server message; no part of the report is
                        // filled.
                        ToastUtils.showShort(trainingDetails.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the popup always closes even when parsing
                // failed.
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
            }
        });
    }

    /**
     * Looks up the chapter for one point in the current book. On code 200 it opens the point video
     * the same way as the recommendation click, but takes the subject from this chapter response
     * instead of the report.
     */
    private void getChapterByBookAndPoint(DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean item) {
        OkGoUtils.get(UrlUtil.getChapterByBookAndPoint + "?bookId=" + mBookId + "&pointId=" + item.getPointId(), null, HeadUtils.ProductionHeaderByLogin(), new StringCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    ChapterByBookAndPointBean chapterByBookAndPointBean = GsonUtils.fromJson(body, ChapterByBookAndPointBean.class);
                    if (chapterByBookAndPointBean.getCode() == 200) {

                        List<PointListBean.DataBean> pointData = new ArrayList<>();
                        PointListBean.DataBean dataBean = new PointListBean.DataBean();
                        dataBean.setId(item.getPointId());
                        dataBean.setName(item.getPointName());
                        pointData.add(dataBean);
                        DataPointListOfPointVideo.getInstance().setData(pointData);
                        XyPointVideoActivity.openActivity(TestReportActivity.this, "", pointData.get(0).getId(), 2, "", chapterByBookAndPointBean.getData().getSubject());
                    } else {
                        // A non-200 code shows the server's message; a parse failure below shows
                        // the generic server-side error string instead.
                        ShowToast(chapterByBookAndPointBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast(getString(R.string.server_side_exception));
                }
            }

            // The error callback only does what the parent callback does, with no message of its
            // own.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }

    /**
     * Encodes the string as a UTF-8 QR code and paints it pixel by pixel: set modules become
     * opaque black, all others opaque white. The bitmap size comes from the encoded matrix rather
     * than from w and h directly.
     */
    private Bitmap convertToBitmap(String string, int w, int h) {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            Map<EncodeHintType, String> hst = new EnumMap<>(EncodeHintType.class);
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = writer.encode(string, BarcodeFormat.QR_CODE, w, h, hst);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixel = new int[width * height];
            // The pixel array is row-major, so row i and column j map to i * width + j; with width
            // 3, row 1 and column 2 land at index 5.
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (matrix.get(j, i)) {
                        pixel[i * width + j] = 0xff000000;
                    } else {
                        pixel[i * width + j] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixel, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is printed and the method returns null instead of a bitmap.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the view has not been laid out yet (zero width or height), since a bitmap
     * cannot have a zero dimension. Otherwise it draws the view at its current size into a new
     * ARGB bitmap.
     */
    public Bitmap viewToBitmapSafe(View view) {
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width <= 0 || height <= 0) return null;

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
