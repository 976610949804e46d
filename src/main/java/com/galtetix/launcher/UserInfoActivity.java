/*
 * Lists the student users returned by LoginUtil.getAllUser as horizontal cards and lets one be
 * picked as the current student. The inner adapter fills each card with profile fields, a nested
 * subject list and a pair of bottom buttons. On the card whose learn ID matches
 * XySpUtils.getLearnID, cl_bottom_2 is shown; on every other card, cl_bottom_1 is shown. Choosing
 * another card saves that user through XySpUtils.setLocalStudentInfo and starts InitSourceService.
 * When its callback fires, the list is rebound and isChange is set, so leaving closes the
 * StepActivity chain and opens HomeActivity instead of only finishing. The add and edit buttons
 * register this activity in StepActivity before opening LoginActivity.
 */
package com.galtetix.launcher;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.adapter.UserSubjectAdapter;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.databinding.ActivityUserInfoBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.service.home.InitSourceService;
import com.galtetix.launcher.ui.parent.ParentInfoActivity;
import com.galtetix.launcher.ui.regist.RegisterActivity;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.CircleImageView;
import com.galtetix.service.MessageInfo;
import com.galtetix.service.listener.IListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity {

    /**
     * Inflated in onCreate before init runs; every view lookup in init and in the click handlers
     * goes through this binding.
     */
    private ActivityUserInfoBinding mViewBinding;

    /**
     * Layout id handed to BaseActivity, while onCreate below sets the content view from the
     * binding root.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because init attaches listeners to its views and
        // later fills recUser.
        mViewBinding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        init();
    }

    /**
     * Stays false until the InitSourceService callback on this screen fires. While false, the back
     * arrow, back key and current-user button only finish this activity. Once true, they call
     * CloseStepActivity and open HomeActivity.
     */
    private boolean isChange = false;

    private void init() {
        mViewBinding.imgBack.setOnClickListener(view -> {
            if (isChange) {
                LauncherApplication.getInstance().CloseStepActivity();
                SwitchView(HomeActivity.class);
            } else {
                finish();
            }
        });

        mViewBinding.tvParent.setOnClickListener(view -> SwitchView(ParentInfoActivity.class));
        mViewBinding.clAddOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registering this activity in StepActivity lets a later CloseStepActivity close
                // it together with the login flow. LoginActivity receives isShowBackBtn and
                // noShowWelcomeStr, both true.
                LauncherApplication.getInstance().StepActivity.add(UserInfoActivity.this);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowBackBtn", true);
                bundle.putBoolean("noShowWelcomeStr", true);
                SwitchView(LoginActivity.class, bundle);
            }
        });

        // Same flow as clAddOne, so both add cards open LoginActivity with identical extras.
        mViewBinding.clAddTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherApplication.getInstance().StepActivity.add(UserInfoActivity.this);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowBackBtn", true);
                bundle.putBoolean("noShowWelcomeStr", true);
                SwitchView(LoginActivity.class, bundle);
            }
        });

        // View work in this callback is posted with runOnUiThread, while SwitchView and finish are
        // called directly from the callback.
        LoginUtil.getAllUser(new IListener() {
            @Override
            public void onReceiveResult(MessageInfo result) {
                try {
                    switch (result.getCode()) {
                        // Code 3 is checked on MessageInfo before any JSON parsing and leads
                        // straight to RegisterActivity; every other code falls through to parsing.
                        case 3:
                            SwitchView(RegisterActivity.class);
                            finish();
                            return;
                    }

                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // a MessageBean whose data is a List of UserBean rather than untyped maps.
                    Type type = new TypeToken<MessageBean<List<UserBean>>>() {
                    }.getType();
                    final MessageBean<List<UserBean>> result1 = GsonUtils.fromJson(result.getResult(), type);
                    // Only an inner code of 200 fills the list. Any other code shows the message
                    // from the response as a toast and finishes the screen.
                    if (result1.getCode() == 200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mViewBinding.tvTips.setText("欢迎您！请确认当前学生用户后进入学习功能！");
                                LinearLayoutManager manager = new LinearLayoutManager(UserInfoActivity.this);
                                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                mViewBinding.recUser.setLayoutManager(manager);
                                mViewBinding.recUser.setAdapter(new UserInfoAdapter(UserInfoActivity.this, result1.getData()));
                                // The two add cards appear only after a successful load, so a
                                // failed load never shows them.
                                mViewBinding.clAddOne.setVisibility(View.VISIBLE);
                                mViewBinding.clAddTwo.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowToast(result1.getMsg());
                            }
                        });
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowToast("获取用户失败");
                        }
                    });
                    finish();
                }
            }

            // Both empty, so on disconnect or an unknown reply the screen keeps its current state
            // with no list filled.
            @Override
            public void disConnect() {

            }

            @Override
            public void onUnKnow() {

            }
        });
    }

    /**
     * Repeats the back-arrow choice for the hardware back key, then still passes the event to the
     * superclass and returns its result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isChange) {
                    LauncherApplication.getInstance().CloseStepActivity();
                    SwitchView(HomeActivity.class);
                } else {
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Inner class, so it reads isChange and calls SwitchView, finish and Glide on the enclosing
     * activity directly.
     */
    class UserInfoAdapter extends RecyclerView.Adapter<UserInfoAdapter.Holder> {

        private Context context;
        private List<UserBean> userBeans;

        public UserInfoAdapter(Context context, List<UserBean> userBeans) {
            this.context = context;
            this.userBeans = userBeans;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info_new,
                    parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // getStudyRoomStudent returns a Boolean that may be null; null counts as false, so the
            // edit control stays visible and the study-room tag is hidden.
            UserBean userBean = userBeans.get(position);
            if (userBean.getStudyRoomStudent() != null && userBean.getStudyRoomStudent()) {
                holder.rl_edit.setVisibility(View.GONE);
                holder.tv_StudyRoomStudent.setVisibility(View.VISIBLE);
            } else {
                holder.rl_edit.setVisibility(View.VISIBLE);
                holder.tv_StudyRoomStudent.setVisibility(View.GONE);
            }
            holder.tv_name.setText(userBean.getNickName());
            holder.tv_learn_no.setText(userBean.getLearnNo());
            // A null avatar becomes an empty string, so Glide fails the load and shows
            // icon_user_female. Disk and memory caching are both off, so an avatar changed at the
            // same address is fetched again on every bind.
            Glide.with(UserInfoActivity.this)
                    .load(userBean.getAvatar() == null ? "" : userBean.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.NONE).
                    skipMemoryCache(true)
                    .error(R.drawable.icon_user_female)
                    .into(holder.img_head);
            // Shows the Name of the grade that SubjectBase.GetGrade returns for the user's grade
            // id.
            holder.tv_item1.setText(SubjectBase.GetGrade(userBean.getGradeId()).Name);
            List<UserBean.VersionsDTO> versions = userBean.getVersions();
            // getLearnId must not be null here. For example, with a stored ID "A" and cards "A"
            // and "B", card A shows cl_bottom_2 and card B shows cl_bottom_1.
            if (userBean.getLearnId().equals(XySpUtils.getLearnID())) {
                holder.cl_bottom_1.setVisibility(View.GONE);
                holder.cl_bottom_2.setVisibility(View.VISIBLE);
            } else {
                holder.cl_bottom_1.setVisibility(View.VISIBLE);
                holder.cl_bottom_2.setVisibility(View.GONE);
            }
            // A one-column grid lists the user's subject versions one per row inside the card.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
            holder.rec_user_subject.setLayoutManager(gridLayoutManager);

            holder.rec_user_subject.setAdapter(new UserSubjectAdapter(versions));

            // The button on the current user's card acts like back: it either finishes the screen
            // or, once isChange is set, returns to HomeActivity.
            holder.cl_bottom_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isChange) {
                        LauncherApplication.getInstance().CloseStepActivity();
                        SwitchView(HomeActivity.class);
                    } else {
                        finish();
                    }
                }
            });

            // Copies this user into a LocalStudentSubjectBean and stores it as the local student.
            // It also sets Helper.grade to the user's grade before the source import starts.
            holder.cl_bottom_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalStudentSubjectBean bean = new LocalStudentSubjectBean();
                    Helper.grade = userBean.getGradeId();
                    bean.setLearnID(userBean.getLearnId());
                    bean.setGrade(userBean.getGradeId());
                    bean.setNickName(userBean.getNickName());
                    bean.setName(userBean.getName());
                    bean.setAcademic(userBean.getAcademic());
                    bean.setAvatar(userBean.getAvatar());
                    bean.setTermId(userBean.getTermId());
                    bean.setIdNumber(userBean.getIdNumber());
                    bean.setStudyRoomStudent(userBean.getStudyRoomStudent());
                    List<NewTextBookBean.DataBean> list = new ArrayList<>();
                    // Each server version becomes its own DataBean holding a one-element versions
                    // list, so three versions give three DataBeans with one VersionsBean each. te
                    // takes the Id that SubjectBase.GetSubject maps the subject to.
                    for (int i = 0; i < userBean.getVersions().size(); i++) {
                        NewTextBookBean.DataBean te = new NewTextBookBean.DataBean();
                        te.setSubject(SubjectBase.GetSubject(userBean.getVersions().get(i).getSubject()).Id);
                        te.setSubjectName(userBean.getVersions().get(i).getSubjectName());
                        List<NewTextBookBean.DataBean.VersionsBean> list1 = new ArrayList<>();
                        NewTextBookBean.DataBean.VersionsBean bean1 = new NewTextBookBean.DataBean.VersionsBean();
                        bean1.setBookId(userBean.getVersions().get(i).getBookId());
                        bean1.setSubject(userBean.getVersions().get(i).getSubject());//这里的subject是服务器的值
                        bean1.setEditionName(userBean.getVersions().get(i).getEditionName());
                        bean1.setTermName(userBean.getVersions().get(i).getTermName());
                        bean1.setEditionId(userBean.getVersions().get(i).getEditionId());
                        bean1.setTypeName(userBean.getVersions().get(i).getTypeName());
                        list1.add(bean1);
                        te.setVersions(list1);
                        list.add(te);
                    }
                    bean.setSubjectList(list);
                    // Student config is copied only when present; otherwise the bean keeps
                    // whatever default it was created with.
                    if (userBean.getStudentConfigInfo() != null) {
                        bean.setStudentConfigInfo(userBean.getStudentConfigInfo());
                    }
                    // Saved before InitSourceService is built, so the student info is already
                    // stored when the import begins.
                    XySpUtils.setLocalStudentInfo(bean);

                    //根据年级导入来源数据
                    InitSourceService initSourceService = new InitSourceService(UserInfoActivity.this, userBean.getLearnId(), Helper.ts_user_id,
                            new IActionListener() {
                                // The service may call back off the main thread, so the work is
                                // posted to the UI thread. notifyDataSetChanged rebinds every
                                // card, which checks each learn ID against XySpUtils.getLearnID
                                // again, and isChange then switches leaving to the HomeActivity
                                // path.
                                @Override
                                public void doAction(View v, Object param1, Object param2) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                            isChange = true;
                                        }
                                    });
                                }
                            });
                }
            });

            // Opens LoginActivity in edit mode, marked by type 1, carrying this user's ID,
            // nickname, avatar, grade, academic value and term. This activity is registered in
            // StepActivity first so it can be closed with that flow.
            holder.rl_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pdata = new Bundle();
                    pdata.putString("learnID", userBean.getLearnId());
                    pdata.putString("nickName", userBean.getNickName());
                    pdata.putString("avatar", userBean.getAvatar());
                    pdata.putInt("grade", userBean.getGradeId());
                    pdata.putInt("academic", userBean.getAcademic());
                    pdata.putInt("term", userBean.getTermId());
                    pdata.putInt("type", 1);
                    pdata.putBoolean("isShowBackBtn", true);
                    pdata.putBoolean("noShowWelcomeStr", true);
                    LauncherApplication.getInstance().StepActivity.add(UserInfoActivity.this);
                    SwitchView(LoginActivity.class, pdata);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts the list taken from the parsed response's data field.
            return userBeans.size();
        }

        /**
         * Looks up its views once per inflated item card, and the adapter reuses them on each
         * bind.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_name, tv_learn_no, tv_item1, tv_current_tag, tv_StudyRoomStudent;

            TextView tv_change_user;
            ImageView img_subject_left_tag, img_edit, img_top_bg;
            CircleImageView img_head;
            RelativeLayout rl_item, rl_add_user;
            ConstraintLayout rl_edit, cl_bottom_1, cl_bottom_2;
            RecyclerView rec_user_subject;

            public Holder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_learn_no = itemView.findViewById(R.id.tv_learn_no);
                tv_item1 = itemView.findViewById(R.id.tv_item1);
                img_head = itemView.findViewById(R.id.img_head);
                rl_edit = itemView.findViewById(R.id.rl_edit);
                rec_user_subject = itemView.findViewById(R.id.rec_user_subject);
                cl_bottom_1 = itemView.findViewById(R.id.cl_bottom_1);
                cl_bottom_2 = itemView.findViewById(R.id.cl_bottom_2);
                tv_StudyRoomStudent = itemView.findViewById(R.id.tv_StudyRoomStudent);
            }
        }
    }

    /**
     * Only delegates to the superclass and releases nothing of its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
