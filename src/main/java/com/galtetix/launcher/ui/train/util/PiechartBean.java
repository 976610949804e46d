/*
 * Describes one pie-chart slice: a difficulty type picks a fixed color and display label, and num
 * holds the slice's value.
 */
package com.galtetix.launcher.ui.train.util;

public class PiechartBean {
    private String name;
    private String color;
    private float num;
    private int degreeType;

    public PiechartBean(int degreeType, float num) {
        this.degreeType = degreeType;
        this.num = num;
        // Types 1 through 5 each map to a hex color and a label; any other value, for example 0 or
        // 6, leaves name and color null.
        switch (degreeType) {
            case 1:
                this.color = "#85BAE6";
                this.name = "简单";
                break;
            case 2:
                this.color = "#3CCEB2";
                this.name = "较易";
                break;
            case 3:
                this.color = "#007FE9";
                this.name = "中档";
                break;
            case 4:
                this.color = "#CB894C";
                this.name = "偏难";
                break;
            case 5:
                this.color = "#AC003B";
                this.name = "难题";
                break;
        }
    }

    public int getDegreeType() {
        return degreeType;
    }

    /**
     * Changes only the stored number; name and color keep what the constructor chose, so they must
     * be set separately if needed.
     */
    public void setDegreeType(int degreeType) {
        this.degreeType = degreeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getNum() {
        return num;
    }

    public void setNum(float num) {
        this.num = num;
    }
}
