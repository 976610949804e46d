/*
 * Callback that receives two AreaBean values, a province and a city, in one call.
 */
package com.galtetix.launcher.ui.paper.listener;

import com.galtetix.launcher.ui.paper.bean.AreaBean;

public interface IAreaInfoListener {
    void area(AreaBean provinceBean, AreaBean cityBean);
}
