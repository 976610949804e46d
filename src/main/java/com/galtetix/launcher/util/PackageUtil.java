package com.galtetix.launcher.util;

/**
 * Maps the integer codes 0 to 10 to Android package names; getMessage resolves a code to its
 * package by scanning values().
 */
public enum PackageUtil {
    PACKAGE_TRAIN(0, "com.galtetix.train"),
    PACKAGE_POINT(1, "com.galtetix.point"),
    PACKAGE_PAPER(2, "com.galtetix.paper"),
    PACKAGE_SPECIAL(3, "com.galtetix.special"),
    PACKAGE_EBOOK(4, "com.galtetix.ebook"),
    PACKAGE_CAMERA(5, "com.galtetix.camera"),
    PACKAGE_KSDS(6, "com.kaoshidashi.exammaster"),
    PACKAGE_WECHAT(7, "com.tencent.mm"),
    PACKAGE_WEMEETING(8, "com.tencent.wemeet.app"),
    PACKAGE_XSJ(9, "com.xueshuji.education"),
    PACKAGE_BANYIN(10, "com.jyeoo.cuolide");

    private int code;
    private String mPackage;

    PackageUtil(int code, String mPackage) {
        this.code = code;
        this.mPackage = mPackage;
    }

    public int getCode() {
        return code;
    }

    public String getmPackage() {
        return mPackage;
    }

    /**
     * Linear scan over the constants; each code appears once, so the first hit is the only one.
     * getMessage(4) returns "com.galtetix.ebook", and an unlisted code such as 11 returns an empty
     * string, not null.
     */
    public static String getMessage(int code) {
        for (PackageUtil packageEntry : PackageUtil.values()) {
            if (packageEntry.getCode() == code) {
                return packageEntry.getmPackage();
            }
        }
        return "";
    }
}
