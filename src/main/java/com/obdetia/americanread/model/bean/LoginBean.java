/*
 * Login reply type that adds nothing to BaseResponseBean.
 */
package com.obdetia.americanread.model.bean;

public class LoginBean extends BaseResponseBean {
}
