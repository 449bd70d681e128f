/*
 * Holds the app's shared constants (course, resource and exercise type codes, result codes,
 * storage paths) and a few public static fields that any caller may change. The static block fills
 * appName, appVersion, dev_version and devcode once, when the class is initialized. It reads the
 * package label and version name, builds a device model string, and loads or creates a persisted
 * UUID as the device id. It also sets ifGuest when no user id is stored. Compile-time constants
 * such as EXERCISE_CHOOSE are inlined by the compiler, so reading only those does not run the
 * static block. Reading LOCALPATH, appName or devcode does run it.
 */
package com.obdetia.americanread.common.parms;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.obdetia.americanread.RazChinaApplication;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.VersionInfoBean;

import java.util.UUID;

/**
 * 静态参数类
 */
public class staticParms {

    public static final Boolean SHOW_PERMISSION = true;//是否启用动态权限申请功能

    public static final int envType = 3;

    /**
     * Unlike VersionPre and downAppName, this is not final, so any caller can reassign it.
     */
    public static String AppName = "/RAZCN_ANDROID/";
    public static final String VersionPre = "RAZCN_ANDROID_";
    public static final String downAppName = "RAZCN.apk";


    /**
     * Starts as an empty bean, so it is non-null until some caller assigns another value.
     */
    public static VersionInfoBean versionBean = new VersionInfoBean();// 内部更新信息参数

    public static final boolean isLogOutput = true;// 输出log信息

    //teacher/student
    public static final String USER_ROLE_STUDENTTCH = "student_tch";
    public static final String USER_ROLE_STUDENTRGST = "student_rgst";
    public static final String USER_ROLE_STUDENTNOR = "student_nor";

    //教材章节类型
    public static final String COURSETYPE_EBOOK = "EBOOK";
    public static final String COURSETYPE_PHONIC = "PHONIC";
    public static final String COURSETYPE_PHONICGROUP = "PHONIC_GROUP";
    public static final String COURSETYPE_PHONICROLL = "PHONIC_ROLL";
    public static final String COURSETYPE_VOCABULARY = "VOCABULARY";

    public static final String COURSETYPE_VOCABULARYCARD = "VOCABULARYCARD";
    public static final String COURSETYPE_ABOOK = "ABOOK";
    public static final String COURSETYPE_LESITEM = "LESITEM";
    public static final String COURSETYPE_CONVERSITION = "CONVERSITION";
    public static final String COURSETYPE_MUSIC = "MUSIC";

    public static final String COURSETYPE_GAME_BEATMOUSE = "GAME_BEATMOUSE";
    public static final String COURSETYPE_GAME_PUZZLEBOBBLE = "GAME_PUZZLEBOBBLE";
    public static final String COURSETYPE_GAME_LINKTOUCH = "GAME_LINKTOUCH";

    public static final String COURSETYPE_USER_UPLOAD = "USER_UPLOAD";

    public static final String RECORD_MARKSCORE_NOT = "not";

    //EXERCISE类型
    public static final String EXERCISE_CHOOSE = "choose";
    public static final String EXERCISE_DRAG = "drag";
    public static final String EXERCISE_FILL = "fill";
    public static final String EXERCISE_REORDER = "reorder";
    public static final String EXERCISE_JUDGE = "judge";
    public static final String EXERCISE_WRITE = "write";
    public static final String EXERCISE_LINK = "link";


    //重要功能常量定义区间

    // 单点登录错误
    public static final int RESULTCODE5 = 5;
    // 只读模式
    public static final int RESULTCODE4 = 4;
    // 免密码模式
    public static final int RESULTCODE3 = 3;
    // 活动意外退出
    public static final int RESULTCODE2 = 2;
    // 成功
    public static final int RESULTCODE1 = 1;
    // 请求激活码
    public static final int RESULTCODE0 = 0;
    //请求用户信息
    public static final int RESULTCODE110 = 110;
    //授权过期
    public static final int RESULTCODE111 = 111;


    //资源类型判断
    public static final String RSCTYPE_EBOOKTCH = "EBOOKTCH";
    /**
     * Several resource codes equal course codes, for example EBOOK, PHONIC, PHONIC_GROUP,
     * VOCABULARY and GAME_BEATMOUSE. A single string therefore matches the constant in either
     * group.
     */
    public static final String RSCTYPE_EBOOK = "EBOOK";
    public static final String RSCTYPE_EBOOKTEC_RECORD = "EBOOKTEC_RECORD";
    public static final String RSCTYPE_WORDSPELL = "WORDSPELL";
    public static final String RSCTYPE_PHONIC = "PHONIC";
    public static final String RSCTYPE_PHONICGROUP = "PHONIC_GROUP";
    public static final String RSCTYPE_PHONICROLL = "PHONIC_ROLL";
    public static final String RSCTYPE_PHONICPHONIC = "PHONIC_PHONIC";
    public static final String RSCTYPE_PHG_PHONIC = "PHG_PHONIC";

    public static final String RSCTYPE_VOCABULARY = "VOCABULARY";


    public static final String RSCTYPE_VOCABULARYCARD = "VOCABULARYCARD";
    public static final String RSCTYPE_ABOOK = "ABOOK";
    public static final String RSCTYPE_QUESTION = "EXERCISE_QUESTION";
    public static final String RSCTYPE_EXERCISE = "EXERCISE";
    /**
     * Each exercise resource code is "EXERCISE_" followed by the matching EXERCISE_* value. For
     * example, "EXERCISE_" + "choose" gives "EXERCISE_choose". RSCTYPE_QUESTION follows the same
     * pattern with QUESTION.
     */
    public static final String RSCTYPE_EXERCISE_CHOOSE = "EXERCISE_choose";
    public static final String RSCTYPE_EXERCISE_DRAG = "EXERCISE_drag";
    public static final String RSCTYPE_EXERCISE_FILL = "EXERCISE_fill";
    public static final String RSCTYPE_EXERCISE_REORDER = "EXERCISE_reorder";
    public static final String RSCTYPE_EXERCISE_JUDGE = "EXERCISE_judge";
    public static final String RSCTYPE_EXERCISE_WRITE = "EXERCISE_write";

    public static final String RSCTYPE_EXERCISE_LINK = "EXERCISE_link";
    public static final String RSCTYPE_CONVERSITION = "CONVERSITION";
    public static final String RSCTYPE_PLAY_RECORD = "EBOOK_RECORD";
    public static final String RSCTYPE_BOOKQUIZ = "BOOKQUIZ";
    public static final String RSCTYPE_MUSIC = "MUSIC";
    public static final String RSCTYPE_GAME_BEATMOUSE = "GAME_BEATMOUSE";
    public static final String RSCTYPE_GAME_PUZZLEBOBBLE = "GAME_PUZZLEBOBBLE";
    public static final String RSCTYPE_GAME_LINKTOUCH = "GAME_LINKTOUCH";

    public static final String RSCTYPE_CUSTRCD = "CUSTRCD";// 用户上传录音
    public static final String RSCTYPE_CUSTWRT = "CUSTWRT";// 用户上传图片

    //录音类型
    public static final String DOTYPE_RECORD = "RECORD";

    //问答题类型
    public static final String QUESTION = "QUESTION";

    /**
     * Has the same value as COURSETYPE_ABOOK and RSCTYPE_ABOOK, so comparisons against any of the
     * three behave alike.
     */
    public static final String BOOK_ABOOK = "ABOOK";

    //以下为公共参数配置
    //缓存路径
    public static final String LOCALPATH = Environment
            .getExternalStorageDirectory() + "/razkids";

    //原始tec包位置
    public static final String LOCALPATH_ZIPTEC = LOCALPATH
            + "/ziptec/";

    //原始图片包
    public static final String LOCALPATH_COVER = LOCALPATH
            + "/covers/";
    //原始zip包
    public static final String LOCALPATH_ZIP = LOCALPATH
            + "/zip/";

    //原始zip包解压后的资源包
    public static final String LOCALPATH_ZIP_RSC = LOCALPATH
            + "/zip/rsc/";
    //音频资源存储位置
    public static final String LOCALPATH_MUSIC = LOCALPATH
            + "/music/";

    //我的趣玩上传后返回的音频资源
    public static final String LOCALPATH_MED_MUSIC = LOCALPATH
            + "/moerduo/music/";

    //我的趣玩上传后返回的图片资源
    public static final String LOCALPATH_MED_BOOK = LOCALPATH
            + "/moerduo/book/";

    //log信息暂存位置
    public static final String LOCALPATH_LOG = LOCALPATH + "/cslog/";

    //缓存结束

    //app名称
    public static String appName;
    //app版本名称
    public static String appVersion;
    //本机型号
    public static String dev_version;
    //本机id
    public static String devcode;

    /**
     * 应用包名
     */
    public static final String appPackName = "com.obdetia.americanread/";

    //过期倒计时15天
    public static final int ifRenewWarnDate = 15;

    // 是否被3g警告屏蔽掉的标记
    public static boolean ifCancle3GWarn = false;

    //访客浏览标记，true表示没有登录
    public static boolean ifGuest = false;

    static {
        // Needs RazChinaApplication.getRazApp() to return the running application when the class
        // is first initialized. If getPackageInfo throws NameNotFoundException, the rest of the
        // try is skipped. In that case appName, appVersion, dev_version and devcode stay null and
        // ifGuest stays false.
        try {
            // Flags 0 request only the basic package info, which is enough for the label and
            // versionName read below.
            PackageInfo pi = RazChinaApplication
                    .getRazApp()
                    .getPackageManager()
                    .getPackageInfo(
                            RazChinaApplication.getRazApp().getPackageName(),
                            0);
            // The label comes from the application's manifest entry, and toString turns the
            // CharSequence into a String.
            appName = pi.applicationInfo.loadLabel(
                    RazChinaApplication.getRazApp().getPackageManager())
                    .toString();
            appVersion = pi.versionName;
            // For a device whose model is "X1" and whose Android release is "10", this gives
            // "X1_AND10".
            dev_version = Build.MODEL + "_AND" + Build.VERSION.RELEASE;
            // The id is kept in shared preferences, so devcode stays the same across launches. A
            // new id is made only when the stored value is empty or null.
            String devcodeN = sharedPref.getPrefInstance().getSoftUUID();
            if ("".equals(devcodeN) || devcodeN == null || "" == devcodeN) {
                // A random UUID string is 36 characters with hyphens, for example in the form
                // 8-4-4-4-12 hex digits.
                devcodeN = UUID.randomUUID().toString();
                // It is saved before being used so that the next initialization reads it back
                // instead of generating another one.
                sharedPref.getPrefInstance().setSoftUUID(devcodeN);
                LogUtils.e("devcodeN  " + devcodeN);
            }
            // devcode is assigned only after a non-empty value exists, so on this path it is never
            // empty.
            devcode = devcodeN;
            // This only ever sets ifGuest to true. With a stored user id it keeps its default of
            // false until some caller changes it.
            if (commonUtils.isEmpty(sharedPref.getPrefInstance().getUsrId())) {
                ifGuest = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // These logs sit outside the try, so they still run after a NameNotFoundException and
        // print null for the unset fields.
        LogUtils.e("appName  " + appName);
        LogUtils.e("appVersion  " + appVersion);
        LogUtils.e("devcode  " + devcode);
    }
}
