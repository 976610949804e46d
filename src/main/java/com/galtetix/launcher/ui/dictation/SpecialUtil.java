/*
 * Turns a dictation class type and a subject id into a Chinese label. Subjects whose CName
 * contains 语文 or 英语 map types 1 and 2 to two labels each.
 */
package com.galtetix.launcher.ui.dictation;

import com.galtetix.launcher.entity.Subject;
import com.galtetix.launcher.entity.SubjectBase;

public class SpecialUtil {

    public static String getSpecialTypeName(int classType, int subjectId) {
        Subject subject = SubjectBase.GetSubject(subjectId);
        if (subject != null) {
            //语文
            if (subject.CName.contains("语文")) {
                if (classType == 1) {
                    return "字词听写";
                } else if (classType == 2) {
                    return "看拼音写汉字";
                }
            }
            //英语
            if (subject.CName.contains("英语")) {
                if (classType == 1) {
                    return "单词听写";
                } else if (classType == 2) {
                    return "看中文写英文";
                }
            }
        }
        // Unknown subjects, other subject names and other types all give an empty string.
        return "";
    }


}
