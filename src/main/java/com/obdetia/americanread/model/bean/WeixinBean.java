/*
 * A public-field user profile record; sex is an int that reads 0 until assigned, and the strings
 * read null.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class WeixinBean implements Serializable {

    public String headimgurl;
    public String language;
    public String nickname;
    public String openid;
    public String province;
    public int sex;
    public String unionid;
}
