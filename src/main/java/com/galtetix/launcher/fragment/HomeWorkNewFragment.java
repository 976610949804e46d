/*
 * Shows a student's homework as a paged list, filtered by a subject tab and a status radio group,
 * and routes a tap on an item to answering it or to viewing its results. Becoming visible, or
 * resuming after that, calls loadData, which reads the student's school and class. With class data
 * it fetches the filtered list; without it, getAllHomeWorkList first checks whether any homework
 * exists at all. The fields currentSubject, status and pi form the query that
 * getHomeWorkListByParams sends, and the tab, radio, load-more and activity-result handlers each
 * change them and fetch again. A response whose first record no longer matches the selected tab or
 * status is dropped, and errors or view teardown put paging back to page 1.
 */
package com.galtetix.launcher.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.HomeWorksAdapter;
import com.galtetix.launcher.bean.HomeWorkBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.SchoolInfoBean;
import com.galtetix.launcher.databinding.FragmentHomeWorkNewBinding;
import com.galtetix.launcher.entity.Subject;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.parent.AddClassActivity;
import com.galtetix.launcher.ui.train.util.HomeWorkStringOfPaper;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends ViewPagerFragment, whose onFragmentVisibleChange hook starts the first load; baseView,
 * ShowToast, AlertSingle, LoadingDismiss, loginOut, SwitchView, setExamDataInfo and isFrsitRegist
 * are inherited.
 */
public class HomeWorkNewFragment extends ViewPagerFragment {
    /**
     * Set in onAttach and used for inflating tab views, building the layout manager and showing
     * dialogs.
     */
    private Context context;
    private FragmentHomeWorkNewBinding binding;
    /**
     * Keyed by the two-character tab label cut from each subject's CName; onTabSelected looks up
     * the selected tab's text here. If two subjects share a label, the later one overwrites the
     * earlier.
     */
    private HashMap<String, Subject> mapData = new HashMap<>();
    /**
     * Drives the subject filter: an Id of 0 sends an empty xk, so the list is not limited to one
     * subject. getTabView sets it for the first tab during initView, which runs before any fetch
     * can dereference it.
     */
    private Subject currentSubject;
    private int status = 1;//状态1-未提交，2-已提交，3-已过期
    /**
     * One-based page number sent as "current". It is reset to 1 whenever the filter changes, on
     * errors, and on view teardown.
     */
    private int pi = 1;
    /**
     * Page size sent as "size" on every filtered request.
     */
    private int ps = 5;
    /**
     * Gates onLoadMore. It becomes true only after a response reports more pages than the current
     * one, and onDestroyView clears it.
     */
    private boolean isLoadMore = false;
    /**
     * Becomes true on the first visibility change, so onResume reloads only after the fragment has
     * been shown once.
     */
    private boolean isLoad = false;
    /**
     * Passed to the adapter at construction, then reassigned to each page's records; the list on
     * screen changes through setList and addData.
     */
    private List<HomeWorkBean.Records> records = new ArrayList<>();
    private boolean mVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // baseView is the inherited root that the parent fragment works with.
        binding = FragmentHomeWorkNewBinding.inflate(inflater, container, false);
        baseView = binding.getRoot();
        pi = 1;
        // initView adds the tabs before initListener registers the tab listener. TabLayout selects
        // the first tab added without calling onTabSelected, so getTabView styles that tab and
        // sets currentSubject itself.
        initView();
        initListener();
        return baseView;
    }

    private void initView() {
        // Builds one tab per subject returned for Helper.grade, in the order returned.
        List<Subject> subjects = SubjectBase.SubjectByGradeAddAll(Helper.grade);
        int index = 0;
        for (Subject subject : subjects) {
            // Takes characters 2 and 3 of CName as both the label and the map key. For a CName
            // "ab数学" the label is "数学". A CName shorter than 4 characters throws
            // StringIndexOutOfBoundsException.
            String subName = subject.CName.substring(2, 4);
            binding.tablayout.addTab(binding.tablayout.newTab().setCustomView(getTabView(subName, index, subject)));
            index++;
            mapData.put(subName, subject);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        binding.rvHomeWorkList.setLayoutManager(manager);

        // The first listener handles opening a homework to answer it; the second, further down,
        // handles opening a submitted or checked one.
        adapter = new HomeWorksAdapter(R.layout.item_home_work_new, records, new IActionListener<HomeWorkBean.Records>() {
            @Override
            public void doAction(View id, HomeWorkBean.Records records, Object obj) {
                try {
                    // When isFrsitRegist returns true the tap does nothing more.
                    if (isFrsitRegist()) {
                        return;
                    }
                    // Both dates must match this pattern. Otherwise parse throws ParseException,
                    // which the catch below turns into a toast.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date startDate = format.parse(records.getStartDate());
                    Date endDate = format.parse(records.getEndDate());
                    Date currentDate = new Date();
                    // Status 3 (see the field comment) skips the time-window checks and opens the
                    // paper directly with mode 99.
                    if (records.getStatus() == 3) {
                        // getSubject must hold a number. A non-numeric value throws
                        // NumberFormatException, which this block does not catch because only
                        // ParseException is handled.
                        setExamDataInfo(SubjectBase.GetSubject(Integer.valueOf(records.getSubject())).EName, 99, records);
                    } else {
                        // Example: a start date of tomorrow shows the not-yet-started dialog and
                        // returns; an end date of yesterday shows the ended dialog plus a toast
                        // and returns; a current time between the two opens the paper.
                        if (startDate.after(currentDate)) {
                            AlertSingle(context, "", "此作业还未到开始答题时间！", "开始作答时间: " + records.getStartDate(), "确认", false, 0, true, true, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View id, Dialog t, Object obj) {
                                    t.dismiss();
                                }
                            });
                            return;
                        } else if (endDate.before(currentDate)) {
                            AlertSingle(context, "", "作业答题时间已过，不能继续作答！", "结束作答时间: " + records.getEndDate(), "确认", false, 0, true, true, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View id, Dialog t, Object obj) {
                                    t.dismiss();
                                }
                            });
                            ShowToast("作业答题时间已过，不能继续作答！");
                            return;
                        } else {
                            setExamDataInfo(SubjectBase.GetSubject(Integer.valueOf(records.getSubject())).EName, 99, records);
                        }
                    }
                } catch (ParseException e) {
                    ShowToast("此作业数据异常，请刷新后重试！");
                    e.printStackTrace();
                }
                // Runs only when no early return fired, that is after the paper was opened or
                // after a parse failure. Here the paper data is stored after setExamDataInfo,
                // whereas the results path stores it before.
                HomeWorkStringOfPaper.getInstance().setData(GsonUtils.toJson(records));
            }
        }, new IActionListener<HomeWorkBean.Records>() {
            @Override
            public void doAction(View id, HomeWorkBean.Records records, Object obj) {
                if (isFrsitRegist()) {
                    return;
                }
                // An expired homework with assignmentStatus false only shows the expired dialog.
                // Example: status 3 with assignmentStatus true falls through to the correction
                // check below.
                if (records.getStatus() == 3 && !records.isAssignmentStatus()) {
                    AlertSingle(context, "", "此作业已过期!", "", "确认", false, 0, true, true, new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View id, Dialog t, Object obj) {
                            t.dismiss();
                        }
                    });
                    return;
                } else if (!records.getCorrectStatus() && !"1".equals(records.getReviewerType())) {
                    AlertSingle(context, "", "请等待老师批改", "", "确认", false, 0, true, true, new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View id, Dialog t, Object obj) {
                            t.dismiss();
                        }
                    });
                } else {
                    // Stores the record's JSON before setExamDataInfo opens the paper in mode 99.
                    HomeWorkStringOfPaper.getInstance().setData(GsonUtils.toJson(records));
                    setExamDataInfo(SubjectBase.GetSubject(Integer.valueOf(records.getSubject())).EName, 99, records);
                }
            }
        });
        binding.rvHomeWorkList.setAdapter(adapter);
        // Only advances the page when the last response said more pages exist. Before that, a
        // load-more trigger makes no request.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isLoadMore) {
                    pi = pi + 1;
                    Log.e("wzy", "onLoadMore: " + pi);
                    getHomeWorkListByParams();
                }
            }
        });
        // Load-more is not offered when the first page does not fill the list; once it is offered,
        // reaching the end triggers it automatically.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    /**
     * Created in initView and null before onCreateView, which is why onDestroy checks it.
     */
    private HomeWorksAdapter adapter;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Any visibility change marks the fragment as loaded once. Becoming visible restarts at
        // page 1 and reloads the class info, which in turn refetches the list.
        super.onFragmentVisibleChange(isVisible);
        mVisible = isVisible;
        isLoad = true;
        if (isVisible) {
            pi = 1;
            loadData();
            Log.e("zjq", "onFragmentVisibleChange");
        } else {
            Log.e("zjq", "onUnResume");
        }
    }

    private void loadData() {
        // Requests the student's class info with the production headers; the callback decides
        // which list request follows.
        OkGoUtils.get(UrlUtil.STUDENTCLASSES, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();

                // When loginOut returns true, the rest of the response is ignored.
                if (loginOut(body)) {
                    return;
                }
                if (response != null && body != null) {
                    TypeToken<MessageBean<SchoolInfoBean>> typeToken = new TypeToken<MessageBean<SchoolInfoBean>>() {
                    };
                    MessageBean<SchoolInfoBean> gson = GsonUtil.fromJson(response.body().toString(), typeToken.getType());
                    // Only code 200 counts as success; any other code shows the empty-class panel
                    // and logs the server message.
                    if (gson.getCode() == 200) {
                        // Class data present: show the class panel, fill in the school and class,
                        // then fetch the filtered list. Data absent: check for any homework at all
                        // instead.
                        if (gson.getData() != null) {
                            binding.rlEmptyClass.setVisibility(View.GONE);
                            binding.rlOne.setVisibility(View.VISIBLE);
                            binding.tvHomeWorkSchool.setText(gson.getData().getOrgName());
                            // The class line is set only when both the grade and class names are
                            // non-empty; otherwise it keeps its previous text.
                            if (!StringHelper.IsNullString(gson.getData().getGradeName()) && !StringHelper.IsNullString(gson.getData().getClassesName()))
                                binding.tvHomeWorkClass.setText(gson.getData().getGradeName() + gson.getData().getClassesName());
                            LocalStudentSubjectBean studentInfo = XySpUtils.getStudentInfo();
                            // The null check keeps the Boolean from being unboxed when null.
                            // Study-room students get the info row without the class name or the
                            // add-class link.
                            if (studentInfo.getStudyRoomStudent() != null && studentInfo.getStudyRoomStudent()) {
                                binding.tvHomeWorkClass.setVisibility(View.GONE);
                                binding.tvAddClass.setVisibility(View.GONE);
                                binding.llClassInfo.setVisibility(View.VISIBLE);
                            } else {
                                // No class name means the student has not joined a class, so the
                                // add-class link replaces the info row.
                                if (StringHelper.IsNullString(gson.getData().getClassesName())) {
                                    binding.tvAddClass.setVisibility(View.VISIBLE);
                                    binding.llClassInfo.setVisibility(View.GONE);
                                } else {
                                    binding.tvAddClass.setVisibility(View.GONE);
                                    binding.llClassInfo.setVisibility(View.VISIBLE);
                                }
                            }
                            getHomeWorkListByParams();
                        } else {
                            getAllHomeWorkList();
                        }
                    } else {
                        binding.rlEmptyClass.setVisibility(View.VISIBLE);
                        Log.e("wzy", "homework_student_classes: " + gson.getMsg());
                    }
                } else {
                    binding.rlEmptyClass.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed class request shows the empty-class panel; the homework list is not
                // fetched.
                binding.rlEmptyClass.setVisibility(View.VISIBLE);
                Log.e("wzy", "homework_student_classes: " + response.code());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops load-more on teardown. The try keeps an exception from the adapter's load-more
        // module from escaping onDestroy.
        try {
            if (adapter != null) {
                if (adapter.getLoadMoreModule() != null) {
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: tab "数学", status 2 and pi 3 send xk=数学, status=2, current=3 and size=5. An "all"
     * subject with Id 0 sends an empty xk.
     */
    private void getHomeWorkListByParams() {
        Map<String, String> map = new HashMap<>();
        String xk = "";
        if (currentSubject.Id != 0) {
            xk = xk + currentSubject.CName.substring(2, 4);
        }
        map.put("xk", xk);
        map.put("status", status + "");
        map.put("current", pi + "");
        map.put("size", ps + "");
        // Captured so the callback can compare the subject it asked for with the subject selected
        // when the response arrives.
        String finalXk = xk;
        OkGoUtils.get(UrlUtil.ASSIGNMENTLIST, map, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                // Every exit path of this callback calls LoadingDismiss.
                if (loginOut(json)) {
                    LoadingDismiss();
                    return;
                }
                // A missing body goes back to page 1 and shows the retry text in place of the
                // list.
                if (response == null || json == null) {
                    pi = 1;
                    binding.tvHomeWorkEmpty.setVisibility(View.VISIBLE);
                    binding.tvHomeWorkEmpty.setText("获取作业异常，请重试");
                    binding.rvHomeWorkList.setVisibility(View.GONE);
                    LoadingDismiss();
                    return;
                }

                TypeToken<MessageBean<HomeWorkBean>> typeToken = new TypeToken<MessageBean<HomeWorkBean>>() {
                };


                MessageBean<HomeWorkBean> body = GsonUtil.fromJson(json, typeToken.getType());
                if (body.getCode() == 200) {

                    // Only a non-empty page updates the list. An empty first page shows the empty
                    // message below, and an empty later page leaves the list as it is.
                    if (body.getData() != null && body.getData() != null && body.getData().getRecords().size() > 0) {
                        try {
                            // A response for a tab/status that is no longer selected is dropped
                            HomeWorkBean.Records records = body.getData().getRecords().get(0);
                            // The subject check is a substring test, so an empty finalXk matches
                            // any subject and the "all" tab only checks status. Example: a request
                            // for "数学" that arrives after switching to "英语" is dropped. Exceptions
                            // raised by the check are logged and the page is still applied.
                            if (status != records.getStatus() || !currentSubject.CName.contains(finalXk)) {
                                LogUtil.e("切换了tab，忽略刷新");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        binding.rlEmptyClass.setVisibility(View.GONE);
                        binding.rlOne.setVisibility(View.VISIBLE);
                        binding.tvHomeWorkEmpty.setVisibility(View.GONE);
                        binding.rvHomeWorkList.setVisibility(View.VISIBLE);
                        // The field now holds only this page's records, not the whole list.
                        records = body.getData().getRecords();

                        // Page 1 replaces the list and re-enables load-more; later pages are
                        // appended.
                        if (pi == 1) {
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                            adapter.setList(records);
                        } else {
                            // Appends only while the adapter holds fewer items than current*size
                            // and than total. Example: current 2, size 5, total 8 and 5 items
                            // shown: 5<10 and 5<8, so 3 are added. A repeated page-2 response then
                            // finds 8<8 false and is skipped.
                            if (adapter.getData().size() < body.getData().getCurrent() * body.getData().getSize() && adapter.getData().size() < body.getData().getTotal()) {
                                if (records != null && records.size() > 0)
                                    adapter.addData(records);
                            }
                        }
                        // On the last page (current >= pages), load-more is switched off and
                        // ended, and pi also advances. Otherwise isLoadMore opens the gate and
                        // loadMoreComplete lets the next scroll to the end call onLoadMore.
                        if (body.getData().getCurrent() >= body.getData().getPages()) {
                            pi++;
                            adapter.getLoadMoreModule().setEnableLoadMore(false);
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            isLoadMore = true;
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else if (pi == 1) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                        binding.tvHomeWorkEmpty.setVisibility(View.VISIBLE);
                        binding.rvHomeWorkList.setVisibility(View.GONE);
                        if (binding.rlEmptyClass.getVisibility() == View.VISIBLE) {
                            binding.tvHomeWorkEmpty.setVisibility(View.GONE);
                        } else {
                            binding.tvHomeWorkEmpty.setVisibility(View.VISIBLE);
                        }
                        if (status == 1) {
                            binding.tvHomeWorkEmpty.setText((currentSubject.Id != 0 ? "本科目" : "").concat("暂无待交作业，去看看其他科目吧"));
                        } else if (status == 2) {
                            binding.tvHomeWorkEmpty.setText((currentSubject.Id != 0 ? "本科目" : "").concat("暂无已交作业，去看看其他科目吧"));
                        } else {
                            binding.tvHomeWorkEmpty.setText((currentSubject.Id != 0 ? "本科目" : "").concat("暂无过期作业，去看看其他科目吧"));
                        }
                    }
                } else {
                    // A non-200 code goes back to page 1 and shows the server message both inline
                    // and as a toast.
                    pi = 1;
                    binding.tvHomeWorkEmpty.setVisibility(View.VISIBLE);
                    binding.tvHomeWorkEmpty.setText(body.getMsg());
                    binding.rvHomeWorkList.setVisibility(View.GONE);
                    ShowToast(body.getMsg());
                }
                LoadingDismiss();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failure: back to page 1, with the list replaced by the retry text.
                pi = 1;
                binding.tvHomeWorkEmpty.setVisibility(View.VISIBLE);
                binding.rvHomeWorkList.setVisibility(View.GONE);
                binding.tvHomeWorkEmpty.setText("获取作业异常，请重试");
                Log.e("wzy", "homework_assignment_list: " + response.code());
                LoadingDismiss();
            }
        });

    }

    /**
     * Checks whether any homework exists by asking for one record with status "0" and no subject
     * filter. If one exists, the filtered list is fetched; if none, the empty-class panel is
     * shown.
     */
    private void getAllHomeWorkList() {
        Map<String, String> map = new HashMap<>();
        map.put("xk", "");
        map.put("status", "0");
        map.put("current", "1");
        map.put("size", "1");
        OkGoUtils.get(UrlUtil.ASSIGNMENTLIST, map, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                // Unlike getHomeWorkListByParams, no exit path of this callback calls
                // LoadingDismiss.
                if (loginOut(json)) {
                    return;
                }
                if (response == null || json == null) {
                    binding.tvHomeWorkEmpty.setVisibility(View.VISIBLE);
                    binding.tvHomeWorkEmpty.setText("获取作业异常，请重试");
                    binding.rvHomeWorkList.setVisibility(View.GONE);
                    return;
                }

                TypeToken<MessageBean<HomeWorkBean>> typeToken = new TypeToken<MessageBean<HomeWorkBean>>() {
                };
                MessageBean<HomeWorkBean> body = GsonUtil.fromJson(json, typeToken.getType());
                if (body.getCode() == 200) {
                    // Only the existence of a record matters here; the probe's record is never
                    // shown.
                    if (body.getData() != null && body.getData() != null && body.getData().getRecords().size() > 0) {
                        getHomeWorkListByParams();
                    } else {
                        binding.rlEmptyClass.setVisibility(View.VISIBLE);
                        binding.tvHomeWorkEmpty.setVisibility(View.GONE);
                    }
                } else {
                    binding.tvHomeWorkEmpty.setVisibility(View.VISIBLE);
                    binding.rvHomeWorkList.setVisibility(View.GONE);
                    ShowToast(body.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                binding.tvHomeWorkEmpty.setVisibility(View.VISIBLE);
                binding.rvHomeWorkList.setVisibility(View.GONE);
                binding.tvHomeWorkEmpty.setText("获取作业异常，请重试");
            }
        });
    }


    private void initListener() {
        // Selection restyles the tab and, when its label maps to a subject, refetches page 1 for
        // that subject while keeping the current status.
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvText = tab.getCustomView().findViewById(R.id.tv_tabText);
                View viewLine = tab.getCustomView().findViewById(R.id.view_line);
                ImageView ivIcon = tab.getCustomView().findViewById(R.id.iv_icon);
                ConstraintLayout ll1 = tab.getCustomView().findViewById(R.id.ll_1);
                viewLine.setVisibility(View.VISIBLE);
                ll1.setBackground(context.getDrawable(R.drawable.home_work_bg));
                tvText.setTextColor(getResources().getColor(R.color.white));
                // Labels come from the same substring used as map keys in initView, so any tab
                // built there matches. A label not in the map changes only the styling.
                if (mapData.containsKey(tvText.getText().toString())) {
                    currentSubject = mapData.get(tvText.getText().toString());
                    pi = 1;
                    getHomeWorkListByParams();
                }
                // Picks the selected icon variant for each label; getTabView and onTabUnselected
                // use the other variant. A label not listed keeps its current icon here, while
                // onTabUnselected resets it to quanbu.
                switch (tvText.getText().toString()) {
                    case "全部":
                        ivIcon.setImageResource(R.mipmap.quanbu2);
                        break;
                    case "语文":
                        ivIcon.setImageResource(R.mipmap.yuwen);
                        break;
                    case "数学":
                        ivIcon.setImageResource(R.mipmap.shuxue);
                        break;
                    case "英语":
                        ivIcon.setImageResource(R.mipmap.yingyu);
                        break;
                    case "科学":
                        ivIcon.setImageResource(R.mipmap.kexue2);
                        break;
                    case "政治":
                        ivIcon.setImageResource(R.mipmap.zhengzhi);
                        break;
                    case "道法":
                        ivIcon.setImageResource(R.mipmap.zhengzhi);
                        break;
                    case "历史":
                        ivIcon.setImageResource(R.mipmap.lishi);
                        break;
                    case "地理":
                        ivIcon.setImageResource(R.mipmap.dili);
                        break;
                    case "物理":
                        ivIcon.setImageResource(R.mipmap.wuli);
                        break;
                    case "化学":
                        ivIcon.setImageResource(R.mipmap.huaxue);
                        break;
                    case "生物":
                        ivIcon.setImageResource(R.mipmap.shengwu);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View viewLine = tab.getCustomView().findViewById(R.id.view_line);
                ImageView ivIcon = tab.getCustomView().findViewById(R.id.iv_icon);
                ConstraintLayout ll1 = tab.getCustomView().findViewById(R.id.ll_1);
                TextView tvText = tab.getCustomView().findViewById(R.id.tv_tabText);
                viewLine.setVisibility(View.GONE);
                // A fully transparent background clears the selected background.
                ll1.setBackground(new ColorDrawable(0x00000000));
                tvText.setTextColor(getResources().getColor(R.color.color_cccccc1));
                switch (tvText.getText().toString()) {
                    case "全部":
                        ivIcon.setImageResource(R.mipmap.quanbu);
                        break;
                    case "语文":
                        ivIcon.setImageResource(R.mipmap.yuwen2);
                        break;
                    case "数学":
                        ivIcon.setImageResource(R.mipmap.shuxue2);
                        break;
                    case "英语":
                        ivIcon.setImageResource(R.mipmap.yingyu2);
                        break;
                    case "科学":
                        ivIcon.setImageResource(R.mipmap.kexue);
                        break;
                    case "政治":
                        ivIcon.setImageResource(R.mipmap.zhengzhi2);
                        break;
                    case "道法":
                        ivIcon.setImageResource(R.mipmap.zhengzhi2);
                        break;
                    case "历史":
                        ivIcon.setImageResource(R.mipmap.lishi2);
                        break;
                    case "地理":
                        ivIcon.setImageResource(R.mipmap.dili2);
                        break;
                    case "物理":
                        ivIcon.setImageResource(R.mipmap.wuli2);
                        break;
                    case "化学":
                        ivIcon.setImageResource(R.mipmap.huaxue2);
                        break;
                    case "生物":
                        ivIcon.setImageResource(R.mipmap.shengwu2);
                        break;
                    default:
                        ivIcon.setImageResource(R.mipmap.quanbu);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Each button sets status 1, 2 or 3 (see the field comment) and page 1, clears the list,
        // then fetches. Clearing first keeps rows of the old status off screen while the request
        // runs.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_unpull:
                        binding.ivLeft.setImageResource(R.drawable.home_top);
                        status = 1;
                        pi = 1;
                        adapter.setList(Collections.emptyList());
                        getHomeWorkListByParams();
                        break;
                    case R.id.rb_pulled:
                        binding.ivLeft.setImageResource(R.drawable.home_mid);
                        status = 2;
                        pi = 1;
                        adapter.setList(Collections.emptyList());
                        getHomeWorkListByParams();
                        break;
                    case R.id.rb_expire:
                        status = 3;
                        pi = 1;
                        adapter.setList(Collections.emptyList());
                        getHomeWorkListByParams();
                        binding.ivLeft.setImageResource(R.drawable.home_buttom);
                        break;
                }
            }
        });
        // Both add-class entries, the link in the class row and the one on the empty-class panel,
        // open AddClassActivity.
        binding.tvAddClass.setOnClickListener(v -> {
            SwitchView(AddClassActivity.class);
        });

        binding.tvEmptyClassAddClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchView(AddClassActivity.class);

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Before the first visibility change isLoad is false, so resuming makes no request. After
        // it, every resume reloads the class info from page 1.
        if (isLoad) {
            pi = 1;
            loadData();
            Log.d("zjq", "onResume");
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing isLoad means a recreated view waits for onFragmentVisibleChange again before
        // onResume reloads. Ending load-more stops pending load-more triggers.
        super.onDestroyView();
        isLoadMore = false;
        isLoad = false;
        pi = 1;
        Log.d("zjq", "onDestroyView");
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Builds a tab view showing the label and its unselected icon. Only index 0 gets the selected
     * styling and becomes currentSubject; the parameter shadows the field, hence
     * this.currentSubject.
     */
    public View getTabView(String name, int i, Subject currentSubject) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_new, null);
        TextView textView = view.findViewById(R.id.tv_tabText);
        ConstraintLayout ll = view.findViewById(R.id.ll_1);
        View viewLine = view.findViewById(R.id.view_line);
        textView.setText(name);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        switch (textView.getText().toString()) {
            case "全部":
                ivIcon.setImageResource(R.mipmap.quanbu);
                break;
            case "语文":
                ivIcon.setImageResource(R.mipmap.yuwen2);
                break;
            case "数学":
                ivIcon.setImageResource(R.mipmap.shuxue2);
                break;
            case "英语":
                ivIcon.setImageResource(R.mipmap.yingyu2);
                break;
            case "科学":
                ivIcon.setImageResource(R.mipmap.kexue);
                break;
            case "政治":
                ivIcon.setImageResource(R.mipmap.zhengzhi2);
                break;
            case "道法":
                ivIcon.setImageResource(R.mipmap.zhengzhi2);
                break;
            case "历史":
                ivIcon.setImageResource(R.mipmap.lishi2);
                break;
            case "地理":
                ivIcon.setImageResource(R.mipmap.dili2);
                break;
            case "物理":
                ivIcon.setImageResource(R.mipmap.wuli2);
                break;
            case "化学":
                ivIcon.setImageResource(R.mipmap.huaxue2);
                break;
            case "生物":
                ivIcon.setImageResource(R.mipmap.shengwu2);
                break;
            default:
                ivIcon.setImageResource(R.mipmap.quanbu);
                break;
        }
        // The first tab starts out selected
        if (i == 0) {
            textView.setTextColor(getResources().getColor(R.color.white));
            ll.setBackground(getResources().getDrawable(R.drawable.home_work_bg));
            viewLine.setVisibility(View.VISIBLE);
            // The first tab always gets the quanbu2 icon, whatever its label.
            ivIcon.setImageResource(R.mipmap.quanbu2);
            this.currentSubject = currentSubject;
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Log.e("zjq", "onAttach");
    }

    @Override
    protected Dialog AlertSingle(Context context, String title, String message, String btnMessage, String cancleMessage,
                                 boolean isShowCancle, int height, boolean canCancel, boolean cancleOk, IActionListener<Dialog> listener) {
        // Passes every argument unchanged to the parent's dialog builder.
        return super.AlertSingle(context, title, message, btnMessage, cancleMessage, isShowCancle, height, canCancel, cancleOk, listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 returning RESULT_OK refetches page 1 with the current subject and
        // status; any other result leaves the list as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            pi = 1;
            getHomeWorkListByParams();
        }
    }
}
