/*
 * Callback that receives the textbook version bean that was chosen.
 */
package com.galtetix.launcher.entity;

import com.galtetix.launcher.bean.NewTextBookBean;

public interface SelectVersionCallBack{
    void  onSelectVersion(NewTextBookBean.DataBean.VersionsBean versionsBean);
}
