/*
 * Collects a learner's profile (nickname, avatar, grade, academic system, term, region and one
 * textbook version per subject) and saves it to the server before opening the home screen. The
 * region comes from prefs, an IP lookup or a region-tree picker. Each change of grade, system,
 * term or region refetches editions through getEditionByIp, whose result flows through getVersion
 * and updateAdapterData into selectVersionList and the grid adapter. Submitting runs checkWords,
 * then setUserInfoUtil, then, when no token is held, a password login whose observer resumes at
 * addUserNext. addUserNext reloads the user through getLearnId, and saveUser then switches to
 * HomeActivity.
 */
package com.galtetix.launcher;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.adapter.LoginItemAdapt;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.CheckWordsRequest;
import com.galtetix.launcher.bean.GetRegionDataBean;
import com.galtetix.launcher.bean.GetRegionsTreeBean;
import com.galtetix.launcher.bean.LearnUserUpdateRequest;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.TextBookBean;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.databinding.ActivityLoginNewBinding;
import com.galtetix.launcher.entity.SelectVersionCallBack;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IDialogClickListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.SelectAddressPopup;
import com.galtetix.launcher.popupwindow.SelectSubjectPopup;
import com.galtetix.launcher.popupwindow.SelectVersionPopup;
import com.galtetix.launcher.service.home.InitSourceService;
import com.galtetix.launcher.ui.camera.CommonCropImageActivity;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.TextBookFilter;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.RegisterViewModel;
import com.galtetix.launcher.widget.MeSandboxFileEngine;
import com.galtetix.launcher.widget.WordWrapView;
import com.galtetix.launcher.widget.dialog.PhotoTypeSelectDialog;
import com.galtetix.service.MessageInfo;
import com.galtetix.service.listener.IListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class LoginActivity extends BaseActivity
{
    /**
     * Supplies the password login used after a save made without a token; its login status is
     * observed in init, where "success" continues to addUserNext.
     */
    private RegisterViewModel mViewModel;
    /**
     * Created on first use by selectAddress and reused afterwards, so its callback and gravity are
     * set only once.
     */
    private SelectAddressPopup selectAddressPopup;

    private ActivityLoginNewBinding binding;
    /**
     * Read from the launch data. When it is 1, onCreate clears currentAvatarPath and the submit
     * checks no longer demand an avatar path.
     */
    private int type = 0;
    /**
     * Selected grade id, -1 until one is chosen. Values above 9 switch textbook handling to the
     * high-school book list and SelectVersionPopup, and values from 10 up also hide the academic
     * system row.
     */
    private int grade = -1;
    /**
     * Term id sent to the server: 1 and 2 for the first two term buttons, 0 for the third.
     * setSelectGrade turns 0 back into 1 for grades below 10.
     */
    private int term = 1;
    /**
     * Academic system id: 1 for the tv63 button, 2 for the tv54 button. It is sent with edition
     * and version requests and changes the grade ranges offered in showSelectChapter.
     */
    private int system = 1;
    /**
     * Decoded bitmap of the last cropped photo. While it is non-null, tapping the photo tile while
     * a preset avatar is checked switches back to the custom photo instead of opening the picker.
     */
    private Bitmap currentBitmap;
    private final List<TextBookBean> textBookBeanList = new ArrayList<>();
    private String nickName = "";
    /**
     * Avatar value sent on save. It starts from the launch data, becomes the storage key after a
     * successful upload, and is reset to an empty string when the image check rejects the upload.
     */
    private String avatar = "";
    /**
     * Learner id, empty for a learner not yet created. It chooses between the add and update save
     * endpoints, is filled from the save response, and decides in finish whether to fall back to
     * registration.
     */
    private String learnID = "";
    /**
     * Set only when a save created the learner id; addUserNext then runs InitSourceService before
     * loading the user.
     */
    private boolean isNewLearner = false;
    /**
     * Static, so it outlives this activity instance. It holds the most recent cropped photo path;
     * onActivityResult deletes the file it points to before recording a new crop, so only one
     * cropped avatar file is kept at a time.
     */
    private static String avatarPath = "";
    /**
     * Local file of the current avatar choice: a preset image for the radio buttons or the cropped
     * photo. Submit only checks that it is non-empty.
     */
    private String currentAvatarPath = "";
    private LoginItemAdapt adapt;
    /**
     * High-school editions grouped by subject and edition, built by
     * TextBookFilter.restructuredData and cached in prefs. It is null until loaded from prefs or
     * getBookList; the grid click handler fetches it on demand before showing SelectVersionPopup.
     */
    private Map<String, Map<String, List<NewTextBookBean.DataBean.VersionsBean>>> subjectEditionVersionMap;
    /**
     * Edit allowance from the launch data. When modifyCount - modifyCounted equals 1 the submit
     * button treats the save as the last allowed change, for example 3 allowed and 2 used.
     */
    private int modifyCount;
    private int modifyCounted;
    private int dayCount;
    private final boolean alreadyGetChapter = true;
    /**
     * Full version lists per subject for grades 1 to 9. They are re-parsed from allVersionListGson
     * on each grid tap, so SelectSubjectPopup offers every version and not just the chosen one.
     */
    private List<NewTextBookBean.DataBean> allVersionList = new ArrayList<>();
    /**
     * One entry per subject whose first version is the chosen book. The adapter rows are the same
     * objects, so popup callbacks that edit a row also edit this list, and setUserInfoUtil sends
     * these first versions.
     */
    private List<NewTextBookBean.DataBean> selectVersionList = new ArrayList<>();
    /**
     * JSON of the last version reply in getVersion. An empty string means the next edition result
     * must rebuild the list through getVersion; every grade, system, term and region change clears
     * it.
     */
    private String allVersionListGson = "";
    /**
     * Province and city names sent with edition requests and with the saved profile; they come
     * from prefs, the IP lookup or the region picker.
     */
    private String province = "";//省份
    private String city = "深圳";//城市

    /**
     * Region tree for the address picker, filled from prefs in init and replaced by getRegionsTree
     * results.
     */
    private final List<GetRegionDataBean> regionList = new ArrayList<>();

    /**
     * True until the first getVersion finishes. While true, updateAdapterData prefers the subject
     * list stored locally for an existing learner over the server's defaults.
     */
    private boolean isFirstInit = true;

    /**
     * Student subject info from prefs, non-null once onCreate has run. Its subjects decide which
     * rows the grid shows and which school stages are selectable in the grade dialog.
     */
    private LocalStudentSubjectBean localStudentSubjectBean;//存储学生科目信息

    /**
     * Single click handler for all buttons, dispatched by view id.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Either the arrow or the whole row opens the grade dialog, shown at once and
                // cancelable.
                case R.id.iv_select_grade:
                case R.id.rl_select_grade:
                    //显示选择年级弹框
                    showSelectChapter(true, true);
                    break;
                case R.id.rl_take_photo:
                    // A custom photo exists and a preset is checked: tapping the tile reselects
                    // the custom photo by showing its marker and unchecking both presets instead
                    // of opening the photo source dialog.
                    if (currentBitmap != null && (binding.radioItem1.isChecked() || binding.radioItem2.isChecked())) {
                        binding.photoSelected.setVisibility(View.VISIBLE);
                        binding.radioItem1.setChecked(false);
                        binding.radioItem2.setChecked(false);
                    } else {
                        // Option 1 picks from the album after the storage or media permission
                        // notice; option 2 opens the camera after the camera permission notice.
                        // Both end in the crop activity and then in onActivityResult.
                        IDialogClickListener iDialogClickListener = photoType -> {
                            switch (photoType) {
                                case 1: {
                                    ApiHelper.showPermissionsNotesPopup(LoginActivity.this, ApiHelper.getStorageOrMediaImagesPermission(), "存储权限申请",
                                            getString(R.string.storage_permission), LoginActivity.this::getPicFromAlbm);
                                    break;
                                }
                                case 2: {
                                    ApiHelper.showPermissionsNotesPopup(LoginActivity.this, Manifest.permission.CAMERA, "摄像头权限申请",
                                            getString(R.string.camera_permission), LoginActivity.this::openCamera);
                                    break;
                                }
                            }
                        };
                        PhotoTypeSelectDialog photoTypeSelectDialog = new PhotoTypeSelectDialog(LoginActivity.this, iDialogClickListener);
                        photoTypeSelectDialog.show();
                    }
                    break;
                case R.id.tv_setting:
                    // A nickname and a grade are required before the right-hand info panel is
                    // shown; the first failing check shows its message and stops.
                    if (StringHelper.IsEmpty(binding.etNickName.getText().toString())) {
                        ShowLongToast(getResources().getString(R.string.please_input_nick_name));
                    } else if (StringHelper.IsEmpty(binding.tvGrade.getText().toString())) {
                        ShowLongToast(getResources().getString(R.string.please_select_user_grade));
                    }
                    else {
                        binding.clRightInfo.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_address:
                    // Uses the cached region tree when present; otherwise it fetches the tree and
                    // opens the picker once it arrives.
                    if (regionList.isEmpty()) {
                        getRegionsTree(true, true);
                    } else {
                        selectAddress(true);
                    }
                    break;
                case R.id.tv_54:
                    // Acts only on an actual change. Clearing allVersionListGson makes the edition
                    // result go through getVersion, so the subject list is rebuilt for the new
                    // system.
                    if (system != 2) {
                        system = 2;
                        setSelectViewStatus(binding.tv54, binding.tv63);
                        allVersionListGson = "";
                        getEditionByIp();
                    }
                    break;
                case R.id.tv_63:
                    if (system != 1) {
                        system = 1;
                        setSelectViewStatus(binding.tv63, binding.tv54);
                        allVersionListGson = "";
                        getEditionByIp();
                    }
                    break;
                case R.id.tv_term1:
                    // Term changes also update the global Helper.termID before refetching; tapping
                    // the current term again does nothing.
                    if (term != 1) {
                        term = 1;
                        setSelectViewStatus(binding.tvTerm1, binding.tvTerm2, binding.tvTerm3);
                        Helper.termID = 1;
                        allVersionListGson = "";
                        getEditionByIp();
                    }
                    break;
                case R.id.tv_term2:
                    if (term != 2) {
                        term = 2;
                        setSelectViewStatus(binding.tvTerm2, binding.tvTerm1, binding.tvTerm3);
                        Helper.termID = 2;
                        allVersionListGson = "";
                        getEditionByIp();
                    }
                    break;
                case R.id.tv_term3:
                    // The third term button maps to term id 0.
                    if (term != 0) {
                        term = 0;
                        setSelectViewStatus(binding.tvTerm3, binding.tvTerm1, binding.tvTerm2);
                        Helper.termID = 0;
                        allVersionListGson = "";
                        getEditionByIp();
                    }
                    break;
                case R.id.tv_to_home:
                    // Submit checks run in order: nickname, grade, then an avatar path unless type
                    // is 1. Passing them normally leads to checkWords, which saves only after the
                    // nickname passes the sensitive-word check.
                    if (StringHelper.IsEmpty(binding.etNickName.getText().toString())) {
                        ShowLongToast(getResources().getString(R.string.please_input_nick_name));
                    } else if (StringHelper.IsEmpty(binding.tvGrade.getText().toString())) {
                        ShowLongToast(getResources().getString(R.string.please_select_user_grade));
                    } else {
                        if (textBookBeanList == null) {
                            ShowLongToast("暂无教材信息");
                        } else {
                            if (StringHelper.IsEmpty(currentAvatarPath) && (type != 1)) {
                                ShowLongToast(getResources().getString(R.string.please_select_img));
                            } else {
                                // On the final allowed edit a confirmation dialog is shown first.
                                if (isStudyRoom() && modifyCount - modifyCounted == 1) {
                                    showModifyDialog();
                                } else {
                                    //正常情况，直接确定修改了
                                    checkWords();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        // Default avatar paths live in the app's picture directory. currentAvatarPath starts at
        // user2.jpg, the image tied to radioItem1, which init checks by default when no avatar is
        // given.
        avatarPath = PathUtil.getPIC_Path(this) + File.separator + "avatar.jpg";
        currentAvatarPath = PathUtil.getPIC_Path(this) + File.separator + "user2.jpg";
        // Profile fields come from the launch data pdata, with defaults of grade -1, system 1,
        // term 1, type 0 and zero counts.
        nickName = pdata.getString("nickName");
        grade = pdata.getInt("grade", -1);
        system = pdata.getInt("academic", 1);
        term = pdata.getInt("term", 1);
        type = pdata.getInt("type", 0);
        dayCount = pdata.getInt("dayCount", 0);
        modifyCount = pdata.getInt("modifyCount", 0);
        modifyCounted = pdata.getInt("modifyCounted", 0);
        learnID = pdata.getString("learnID", "");
        avatar = pdata.getString("avatar", "");
        // Type 1 starts with no avatar path, and the submit check for one is skipped for this
        // type.
        if (type == 1) {
            currentAvatarPath = "";
        }
        // Prefetches the region tree without showing it, so the address picker can later open from
        // the cached list.
        getRegionsTree(false, true);

        FileUtil.creatFilePath(PathUtil.PHOTO_STORAGE_PATH);
        // Must be set before init, because the grade dialog and the row filtering in
        // updateAdapterData read it; an empty bean is used when nothing is stored.
        localStudentSubjectBean = XySpUtils.getStudentInfo() != null ? XySpUtils.getStudentInfo() : new LocalStudentSubjectBean();
        init();
    }

    /**
     * Gives the selected button the highlighted background and text color and resets each
     * unselected one to the plain style.
     */
    private void setSelectViewStatus(TextView select, TextView... unSelect) {
        select.setBackgroundResource(R.drawable.btn_bg1);
        select.setTextColor(getResources().getColor(R.color.color_007FE9));
        for (TextView item : unSelect) {
            item.setBackgroundResource(R.drawable.btn_bg);
            item.setTextColor(getResources().getColor(R.color.color_232323));
        }
    }

    /**
     * Shows the high-school version picker over subjectEditionVersionMap for one grid row.
     */
    private void showSelectVersionPopup(@Nullable NewTextBookBean.DataBean dataBean, final int position) {
        SelectVersionPopup selectVersionPopup = new SelectVersionPopup(this, subjectEditionVersionMap);
        selectVersionPopup.setPopupGravity(Gravity.CENTER);
        if (dataBean != null) {
            // Preselects the version currently chosen for the same subject in selectVersionList,
            // so the picker opens on the current book.
            for (NewTextBookBean.DataBean item : selectVersionList) {
                if (Objects.equals(item.getSubject(), dataBean.getSubject())) {
                    selectVersionPopup.setSelectedVersionBean(dataBean.getSubjectName(), item.getVersions().get(0));
                    break;
                }
            }
        }
        // Copies the picked version's book, edition, name and type into the row's first version,
        // redraws that row and closes the picker. The row object is shared with selectVersionList,
        // so the next save sends the new book.
        selectVersionPopup.setCallBack(versionBean -> {
            dataBean.getVersions().get(0).setBookId(versionBean.getBookId());
            dataBean.getVersions().get(0).setEditionName(versionBean.getEditionName());
            dataBean.getVersions().get(0).setEditionId(versionBean.getEditionId());
            dataBean.getVersions().get(0).setName(versionBean.getName());
            dataBean.getVersions().get(0).setTypeName(versionBean.getTypeName());
            // The subject is stored as SubjectBase's EName for the picked subject; an unknown
            // subject code falls back to math.
            dataBean.getVersions().get(0).setSubject(SubjectBase.GetSubject(versionBean.getSubject()) == null ? "math" : SubjectBase.GetSubject(versionBean.getSubject()).EName);
            adapt.notifyItemChanged(position);
            selectVersionPopup.dismiss();
        });
        selectVersionPopup.showPopupWindow();
        selectVersionPopup.setOutSideDismiss(true);
    }

    private void init() {
        // Grid of two columns, one cell per subject.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        adapt = new LoginItemAdapt(R.layout.item_login);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapt);
        adapt.setOnItemClickListener((adapter, view, position) -> {
            NewTextBookBean.DataBean item = adapt.getItem(position);
            // High-school grades pick from the grouped book list, loading it first when it is
            // missing; getBookList then opens the picker itself for this row.
            if (grade > 9){
                if (subjectEditionVersionMap == null) {
                    getBookList(item, position);
                } else {
                    //展示九科 本版弹框
                    showSelectVersionPopup(item, position);
                }
            }else{
                // Lower grades rebuild allVersionList from the saved JSON so the popup gets the
                // full list for the subject; matching is by subject name, and the row's current
                // first book id is passed as the selection.
                if (!StringHelper.IsEmpty(allVersionListGson)) {
                    allVersionList.clear();
                    NewTextBookBean selectVersionListBean = GsonUtils.fromJson(allVersionListGson, NewTextBookBean.class);
                    allVersionList.addAll(selectVersionListBean.getData());
                }
                List<NewTextBookBean.DataBean> dataList = allVersionList.stream().filter(dataBean -> dataBean.getSubjectName().equals(item.getSubjectName())).collect(Collectors.toList());
                // Nothing happens when no version list exists for the tapped subject.
                if (dataList.size() > 0) {
                    SelectSubjectPopup popup = new SelectSubjectPopup(LoginActivity.this, dataList.get(0), item.getVersions().get(0).getBookId(), system);
                    popup.setPopupGravity(Gravity.CENTER);
                    popup.setShowAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow());
                    popup.setDismissAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss());
                    popup.showPopupWindow();
                    popup.setCallBack(new SelectVersionCallBack() {
                        @Override
                        public void onSelectVersion(NewTextBookBean.DataBean.VersionsBean beanItem) {
                            // Same copy as the high-school picker, applied to the tapped row,
                            // whose object is also held in selectVersionList.
                            item.getVersions().get(0).setBookId(beanItem.getBookId());
                            item.getVersions().get(0).setEditionName(beanItem.getEditionName());
                            item.getVersions().get(0).setEditionId(beanItem.getEditionId());
                            item.getVersions().get(0).setName(beanItem.getName());
                            item.getVersions().get(0).setTypeName(beanItem.getTypeName());
                            item.getVersions().get(0).setSubject(SubjectBase.GetSubject(beanItem.getSubject()) == null ? "math" : SubjectBase.GetSubject(beanItem.getSubject()).EName);
                            adapt.notifyItemChanged(position);
                        }
                    });
                }
            }
        });

        binding.tv63.setOnClickListener(onClickListener);
        binding.tv54.setOnClickListener(onClickListener);
        // Highlights the saved system; values other than 1 or 2 leave both buttons plain.
        if (system == 1) {
            setSelectViewStatus(binding.tv63, binding.tv54);
        } else if (system == 2) {
            setSelectViewStatus(binding.tv54, binding.tv63);
        }
        binding.tvTerm1.setOnClickListener(onClickListener);
        binding.tvTerm2.setOnClickListener(onClickListener);
        binding.tvTerm3.setOnClickListener(onClickListener);
        binding.tvSetting.setOnClickListener(onClickListener);
        binding.ivBack.setOnClickListener(onClickListener);
        binding.tvAddress.setOnClickListener(onClickListener);
        // Highlights the saved term the same way: 1, 2 or 0.
        if (this.term == 1) {
            setSelectViewStatus(binding.tvTerm1, binding.tvTerm2, binding.tvTerm3);
        } else if (this.term == 2) {
            setSelectViewStatus(binding.tvTerm2, binding.tvTerm1, binding.tvTerm3);
        } else if (this.term == 0) {
            setSelectViewStatus(binding.tvTerm3, binding.tvTerm1, binding.tvTerm2);
        }
        binding.tvToHome.setOnClickListener(onClickListener);
        binding.ivSelectGrade.setOnClickListener(onClickListener);
        binding.rlSelectGrade.setOnClickListener(onClickListener);
        if (!StringHelper.IsEmpty(this.nickName)) {
            binding.etNickName.setText(nickName);
        }
        binding.rlTakePhoto.setOnClickListener(onClickListener);
        //默认选中
        if (!StringHelper.IsEmpty(avatar) && !avatar.equals("null")) {
            Glide.with(this)
                    .load(avatar)
                    .error(R.drawable.icon_user_female)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.imgHeadSelect);
            binding.rlTakePhoto.setVisibility(View.VISIBLE);
            binding.radioItem1.setChecked(false);
            binding.radioItem2.setChecked(false);
            binding.radioItem1.setVisibility(View.GONE);
            binding.radioItem2.setVisibility(View.GONE);
            binding.cvItem1.setVisibility(View.GONE);
            binding.cvItem2.setVisibility(View.GONE);
        } else {
            // With no saved avatar, the first preset is checked and both presets are shown.
            binding.radioItem1.setChecked(true);
            binding.radioItem1.setVisibility(View.VISIBLE);
            binding.radioItem2.setVisibility(View.VISIBLE);
            binding.cvItem1.setVisibility(View.VISIBLE);
            binding.cvItem2.setVisibility(View.VISIBLE);
        }
        // Each preset sets currentAvatarPath only when it becomes checked: radioItem1 to
        // user2.jpg, radioItem2 to user1.jpg.
        binding.radioItem1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                currentAvatarPath = PathUtil.getPIC_Path(LoginActivity.this) + File.separator + "user2.jpg";
            }
        });
        binding.radioItem2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                currentAvatarPath = PathUtil.getPIC_Path(LoginActivity.this) + File.separator + "user1.jpg";
            }
        });
        // Checking any preset hides the custom-photo marker.
        binding.radioHeadGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton currentRadioButton = binding.radioHeadGroup.findViewById(checkedId);
            if (currentRadioButton.isChecked()) {
                binding.photoSelected.setVisibility(View.GONE);
            }
        });


        //初始化已保存的年级
        if (grade != -1) {
            // A saved grade restores its label and calls setSelectGrade without switching, so an
            // existing learner's books load through getAllUser.
            binding.tvGrade.setText(SubjectBase.GetGrade(grade).Name);
            setSelectGrade(grade, false);
        }

        //省份信息
        if (StringHelper.IsNullString(XySpUtils.getProvince())) {
            getCity();
        } else {
            city = XySpUtils.getCity();
            province = XySpUtils.getProvince();
            binding.tvAddress.setText(XySpUtils.getProvince() + XySpUtils.getCity());
            if (!StringHelper.IsNullString(Helper.token)) {
                getEditionByIp();
            }
        }

        // The grouped high-school versions come from prefs when stored; otherwise getBookList
        // preloads them without opening a picker.
        Map<String, Map<String, List<NewTextBookBean.DataBean.VersionsBean>>> cachedEditionVersionMap = XySpUtils.getHeightSchoolEditionVersionMap();
        if (cachedEditionVersionMap != null) {
            subjectEditionVersionMap = cachedEditionVersionMap;
        } else {
            getBookList(null, 0);
        }


        List<GetRegionDataBean> cachedRegionList = XySpUtils.getRegionList();
        // Cached regions fill the picker list at once; the fetch started in onCreate replaces them
        // if it succeeds.
        if (cachedRegionList != null){
            regionList.clear();
            regionList.addAll(cachedRegionList);
        }
        //学习空间，显示修改次数
        if (isStudyRoom() && modifyCount > 0) {
            binding.tvModifyCount.setVisibility(View.VISIBLE);
            binding.tvModifyCount.setText(getString(R.string.update_textbook_limit,dayCount,modifyCount));
        }

        // Handles the password login started by setUserInfoUtil: "success" continues to
        // addUserNext, and any other value is shown as the error message.
        mViewModel.getLoginStatus().observe(this, s -> {
            if ("success".equals(s)){
                addUserNext();
            } else {
                LoadingDismiss();
                ShowToast(s);
            }
        });
    }

    private void getCity() {
        // Shows a loading dialog; getEditionByIp shows its own and dismisses it when its reply is
        // handled.
        Loading("正在获取定位...", R.drawable.icon_loading_load, true, false);
        // Asks an IP geolocation service for the device's region and city names.
        OkGoUtils.getCity("http://ip-api.com/json?lang=zh-CN", null, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String obj = response.body();
                try {
                    JSONObject content = new JSONObject(obj);
                    // optString returns an empty string for a missing key, so a reply without
                    // these keys clears province and city.
                    province = content.optString("regionName");
                    city = content.optString("city");
                    binding.tvAddress.setText(province + city);
                    getEditionByIp();
                } catch (JSONException e) {
                    ShowToast("定位失败");
                    getEditionByIp();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ShowToast("定位失败");
                getEditionByIp();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void showModifyDialog() {
        // Confirmation for the last allowed edit. Confirming saves through setUserInfoUtil and
        // closes the dialog; cancelling only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ErrorDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_alert_new, null);
        builder.setView(view);
        TextView tvContent = view.findViewById(R.id.tvContent);
        tvContent.setText("本次修改为本周期最后一次修改，确认要修改吗？");
        // 设置对话框可以被取消
        builder.setCancelable(true);
        // 创建并显示对话框
        AlertDialog dialog = builder.create();
        view.findViewById(R.id.tvConfirm).setOnClickListener(view1 -> {
            setUserInfoUtil();
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(view1 -> {
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window is sized after show, to 360 by 200 dp converted to pixels.
        Window window = dialog.getWindow();
        if (window != null) {
            // 设置对话框的宽度和高度
            window.setLayout(DeviceHelper.Dip2Px(this,360f), DeviceHelper.Dip2Px(this, 200f));
        }
    }

    private void selectAddress(boolean enableOutSideDismiss) {
        // The popup is built once; later calls only refresh the outside-dismiss flag and the
        // preselected place.
        if (selectAddressPopup == null) {
            selectAddressPopup = new SelectAddressPopup(LoginActivity.this, regionList, false, new SelectAddressPopup.AddressSelectedCallback() {
                @Override
                public void onSelected(String cityProvince, String cityName, int cityId) {
                    // Only a different province or city clears the version cache and refetches
                    // editions; picking the same place changes nothing.
                    if (!TextUtils.equals(LoginActivity.this.province, cityProvince) || !TextUtils.equals(LoginActivity.this.city, cityName)) {
                        LoginActivity.this.province = cityProvince;
                        LoginActivity.this.city = cityName;
                        binding.tvAddress.setText(cityProvince + cityName);
                        allVersionListGson = "";
                        getEditionByIp();
                    }
                }
            });
            selectAddressPopup.setPopupGravity(Gravity.CENTER);
        }
        selectAddressPopup.setOutsideDismissEnable(enableOutSideDismiss);
        selectAddressPopup.setSelect(province, city);
        selectAddressPopup.showPopupWindow();
    }

    /**
     * 修改头像
     */
    private void setUserAvatar() {
        // Uploads the file at currentAvatarPath. A 200 reply carries url and key: the key becomes
        // avatar and url + key goes to checkImgUrl, so url "/a/" and key "b.jpg" are checked as
        // "/a/b.jpg".
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        Log.e("zjq_user", currentAvatarPath);
        File file = new File(currentAvatarPath);
        OkGoUtils.uploadImage(UrlUtil.UPLOAD_FILE, file, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String object = response.body();
                // When loginOut returns true the reply is not processed further.
                if (loginOut(object)) return;
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String url = data.optString("url");
                        String key = data.optString("key");
                        avatar = key;
                        checkImgUrl(url + key);
                    } else {
                        runOnUiThread(() -> {
                            LoadingDismiss();
                            ShowToast(jsonObject.optString("msg"));
                        });
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is shown to the user as it is.
                    runOnUiThread(() -> {
                        LoadingDismiss();
                        ShowToast(object);
                    });
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                runOnUiThread(() -> {
                    LoadingDismiss();
                    ShowToast("网络异常");
                });
            }

            @Override
            public void onFinish() {
                // The loading dialog is dismissed once the upload call ends, so the image check
                // that follows runs without one.
                super.onFinish();
                LoadingDismiss();
            }
        });
    }


    /**
     * 校验图片合法性
     */
    private void checkImgUrl(String imgUrl) {
        // Sends the uploaded image URL to the server for validation.
        JsonObject object = new JsonObject();
        object.addProperty("imgUrl", imgUrl);
        OkGoUtils.postJson(UrlUtil.CHECK_IMGURL, GsonUtils.toJson(object), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String object = response.body();
                try {
                    BaseResponseBean beenData = GsonUtils.fromJson(object, BaseResponseBean.class);
                    // Accepted: the photo is shown from the URL, marked selected, and both presets
                    // are unchecked. Rejected: avatar is cleared so the rejected key is not saved
                    // with the profile.
                    if (beenData.getCode() == 200) {
                        binding.imgHeadSelect.setImageResource(0);
                        Glide.with(LoginActivity.this).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.imgHeadSelect);
                        binding.photoSelected.setVisibility(View.VISIBLE);
                        binding.radioItem1.setChecked(false);
                        binding.radioItem2.setChecked(false);
                    } else {
                        avatar = "";
                        ToastUtils.showShort(beenData.getMsg());
                        LoadingDismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getString(R.string.server_side_exception));
                    LoadingDismiss();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //校验敏感词
    private void checkWords(){
        // Sends the nickname as a one-element list for the sensitive-word check; only a 200 reply
        // continues to setUserInfoUtil, and any other reply shows its message.
        List<CheckWordsRequest> requestList = new ArrayList<>();

        CheckWordsRequest request = new CheckWordsRequest();
        request.setSensitiveWord(binding.etNickName.getText().toString());
        requestList.add(request);
        OkGoUtils.postJson(UrlUtil.CHECK_WORDS, GsonUtils.toJson(requestList), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                try{
                    BaseResponseBean bean = GsonUtils.fromJson(responseBody,BaseResponseBean.class);
                    if (bean.getCode() == 200){
                        //敏感词检测成功 校验通过
                        setUserInfoUtil();
                    } else{
                        ToastUtils.showShort(bean.getMsg());
                        LoadingDismiss();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showShort(getString(R.string.server_side_exception));
                    LoadingDismiss();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void setUserInfoUtil() {
        // Writes the chosen grade to the global Helper.grade before saving.
        Helper.grade = grade;
        nickName = binding.etNickName.getText().toString();
        String url;
        // Endpoint choice: with no token the tokenless add is used, and it also sends the phone.
        // With a token, an empty learnID adds a learner and a set one updates the existing
        // learner.
        if (StringHelper.IsNullString(Helper.token)) {
            url = UrlUtil.LEARN_USER_ADD_NOTOKEN;
        } else {
            if (StringHelper.IsEmpty(learnID)) {
                url = UrlUtil.LEARN_USER_ADD;
            } else {
                url = UrlUtil.LEARN_USER_UPDATE;
            }
        }
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);

        List<LearnUserUpdateRequest.VersionsBean> versionsBeans = new ArrayList<>();
        LearnUserUpdateRequest userUpdateRequest = new LearnUserUpdateRequest();
        // Grade is sent as a string, the system as academic and the term as termId.
        userUpdateRequest.setGradeId(String.valueOf(grade));
        userUpdateRequest.setAcademic(system);
        userUpdateRequest.setTermId(term);
        // When avatar contains the fixed storage URL prefix, only the part after its last
        // occurrence is sent; if the split gives fewer than two pieces, avatar is sent unchanged.
        String[] avatarSplit = avatar.split("https://storage.example/");
        userUpdateRequest.setAvatar(avatarSplit.length >= 2 ? avatarSplit[avatarSplit.length - 1] : avatar);
        userUpdateRequest.setNickName(nickName);
        userUpdateRequest.setLearnId(learnID);
        userUpdateRequest.setProvince(province);
        userUpdateRequest.setRegion(city);
        if (StringHelper.IsNullString(Helper.token)) {
            userUpdateRequest.setPhone(pdata.getString("phone"));
        }

        // Every entry of selectVersionList is sent as its first version's subject and book id,
        // including subjects that updateAdapterData leaves out of the grid.
        for (int i = 0; i < selectVersionList.size(); i++) {
            LearnUserUpdateRequest.VersionsBean versionsBean = new LearnUserUpdateRequest.VersionsBean();
            versionsBean.setSubject(selectVersionList.get(i).getVersions().get(0).getSubject());
            versionsBean.setBookId(selectVersionList.get(i).getVersions().get(0).getBookId());
            versionsBeans.add(versionsBean);
        }
        userUpdateRequest.setVersions(versionsBeans);
        userUpdateRequest.setDeviceType(801);

        OkGoUtils.postJson(url, GsonUtils.toJson(userUpdateRequest), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                // When loginOut returns true, only the loading dialog is closed and the reply is
                // not processed further.
                if (loginOut(s)) {
                    LoadingDismiss();
                    return;
                }
                BaseResponseBean beenData = GsonUtils.fromJson(response.body(), BaseResponseBean.class);
                if (beenData.getCode() == 200) {
                    // An empty learnID means this save created the learner: the id is taken from
                    // the reply's data and isNewLearner is set.
                    if (StringHelper.IsNullString(learnID)) {
                        learnID = beenData.getData().toString();
                        isNewLearner = true;
                    }
                    if (StringHelper.IsNullString(Helper.token)) {
                        // Without a token the stored credentials log in again. The phone comes
                        // from the launch data or prefs; a missing password ends the flow with a
                        // request to log in again and closes the screen.
                        String phone = pdata.getString("phone");
                        if (TextUtils.isEmpty(phone)){
                            phone = XySpUtils.getPhone();
                        }
                        String password = XySpUtils.getPassword();
                        if (TextUtils.isEmpty(password)){
                            LoadingDismiss();
                            ShowToast("请重新登录");
                            finish();
                            return;
                        }
                        //请求登录操作
                        mViewModel.loginByPw(phone,password);
                    } else {
                        // With a token the flow goes straight on to loading the user.
                        addUserNext();
                    }
                } else {
                    LoadingDismiss();
                    ShowToast(beenData.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure shows the error text from AppUtils and closes the loading
                // dialog.
                ShowToast(AppUtils.getErrorMsg(response));
                LoadingDismiss();
            }
        });
    }

    private void addUserNext() {
        // A newly created learner first runs InitSourceService, whose callback continues to
        // getLearnId whatever its flag; others go there directly. The refresh-user event is posted
        // at once, without waiting for either.
        if (isNewLearner){
            new InitSourceService(LoginActivity.this, learnID, Helper.ts_user_id, (flag, nameOrError, pcUserId) -> getLearnId());
        } else {
            getLearnId();
        }
        //发送消息，刷新用户信息
        EventBusUtils.getInstance().postRefreshUserInfo();
    }

    /**
     * 保存本地并跳转
     */
    private void saveUser() {
        // Clears the stored book-version and training data, opens HomeActivity, closes the step
        // activities and finishes; finish opens registration only if learnID is still empty.
        XySpUtils.setYxpBookVersion(null);
        XySpUtils.localTrainDataClear();
        SwitchView(HomeActivity.class);
        LauncherApplication.getInstance().CloseStepActivity();
        LoadingDismiss();
        finish();
    }



    /*启动相机*/
    private void openCamera() {
        // 跳转到拍照获取图片的Activity
        PictureSelector.create(LoginActivity.this)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first photo is used. Its path is resolved and handed to the
                        // crop activity with a timestamped target in photo storage, and the crop
                        // result arrives in onActivityResult.
                        if (result != null && !result.isEmpty()) {
                            LocalMedia localMedia = result.get(0);
                            String path = PathUtil.getPhotoStoragePath(LoginActivity.this) + File.separator + "user_take_" + System.currentTimeMillis() + ".jpg";
                            String currentPath = CommonCropImageActivity.resolveMediaPath(localMedia);
                            CommonCropImageActivity.startForResult(LoginActivity.this, currentPath, path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /*从相册选择图片*/
    private void getPicFromAlbm() {

        // Handles the album result the same way as the camera: first item, timestamped crop
        // target, then the crop activity.
        OnResultCallbackListener<LocalMedia> onResultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    LocalMedia localMedia = result.get(0);
                    LogUtil.e("wzy--path:" + localMedia.getOriginalPath() + "   " + localMedia.getCutPath() + "   " + localMedia.getPath() + "  " + localMedia.getSandboxPath() + "   " + localMedia.getRealPath());

                    String path = PathUtil.getPhotoStoragePath(LoginActivity.this) + File.separator + "user_take_" + System.currentTimeMillis() + ".jpg";
                    String currentPath = CommonCropImageActivity.resolveMediaPath(localMedia);
                    CommonCropImageActivity.startForResult(LoginActivity.this, currentPath, path);
                }
            }

            @Override
            public void onCancel() {

            }
        };

        // The system gallery is tried first, in single-selection mode.
        try {
            // 系统相册
            PictureSelector.create(this)
                    .openSystemGallery(SelectMimeType.ofImage())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .forSystemResult(onResultCallbackListener);
        } catch (ActivityNotFoundException e) {
            // With no system gallery activity the built-in gallery opens with the same result
            // handler; any other error only shows a retry message.
            ShowToast("设备不支持系统相册，已切换内置相册");
            // 内部相册
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .forResult(onResultCallbackListener);
        } catch (Exception e) {
            ShowToast("打开相册失败，请重试");
        }

    }

    /**
     * 剪切完成后，结果回调
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop that returned data is handled, and an empty result path is
        // ignored.
        if (requestCode == CommonCropImageActivity.REQUEST_CODE && data != null && resultCode == RESULT_OK) {
            String picPath = data.getStringExtra("result_path");
            if (!StringHelper.IsNullString(picPath)) {
                try {
                    LogUtil.e("wzy---pic::" + picPath);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            File pic = new File(picPath);
                            // A result file that does not exist is ignored.
                            if (pic.exists()) {
                                Log.e("wzy", "onActivityResult: 222222222" + picPath);
                                // The previous avatar file is deleted first, then both paths point
                                // at the new crop.
                                if (FileUtil.fileIsExists(avatarPath)) {
                                    FileUtil.delFile(avatarPath);
                                }
                                //修改头像
                                currentAvatarPath = picPath;
                                avatarPath = picPath;
                                // The crop is decoded into currentBitmap, compressed back to the
                                // same path by PhotoUtil with the value 20, and then uploaded.
                                currentBitmap = BitmapFactory.decodeFile(picPath);
                                PhotoUtil.compressAndSaveBitmap(picPath, currentBitmap, 20);
                                //上传头像
                                setUserAvatar();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bitmap reference and closes any loading dialog still shown.
        currentBitmap = null;
        LoadingDismiss();
    }

    /*获取版本bookID-NO*/
    private void getEditionByIp() {
        // Fetches the default editions for the current grade, system, term and place; the
        // tokenless endpoint is used when no token is held.
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        String url = StringHelper.IsNullString(Helper.token) ? UrlUtil.GET_EDITIONBY_IP_NO_TOKEN : UrlUtil.GET_EDITIONBY_IP;
        OkGoUtils.get(url + "?grade=" + grade + "&academic=" + system + "&term=" + term + "&province=" + province + "&city=" + city + "&appVersion=" + AppUtils.getVersionName(LauncherApplication.getInstance()), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String obj = response.body();
                    if (loginOut(obj)) return;
                    NewTextBookBean beenData = GsonUtils.fromJson(obj, NewTextBookBean.class);
                    // With an empty allVersionListGson, an empty data list counts as failure and a
                    // non-empty one goes on to getVersion.
                    if (beenData.getCode() == 200) {
                        //获取成功
                        if (allVersionListGson.equals("")) {
                            List<NewTextBookBean.DataBean> list = beenData.getData();
                            if (list.isEmpty()){
                                onGetVersionFailed();
                            } else {
                                getVersion(list);
                            }
                        } else {
                            //已有版本数据时不重新请求版本接口，只用新数据更新已选科目的教材版本
                            for (NewTextBookBean.DataBean item : selectVersionList) {
                                item.setSubject(item.getSubject());
                                for (NewTextBookBean.DataBean item2 : beenData.getData()) {
                                    if (item.getSubjectName().equals(item2.getSubjectName())) {
                                        item.setVersions(item2.getVersions());
                                    }
                                }
                            }
                            // Otherwise the new editions replace the versions of subjects already
                            // selected, matched by subject name, and the grid is reloaded with
                            // only the student's subjects.
                            List<NewTextBookBean.DataBean> dataList = new ArrayList<>(selectVersionList);
                            dataList.removeIf(dataBean1 -> !SubjectBase.containsSubject(localStudentSubjectBean.getSubjects(), SubjectBase.GetSubject(dataBean1.getSubject()).EName));

                            adapt.getData().clear();
                            adapt.addData(dataList);
                            adapt.notifyDataSetChanged();
                            LoadingDismiss();
                        }
                    } else {
                        ToastUtils.showShort(beenData.getMsg());
                        onGetVersionFailed();
                    }
                } catch (Exception e) {
                    // Any parse error clears the list and disables submit.
                    onGetVersionFailed();
                    ShowToast(getString(R.string.server_side_exception));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(getString(R.string.network_exception));
                onGetVersionFailed();
            }
        });
    }

    //获取选中版本接口
    private void getVersion(List<NewTextBookBean.DataBean> sourceList) {
        // Builds selectVersionList and passes sourceList to updateAdapterData to override its
        // versions. Above grade 9 the list comes from the cached high-school list, or getBookList
        // loads it when absent; isFirstInit is cleared either way.
        if (grade > 9){
            //从这里获取数据源
            if (XySpUtils.getHeightSchoolEditionVersionList() == null){
                getBookList(null, 0);
            } else {
                selectVersionList.clear();
                selectVersionList.addAll(XySpUtils.getHeightSchoolEditionVersionList());
                //刷新列表（选择成功/获取成功）
                updateAdapterData(sourceList);
            }
            isFirstInit = false;
            return;
        }
        // Grades up to 9 fetch the full version list for grade, term and system.
        OkGoUtils.get((StringHelper.IsNullString(Helper.token) ? UrlUtil.VERSIONNOTOKEN : UrlUtil.BOOKVERSION) + "?gradeId=" + grade + "&termId=" + term + "&academic=" + system + "&appVersion=" + AppUtils.getVersionName(LauncherApplication.getInstance()), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                if (loginOut(s)) return;
                try {
                    NewTextBookBean beanData = GsonUtils.fromJson(s, NewTextBookBean.class);
                    if (beanData.getCode() == 200) {
                        // The whole reply is kept as JSON for the grid popup, and its data becomes
                        // selectVersionList.
                        allVersionListGson = GsonUtils.toJson(beanData);
                        selectVersionList.clear();
                        selectVersionList.addAll(beanData.getData());
                        updateAdapterData(sourceList);
                    } else {
                        ToastUtils.showShort(beanData.getMsg());
                        onGetVersionFailed();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onGetVersionFailed();
                    LoadingDismiss();
                    ShowToast(getString(R.string.server_side_exception));
                } finally {
                    // isFirstInit is cleared after the first reply, whether or not it succeeded.
                    isFirstInit = false;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(getString(R.string.network_exception));
                onGetVersionFailed();
                isFirstInit = false;
            }
        });

    }

    private void updateAdapterData(List<NewTextBookBean.DataBean> sourceList) {
        for (NewTextBookBean.DataBean dataBeanItem : selectVersionList) {
            dataBeanItem.setSubject(dataBeanItem.getSubject());
            // Each subject keeps only its first version, the server's default, before any
            // override. For example versions [A, B] become [A]; if the override list has the same
            // subject with [X], the subject ends up with [X].
            dataBeanItem.setVersions(dataBeanItem.getVersions().subList(0, 1));
            LocalStudentSubjectBean subjectBean;
            List<NewTextBookBean.DataBean> data = sourceList;
            // On the first load for an existing learner, the subject list stored locally is the
            // override source; otherwise sourceList is.
            if (isFirstInit && !TextUtils.isEmpty(learnID) && (subjectBean = XySpUtils.getStudentInfo()) != null && subjectBean.getSubjectList() != null){
                data = subjectBean.getSubjectList();
            }
            for (NewTextBookBean.DataBean item2 : data) {
                if (dataBeanItem.getSubjectName().equals(item2.getSubjectName())) {
                    dataBeanItem.setVersions(item2.getVersions());
                    break;
                }
            }
        }
        List<NewTextBookBean.DataBean> dataList = new ArrayList<>(selectVersionList);
        // Rows whose subject is not among the student's subjects are dropped from the grid but
        // stay in selectVersionList.
        dataList.removeIf(dataBean1 -> !SubjectBase.containsSubject(localStudentSubjectBean.getSubjects(), SubjectBase.GetSubject(dataBean1.getSubject()).EName));
        adapt.getData().clear();
        adapt.addData(dataList);
        adapt.notifyDataSetChanged();
        // A filled list enables submit; onGetVersionFailed disables it again.
        binding.tvToHome.setEnabled(true);
        LoadingDismiss();
    }

    private void onGetVersionFailed() {
        // Clears the grid and selectVersionList and disables submit, so nothing can be saved
        // without versions.
        LogUtil.e("清空教材列表");
        adapt.getData().clear();
        selectVersionList.clear();
        adapt.notifyDataSetChanged();
        binding.tvToHome.setEnabled(false);
        LoadingDismiss();
    }

    /*获取用户信息*/
    private List<NewTextBookBean.DataBean.VersionsBean> yxpVersions = new ArrayList<>();

    /**
     * Loads the existing learner's profile so that their saved books override the defaults.
     */
    private void getAllUser() {
        LoginUtil.getAllUser(new IListener() {
            @Override
            public void onReceiveResult(MessageInfo messageInfo) {
                try {
                    // Code 3 means the user could not be loaded, and the screen is replaced by
                    // registration.
                    if (messageInfo.getCode() == 3) {
                        runOnUiThread(() -> {
                            //用户信息获取失败，跳入注册界面。
                            SwitchView(RegisterActivity.class);
                            finish();
                        });
                    } else {
                        Type messageType = new TypeToken<MessageBean<List<UserBean>>>() {
                        }.getType();
                        MessageBean<List<UserBean>> messageObject = GsonUtils.fromJson(messageInfo.getResult(), messageType);
                        if (messageObject.getCode() == 200) {
                            // A 200 reply writes the single user locally and records learnID
                            // before the UI work runs.
                            UserBean userBean = LoginUtil.requireSingleUser(messageObject);
                            LoginUtil.applyUserBeanToLocal(userBean);
                            learnID = userBean.getLearnId();
                            runOnUiThread(() -> {
                                // Each saved version is marked selected, the yxp versions are
                                // kept, and getVersion receives the saved subjects as its override
                                // source.
                                List<NewTextBookBean.DataBean> subjectList = LoginUtil.buildSubjectListFromUserBean(userBean);
                                for (NewTextBookBean.DataBean item : subjectList) {
                                    if (item.getVersions() != null) {
                                        for (NewTextBookBean.DataBean.VersionsBean i : item.getVersions()) {
                                            i.setSelect(true);
                                        }
                                    }
                                }
                                if (userBean.getYxpVersions() != null) {
                                    yxpVersions.clear();
                                    yxpVersions.addAll(userBean.getYxpVersions());
                                }
                                //选择教材
                                getVersion(subjectList);
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        ShowToast("获取用户失败");
                    });
                }
            }

            @Override
            public void disConnect() {

            }

            @Override
            public void onUnKnow() {

            }
        });
    }

    /*获取用户信息并进入首页*/
    private void getLearnId() {
        // Reloads the user after saving, writes it locally, refreshes yxpVersions and calls
        // saveUser.
        LoginUtil.getAllUser(new IListener() {
            @Override
            public void onReceiveResult(MessageInfo messageInfo) {
                try {
                    Type messageType = new TypeToken<MessageBean<List<UserBean>>>() {
                    }.getType();
                    MessageBean<List<UserBean>> messageObject = GsonUtils.fromJson(messageInfo.getResult(), messageType);
                    UserBean userBean = LoginUtil.requireSingleUser(messageObject);
                    LoginUtil.applyUserBeanToLocal(userBean);
                    if (yxpVersions != null){
                        yxpVersions.clear();
                        if (userBean.getYxpVersions() != null){
                            yxpVersions.addAll(userBean.getYxpVersions());
                        }
                    }
                    saveUser();
                } catch (Exception e) {
                    // Any failure only closes the loading dialog, so the user stays on this
                    // screen.
                    e.printStackTrace();
                    LoadingDismiss();
                }
            }

            @Override
            public void disConnect() {

            }

            @Override
            public void onUnKnow() {

            }
        });
    }

    /**
     * 显示可选年级
     */
    protected Dialog showSelectChapter(boolean spreadout, boolean isCancel) {
        // Builds the grade dialog. With spreadout it is shown and the activity window is dimmed to
        // alpha 0.6 until dismissal restores 1.
        Dialog dialog = new Dialog(LoginActivity.this, R.style.LoadingDialog);
        dialog.setCancelable(isCancel);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.popupwindow_login_select_chapter, null);
        // When getLearnVipType() returns 2, the primary and middle sections are hidden and only
        // high school is offered.
        if (localStudentSubjectBean != null && localStudentSubjectBean.getLearnVipType() == 2) {
            layout.findViewById(R.id.primarySchoolLayout).setVisibility(View.GONE);
            layout.findViewById(R.id.middleSchoolLayout).setVisibility(View.GONE);
        }
        dialog.setContentView(layout);
        WordWrapView ll_primary = layout.findViewById(R.id.ll_primary);
        WordWrapView ll_middle = layout.findViewById(R.id.ll_middle);
        WordWrapView ll_high = layout.findViewById(R.id.ll_high);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DeviceHelper.Dip2Px(LoginActivity.this, 400);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        setWorwrapViewHorVer(ll_primary);
        setWorwrapViewHorVer(ll_middle);
        setWorwrapViewHorVer(ll_high);
        // The code checks stages 1, 2 and 3 for the primary, middle and high sections; grades of
        // an unregistered stage are disabled and that section's not-registered label is shown.
        HashSet<Integer> academics = SubjectBase.getRegisteredAcademic(localStudentSubjectBean.getSubjects());
        // finalcount is one past the last primary grade: 7 gives primary grades 1 to 6, and system
        // 2 sets it to 6, giving 1 to 5.
        int finalcount = 7;
        if (system == 2) {//是否是五四
            finalcount = 6;
        }
        if (!academics.contains(1)) {////小学
            layout.findViewById(R.id.tvPrimaryNotRegistered).setVisibility(View.VISIBLE);
        }
        for (int i = 1; i < finalcount; i++) {
            ll_primary.addView(createGradeTextView(i, academics.contains(1), grade == i, dialog));
        }
        if (!academics.contains(2)) {//初中
            layout.findViewById(R.id.tvMiddleNotRegistered).setVisibility(View.VISIBLE);
        }
        // Middle school runs from finalcount to middleSchoolEnd - 1: system 1 gives 7 to 9 and
        // system 2 gives 6 to 9, so both end at 9.
        int middleSchoolEnd = 3 + finalcount;
        if (system == 2) {//是否是五四
            middleSchoolEnd = 4 + finalcount;
        }
        for (int i = finalcount; i < middleSchoolEnd; i++) {
            ll_middle.addView(createGradeTextView(i, academics.contains(2), grade == i, dialog));
        }
        if (!academics.contains(3)) {//高中
            layout.findViewById(R.id.tvHighNotRegistered).setVisibility(View.VISIBLE);
        }
        // High school is always grades 10 to 12.
        for (int i = 10; i < 13; i++) {
            ll_high.addView(createGradeTextView(i, academics.contains(3), grade == i, dialog));
        }

        if (spreadout) {
            dialog.show();
            //背景暗化
            params = getWindow().getAttributes();
            params.alpha = 0.6f;
            getWindow().setAttributes(params);//dialog
        }
        // Dismissal by any route restores full window opacity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        return dialog;
    }

    /**
     * Creates one grade button. The current grade stays enabled and highlighted; the others are
     * enabled and styled by whether their stage is registered.
     */
    private TextView createGradeTextView(int gradeId, boolean status, boolean isCurrent, Dialog dialog) {
        View v1 = this.getLayoutInflater().inflate(R.layout.item_grade, null);
        TextView tv_item_grade = v1.findViewById(R.id.tv_item_grade);
        tv_item_grade.setText(SubjectBase.GetGrade(gradeId).Name);
        if (isCurrent) {//当前学段
            tv_item_grade.setBackgroundResource(R.drawable.btn_bg1);
        } else {
            tv_item_grade.setEnabled(status);
            tv_item_grade.setBackgroundResource(status ? R.drawable.btn_bg : R.drawable.btn_dddddd);
            tv_item_grade.setTextColor(getColor(status ? R.color.color_999999 : R.color.white));
        }
        // Clicking selects the grade as a switch, so editions are fetched fresh, and then closes
        // the dialog.
        tv_item_grade.setOnClickListener(v -> {
            setSelectGrade(gradeId, true);
            dialog.dismiss();
            tv_item_grade.setBackgroundResource(R.drawable.btn_bg1);
        });
        return tv_item_grade;
    }

    private void setSelectGrade(int grade, boolean isSwitch) {
        // Clears the version cache so the next edition result rebuilds the list for the new grade.
        allVersionListGson = "";
        this.grade = grade;
        binding.tvGrade.setText(SubjectBase.GetGrade(grade).Name);

        // Grades 10 and up hide the system and term row; lower grades show it and turn term 0 into
        // term 1.
        if (this.grade >= 10) {
            binding.llEducationalSystem.setVisibility(View.GONE);
        } else {
            binding.llEducationalSystem.setVisibility(View.VISIBLE);
            if (term == 0) {
                term = 1;
                setSelectViewStatus(binding.tvTerm1, binding.tvTerm2, binding.tvTerm3);
            }

        }
        // A new learner or an explicit switch fetches editions by place; restoring a saved grade
        // for an existing learner loads their saved books through getAllUser instead.
        if (StringHelper.IsEmpty(learnID) || isSwitch){
            getEditionByIp();
        } else {
            //根据学习ID获取用户信息
            getAllUser();
        }
    }

    private void setWorwrapViewHorVer(WordWrapView worwrapView) {
        // Spacing for a grade row: no horizontal padding, 10 vertical padding and margins of 10 in
        // both directions.
        int paddingPixel = 0;
        int paddingVerticalPixel = 10;
        int marginHorizontalPixel = 10;
        int marginVerticalPixel = 10;
        worwrapView.setPaddingHor(paddingPixel);
        worwrapView.setPaddingVertical(paddingVerticalPixel);
        worwrapView.setTextMarginHor(marginHorizontalPixel);
        worwrapView.setTextMarginVertical(marginVerticalPixel);
    }

    /**
     * 获取地区树
     */
    private void getRegionsTree(boolean needShowTree, boolean enableOutSideDismiss) {
        // Fetches the region tree. A 200 reply with data replaces regionList, stores it in prefs
        // and opens the picker when asked; other replies leave the list unchanged.
        OkGoUtils.get(UrlUtil.GETREGIONSTREE, null, HeadUtils.ProductionHeader(), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                try {
                    if (loginOut(s)) return;
                    GetRegionsTreeBean borrowBeanList = GsonUtils.fromJson(s, GetRegionsTreeBean.class);
                    if (borrowBeanList != null && borrowBeanList.getCode() == 200 && borrowBeanList.getData() != null) {
                        regionList.clear();
                        regionList.addAll(borrowBeanList.getData());
                        XySpUtils.putRegionList(regionList);
                        if (needShowTree){
                            selectAddress(enableOutSideDismiss);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure only shows the error text and does not open the picker.
                ShowToast(AppUtils.getErrorMsg(response));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes any loading dialog when the call ends, whether it succeeded or failed.
                LoadingDismiss();
            }
        });
    }

    /*高中教材版本列表*/
    private void getBookList(NewTextBookBean.DataBean item, int position) {
        // Loads the high-school book list and stores it in prefs.
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        OkGoUtils.get((StringHelper.IsNullString(Helper.token) ? UrlUtil.getBookList_NoToken : UrlUtil.getBookList) + "?section=30", null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String json = response.body();
                    NewTextBookBean beenData = GsonUtils.fromJson(json, NewTextBookBean.class);
                    if (beenData != null && beenData.getCode() == 200 && beenData.getData() != null) {
                        XySpUtils.putHeightSchoolEditionVersionList(beenData.getData());
                        //处理教材
                        if (subjectEditionVersionMap == null) {
                            // The grouped map is built and cached only once; a map that already
                            // exists is kept.
                            subjectEditionVersionMap = TextBookFilter.restructuredData(beenData.getData());
                            XySpUtils.putHeightSchoolEditionVersionMap(subjectEditionVersionMap);
                        }
                        // An empty selectVersionList is filled from the stored list.
                        if (selectVersionList.isEmpty() && XySpUtils.getHeightSchoolEditionVersionList() != null){
                            selectVersionList.addAll(XySpUtils.getHeightSchoolEditionVersionList());
                            adapt.notifyDataSetChanged();
                        }
                        // A row passed by the grid click opens the picker now that the map exists;
                        // preload calls pass null and show nothing.
                        if (item != null) {
                            //展示获取教材版本弹框
                            showSelectVersionPopup(item, position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    LoadingDismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ShowToast(AppUtils.getErrorMsg(response));
                LoadingDismiss();
            }

        });

    }

    @Override
    public void finish() {
        // Leaving as the only activity with no learner id opens RegisterActivity first, so the app
        // returns to registration instead of closing.
        if (LauncherApplication.getInstance().getActivityCount() == 1 && StringHelper.IsEmpty(learnID)) {
            //当前只有本页面
            SwitchView(RegisterActivity.class);
        }
        super.finish();
    }

    private boolean isStudyRoom() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }
}
