/*
 * Lets the student pick a textbook for one subject in the synced-course section and remembers the
 * pick. onCreate works out two versions for the subject: the last studied one saved locally
 * through XySpUtils and the one on the student profile. It labels the header and requests the book
 * list for an edition. getEditionList fills a five-column grid from the server, and a tap in the
 * grid writes the chosen book into the saved version list, closes the page and posts a bookId
 * refresh event. The edition popup reloads the grid for another edition without saving anything.
 */
package com.galtetix.launcher.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.SyncVideoEditionListBean;
import com.galtetix.launcher.databinding.ActivityTextBookVersionBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.TextBookVersionChangePopup;
import com.galtetix.launcher.ui.video.adapter.TextBookVersionListAdapter;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 同步课程教材版本切换页面
 */
public class TextBookVersionActivity extends ActWebViewBase implements View.OnClickListener {
    private ActivityTextBookVersionBinding mViewBinding;

    /**
     * Built on the first tap of llClickChange and reused afterwards, so its listener keeps the
     * subject value from that first tap.
     */
    private TextBookVersionChangePopup textBookVersionChangePopup;
    private LocalStudentSubjectBean studentInfo;
    /**
     * The student profile's version whose subject matches this page's subject; its book is kept in
     * the grid even when the chosen edition's list lacks it.
     */
    private NewTextBookBean.DataBean.VersionsBean currentVersion;
    private TextBookVersionListAdapter textBookVersionListAdapter;

    //学习过的某个学科的最近使用的版本以及课本id。该数据会在本地学生存储中保存一份副本。
    private NewTextBookBean.DataBean.VersionsBean currentStudyVersion;
    /**
     * Saved versions for every subject, copied from local storage; a grid tap edits this list and
     * saves it back whole, so entries of other subjects are written back unchanged.
     */
    private List<NewTextBookBean.DataBean.VersionsBean> studyYxpVersions = new ArrayList<>();
    private int subject;

    /**
     * The subject travels in the extras bundle under "subject"; onCreate reads it back with -1 as
     * the default when it is absent.
     */
    public static void openActivity(Context context, int subject) {
        Intent intent = new Intent(context, TextBookVersionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("subject", subject);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        eventData.getCode();
        int cancelCollect = EventBusUtils.getInstance().cancelCollect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityTextBookVersionBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            subject = getIntent().getIntExtra("subject", -1);
        }
        studentInfo = XySpUtils.getStudentInfo();
        // The full list and this subject's entry are read only when a saved list exists; otherwise
        // currentStudyVersion stays null and the profile branch below is used.
        if (XySpUtils.getYxpBookVersion() != null) {
            studyYxpVersions.addAll(XySpUtils.getYxpBookVersion());
            currentStudyVersion = XySpUtils.getYxpBookVersion(SubjectBase.GetSubject(subject));
        }
        if (currentStudyVersion != null) {
            mViewBinding.tvBookVersion.setText("教材版本-" + currentStudyVersion.getEditionName());

            if (studentInfo.getYxpVersions() != null) {
                // There is no break, so when several profile entries share the subject, the last
                // one wins.
                studentInfo.getYxpVersions().forEach(currentVersion -> {
                    if (Objects.equals(currentVersion.getSubject(), SubjectBase.GetSubject(subject).EName)) {
                        this.currentVersion = currentVersion;
                    }
                });
            }

            // When a study version was saved, its editionId decides which edition is listed.
            getEditionList(currentStudyVersion.getEditionId());
        } else {
            if (studentInfo.getYxpVersions() != null) {
                // Each matching profile entry sets the label and starts its own request with its
                // yxp edition id, so duplicate entries issue several requests.
                studentInfo.getYxpVersions().forEach(currentVersion -> {
                    if (Objects.equals(currentVersion.getSubject(), SubjectBase.GetSubject(subject).EName)) {
                        this.currentVersion = currentVersion;
                        mViewBinding.tvBookVersion.setText("教材版本-" + currentVersion.getEditionName());
                        getEditionList(currentVersion.getEditionId_yxp());
                    }
                });
            }
        }


        // The adapter that getEditionList's callback fills is created in initData, which runs
        // after the request is started above.
        initView();
        initData();
    }

    private void initView() {
        mViewBinding.ivBack.setOnClickListener(this);
        mViewBinding.tvTitle.setOnClickListener(this);
        mViewBinding.llMyCollect.setOnClickListener(this);
        mViewBinding.llClickChange.setOnClickListener(this);
    }

    private void initData() {
        mViewBinding.ryVideoList.setLayoutManager(new GridLayoutManager(this, 5));
        // Absent versions become empty strings, so the adapter always gets a bookId string for
        // both the profile version and the study version.
        textBookVersionListAdapter = new TextBookVersionListAdapter(subject, currentVersion == null ? "" : currentVersion.getBookId(), currentStudyVersion == null ? "" : currentStudyVersion.getBookId());
        mViewBinding.ryVideoList.setAdapter(textBookVersionListAdapter);
        textBookVersionListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewTextBookBean.DataBean.VersionsBean item = (NewTextBookBean.DataBean.VersionsBean) adapter.getItem(position);
                // With a saved study version, every saved entry whose subjectEn is a substring of
                // this subject's EName is replaced by the tapped book; if none matches, the list
                // is saved as it was. Without a study version, the book is appended.
                if (currentStudyVersion != null && studyYxpVersions.size() > 0) {
                    for (int j = 0; j < studyYxpVersions.size(); j++) {
                        String subjectEn = studyYxpVersions.get(j).getSubjectEn();
                        if (subjectEn != null && SubjectBase.GetSubject(subject).EName.contains(subjectEn)) {
                            studyYxpVersions.set(j, item);
                        }
                    }
                } else {
                    studyYxpVersions.add(item);
                }
                // Persists the whole list; this storage is what onCreate reads the next time the
                // page opens.
                XySpUtils.setYxpBookVersion(studyYxpVersions);
                textBookVersionListAdapter.setCurrentStudyBookId(item.getBookId());
                textBookVersionListAdapter.notifyDataSetChanged();
                currentStudyVersion = item;

                //关闭当前页面
                finish();

                //通知刷新bookId
                EventBusUtils.getInstance().postRefreshBooId();
            }
        });
    }

    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_text_book_version;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTitle:
            case R.id.ivBack: {
                finish();
                break;
            }
            case R.id.llClickChange: {
                //教材版本切换
                if (textBookVersionChangePopup == null) {
                    // The popup hands back a SyncVideoEditionListBean.DataBean; choosing one
                    // relabels the header and reloads the grid with its yxp id, but leaves the
                    // saved versions untouched.
                    textBookVersionChangePopup = new TextBookVersionChangePopup(this, subject, new IActionListener() {
                        @Override
                        public void doAction(View v, Object data, Object other) {
                            SyncVideoEditionListBean.DataBean dataBean = (SyncVideoEditionListBean.DataBean) data;
                            mViewBinding.tvBookVersion.setText("当前教材-" + dataBean.getName());
                            getEditionList(dataBean.getIdYxp());

                        }
                    });
                    // Gravity is set only when the popup is created; later taps just show the same
                    // instance again.
                    textBookVersionChangePopup.setPopupGravity(Gravity.CENTER).showPopupWindow();
                } else {
                    textBookVersionChangePopup.showPopupWindow();
                }

                break;
            }
            case R.id.llMyCollect: {
                MyCollectActivity.openActivity(this, "", 3);
                break;
            }
        }
    }

    /**
     * Requests the book list for one edition with the page's subject, the shared Helper.grade and
     * an empty term. Only a body with code 200 changes the grid: non-empty data replaces it, and
     * empty data clears it. Any other code leaves the grid as it is, and exceptions, including
     * parse errors, are only printed.
     */
    public void getEditionList(String editionId) {
        OkGoUtils.get(UrlUtil.getBookList_Yxp + "?subject=" + subject + "&grade=" + Helper.grade + "&term=" + "" + "&edition=" + editionId,
                null, HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                String dataJson = jsonObject.optString("data");
                                if (!StringHelper.IsNullString(dataJson)) {
                                    Type type = new TypeToken<List<NewTextBookBean.DataBean.VersionsBean>>() {}.getType();
                                    List<NewTextBookBean.DataBean.VersionsBean> versionsBeans = GsonUtils.fromJson(dataJson, type);
                                    textBookVersionListAdapter.getData().clear();
                                    // Tags each book with the subject's EName, which the item
                                    // click later compares against the subjectEn of saved entries.
                                    versionsBeans.forEach(versionsBean -> versionsBean.setSubjectEn(SubjectBase.GetSubject(subject).EName));
                                    // If the profile's book is not among the results it is
                                    // appended. For example, results with bookIds A and B and a
                                    // profile bookId C give A, B, C; if C is already present,
                                    // nothing is added.
                                    if (currentVersion != null) {
                                        List<NewTextBookBean.DataBean.VersionsBean> collect = versionsBeans.stream().filter(versionsBean -> {
                                            return versionsBean.getBookId().equals(currentVersion.getBookId());
                                        }).collect(Collectors.toList());
                                        if (collect != null && collect.size() <= 0) {
                                            versionsBeans.add(currentVersion);
                                        }
                                    }
                                    // addData appends to the list emptied above, so the grid holds
                                    // only this response plus any appended profile book.
                                    textBookVersionListAdapter.addData(versionsBeans);

                                } else {
                                    textBookVersionListAdapter.getData().clear();
                                    textBookVersionListAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
