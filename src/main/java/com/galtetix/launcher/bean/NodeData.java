/*
 * Holds a title, two coordinate pairs labelled in and out, and a list of integer links, all
 * through plain get/set accessors with no checks.
 */
package com.galtetix.launcher.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点数据
 */
public class NodeData {
    /**
     * The two coordinate pairs are independent and each reads 0f until set.
     */
    private float x_in, y_in, x_out, y_out;
    private String title;
    private List<Integer> links=new ArrayList<>();

    public float getX_in() {
        return x_in;
    }

    public void setX_in(float x_in) {
        this.x_in = x_in;
    }

    public float getY_in() {
        return y_in;
    }

    public void setY_in(float y_in) {
        this.y_in = y_in;
    }

    public float getX_out() {
        return x_out;
    }

    public void setX_out(float x_out) {
        this.x_out = x_out;
    }

    public float getY_out() {
        return y_out;
    }

    public void setY_out(float y_out) {
        this.y_out = y_out;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Integer> getLinks() {
        return links;
    }

    /**
     * Replaces the list rather than copying into it; passing null makes getLinks return null.
     */
    public void setLinks(List<Integer> links) {
        this.links = links;
    }
}
