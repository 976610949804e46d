/*
 * Pairs a type name with a selection flag that is set at construction and can be changed later.
 */
package com.galtetix.launcher.bean;

public class RealPaperTypeBean {

    private String typeName;
    /**
     * A boxed Boolean, so null is allowed, and unboxing a null result of getSelect() in a
     * condition throws.
     */
    private Boolean isSelect;

    public RealPaperTypeBean(String typeName, Boolean isSelect) {
        this.typeName = typeName;
        this.isSelect = isSelect;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
