/*
 * Wraps an order response: a nested PayRazOrder_alipayInfor object, two strings and a result code,
 * reached through plain accessors.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

/**
 *      请求支付宝后会得到的生成的订单
 */
public class PayRazOrder implements Serializable {
    private PayRazOrder_alipayInfor SPara;
    private String mysign;
    private String prestr;
    /**
     * This is a boxed Integer, so it is null until set, and unboxing it into an int without a
     * check throws NullPointerException.
     */
    private Integer resultCode;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getMysign() {
        return mysign;
    }

    public void setMysign(String mysign) {
        this.mysign = mysign;
    }

    public String getPrestr() {
        return prestr;
    }

    public void setPrestr(String prestr) {
        this.prestr = prestr;
    }

    /**
     * Under JavaBeans naming the property from getSPara stays "SPara", because decapitalization
     * leaves unchanged any name whose first two letters are uppercase.
     */
    public PayRazOrder_alipayInfor getSPara() {
        return SPara;
    }

    public void setSPara(PayRazOrder_alipayInfor SPara) {
        this.SPara = SPara;
    }
}
