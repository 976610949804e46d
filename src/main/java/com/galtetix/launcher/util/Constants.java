/*
 * Shared constant values. These are string codes for study modules, report types, challenge levels
 * and action commands, plus int codes for report callbacks, dialog types and a request code.
 * Module and challenge codes equal their own constant names, action codes drop the ACTION_CODE_
 * prefix, and report-type codes are decimal digits held as strings.
 */
package com.galtetix.launcher.util;

public class Constants {
    public static final String maleVoice = "zh_male_shaonianzixin_moon_bigtts";
    public static final String femaleVoice = "zh_female_tianmeixiaoyuan_moon_bigtts";
    public static final String REFERER = "https://ai.launcher.example";

    public static final int CODE_100104 = 100104;

    /**
     * Values match the constant names exactly and are mixed case, so String.equals comparisons
     * with them are case-sensitive.
     */
    public static final String Base = "Base";
    public static final String Term = "Term";
    public static final String Chapter = "Chapter";

    public static final String Preparation = "Preparation";
    public static final String Word = "Word";
    /**
     * Improvement and Improve hold different values, so one never matches the other.
     */
    public static final String Improvement = "Improvement";
    public static final String Improve = "Improve";
    public static final String PAST_PAPER = "PAST_PAPER";
    public static final String MISTAKE_NOTE = "MISTAKE_NOTE";
    public static final String ENGLISH_WORD = "ENGLISH_WORD";
    public static final String STUDY_PLAN = "STUDY_PLAN";
    public static final String TARGETED_STUDY = "TARGETED_STUDY";
    public static final String EXPERT_SYNC = "EXPERT_SYNC";
    public static final String EXPERT_POINT = "EXPERT_POINT";
    public static final String AI_PRECISION = "AI_PRECISION";
    public static final String AI_COMPANION = "AI_COMPANION";
    /**
     * Report-type codes are strings, so an int such as 5 must first be turned into text, for
     * example with String.valueOf, before comparing with equals.
     */
    public static final String REPORT_TYPE_CHAPTER = "1";
    public static final String REPORT_TYPE_GENERAL_REVIEW_POINT = "2";
    public static final String REPORT_TYPE_POINT = "3";

    /* 专注点设置 */
    public static final String REPORT_TYPE_POINT_SETTING = "4";

    /* 终极一题 */
    public static final String REPORT_TYPE_FINAL_PROBLEM = "5";

    /* 奥赛难题 */
    public static final String REPORT_TYPE_OLYMPIAD_PROBLEM = "6";

    /* 单元测 */
    public static final String TRAINING_LEVEL_UNIT_TEST = "7";

    /**
     * Callback codes 1 to 6, plus dismiss at 7, are plain ints that overlap numerically with the
     * dialog-type codes below, so a value alone does not say which set it belongs to.
     */
    public static final int REPORT_CALLBACK_TYPE1 = 1;
    public static final int REPORT_CALLBACK_TYPE2 = 2;
    public static final int REPORT_CALLBACK_TYPE3 = 3;

    public static final int REPORT_CALLBACK_TYPE4 = 4;

    public static final int REPORT_CALLBACK_TYPE5 = 5;

    public static final int REPORT_CALLBACK_TYPE6 = 6;

    public static final int REPORT_CALLBACK_DISMISS = 7;

    /* 挑战赛闪电挑战难度 */
    public static final String CHALLENGE_BRONZE = "CHALLENGE_BRONZE";
    public static final String CHALLENGE_SILVER = "CHALLENGE_SILVER";
    public static final String CHALLENGE_GOLD = "CHALLENGE_GOLD";
    public static final String CHALLENGE_DIAMOND = "CHALLENGE_DIAMOND";

    /* 学到某个单元，单元内动作命令*/
    public static final String ACTION_CODE_LEARN_UNIT = "LEARN_UNIT";

    /* 查看视频 */
    public static final String ACTION_CODE_VIEW_VIDEO = "VIEW_VIDEO";

    /* 播放视频 */
    public static final String ACTION_CODE_PLAY_VIDEO = "PLAY_VIDEO";


    /* 查看试卷 */
    public static final String ACTION_CODE_VIEW_PAPER = "VIEW_PAPER";


    /* 下载 */
    public static final String ACTION_CODE_DOWNLOAD = "DOWNLOAD";

    /* 水平测试 */
    public static final String ACTION_CODE_LEVEL_TEST = "LEVEL_TEST";

    /* 普通测试 */
    public static final String ACTION_CODE_TEST = "TEST";

    /* 学习单词 */
    public static final String ACTION_CODE_NEW_WORD = "NEW_WORD";

    /**
     * Same string as ACTION_CODE_UNAVAILABLE, so either constant matches a value of "UNAVAILABLE".
     */
    public static final String UNAVAILABLE = "UNAVAILABLE";

    /* 进阶训练 */
    public static final String ACTION_CODE_ADVANCED_TRAIN = "ADVANCED_TRAIN";

    public static final String ACTION_CODE_AI_TUTOR = "AI_TUTOR";

    public static final String ACTION_CODE_UNAVAILABLE = "UNAVAILABLE";

    public static final String ACTION_CODE_IOTFO = "IOTFO";

    public static final String ACTION_CODE_CHAT_SESSION = "CHAT_SESSION";

    /**
     * Held as the string "3", unlike the Integer video-source codes that follow, so it is compared
     * as text.
     */
    public static final String VIDEO_SOURCE_TYPE_SELF_COURSES = "3"; // 自建课程

    // 自建课程
    public static final Integer VIDEO_SOURCE_SELF_COURSES = 4;
    // 3D实验课程
    public static final Integer VIDEO_SOURCE_3D_LABORATORY = 5;

    public static final int DIALOG_TYPE_FINAL_PROBLEM_REPORT = 1;
    public static final int DIALOG_TYPE_OLYMPIAD_PROBLEM_REPORT = 2;
    public static final int DIALOG_TYPE_POINT_SETTING = 3;
    public static final int DIALOG_TYPE_AI_TRAINING = 4;


    public static final int REQUEST_CODE_REPORT_GO_STUDY = 1;

    /* 1--用户输入文字 */
    public static final Integer SUB_INPUT_TYPE1 = 1;

    /* 2--用户输入语音 */
    public static final Integer SUB_INPUT_TYPE2 = 2;


    // 科普的学科分类
    public static final int TRAINING_SCIENCE_TYPE = 300;

    // 终极一题
    public static final int TRAINING_LEVEL_FINAL_PROBLEM = 5;

    // 奥赛难题
    public static final int TRAINING_LEVEL_OLYMPIAD_PROBLEM = 6;

}
