/*
 * Shows a home-screen panel of per-subject wrong-question notebooks for the stored student, and
 * opens EBookActivity with a subject key when a panel is tapped. initData picks one of two layouts
 * (cl2 when SubjectBase.PJHCByGrade returns 1, cl1 otherwise), wires the click handlers and
 * renders once with whatever itemDTOS holds. Each onResume fetches wrong-question statistics,
 * stores the items in itemDTOS and calls setData. setData joins the items with the grade's
 * subjects into mapData and posts a message code. handleMessage then runs setView1 or setView to
 * fill in the counts and clickData. The fields mapData, itemDTOS, eType and grade carry state
 * between these steps.
 */
package com.galtetix.launcher.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.HomeActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EBookerNewBean;
import com.galtetix.launcher.bean.EbookBean;
import com.galtetix.launcher.bean.ItemDTO;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.databinding.FragmentEbookNewBinding;
import com.galtetix.launcher.entity.Subject;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.service.home.WrongQuesStatisticsService;
import com.galtetix.launcher.ui.ebook.EBookActivity;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.MyGlobalHandler;
import com.galtetix.launcher.util.NetClickUtils;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MyGlobalHandler.MessageHandler so the handler created in initData, which is given
 * this fragment, can call back handleMessage with the codes that setData posts.
 */
public class EbookNewFragment extends BaseFragment implements MyGlobalHandler.MessageHandler {
    private String TAG = "EbookNewFragment";
    private Context context;
    /**
     * Layout mode chosen in initData: 1 for the cl2 layout, 0 for cl1. It stays 0 when no student
     * info is stored. Both setData and the statistics callback read it.
     */
    private int eType = 0;
    private FragmentEbookNewBinding binding;
    /**
     * For each panel key (for example constraintLayout_hx or cl2_math) holds a one-entry map from
     * subject key to book ID, or to an empty string when the subject has no item. setView and
     * setView1 fill it, and each render replaces the map stored under a key.
     */
    private HashMap<String, Map<String, String>> clickData = new HashMap<>();
    /**
     * Statistics items from the last successful response. The list starts empty, so the first
     * setData call from initData builds an empty mapData.
     */
    private List<ItemDTO> itemDTOS = new ArrayList<>();
    /**
     * Grade read from the stored student info in initData. setData and setView use this field,
     * while the panel click handlers read Helper.grade at tap time instead.
     */
    private int grade;
    private MyGlobalHandler myGlobalHandler;
    /**
     * Rebuilt on every setData call and keyed by subject EName. setView and setView1 read it
     * later, when the handler callback arrives.
     */
    private HashMap<String, EBookerNewBean> mapData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the statistics callback, which casts it to HomeActivity to reach runOnUiThread.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to exist before initData runs, because initData changes visibility on
        // its views.
        binding = FragmentEbookNewBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    private void initData() {
        LocalStudentSubjectBean studentInfo = XySpUtils.getStudentInfo();
        if (studentInfo != null) {
            // The grade read here decides both the layout and the subject list that setData later
            // matches against.
            grade = XySpUtils.getStudentInfo().getGrade();
            Log.d("dev", "grade -" + grade);
            // A PJHCByGrade value of 1 shows cl2, hides cl1 and sets eType to 1. Any other value
            // shows cl1. The comment in setData marks 1 as primary school.
            if (SubjectBase.PJHCByGrade(grade).intValue() == 1) {
                binding.cl1.setVisibility(View.GONE);
                binding.cl2.setVisibility(View.VISIBLE);
                eType = 1;
            } else {
                eType = 0;
                binding.cl1.setVisibility(View.VISIBLE);
                binding.cl2.setVisibility(View.GONE);
            }
            // Both camera buttons share one handler, which checks the permission and the teacher
            // switch again at tap time.
            binding.clCamera1.setOnClickListener(v -> {
                onWrongProblemSearchCameraClick();
            });
            binding.clCamera2.setOnClickListener(v -> {
                onWrongProblemSearchCameraClick();
            });
            // The search buttons appear only when a config exists and wrongProblemSearch is 1. A
            // missing config hides them.
            if (studentInfo.getStudentConfigInfo() != null && studentInfo.getStudentConfigInfo().getWrongProblemSearch() == 1) {
                binding.clBtn1.setVisibility(View.VISIBLE);
                binding.clBtn2.setVisibility(View.VISIBLE);
            } else {
                binding.clBtn1.setVisibility(View.GONE);
                binding.clBtn2.setVisibility(View.GONE);
            }
        }
        // The handler must be created before setData, which posts through it. It is created even
        // when no student info is stored, so the setData call below can still post.
        myGlobalHandler = new MyGlobalHandler(mContext, this);
        initListener();
        // The first render uses the initial empty itemDTOS, so mapData is empty and only the
        // grade-based icon in setView can change until the statistics from onResume arrive.
        setData(eType);

    }

    /**
     * Shows a notes popup for the camera permission, titled as a camera permission request, and
     * runs the callback after it. The callback reads the stored config again, so a switch the
     * teacher turned off after the view was built blocks entry with a toast saying the feature has
     * been closed by the teacher.
     */
    private void onWrongProblemSearchCameraClick() {
        ApiHelper.showPermissionsNotesPopup(mContext, Manifest.permission.CAMERA, "摄像头权限申请", getString(R.string.camera_permission), () -> {
            LocalStudentSubjectBean studentInfo = XySpUtils.getStudentInfo();
            if (studentInfo != null && studentInfo.getStudentConfigInfo() != null && studentInfo.getStudentConfigInfo().getWrongProblemSearch() == 1) {
                // isMultiClickClick guards against repeated taps. The camera search screen opens
                // only when it returns true.
                if (NetClickUtils.isMultiClickClick(mContext)) {
                    switchToCameraActivity(); //跳转到拍照搜题界面
                }
            } else {
                ShowToast("该功能已被老师关闭！");
            }
        });

    }

    /**
     * Wires every subject panel to open EBookActivity with a Subject key in the bundle. The cl1
     * panels choose between the plain key and the key with suffix 2 by comparing
     * PJHCByGrade(Helper.grade) with 2. For example, a value of 3 gives math2 and a value of 2
     * gives math.
     */
    private void initListener() {
        binding.constraintLayout.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "";
                int grade = Helper.grade;
                Integer integer = SubjectBase.PJHCByGrade(grade);
                if (integer > 2) {
                    subject = "math2";
                } else {
                    subject = "math";
                }
                // pdata is replaced with a fresh Bundle on each tap, so no key from an earlier tap
                // carries over into this launch.
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });
        binding.constraintLayoutDl.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "";
                int grade = Helper.grade;
                // Same rule as the math panel: a value above 2 selects the geography2 key,
                // otherwise geography.
                if (SubjectBase.PJHCByGrade(grade) > 2) {
                    subject = "geography2";
                } else {
                    subject = "geography";
                }
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });
        binding.constraintLayoutWl.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "";
                int grade = Helper.grade;
                if (SubjectBase.PJHCByGrade(grade) > 2) {
                    subject = "physics2";
                } else {
                    subject = "physics";
                }
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });
        binding.constraintLayoutHx.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "";
                int grade = Helper.grade;
                if (SubjectBase.PJHCByGrade(grade) > 2) {
                    subject = "chemistry2";
                } else {
                    subject = "chemistry";
                }
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });
        binding.constraintLayoutSw.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "";
                int grade = Helper.grade;
                if (SubjectBase.PJHCByGrade(grade) > 2) {
                    subject = "bio2";
                } else {
                    subject = "bio";
                }
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });
        binding.constraintLayoutYw.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "";
                int grade = Helper.grade;
                if (SubjectBase.PJHCByGrade(grade) > 2) {
                    subject = "chinese2";
                } else {
                    subject = "chinese";
                }
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });
        binding.constraintLayoutEng.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "";
                int grade = Helper.grade;
                if (SubjectBase.PJHCByGrade(grade) > 2) {
                    subject = "english2";
                } else {
                    subject = "english";
                }
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });
        binding.constraintLayoutZz.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "";
                int grade = Helper.grade;
                if (SubjectBase.PJHCByGrade(grade) > 2) {
                    subject = "politics2";
                } else {
                    subject = "politics";
                }
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });

        binding.constraintLayoutLs.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "";
                int grade = Helper.grade;
                if (SubjectBase.PJHCByGrade(grade) > 2) {
                    subject = "history2";
                } else {
                    subject = "history";
                }
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });
        // The cl2 panels ignore the grade and always send a fixed key ending in 3.
        binding.cl2Math.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "math3";
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });
        binding.cl2Yw.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "chinese3";
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });
        binding.cl2Eng.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "english3";
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });
        binding.cl2Kx.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "science3";
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });
        binding.cl2Df.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                String subject = "politics3";
                pdata = new Bundle();
                pdata.putString("Subject", subject);
                SwitchView(EBookActivity.class, pdata);
            }
        });
    }


    /**
     * Left empty. Reloading the data is driven by onResume through getWrongStatistics instead.
     */
    @Override
    protected void refresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Statistics are fetched again on every resume. onResume follows onCreateView in the
        // lifecycle, so binding and myGlobalHandler already exist by then.
        getWrongStatistics();
    }

    /**
     * Requests wrong-question statistics for the stored grade and term. On code 200 with a
     * non-empty item list, it replaces itemDTOS and renders again. Without stored student info it
     * does nothing.
     */
    private void getWrongStatistics() {
        LocalStudentSubjectBean studentInfo = XySpUtils.getStudentInfo();
        if (studentInfo == null) {
            return;
        }
        // The callback may run off the UI thread, so each UI step below is posted through
        // runOnUiThread on the host. The host must be a HomeActivity, or the cast throws.
        WrongQuesStatisticsService.getWrongQuesStatistics(context, Helper.token, studentInfo.getGrade(), studentInfo.getTermId(), -1, new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View view, MessageInfo info, Object entity) {
                // When loginOut returns true for the raw result, the callback stops before any
                // parsing.
                if (loginOut(info.getResult()))
                    return;
                try {
                    Log.d(TAG, "getWrongStatistics -" + info.getResult());
                    // The TypeToken keeps the generic MessageBean<EbookBean> type, so Gson builds
                    // EbookBean data rather than a plain map.
                    Type type = new TypeToken<MessageBean<EbookBean>>() {
                    }.getType();
                    MessageBean<EbookBean> result = GsonUtils.fromJson(info.getResult(), type);
                    // Any code other than 200 shows the server's msg as a toast and leaves
                    // itemDTOS untouched.
                    if (result.getCode() == 200) {
                        ((HomeActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A missing or empty item list keeps the previous itemDTOS and
                                // skips the render, so the counts from the last success stay on
                                // screen.
                                if (result.getData() != null && result.getData().getItems() != null && result.getData().getItems().size() > 0) {
                                    itemDTOS = result.getData().getItems();
                                    if (itemDTOS != null && itemDTOS.size() > 0) {
                                        // The eType read here is the value that initData fixed for
                                        // this view.
                                        setData(eType);
                                    }
                                }

                            }
                        });

                    } else {
                        ((HomeActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowToast(result.getMsg());
                            }
                        });

                    }
                } catch (Exception e) {
                    // Parsing failures end up here, including a null parse result that makes
                    // getCode throw. They show a toast reading network error.
                    e.printStackTrace();
                    ((HomeActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowToast("网络异常");
                        }
                    });

                }
            }
        });

    }

    /**
     * Joins itemDTOS with the grade's subject list into mapData. For each item, every subject
     * whose Id equals item.getSubject() gets a new EBookerNewBean. The bean holds the subject, the
     * item and, when versions are stored for that subject, the bookId of the first version.
     * Entries are keyed by EName, so a later item for the same subject replaces an earlier one.
     * Both branches build the same map and differ only in the message code they post.
     */
    private void setData(int eType) {
        if (eType == 1) { // 1代表小学
            mapData = new HashMap<>();
            // This is a nested loop of items times subjects. For example, 3 items and 9 subjects
            // give 27 Id comparisons, with at most one match per item when the subject Ids are
            // distinct.
            itemDTOS.forEach((item) -> {
                SubjectBase.SubjectByGrade(grade).forEach((Subject s) -> {
                    EBookerNewBean eb = new EBookerNewBean();
                    if (s.Id == item.getSubject()) {
                        eb.setSubject(s);
                        eb.setEbookItem(item);
                        if (XySpUtils.getVersionsBySubject(s) != null) {
                            // get(0) needs a non-empty versions list. An empty list throws
                            // IndexOutOfBoundsException inside the forEach.
                            eb.setID(XySpUtils.getVersionsBySubject(s).getVersions().get(0).getBookId());
                        }
                        mapData.put(s.EName, eb);
                    }
                });
            });
            // handleMessage routes what 1 to setView1, so the views are updated from the handler
            // callback rather than inline here.
            myGlobalHandler.sendMsg(1, 1);
        } else { // 初中和高中
            mapData = new HashMap<>();
            itemDTOS.forEach((item) -> {
                SubjectBase.SubjectByGrade(grade).forEach((Subject s) -> {
                    EBookerNewBean eb = new EBookerNewBean();
                    if (s.Id == item.getSubject()) {
                        eb.setSubject(s);
                        eb.setEbookItem(item);
                        if (XySpUtils.getVersionsBySubject(s) != null) {
                            eb.setID(XySpUtils.getVersionsBySubject(s).getVersions().get(0).getBookId());
                        }
                        mapData.put(s.EName, eb);
                    }
                });
            });
            // Code 2 reaches setView through handleMessage.
            myGlobalHandler.sendMsg(2, 1);
        }


    }

    /**
     * Dispatches on msg.what. Codes other than 1 and 2 are ignored.
     */
    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                setView1();
                break;
            case 2:
                setView();
                break;
        }
    }

    /**
     * Fills the cl1 panels from mapData. For each subject it writes the zero-padded cleaned count,
     * the corrected count and a clickData entry, choosing the panel by the two characters at index
     * 2 and 3 of the subject's CName. The guard skips all of this when the message arrives after
     * the view is gone or the binding is null.
     */
    private void setView() {
        if (!isDetached() && binding != null && getView() != null) {
            // Sets the default icon for the shared ivDf panel from PJHCByGrade: 2 picks ctb_yh_df
            // and 3 picks ctb_yh_zz. The politics and morality-and-law cases below can replace it.
            if (SubjectBase.PJHCByGrade(grade) == 2) {
                binding.ivDf.setBackground(context.getDrawable(R.drawable.ctb_yh_df));
            } else if (SubjectBase.PJHCByGrade(grade) == 3) {
                binding.ivDf.setBackground(context.getDrawable(R.drawable.ctb_yh_zz));

            }
            mapData.forEach((key, value) -> {
                // GetSubject resolves the EName key back to a Subject. CName must be at least four
                // characters long, or the substring call throws.
                Subject s = SubjectBase.GetSubject(key);
                // For example, a CName whose characters at index 2 and 3 are 化学 (chemistry)
                // selects that case. Any other pair matches no case, and that subject is skipped.
                String substring = s.CName.substring(2, 4);
                ItemDTO eBookItem = value.getEbookItem();
                // A fresh one-entry map is built for each subject. clickData.put then replaces any
                // earlier map under the same panel key.
                HashMap<String, String> data = new HashMap<>();
                switch (substring) {
                    case "化学":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            String clearn = "";
                            // Pads to two digits: 7 becomes 07 and 12 stays 12. Values of 100 or
                            // more keep all their digits.
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }

                            binding.tvHxClear.setText(clearn);
                            // The label 已订正： means corrected, followed by the unpadded redress
                            // count.
                            binding.tvHistoryHx.setText("已订正：" + eBookItem.getRedressNum());
                            // The key is the subject EName and the value is the book ID set in
                            // setData. If no item is present, the else branch stores an empty
                            // string under the mapData key instead.
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("constraintLayout_hx", data);
                        break;
                    case "数学":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            // Only the math case logs its cleaned count before padding it.
                            LogUtil.e("dev---clearnNum:" + clearnNum);
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            binding.tvSxClear.setText(clearn);
                            binding.tvHistorySx.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("constraintLayout", data);
                        break;
                    // Politics writes the same tvZzClear and tvHistoryZz views as the
                    // morality-and-law case below, and switches ivDf to ctb_yh_zz.
                    case "政治":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            binding.tvZzClear.setText(clearn);
                            binding.tvHistoryZz.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("constraintLayout_zz", data);
                        binding.ivDf.setBackground(context.getDrawable(R.drawable.ctb_yh_zz));
                        break;
                    case "历史":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            binding.tvLsClear.setText(clearn);
                            binding.tvHistoryLs.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("constraintLayout_ls", data);
                        break;
                    case "地理":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            binding.tvDlClear.setText(clearn);
                            binding.tvHistoryDl.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("constraintLayout_dl", data);
                        break;
                    case "物理":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            binding.tvWlClear.setText(clearn);
                            binding.tvHistoryWl.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("constraintLayout_wl", data);
                        break;
                    case "生物":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            binding.tvSwClear.setText(clearn);
                            binding.tvHistorySw.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("constraintLayout_sw", data);
                        break;
                    case "英语":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            binding.tvEngClear.setText(clearn);
                            binding.tvHistoryEng.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("constraintLayout_eng", data);
                        break;
                    case "道法":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            // This case shares tvHistoryZz and the constraintLayout_zz key with 政治
                            // and sets the df icon. When both subjects are present, HashMap
                            // iteration order decides which one writes last. Both the cleaned
                            // and the corrected counts are written here.
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            binding.tvZzClear.setText(clearn);
                            binding.tvHistoryZz.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("constraintLayout_zz", data);
                        binding.ivDf.setBackground(context.getDrawable(R.drawable.ctb_yh_df));
                        break;
                    case "语文":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            binding.tvYwClear.setText(clearn);
                            binding.tvHistoryYw.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        // Chinese records its entry under the constraintLayout_yw panel key.
                        clickData.put("constraintLayout_yw", data);
                        break;
                }
            });
        }
    }

    /**
     * Counterpart of setView for the cl2 layout. It handles math, science, Chinese, English and
     * morality-and-law with the same CName substring, padding and clickData steps, using views
     * with suffix 2 and panel keys with the prefix cl2_. No ivDf icon step runs here.
     */
    private void setView1() {
        if (!isDetached() && binding != null && getView() != null) {
            mapData.forEach((key, value) -> {
                Subject s = SubjectBase.GetSubject(key);
                // Same rule as in setView: CName needs at least four characters for this
                // substring.
                String substring = s.CName.substring(2, 4);
                ItemDTO eBookItem = value.getEbookItem();
                HashMap<String, String> data = new HashMap<>();
                switch (substring) {
                    case "数学":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            binding.tvMathClear2.setText(clearn);
                            binding.tvHistoryMath2.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("cl2_math", data);
                        break;
                    // 科学 (science) is handled only in this layout.
                    case "科学":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            binding.tvKxClear2.setText(clearn);
                            binding.tvHistoryKx2.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("cl2_kx", data);
                        break;

                    case "语文":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            binding.tvYwClear2.setText(clearn);
                            binding.tvHistoryYw2.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("cl2_yw", data);
                        break;
                    case "英语":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            binding.tvEngClear2.setText(clearn);
                            binding.tvHistoryEng2.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("cl2_eng", data);
                        break;
                    case "道法":
                        if (eBookItem != null) {
                            int clearnNum = eBookItem.getCleanedNum();
                            String clearn = "";
                            if (clearnNum < 10) {
                                clearn = "0" + clearnNum;
                            } else {
                                clearn = clearnNum + "";
                            }
                            // Morality-and-law counts go to the df views of the cl2 layout,
                            // tvDfClear2 and tvHistoryDf2.
                            binding.tvDfClear2.setText(clearn);
                            binding.tvHistoryDf2.setText("已订正：" + eBookItem.getRedressNum());
                            data.put(s.EName, value.getID());
                        } else {
                            data.put(key, "");
                        }
                        clickData.put("cl2_yw", data);
                        break;

                }
            });

        }
    }
}
