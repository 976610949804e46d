package com.galtetix.launcher.bean;

/**
 * One feedback type tile: the type code, its two icons (unchecked and checked), its name and
 * whether it is the selected one.
 */
public class UserFeedBackTypeBean {

    private int type;
    private int unCheckImg;
    private int checkImg;
    private String name;
    private boolean check;

    public UserFeedBackTypeBean(int type, int unCheckImg, int checkImg, String name) {
        this.type = type;
        this.unCheckImg = unCheckImg;
        this.checkImg = checkImg;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getUnCheckImg() {
        return unCheckImg;
    }

    public int getCheckImg() {
        return checkImg;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
