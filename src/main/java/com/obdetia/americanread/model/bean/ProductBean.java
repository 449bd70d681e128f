/*
 * Models a product catalogue response: a result code plus two lists, goldList and productList,
 * whose elements are the nested ProductListBean records. The outer getters hand back the stored
 * list references themselves, so a caller that adds to or removes from a returned list changes
 * this bean's contents. Each element is a flat record of product descriptors, counts, prices and
 * audit values, again with plain accessors and no validation.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;
import java.util.List;

public class ProductBean implements Serializable {

    /**
     * This is an int, so a response with no code set reads as 0.
     */
    private int resultCode;
    /**
     * Each list stays null until its setter runs, so a caller that iterates without a null check
     * gets a NullPointerException.
     */
    private List<ProductListBean> goldList;
    private List<ProductListBean> productList;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<ProductListBean> getGoldList() {
        return goldList;
    }

    public void setGoldList(List<ProductListBean> goldList) {
        this.goldList = goldList;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * The class is static, so an element holds no reference to an outer ProductBean and can be
     * built or serialized on its own. It must stay Serializable for the elements of the outer
     * lists to serialize with them.
     */
    public static class ProductListBean implements Serializable {
        private String create_date;
        private String create_opr;
        /**
         * The int status and count fields default to 0 when never set, and that cannot be told
         * apart from a real 0.
         */
        private int data_stat;
        private String last_opr;
        private String last_opr_date;
        private String last_opr_func;
        /**
         * create_date and last_opr_date are kept as raw Strings; nothing here parses or compares
         * them.
         */
        private int prd_clsstu_cot;
        private String prd_desc;
        private int prd_exp_plusday;
        private String prd_id;
        private String prd_name;
        private String prd_pic;
        private int prd_pluscls_cot;
        /**
         * The five prd_pm0N fields are independent String slots, and no relation between them is
         * enforced.
         */
        private String prd_pm01;
        private String prd_pm02;
        private String prd_pm03;
        private String prd_pm04;
        private String prd_pm05;
        /**
         * Prices are binary floats: 19.9f is stored as about 19.899999618530273. Comparing or
         * summing prices with == or plain float arithmetic can therefore show small rounding
         * differences.
         */
        private float prd_price;
        private float prd_promprice;
        /**
         * prd_type and prd_usrtype are free-form Strings; no check limits them to known values.
         */
        private String prd_type;
        private String prd_usrtype;
        private int version_id;

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getCreate_opr() {
            return create_opr;
        }

        public void setCreate_opr(String create_opr) {
            this.create_opr = create_opr;
        }

        public int getData_stat() {
            return data_stat;
        }

        public void setData_stat(int data_stat) {
            this.data_stat = data_stat;
        }

        public String getLast_opr() {
            return last_opr;
        }

        public void setLast_opr(String last_opr) {
            this.last_opr = last_opr;
        }

        public String getLast_opr_date() {
            return last_opr_date;
        }

        public void setLast_opr_date(String last_opr_date) {
            this.last_opr_date = last_opr_date;
        }

        public String getLast_opr_func() {
            return last_opr_func;
        }

        public void setLast_opr_func(String last_opr_func) {
            this.last_opr_func = last_opr_func;
        }

        public int getPrd_clsstu_cot() {
            return prd_clsstu_cot;
        }

        public void setPrd_clsstu_cot(int prd_clsstu_cot) {
            this.prd_clsstu_cot = prd_clsstu_cot;
        }

        public String getPrd_desc() {
            return prd_desc;
        }

        public void setPrd_desc(String prd_desc) {
            this.prd_desc = prd_desc;
        }

        public int getPrd_exp_plusday() {
            return prd_exp_plusday;
        }

        public void setPrd_exp_plusday(int prd_exp_plusday) {
            this.prd_exp_plusday = prd_exp_plusday;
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

        public String getPrd_pic() {
            return prd_pic;
        }

        public void setPrd_pic(String prd_pic) {
            this.prd_pic = prd_pic;
        }

        public int getPrd_pluscls_cot() {
            return prd_pluscls_cot;
        }

        public void setPrd_pluscls_cot(int prd_pluscls_cot) {
            this.prd_pluscls_cot = prd_pluscls_cot;
        }

        public String getPrd_pm01() {
            return prd_pm01;
        }

        public void setPrd_pm01(String prd_pm01) {
            this.prd_pm01 = prd_pm01;
        }

        public String getPrd_pm02() {
            return prd_pm02;
        }

        public void setPrd_pm02(String prd_pm02) {
            this.prd_pm02 = prd_pm02;
        }

        public String getPrd_pm03() {
            return prd_pm03;
        }

        public void setPrd_pm03(String prd_pm03) {
            this.prd_pm03 = prd_pm03;
        }

        public String getPrd_pm04() {
            return prd_pm04;
        }

        public void setPrd_pm04(String prd_pm04) {
            this.prd_pm04 = prd_pm04;
        }

        public String getPrd_pm05() {
            return prd_pm05;
        }

        public void setPrd_pm05(String prd_pm05) {
            this.prd_pm05 = prd_pm05;
        }

        /**
         * Returns the stored float as is; nothing here chooses between prd_price and
         * prd_promprice.
         */
        public float getPrd_price() {
            return prd_price;
        }

        public void setPrd_price(int prd_price) {
            this.prd_price = prd_price;
        }

        public float getPrd_promprice() {
            return prd_promprice;
        }

        public void setPrd_promprice(int prd_promprice) {
            this.prd_promprice = prd_promprice;
        }

        public String getPrd_type() {
            return prd_type;
        }

        public void setPrd_type(String prd_type) {
            this.prd_type = prd_type;
        }

        public String getPrd_usrtype() {
            return prd_usrtype;
        }

        public void setPrd_usrtype(String prd_usrtype) {
            this.prd_usrtype = prd_usrtype;
        }

        public int getVersion_id() {
            return version_id;
        }

        public void setVersion_id(int version_id) {
            this.version_id = version_id;
        }
    }
}
