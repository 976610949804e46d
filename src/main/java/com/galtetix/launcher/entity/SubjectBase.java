/*
 * Provides static lookup tables for subjects, grades, terms, question difficulty, question types
 * and recent years, and converts between subject ids, grade ids and the three school stages. Most
 * tables are built into static fields the first time their getter runs and are reused after that.
 * Adapter methods turn these tables into key/label lists. Subject ids encode the stage by range:
 * below 20, 20–29, and 30 and up. Grade ids 1–12 sit in the grade cache in order, so several
 * methods compare or index by these numbers directly. Study-room checks read AppUtils and the
 * current grade in Helper, and the stage of grade 6 depends on the stored student info.
 */
package com.galtetix.launcher.entity;

import android.util.SparseArray;

import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public class SubjectBase {

    /**
     * These lookup tables are built lazily and shared by all callers. Each getter rebuilds its
     * table only when the field is null or empty, so the first call fixes the contents for every
     * later call.
     */
    static List<Subject> subject;
    static List<Grade> grade;
    static SparseArray<String> term;
    static SparseArray<String> qdegree;
    static SparseArray<String> qtype;
    static SparseArray<String> year;

    /**
     * These key/label lists are derived from the tables above and cached the same way, except in
     * GradeAdapter, which replaces its list on every call.
     */
    static List<KeyVString<Integer>> subjectADP;
    static List<KeyVString<Integer>> gradeADP;
    static List<KeyVString<Integer>> termADP;
    static List<KeyVString<Integer>> qdgADP;
    static List<KeyVString<Integer>> qtypeADP;
    static List<KeyVString<Integer>> yearADP;
    static final boolean isSegmentedByGrade = true;


    /**
     * Builds the fixed stage list with keys 1, 2 and 3. A new list is created on each call, so a
     * caller may modify it.
     */
    public static List<KeyVString<Integer>> PJHC() {
        List<KeyVString<Integer>> re = new ArrayList<>();
        re.add(new KeyVString<>(1, "小学"));
        re.add(new KeyVString<>(2, "初中"));
        re.add(new KeyVString<>(3, "高中"));
        return re;
    }


    /**
     * Gives the stage of a subject id. Unknown ids give -1; otherwise the stage follows from the
     * range alone. Ids below 20 give 1, ids 20–29 give 2, and any other id gives 3. Example: 27 →
     * 2, 36 → 3.
     */
    public static Integer PJHC(int SubjectId) {
        if (GetSubject(SubjectId) == null)
            return -1;
        if (SubjectId < 20)
            return 1;
        if (SubjectId < 30)
            return 2;
        return 3;
    }

    /**
     * Gives the stage of a grade id from 1 to 12; any other id returns -1.
     */
    public static Integer PJHCByGrade(int GradeId) {
        switch (GradeId) {
            default:
                return -1;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return 1;
            case 6:
                // Grade 6 counts as stage 1 only when the stored student info reports academic
                // value 1. Otherwise case 6 has no return of its own and falls through into the
                // 7–9 cases, so it returns 2.
                if (XySpUtils.getStudentInfo().getAcademic() == 1)//六三学制时
                    return 1;
            case 7:
            case 8:
            case 9:
                return 2;
            case 10:
            case 11:
            case 12:
                return 3;
        }
    }

    //获取所有的学科
    public static List<Subject> Subject() {
        // The list is filled once and read by GetSubject and SubjectAdapter. GetSubject stops at
        // its first match, so the order here decides which entry wins when several share a matched
        // value.
        if (subject == null || subject.size() < 1) {
            subject = new ArrayList<>();
            subject.add(new Subject(10, "math3", "小学数学", "数学"));
            subject.add(new Subject(14, "science3", "小学科学", "科学"));

            subject.add(new Subject(11, "chinese3", "小学语文", "语文"));
            subject.add(new Subject(12, "english3", "小学英语", "英语"));
            subject.add(new Subject(14, "science3", "小学科学", "科学"));
            subject.add(new Subject(15, "politics3", "小学道法", "道法"));

            subject.add(new Subject(20, "math", "初中数学", "数学"));
            subject.add(new Subject(21, "physics", "初中物理", "物理"));
            subject.add(new Subject(22, "chemistry", "初中化学", "化学"));
            subject.add(new Subject(23, "bio", "初中生物", "生物"));
            subject.add(new Subject(24, "science", "初中科学", "科学"));

            subject.add(new Subject(25, "geography", "初中地理", "地理"));
            subject.add(new Subject(26, "chinese", "初中语文", "语文"));
            subject.add(new Subject(27, "english", "初中英语", "英语"));
            subject.add(new Subject(28, "politics", "初中道法", "道法"));
            subject.add(new Subject(29, "history", "初中历史", "历史"));

            subject.add(new Subject(30, "math2", "高中数学", "数学"));
            subject.add(new Subject(31, "physics2", "高中物理", "物理"));
            subject.add(new Subject(32, "chemistry2", "高中化学", "化学"));
            subject.add(new Subject(33, "bio2", "高中生物", "生物"));

            subject.add(new Subject(35, "geography2", "高中地理", "地理"));
            subject.add(new Subject(36, "chinese2", "高中语文", "语文"));
            subject.add(new Subject(37, "english2", "高中英语", "英语"));
            subject.add(new Subject(38, "politics2", "高中政治", "政治"));
            subject.add(new Subject(39, "history2", "高中历史", "历史"));

            subject.add(new Subject(42, "tech1", "高中信息", "信息"));
            subject.add(new Subject(43, "tech2", "高中通用", "通用"));

            subject.add(new Subject(60, "tech6", "初中信息", "信息"));
        }
        return subject;
    }

    /**
     * 根据所选的学段 返回出学段对应的所有科目
     *
     * @param section 1小学，2初中，3高中
     * @return
     */
    public static List<Subject> SubjectByPJHC(int section) {
        // Each stage is resolved through a representative grade (5, 9 or 12), which reuses the
        // per-grade lists in SubjectByGrade. Unknown sections get the empty list.
        List<Subject> re = new ArrayList<>();
        switch (section) {//1小学，2初中，3高中
            default:
                return re;
            case 1:
                //小学 5年级
                return SubjectByGrade(5);
            case 2:
                //初中 9年级
                return SubjectByGrade(9);
            case 3:
                //高中 高三
                return SubjectByGrade(12);
        }
    }

    /**
     * 根据所选的年级 返回出此年级所属学段对应的所有科目
     *
     * @param GradeId
     * @return
     */
    public static List<Subject> SubjectByGrade(int GradeId) {
        List<Subject> re = new ArrayList<>();
        // GetGrade falls back to grade 2 instead of returning null, so this check does not reject
        // unknown ids. An id such as 99 passes here, but PJHCByGrade(99) gives -1, no branch below
        // matches, and the list comes back empty.
        if (GetGrade(GradeId) == null)
            return re;
        Subject();
        // PJHCByGrade is evaluated again in each branch test, and for grade 6 it reads the student
        // info each time. The entries are filled in the fixed order written here, not in cache
        // order.
        if (PJHCByGrade(GradeId) == 1) {//1小学，2初中，3高中
            re.add(GetSubject(10));
            re.add(GetSubject(11));
            re.add(GetSubject(12));
            re.add(GetSubject(14));
            re.add(GetSubject(15));
        } else if (PJHCByGrade(GradeId) == 2) {//1小学，2初中，3高中
            re.add(GetSubject(20));
            re.add(GetSubject(21));
            re.add(GetSubject(22));
            re.add(GetSubject(23));
            re.add(GetSubject(24));
            re.add(GetSubject(25));
            re.add(GetSubject(26));
            re.add(GetSubject(27));
            re.add(GetSubject(28));
            re.add(GetSubject(29));
        } else if (PJHCByGrade(GradeId) == 3) {//1小学，2初中，3高中
            re.add(GetSubject(30));
            re.add(GetSubject(31));
            re.add(GetSubject(32));
            re.add(GetSubject(33));
            re.add(GetSubject(35));
            re.add(GetSubject(36));
            re.add(GetSubject(37));
            re.add(GetSubject(38));
            re.add(GetSubject(39));
        }
        return re;
    }
    /**
     * 根据所选的年级 返回出此年级所属学段对应的所有科目
     *
     * @param GradeId
     * @return
     */
    public static List<Subject> SubjectByGradeAddAll(int GradeId) {
        // Uses the same stage rules as SubjectByGrade, but index 0 is always an "all" entry with
        // id 0, so even an unknown grade yields one element. The primary list here leaves out 15
        // and the junior list leaves out 24.
        List<Subject> re =new ArrayList<>();
        re.add(new Subject(0, "all", "学科全部", "全部"));
        if (GetGrade(GradeId) == null)
            return re;

        Subject();
        if (PJHCByGrade(GradeId) == 1) {//1小学，2初中，3高中
            re.add(GetSubject(10));
            re.add(GetSubject(11));
            re.add(GetSubject(12));
            re.add(GetSubject(14));
        } else if (PJHCByGrade(GradeId) == 2) {//1小学，2初中，3高中
            re.add(GetSubject(20));
            re.add(GetSubject(21));
            re.add(GetSubject(22));
            re.add(GetSubject(23));
            re.add(GetSubject(25));
            re.add(GetSubject(26));
            re.add(GetSubject(27));
            re.add(GetSubject(28));
            re.add(GetSubject(29));
        } else if (PJHCByGrade(GradeId) == 3) {//1小学，2初中，3高中
            re.add(GetSubject(30));
            re.add(GetSubject(31));
            re.add(GetSubject(32));
            re.add(GetSubject(33));
            re.add(GetSubject(35));
            re.add(GetSubject(36));
            re.add(GetSubject(37));
            re.add(GetSubject(38));
            re.add(GetSubject(39));
        }
        return re;
    }
    /**
     * 根据所选的年级 返回出此年级所属学段对应的理科科目
     *
     * @param GradeId
     * @return
     */
    public static List<Subject> ScienceSubjectByGrade(int GradeId) {
        // Returns the science subset for each stage: ids 10 and 14 for primary, 20–23 for junior
        // and 30–33 for senior. Id 24 is not listed here, though IsScienceSubject(int) counts it.
        List<Subject> re = new ArrayList<>();
        if (GetGrade(GradeId) == null)
            return re;

        Subject();
        if (PJHCByGrade(GradeId) == 1) {//1小学，2初中，3高中
            re.add(GetSubject(10));
            re.add(GetSubject(14));
        } else if (PJHCByGrade(GradeId) == 2) {//1小学，2初中，3高中
            re.add(GetSubject(20));
            re.add(GetSubject(21));
            re.add(GetSubject(22));
            re.add(GetSubject(23));
        } else if (PJHCByGrade(GradeId) == 3) {//1小学，2初中，3高中
            re.add(GetSubject(30));
            re.add(GetSubject(31));
            re.add(GetSubject(32));
            re.add(GetSubject(33));
        }
        return re;
    }

    /**
     * Tests for any of the five science names as a substring, so stage-prefixed names also match.
     * Example: "初中物理" contains "物理" and returns true. Null returns false.
     */
    public static boolean IsScienceSubject(String SubjectName) {
        if (SubjectName == null)
            return false;
        String s[] = {"数学", "物理", "化学", "生物", "科学"};
        for (int i = 0; i < s.length; i++) {
            if (SubjectName.contains(s[i]))
                return true;
        }
        return false;
    }

    /**
     * 根据提供的唯一值获取学科
     *
     * @param UniqueValue int的subjectId 或 String类型的subjectName
     * @return
     */
    public static Subject GetSubject(Object UniqueValue) {
        Subject re = null;
        if (UniqueValue != null) {
            // Only a boxed Integer is treated as an id. A String such as "20", a Long or any other
            // object is compared by name, so GetSubject("20") does not find subject 20.
            boolean isId = true;
            if (!(UniqueValue instanceof Integer))
                isId = false;
            List<Subject> s = Subject();
            for (Subject g : s) {
                if (isId) {//按id返回
                    if (g.Id == Integer.parseInt(UniqueValue.toString())) {
                        re = g.Clone();
                        break;
                    }
                } else {//按name返回
                    // Matches EName or CName case-insensitively. The first match returns
                    // g.Clone(), and null input or no match leaves re null.
                    if (g.EName.equalsIgnoreCase(UniqueValue.toString())
                            || g.CName.equalsIgnoreCase(UniqueValue.toString())) {
                        re = g.Clone();
                        break;
                    }
                }
            }
        }
        return re;
    }

    public static List<KeyVString<Integer>> SubjectAdapter() {
        // Pairs each cached subject's Id with its CName in cache order. The list is built once,
        // and the same list object is returned on every later call.
        if (subjectADP == null || subjectADP.size() < 1) {
            subjectADP = new ArrayList<>();
            List<Subject> s = Subject();
            for (Subject g : s) {
                subjectADP.add(new KeyVString<>(g.Id, g.CName));
            }
        }
        return subjectADP;
    }


    public static List<Grade> Grade() {
        // Ids 1–12 are added in order, so grade id n sits at index n-1. The default in GetGrade
        // (index 1) and the index reads in GradeBySubject depend on this order.
        if (grade == null || grade.size() < 1) {
            grade = new ArrayList<>();
            grade.add(new Grade(1, "一年级"));
            grade.add(new Grade(2, "二年级"));
            grade.add(new Grade(3, "三年级"));
            grade.add(new Grade(4, "四年级"));
            grade.add(new Grade(5, "五年级"));
            grade.add(new Grade(6, "六年级"));
            grade.add(new Grade(7, "七年级"));
            grade.add(new Grade(8, "八年级"));
            grade.add(new Grade(9, "九年级"));
            grade.add(new Grade(10, "高一"));
            grade.add(new Grade(11, "高二"));
            grade.add(new Grade(12, "高三"));
        }
        return grade;
    }
    /**
     * Returns two stage-level entries, ids 29 and 39, carrying a third constructor argument of 1
     * and 2. A fresh list is built on every call.
     */
    public static List<Grade> GradeHigh1() {
        List<Grade> re=new ArrayList<>();
        re.add(new Grade(29, "初中",1));
        re.add(new Grade(39, "高中",2));
       return re;
    }
    /**
     * Builds a new local list of twelve half-year entries (ids 7–12, each twice). The shared grade
     * cache used by Grade(), GetGrade and GradeBySubject is left untouched.
     */
    public static List<Grade> GradeHigh() {
        List<Grade> grade = new ArrayList<>();
        grade.add(new Grade(7, "七年级上",1));
        grade.add(new Grade(7, "七年级下",2));
        grade.add(new Grade(8, "八年级上",1));
        grade.add(new Grade(8, "八年级下",2));
        grade.add(new Grade(9, "九年级上",1));
        grade.add(new Grade(9, "九年级下",2));
        grade.add(new Grade(10, "高一上",1));
        grade.add(new Grade(10, "高一下",2));
        grade.add(new Grade(11, "高二上",1));
        grade.add(new Grade(11, "高二下",2));
        grade.add(new Grade(12, "高三上",1));
        grade.add(new Grade(12, "高三下",2));
        return grade;
    }


    public static List<KeyVString<Integer>> GradeAdapter() {
        // The field is replaced with an empty list before the size check, so the check always
        // passes and the list is rebuilt from Grade() on every call.
        gradeADP = new ArrayList<>();
        if (gradeADP.size() < 1) {
            List<Grade> s = Grade();
            for (Grade g : s) {
                gradeADP.add(new KeyVString<>(g.Id, g.Name));
            }
        }
        return gradeADP;
    }

    public static Grade GetGrade(Object UniqueValue) {
        //默认返回二年级
        Grade re = Grade().get(1);
        if (UniqueValue != null) {
            boolean isId = true;
            // As in GetSubject, only an Integer is matched by id; anything else is compared
            // case-insensitively with the grade's Name.
            if (!(UniqueValue instanceof Integer))
                isId = false;
            List<Grade> s = Grade();
            for (Grade g : s) {
                if (isId) {//按id返回
                    if (g.Id == Integer.parseInt(UniqueValue.toString())) {
                        re = g;
                        break;
                    }
                } else {//按name返回
                    if (g.Name.equalsIgnoreCase(UniqueValue.toString())) {
                        re = g;
                        break;
                    }
                }
            }
        }
        return re;
    }

    public static List<Grade> GradeBySubject(Object UniqueValue) {
        List<Grade> re = new ArrayList<>();

        // A String is looked up by subject name and an Integer is used directly as an id. Any
        // other type leaves -1, which the next check turns into an empty list.
        int subjectId = -1;
        if (UniqueValue instanceof String) {
            Subject found = GetSubject(UniqueValue.toString());
            subjectId = found == null ? -1 : found.Id;
        } else if (UniqueValue instanceof Integer)
            subjectId = Integer.parseInt(UniqueValue.toString());
        // subjectId is autoboxed to Integer here, so this is an id lookup. It rejects unknown ids
        // and the -1 left by a failed name lookup.
        if (GetSubject(subjectId) == null)
            return re;
        // Makes sure the static grade field is populated before the index reads below, which rely
        // on grade id n sitting at index n-1.
        Grade();
        // Subject ids below 20 map to grades 1–6, ids 20–29 to grades 7–9, and ids 30–49 to grades
        // 10–12. Ids of 50 and above, such as 60, match no branch and give an empty list. Example:
        // 42 → 高一, 高二, 高三.
        if (subjectId < 20) {//1小学，2初中，3高中
            re.add(grade.get(0));
            re.add(grade.get(1));
            re.add(grade.get(2));
            re.add(grade.get(3));
            re.add(grade.get(4));
            re.add(grade.get(5));
        } else if (subjectId < 30) {//1小学，2初中，3高中
            re.add(grade.get(6));
            re.add(grade.get(7));
            re.add(grade.get(8));
        } else if (subjectId < 50) {//1小学，2初中，3高中
            re.add(grade.get(9));
            re.add(grade.get(10));
            re.add(grade.get(11));
        }
        return re;
    }

    public static List<KeyVString<Integer>> GradeBySubjectAdapter(Object UniqueValue) {
        // Not cached: a new key/label list is built from GradeBySubject on each call.
        List<KeyVString<Integer>> re = new ArrayList<>();
        List<Grade> s = GradeBySubject(UniqueValue);
        for (Grade g : s) {
            re.add(new KeyVString<>(g.Id, g.Name));
        }
        return re;
    }


    public static SparseArray<String> Term() {
        // Keys 1 and 2 map to the full term names. GetTermName below uses its own short labels and
        // also handles 0.
        if (term == null || term.size() < 1) {
            term = new SparseArray<>();
            term.put(1, "上学期");
            term.put(2, "下学期");
        }
        return term;
    }

    /**
     * Returns short term labels: 0 → 全学期, 1 → 上, 2 → 下. Any other value returns the empty string.
     */
    public static String GetTermName(int term) {
        String re = "";
        switch (term) {
            case 0:
                re = "全学期";
                break;
           case 1:
                re = "上";
                break;
            case 2:
                re = "下";
                break;
        }
        return re;
    }

    public static List<KeyVString<Integer>> TermAdapter() {
        if (termADP == null || termADP.size() < 1) {
            Term();
            termADP = new ArrayList<>();
            // SparseArray keeps its keys in ascending order, so the adapter lists term 1 before
            // term 2.
            for (int i = 0; i < term.size(); i++) {
                int key = term.keyAt(i);
                termADP.add(new KeyVString<Integer>(key, term.get(key)));
            }
        }
        return termADP;
    }

    /**
     * The parameter shadows the static field term, so the cache is reached through
     * SubjectBase.term. Returns the full name from Term(), or the empty string for an unknown key.
     * Example: 2 → 下学期.
     */
    public static String getTermName(int term) {
        String name = "";
        Term();
        for (int i = 0; i < SubjectBase.term.size(); i++) {
            if (SubjectBase.term.keyAt(i) == term) {
                name = SubjectBase.term.valueAt(i);
                break;
            }
        }
        return name;
    }


    public static SparseArray<String> QuesDegree() {
        if (qdegree == null || qdegree.size() < 1) {
            qdegree = new SparseArray<>();
            qdegree.put(1, "基础题");
            qdegree.put(2, "中档题");
            qdegree.put(3, "难题");
        }
        return qdegree;
    }

    public static List<KeyVString<Integer>> QuesDegreeAdapter() {
        if (qdgADP == null || qdgADP.size() < 1) {
            QuesDegree();
            qdgADP = new ArrayList<>();
            for (int i = 0; i < qdegree.size(); i++) {
                int key = qdegree.keyAt(i);
                qdgADP.add(new KeyVString<>(key, qdegree.get(key)));
            }
        }
        return qdgADP;
    }

    /**
     * Copies the cached list into a new one before inserting the extra entry at index 0, so the
     * shared qdgADP list is not changed. Example: StartKey 0 gives keys 0, 1, 2, 3.
     */
    public static List<KeyVString<Integer>> QuesDegreeAdapter(int StartKey, String StartValue) {
        List<KeyVString<Integer>> re = new ArrayList<>();
        re.addAll(QuesDegreeAdapter());
        re.add(0, new KeyVString<>(StartKey, StartValue));
        return re;
    }


    /**
     * Keys are 1, 2 and 9, which are not contiguous, so callers must look values up by key rather
     * than by index.
     */
    public static SparseArray<String> QuesType() {
        if (qtype == null || qtype.size() < 1) {
            qtype = new SparseArray<>();
            qtype.put(1, "选择题");
            qtype.put(2, "填空题");
            qtype.put(9, "解答题");
        }
        return qtype;
    }

    public static List<KeyVString<Integer>> QuesTypeAdapter() {
        if (qtypeADP == null || qtypeADP.size() < 1) {
            QuesType();
            qtypeADP = new ArrayList<>();
            for (int i = 0; i < qtype.size(); i++) {
                int key = qtype.keyAt(i);
                qtypeADP.add(new KeyVString<>(key, qtype.get(key)));
            }
        }
        return qtypeADP;
    }

    /**
     * Follows the same pattern as QuesDegreeAdapter(int, String). The start entry goes at index 0
     * of a copy, leaving the shared qtypeADP untouched, and the keys come out as StartKey, 1, 2,
     * 9.
     */
    public static List<KeyVString<Integer>> QuesTypeAdapter(int StartKey, String StartValue) {
        List<KeyVString<Integer>> re = new ArrayList<>();
        re.addAll(QuesTypeAdapter());
        re.add(0, new KeyVString<>(StartKey, StartValue));
        return re;
    }

    /**
     * Compares the names after stripping trailing digits, so "math3" and "math2" both become
     * "math" and match. The comparison is case-sensitive, and a null argument gives false.
     */
    public static boolean isSameSubject(String subject1, String subject2) {
        if (subject1 == null || subject2 == null) {
            return false;
        }
        String sub1 = removeLevelSuffix(subject1);
        String sub2 = removeLevelSuffix(subject2);
        return sub1.equals(sub2);
    }


    /**
     * 判断 {@code subjectList}中是否包含{@code subject}科目，会过滤掉层级
     *
     * @param subjectList 包含层级的subject eg：[math3,math2]
     * @param subject     不包含层级的subject eg：math
     * @return
     */
    public static boolean containsSubject(List<String> subjectList, String subject) {
        // Outside the study-room app every subject counts as contained, whatever the list holds.
        if (!AppUtils.isStudyRoomApp()) {
            return true;
        }
        if (subjectList == null || subject == null) {
            return false;
        }
        try {
            //两字科目名补上当前年级所属学段前缀
            if (subject.length() == 2) {
                String sectionName = null;
                switch (PJHCByGrade(Helper.grade)) { // 小学、初中、高中
                    case 1:
                        sectionName = "小学";
                        break;
                    case 2:
                        sectionName = "初中";
                        break;
                    case 3:
                        sectionName = "高中";
                        break;
                }
                if (sectionName != null) {
                    subject = sectionName + subject;
                }
            }
            // The list must hold the matched subject's EName exactly; no suffix stripping happens
            // here. A failed lookup returns null, and the resulting exception, like any other in
            // the block, ends in false.
            return subjectList.contains(SubjectBase.GetSubject(subject).EName);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unknown ids return false before the study-room check is reached. So this overload can give
     * false where the string overload would always give true.
     */
    public static boolean containsSubject(List<String> subjectList, int subjectId) {
        Subject subjectObj = SubjectBase.GetSubject(subjectId);
        if (subjectObj == null) {
            return false;
        }
        return containsSubject(subjectList, subjectObj.EName);
    }


    /**
     * Outside the study-room app all three stages are reported. Otherwise the last character of
     * each name picks a stage: a trailing 2 gives 3, a trailing 3 gives 1, and anything else gives
     * 2. The loop stops once all three stages are found. Example: [math3, physics] → {1, 2}. A
     * null or empty list gives an empty set.
     */
    public static HashSet<Integer> getRegisteredAcademic(List<String> subjectList) {
        HashSet<Integer> res = new HashSet<>();
        if (!AppUtils.isStudyRoomApp()) {
            res.add(1);
            res.add(2);
            res.add(3);
            return res;
        }
        if (subjectList == null || subjectList.isEmpty()) {
            return res;
        }
        for (String it : subjectList) {
            if (it.endsWith("2")) {
                res.add(3);
            } else if (it.endsWith("3")) {
                res.add(1);
            } else {
                res.add(2);
            }
            if (res.size() == 3) {
                return res;
            }
        }
        return res;
    }

    /**
     * Removes one run of trailing digits: "math3" → "math" and "tech12" → "tech". Names without
     * trailing digits are unchanged.
     */
    private static String removeLevelSuffix(String subject) {
        if (subject == null) return null;
        return subject.replaceAll("\\d+$", "");
    }


    public static SparseArray<String> Year() {
        if (year == null || year.size() < 1) {
            // The current year is read only when the table is built, so the range stays fixed for
            // as long as the cache lives.
            Integer y = Calendar.getInstance().get(Calendar.YEAR);
            year = new SparseArray<>();
            //当前年份起往前共14年
            for (int i = y; y - 14 < i; i--) {
                year.put(i, i + "");
            }
        }
        return year;
    }

    public static List<KeyVString<Integer>> YearAdapter() {
        if (yearADP == null || yearADP.size() < 1) {
            Year();
            yearADP = new ArrayList<>();
            // SparseArray stores its keys in ascending order, so walking the indexes from the end
            // puts the newest year first.
            for (int i = year.size() - 1; -1 < i; i--) {
                int key = year.keyAt(i);
                yearADP.add(new KeyVString<>(key, year.get(key)));
            }
        }
        return yearADP;
    }

    /**
     * 是否是理科
     *
     * @param subjectId 科目ID
     * @return true理科
     */
    public static boolean IsScienceSubject(int subjectId) {
        // 包含全部学段的理科，而不是某个学段下的理科
        return subjectId == 10
                || subjectId == 14
                || subjectId == 24
                || subjectId == 20
                || subjectId == 21
                || subjectId == 22
                || subjectId == 23
                || subjectId == 30
                || subjectId == 31
                || subjectId == 32
                || subjectId == 33;
    }


    /**
     * 不同的学段每一年级对用的section值是不一样的，以下是代码默认值
     *
     * @param grade 年级
     * @param term  学期
     */
    public static int GetSection(int grade, int term) {
        // Grade 0 or below gives -1 and grades above 9 give 30. Grades 1–6 give 10, except term 2
        // of grade 6, which already gives 20. Grades 7–9 give 20. Unlike PJHCByGrade, this uses
        // the term, not the student's academic setting. Example: (6, 2) → 20, (6, 1) → 10.
        if (grade <= 0) {
            return -1;
        }
        if (grade > 9) {
            return 30;
        }
        if (grade <= 6) {
            if (term == 2 && grade == 6) {
                return 20;
            }
            return 10;
        }
        return 20;
    }


    /**
     * 根据学段获取相同学科id, eg: 20 -> 10 ，27 -> 12
     *
     * @param originalId 原始学科id
     * @param section    0代表原始id,10,20,30
     */
    public static int getSubjectBySection(int originalId, int section) {
        // Section 0 keeps the id. For section 10, only math, Chinese and English move down: 20/30
        // → 10, 26/36 → 11 and 27/37 → 12. Other junior or senior ids skip every later block and
        // come back unchanged.
        if (section == 0) {
            return originalId;
        }
        if (section == 10) {
            if (originalId < 20) {
                return originalId;
            }
            if (originalId == 20 || originalId == 30) {
                return 10;
            }
            if (originalId == 26 || originalId == 36) {
                return 11;
            }
            if (originalId == 27 || originalId == 37) {
                return 12;
            }
        }
        // Section 20 shifts senior ids down by 10 (31 → 21) and maps primary 10, 11 and 12 to 20,
        // 26 and 27. Other primary ids, such as 14, are returned unchanged.
        if (section == 20) {
            if (originalId >= 20 && originalId < 30) {
                return originalId;
            }
            if (originalId >= 30) {
                return originalId - 10;
            }
            if (originalId < 20) {
                if (originalId == 10) {
                    return 20;
                }
                if (originalId == 11) {
                    return 26;
                }
                if (originalId == 12) {
                    return 27;
                }
            }
        }
        // Section 30 shifts junior ids up by 10 (27 → 37) and maps primary 10, 11 and 12 to 30, 36
        // and 37. Other primary ids stay as they are.
        if (section == 30) {
            if (originalId >= 30) {
                return originalId;
            }
            if (originalId >= 20 && originalId < 30) {
                return originalId + 10;
            }
            if (originalId < 20) {
                if (originalId == 10) {
                    return 30;
                }
                if (originalId == 11) {
                    return 36;
                }
                if (originalId == 12) {
                    return 37;
                }
            }
        }

        // Reached for any section other than 0, 10, 20 or 30, and for ids that the chosen section
        // has no mapping for.
        return originalId;
    }


}
