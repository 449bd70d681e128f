/*
 * Persists app settings and signed-in account data in two private SharedPreferences files, reached
 * through one lazily created shared instance. The razdefault file holds device-wide entries such
 * as the permission answer, uuid, guide flags, screen metrics and per-version first-run flags. The
 * razuser file holds the account profile, class and course positions, tokens and per-user flags.
 * Each accessor fetches its file afresh, and each setter opens its own editor and commits
 * synchronously, so this class caches no values and each setter call is a separate write. Logout
 * cleanup wipes only razuser, so everything in razdefault outlives a change of account.
 */
package com.obdetia.americanread.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdetia.americanread.RazChinaApplication;
import com.obdetia.americanread.common.parms.staticParms;

import java.text.SimpleDateFormat;
import java.util.Date;

public class sharedPref {
    /**
     * These match the strings that setPermissionAgree and setPermissionNoAgree write, so callers
     * can compare the result of getPermission against them. An unset answer reads back as the
     * empty string, which equals neither.
     */
    public static final String SP_PERMISSSION_AGREE = "agree";
    public static final String SP_PERMISSSION_DISAGREE = "disagree";
    /**
     * Set by the first getPrefInstance call and kept for the life of the process. The class holds
     * no other state, so any instance built with the public constructor reads and writes the same
     * two files.
     */
    private static sharedPref prefInstance;

    public sharedPref() {
    }

    /**
     * Returns the object held in prefInstance, creating it only when the field is still null.
     */
    public static sharedPref getPrefInstance() {
        if (prefInstance == null) {
            prefInstance = new sharedPref();
        }

        return prefInstance;
    }

    /**
     * Android caches SharedPreferences per name, so fetching the file again on each call returns
     * the same object.
     */
    private SharedPreferences getRazPref() {
        return RazChinaApplication.getRazApp().getSharedPreferences("razdefault", Context.MODE_PRIVATE);
    }

    /**
     * Account-scoped file: both user-clearing methods empty it, while they leave razdefault
     * untouched.
     */
    private SharedPreferences getRazPrefUSER() {
        return RazChinaApplication.getRazApp().getSharedPreferences("razuser", Context.MODE_PRIVATE);
    }

    /**
     * Returns a fresh editor on each call; edits made through it take effect only after commit or
     * apply is called on that same editor.
     */
    private SharedPreferences.Editor getRazUserEditor() {
        return this.getRazPrefUSER().edit();
    }

    /**
     * Removes every razdefault entry, including the permission answer, stored uuid, guide flags,
     * screen metrics and version-suffixed first-run flags; razuser is left as it is.
     */
    public void clearDaultPrefData() {
        SharedPreferences.Editor editor = this.getRazPref().edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Afterwards every razuser getter returns its default: empty strings and zero counts for most,
     * -1 for getUsrExpDaycot, true for the first-time flags, and null for the token, openid and
     * org getters.
     */
    public void clearUserPrefData() {
        SharedPreferences.Editor editor = this.getRazUserEditor();
        editor.clear();
        editor.commit();
    }

    /**
     * Performs the same wipe as clearUserPrefData, after first setting staticParms.ifGuest to
     * true. The flag is set whatever happens next, because the boolean returned by commit is not
     * checked.
     */
    public void clearUserPrefDataAndLout() {
        staticParms.ifGuest = true;
        SharedPreferences.Editor editor = this.getRazUserEditor();
        editor.clear();
        editor.commit();
    }

    /**
     * Writes the same string as SP_PERMISSSION_AGREE under the permission key. commit blocks until
     * the file is written, and its boolean result is dropped, as in every setter here.
     */
    public void setPermissionAgree() {
        this.getRazPref().edit().putString("permission", "agree").commit();
    }

    public void setPermissionNoAgree() {
        this.getRazPref().edit().putString("permission", "disagree").commit();
    }

    /**
     * Returns agree, disagree, or the empty string when neither setter has run since razdefault
     * was last cleared.
     */
    public String getPermission() {
        return getRazPref().getString("permission", "");
    }

    public void setSrcReadFlag(int flag) {
        this.getRazPref().edit().putInt("srcReadFlag", flag).commit();
    }

    /**
     * Returns 0 when the flag was never stored or after clearDaultPrefData.
     */
    public int getSrcReadFlag() {
        return this.getRazPref().getInt("srcReadFlag", 0);
    }

    /**
     * Kept in razdefault, so the stored version survives user clears. getAppVersion returns the
     * empty string until the first call here.
     */
    public void setAppVersion(String version) {
        this.getRazPref().edit().putString("version", version).commit();
    }

    public String getAppVersion() {
        return this.getRazPref().getString("version", "");
    }

    /**
     * The key is built from staticParms.appVersion, so each version has its own flag. With
     * appVersion 5 the key is notice_5, and a later version reads false until setNoticeVersion
     * runs under it.
     */
    public boolean getNoticeVersion() {
        return getRazPref().getBoolean("notice_" + staticParms.appVersion, false);
    }

    public void setNoticeVersion(boolean isNew) {
        getRazPref().edit().putBoolean("notice_" + staticParms.appVersion, isNew).commit();
    }

    /**
     * Logs the value at error level through LogUtils, then stores it in razdefault, where it
     * survives clearUserPrefData.
     */
    public void setSoftUUID(String uuid) {
        LogUtils.e("setSoftUUID   " + uuid);
        this.getRazPref().edit().putString("uuid", uuid).commit();
    }

    /**
     * An empty result means no uuid has been stored, or razdefault was cleared.
     */
    public String getSoftUUID() {
        return this.getRazPref().getString("uuid", "");
    }

    /**
     * Skips the write when commonUtils.isEmpty flags the key or the data, so passing empty data
     * leaves any earlier value in place rather than clearing it. These keys share razdefault with
     * the fixed keys of this class, so passing a key such as uuid would replace that entry.
     */
    public void setRazBookData(String key, String data) {
        if (!commonUtils.isEmpty(key) && !commonUtils.isEmpty(data)) {
            this.getRazPref().edit().putString(key, data).commit();
        }

    }

    /**
     * Reads any razdefault key as a string. A key that holds a non-string value, such as the int
     * under srcReadFlag, makes getString throw ClassCastException.
     */
    public String getRazBookData(String key) {
        return this.getRazPref().getString(key, "");
    }

    /**
     * Guide flags can only be switched on by these setters. They return to false only when
     * clearDaultPrefData wipes razdefault.
     */
    public void setCourseGuide01() {
        this.getRazPref().edit().putBoolean("courseGuide01", true).commit();
    }

    public void setCourseGuide02() {
        this.getRazPref().edit().putBoolean("courseGuide02", true).commit();
    }

    public void setCourseGuide03() {
        this.getRazPref().edit().putBoolean("courseGuide03", true).commit();
    }

    public void setMainGuide01() {
        this.getRazPref().edit().putBoolean("mainGuide01", true).commit();
    }

    public void setMainGuide02() {
        this.getRazPref().edit().putBoolean("mainGuide02", true).commit();
    }

    public void setLibGuide01() {
        this.getRazPref().edit().putBoolean("libGuide01", true).commit();
    }

    public void setLibGuide02() {
        this.getRazPref().edit().putBoolean("libGuide02", true).commit();
    }

    public void setLibGuide03() {
        this.getRazPref().edit().putBoolean("libGuide03", true).commit();
    }

    /**
     * The key is versionGuide with ver appended and no separator, so ver 3 gives versionGuide3.
     * The same ver must be passed to getVersionGuide to read the flag back.
     */
    public void setVersionGuide(String ver) {
        this.getRazPref().edit().putBoolean("versionGuide" + ver, true).commit();
    }

    /**
     * Each guide getter reads false until its matching setter has run.
     */
    public boolean getCourseGuide01() {
        return this.getRazPref().getBoolean("courseGuide01", false);
    }

    public boolean getCourseGuide02() {
        return this.getRazPref().getBoolean("courseGuide02", false);
    }

    public boolean getCourseGuide03() {
        return this.getRazPref().getBoolean("courseGuide03", false);
    }

    public boolean getMainGuide01() {
        return this.getRazPref().getBoolean("mainGuide01", false);
    }

    public boolean getMainGuide02() {
        return this.getRazPref().getBoolean("mainGuide02", false);
    }

    public boolean getLibGuide01() {
        return this.getRazPref().getBoolean("libGuide01", false);
    }

    public boolean getLibGuide02() {
        return this.getRazPref().getBoolean("libGuide02", false);
    }

    public boolean getLibGuide03() {
        return this.getRazPref().getBoolean("libGuide03", false);
    }

    public boolean getVersionGuide(String ver) {
        return this.getRazPref().getBoolean("versionGuide" + ver, false);
    }

    /**
     * Each profile setter below writes one razuser key and commits it separately. Fields stored
     * one after another are therefore separate disk writes, not one combined change.
     */
    public void setUsrId(String value) {
        this.getRazPrefUSER().edit().putString("usr_id", value).commit();
    }

    public void setUsrPassword(String value) {
        this.getRazPrefUSER().edit().putString("usr_password", value).commit();
    }

    public void setUsrName(String value) {
        this.getRazPrefUSER().edit().putString("usr_name", value).commit();
    }

    public void setUsrNickname(String value) {
        this.getRazPrefUSER().edit().putString("usr_nickname", value).commit();
    }

    public void setUsrRealname(String value) {
        this.getRazPrefUSER().edit().putString("usr_realname", value).commit();
    }

    public void setUsrFaceicon(String value) {
        this.getRazPrefUSER().edit().putString("usr_faceicon", value).commit();
    }

    public void setUsrMobile(String value) {
        this.getRazPrefUSER().edit().putString("usr_mobile", value).commit();
    }

    public void setUsrEmail(String value) {
        this.getRazPrefUSER().edit().putString("usr_email", value).commit();
    }

    /**
     * Stored as an int; getUsrGold reads it back, with 0 when unset.
     */
    public void setUsrGold(int value) {
        this.getRazPrefUSER().edit().putInt("usr_gold", value).commit();
    }

    /**
     * The Integer is unboxed for putInt, so a null argument throws NullPointerException before
     * anything is written. The same applies to the other Integer and Long setters.
     */
    public void setUsrGoldRanking(Integer value) {
        this.getRazPrefUSER().edit().putInt("usr_goldRanking", value).commit();
    }

    public void setUsrRole(String value) {
        this.getRazPrefUSER().edit().putString("usr_role", value).commit();
    }

    public void setUsrHomework(Integer value) {
        this.getRazPrefUSER().edit().putInt("usr_homework", value).commit();
    }

    public void setUsrExpireDate(String value) {
        this.getRazPrefUSER().edit().putString("usr_expiredate", value).commit();
    }

    /**
     * The matching getter defaults to -1, which lets callers tell a never-set value apart from a
     * stored zero.
     */
    public void setUsrExpDaycot(Integer value) {
        this.getRazPrefUSER().edit().putInt("usr_exp_daycot", value).commit();
    }

    /**
     * The class and school entries use keys without the usr_ prefix, but they live in the same
     * razuser file and are cleared with it.
     */
    public void setUsrClsId(String value) {
        this.getRazPrefUSER().edit().putString("cls_id", value).commit();
    }

    public void setUsrClsName(String value) {
        this.getRazPrefUSER().edit().putString("cls_name", value).commit();
    }

    public void setUsrTeacherId(String value) {
        this.getRazPrefUSER().edit().putString("cls_teacher_id", value).commit();
    }

    public void setUsrTeacherName(String value) {
        this.getRazPrefUSER().edit().putString("cls_teacher_name", value).commit();
    }

    /**
     * Writes the school_name key. The getter is spelled getUsrSchoolName, but it reads the same
     * key.
     */
    public void setUsrSchooleName(String value) {
        this.getRazPrefUSER().edit().putString("school_name", value).commit();
    }

    public void setUsrSchooleAttr(String value) {
        this.getRazPrefUSER().edit().putString("school_attr", value).commit();
    }

    public void setUsrETMaterials(String value) {
        this.getRazPrefUSER().edit().putString("usr_ETMaterials", value).commit();
    }

    public void setUsrRazLevel(String value) {
        this.getRazPrefUSER().edit().putString("usr_razLevel", value).commit();
    }

    public void setUsrRazDj(String value) {
        this.getRazPrefUSER().edit().putString("usr_razDj", value).commit();
    }

    public void setUsrRazLevelStart(String value) {
        this.getRazPrefUSER().edit().putString("usr_razLevel_start", value).commit();
    }

    public void setUsrRazLevelEnd(String value) {
        this.getRazPrefUSER().edit().putString("usr_razLevel_end", value).commit();
    }

    public void setUsrStepLevelStart(String value) {
        this.getRazPrefUSER().edit().putString("usr_stepLevel_start", value).commit();
    }

    public void setUsrStepLevelEnd(String value) {
        this.getRazPrefUSER().edit().putString("usr_stepLevel_end", value).commit();
    }

    /**
     * keyTime and allKeyTime are separate keys, read back by getUsrKeyTime and getUsrAllKeyTime
     * respectively.
     */
    public void setUsrKeyTime(String value) {
        this.getRazPrefUSER().edit().putString("keyTime", value).commit();
    }

    /**
     * Stored under UserShiBieLeverForRAZCN in razuser. getShiBieLever returns the empty string
     * when nothing is stored.
     */
    public void setShiBieLever(String value){ this.getRazPrefUSER().edit().putString("UserShiBieLeverForRAZCN", value).commit();}

    public String getShiBieLever(){return getRazPrefUSER().getString("UserShiBieLeverForRAZCN","");}

    public String getUsrAllKeyTime() {
        return this.getRazPrefUSER().getString("allKeyTime", "");
    }

    public void setUsrAllKeyTime(String value) {
        this.getRazPrefUSER().edit().putString("allKeyTime", value).commit();
    }

    /**
     * Course positions are stored as longs and read back with a default of 0L, so 0 stands for no
     * saved position.
     */
    public void setClsCourse_courseId(Long value) {
        this.getRazPrefUSER().edit().putLong("clsCourse_courseId", value).commit();
    }

    public void setClsCourse_lessonId(Long value) {
        this.getRazPrefUSER().edit().putLong("clsCourse_lessonId", value).commit();
    }

    public void setClsCourse_sessionId(Long value) {
        this.getRazPrefUSER().edit().putLong("clsCourse_sessionId", value).commit();
    }

    public void setReadCourse_lessonId(Long value) {
        this.getRazPrefUSER().edit().putLong("readCourse_lessonId", value).commit();
    }

    public void setPhonicCourse_lessonId(Long value) {
        this.getRazPrefUSER().edit().putLong("phonicCourse_lessonId", value).commit();
    }

    public void setConversationCourse_lessonId(Long value) {
        this.getRazPrefUSER().edit().putLong("conversationCourse_lessonId", value).commit();
    }

    public void setExekey(String value) {
        this.getRazPrefUSER().edit().putString("exekey", value).commit();
    }

    public void setDataCvtCode(String value) {
        this.getRazPrefUSER().edit().putString("datacvtcode", value).commit();
    }

    /**
     * Stored as a long, like the course ids; getUsrReadCot returns 0 when unset.
     */
    public void setUsrReadCot(Long value) {
        this.getRazPrefUSER().edit().putLong("usr_readrsccot", value).commit();
    }

    /**
     * Stores a string that is already serialised; parsing it is left to the callers of
     * getUserInfoList.
     */
    public void setUserInfoList(String value){
        this.getRazPrefUSER().edit().putString("infoList", value).commit();
    }

    public void setAllFaceList(String value){
        this.getRazPrefUSER().edit().putString("AllFaceList", value).commit();
    }


    public void setTeacherfuncs(String value){
        this.getRazPrefUSER().edit().putString("teacherfuncs", value).commit();
    }

    public void setUsrAddStuFunc(int value){
        this.getRazPrefUSER().edit().putInt("usr_addstu_func", value).commit();
    }




    public String getUserInfoList() {
        return this.getRazPrefUSER().getString("infoList", "");
    }


    /**
     * The string getters from here on fall back to the empty string, so an empty id is what a
     * cleared razuser shows.
     */
    public String getUsrId() {
        return this.getRazPrefUSER().getString("usr_id", "");
    }

    public String getUsrPassword() {
        return this.getRazPrefUSER().getString("usr_password", "");
    }

    public String getUsrName() {
        return this.getRazPrefUSER().getString("usr_name", "");
    }

    public String getUsrNickname() {
        return this.getRazPrefUSER().getString("usr_nickname", "");
    }

    public String getUsrRealname() {
        return this.getRazPrefUSER().getString("usr_realname", "");
    }

    public String getUsrFaceicon() {
        return this.getRazPrefUSER().getString("usr_faceicon", "");
    }

    public String getUsrMobile() {
        return this.getRazPrefUSER().getString("usr_mobile", "");
    }

    public String getUsrEmail() {
        return this.getRazPrefUSER().getString("usr_email", "");
    }

    public int getUsrGold() {
        return this.getRazPrefUSER().getInt("usr_gold", 0);
    }

    /**
     * Boxes the int returned by getInt, so the result is never null and is 0 when unset.
     */
    public Integer getUsrGoldRanking() {
        return this.getRazPrefUSER().getInt("usr_goldRanking", 0);
    }

    public String getUsrRole() {
        return this.getRazPrefUSER().getString("usr_role", "");
    }

    public Integer getUsrHomework() {
        return this.getRazPrefUSER().getInt("usr_homework", 0);
    }

    public String getUsrExpireDate() {
        return this.getRazPrefUSER().getString("usr_expiredate", "");
    }

    /**
     * Returns -1 when unset, unlike the other counts, which default to 0.
     */
    public Integer getUsrExpDaycot() {
        return this.getRazPrefUSER().getInt("usr_exp_daycot", -1);
    }

    public String getUsrClsId() {
        return this.getRazPrefUSER().getString("cls_id", "");
    }

    public String getUsrClsName() {
        return this.getRazPrefUSER().getString("cls_name", "");
    }

    public String getUsrTeacherId() {
        return this.getRazPrefUSER().getString("cls_teacher_id", "");
    }

    public String getUsrTeacherName() {
        return this.getRazPrefUSER().getString("cls_teacher_name", "");
    }

    public String getUsrSchoolName() {
        return this.getRazPrefUSER().getString("school_name", "");
    }

    public String getUsrSchoolAttr() {
        return this.getRazPrefUSER().getString("school_attr", "");
    }

    public String getUsrETMaterials() {
        return this.getRazPrefUSER().getString("usr_ETMaterials", "");
    }

    /**
     * Defaults to a rather than the empty string, so a user with no stored level still gets a
     * value.
     */
    public String getUsrRazLevel() {
        return this.getRazPrefUSER().getString("usr_razLevel", "a");
    }

    /**
     * The default is the string 1, not a number.
     */
    public String getUsrRazDj() {
        return this.getRazPrefUSER().getString("usr_razDj", "1");
    }

    public String getUsrRazLevelStart() {
        return this.getRazPrefUSER().getString("usr_razLevel_start", "");
    }

    public String getUsrRazLevelEnd() {
        return this.getRazPrefUSER().getString("usr_razLevel_end", "");
    }

    public String getUsrStepLevelStart() {
        return this.getRazPrefUSER().getString("usr_stepLevel_start", "");
    }

    public String getUsrStepLevelEnd() {
        return this.getRazPrefUSER().getString("usr_stepLevel_end", "");
    }

    public String getUsrKeyTime() {
        return this.getRazPrefUSER().getString("keyTime", "");
    }

    /**
     * These getters box the primitive long, so they never return null.
     */
    public Long getClsCourse_courseId() {
        return this.getRazPrefUSER().getLong("clsCourse_courseId", 0L);
    }

    public Long getClsCourse_lessonId() {
        return this.getRazPrefUSER().getLong("clsCourse_lessonId", 0L);
    }

    public Long getClsCourse_sessionId() {
        return this.getRazPrefUSER().getLong("clsCourse_sessionId", 0L);
    }

    public Long getReadCourse_lessonId() {
        return this.getRazPrefUSER().getLong("readCourse_lessonId", 0L);
    }

    public Long getPhonicCourse_lessonId() {
        return this.getRazPrefUSER().getLong("phonicCourse_lessonId", 0L);
    }

    public Long getConversationCourse_lessonId() {
        return this.getRazPrefUSER().getLong("conversationCourse_lessonId", 0L);
    }

    public String getExekey() {
        return this.getRazPrefUSER().getString("exekey", "");
    }

    public String getDataCvtCode() {
        return this.getRazPrefUSER().getString("datacvtcode", "");
    }

    public Long getUsrReadCot() {
        return this.getRazPrefUSER().getLong("usr_readrsccot", 0L);
    }


    public String getTeacherfuncs() {
        return this.getRazPrefUSER().getString("teacherfuncs", "");
    }

    public int getUsrAddStuFunc() {
        return this.getRazPrefUSER().getInt("usr_addstu_func", 0);
    }


    public String getAllFaceList() {
        return this.getRazPrefUSER().getString("AllFaceList", "");
    }



    /**
     * System messages live in razdefault, not razuser, so they are kept across clearUserPrefData.
     */
    public void setSysMsgList(String data) {
        this.getRazPref().edit().putString("systemMsg", data).commit();
    }

    public String getSysMsgList() {
        return this.getRazPref().getString("systemMsg", "");
    }

    /**
     * Returns true until setFirstInRecord(false) is called; clearing razuser makes it true again.
     */
    public boolean isFirstInRecord() {
        return this.getRazPrefUSER().getBoolean("isFirstInRecord", true);
    }

    public void setFirstInRecord(boolean setting) {
        this.getRazPrefUSER().edit().putBoolean("isFirstInRecord", setting).commit();
    }

    /**
     * Uses the key isFirstInEbook in razuser. getIsFirstInEbook and setIsFirstInEbook, further
     * down, use a separate version-suffixed key in razdefault, so the two flags are independent.
     */
    public void setFirstInEbook(boolean setting) {
        this.getRazPrefUSER().edit().putBoolean("isFirstInEbook", setting).commit();
    }

    public boolean isFirstInEbook() {
        return this.getRazPrefUSER().getBoolean("isFirstInEbook", true);
    }

    public void setBadge(int count) {
        this.getRazPrefUSER().edit().putInt("badge", count).commit();
    }

    /**
     * The badge count is an int and is 0 when unset.
     */
    public int getBadge() {
        return this.getRazPrefUSER().getInt("badge", 0);
    }

    public void setChatResume(boolean setting) {
        this.getRazPrefUSER().edit().putBoolean("ChatResume", setting).commit();
    }

    public boolean getChatResume() {
        return this.getRazPrefUSER().getBoolean("ChatResume", false);
    }

    public void setUsrStuShowGroup(int value) {
        this.getRazPrefUSER().edit().putInt("stu_group_flg", value).commit();
    }

    public int getUsrShowGroup() {
        return this.getRazPrefUSER().getInt("stu_group_flg", 0);
    }

    /**
     * Defaults to true, so a new or cleared account reads as first-time.
     */
    public boolean getIsFirstInChat() {
        return this.getRazPrefUSER().getBoolean("IsFirstInChat", true);
    }

    public void setIsFirstInChat(boolean setting) {
        this.getRazPrefUSER().edit().putBoolean("IsFirstInChat", setting).commit();
    }

    /**
     * Stores today's date as yyyy/MM/dd in the default time zone, followed by an underscore and 1
     * when isSign is true or 0 otherwise. The date pattern contains no underscore, so a value
     * written here splits into exactly two parts.
     */
    public void saveTodayHotBady(boolean isSign) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String today = format.format(date);
        String value = !isSign ? today + "_0" : today + "_1";
        this.getRazPrefUSER().edit().putString("IsFirstInHot", value).commit();
    }

    /**
     * Returns false only when the stored date equals today's date and the suffix is 1. An entry
     * from an earlier day, a suffix of 0, or no entry gives true. For example, after saving with
     * isSign true, a read on the same day yields false, and the next day the same entry yields
     * true again with no new write.
     */
    public boolean getTodayHotBady() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String today = format.format(date);
        // The empty default contains no underscore, so an unset entry falls through to true.
        String flag = this.getRazPrefUSER().getString("IsFirstInHot", "");
        if (flag.contains("_")) {
            String[] contents = flag.split("_");
            if (today.equals(contents[0])) {
                return !"1".equals(contents[1]);
            }
        }

        return true;
    }

    /**
     * The key reloading holds the whole list as one string; getCharacterList returns the empty
     * string when unset.
     */
    public void saCharacterList(String data) {
        this.getRazPrefUSER().edit().putString("reloading", data).commit();
    }

    public String getCharacterList() {
        return this.getRazPrefUSER().getString("reloading", "");
    }

    /**
     * Uses the key my_reloading, which is separate from the reloading entry that saCharacterList
     * writes.
     */
    public void savaMyCharacterList(String data) {
        this.getRazPrefUSER().edit().putString("my_reloading", data).commit();
    }

    public String getMyCharacterList() {
        return this.getRazPrefUSER().getString("my_reloading", "");
    }

    /**
     * Version-suffixed flag in razdefault. It reads true for each new staticParms.appVersion until
     * it is set to false under that version, and user clears do not reset it.
     */
    public boolean getIsFirstInMusic() {
        return this.getRazPref().getBoolean("IsFirstInMusic" + staticParms.appVersion, true);
    }

    public void setIsFirstInMusic(boolean flag) {
        this.getRazPref().edit().putBoolean("IsFirstInMusic" + staticParms.appVersion, flag).commit();
    }

    public boolean getIsFirstInMain() {
        return this.getRazPref().getBoolean("IsFirstInMain" + staticParms.appVersion, true);
    }

    public void setIsFirstInMain(boolean flag) {
        this.getRazPref().edit().putBoolean("IsFirstInMain" + staticParms.appVersion, flag).commit();
    }

    public boolean getIsFirstInEbook() {
        return this.getRazPref().getBoolean("IsFirstInEbook" + staticParms.appVersion, true);
    }

    public void setIsFirstInEbook(boolean flag) {
        this.getRazPref().edit().putBoolean("IsFirstInEbook" + staticParms.appVersion, flag).commit();
    }

    /**
     * Follows the same version-suffixed pattern, so a change of staticParms.appVersion makes this
     * read true again.
     */
    public boolean isFirstInApp() {
        return this.getRazPref().getBoolean("IsFirstInApp" + staticParms.appVersion, true);
    }

    public void setFirstInApp(boolean setting) {
        this.getRazPref().edit().putBoolean("IsFirstInApp" + staticParms.appVersion, setting).commit();
    }

    public boolean getIsFirstInReload() {
        return this.getRazPref().getBoolean("IsFirstInReload" + staticParms.appVersion, true);
    }

    public void setIsFirstInReload(boolean setting) {
        this.getRazPref().edit().putBoolean("IsFirstInReload" + staticParms.appVersion, setting).commit();
    }

    /**
     * The default here is null, unlike most string getters, so callers must check for null rather
     * than for the empty string.
     */
    public String getAccess_token() {
        return this.getRazPrefUSER().getString("access_token", (String) null);
    }

    public String getOpenid() {
        return this.getRazPrefUSER().getString("openid", (String) null);
    }

    /**
     * Passing null to putString removes the key, after which getAccess_token returns null again.
     */
    public void setAccess_token(String access_token) {
        this.getRazPrefUSER().edit().putString("access_token", access_token).commit();
    }

    public void setOpenid(String openid) {
        this.getRazPrefUSER().edit().putString("openid", openid).commit();
    }

    public boolean getIsFirstInMed() {
        return this.getRazPref().getBoolean("IsFirstInMed" + staticParms.appVersion, true);
    }

    public void setIsFirstInMed(boolean flag) {
        this.getRazPref().edit().putBoolean("IsFirstInMed" + staticParms.appVersion, flag).commit();
    }

    public void setUsrLearntime(String value) {
        this.getRazPrefUSER().edit().putString("usr_learntime", value).commit();
    }

    public String getUsrLearntime() {
        return this.getRazPrefUSER().getString("usr_learntime", "");
    }

    public void setUsr_level(String value) {
        this.getRazPrefUSER().edit().putString("usr_level", value).commit();
    }

    /**
     * Reads the usr_level key that setUsr_level writes, even though the method names differ.
     */
    public String getUsr_levele() {
        return this.getRazPrefUSER().getString("usr_level", "");
    }

    /**
     * Returns true until setFirst_pingce(false) is called, and again after razuser is cleared.
     */
    public boolean getFirst_pingce() {
        return this.getRazPrefUSER().getBoolean("usr_First_pingce", true);
    }

    public void setFirst_pingce(boolean flag) {
        this.getRazPrefUSER().edit().putBoolean("usr_First_pingce", flag).commit();
    }

    public void saveSelectTag(String tag) {//记录页签
        this.getRazPrefUSER().edit().putString("selectTag", tag).commit();
    }

    public String getSelectTag() {
        return this.getRazPrefUSER().getString("selectTag", "");
    }

    /**
     * The key usr_First_shegnji is spelled the same way in this getter and in its setter; both
     * must change together.
     */
    public boolean getFirst_shengji() {
        return this.getRazPrefUSER().getBoolean("usr_First_shegnji", true);
    }

    public void setFirst_shengji(boolean flag) {
        this.getRazPrefUSER().edit().putBoolean("usr_First_shegnji", flag).commit();
    }

    public void setUsrNextUpCe(String value) {
        this.getRazPrefUSER().edit().putString("NextUpCe", value).commit();
    }

    public String getUsrNextUpCe() {
        return this.getRazPrefUSER().getString("NextUpCe", "");
    }

    public void setUsrIsCe(boolean value) {
        this.getRazPrefUSER().edit().putBoolean("isCePing", value).commit();
    }

    public boolean getUsrUsrIsCe() {
        return this.getRazPrefUSER().getBoolean("isCePing", false);
    }

    public boolean getFirst_vip() {
        return this.getRazPrefUSER().getBoolean("usr_First_vip", true);
    }

    /**
     * Returns true without reading either file. The IsReadLast entry that setIsReadLast writes is
     * read by getIsReadLast2.
     */
    public boolean getIsReadLast() {
        return true;
    }

    /**
     * Stored in razdefault, so it survives clearUserPrefData and is shared by every account on the
     * device.
     */
    public void setBaiduToken(String data) {
        this.getRazPref().edit().putString("baiduToken", data).commit();
    }

    public String getBaiduToken() {
        return this.getRazPref().getString("baiduToken", "");
    }

    public void setUsrNextLevel(String nextLevel) {
        this.getRazPrefUSER().edit().putString("next_level", nextLevel).commit();
    }

    public String getUsrNextLevel() {
        return this.getRazPrefUSER().getString("next_level", "");
    }

    public void set_Shengji(boolean flag) {
        getRazPrefUSER().edit().putBoolean("zz_shengji", flag).commit();
    }

    public boolean get_Shengji() {
        return getRazPrefUSER().getBoolean("zz_shengji", false);
    }

    public void setUsrBusGold(int gold) {
        getRazPrefUSER().edit().putInt("usr_bus_gold", gold).commit();
    }

    public int getUsrBusGold() {
        return getRazPrefUSER().getInt("usr_bus_gold", 0);
    }

    /**
     * Returns 1 when the key is absent.
     */
    public int getNextRsc() {
        return getRazPrefUSER().getInt("is_next_rsc", 1);
    }

    public String getRazReadingLog() {
        return this.getRazPrefUSER().getString("usrReadingLog", "");
    }

    public void setRazReadingLog(String data) {
        this.getRazPrefUSER().edit().putString("usrReadingLog", data).commit();
    }

    /**
     * Defaults to true, and clearing razuser resets it.
     */
    public boolean isFirstInNewCourse() {
        return this.getRazPrefUSER().getBoolean("isFirstInNewCourse", true);
    }

    public void setFirstInNewCourse(boolean setting) {
        this.getRazPrefUSER().edit().putBoolean("isFirstInNewCourse", setting).commit();
    }

    public void setIsReadLast(boolean setting) {
        this.getRazPrefUSER().edit().putBoolean("IsReadLast", setting).commit();
    }

    public void setFirstInEveryDay(boolean isFirstInEveryDay) {
        this.getRazPrefUSER().edit().putBoolean("FirstInEveryDay", isFirstInEveryDay).commit();
    }

    public boolean isFirstInEveryDay() {
        return this.getRazPrefUSER().getBoolean("FirstInEveryDay", true);
    }

    public boolean getIsOpenHuyan() {
        return getRazPrefUSER().getBoolean("openHuyan", false);
    }

    public void setIsOpenHuyan(boolean setting) {
        getRazPrefUSER().edit().putBoolean("openHuyan", setting).commit();
    }

    public boolean getIsHistory() {
        return getRazPrefUSER().getBoolean("IsHistory", false);
    }

    public void setIsHistory(boolean setting) {
        getRazPrefUSER().edit().putBoolean("IsHistory", setting).commit();
    }

    /**
     * Reads the IsReadLast entry, with false as the default.
     */
    public boolean getIsReadLast2() {
        return getRazPrefUSER().getBoolean("IsReadLast", false);
    }

    public boolean getExcise() {
        return getRazPrefUSER().getBoolean("IsExcise", false);
    }

    public void setExcise(boolean setting) {
        getRazPrefUSER().edit().putBoolean("IsExcise", setting).commit();
    }

    public void setCourseReadKaka_audio(String data) {
        getRazPrefUSER().edit().putString("courseReadKaka_audio", data).commit();
    }

    public void setCourseReadKaka_Word(String data) {
        getRazPrefUSER().edit().putString("courseReadKaka_word", data).commit();
    }

    public String getCourseReadKaka_audio() {
        return getRazPrefUSER().getString("courseReadKaka_audio", "");
    }

    public String getCourseReadKaka_Word() {
        return getRazPrefUSER().getString("courseReadKaka_word", "");
    }

    /**
     * Writes IsHistoryShow, a key separate from the IsHistory entry used by getIsHistory and
     * setIsHistory.
     */
    public void setIsHistoryShow(boolean setting) {
        getRazPrefUSER().edit().putBoolean("IsHistoryShow", setting).commit();
    }

    public void setDay_num(int value) {
        getRazPrefUSER().edit().putInt("day_num", value).commit();
    }

    public int getDayNum() {
        return getRazPrefUSER().getInt("day_num", 0);
    }

    public void setOnceCardNum(int count) {
        this.getRazPrefUSER().edit().putInt("OnceCardNum", count).commit();
    }

    /**
     * Returns 5 when unset or after razuser is cleared.
     */
    public int getOnceCardNum() {
        return this.getRazPrefUSER().getInt("OnceCardNum", 5);
    }

    /**
     * Both shanka strings live in razdefault, so they persist across account changes.
     */
    public String getShankaData() {
        return getRazPref().getString("shankadata", "");
    }

    public void setShankaData(String data) {
        getRazPref().edit().putString("shankadata", data).commit();
    }

    public String getShiwanShankaData() {
        return getRazPref().getString("shiwanshankadata", "");
    }

    public void setShiwanShankaData(String data) {
        getRazPref().edit().putString("shiwanshankadata", data).commit();
    }

    public void setNewPhonicCourseItem(boolean value) {
        this.getRazPrefUSER().edit().putBoolean("NewPhonicCourseItem", value).commit();
    }

    public boolean getNewPhonicCourseItem() {
        return this.getRazPrefUSER().getBoolean("NewPhonicCourseItem", false);
    }

    /**
     * Per-lesson mapping: the key is NewPhonicLesson_id followed by lessonId, so lessonId 7 gives
     * NewPhonicLesson_id7. Returns null when no mapping has been stored for that lesson.
     */
    public String getNewPhonicLesson_id(String lessonId) {
        return this.getRazPrefUSER().getString("NewPhonicLesson_id" + lessonId, (String) null);
    }

    public void setgNewPhonicLesson_id(String lessonId, String newLessonId) {
        this.getRazPrefUSER().edit().putString("NewPhonicLesson_id" + lessonId, newLessonId).commit();
    }

    public void setOnceCardNjFw(String njfw) {
        this.getRazPrefUSER().edit().putString("OnceCardNjFw", njfw).commit();
    }

    public String getOnceCardNjFw() {
        // The default is a fixed, non-empty label rather than the empty string.
        return this.getRazPrefUSER().getString("OnceCardNjFw", "全部");
    }

    public void saveDoCardType(int type) {
        this.getRazPrefUSER().edit().putInt("state2Type", type).commit();
    }

    public int getDoCardType() {
        return this.getRazPrefUSER().getInt("state2Type", 0);
    }

    /**
     * Screen metrics are device values kept in razdefault. Each getter returns 0 until its setter
     * has run.
     */
    public void setScreenWidth(int width) {
        this.getRazPref().edit().putInt("width", width).commit();
    }

    public int getScreenWidth() {
        return this.getRazPref().getInt("width", 0);
    }

    /**
     * Both setScreenHeigth and getScreenHeight use the key heigth, so the method names differ but
     * they share one entry.
     */
    public void setScreenHeigth(int heigth) {
        this.getRazPref().edit().putInt("heigth", heigth).commit();
    }

    public int getScreenHeight() {
        return this.getRazPref().getInt("heigth", 0);
    }

    public void setScreenScal(float scal) {
        this.getRazPref().edit().putFloat("scal", scal).commit();
    }

    /**
     * Returns 0.0 when nothing is stored; the same holds for scalx and minScal.
     */
    public float getScreenScal() {
        return this.getRazPref().getFloat("scal", 0.0F);
    }
    public void setScreenScalX(float scal) {
        this.getRazPref().edit().putFloat("scalx", scal).commit();
    }

    public float getScreenScalX() {
        return this.getRazPref().getFloat("scalx", 0.0F);
    }

    public void setScreenMinScal(float scal) {
        this.getRazPref().edit().putFloat("minScal", scal).commit();
    }

    public float getScreenMinScal() {
        return this.getRazPref().getFloat("minScal", 0.0F);
    }

    public void setGameLinkTouchModel(boolean setting) {
        this.getRazPrefUSER().edit().putBoolean("gameLinkTouchModelIfEasy", setting).commit();
    }

    /**
     * Returns false until setGameLinkTouchModel(true) is called.
     */
    public boolean getGameLinkTouchModel() {
        return this.getRazPrefUSER().getBoolean("gameLinkTouchModelIfEasy", false);
    }

    public void setUserOrgName(String str) {
        this.getRazPrefUSER().edit().putString("orgName", str).commit();
    }

    /**
     * The org getters return null rather than the empty string when unset.
     */
    public String getUserOrgName() {
        return this.getRazPrefUSER().getString("orgName", (String) null);
    }

    public void setUserOrgimg(String str) {
        this.getRazPrefUSER().edit().putString("orgImg", str).commit();
    }

    public String getUserOrgimg() {
        return this.getRazPrefUSER().getString("orgImg", (String) null);
    }

    public void setUserOrgid(String str) {
        this.getRazPrefUSER().edit().putString("orgId", str).commit();
    }

    public String getUserOrgid() {
        return this.getRazPrefUSER().getString("orgId", (String) null);
    }

    /**
     * Stored under cardShiBieTypeForRAZCN in razuser and cleared with the account.
     * getCardShiBieType returns the empty string when unset.
     */
    public void setCardShiBieType(String str){ this.getRazPrefUSER().edit().putString("cardShiBieTypeForRAZCN",str).commit();}

    public String getCardShiBieType(){return this.getRazPrefUSER().getString("cardShiBieTypeForRAZCN","");
    }

}
