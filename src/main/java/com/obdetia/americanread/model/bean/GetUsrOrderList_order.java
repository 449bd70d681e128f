/*
 * Holds one order record in private fields with getter and setter pairs, on top of whatever the
 * BaseResponse superclass supplies. getPrd_type is the single getter that alters its value,
 * turning a stored null into an empty string; every other getter returns exactly what was set,
 * null included.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class GetUsrOrderList_order extends BaseResponse implements Serializable {
    private String ord_id;
    private String prd_id;
    private String prd_name;
    private String prd_type;
    private String prd_desc;
    /**
     * Prices are boxed Float, so an unset price is null and unboxing it throws
     * NullPointerException; nothing ties prd_price to ord_pay_price.
     */
    private Float prd_price;
    private String ord_usr_id;
    private String ord_usr_name;
    /**
     * Dates in this class are Strings with no parsing or format check.
     */
    private String ord_date;
    private String ord_pay_type;
    private Float ord_pay_price;
    private String ord_pay_date;
    /**
     * Integer status, null until set; the setter accepts any value.
     */
    private Integer ord_stat;

    public String getPrd_type() {
        // Example: after setPrd_type(null) this returns "", and after setPrd_type("") it also
        // returns "", so the getter cannot tell the two apart although the field still holds null
        // in the first case.
        return prd_type==null?"":prd_type;
    }

    public void setPrd_type(String prd_type) {
        this.prd_type = prd_type;
    }

    /**
     * These fields are declared below getPrd_type; their placement among the methods does not
     * change how they behave.
     */
    private String ord_active_code;
    private String ord_param01;
    private String ord_param02;
    private String ord_remark;
    /**
     * Integer flag, null when never set; unlike prd_type, its getter gives no substitute for null.
     */
    private Integer ord_flg;
    private String ord_edit_user;
    private String ord_edit_cause;
    private String ord_cpn_id;

    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }

    public String getPrd_id() {
        return prd_id;
    }

    public void setPrd_id(String prd_id) {
        this.prd_id = prd_id;
    }

    public String getPrd_name() {
        return prd_name;
    }

    public void setPrd_name(String prd_name) {
        this.prd_name = prd_name;
    }

    public String getPrd_desc() {
        return prd_desc;
    }

    public void setPrd_desc(String prd_desc) {
        this.prd_desc = prd_desc;
    }

    public Float getPrd_price() {
        return prd_price;
    }

    public void setPrd_price(Float prd_price) {
        this.prd_price = prd_price;
    }

    public String getOrd_usr_id() {
        return ord_usr_id;
    }

    public void setOrd_usr_id(String ord_usr_id) {
        this.ord_usr_id = ord_usr_id;
    }

    public String getOrd_usr_name() {
        return ord_usr_name;
    }

    public void setOrd_usr_name(String ord_usr_name) {
        this.ord_usr_name = ord_usr_name;
    }

    public String getOrd_date() {
        return ord_date;
    }

    public void setOrd_date(String ord_date) {
        this.ord_date = ord_date;
    }

    public String getOrd_pay_type() {
        return ord_pay_type;
    }

    public void setOrd_pay_type(String ord_pay_type) {
        this.ord_pay_type = ord_pay_type;
    }

    public Float getOrd_pay_price() {
        return ord_pay_price;
    }

    public void setOrd_pay_price(Float ord_pay_price) {
        this.ord_pay_price = ord_pay_price;
    }

    public String getOrd_pay_date() {
        return ord_pay_date;
    }

    public void setOrd_pay_date(String ord_pay_date) {
        this.ord_pay_date = ord_pay_date;
    }

    public Integer getOrd_stat() {
        return ord_stat;
    }

    public void setOrd_stat(Integer ord_stat) {
        this.ord_stat = ord_stat;
    }

    public String getOrd_active_code() {
        return ord_active_code;
    }

    public void setOrd_active_code(String ord_active_code) {
        this.ord_active_code = ord_active_code;
    }

    public String getOrd_param01() {
        return ord_param01;
    }

    public void setOrd_param01(String ord_param01) {
        this.ord_param01 = ord_param01;
    }

    public String getOrd_param02() {
        return ord_param02;
    }

    public void setOrd_param02(String ord_param02) {
        this.ord_param02 = ord_param02;
    }

    public String getOrd_remark() {
        return ord_remark;
    }

    public void setOrd_remark(String ord_remark) {
        this.ord_remark = ord_remark;
    }

    public Integer getOrd_flg() {
        return ord_flg;
    }

    public void setOrd_flg(Integer ord_flg) {
        this.ord_flg = ord_flg;
    }

    public String getOrd_edit_user() {
        return ord_edit_user;
    }

    public void setOrd_edit_user(String ord_edit_user) {
        this.ord_edit_user = ord_edit_user;
    }

    public String getOrd_edit_cause() {
        return ord_edit_cause;
    }

    public void setOrd_edit_cause(String ord_edit_cause) {
        this.ord_edit_cause = ord_edit_cause;
    }

    public String getOrd_cpn_id() {
        return ord_cpn_id;
    }

    public void setOrd_cpn_id(String ord_cpn_id) {
        // Stores the reference as passed; passing null clears the field.
        this.ord_cpn_id = ord_cpn_id;
    }
}
