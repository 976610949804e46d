/*
 * Two-level region tree for a picker: each GetRegionDataBean is a province carrying its
 * ChildrenBean cities. Both levels implement IPickerViewData and return their name as picker text,
 * so the picker shows name, not sname. A province also has a nullable select flag that cities
 * lack.
 */
package com.galtetix.launcher.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One region (province) with its child regions (cities).
 */
public class GetRegionDataBean implements IPickerViewData {
    private int id;
    private String name;
    private String sname;
    /**
     * Boxed, so it has three states: null when never set, true or false otherwise. Reading it into
     * a boolean without a null check throws NullPointerException.
     */
    private Boolean select;
    private List<ChildrenBean> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * The picker library calls this for the row label; it returns name, which may be null if
     * setName was never called.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * The second and last level: it has no children list, so the tree ends at cities.
     */
    public static class ChildrenBean implements IPickerViewData {
        private int id;
        private String name;
        private String sname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }
    }
}
