/*
 * Lets the user mark a book's knowledge points as familiar and then starts an AI-generated test on
 * them. onCreate copies the book id, subject id and type from the intent into
 * PointSettingViewModel and loads chapters through pointList when type is 3, otherwise through
 * getPointCategory; LiveData observers then rebuild the chapter list. Each mark or unmark in the
 * adapter updates the view model's idsList and chapterPoints and sends categoryAdd for that one
 * point. The count button calls addTraining, whose JSON result feeds skipPaperExamNewActivity to
 * create the exam and open the paper screen. EventBus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.AddTrainingJson;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.PointCategoryBean;
import com.galtetix.launcher.databinding.ActivityPointSettingBinding;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.popupwindow.LoadingPopup;
import com.galtetix.launcher.service.train.ExamService;
import com.galtetix.launcher.ui.aiStudy.adapter.PointSettingChapterAdapter;
import com.galtetix.launcher.ui.aiStudy.viewmodel.PointSettingViewModel;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 知识点自主测评
 */
public class PointSettingActivity extends BaseActivity implements View.OnClickListener {

    private PointSettingViewModel mViewModel;
    private ActivityPointSettingBinding mViewBinding;
    private LoadingPopup loadingPopup;
    /**
     * Background of tvSelectPoint: selectDrawable while at least one point is marked,
     * unSelectDrawable when none are.
     */
    private Drawable selectDrawable;
    private Drawable unSelectDrawable;

    /**
     * POSTING runs this on the poster's thread, and the body touches views directly, so a
     * refreshKnowledge event has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        if (eventData.getCode() == EventBusUtils.getInstance().refreshKnowledge) {
            // Reloads from the same source initData chose, then drops both selection lists and
            // resets the label, matching the empty branch of setSelectPointSize.
            if (mViewModel.type == 3) {
                mViewModel.pointList();
            } else {
                mViewModel.getPointCategory();
            }
            mViewModel.idsList.clear();
            mViewModel.chapterPoints.clear();
            mViewBinding.tvSelectPoint.setText("0个标熟，去检测");
            mViewBinding.tvSelectPoint.setBackground(unSelectDrawable);
        }
    }

    public static void openActivity(Context mContext, String mBookId, int mSubjectId, int mType) {
        // The screen opens only when isEVip returns false; otherwise the upgrade popup is shown
        // instead.
        if (ApiHelper.isEVip()) {
            ApiHelper.showUpgradeMemberPopup(mContext);
        } else {
            // The extra keys "mBookId", "subjectId" and "type" must match the keys read in
            // onCreate.
            mContext.startActivity(new Intent(mContext, PointSettingActivity.class)
                    .putExtra("mBookId", mBookId)
                    .putExtra("subjectId", mSubjectId)
                    .putExtra("type", mType)
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mViewModel = new ViewModelProvider(this).get(PointSettingViewModel.class);
        mViewBinding = ActivityPointSettingBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        mViewModel.mBookId = getIntent().getStringExtra("mBookId");
        // A missing subjectId becomes 0 and a missing type becomes 1, which takes the
        // getPointCategory path.
        mViewModel.mSubjectId = getIntent().getIntExtra("subjectId", 0);
        mViewModel.type = getIntent().getIntExtra("type", 1);
        // initView must run before initData so the loading popup and both drawables exist before
        // any observer fires.
        initView();
        initData();
    }


    private void initView() {
        initLoadingPopupWindow();
        selectDrawable = AppUtils.getRadiusDrawable(this, 10f, R.color.color_007FE9);
        unSelectDrawable = AppUtils.getRadiusDrawable(this, 10f, R.color.color_c7c9d1);
        mViewBinding.tvBookInfo.setText(mViewModel.getBookInfo());
        mViewBinding.ivFinish.setOnClickListener(this);
        mViewBinding.ivPointSetting.setOnClickListener(this);
        mViewBinding.tvPointSetting.setOnClickListener(this);
        mViewBinding.tvSelectPoint.setOnClickListener(this);

        // Places the ivNodes hint to the right of the settings icon: leftMargin is the icon's
        // on-screen x plus 130dp in pixels, e.g. x = 40px at density 2 gives 40 + 260 = 300px.
        int[] location = new int[2];
        mViewBinding.ivPointSetting.getLocationOnScreen(location);
        int xPos = location[0];
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.ivNodes.getLayoutParams();
        layoutParams.leftMargin = xPos + ConvertUtils.dp2px(130);
        mViewBinding.ivNodes.setLayoutParams(layoutParams);
        // The button is shown only when this runnable is taken from the RecyclerView's queue,
        // after the current onCreate work has finished.
        mViewBinding.ryChapter.post(() -> mViewBinding.tvSelectPoint.setVisibility(View.VISIBLE));
    }


    private void initData() {
        if (mViewModel.type == 3) {
            mViewModel.pointList();
        } else {
            mViewModel.getPointCategory();
        }
        // This observer only hides the popup; it is shown from onClick, so a true value has no
        // effect here.
        mViewModel.loading.observe(this, load -> {
            if (!load && loadingPopup != null) {
                loadingPopup.dismiss();
            }
        });
        // The emitted value is ignored and chapterData is read from the view model, so the list is
        // rebuilt only when that data and its inner data are non-null.
        mViewModel.getChapterDataObserver().observe(this, dataBean -> {
            if (mViewModel.chapterData != null && mViewModel.chapterData.getData() != null) {
                setChapterAdapter();
            }
        });
        // The JSON produced by addTraining becomes the exam params, with exam type 300.
        mViewModel.getAddTrainingObserver().observe(this, trainingJson -> {
            skipPaperExamNewActivity(300, trainingJson);
        });
    }

    private void setChapterAdapter() {
        // A new layout manager and adapter are created on every load, replacing any previous
        // adapter and its marks.
        mViewBinding.ryChapter.setLayoutManager(new LinearLayoutManager(this));
        PointSettingChapterAdapter chapterAdapter = new PointSettingChapterAdapter(this, mViewModel.chapterData.getData().getChapters());
        mViewBinding.ryChapter.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemMarkClickListener(new PointSettingChapterAdapter.OnItemMarkClickListener() {
            @Override
            public void onAddItem(PointCategoryBean.DataBean.ChaptersBean.PointsBean pointsBean) {
                // categoryAdd receives one-element lists for just this point, while the same point
                // is also appended to the view model's running lists.
                List<String> mIds = new ArrayList<>();
                List<AddTrainingJson.ChapterPointsBean> chapterPoints = new ArrayList<>();
                mIds.add(pointsBean.getId());
                // Ids are not checked for duplicates, so marking the same point twice adds it
                // twice and raises the count by two.
                mViewModel.idsList.add(pointsBean.getId());
                AddTrainingJson.ChapterPointsBean chapterPoint = new AddTrainingJson.ChapterPointsBean();
                chapterPoint.setChapterId(pointsBean.getParentId());
                chapterPoint.setPointId(pointsBean.getId());
                chapterPoints.add(chapterPoint);
                mViewModel.chapterPoints.add(chapterPoint);
                // The label is updated before categoryAdd is sent, without waiting for its
                // outcome.
                setSelectPointSize();
                mViewModel.categoryAdd(true, mIds,chapterPoints);
            }

            @Override
            public void onDeleteItem(PointCategoryBean.DataBean.ChaptersBean.PointsBean pointsBean) {
                List<String> mIds = new ArrayList<>();
                List<AddTrainingJson.ChapterPointsBean> chapterPoints = new ArrayList<>();
                mIds.add(pointsBean.getId());

                AddTrainingJson.ChapterPointsBean chapterPoint = new AddTrainingJson.ChapterPointsBean();
                chapterPoint.setChapterId(pointsBean.getParentId());
                chapterPoint.setPointId(pointsBean.getId());
                chapterPoints.add(chapterPoint);

                // The request is sent before local removal; removeIf then drops every entry with
                // this id, including duplicates.
                mViewModel.categoryAdd(false, mIds,chapterPoints);
                // Throws NullPointerException if the point has no id, before either list is
                // changed.
                String removedId = Objects.requireNonNull(pointsBean.getId());
                mViewModel.idsList.removeIf(pointId -> removedId.equals(pointId));
                mViewModel.chapterPoints.removeIf(chapterPointsBean -> pointsBean.getId().equals(chapterPointsBean.getPointId()));
                setSelectPointSize();
            }
        });
    }

    /**
     * Example: three ids in idsList gives "3个标熟，去检测" on the blue selectDrawable; a null or empty
     * list gives the "0个" text on grey.
     */
    private void setSelectPointSize() {
        if (mViewModel.idsList == null || mViewModel.idsList.isEmpty()) {
            mViewBinding.tvSelectPoint.setText("0个标熟，去检测");
            mViewBinding.tvSelectPoint.setBackground(unSelectDrawable);
        } else {
            mViewBinding.tvSelectPoint.setText(mViewModel.idsList.size() + "个标熟，去检测");
            mViewBinding.tvSelectPoint.setBackground(selectDrawable);
        }

    }


    private void initLoadingPopupWindow() {
        loadingPopup = new LoadingPopup(this);
        loadingPopup.setPopupGravity(Gravity.CENTER);
    }

    private void showLoadingPopupWindow(String contentAlertText) {
        // A call made while the popup is already showing is ignored, so its text is not replaced.
        if (loadingPopup != null && !loadingPopup.isShowing()) {
            loadingPopup.setContentInfo(contentAlertText);
            loadingPopup.showPopupWindow();
        }
    }

    private void skipPaperExamNewActivity(int mType, String mParams) {
        // The callback may arrive off the main thread, so all handling is moved onto it through
        // UIThreadExecutor.
        ExamService.getOrCreatExam(this, mViewModel.examJson(Helper.token, XySpUtils.getLearnID(), "", mType, false, "", mParams), new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View view, MessageInfo messageInfo, Object o) {
                String result = messageInfo.getResult();
                UIThreadExecutor.runOnUiThread(() -> {
                    // When loginOut accepts the result, nothing else is done and loading stays
                    // unchanged.
                    if (loginOut(result)) {
                        return;
                    }
                    // Code 1 on MessageInfo means result holds the server JSON, which carries its
                    // own code of 200 on success.
                    if (messageInfo.getCode() == 1) {
                        try {
                            JSONObject jo = new JSONObject(result);
                            int code = jo.optInt("code");
                            if (code == 200) {
                                JSONObject data = jo.optJSONObject("data");
                                JSONArray items = data.optJSONArray("items");
                                JSONArray pointIds = data.optJSONArray("pointIds");
                                String trainingId = data.optString("trainingId");
                                pdata = new Bundle();
                                // The trainingId is passed as "examID", and the whole data object
                                // goes through the DataStringOfPaper singleton rather than the
                                // Bundle.
                                pdata.putString("examID", trainingId);
                                DataStringOfPaper.getInstance().setData(data.toString());
                                // The paper screen opens 2000ms later, and loading turns false
                                // only then, so the popup stays visible through the delay.
                                mViewBinding.tvSelectPoint.postDelayed(() -> {
                                    PaperExamNewNavigator.open(PointSettingActivity.this, pdata);
                                    mViewModel.loading.setValue(false);
                                }, 2000);
                            } else {
                                mViewModel.loading.setValue(false);
                                String msg = jo.optString("msg");
                                // The server message is shown in a dialog; one listener only
                                // dismisses it, the other also finishes this screen.
                                Alert("", msg, "", "取消", "退出", true, false, (view3, dialog, o1) -> dialog.dismiss(), (view4, dialog, o2) -> {
                                    dialog.dismiss();
                                    finish();
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures land here; a result of exactly "6" shows the
                            // network-anomaly string, anything else is shown as raw text.
                            if (messageInfo.getResult().equals("6")) {
                                ShowToast(getString(R.string.text_network_anomaly));
                            } else {
                                ShowToast(messageInfo.getResult());
                            }
                            mViewModel.loading.setValue(false);
                        }
                    } else {
                        ShowToast(messageInfo.getResult());
                        mViewModel.loading.setValue(false);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFinish:
                finish();
                break;
            case R.id.ivPointSetting:
            case R.id.tvPointSetting:
                // Both the icon and its label toggle the ivNodes hint between VISIBLE and GONE.
                mViewBinding.ivNodes.setVisibility(mViewBinding.ivNodes.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tvSelectPoint:
                // With nothing marked the tap does nothing; otherwise the popup shows the count,
                // and the result arrives through getAddTrainingObserver.
                if (mViewModel.idsList != null && mViewModel.idsList.size() > 0) {
                    showLoadingPopupWindow("本次测评" + mViewModel.idsList.size() + "个标熟知识点，AI正在出题中...");
                    mViewModel.addTraining();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so EventBus stops delivering refresh events to
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_setting;
    }


}
