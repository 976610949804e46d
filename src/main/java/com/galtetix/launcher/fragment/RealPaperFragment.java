/*
 * Shows a two-column grid of exam papers that the user narrows by subject, paper source, textbook
 * edition, region, year and keyword. Each filter lives in a field, and every change resets page to
 * 1 and calls getPaperList. getPaperList sends all filters to PaperService, then either replaces
 * the grid or appends to it, and drives the adapter's load-more state. Two HTTP requests fill the
 * region tree and the edition map, which the region and textbook popups read. Tapping a card opens
 * a report download, the analysis of a completed paper, or the downloaded paper in a detail
 * screen. EventBus events trigger either a full rebuild or a first-page reload.
 */
package com.galtetix.launcher.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.RealPaperInfoAdapter;
import com.galtetix.launcher.adapter.RealPaperTypeAdapter;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.GetRegionDataBean;
import com.galtetix.launcher.bean.GetRegionsTreeBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.PaperListBean;
import com.galtetix.launcher.bean.RealPaperTypeBean;
import com.galtetix.launcher.databinding.FragmentRealPaperBinding;
import com.galtetix.launcher.entity.SelectVersionCallBack;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.DownloadReportPopup;
import com.galtetix.launcher.popupwindow.SelectAddressPopup;
import com.galtetix.launcher.popupwindow.SelectTeachingMaterialsPopup;
import com.galtetix.launcher.service.paper.PaperService;
import com.galtetix.launcher.ui.paper.MyPaperNewActivity;
import com.galtetix.launcher.ui.paper.PaperDetailActivity;
import com.galtetix.launcher.ui.paper.util.SourceUtil;
import com.galtetix.launcher.ui.train.PaperAnalyzeActivity;
import com.galtetix.launcher.ui.train.util.TrainCreateHelper;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.DataString;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.NetClickUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.TextBookFilter;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;

import java.time.Year;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

/**
 * Lifecycle pairing: onCreateView registers this instance with EventBus and onDestroy unregisters
 * it, so handlers keep firing while the view is destroyed and recreated.
 */
public class RealPaperFragment extends BaseFragment {

    //学科
    private LinearLayout ll_subject_sele;
    private TextView tv_subject_sele;
    /**
     * Starts as "math" and is replaced in initData by the first version's subject code of the chip
     * labelled 数学, if that chip exists; every request and screen switch sends this value.
     */
    private String current_subject = "math";
    //试卷来源
    private String sourceID = "0";
    //教材版本ID
    private String editionID = "0";
    //地区
    private String region = "0";
    //年份
    private String year = "0";

    //关键字
    private String keyWord = "";
    //分页
    private int page = 1;
    //每页加载数量
    private int size = 10;
    /**
     * The same list object is handed to SelectAddressPopup, and getRegionsTree clears and refills
     * it in place rather than assigning a new list.
     */
    private List<GetRegionDataBean> options1Items = new ArrayList<>();
    /**
     * Set to the adapter position of each tapped card before the double-click check runs.
     */
    private int currentPosition = -1;
    /**
     * initData creates a new instance on each run, so every run replaces the adapter and its
     * load-more listener; the null checks in response callbacks cover replies that arrive before
     * the first initData.
     */
    private RealPaperInfoAdapter paperInfoAdapter;

    /**
     * Created on the first region tap with the current options1Items, then only shown again on
     * later taps.
     */
    private SelectAddressPopup selectAddressPopup;
    /**
     * getSectionEditionBookList resets this to null, so the next textbook tap builds a popup from
     * the freshly built edition map.
     */
    SelectTeachingMaterialsPopup selectSubjectPopup;
    /**
     * Assigned in onCreateView before any other method runs; initData returns early while it is
     * still null.
     */
    private FragmentRealPaperBinding mViewBinding;

    /**
     * Order matters: initView attaches listeners, getSectionEditionBookList starts the async
     * edition fetch, and initData builds the filter lists and fires the first paper and region
     * requests.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = FragmentRealPaperBinding.inflate(inflater, container, false);

        // Resetting page here means a recreated view always starts from the first page, not from
        // where the previous view's scrolling left off.
        page = 1;
        initView();
        getSectionEditionBookList();
        initData();
        //初始化EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded because onCreateView can run again on the same instance, which stays
            // registered until onDestroy, and EventBus throws if an object registers twice.
            EventBus.getDefault().register(this);
        }
        return mViewBinding.getRoot();
    }

    /**
     * Delivered on the main thread. refreshUserInfo rebuilds everything, so source and year go
     * back to 全部 and the subject selection goes back to the 数学 chip. refreshRealPaperFragment
     * keeps all filters and reloads only the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessageEventBus(EventData event) {
        if (event.getCode() == EventBusUtils.getInstance().refreshUserInfo) {
            //获取版本数据
            getSectionEditionBookList();
            //重新初始化
            initData();
        } else if (event.getCode() == EventBusUtils.getInstance().refreshRealPaperFragment) {
            if (paperInfoAdapter != null) {
                // Emptying the grid first keeps stale papers from showing while the page-1 request
                // is in flight.
                paperInfoAdapter.getData().clear();
                paperInfoAdapter.notifyDataSetChanged();
            }
            page = 1;
            //获取试卷
            getPaperList();
        }
    }

    /**
     * Wires the textbook, region, sidebar toggle, search, my-paper and keyboard listeners; it only
     * attaches handlers and issues no requests itself.
     */
    private void initView() {
        mViewBinding.tvTextbook.setOnClickListener(v -> {
            // Each handler in this method acts only when NetClickUtils.isMultiClickClick returns
            // true for the fragment's context.
            if (NetClickUtils.isMultiClickClick(mContext)) {
                showTeachingMaterialsPopup();
            }
        });
        //选择地区
        mViewBinding.llAllRegion.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                if (selectAddressPopup == null) {
                    // The popup receives options1Items as it stands at the first tap, so a tap
                    // before getRegionsTree succeeds passes an empty list.
                    selectAddressPopup = new SelectAddressPopup(getContext(), options1Items, true, new SelectAddressPopup.AddressSelectedCallback() {
                        @Override
                        public void onSelected(String provinceName, String cityName, int regionId) {
                            // The click gate is checked again here because the selection comes
                            // from a separate tap inside the popup.
                            if (NetClickUtils.isMultiClickClick(mContext)) {
                                LogUtil.e("选择地区：" + provinceName + "," + cityName + "," + regionId);
                                mViewBinding.tvPaperRegion.setText(provinceName + cityName);
                                // The region id is sent as text, for example 37 becomes "37". The
                                // label shows province and city names joined with no separator,
                                // and the saved region in XySpUtils is not updated here.
                                region = regionId + "";
                                page = 1;
                                getPaperList();
                            }
                        }
                    });
                    selectAddressPopup.setPopupGravity(Gravity.CENTER);
                    selectAddressPopup.showPopupWindow();
                } else {
                    selectAddressPopup.showPopupWindow();
                }
            }
        });

        // Passes true when the sidebar is hidden so it slides in, and false when it is visible so
        // it slides out.
        mViewBinding.ivClose.setOnClickListener(v -> openStatus(mViewBinding.nestedScrollView.getVisibility() != View.VISIBLE));

        mViewBinding.ivSearch.setOnClickListener(view -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                // Both branches reset paging and hide the keyboard. An empty box clears the
                // keyword; otherwise the text is used exactly as typed, without trimming.
                if (mViewBinding.editSearch.getText().toString().isEmpty()) {
                    page = 1;
                    keyWord = "";
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(mViewBinding.editSearch);
                    getPaperList();
                } else {
                    page = 1;
                    keyWord = mViewBinding.editSearch.getText().toString();
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(mViewBinding.editSearch);
                    getPaperList();
                }
            }
        });

        // Opens MyPaperNewActivity for the current subject with SourceID and paperType both 0 and
        // request code 300, then starts the TimeStudy task for that subject.
        mViewBinding.llMyPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetClickUtils.isMultiClickClick(mContext)) {
                    pdata = new Bundle();
                    pdata.putString("Subject", current_subject);
                    pdata.putInt("SourceID", 0);
                    pdata.putInt("paperType", 0);
                    SwitchView(MyPaperNewActivity.class, pdata, 300);
                    TimeStudy.startTask(current_subject);
                }
            }
        });

        //搜索框监听
        mViewBinding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box only resets keyWord and sends no request; the cleared keyword
                // takes effect with the next request made by any filter or by the search button.
                if (s.length() <= 0) {
                    keyWord = "";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // While the soft keyboard is up (height above 0) the sidebar toggle is hidden, and it
        // reappears once the keyboard closes.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            if (height > 0) {
                mViewBinding.ivClose.setVisibility(View.GONE);
            } else {
                mViewBinding.ivClose.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Rebuilds the whole filter UI and the grid, resetting source and year to 全部. It runs from
     * onCreateView and from the refreshUserInfo event.
     */
    private void initData() {
        if (mViewBinding == null) {
            return;
        }
        //当前区域
        String argRegion = XySpUtils.getPaperRegion();
        // The saved region is expected as "label,id". For example "A,12" sets region to "12" and
        // shows "A". A value without a comma or with fewer than two parts leaves region unchanged,
        // which is "0" initially.
        if (argRegion != null && argRegion.contains(",")) {
            String[] regions = argRegion.split(",");
            if (regions.length >= 2) {
                region = regions[1];
                mViewBinding.tvPaperRegion.setText(regions[0]);
            }
        }
        //学科
        LocalStudentSubjectBean localStudentInfoMessage = XySpUtils.getStudentInfo();
        // Removing the old chips first keeps a second initData run from duplicating them.
        mViewBinding.llSubject.removeAllViews();
        if (localStudentInfoMessage != null) {
            List<NewTextBookBean.DataBean> listSubjectMessage = localStudentInfoMessage.getSubjectList();
            for (NewTextBookBean.DataBean dataBean : listSubjectMessage) {
                // Only subjects from the server subject list that are also among the student's
                // enabled subjects get a chip.
                if (SubjectBase.containsSubject(localStudentInfoMessage.getSubjects(), SubjectBase.GetSubject(dataBean.getSubject()).EName)) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_subject_new, null);
                    TextView tv_subject = view.findViewById(R.id.tv_subject);
                    LinearLayout ll_subject_bg = view.findViewById(R.id.ll_subject_bg);
                    tv_subject.setText(dataBean.getSubjectName());
                    setIcon(tv_subject.getText().toString(), tv_subject);
                    // The 数学 chip is preselected. If there is none, no chip is highlighted and
                    // current_subject keeps its previous value. The subject code comes from the
                    // first version entry, so each shown subject needs a non-empty version list.
                    if ("数学".equals(tv_subject.getText().toString())) {
                        tv_subject.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shuxue, 0, 0, 0);
                        ll_subject_sele = ll_subject_bg;
                        ll_subject_bg.setBackgroundResource(R.drawable.shape_home_select_subject);
                        tv_subject.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        tv_subject_sele = tv_subject;
                        //缓存当前学科
                        current_subject = dataBean.getVersions().get(0).getSubject();
                    }
                    view.setOnClickListener(v -> {
                        if (NetClickUtils.isMultiClickClick(mContext)) {
                            // Tapping the subject that is already selected does nothing and sends
                            // no request.
                            if (Objects.equals(current_subject, dataBean.getVersions().get(0).getSubject())) {
                                return;
                            }
                            // The previously selected chip goes back to a transparent background,
                            // dimmed text and the normal icon from setIcon; the new chip gets
                            // setIconEd and white text.
                            if (ll_subject_sele != null) {
                                ll_subject_sele.setBackgroundResource(R.drawable.transparent_bg);
                                if (tv_subject_sele != null) {
                                    tv_subject_sele.setTextColor(ContextCompat.getColor(mContext, R.color.color_white_transparent_60));
                                    setIcon(tv_subject_sele.getText().toString(), tv_subject_sele);
                                }
                            }
                            ll_subject_bg.setBackgroundResource(R.drawable.shape_home_select_subject);
                            ll_subject_sele = ll_subject_bg;
                            setIconEd(tv_subject.getText().toString(), tv_subject);
                            tv_subject.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tv_subject_sele = tv_subject;
                            //缓存当前学科
                            current_subject = dataBean.getVersions().get(0).getSubject();
                            LogUtil.e("学科：" + current_subject);
                            //切换学科时，清空版本
                            currentSelectedVersionBean = null;
                            // Switching subject resets only the edition filter to 全部; source,
                            // region, year and keyword carry over to the new subject's request.
                            mViewBinding.tvTextbook.setText("全部");
                            //切换学科时默认版本为0
                            editionID = "0";
                            //请求数据
                            page = 1;
                            getPaperList();
                        }
                    });
                    mViewBinding.llSubject.addView(view);
                }
            }

        }

        //试卷来源
        sourceID = "0";
        // The reset source 0 is "全部", which is why both textbook rows are made visible just below.
        year = "0";
        mViewBinding.llTextBookHeader.setVisibility(View.VISIBLE);
        mViewBinding.llTextbook.setVisibility(View.VISIBLE);
        List<RealPaperTypeBean> list = new ArrayList<>();
        list.add(new RealPaperTypeBean("全部", true));
        list.add(new RealPaperTypeBean("单元试卷", false));
        list.add(new RealPaperTypeBean("月考试卷", false));
        list.add(new RealPaperTypeBean("期中试卷", false));
        list.add(new RealPaperTypeBean("期末试卷", false));
        // Grade decides the last two entries. For example, grade 6 gets the 小升初 pair, grade 9 the
        // 中考 pair, and grade 10 or above the 高考 pair. All three pairs map to the same source codes
        // 6 and 5 below.
        if (Helper.grade <= 6) {
            list.add(new RealPaperTypeBean("小升初模拟", false));
            list.add(new RealPaperTypeBean("小升初真题", false));
        } else if (Helper.grade < 10) {
            list.add(new RealPaperTypeBean("中考模拟", false));
            list.add(new RealPaperTypeBean("中考真题", false));
        } else {
            list.add(new RealPaperTypeBean("高考模拟", false));
            list.add(new RealPaperTypeBean("高考真题", false));
        }
        RealPaperTypeAdapter realPaperTypeAdapter = new RealPaperTypeAdapter(R.layout.item_real_paper_type, list);
        mViewBinding.ryRealPaperType.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.ryRealPaperType.setAdapter(realPaperTypeAdapter);
        realPaperTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                // Positions at or past the item count are ignored.
                if (position < adapter.getItemCount()) {
                    RealPaperTypeBean realPaperTypeBean = (RealPaperTypeBean) adapter.getItem(position);
                    // Re-tapping the selected type does nothing, so no duplicate request is sent.
                    if (realPaperTypeBean.getSelect()) {
                        return;
                    }
                    //全部重置
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    //设置当前item为选中状态
                    realPaperTypeBean.setSelect(true);

                    realPaperTypeAdapter.notifyDataSetChanged();
                    String typeName = realPaperTypeBean.getTypeName();
                    // Maps the label to a source code: 全部 0, 单元 1, 月考 2, 期中 3, 期末 4, every 真题
                    // label 5, every 模拟 label 6. Each label built above has a case, so sourceID is
                    // always reassigned.
                    switch (typeName) {
                        case "全部":
                            sourceID = "0";
                            break;
                        case "期末试卷":
                            sourceID = "4";
                            break;
                        case "期中试卷":
                            sourceID = "3";
                            break;
                        case "月考试卷":
                            sourceID = "2";
                            break;
                        case "单元试卷":
                            sourceID = "1";
                            break;
                        case "小升初模拟":
                        case "中考模拟":
                        case "高考模拟":
                            sourceID = "6";
                            break;
                        case "小升初真题":
                        case "中考真题":
                        case "高考真题":
                            sourceID = "5";
                            break;
                    }
                    // The request is sent before the textbook rows change visibility below.
                    page = 1;
                    getPaperList();

                    //模拟和真题不需要教材版本筛选
                    if ("5".equals(sourceID) || "6".equals(sourceID)) {
                        mViewBinding.llTextBookHeader.setVisibility(View.GONE);
                        mViewBinding.llTextbook.setVisibility(View.GONE);
                        currentSelectedVersionBean = null;
                    } else {
                        mViewBinding.llTextBookHeader.setVisibility(View.VISIBLE);
                        mViewBinding.llTextbook.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //年份
        List<RealPaperTypeBean> paperYearList = new ArrayList<>();
        paperYearList.add(new RealPaperTypeBean("全部年份", true));
        // Year.now needs API 26. Older devices get only 全部年份 and 更早. Otherwise, if the current
        // year is N, the list adds N, N-1, N-2 and N-3 in that order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This local Year shadows the year field inside the block, so the field keeps its "0"
            // value here.
            Year year = Year.now();
            for (int i = 0; i < 4; i++) {
                int minus = year.getValue() - i;
                paperYearList.add(new RealPaperTypeBean(String.valueOf(minus), false));
            }
        }
        // The 更早 label itself is what the year filter sends when this entry is picked.
        paperYearList.add(new RealPaperTypeBean("更早", false));
        RealPaperTypeAdapter realPaperYearAdapter = new RealPaperTypeAdapter(R.layout.item_real_paper_type, paperYearList);
        mViewBinding.ryRealPaperYear.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.ryRealPaperYear.setAdapter(realPaperYearAdapter);
        realPaperYearAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (NetClickUtils.isMultiClickClick(mContext)) {
                    if (position < adapter.getItemCount()) {
                        RealPaperTypeBean realPaperTypeBean = (RealPaperTypeBean) adapter.getItem(position);
                        if (realPaperTypeBean.getSelect()) {
                            return;
                        }
                        //全部重置
                        for (int i = 0; i < paperYearList.size(); i++) {
                            paperYearList.get(i).setSelect(false);
                        }
                        //设置当前item为选中状态
                        realPaperTypeBean.setSelect(true);
                        realPaperYearAdapter.notifyDataSetChanged();
                        page = 1;
                        // Labels containing 全部 become "0"; any other label is sent as its text.
                        // For example, a year entry sends its digits and 更早 sends "更早".
                        year = realPaperTypeBean.getTypeName().contains("全部") ? "0" : realPaperTypeBean.getTypeName();
                        getPaperList();
                    }
                }
            }
        });

        //试卷信息
        paperInfoAdapter = new RealPaperInfoAdapter(R.layout.item_paper_info);
        // Papers are laid out two per row.
        mViewBinding.ryList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mViewBinding.ryList.setAdapter(paperInfoAdapter);

        // The adapter gets the region label as it reads at this moment, after the saved region was
        // applied; later picks in the region popup do not update it.
        paperInfoAdapter.setRegion(mViewBinding.tvPaperRegion.getText()
                .toString());
        paperInfoAdapter.getLoadMoreModule()
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // page is incremented before the request; the failure branch of
                        // getPaperList decrements it again.
                        page++;
                        //加载更多
                        getPaperList();
                    }
                });

        // currentPosition is recorded before the click gate is checked. click_type 0 takes the
        // report-download branch, and any other value opens the paper.
        paperInfoAdapter.setClickCallBack((position, info, view, click_type) -> {
            currentPosition = position;
            if (NetClickUtils.isMultiClickClick(mContext)) {
                // Nothing further happens for this tap when isFrsitRegist() returns true.
                if (isFrsitRegist()) {
                    return;
                }
                if (click_type == 0) {
                    // When ApiHelper.isEVip() is true, the upgrade popup is shown instead.
                    // Otherwise a loading dialog opens and a DownloadReportPopup is built with the
                    // subject's English name and the paper id. Its loading callback closes the
                    // dialog.
                    if (ApiHelper.isEVip()) {
                        ApiHelper.showUpgradeMemberPopup(mContext);
                    } else {
                        Loading("努力加载中", R.drawable.icon_loading_load, true, false, mContext);
                        DownloadReportPopup downloadReportPopup = new DownloadReportPopup(mContext, SubjectBase.GetSubject(current_subject).EName, info.getId());
                        downloadReportPopup.setPopupGravity(Gravity.CENTER);
                        downloadReportPopup.setShowAnimation(AnimationHelper.asAnimation().withScale(
                                ScaleConfig.CENTER).toShow());
                        downloadReportPopup.setDismissAnimation(AnimationHelper.asAnimation()
                                .withScale(
                                        ScaleConfig.CENTER).toDismiss());
                        downloadReportPopup.setLoadingCallBack(() -> LoadingDismiss());
                    }
                } else {
                    // 如果已完成，直接跳转到试卷分析页面
                    if (info.getStatus() != null && info.getStatus() == 1) {
                        openPaperAnalyzeForCompleted(info);
                    } else {
                        ApiHelper.postUse(mContext, "PAST_PAPER", "VIEW_PAPER", "", () -> {
                            Loading("努力加载中", R.drawable.icon_loading_load, true, false, mContext);
                            openPaper(info);
                        });
                    }
                }
            }
        });
        // The first page is requested after the adapter and its listeners exist, so the response
        // has a grid to fill; the region tree is then requested for the popup.
        page = 1;
        getPaperList();
        getRegionsTree();
    }

    /**
     * Slides the sidebar horizontally by its own width. With a width of 300, opening runs from
     * -300 to 0 and closing from 0 to -300. w_end is read only when closing, where it is -w. The
     * toggle icon runs the same animation as the sidebar.
     */
    private void openStatus(boolean isOpen) {
        int w = mViewBinding.nestedScrollView.getWidth();
        int w_end = !isOpen ? -w : w;
        Animation animation = new TranslateAnimation(isOpen ? -mViewBinding.nestedScrollView.getWidth() : 0,
                isOpen ? 0 : w_end,
                0,
                0);
        animation.setDuration(300);
        mViewBinding.nestedScrollView.startAnimation(animation);
        mViewBinding.ivClose.startAnimation(animation);
        animation.start();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The sidebar is made visible when the animation starts so a slide-in can be seen.
                // When closing, it is hidden only at the end, after it has left the screen.
                mViewBinding.ivClose.setImageResource(isOpen ? R.drawable.ic_paper_close : R.drawable.ic_paper_open);
                mViewBinding.nestedScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewBinding.nestedScrollView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Issues a parameterless GET with the production headers and closes any loading dialog on
     * success. A logout response, a non-200 code or a parse error leaves options1Items as it was.
     */
    private void getRegionsTree() {
        OkGoUtils.get(UrlUtil.GETREGIONSTREE, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> data) {
                LoadingDismiss();
                String s = data.body();
                try {
                    if (loginOut(s)) {
                        return;
                    }
                    GetRegionsTreeBean bean = com.blankj.utilcode.util.GsonUtils.fromJson(s,
                            GetRegionsTreeBean.class);
                    if (bean.getCode() == 200) {
                        // A synthetic 全部地区 entry with id 0 and no children is put first, so
                        // picking it sends region "0", the same as the default.
                        GetRegionDataBean bean1 = new GetRegionDataBean();
                        bean1.setId(0);
                        bean1.setName("全部地区");
                        bean1.setSname("全部地区");
                        bean1.setChildren(Collections.emptyList());
                        options1Items.clear();
                        options1Items.add(bean1);
                        options1Items.addAll(bean.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*******************  获取试卷 ****************************/

    private void getPaperList() {
        // Sends every filter field, plus the grade and term from Helper, as strings. The literal
        // arguments "-1", "3" and "1" go through unchanged. UI updates are posted to the UI thread
        // because the callback may run off it.
        LogUtil.e("获取试卷列表：" + page);
        PaperService.getPaperData(mContext, Helper.token, XySpUtils.getStudentInfo()
                .getLearnID(), current_subject, sourceID, Helper.grade + "", Helper.termID + "", editionID, region,
                year, "-1", page + "", size + "", "3", "1", keyWord, new IActionListener<MessageInfo>() {
                    @Override
                    public void doAction(View v, MessageInfo result, Object obj) {
                        // A logout result ends processing with no UI update, so any loading dialog
                        // stays as it is.
                        if (loginOut(result.getResult())) {
                            return;
                        }
                        if (result.getCode() == 1) {
                            //解析试卷数据
                            PaperListBean paperListBean = GsonUtils.fromJson(result.getResult(), PaperListBean.class);
                            UIThreadExecutor.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDismiss();
                                    if (paperInfoAdapter != null) {
                                        if (paperListBean.getData() != null && paperListBean.getData()
                                                .getRecords() != null && paperListBean.getData()
                                                .getRecords()
                                                .size() > 0) {
                                            // Page 1 turns load-more back on, in case a previous
                                            // filter reached its last page, and replaces the list.
                                            // Later pages append.
                                            if (page == 1) {
                                                paperInfoAdapter.getLoadMoreModule()
                                                        .setEnableLoadMore(true);
                                                paperInfoAdapter.setList(paperListBean.getData()
                                                        .getRecords());
                                            } else {
                                                paperInfoAdapter.addData(paperListBean.getData()
                                                        .getRecords());
                                            }
                                            // For example, current 3 and pages 3 is the last page,
                                            // so load-more is disabled and marked ended. Current 2
                                            // of 3 marks the load as complete, so scrolling can
                                            // request page 3.
                                            if (Objects.equals(paperListBean.getData()
                                                    .getCurrent(), paperListBean.getData()
                                                    .getPages())) {
                                                paperInfoAdapter.getLoadMoreModule()
                                                        .setEnableLoadMore(false);
                                                paperInfoAdapter.getLoadMoreModule()
                                                        .loadMoreEnd();
                                            } else {
                                                paperInfoAdapter.getLoadMoreModule()
                                                        .loadMoreComplete();
                                            }

                                        } else {
                                            // A response with no records ends load-more. On the
                                            // first page of a filter it also empties the list; a
                                            // later page leaves the items already shown in place.
                                            if (page == 1) {
                                                paperInfoAdapter.getData()
                                                        .clear();
                                                paperInfoAdapter.notifyDataSetChanged();
                                            }
                                            paperInfoAdapter.getLoadMoreModule()
                                                    .loadMoreEnd();
                                        }
                                        // The empty placeholder follows the adapter's item count
                                        // after the update, not the size of the response.
                                        if (paperInfoAdapter.getData()
                                                .size() <= 0) {
                                            mViewBinding.llEmpty.setVisibility(View.VISIBLE);
                                        } else {
                                            mViewBinding.llEmpty.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });

                        } else {
                            // Any code other than 1 lands here. On page 1 the grid is emptied. On
                            // a later page, page is rolled back so the next scroll retries the
                            // same page. For example, a failed page 3 leaves page at 2, and the
                            // next load-more asks for 3 again.
                            UIThreadExecutor.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDismiss();
                                    if (paperInfoAdapter != null) {
                                        if (page == 1) {
                                            paperInfoAdapter.getData()
                                                    .clear();
                                            paperInfoAdapter.notifyDataSetChanged();
                                        } else {
                                            page--;
                                            paperInfoAdapter.getLoadMoreModule()
                                                    .loadMoreFail();
                                        }
                                        if (paperInfoAdapter.getData()
                                                .size() <= 0) {
                                            mViewBinding.llEmpty.setVisibility(View.VISIBLE);
                                        } else {
                                            mViewBinding.llEmpty.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Without an adapter there is nothing to show or hide, so
                                        // the empty placeholder is just hidden.
                                        mViewBinding.llEmpty.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                });

    }

    /*******************  下载试卷 ****************************/

    private void openPaper(PaperListBean.DataBean.RecordsBean paperInfoBean) {
        // Fetches the full paper for the tapped card. The numeric arguments 1, 0, 1 and 1 are
        // passed as they stand, and the subject is sent both as the current subject's id and as
        // the paper's own subject.
        PaperService.getDownLoadPaper(getContext(), Helper.token, paperInfoBean.getId(), 1, XySpUtils.getLearnID(),
                SubjectBase.GetSubject(current_subject).Id, paperInfoBean.getSubject(), 0, 1, 1, new IActionListener<MessageInfo>() {
                    @Override
                    public void doAction(View v, MessageInfo result, Object obj) {
                        String object = result.getResult();
                        if (loginOut(object)) {
                            return;
                        }
                        if (result.getCode() == 1) {
                            try {
                                JSONObject json = new JSONObject(object);
                                // Transport code 1 only means the call returned. The JSON body
                                // must also carry code 200 before the detail screen is opened.
                                if (json.optInt("code") == 200) {
                                    JSONObject return_object = json.optJSONObject("data");
                                    // The bundle carries the learner id, token, subject id, the
                                    // paper's source and paperType 1, and opens
                                    // PaperDetailActivity with request code 300.
                                    pdata = new Bundle();
                                    pdata.putString("userID", XySpUtils.getLearnID());
                                    pdata.putString("token", Helper.token);
                                    pdata.putInt("subject", SubjectBase.GetSubject(current_subject).Id);
                                    pdata.putInt("sourceID", paperInfoBean.getSource());
                                    pdata.putInt("paperType", 1);

                                    // The paper data goes to PaperDetailActivity through the
                                    // DataString singleton as JSON text, not through the bundle. A
                                    // missing data object leaves the singleton as it was.
                                    if (return_object != null) {
                                        DataString.getInstance()
                                                .setData(return_object.toString());
                                    }

                                    SwitchView(PaperDetailActivity.class, pdata, 300);
                                    TimeStudy.startTask(current_subject);

                                    UIThreadExecutor.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDismiss();
                                        }
                                    });

                                } else {
                                    UIThreadExecutor.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDismiss();
                                            // The fallback text is shown when the response's msg
                                            // is empty.
                                            String msg = "打开失败";
                                            if (!StringHelper.IsEmpty(json.optString("msg"))) {
                                                msg = json.optString("msg");
                                            }
                                            ShowToast(msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // A malformed body that fails JSON parsing closes the loading
                                // dialog and shows the generic failure toast.
                                UIThreadExecutor.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingDismiss();
                                        ShowToast("打开失败");
                                    }
                                });
                                e.printStackTrace();
                            }
                        } else {
                            // A transport code other than 1 closes the loading dialog and shows
                            // the same generic failure toast.
                            UIThreadExecutor.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDismiss();
                                    ShowToast("打开失败");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Rebuilt on every successful edition response, and the edition popup is then recreated on
     * its next use.
     */
    private Map<String, Map<String, List<NewTextBookBean.DataBean.VersionsBean>>> subjectEditionVersionMap;

    /**
     * 获取版本列表
     */
    private List<NewTextBookBean.DataBean> allVersionList = new ArrayList<>();


    /**
     * The section query value comes from the grade: PJHCByGrade 1 gives 10, 2 gives 20, and
     * anything else gives 30.
     */
    private void getSectionEditionBookList() {
        int section = 30;
        if (SubjectBase.PJHCByGrade(Helper.grade) == 1) {
            section = 10;
        } else if (SubjectBase.PJHCByGrade(Helper.grade) == 2) {
            section = 20;
        }
        OkGoUtils.get(UrlUtil.GET_SECTION_EDITION_BOOK_LIST + "?section=" + section, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> data) {
                String s = data.body();
                // A logout response is checked before parsing and leaves the current edition data
                // in place.
                if (loginOut(s)) {
                    return;
                }
                try {
                    NewTextBookBean bean = com.blankj.utilcode.util.GsonUtils.fromJson(s, NewTextBookBean.class);
                    // allVersionList is cleared and refilled in place, and
                    // subjectEditionVersionMap is rebuilt from it by TextBookFilter; a non-200
                    // code keeps the previous data.
                    if (bean.getCode() == 200) {
                        allVersionList.clear();
                        allVersionList.addAll(bean.getData());
                        subjectEditionVersionMap = TextBookFilter.restructuredData(allVersionList);
                        selectSubjectPopup = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds the last version picked in the popup, or null for 全部. It is cleared on a subject
     * switch and when source 5 or 6 is chosen, and is passed back to the popup to preselect it.
     */
    private NewTextBookBean.DataBean.VersionsBean currentSelectedVersionBean = null;

    /**
     * Builds the popup lazily from subjectEditionVersionMap, which is still null if the edition
     * request has not yet succeeded. The callback is set on every call, replacing the previous one
     * on a reused popup.
     */
    private void showTeachingMaterialsPopup() {
        if (selectSubjectPopup == null) {
            selectSubjectPopup = new SelectTeachingMaterialsPopup(getActivity(), subjectEditionVersionMap, false);
            selectSubjectPopup.setPopupGravity(Gravity.BOTTOM);
            selectSubjectPopup.setShowAnimation(AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
            selectSubjectPopup.setDismissAnimation(AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());
        }
        // Preselection is skipped until a subject chip has been selected; the chip's label text is
        // what identifies the subject to the popup.
        if (tv_subject_sele != null && tv_subject_sele.getText() != null) {
            // 设置当前选中的学科和版本
            selectSubjectPopup.setSelectedVersionBean(tv_subject_sele.getText().toString(), currentSelectedVersionBean);
        }
        selectSubjectPopup.showPopupWindow();
        selectSubjectPopup.setCallBack(new SelectVersionCallBack() {
            @Override
            public void onSelectVersion(NewTextBookBean.DataBean.VersionsBean versionsBean) {
                LogUtil.e("选中：" + GsonUtils.toJson(versionsBean));
                currentSelectedVersionBean = versionsBean;
                // A null pick or a term name of 全部 clears the edition filter to "0". Any other
                // pick shows the edition name and sends its edition id, and either case reloads
                // from page 1.
                if (versionsBean != null && !"全部".equals(versionsBean.getTermName())) {
                    mViewBinding.tvTextbook.setText(currentSelectedVersionBean.getEditionName());
                    editionID = currentSelectedVersionBean.getEditionId();
                } else {
                    mViewBinding.tvTextbook.setText("全部");
                    editionID = "0";
                }
                page = 1;
                getPaperList();
            }
        });
    }

    /**
     * 打开试卷分析页面（对于已完成的试卷，显示练习结果）
     */
    private void openPaperAnalyzeForCompleted(PaperListBean.DataBean.RecordsBean paperInfoBean) {
        // Requires a paper with a non-null-string id. The paper source is mapped through
        // SourceUtil.getExamSource and defaults to 0 when absent; this local shadows the sourceID
        // filter field.
        if (paperInfoBean != null && !StringHelper.IsNullString(paperInfoBean.getId())) {
            Loading("努力加载中", R.drawable.icon_loading_load, true, false, mContext);
            int sourceID = 0;
            if (paperInfoBean.getSource() != null) {
                sourceID = SourceUtil.getExamSource(paperInfoBean.getSource());
            }
            TrainCreateHelper.createPaperExam(paperInfoBean.getId(), sourceID, 0, "", new TrainCreateHelper.CreateTrainCallback() {
                @Override
                public void onSuccess(String trainID, DetailsToPointBean.DataBean requiredPrerequisites) {
                    UIThreadExecutor.runOnUiThread(() -> {
                        LoadingDismiss();
                        // An empty trainID or "0" counts as a failed creation and shows the retry
                        // toast instead of opening PaperAnalyzeActivity.
                        if (!TextUtils.isEmpty(trainID) && !"0".equals(trainID)) {
                            pdata = new Bundle();
                            pdata.putInt("subject", SubjectBase.GetSubject(current_subject).Id);
                            pdata.putString("examID", trainID);
                            SwitchView(PaperAnalyzeActivity.class, pdata);
                        } else {
                            ShowToast("生成训练失败，请稍后再试！");
                        }
                    });
                }

                @Override
                public void onError(String errorMsg) {
                    // Every callback hops to the UI thread and closes the loading dialog first. An
                    // empty error message falls back to the generic retry text.
                    UIThreadExecutor.runOnUiThread(() -> {
                        LoadingDismiss();
                        ShowToast(TextUtils.isEmpty(errorMsg) ? "生成训练失败，请稍后再试！" : errorMsg);
                    });
                }

                @Override
                public void onLogout(String message) {
                    UIThreadExecutor.runOnUiThread(() -> {
                        LoadingDismiss();
                        // The logout message is handed to loginOut on the UI thread after the
                        // loading dialog closes.
                        loginOut(message);
                    });
                }
            });
        } else {
            ShowToast("无效的试卷");
        }
    }

    @Override
    protected void refresh() {

    }

    /**
     * Unregisters the handler registered in onCreateView, so events stop reaching this fragment
     * once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }
}
