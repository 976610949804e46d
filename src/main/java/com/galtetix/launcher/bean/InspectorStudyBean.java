/*
 * Carries only an item type fixed at construction. A BaseRecyclerViewAdapterHelper multi-type
 * adapter reads it through getItemType to choose the layout.
 */
package com.galtetix.launcher.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InspectorStudyBean implements MultiItemEntity {
    private int itemType;

    public InspectorStudyBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
