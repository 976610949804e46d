package com.galtetix.launcher.util;

/**
 * Process-wide state of the signed-in learner: session ids, grade/term, VIP and switch flags.
 * Set at login / getAllUser (LoginUtil.applyUserBeanToLocal) and cleared at logout.
 */
public class Helper {
    //登录token
    public static String token = "";
    public static String ts_user_id = "";
    public static String familyId = "";
    public static String learnId = "";
    public static String orgId = "";
    public static String name = "";
    public static String Phone = "";
    //设备标识
    public static String SN_TMP = "";

    //年级 / 学期 / 学期类型
    public static int grade;
    public static int termID;
    public static int termType;

    //会员
    public static boolean ISVIP = false;
    //新人（首次注册）
    public static boolean ISFresit = false;
    public static String vipID = "";
    public static String dayText = "";

    //拍照批改 / 英语专项 开关
    public static boolean pcStatus = false;
    public static boolean ewStatus = false;

    //专项编号
    public static String special_no = "";

    //版本更新提示
    public static boolean isShowUpdate = false;
    public static long current_time;
}
