/*
 * Builds the ordered list of navigation tabs for the current student, each a numeric key with a
 * Chinese label, from the config flags read through XySpUtils. Keys 8 and 3 always appear. Each
 * other key needs its flag to equal 1, and keys 2 and 5 are also left out when
 * AppUtils.galtetixPro() is true.
 */
package com.galtetix.launcher.util;

import com.galtetix.launcher.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class NavigationUtil {
    public static List<KeyValue<Integer, String>> getNavigationList(int resourceId) {
        UserBean.StudentConfigInfo info = XySpUtils.getStudentInfo().getStudentConfigInfo();
        List<KeyValue<Integer, String>> list = new ArrayList<>();
        list.add(new KeyValue<>(8, "学习计划"));
        // With null config info only keys 8 and 3 come back, in that order.
        if (info != null && info.getAiPrecisionTraining() == 1) {
            list.add(new KeyValue<>(1, "AI精准练"));
        }
        if (info != null && info.getAiStudyCompanion() == 1 && !AppUtils.galtetixPro()) {
            list.add(new KeyValue<>(2, "AI伴学"));
        }
        list.add(new KeyValue<>(3, "AI错题本"));
        if (info != null && info.getReputationKnowledgePoint() == 1) {
            // Key 4 keeps one id but changes label: grade below 10 gets the first label, 10 and
            // above the second.
            if (Helper.grade < 10) {
                list.add(new KeyValue<>(4, "名师知识点"));
            } else {
                list.add(new KeyValue<>(4, "理化实验室"));
            }
        }
        if (info != null && info.getReputationSynchronousLearning() == 1) {
            list.add(new KeyValue<>(7, "名师同步学"));
        }
        if (info != null && info.getRealExamPapers() == 1 && !AppUtils.galtetixPro()) {
            list.add(new KeyValue<>(5, "真题试卷"));
        }
        return list;
    }

}
