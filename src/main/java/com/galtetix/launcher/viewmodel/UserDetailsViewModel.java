/*
 * Changes the user's avatar in two chained requests. upLoadFile sends the image file and, on code
 * 200, passes data.key from the reply to setUserInfoUtil. That method posts an update holding the
 * key, the current nickName and the learn id, term and academic values from the student info
 * stored by XySpUtils. A successful update posts "1" on the LiveDataBus channel "updataname" so
 * other screens can refresh. nickName must be set before the upload reply arrives, because it is
 * read only when the update is built.
 */
package com.galtetix.launcher.viewmodel;

import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.bean.LearnUserUpdateRequest;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.LiveDataBus;
import com.galtetix.launcher.util.XySpUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailsViewModel extends BaseViewModel {
    /**
     * Sent unchanged with every avatar update; an empty string goes out when nothing has set it.
     */
    public String nickName = "";
    public String imgPath;//获取头像的


    public void upLoadFile(File file) {

        OkGoUtils.uploadImage(UrlUtil.UPLOAD_FILE, file, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultJsonStr = response.body();
                try {
                    final JSONObject object = new JSONObject(resultJsonStr);
                    int code = object.optInt("code");
                    // Only code 200 goes on to the profile update; any other code, or a body that
                    // is not JSON, shows the failure toast.
                    if (code == 200) {
                        JSONObject dataObject = object.optJSONObject("data");
                        String imgUrl = dataObject.optString("key");
                        setUserInfoUtil(imgUrl);//上传头像
                        // This toast shows as soon as the file upload succeeds, before the profile
                        // update has finished.
                        Toast.makeText(LauncherApplication.getInstance().getApplicationContext(), "上传头像成功", Toast.LENGTH_SHORT).show();


                    } else {
                        Toast.makeText(LauncherApplication.getInstance().getApplicationContext(), "上传头像失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(LauncherApplication.getInstance().getApplicationContext(), "上传头像失败", Toast.LENGTH_SHORT).show();

                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /*修改用户信息*/
    private void setUserInfoUtil(String imgUrl) {

        // Read at call time, so the update carries whatever student info is stored when the upload
        // reply arrives.
        LocalStudentSubjectBean studentInfoBean = XySpUtils.getStudentInfo();

        LearnUserUpdateRequest learnUserUpdateRequest = new LearnUserUpdateRequest();
        learnUserUpdateRequest.setAvatar(imgUrl);
        learnUserUpdateRequest.setNickName(nickName);
        learnUserUpdateRequest.setLearnId(studentInfoBean.getLearnID());
        learnUserUpdateRequest.setTermId(studentInfoBean.getTermId());
        learnUserUpdateRequest.setAcademic(studentInfoBean.getAcademic());

        String jsonParam = GsonUtils.toJson(learnUserUpdateRequest);

        OkGoUtils.postJson(UrlUtil.LEARN_USER_UPDATE, jsonParam, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                // Fires on any successful HTTP reply without reading the body's code; subscribers
                // to "updataname" receive "1".
                LiveDataBus.get().with("updataname").setValue("1");
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });


    }
}
