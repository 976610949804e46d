/*
 * Regroups a flat textbook list by subject name, then edition name, then the list of versions with
 * that edition.
 */
package com.galtetix.launcher.util;

import com.galtetix.launcher.bean.NewTextBookBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextBookFilter {

    /**
     * 重构data数据结构
     */
    public static Map<String, Map<String, List<NewTextBookBean.DataBean.VersionsBean>>> restructuredData(
            List<NewTextBookBean.DataBean> data) {
        // Neither level of HashMap keeps insertion order, so subject and edition order depends on
        // hashing.
        Map<String, Map<String, List<NewTextBookBean.DataBean.VersionsBean>>> map =
                new HashMap<>();

        // Null input returns an empty map rather than null.
        if(data == null){
            return map;
        }

        for (NewTextBookBean.DataBean dataBean : data) {
            Map<String, List<NewTextBookBean.DataBean.VersionsBean>> bean =
                    map.get(dataBean.getSubjectName());

            if (bean == null) {
                bean = new HashMap<>();
                map.put(dataBean.getSubjectName(), bean);
            }

            // Versions sharing an edition name, even across two DataBeans with the same subject,
            // end up in one list in input order. Example: Math with editions A and B, then a
            // second Math with A, gives {Math: {A: [a1, a2], B: [b1]}}.
            for (NewTextBookBean.DataBean.VersionsBean versionsBean : dataBean.getVersions()) {
                List<NewTextBookBean.DataBean.VersionsBean> versionsBeans =
                        bean.get(versionsBean.getEditionName());

                if (versionsBeans == null) {
                    versionsBeans = new ArrayList<>();
                    bean.put(versionsBean.getEditionName(), versionsBeans);
                }

                versionsBeans.add(versionsBean);
                bean.put(versionsBean.getEditionName(), versionsBeans);
            }
        }

        return map;
    }

}
