/*
 * Holds one medal tally: the medal type, its name and how many medals were won.
 */
package com.galtetix.launcher.ui.english.model;

public class EnglishSpecialMedalVo {

    /** 铜牌 */
    public static final int TYPE_BRONZE = 1;
    /** 银牌 */
    public static final int TYPE_SILVER = 2;
    /** 金牌 */
    public static final int TYPE_GOLD = 3;

    /**
     * Expected to be one of the TYPE_ constants from 1 to 3, but the setter does not check it, and
     * the default 0 matches none of them.
     */
    private int medalType;
    private String medalName;
    private int medalCount;

    public int getMedalType() {
        return medalType;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }
}
