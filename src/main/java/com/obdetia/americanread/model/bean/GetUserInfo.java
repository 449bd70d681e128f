/*
 * Plain data holder for a user record of several dozen fields, each private and reached only
 * through its own getter and setter, with no method that validates, converts or derives anything.
 * Primitive int and float fields read back as 0 when never set, while the Integer and Long fields
 * read back as null, so callers must tell the two groups apart before using a value. Setters can
 * run in any order and any number of times; the last call for a field wins, and no field depends
 * on another.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

/**
 * Being Serializable, an instance can pass through Java object streams, since every field type
 * here is a primitive, String, Integer or Long.
 */
public class GetUserInfo implements Serializable {
    private String usr_id;
    private String usr_name;
    private String usr_nickname;
    private String usr_realname;
    private String usr_faceicon;
    private String usr_mobile;
    /**
     * Primitive int, so an unset value and a real zero both read as 0; the same holds for every
     * int field below.
     */
    private int usr_gold;
    private int vip_day;
    private String vip_pid;
    private int usr_bus_gold;
    /**
     * A float carries about seven significant decimal digits, so sums of several prices can drift
     * in the last digit; the value is kept exactly as passed to setVip_price.
     */
    private float vip_price;
    private String usr_role;
    private String usr_stat;
    /**
     * Kept as a raw String; this class never parses it, so any date arithmetic needs the caller to
     * parse it first.
     */
    private String usr_expiredate;
    private String school_name;
    private String school_attr;
    private String usr_ETMaterials;
    /**
     * The start and end pairs for level and level step are independent Strings; nothing checks
     * that a start precedes its end or that either is non-null.
     */
    private String usr_level_start;
    private String usr_level_end;
    private String usr_level_step_start;
    private String usr_level_step_end;
    /**
     * Boxed Integer: it stays null until set, and unboxing a null, as in int h =
     * info.getUsr_homework(), throws NullPointerException.
     */
    private Integer usr_homework;
    private String cls_id;
    private String cls_name;
    private String cls_teacher_id;
    private String cls_teacher_name;
    private String usr_email;
    private int usr_msgcot;
    private int usr_msgadvicecot;
    private int usr_commentcot;
    /**
     * Long rather than long, so the same null rule applies; the wider type also holds counts past
     * Integer.MAX_VALUE (2,147,483,647).
     */
    private Long usr_readrsccot;
    private Integer usr_exp_daycot;
    private Integer usr_goldRanking;
    private String usrgd_icon;
    /**
     * Flags such as this are plain ints; their setters accept any int, so the class itself does
     * not confine them to 0 and 1.
     */
    private int group_usr_stat;
    private int group_flg;
    private int isJoinGroup;
    private int isnew_vip;//是否是新会员
    /**
     * Integer, so a missing code is null rather than 0, which lets a caller tell an absent code
     * from a zero code before unboxing.
     */
    private Integer resultCode;
    private int usr_addstu_func;
    private String usr_teacherfuncs;
    private int isClock;//打卡
    private int isClockPrize;//打卡领奖
    /**
     * Like the expiry date, stored as text with no parsing.
     */
    private String clock_time;//打卡时间
    private  int applay_num;//申请加入人数
    private String usr_assessment;
    private int usr_upassessflg;
    private int usr_assessflg;
    private String usr_learntime;
    private String usr_level;
    /**
     * These next_level_* ints and the next_level String further down are set independently; none
     * is computed from usr_level or from each other.
     */
    private int next_level_read;
    private int next_level_quiz;
    private int next_level_audio;
    private int next_level_quiznum;
    private String reco_setting;

    public String getReco_setting() {
        return reco_setting;
    }

    public void setReco_setting(String reco_setting) {
        this.reco_setting = reco_setting;
    }

    public int getUsr_bus_gold() {
        return usr_bus_gold;
    }

    public void setUsr_bus_gold(int usr_bus_gold) {
        this.usr_bus_gold = usr_bus_gold;
    }

    public int getNext_level_quiznum() {
        return next_level_quiznum;
    }

    public void setNext_level_quiznum(int next_level_quiznum) {
        this.next_level_quiznum = next_level_quiznum;
    }

    /**
     * Declared among the methods; with no initializer, its placement changes nothing, and it
     * behaves like the fields above.
     */
    private String next_level;

    public String getNext_level() {
        return next_level;
    }

    public void setNext_level(String next_level) {
        this.next_level = next_level;
    }

    /**
     * Returns the primitive directly, so it cannot throw; an unset price reads as 0.0f.
     */
    public float getVip_price() {
        return vip_price;
    }

    public int getVip_day() {
        return vip_day;
    }

    public void setVip_day(int vip_day) {
        this.vip_day = vip_day;
    }

    public void setVip_price(float vip_price) {
        this.vip_price = vip_price;
    }

    public String getVip_pid() {
        return vip_pid;
    }

    public void setVip_pid(String vip_pid) {
        this.vip_pid = vip_pid;
    }

    public int getIsnew_vip() {
        return isnew_vip;
    }

    public void setIsnew_vip(int isnew_vip) {
        this.isnew_vip = isnew_vip;
    }

    public int getNext_level_audio() {
        return next_level_audio;
    }

    public void setNext_level_audio(int next_level_audio) {
        this.next_level_audio = next_level_audio;
    }

    public int getNext_level_quiz() {
        return next_level_quiz;
    }

    public void setNext_level_quiz(int next_level_quiz) {
        this.next_level_quiz = next_level_quiz;
    }

    public int getNext_level_read() {
        return next_level_read;
    }

    public void setNext_level_read(int next_level_read) {
        this.next_level_read = next_level_read;
    }

    public String getUsr_assessment() {
        return usr_assessment;
    }

    public void setUsr_assessment(String usr_assessment) {
        this.usr_assessment = usr_assessment;
    }

    public int getUsr_upassessflg() {
        return usr_upassessflg;
    }

    public void setUsr_upassessflg(int usr_upassessflg) {
        this.usr_upassessflg = usr_upassessflg;
    }

    public int getUsr_assessflg() {
        return usr_assessflg;
    }

    public void setUsr_assessflg(int usr_assessflg) {
        this.usr_assessflg = usr_assessflg;
    }

    public String getUsr_learntime() {
        return usr_learntime;
    }

    public void setUsr_learntime(String usr_learntime) {
        this.usr_learntime = usr_learntime;
    }

    public String getUsr_level() {
        return usr_level;
    }

    public void setUsr_level(String usr_level) {
        this.usr_level = usr_level;
    }
    /**
     * This setter and its getter sit above the field they use; Java resolves the name regardless
     * of declaration order within the class.
     */
    public void setIsHasClock(int isHasClock) {
        this.isHasClock = isHasClock;
    }

    public int getIsHasClock() {
        return isHasClock;
    }

    /**
     * Separate from isClock and isClockPrize: each of the three flags is set on its own and none
     * updates another.
     */
    private int isHasClock;//是否有打卡活动

    public int getIsClockPrize() {
        return isClockPrize;
    }

    public void setIsClockPrize(int isClockPrize) {
        this.isClockPrize = isClockPrize;
    }

    public void setIsClock(int isClock) {
        this.isClock = isClock;
    }

    public int getIsClock() {
        return isClock;
    }

    public String getClock_time() {
        return clock_time;
    }

    public void setClock_time(String clock_time) {
        this.clock_time = clock_time;
    }

    public int getApplay_num() {
        return applay_num;
    }

    public void setApplay_num(int applay_num) {
        this.applay_num = applay_num;
    }

    public int getUsr_addstu_func() {
        return usr_addstu_func;
    }

    public void setUsr_addstu_func(int usr_addstu_func) {
        this.usr_addstu_func = usr_addstu_func;
    }

    /**
     * These counter setters are paired with getters further down; they only store the int, with no
     * check for negative values.
     */
    public void setUsr_commentcot(int usr_commentcot) {
        this.usr_commentcot = usr_commentcot;
    }

    public void setUsr_msgcot(int usr_msgcot) {
        this.usr_msgcot = usr_msgcot;
    }

    public void setUsr_msgadvicecot(int usr_msgadvicecot) {
        this.usr_msgadvicecot = usr_msgadvicecot;
    }

    public String getUsr_teacherfuncs() {
        return usr_teacherfuncs;
    }

    public void setUsr_teacherfuncs(String usr_teacherfuncs) {
        this.usr_teacherfuncs = usr_teacherfuncs;
    }

    public void setGroup_flg(int group_flg) {
        this.group_flg = group_flg;
    }

    public int getGroup_flg() {
        return group_flg;
    }

    public void setUsrgd_icon(String usrgd_icon) {
        this.usrgd_icon = usrgd_icon;
    }

    public String getUsrgd_icon() {
        return usrgd_icon;
    }

    public void setIsJoinGroup(int isJoinGroup) {
        this.isJoinGroup = isJoinGroup;
    }

    public int getIsJoinGroup() {
        return isJoinGroup;
    }

    public void setGroup_usr_stat(int group_usr_stat) {
        this.group_usr_stat = group_usr_stat;
    }

    public int getGroup_usr_stat() {
        return group_usr_stat;
    }


    public int getUsr_msgcot() {
        return usr_msgcot;
    }

    public int getUsr_msgadvicecot() {
        return usr_msgadvicecot;
    }

    public int getUsr_commentcot() {
        return usr_commentcot;
    }

    /**
     * Returns the boxed Long as stored; assigning it to a primitive long unboxes it and throws
     * NullPointerException when it was never set.
     */
    public Long getUsr_readrsccot() {
        return usr_readrsccot;
    }

    public void setUsr_readrsccot(Long usr_readrsccot) {
        this.usr_readrsccot = usr_readrsccot;
    }

    public Integer getUsr_exp_daycot() {
        return usr_exp_daycot;
    }

    public void setUsr_exp_daycot(Integer usr_exp_daycot) {
        this.usr_exp_daycot = usr_exp_daycot;
    }

    public Integer getUsr_goldRanking() {
        return usr_goldRanking;
    }

    public void setUsr_goldRanking(Integer usr_goldRanking) {
        this.usr_goldRanking = usr_goldRanking;
    }

    public String getUsr_email() {
        return usr_email;
    }

    public void setUsr_email(String usr_email) {
        this.usr_email = usr_email;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(String usr_id) {
        this.usr_id = usr_id;
    }

    public String getUsr_name() {
        return usr_name;
    }

    public void setUsr_name(String usr_name) {
        this.usr_name = usr_name;
    }

    public String getUsr_nickname() {
        return usr_nickname;
    }

    public void setUsr_nickname(String usr_nickname) {
        this.usr_nickname = usr_nickname;
    }

    public String getUsr_realname() {
        return usr_realname;
    }

    public void setUsr_realname(String usr_realname) {
        this.usr_realname = usr_realname;
    }

    public String getUsr_faceicon() {
        return usr_faceicon;
    }

    public void setUsr_faceicon(String usr_faceicon) {
        this.usr_faceicon = usr_faceicon;
    }

    public String getUsr_mobile() {
        return usr_mobile;
    }

    public void setUsr_mobile(String usr_mobile) {
        this.usr_mobile = usr_mobile;
    }

    public int getUsr_gold() {
        return usr_gold;
    }

    public void setUsr_gold(int usr_gold) {
        this.usr_gold = usr_gold;
    }

    public String getUsr_role() {
        return usr_role;
    }

    public void setUsr_role(String usr_role) {
        this.usr_role = usr_role;
    }

    public String getUsr_stat() {
        return usr_stat;
    }

    public void setUsr_stat(String usr_stat) {
        this.usr_stat = usr_stat;
    }

    public Integer getUsr_homework() {
        return usr_homework;
    }

    public void setUsr_homework(Integer usr_homework) {
        this.usr_homework = usr_homework;
    }

    /**
     * Returns the stored text untouched, so a blank or malformed date passes straight through to
     * the caller.
     */
    public String getUsr_expiredate() {
        return usr_expiredate;
    }

    public void setUsr_expiredate(String usr_expiredate) {
        this.usr_expiredate = usr_expiredate;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSchool_attr() {
        return school_attr;
    }

    public void setSchool_attr(String school_attr) {
        this.school_attr = school_attr;
    }

    public String getUsr_ETMaterials() {
        return usr_ETMaterials;
    }

    public void setUsr_ETMaterials(String usr_ETMaterials) {
        this.usr_ETMaterials = usr_ETMaterials;
    }


    /**
     * The level-range getters return each String as stored; a caller needing a numeric comparison
     * must parse them, and Integer.parseInt throws NumberFormatException on non-numeric text.
     */
    public String getUsr_level_start() {
        return usr_level_start;
    }

    public void setUsr_level_start(String usr_level_start) {
        this.usr_level_start = usr_level_start;
    }

    public String getUsr_level_end() {
        return usr_level_end;
    }

    public void setUsr_level_end(String usr_level_end) {
        this.usr_level_end = usr_level_end;
    }

    public String getUsr_level_step_start() {
        return usr_level_step_start;
    }

    public void setUsr_level_step_start(String usr_level_step_start) {
        this.usr_level_step_start = usr_level_step_start;
    }

    public String getUsr_level_step_end() {
        return usr_level_step_end;
    }

    public void setUsr_level_step_end(String usr_level_step_end) {
        this.usr_level_step_end = usr_level_step_end;
    }

    /**
     * Class id, name and teacher fields are four separate values; setCls_id alone does not clear
     * the others, so they keep whatever was set earlier.
     */
    public String getCls_id() {
        return cls_id;
    }

    public void setCls_id(String cls_id) {
        this.cls_id = cls_id;
    }

    public String getCls_name() {
        return cls_name;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    public String getCls_teacher_id() {
        return cls_teacher_id;
    }

    public void setCls_teacher_id(String cls_teacher_id) {
        this.cls_teacher_id = cls_teacher_id;
    }

    public String getCls_teacher_name() {
        return cls_teacher_name;
    }

    /**
     * Like every setter in the class, it stores the given reference directly, so passing null
     * clears the field.
     */
    public void setCls_teacher_name(String cls_teacher_name) {
        this.cls_teacher_name = cls_teacher_name;
    }
}
