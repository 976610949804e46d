/*
 * Shows a paged, three-column grid of homework-correction records from the server, filtered by
 * subject, by a preset time range or by a custom date range. The subject list, the preset popup,
 * the custom date picker and an EventBus event all reset pageNum to 1 and call loadData. loadData
 * posts the shared filter fields (subjectEn, timeRangeType, startTime, endTime, pageNum) as JSON
 * and either replaces or appends the list data. Load-more raises pageNum, and the error path
 * lowers it again. Taps on a record's images open a preview, and its action button opens either
 * the camera flow or the e-book view, depending on the record's status.
 */
package com.galtetix.launcher.ui.work;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.WorkCorrectListAdapter;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.bean.CropImageInfo;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.ImageTrainingListBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.databinding.FragmentWorkCourrectBinding;
import com.galtetix.launcher.entity.Subject;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.WorkCorrectSelectTimePopup;
import com.galtetix.launcher.ui.ebook.EBookActivity;
import com.galtetix.launcher.ui.work.adapter.WorkCorrectSubjectAdapter;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.DrawableUtil;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.NetClickUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Handles clicks only for the four header views registered in initView; other views use their own
 * listeners.
 */
public class WorkCorrectActivity extends BaseActivity implements View.OnClickListener {
    private FragmentWorkCourrectBinding mViewBinding;
    private WorkCorrectSubjectAdapter subjectAdapter;
    private WorkCorrectListAdapter workCorrectListAdapter;
    private TimePickerView pvTime;
    private TextView tvStartTime;
    private TextView tvEndTime;
    /**
     * Chooses which picker label receives the wheel's date: the start label when true, the end
     * label when false. Tapping a label toggles it. Because pvTime is reused, the value carries
     * over when the dialog opens again.
     */
    private boolean isStartTime = true;
    /**
     * Built once in initPopup; later calls reuse the same instance.
     */
    private WorkCorrectSelectTimePopup workCorrectSelectTimePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = FragmentWorkCourrectBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // Registered before the first load so submit events are received while the screen lives;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        // Every load path sets pageNum first, because loadData decides between clearing and
        // appending by checking pageNum == 1.
        pageNum = 1;
        loadData();
    }

    /**
     * With POSTING mode the handler runs on the thread that posted the event. Only the
     * workCorrectSubmit code triggers a reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData event) {
        if (event.getCode() == EventBusUtils.getInstance().workCorrectSubmit) {
            pageNum = 1;
            loadData();
        }
    }

    private void refresh() {
        LogUtil.e("ggg---refresh");
        // Returns before onCreate has inflated the binding, so loadData never runs without views.
        if (mViewBinding == null) {
            return;
        }
        pageNum = 1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        // The content view comes from the binding inflated in onCreate, not from a layout resource
        // id.
        return -1;
    }

    /**
     * Null or empty means all subjects, and loadData then sends no subject field; otherwise it
     * holds the English subject key from the tapped item's first version.
     */
    private String subjectEn;
    private int pageNum = 1;
    /**
     * Number of records requested per page; the server's current/pages values decide when paging
     * stops.
     */
    private int pageSize = 20;
    private void initView() {
        mViewBinding.llSelectTime.setOnClickListener(this);
        mViewBinding.llCustomTime.setOnClickListener(this);
        mViewBinding.ivTakePhotoUpload.setOnClickListener(this);
        mViewBinding.ivFinish.setOnClickListener(this);
        // Runs before the adapters exist and uses the default timeRangeType 2, so the preset
        // button starts highlighted.
        setSelectStyle();
        initPopup();
        initAdapter();
    }

    /**
     * The keys 1 to 4 match the timeRangeType values that loadData sends. The list is rebuilt on
     * each call, but the popup and its callback are created only when the field is null.
     */
    private void initPopup() {
        List<KeyValue<Integer, String>> timeList = new ArrayList<>();
        timeList.add(new KeyValue(1,"最近一周"));
        timeList.add(new KeyValue(2,"最近一月"));
        timeList.add(new KeyValue(3,"最近三月"));
        timeList.add(new KeyValue(4,"最近半年"));
        if (workCorrectSelectTimePopup == null) {
            workCorrectSelectTimePopup = new WorkCorrectSelectTimePopup(this,timeList,210,200);
            workCorrectSelectTimePopup.setCallBack(keyValue -> {
                // Picking a preset clears the custom bounds, so loadData sends empty startTime and
                // endTime together with the preset type.
                startTime = "";
                endTime = "";
                timeRangeType = (int) keyValue.Key;
                mViewBinding.tvSelectTime.setText(keyValue.Value);
                pageNum = 1;
                loadData();
                setSelectStyle();
            });
            // Index 1 is key 2, which matches the initial timeRangeType of 2, so the popup and the
            // query agree at start.
            workCorrectSelectTimePopup.setSelectedYear(timeList.get(1));//默认选中最近一月
        }
    }

    private void initAdapter() {
        // Returns before either adapter is created when the grade has no subjects;
        // workCorrectListAdapter then stays null, which the null checks in loadData allow for.
        if (SubjectBase.SubjectByGrade(Helper.grade).size() < 1) {
            return;
        }
        //第一步设置全部 首个
        subjectAdapter = new WorkCorrectSubjectAdapter();
        LocalStudentSubjectBean subjectBean = XySpUtils.getStudentInfo();
        // Without stored student info the method also ends before the work list adapter is set up.
        if (subjectBean == null){
            return;
        }
        List<NewTextBookBean.DataBean> subjectBeans = subjectBean.getSubjectList();
        if (subjectBeans != null && subjectBeans.size() > 0) {
            // Drops textbook entries whose subject's English name is not among the student's
            // subjects, editing the list returned by getSubjectList in place.
            subjectBeans.removeIf(dataBean -> {
                return !SubjectBase.containsSubject(subjectBean.getSubjects(),SubjectBase.GetSubject(dataBean.getSubject()).EName);
            });
            if (subjectBeans.isEmpty()) {
                // When no subject survives the filter, the empty message is shown and the method
                // returns without creating the work list adapter.
                mViewBinding.tvNoSubject.setVisibility(View.VISIBLE);
                return;
            } else {
                mViewBinding.tvNoSubject.setVisibility(View.GONE);
            }
            // A synthetic first item named with text_all stands for "all subjects"; the click
            // handler recognises it by comparing names with that string.
            NewTextBookBean.DataBean dataBean = new NewTextBookBean.DataBean();
            dataBean.setSubjectName(getString(R.string.text_all));
            List<KeyValue> keyValues = new ArrayList<>();
            keyValues.add(new KeyValue(null, "全部"));
            subjectBeans.forEach(bean -> {
                keyValues.add(new KeyValue(SubjectBase.GetSubject(bean.getVersions().get(0).getSubject()).Id, bean.getSubjectName()));
            });
            //科目选择列表
            mViewBinding.rySubject.setLayoutManager(new LinearLayoutManager(this));
            mViewBinding.rySubject.setAdapter(subjectAdapter);
            // Added before the real subjects, so position 0 is always the "all" entry.
            subjectAdapter.addData(dataBean);
            subjectAdapter.addData(subjectBeans);

            subjectAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // The click is acted on only when NetClickUtils.isMultiClickClick returns true.
                if (NetClickUtils.isMultiClickClick(this)) {
                    NewTextBookBean.DataBean item = (NewTextBookBean.DataBean) baseQuickAdapter.getItem(position);
                    // Tapping the subject that is already selected does nothing, which avoids a
                    // duplicate reload.
                    if (position == subjectAdapter.getSelectPosition()) {
                        return;
                    }
                    if (item.getSubjectName().equals(getString(R.string.text_all))) {
                        subjectEn = null;
                    } else {
                        // Takes the subject key from the first version, so each real subject entry
                        // needs at least one version.
                        subjectEn = item.getVersions().get(0).getSubject();
                    }
                    subjectAdapter.setSelectPosition(position);
                    subjectAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    loadData();
                }
            });
        }

        //作业批改列表
        workCorrectListAdapter = new WorkCorrectListAdapter();
        // Records are laid out three per row.
        mViewBinding.ryWorkList.setLayoutManager(new GridLayoutManager(this, 3));
        mViewBinding.ryWorkList.setAdapter(workCorrectListAdapter);
        // Asks the load-more module to fire early, when the user is about 15 items from the end,
        // instead of waiting for the last item.
        workCorrectListAdapter.getLoadMoreModule().setPreLoadNumber(15);
        workCorrectListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; onError lowers it again on failure, so a
                // retry asks for the same page.
                pageNum++;//下一页
                loadData();
            }
        });
        workCorrectListAdapter.addChildClickViewIds(R.id.ivImage1);
        workCorrectListAdapter.addChildClickViewIds(R.id.ivImage2);
        workCorrectListAdapter.addChildClickViewIds(R.id.ivImage3);
        workCorrectListAdapter.addChildClickViewIds(R.id.ivImage4);
        workCorrectListAdapter.addChildClickViewIds(R.id.tv_correct_btn);
        // The four thumbnails map to preview positions 0 to 3, and the button maps to the
        // status-based action.
        workCorrectListAdapter.setOnItemChildClickListener((baseQuickAdapter, view1, i) -> {
            ImageTrainingListBean.DataBean.RecordsBean item = ((WorkCorrectListAdapter) baseQuickAdapter).getItem(i);
            switch (view1.getId()) {
                case R.id.ivImage1:
                    picturePreview(0, item);
                    break;
                case R.id.ivImage2:
                    picturePreview(1, item);
                    break;
                case R.id.ivImage3:
                    picturePreview(2, item);
                    break;
                case R.id.ivImage4:
                    // A record with exactly three images previews index 2 from the fourth view.
                    // For example, with 3 images ivImage4 opens the third image, while with 5
                    // images it opens index 3.
                    if (item.getImages() != null && item.getImages().size() == 3) {
                        picturePreview(2, item);
                    } else {
                        picturePreview(3, item);
                    }
                    break;
                case R.id.tv_correct_btn:
                    // Status 0 starts the correction flow. The record's images are copied as URL,
                    // width and height into CropImageInfo and put into pdata together with the
                    // record id.
                    if (item.getStatus() == 0) {
                        //开始批改
                        List<CropImageInfo> imageInfoList = new ArrayList<>();
                        for (int j = 0; j < item.getImages().size(); j++) {
                            CropImageInfo info = new CropImageInfo();
                            info.setUrl(item.getImages().get(j).getImageUrl());
                            info.setWidth(item.getImages().get(j).getWidth());
                            info.setHeight(item.getImages().get(j).getHeight());
                            imageInfoList.add(info);
                        }
                        pdata = new Bundle();
                        pdata.putString("workId", item.getId());
                        pdata.putSerializable("imageList", (ArrayList<CropImageInfo>) imageInfoList);
                        openCamera();
                    } else if (item.getStatus() == 1) {
                        //批改完成
                        String subjectEn = "math";
                        // Falls back to "math" when the record has no subject.
                        if (item.getSubject() != null) {
                            Subject subjectTemp = SubjectBase.GetSubject(item.getSubject());
                            subjectEn = subjectTemp.EName;
                        }
                        pdata = new Bundle();
                        pdata.putString("Subject", subjectEn);
                        pdata.putInt("source", 200);
                        pdata.putString("sourceId", item.getId());
                        SwitchView(EBookActivity.class, pdata);
                    }
                    break;
            }
        });
    }

    /**
     * When getConfirmer returns 0, only records with status 1 open the preview activity and the
     * rest open the in-app gallery. For any other confirmer value, every record goes to the
     * preview activity.
     */
    private void picturePreview(int previewPosition, ImageTrainingListBean.DataBean.RecordsBean item) {
        if (XySpUtils.getConfirmer() == 0){
            // Checking for null before comparing keeps a missing status from failing on unboxing.
            if (item.getStatus() != null && item.getStatus() == 1){ //已批改
                openWorkPreviewNewActivity(item);
            }else {
                openPicture(previewPosition,item);
            }
        }else {
            openWorkPreviewNewActivity(item);
        }
    }

    private void openWorkPreviewNewActivity(ImageTrainingListBean.DataBean.RecordsBean item) {
        pdata = new Bundle();
        pdata.putString("schoolAssignmentStudentId",item.getId());
        // Only the first image URL is passed, so the record must have at least one image.
        pdata.putString("imageUrl",item.getImages().get(0).getImageUrl());
        SwitchView(WorkPreviewNewActivity.class, pdata);
    }

    private void openPicture(int previewPosition, ImageTrainingListBean.DataBean.RecordsBean item) {
        ArrayList<LocalMedia> selectImageList = new ArrayList<>();
        for (int index = 0; index < item.getImages().size(); index++) {
            LocalMedia media = new LocalMedia();
            // Uses the marked image when it has a value and falls back to the original upload
            // otherwise; each path is then resolved through HuaweiObsUploader.getImageBaseUrl.
            String imageUrl = StringHelper.IsNullString(item.getImages().get(index).getMarkedImageUrl()) ?
                    item.getImages().get(index).getImageUrl() : item.getImages().get(index).getMarkedImageUrl();
            media.setPath(HuaweiObsUploader.getImageBaseUrl(imageUrl));
            selectImageList.add(media);
        }
        // Records without images open no preview.
        if (!selectImageList.isEmpty()) {
            AIHelper.picturePreview(this, previewPosition, selectImageList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the EventBusUtils method before unregistering, so this instance is still
        // registered while that call runs.
        EventBusUtils.getInstance().workCorrectSubmit();
        EventBus.getDefault().unregister(this);
    }

    private void showSelectYearDialog() {
        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so month 1 here is February. The selectable range runs from
        // 1 February 2000 to 1 February 2030.
        startDate.set(2000, 1, 1);
        endDate.set(2030, 1, 1);
        // Sets today's year, month and day again; the time of day from getInstance is kept.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        // The picker is built once; later calls only show it again, so the labels keep the dates
        // picked last time.
        if (pvTime == null) {
            // The select callback is empty, and picked dates reach the labels through the
            // time-change listener further down.
            pvTime = new TimePickerBuilder(this, (date, v) -> {
                // 选完时间后回调
            })
                    .setLayoutRes(R.layout.popup_work_correct_custom_time, v -> {
                        LinearLayout mLLClose = v.findViewById(R.id.mLlClose);
                        tvStartTime = v.findViewById(R.id.tvStartTime);
                        tvEndTime = v.findViewById(R.id.tvEndTime);
                        TextView tvStart = v.findViewById(R.id.tvStart);
                        mLLClose.setOnClickListener(v2 -> {
                            if (pvTime != null) {
                                pvTime.dismiss();
                            }
                        });
                        // Highlights the label that isStartTime currently points to as soon as the
                        // custom layout is bound.
                        setTimeSelect(tvStartTime, tvEndTime);

                        tvStartTime.setOnClickListener(v2 -> {
                            isStartTime = true;
                            setTimeSelect(tvStartTime, tvEndTime);
                        });
                        tvEndTime.setOnClickListener(v2 -> {
                            isStartTime = false;
                            setTimeSelect(tvStartTime, tvEndTime);
                        });
                        tvStart.setOnClickListener(v2 -> {
                            // A label still shows its placeholder text until the wheel has been
                            // moved while it was active, because only the time-change listener
                            // writes dates into it.
                            if (tvStartTime.getText().toString().equals("开始时间")) {
                                ShowToast("请选择开始时间");
                                return;
                            }
                            if (tvEndTime.getText().toString().equals("结束时间")) {
                                ShowToast("请选择结束时间");
                                return;
                            }
                            String startDateTemp = tvStartTime.getText().toString();
                            String endDateTemp = tvEndTime.getText().toString();
                            // The yyyy-MM-dd text is zero-padded, so comparing characters matches
                            // calendar order. For example, month "03" sorts before "11", whereas
                            // an unpadded "3" would sort after "11".
                            int compareTo = startDateTemp.compareTo(endDateTemp);
                            if (compareTo > 0) {
                                ShowToast("开始时间不能晚于结束时间！");
                            } else {
                                // Type 5 marks a custom range. Both bounds get the time 00:00:00,
                                // so the end bound is the start of the chosen end day.
                                timeRangeType = 5;
                                startTime = startDateTemp + " 00:00:00";
                                endTime = endDateTemp + " 00:00:00";
                                // The header shows the range with slashes in place of hyphens;
                                // setSelectStyle in custom mode keeps this text and only changes
                                // colours.
                                mViewBinding.tvStartTime.setText(startDateTemp.replace("-", "/") + " - ");
                                mViewBinding.tvEndTime.setText(endDateTemp.replace("-", "/"));
                                pageNum = 1;
                                setSelectStyle();
                                loadData();
                                // The picker is dismissed only on a valid range, so it stays open
                                // after a validation toast.
                                pvTime.dismiss();
                            }
                        });
                    })
                    .setDate(selectedDate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("", "", "", "", "", "")
                    .setRangDate(startDate, endDate)
                    .setLineSpacingMultiplier(2.3f)
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.black))
                    .setContentTextSize(14)
                    .setBgColor(Color.TRANSPARENT)
                    .setOutSideCancelable(false)
                    .isDialog(true)
                    .setTimeSelectChangeListener(date -> {
                        // Formats the date as zero-padded yyyy-MM-dd, which the string comparison
                        // above relies on.
                        String chooseTime = TimeUtils.date2String(date, "yyyy-MM-dd");
                        // Writes nothing until the layout callback has bound the two labels.
                        if (tvStartTime != null && tvEndTime != null) {
                            if (isStartTime) {
                                tvStartTime.setText(chooseTime);
                            } else {
                                tvEndTime.setText(chooseTime);
                            }
                        }
                    })
                    .build();
        }
        pvTime.show();
    }

    private int timeRangeType = 2;//时间筛选，1:最近一周，2:最近一月，3:最近三月，4:最近半年，5:自定义时间
    /**
     * Both bounds are empty unless a custom range is confirmed; choosing a preset empties them
     * again.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Switches the header between two opposite highlight states. Type 5 highlights the
     * custom-range button; any other type highlights the preset button and resets the custom
     * labels to their placeholder text.
     */
    private void setSelectStyle() {
        if (timeRangeType == 5) {
            mViewBinding.ivTime.setSelected(false);
            mViewBinding.tvSelect.setTextColor(ContextCompat.getColor(this, R.color.color_990c2454));
            mViewBinding.tvSelectTime.setTextColor(ContextCompat.getColor(this, R.color.color_990c2454));
            mViewBinding.llSelectTime.setBackground(DrawableUtil.getDrawable(this, 6f, R.color.white, 1f, R.color.color_755580fa));
            mViewBinding.tvStartTime.setTextColor(ContextCompat.getColor(this, R.color.white));
            mViewBinding.tvEndTime.setTextColor(ContextCompat.getColor(this, R.color.white));
            mViewBinding.ivCustom.setImageResource(R.drawable.ic_custom_time_white);
            mViewBinding.llCustomTime.setBackground(DrawableUtil.getDrawable(this, 6f, R.color.color_5580fa, 1f, R.color.color_white_transparent10));
        } else {
            mViewBinding.ivTime.setSelected(true);
            mViewBinding.tvSelect.setTextColor(ContextCompat.getColor(this, R.color.white));
            mViewBinding.tvSelectTime.setTextColor(ContextCompat.getColor(this, R.color.white));
            mViewBinding.llSelectTime.setBackground(DrawableUtil.getDrawable(this, 6f, R.color.color_5580fa, 1f, R.color.color_white_transparent10));
            mViewBinding.tvStartTime.setText(getString(R.string.text_custom_time));
            mViewBinding.tvEndTime.setText("");
            mViewBinding.tvStartTime.setTextColor(ContextCompat.getColor(this, R.color.color_990c2454));
            mViewBinding.tvEndTime.setTextColor(ContextCompat.getColor(this, R.color.color_990c2454));
            mViewBinding.ivCustom.setImageResource(R.drawable.ic_custom_time);
            mViewBinding.llCustomTime.setBackground(DrawableUtil.getDrawable(this, 6f, R.color.white, 1f, R.color.color_755580fa));
        }
    }

    /**
     * Gives the active label the blue text and filled background, and the other label a plain grey
     * background. It returns only when both labels are null.
     */
    private void setTimeSelect(TextView tvStartTime, TextView tvEndTime) {
        if (tvStartTime == null && tvEndTime == null) {
            return;
        }
        if (isStartTime) {
            tvStartTime.setTextColor(ContextCompat.getColor(this, R.color.color_007FE9));
            tvEndTime.setTextColor(ContextCompat.getColor(this, R.color.color_323a57));
            tvStartTime.setBackground(DrawableUtil.getDrawable(this, 6f, R.color.color_d9e5f9, 1f, R.color.color_d9e5f9));
            tvEndTime.setBackground(DrawableUtil.getDrawable(this, 6f, R.color.color_f3f4f7, 0, 0));
        } else {
            tvStartTime.setTextColor(ContextCompat.getColor(this, R.color.color_323a57));
            tvEndTime.setTextColor(ContextCompat.getColor(this, R.color.color_007FE9));
            tvStartTime.setBackground(DrawableUtil.getDrawable(this, 6f, R.color.color_f3f4f7, 0, 0));
            tvEndTime.setBackground(DrawableUtil.getDrawable(this, 6f, R.color.color_d9e5f9, 1f, R.color.color_d9e5f9));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFinish:
                finish();
                break;
            case R.id.ivTakePhotoUpload:
                // pdata is emptied before the quota check, so the camera flow started from here
                // carries no workId or image list, unlike the one started from a record.
                pdata = new Bundle();
                // 智能阅卷
                ApiHelper.fetchHomeworkCorrectQuota(quota -> {
                    if (quota > 0) {
                        openCamera();
                    } else if (ApiHelper.isEVip()) {
                        ApiHelper.showUpgradeMemberPopup(WorkCorrectActivity.this);
                    } else {
                        AlertSingle("", getString(R.string.homework_correct_quota_insufficient), "", "确定", false, 0, true, true, (view, dialog, s) -> {
                            dialog.dismiss();
                        });
                    }
                });

                break;
            case R.id.llCustomTime://自定义时间
                showSelectYearDialog();
                break;
            case R.id.llSelectTime://全部时间
                mViewBinding.ivTime.setImageResource(R.drawable.work_correct_selector_check_top);
                // initPopup builds the popup only when its field is null, so calling it here never
                // replaces an existing popup.
                if (workCorrectListAdapter == null) {
                    initPopup();
                }
                workCorrectSelectTimePopup.showPopupWindow(mViewBinding.llSelectTime);
                // The dismiss listener is set each time the popup opens and puts back the
                // collapsed arrow icon set just above.
                workCorrectSelectTimePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mViewBinding.ivTime.setImageResource(R.drawable.work_correct_selector_check);
                    }
                });
                break;
        }
    }

    private void openCamera() {
        // Passes whatever pdata holds, so callers must fill or reset pdata first.
        switchToCameraCorrectActivity(pdata);
    }

    /**
     * Builds the request from the shared filter fields. For example, "last week" on the first page
     * for all subjects sends timeRangeType 1, empty startTime and endTime, pageNum 1, pageSize 20
     * and no subject field.
     */
    private void loadData() {
        JsonObject object = new JsonObject();
        if (!StringHelper.IsNullString(subjectEn)) {
            // Converts the English subject key into its numeric id.
            object.addProperty("subject", SubjectBase.GetSubject(subjectEn).Id);
        }
        object.addProperty("timeRangeType", timeRangeType);
        object.addProperty("startTime", startTime);
        object.addProperty("endTime", endTime);
        object.addProperty("pageNum", pageNum);
        object.addProperty("pageSize", pageSize);
        String url = UrlUtil.HOMEWORK_CORRECT_LIST;
        OkGoUtils.postJson(url, GsonUtils.toJson(object), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseStr = response.body();
                // Stops here when loginOut reports that the response ended the session.
                if (loginOut(responseStr)) {
                    return;
                }
                try {
                    //如果是第一页，则先清空已有数据
                    if (pageNum == 1) {
                        if (workCorrectListAdapter != null) {
                            workCorrectListAdapter.getData().clear();
                            workCorrectListAdapter.notifyDataSetChanged();
                        }
                    }

                    ImageTrainingListBean data = GsonUtils.fromJson(responseStr, ImageTrainingListBean.class);
                    if (data.getCode() == 200 && workCorrectListAdapter != null) {
                        // An empty or missing record list ends load-more without changing existing
                        // items.
                        if (data.getData().getRecords() == null || data.getData().getRecords().isEmpty()) {
                            workCorrectListAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            if (pageNum == 1) {
                                // Load-more is turned on again for a new first page, because the
                                // last page of an earlier query may have turned it off.
                                workCorrectListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                workCorrectListAdapter.setList(data.getData().getRecords());
                            } else {
                                workCorrectListAdapter.addData(data.getData().getRecords());
                            }
                            // Reaching the last page stops paging. For example, with pages 3, the
                            // response for current 3 turns load-more off, while current 2 only
                            // marks that page complete. Objects.equals compares the boxed values
                            // without unboxing.
                            if (Objects.equals(data.getData().getCurrent(), data.getData().getPages())) {
                                workCorrectListAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                workCorrectListAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                workCorrectListAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                        // The empty message depends on the filter. With no subject filter it asks
                        // the user to upload; with a subject and a custom range it names the time
                        // range; with a subject alone it names the subject.
                        if (workCorrectListAdapter.getData().isEmpty()) {
                            if (subjectEn == null) {
                                mViewBinding.tvNoSubject.setText("你还没有上传作业呢，点拍照按钮上传吧！");
                            } else if (!StringHelper.IsNullString(startTime) && !StringHelper.IsNullString(endTime)) {
                                mViewBinding.tvNoSubject.setText("该时间段你还没有上传作业呢,点拍照按钮上传吧！");
                            } else {
                                mViewBinding.tvNoSubject.setText("该科目还没有上传作业!");
                            }
                            mViewBinding.tvNoSubject.setVisibility(View.VISIBLE);
                        } else {
                            mViewBinding.tvNoSubject.setVisibility(View.GONE);
                        }
                    } else {
                        // Any code other than 200, or a null adapter, shows the server message
                        // instead.
                        ShowToast(data.getMsg());
                    }
                } catch (Exception e) {
                    // A parse failure or missing data field lands here and shows the generic
                    // server-error toast.
                    e.printStackTrace();
                    ShowToast(getString(R.string.server_side_exception));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only a failed load-more lowers pageNum and marks the load as failed; a failed
                // first page keeps pageNum at 1 and only shows the toast.
                if (pageNum > 1 && workCorrectListAdapter != null) {
                    pageNum--;
                    workCorrectListAdapter.getLoadMoreModule().loadMoreFail();
                }
                ShowToast(getResources().getString(R.string.network_disconnect));
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
