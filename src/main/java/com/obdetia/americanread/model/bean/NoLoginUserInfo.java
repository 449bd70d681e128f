/*
 * Holds a flat set of device, user and VIP values as a serializable bean. Each private field is
 * exposed through a plain getter and setter pair with no validation, derivation or cross-field
 * checks, so the object only carries what a caller stores in it.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field therefore makes instances serialized earlier fail to
 * deserialize.
 */
public class NoLoginUserInfo implements Serializable {

    private String datacvtcode;
    private String devcode;
    /**
     * Flag-like values here are ints rather than booleans, so any integer is accepted, and an
     * unset field reads as 0, the same as an explicit 0.
     */
    private int isIosSendBox;
    private int isnew_vip;
    private int usr_exp_daycot;
    private int usr_expire_stat;
    /**
     * The expiry date stays a raw String; nothing here parses it or checks it against
     * usr_exp_daycot or usr_expire_stat.
     */
    private String usr_expiredate;
    private String usr_id;
    private int vip_day;
    private String vip_pid;
    private float vip_price;

    public String getDatacvtcode() {
        return datacvtcode;
    }

    public void setDatacvtcode(String datacvtcode) {
        this.datacvtcode = datacvtcode;
    }

    public String getDevcode() {
        return devcode;
    }

    public void setDevcode(String devcode) {
        this.devcode = devcode;
    }

    public int getIsIosSendBox() {
        return isIosSendBox;
    }

    public void setIsIosSendBox(int isIosSendBox) {
        this.isIosSendBox = isIosSendBox;
    }

    public int getIsnew_vip() {
        return isnew_vip;
    }

    public void setIsnew_vip(int isnew_vip) {
        this.isnew_vip = isnew_vip;
    }

    public int getUsr_exp_daycot() {
        return usr_exp_daycot;
    }

    public void setUsr_exp_daycot(int usr_exp_daycot) {
        this.usr_exp_daycot = usr_exp_daycot;
    }

    public int getUsr_expire_stat() {
        return usr_expire_stat;
    }

    public void setUsr_expire_stat(int usr_expire_stat) {
        this.usr_expire_stat = usr_expire_stat;
    }

    public String getUsr_expiredate() {
        return usr_expiredate;
    }

    public void setUsr_expiredate(String usr_expiredate) {
        this.usr_expiredate = usr_expiredate;
    }

    public String getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(String usr_id) {
        this.usr_id = usr_id;
    }

    public int getVip_day() {
        return vip_day;
    }

    public void setVip_day(int vip_day) {
        this.vip_day = vip_day;
    }

    public String getVip_pid() {
        return vip_pid;
    }

    public void setVip_pid(String vip_pid) {
        this.vip_pid = vip_pid;
    }

    public float getVip_price() {
        return vip_price;
    }

    public void setVip_price(float vip_price) {
        this.vip_price = vip_price;
    }
}
