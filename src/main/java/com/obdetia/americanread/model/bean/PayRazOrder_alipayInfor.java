package com.obdetia.americanread.model.bean;

import java.io.Serializable;

/**
 * The signature part (SPara) of an Alipay order reply: sign and sign_type are appended to prestr.
 */
public class PayRazOrder_alipayInfor implements Serializable {

    private String sign;
    private String sign_type;

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }
}
