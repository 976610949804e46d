/*
 * Shows three data sets: per-subject wrong-question counts as horizontal cards plus a ring, a
 * homework summary ring with counters, and a horizontal list of recent correction records.
 * initData seeds one zeroed card per subject of the current grade, then requests the summary and
 * the first records page. onResume requests wrong-question statistics, which are merged into the
 * cards by subject Id. Taps route to the ebook, preview, image viewer or camera screens, and each
 * path first fills the shared pdata Bundle it forwards. A workCorrectSubmit bus event reloads the
 * records and summary, and the bus registration is held from onCreateView to onDestroy.
 */
package com.galtetix.launcher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.EbookWorkCorrectListAdapter;
import com.galtetix.launcher.adapter.HomeErrorListAdapter;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.bean.CropImageInfo;
import com.galtetix.launcher.bean.EbookBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.HomeErrorListBean;
import com.galtetix.launcher.bean.ImageTrainingBean;
import com.galtetix.launcher.bean.ImageTrainingListBean;
import com.galtetix.launcher.bean.ItemDTO;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.databinding.FragmentHomeEbookBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.service.home.WrongQuesStatisticsService;
import com.galtetix.launcher.ui.ebook.EBookActivity;
import com.galtetix.launcher.ui.work.WorkCorrectActivity;
import com.galtetix.launcher.ui.work.WorkPreviewNewActivity;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.SegmentedRingChartView;
import com.galtetix.service.MessageInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeEbookFragment extends BaseFragment implements View.OnClickListener {
    private FragmentHomeEbookBinding binding;
    /**
     * Backs the subject cards. It is created in initData with one zeroed entry per grade subject,
     * then overwritten in place by applyWrongStatisticsItems and handed to the adapter again so
     * the cards redraw.
     */
    private List<HomeErrorListBean> errorListBeans;
    private EbookWorkCorrectListAdapter workCorrectListAdapter;
    private HomeErrorListAdapter homeErrorListAdapter;

    /**
     * The shown code only ever resets this to 1; loadData treats 1 as a fresh load and clears the
     * list before adding records.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Sent unchanged in every loadData request body together with startTime, endTime and the
     * paging values; nothing shown reassigns them.
     */
    private int timeRangeType = 2;
    private String startTime = "";
    private String endTime = "";

    /**
     * POSTING runs this on the thread that posted the event. On a workCorrectSubmit code it
     * reloads page one of the records and the homework summary; the wrong-question counts are
     * refreshed in onResume instead.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        if(eventData.getCode() == EventBusUtils.getInstance().workCorrectSubmit){
            pageNum = 1;
            loadData();
            getStatistics();
        }
    }

    /**
     * Reloads only the records list from page one; the summary ring and the wrong-question cards
     * are not requested here.
     */
    @Override
    protected void refresh() {
        pageNum = 1;
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeEbookBinding.inflate(inflater, container, false);
        // Registered here and unregistered in onDestroy, so submit events reach the fragment for
        // that whole span.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return binding.getRoot();
    }


    /**
     * Runs on every resume, so the wrong-question ring and cards are fetched again each time the
     * fragment comes back, not only once at creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWrongStatistics();
    }

    private void initView() {
        binding.ivPaiSou.setOnClickListener(this);
        binding.tvCorrection.setOnClickListener(this);
        binding.llMoreWork.setOnClickListener(this);
        binding.ivTakePhoto.setOnClickListener(this);
    }

    private void initData() {
        errorListBeans = new ArrayList<>();
        // Seeds one card per subject for Helper.grade with counts "0", so the list shows entries
        // before statistics arrive and later matches have a bean to update.
        SubjectBase.SubjectByGrade(Helper.grade).forEach(subject -> {
            HomeErrorListBean bean = new HomeErrorListBean();
            bean.setSubject(subject);
            bean.setCleanedNum("0");
            bean.setRedressNum("0");
            errorListBeans.add(bean);
        });

        homeErrorListAdapter = new HomeErrorListAdapter();
        binding.ryError.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.ryError.setAdapter(homeErrorListAdapter);
        homeErrorListAdapter.setList(errorListBeans);

        // 查看错题本
        homeErrorListAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The tap proceeds only when ClickUtils.isMultiClickClick() returns true; otherwise it
            // is dropped.
            if (!ClickUtils.isMultiClickClick()) {
                return;
            }
            HomeErrorListBean homeErrorListBean = (HomeErrorListBean) adapter.getItem(i);
            // The ebook screen is keyed by the subject's EName, not by its Id.
            String subject = homeErrorListBean.getSubject().EName;
            pdata = new Bundle();
            pdata.putString("Subject", subject);
            SwitchView(EBookActivity.class, pdata);
        });

        workCorrectListAdapter = new EbookWorkCorrectListAdapter();
        binding.ryRecentAssignments.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.ryRecentAssignments.setAdapter(workCorrectListAdapter);
        // Only the ids registered here are delivered to the child click listener below; a view
        // that is not listed does not trigger it.
        workCorrectListAdapter.addChildClickViewIds(R.id.ivImage1);
        workCorrectListAdapter.addChildClickViewIds(R.id.ivImage2);
        workCorrectListAdapter.addChildClickViewIds(R.id.ivImage3);
        workCorrectListAdapter.addChildClickViewIds(R.id.ivImage4);
        workCorrectListAdapter.addChildClickViewIds(R.id.tv_correct_btn);
        workCorrectListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ImageTrainingListBean.DataBean.RecordsBean recordsBean = (ImageTrainingListBean.DataBean.RecordsBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.ivImage1:
                    picturePreview(0, recordsBean);
                    break;
                case R.id.ivImage2:
                    picturePreview(1, recordsBean);
                    break;
                case R.id.ivImage3:
                    picturePreview(2, recordsBean);
                    break;
                // With exactly three images, the fourth view opens index 2, the last image;
                // otherwise it opens index 3. Example: an image list of size 3 gives
                // picturePreview(2, ...).
                case R.id.ivImage4:
                    if (recordsBean.getImages() != null && recordsBean.getImages().size() == 3) {
                        picturePreview(2, recordsBean);
                    } else {
                        picturePreview(3, recordsBean);
                    }
                    break;
                case R.id.tv_correct_btn:
                    // Status 0 sends the images to the camera correction flow, status 1 opens the
                    // ebook for this record's subject, and a null or any other status does
                    // nothing. The null check comes first because comparing a null Integer with 0
                    // would unbox it and throw.
                    if (recordsBean.getStatus() != null && recordsBean.getStatus() == 0) {
                        // Copies each image's URL, width and height into a CropImageInfo in list
                        // order, so the camera screen receives them as a Serializable ArrayList.
                        ArrayList<CropImageInfo> imageList = new ArrayList<>();
                        for (int i = 0; i < recordsBean.getImages().size(); i++) {
                            CropImageInfo cropImageInfo = new CropImageInfo();
                            cropImageInfo.setUrl(recordsBean.getImages().get(i).getImageUrl());
                            cropImageInfo.setWidth(recordsBean.getImages().get(i).getWidth());
                            cropImageInfo.setHeight(recordsBean.getImages().get(i).getHeight());
                            imageList.add(cropImageInfo);
                        }
                        pdata = new Bundle();
                        pdata.putString("workId", recordsBean.getId());
                        pdata.putSerializable("imageList", imageList);
                        // openCamera forwards pdata, so the workId and imageList set just above
                        // travel with it.
                        openCamera();
                    } else if (recordsBean.getStatus() != null && recordsBean.getStatus() == 1) {
                        // Falls back to "math" when the record has no subject; otherwise maps the
                        // record's subject through SubjectBase.GetSubject to its EName.
                        String subject = "math";
                        if (recordsBean.getSubject() != null) {
                            subject = SubjectBase.GetSubject(recordsBean.getSubject()).EName;
                        }
                        pdata = new Bundle();
                        pdata.putString("Subject", subject);
                        pdata.putInt("source", 200);
                        pdata.putString("sourceId", recordsBean.getId());
                        SwitchView(EBookActivity.class, pdata);
                    }
                    break;
            }
        });

        // The summary and the first records page load once at creation; wrong-question statistics
        // come from onResume.
        getStatistics();
        loadData();
    }


    /**
     * Forwards whatever pdata holds at call time, so callers must set it first: the correct button
     * fills in workId and imageList, and the take-photo button sets an empty Bundle.
     */
    private void openCamera() {
        switchToCameraCorrectActivity(pdata);
    }

    /**
     * When XySpUtils.getConfirmer() is 0, only status 1 records open the preview screen and the
     * rest open the image viewer at index i; any other confirmer value always opens the preview
     * screen.
     */
    private void picturePreview(int i, ImageTrainingListBean.DataBean.RecordsBean recordsBean) {
        if (XySpUtils.getConfirmer() == 0) {
            if (recordsBean.getStatus() != null && recordsBean.getStatus() == 1) {
                openWorkPreviewNewActivity(recordsBean);
            } else {
                openPicture(i, recordsBean);
            }
        } else {
            openWorkPreviewNewActivity(recordsBean);
        }
    }

    private void openWorkPreviewNewActivity(ImageTrainingListBean.DataBean.RecordsBean recordsBean) {
        pdata = new Bundle();
        pdata.putString("schoolAssignmentStudentId", recordsBean.getId());
        // Only the first image's URL is passed, so getImages() must hold at least one entry.
        pdata.putString("imageUrl", recordsBean.getImages().get(0).getImageUrl());
        SwitchView(WorkPreviewNewActivity.class, pdata);
    }

    private void openPicture(int i, ImageTrainingListBean.DataBean.RecordsBean recordsBean) {
        ArrayList<LocalMedia> imagelist = new ArrayList<>();
        // Builds the viewer list in the record's image order, so index i picks the same position
        // it has in getImages().
        for (int j = 0; j < recordsBean.getImages().size(); j++) {
            LocalMedia localMedia = new LocalMedia();
            String image = recordsBean.getImages().get(j).getMarkedImageUrl();
            // Uses the marked image URL when present and the plain image URL when
            // StringHelper.IsNullString reports it missing; either value goes through
            // HuaweiObsUploader.getImageBaseUrl before it is set as the path.
            if (StringHelper.IsNullString(image)) {
                image = recordsBean.getImages().get(j).getImageUrl();
            } else {
                image = recordsBean.getImages().get(j).getMarkedImageUrl();
            }
            localMedia.setPath(HuaweiObsUploader.getImageBaseUrl(image));
            imagelist.add(localMedia);
        }
        // An empty image list opens nothing.
        if (!imagelist.isEmpty()) {
            AIHelper.picturePreview(requireActivity(), i, imagelist);
        }
    }

    /** 统一按学科清零错题数据 */
    private void resetErrorListStatsToZero() {
        if (errorListBeans == null) {
            return;
        }
        // Null entries are skipped, and clearing the name as well means no value from a previous
        // response survives.
        for (HomeErrorListBean bean : errorListBeans) {
            if (bean == null) {
                continue;
            }
            bean.setCleanedNum("0");
            bean.setRedressNum("0");
            bean.setName(null);
        }
    }

    /**
     * 将本次接口返回的 items 写入 errorListBeans；未出现的科目保持 0
     */
    private void applyWrongStatisticsItems(List<ItemDTO> items) {
        // Zeroing first makes each call rebuild the counts from this response alone, so a subject
        // that was present in an earlier response does not keep its stale numbers.
        resetErrorListStatsToZero();
        if (items == null || items.isEmpty()) {
            return;
        }
        // Items with no subject, and beans with no subject, are skipped.
        for (ItemDTO item : items) {
            if (item == null || item.getSubject() == null) {
                continue;
            }
            for (HomeErrorListBean bean : errorListBeans) {
                if (bean == null || bean.getSubject() == null) {
                    continue;
                }
                // Matches the bean's int Id against the item's subject value, and the break stops
                // at the first match, so each item updates at most one card. Example: an item with
                // subject 2, cleanedNum 5 and redressNum null sets the Id 2 card to "5" and "0".
                if (Objects.equals(bean.getSubject().Id, item.getSubject())) {
                    bean.setName(item.getName());
                    bean.setCleanedNum(String.valueOf(item.getCleanedNum() == null ? 0 : item.getCleanedNum()));
                    bean.setRedressNum(String.valueOf(item.getRedressNum() == null ? 0 : item.getRedressNum()));
                    break;
                }
            }
        }
    }

    /**
     * The adapter receives the same list again so it redraws with the values written in place.
     */
    private void refreshHomeErrorAdapter() {
        if (homeErrorListAdapter != null) {
            homeErrorListAdapter.setList(errorListBeans);
        }
    }

    /**
     * 获取错题统计
     */
    private void getWrongStatistics() {
        // Sends the login token, the stored student's grade and term id, and a fixed -1; the
        // result is handled in doAction.
        WrongQuesStatisticsService.getWrongQuesStatistics(mContext, Helper.token, XySpUtils.getStudentInfo().getGrade(), XySpUtils.getStudentInfo().getTermId(), -1, new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View sender, MessageInfo info, Object ext) {
                // loginOut is checked on the raw result first, and when it returns true nothing
                // else is done.
                if (loginOut(info.getResult())) {
                    return;
                }
                try {
                    // A TypeToken keeps the generic MessageBean<EbookBean> type, which a plain
                    // class literal would lose to erasure.
                    Type type = new TypeToken<MessageBean<EbookBean>>() {
                    }.getType();
                    MessageBean<EbookBean> result = GsonUtils.fromJson(info.getResult(), type);
                    if (result.getCode() == 200) {
                        // All view updates for this result run on the UI thread through
                        // UIThreadExecutor.
                        UIThreadExecutor.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result.getData() != null) {
                                    // The ring's max is the total count and its progress is the
                                    // total minus the cleaned count. Example: count 20 and
                                    // cleanedNum 5 give progress 15.
                                    binding.ringWrong.setMax(result.getData().getCount());
                                    binding.ringWrong.setProgress(result.getData().getCount() - result.getData().getCleanedNum());
                                    // The items may be null, in which case
                                    // applyWrongStatisticsItems leaves every card at zero.
                                    List<ItemDTO> items = result.getData() != null ? result.getData().getItems() : null;
                                    applyWrongStatisticsItems(items);
                                    refreshHomeErrorAdapter();
                                }
                            }
                        });
                    } else {
                        // Any non-200 code shows the server's message as a toast, and the cards
                        // keep their previous values.
                        UIThreadExecutor.runOnUiThread(() -> ShowToast(result.getMsg()));
                    }
                } catch (Exception e) {
                    // Parse or data errors are only printed, and the screen keeps its previous
                    // state.
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadData() {
        // The body carries the time range fields together with the paging values pageNum and
        // pageSize.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timeRangeType", timeRangeType);
        jsonObject.addProperty("startTime", startTime);
        jsonObject.addProperty("endTime", endTime);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        OkGoUtils.postJson(UrlUtil.HOMEWORK_CORRECT_LIST, GsonUtils.toJson(jsonObject),
                HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        if (loginOut(json)) return;
                        try {
                            // On page one the old records are cleared before parsing, so a refresh
                            // replaces the list; if parsing then fails, the list stays empty and
                            // the catch block shows the empty-state text.
                            if (pageNum == 1 && workCorrectListAdapter != null) {
                                workCorrectListAdapter.getData().clear();
                                workCorrectListAdapter.notifyDataSetChanged();
                            }
                            ImageTrainingListBean listBean = GsonUtils.fromJson(json, ImageTrainingListBean.class);
                            if (listBean.getCode() == 200 && workCorrectListAdapter != null) {
                                // Null or empty records leave the adapter as it is; only non-empty
                                // pages are appended.
                                if(listBean.getData().getRecords() != null) {
                                    if (!listBean.getData().getRecords().isEmpty()) {
                                        workCorrectListAdapter.addData(listBean.getData().getRecords());
                                    }
                                }
                                // The empty-state text follows the adapter's total contents, not
                                // just this page.
                                if (workCorrectListAdapter.getData().isEmpty()) {
                                    binding.tvNoSubject.setVisibility(View.VISIBLE);
                                } else {
                                    binding.tvNoSubject.setVisibility(View.GONE);
                                }
                            } else {
                                ShowToast(listBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ShowToast(mContext.getString(R.string.server_side_exception));
                            binding.tvNoSubject.setVisibility(View.VISIBLE);
                        }
                    }

                    // Network failures show a toast and leave the list unchanged, because clearing
                    // happens only in onSuccess.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ShowToast(mContext.getString(R.string.network_disconnect));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 获取作业图训概览
     */
    private void getStatistics() {
        // Posts with a null body; only code 200 updates the ring, and any other code is ignored
        // without a message.
        OkGoUtils.postJson(UrlUtil.IMAGE_TRAINING_STATISTICS, null,
                HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        if (loginOut(json)) return;
                        try {
                            ImageTrainingBean bean = GsonUtils.fromJson(json, ImageTrainingBean.class);
                            if (bean.getCode() == 200) {
                                initHomeworkRing(bean.getData());
                            }
                        } catch (Exception e) {
                            // A parse failure here shows the same server-error toast and
                            // empty-state text as loadData.
                            e.printStackTrace();
                            ShowToast(mContext.getString(R.string.server_side_exception));
                            binding.tvNoSubject.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ShowToast(mContext.getString(R.string.network_disconnect));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    /**
     * Fetches the remaining correction quota first. A positive quota opens the camera; with no
     * quota, a user for whom ApiHelper.isEVip() is true gets the upgrade popup, and anyone else
     * gets a single-button alert that its button dismisses.
     */
    private void checkQuotaAndOpenCamera() {
        ApiHelper.fetchHomeworkCorrectQuota(correctQuota -> {
            if (correctQuota > 0) {
                openCamera();
            } else if (ApiHelper.isEVip()) {
                ApiHelper.showUpgradeMemberPopup(mContext);
            } else {
                AlertSingle(mContext, "",
                        getString(R.string.homework_correct_quota_insufficient),
                        "", "确定", false, 0, true, true,
                        (sender, dialog, ext) -> dialog.dismiss());
            }
        });
    }

    /**
     * Fills the homework ring and three counters from the summary; the ring total and centre title
     * use getTotalCount, with one segment for corrected work and one for work still being
     * corrected.
     */
    private void initHomeworkRing(ImageTrainingBean.DataBean data) {
        // density converts dp values to pixels and scaledDensity converts sp text sizes. Example:
        // with density 2, the 24f passed to each segment becomes 48 pixels.
        final float density = mContext.getResources().getDisplayMetrics().density;
        final float scaledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;
        binding.ringHomework.setRingTotal(data.getTotalCount());
        binding.ringHomework.setCenterTitle(data.getTotalCount() + "");
        binding.ringHomework.setCenterSubtitle("全部作业");
        binding.ringHomework.setCalloutTextSize(8f * scaledDensity);
        binding.ringHomework.setSegments(
                new SegmentedRingChartView.Segment(
                        data.getCorrectedCount(),
                        0xFF4963FF,
                        null,
                        0xFF3CA5FF,
                        0xFF3CA5FF,
                        24f * density),
                new SegmentedRingChartView.Segment(
                        data.getCorrectingCount(),
                        0xFF6B49FF,
                        null,
                        0xFF9785FF,
                        0xFF9785FF,
                        24f * density));
        // The counters show the same three numbers as the ring, turned into text by string
        // concatenation.
        binding.tvUploadedValue.setText(data.getTotalCount() + "");
        binding.tvHasBeenCorrectedValue.setText(data.getCorrectedCount() + "");
        binding.tvUnderCorrectionValue.setText(data.getCorrectingCount() + "");
    }


    @Override
    public void onClick(View v) {
        // Every button shares this repeated-tap guard before dispatch.
        if (!ClickUtils.isMultiClickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivPaiSou:
                // Stops when isFrsitRegist() returns true; otherwise the camera screen opens.
                if (isFrsitRegist()) return;
                switchToCameraActivity();
                break;
            case R.id.ivTakePhoto:
                // 单题拍照批改需校验剩余批改额度
                pdata = new Bundle();
                // The fresh empty Bundle set just above keeps a workId and imageList left from an
                // earlier correct-button tap out of the camera screen, since openCamera forwards
                // pdata.
                checkQuotaAndOpenCamera();
                break;
            case R.id.tvCorrection:
                String title = "math";
                // Uses "math2" when SubjectBase.PJHCByGrade(Helper.grade) is above 2, and "math"
                // otherwise.
                if (SubjectBase.PJHCByGrade(Helper.grade) > 2) {
                    title = "math2";
                }
                pdata = new Bundle();
                pdata.putString("Subject", title);
                SwitchView(EBookActivity.class, pdata);
                break;
            case R.id.llMoreWork:
                SwitchView(WorkCorrectActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
