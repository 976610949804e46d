/*
 * Holds the database file name and four shared DataUtil handles as static fields, all null until
 * assigned.
 */
package com.galtetix.launcher.service.greendao;

import com.galtetix.launcher.service.greendao.datautil.DataUtil;

public class DBUtil {
    static public final String Exam_Special_DB = "examspecial.db";//考试记录与专题的数据库

    static public DataUtil examDataUtil;//考试记录数据库相关的操作
    static public DataUtil paperDataUtil;//考试历史数据库操作
    static public DataUtil examSpecialData;//考试记录与专题的数据库
    static public DataUtil specialExamDataUtil;//专题数据的数据库操作
}
