/*
 * Holds seven private string fields that have getters but no setters and no constructor that takes
 * arguments, so they can only be filled by reflective deserialization of a server reply. Any key
 * the reply lacks leaves its getter returning null.
 */
package com.obdetia.americanread.model.bean;

/**
 * Reply of mob/createWxPayOrder.ctl: the fields of a WeChat Pay request.
 */
public class WXPayRazOrder {

    private String appId;
    private String partnerID;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
