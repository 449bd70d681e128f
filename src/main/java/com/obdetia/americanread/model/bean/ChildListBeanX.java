/*
 * Holds a parent record with the same id, parent id, level, name, description and type fields as
 * ChildListBean, but no gold or pictures, plus a list of ChildListBean children, giving a
 * two-level tree.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class ChildListBeanX implements Serializable {
    private String chr_desc;
    private int chr_id;
    private int chr_level;
    private String chr_name;
    private int chr_parent_id;
    private String chr_type;
    /**
     * Null until set; getChildList returns this stored list itself, so changes made through it
     * show here, and an empty list and a missing one are different states callers must both
     * handle.
     */
    private List<ChildListBean> childList;

    public String getChr_desc() {
        return chr_desc;
    }

    public void setChr_desc(String chr_desc) {
        this.chr_desc = chr_desc;
    }

    public int getChr_id() {
        return chr_id;
    }

    public void setChr_id(int chr_id) {
        this.chr_id = chr_id;
    }

    public int getChr_level() {
        return chr_level;
    }

    public void setChr_level(int chr_level) {
        this.chr_level = chr_level;
    }

    public String getChr_name() {
        return chr_name;
    }

    public void setChr_name(String chr_name) {
        this.chr_name = chr_name;
    }

    public int getChr_parent_id() {
        return chr_parent_id;
    }

    public void setChr_parent_id(int chr_parent_id) {
        this.chr_parent_id = chr_parent_id;
    }

    public String getChr_type() {
        return chr_type;
    }

    public void setChr_type(String chr_type) {
        this.chr_type = chr_type;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
    }

}
