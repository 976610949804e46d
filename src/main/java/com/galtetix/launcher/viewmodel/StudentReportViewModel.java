/*
 * Supports the student report screen: it loads the stored student profile, builds a display title
 * from subject, textbook edition, grade and term, and maps a test type and learn type to a
 * report-type string.
 */
package com.galtetix.launcher.viewmodel;

import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.util.XySpUtils;

public class StudentReportViewModel extends BaseViewModel {
    public int type = 0;
    public LocalStudentSubjectBean localStudentSubjectBean;
    public String chapterId;
    public String bookId;

    public StudentReportViewModel() {
        // The profile is read once when the view model is created. getEditionName reads it again
        // from XySpUtils on each call.
        localStudentSubjectBean = XySpUtils.getStudentInfo();
    }

    public String getEditionName(String subName) {
        String editionName = "";
        // The first subject whose id matches is used, and its first version's edition name is
        // taken. If no subject matches, the name stays empty and the title reads CName + "-"
        // followed directly by grade and term.
        for (NewTextBookBean.DataBean dataBean : XySpUtils.getStudentInfo().getSubjectList()) {
            if (dataBean.getSubject() == SubjectBase.GetSubject(subName).Id) {
                editionName = dataBean.getVersions().get(0).getEditionName();
                break;
            }
        }
        return SubjectBase.GetSubject(subName).CName +"-"+ editionName + SubjectBase.GetGrade(XySpUtils.getStudentInfo().getGrade()).Name +
                SubjectBase.GetTermName(XySpUtils.getStudentInfo().getTermId());
    }

    public String getLearnReportType(int tType, int learnType) {
        // These listed types return "3" before any learnType check. For example, tType 102 gives
        // "2" when learnType is 21 and "1" when it is 20. tType 104 always gives "1", and tType
        // 105 gives "2".
        if (tType == 110 || tType == 112 || tType == 113 || tType == 114 || tType == 115) {
            return "3";
        }

        if ((tType >= 101 && tType <= 103) || tType == 109) {
            if (learnType >= 21) {
                return "2";
            }
            return "1";
        } else if (tType == 104) {
            return "1";
        } else {
            return "2";
        }

    }

}
