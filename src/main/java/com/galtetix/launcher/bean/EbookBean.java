/*
 * One page of e-book items with a total count and a cleaned count. Both count getters turn null
 * into 0, while getItems returns null when no list was set.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class EbookBean {

    private Integer count;
    private Integer cleanedNum;
    private List<ItemDTO> items;

    public Integer getCount() {
        return count == null ? 0 : count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getCleanedNum() {
        return cleanedNum == null ? 0 : cleanedNum;
    }

    public void setCleanedNum(Integer cleanedNum) {
        this.cleanedNum = cleanedNum;
    }

    public List<ItemDTO> getItems() {
        return items;
    }

    public void setItems(List<ItemDTO> items) {
        this.items = items;
    }


}
