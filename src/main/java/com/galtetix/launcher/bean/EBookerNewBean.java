/*
 * Pairs one e-book item with its subject plus an ID string. The item and subject fields are
 * package-visible, and ID is public and starts as an empty string.
 */
package com.galtetix.launcher.bean;

import com.galtetix.launcher.entity.Subject;

public class EBookerNewBean {
    ItemDTO ebookItem;
    Subject subject;
    public String ID = "";//记录用哪一个手册请求的题

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public ItemDTO getEbookItem() {
        return ebookItem;
    }

    public void setEbookItem(ItemDTO ebookItem) {
        this.ebookItem = ebookItem;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }
}
