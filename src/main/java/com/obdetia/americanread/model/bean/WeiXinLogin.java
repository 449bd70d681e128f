/*
 * Groups login fields as public mutable members: access_token, code, openid and a WeixinBean
 * profile.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class WeiXinLogin implements Serializable{
	public String access_token;
	public String code;
	public String openid;//微信用户唯一id
	public WeixinBean WXUserInfoJson;
}
