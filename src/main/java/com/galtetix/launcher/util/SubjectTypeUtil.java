/*
 * Classifies a subject by its exact Chinese name. Names in SCIENCE_SUBJECTS map to TYPE_SCIENCE;
 * anything else, including null or a name with extra spaces, maps to TYPE_LIBERAL_ARTS.
 */
package com.galtetix.launcher.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SubjectTypeUtil {

    public static final int TYPE_SCIENCE = 1;
    public static final int TYPE_LIBERAL_ARTS = 2;


    private static final Set<String> SCIENCE_SUBJECTS = new HashSet<>(Arrays.asList(
            "数学", "物理", "化学", "生物", "科学"
    ));

    public static boolean isScienceSubject(String subjectName) {
        return SCIENCE_SUBJECTS.contains(subjectName);
    }


    public static int getSubjectType(String subjectName) {
        if (isScienceSubject(subjectName)) {
            return TYPE_SCIENCE;
        } else {
            return TYPE_LIBERAL_ARTS;
        }
    }
}
