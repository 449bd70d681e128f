/*
 * Holds one flat record: id, parent id, level and gold as ints, plus name, description, type and
 * two picture strings. ChildListBeanX keeps a list of these, so an entry's chr_parent_id can be
 * compared with the owning ChildListBeanX's chr_id, though nothing here enforces that link.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class ChildListBean implements Serializable {
    private String chr_desc;
    /**
     * Primitive ints here read 0 when the value was never set, indistinguishable from a real 0.
     */
    private int chr_gold;
    private int chr_id;
    private int chr_level;
    private String chr_name;
    private int chr_parent_id;
    private String chr_pic;
    private String chr_type;

    public String getChr_pic_2() {
        return chr_pic_2;
    }

    public void setChr_pic_2(String chr_pic_2) {
        this.chr_pic_2 = chr_pic_2;
    }

    /**
     * A second picture string kept beside chr_pic; the two are independent and either may be null.
     */
    private String chr_pic_2;

    public String getChr_desc() {
        return chr_desc;
    }

    public void setChr_desc(String chr_desc) {
        this.chr_desc = chr_desc;
    }

    public int getChr_gold() {
        return chr_gold;
    }

    public void setChr_gold(int chr_gold) {
        this.chr_gold = chr_gold;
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

    public String getChr_pic() {
        return chr_pic;
    }

    public void setChr_pic(String chr_pic) {
        this.chr_pic = chr_pic;
    }

    public String getChr_type() {
        return chr_type;
    }

    public void setChr_type(String chr_type) {
        this.chr_type = chr_type;
    }
}
