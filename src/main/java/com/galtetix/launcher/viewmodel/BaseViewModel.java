/*
 * Shared base for the screen view models. Subclasses toggle loading around their requests and push
 * any response body containing "invalid token" into loginOutLiveData. The toast helpers show short
 * messages, first resolving a resource id through the application instance.
 */
package com.galtetix.launcher.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.LauncherApplication;

public class BaseViewModel extends ViewModel {
    //加载框状态管理
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    //登录过期
    public final MutableLiveData<String> loginOutLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getLoginOutObserver() {
        return loginOutLiveData;
    }

    public boolean loginOut(String body) {
        if (body.contains("invalid token")) {
            return true;
        }
        return false;
    }

    public void showToast(int msgId) {
        ToastUtils.showShort(LauncherApplication.getInstance().getString(msgId));
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
