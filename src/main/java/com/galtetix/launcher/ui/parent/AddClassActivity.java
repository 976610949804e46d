/*
 * Lets a parent join a class. On start it fetches school records once, then filters them locally
 * as the school name is typed and lists matches in a drop-down popup; picking one fills the field.
 * The join button checks that the typed name equals a cached school's name, then posts that
 * school's id, the name, the identifier type and the entered number. Shared fields carry state
 * between these steps: schoolInfoBeans holds the fetched list, orgName and orgID the current
 * school, and type the identifier kind chosen by the two tabs.
 */
package com.galtetix.launcher.ui.parent;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.ResultBean;
import com.galtetix.launcher.bean.SchoolInfoBean;
import com.galtetix.launcher.databinding.ActivityAddClassBinding;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.widget.MyScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddClassActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAddClassBinding binding;
    private PopupWindow popupWindow;
    /**
     * Replaced only by a successful, non-empty search response; until then both filtering and
     * joinClass see an empty list.
     */
    private List<SchoolInfoBean> schoolInfoBeans = new ArrayList<>();
    private String keyWord = "";
    /**
     * Last non-empty school text seen by the watcher or picked from the popup; new text equal to
     * it is not filtered again.
     */
    private String orgName = "";
    private String orgID = "";
    //学号，身份证
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddClassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    /**
     * Wires the back, tab and join clicks, attaches the school-name watcher, and starts the one
     * search that fills the cache.
     */
    private void init() {
        binding.llBack.setOnClickListener(this);
        binding.edtSchoolName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A fresh match list per change; it shadows the cache, which is reached through
                // AddClassActivity.this.schoolInfoBeans.
                List<SchoolInfoBean> schoolInfoBeans = new ArrayList<>();
                if (StringHelper.IsNotEmpty(s.toString())) {
                    keyWord = s.toString();
                    // A popup pick sets orgName before calling setText, so the watcher fires with
                    // equal text and returns here instead of reopening the popup.
                    if (keyWord.equals(orgName)) {
                        return;
                    }
                    orgName = keyWord;
                    for (SchoolInfoBean schoolInfoBean : AddClassActivity.this.schoolInfoBeans) {
                        // Case-sensitive substring match, e.g. keyword "AB" matches "XABY" but not
                        // "xaby".
                        if (schoolInfoBean.getOrgName().contains(keyWord)) {
                            schoolInfoBeans.add(schoolInfoBean);
                        }
                    }
                    // When nothing matches, or the field is emptied, any open popup is closed
                    // rather than left showing stale entries.
                    if (schoolInfoBeans.size() > 0) {
                        showSchoolNameSelect(keyWord, schoolInfoBeans);
                    } else if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                } else if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tvStudentNumber.setOnClickListener(this);
        binding.tvCodeNumber.setOnClickListener(this);
        binding.tvAddClass.setOnClickListener(this);
        //查询学校列表
        searchSchool("");
    }

    /**
     * Called once from init with an empty keyword; the result only updates the cache, and
     * filtering happens locally afterwards.
     */
    private void searchSchool(String keyword) {
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        Log.d("wzy", "searchSchool: " + keyword);
        Map<String, String> param = new HashMap<>();
        param.put("name", keyword.trim());
        OkGoUtils.getTiku(UrlUtil.FINDEDUORGBYNAME, param, HeadUtils.ProductionHeaderAnonymous(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LoadingDismiss();
                String result = response.body();
                // loginOut inspects the raw body first and stops further handling when it returns
                // true.
                if (loginOut(result)) return;
                if (response == null || result == null) {
                    ShowToast("查询学校失败！");
                    return;
                }
                Type type = new TypeToken<ResultBean<SchoolInfoBean>>() {
                }.getType();
                ResultBean<SchoolInfoBean> resultBean = GsonUtils.fromJson(response.body(), type);
                // On code 200 an empty data list keeps the previous cache; any other code shows
                // the server's message instead.
                if (resultBean.getCode() == 200) {
                    if (resultBean.getData().size() > 0) {
                        schoolInfoBeans = resultBean.getData();
                    }
                } else {
                    ShowToast(resultBean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LoadingDismiss();
                // Both callbacks dismiss the loading dialog so it never stays up after the request
                // ends.
                ShowToast("查询学校失败：" + response.code());
            }
        });
    }

    /**
     * 加入班级
     */
    private void joinClass() {
        // Validation order is: name present, name found in the cache, number present; the first
        // failure shows a toast and returns.
        String orgNames = binding.edtSchoolName.getText().toString();
        String studentNumber = binding.edtStudentNumber.getText().toString();
        if (StringHelper.IsEmpty(orgNames)) {
            ShowToast("请输入学校名称");
            return;
        }
        boolean isSucOrg = false;
        // The loop does not break, so if several cached schools share the name, the last one's id
        // is used.
        for (SchoolInfoBean schoolInfoBean : schoolInfoBeans) {
            if (schoolInfoBean.getOrgName().equals(orgNames)) {
                isSucOrg = true;
                orgID = schoolInfoBean.getId();
            }
        }
        if (!isSucOrg) {
            ShowToast("您输入的学校名称不在系统内，请在下拉学校列表选择！");
            return;
        }
        if (StringHelper.IsEmpty(orgNames)) {
            ShowToast("请输入学校名称");
            return;
        }
        if (StringHelper.IsEmpty(studentNumber)) {
            ShowToast("请输入学生信息");
            return;
        }
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        Map<String, String> param = new HashMap<>();
        // orgID is taken from the cached entry whose name equals the field text.
        param.put("orgId", orgID);
        // This field matches the typed text here: the watcher copies every non-empty change into
        // it, and a popup pick sets it before setText.
        param.put("orgName", orgName);
        // "1" means student number and "2" means ID card number, matching the hint set by the tab
        // chosen in onClick.
        param.put("type", type);
        param.put("no", studentNumber);
        OkGoUtils.postForm(UrlUtil.ADDCLASSES, param, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LoadingDismiss();
                String result = response.body();
                if (loginOut(result)) return;
                if (response == null || result == null) {
                    ShowToast("加入班级失败！");
                    return;
                }
                Type type = new TypeToken<BaseResponseBean>() {
                }.getType();
                BaseResponseBean resultBean = GsonUtils.fromJson(response.body(), type);
                if (resultBean.getCode() == 200) {
                    // The dialog's confirm button closes it and leaves the screen through
                    // onBackPressed.
                    AlertSingle("", "加入班级成功！", "", "确定", false, 0, true, true, new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View view, Dialog alertDialog, Object obj) {
                            alertDialog.dismiss();
                            onBackPressed();
                        }
                    });
                } else {
                    ShowToast(resultBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LoadingDismiss();
                ShowToast("加入班级失败：" + response.code());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab click clears the number field, swaps the hint, highlights the chosen tab,
        // restores the other tab's style, and sets type to match.
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_add_class:
                joinClass();
                break;
            case R.id.tv_student_number://已学号加入班级
                binding.edtStudentNumber.setText("");
                binding.edtStudentNumber.setHint("请输入学号");
                binding.tvCodeNumber.setTextColor(getResources().getColor(R.color.black));
                binding.tvCodeNumber.setBackgroundResource(R.drawable.edit_frame_radius_stroke_e5f2fd_bg);
                binding.tvStudentNumber.setTextColor(getResources().getColor(R.color.color_007FE9));
                binding.tvStudentNumber.setBackgroundResource(R.drawable.edit_frame_radius_e5f2fd_bg1);
                type = "1";
                break;
            case R.id.tv_code_number:
                binding.edtStudentNumber.setText("");
                binding.edtStudentNumber.setHint("请输入身份证号");
                binding.tvStudentNumber.setTextColor(getResources().getColor(R.color.black));
                binding.tvStudentNumber.setBackgroundResource(R.drawable.edit_frame_radius_stroke_e5f2fd_bg);
                binding.tvCodeNumber.setTextColor(getResources().getColor(R.color.color_007FE9));
                binding.tvCodeNumber.setBackgroundResource(R.drawable.edit_frame_radius_e5f2fd_bg1);
                type = "2";
                break;
        }
    }

    /**
     * Rebuilds the popup from scratch for each change: one row per matching school, with the typed
     * part of the name colored.
     */
    private void showSchoolNameSelect(String keyword, List<SchoolInfoBean> schoolInfoBeans) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_school_select, null);
        LinearLayout ll_school_name = view.findViewById(R.id.ll_school_name);
        MyScrollView sv_school_name = view.findViewById(R.id.sv_school_name);
        // Caps the list height at 150 converted by DeviceHelper.Dip2Px, so long result lists
        // scroll inside the popup.
        sv_school_name.setMaxHeight(DeviceHelper.Dip2Px(this, 150));
        // Dismissing first keeps only the newest list on screen.
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so keystrokes keep going to the school-name field while the list is
        // shown.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        for (SchoolInfoBean schoolInfoBean : schoolInfoBeans) {
            View v = LayoutInflater.from(this).inflate(R.layout.item_school_name, null);
            TextView tv_school_name = v.findViewById(R.id.tv_school_name);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_007FE9));
            String orgNames = schoolInfoBean.getOrgName();
            SpannableStringBuilder ssb = new SpannableStringBuilder(schoolInfoBean.getOrgName());
            // Every name passed in contains the keyword, so indexOf is never negative; e.g. name
            // "XABY" with keyword "AB" colors characters 1 to 3.
            ssb.setSpan(colorSpan, orgNames.indexOf(keyword), orgNames.indexOf(keyword) + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_school_name.setText(ssb);
            v.setOnClickListener(view1 -> {
                // orgName must be set before setText so the watcher's equality check skips
                // refiltering.
                this.orgName = orgNames;
                this.orgID = schoolInfoBean.getId();
                binding.edtSchoolName.setText(orgNames);
                popupWindow.dismiss();
            });
            ll_school_name.addView(v);
        }
        // Anchors the list below the school-name field, offset 17 px right and 5 px down.
        popupWindow.showAsDropDown(binding.edtSchoolName, 17, 5, 0);
        binding.edtSchoolName.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_class;
    }
}
