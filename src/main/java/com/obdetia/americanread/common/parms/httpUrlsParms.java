/*
 * Holds the app's server addresses and endpoint paths as static strings. Each absolute base URL
 * passes once, while the class initialises, through host(), which swaps its scheme and authority
 * for the americanread.server system property when that is set. The resource and share-page URLs
 * further down are concatenated from those results, so they follow the same override. Endpoint
 * constants are relative paths, mostly under mob/ and a few under rdw_h5getres/, with no leading
 * slash, while BASE_URL and WEBURL end in one. Static fields initialise top to bottom, so a
 * derived field must be declared below the field it reads.
 */
package com.obdetia.americanread.common.parms;

public class httpUrlsParms {
    /**
     * Public and not final, so any code can change it at runtime; nothing in this class reads it.
     */
    public static int UrlType = 3;

    /** The setting americanread.server (e.g. http://127.0.0.1:8080) takes the place of the given hosts. */
    public static String host(String url) {
        // Read on every call, but the fields below call host only during class initialisation, so
        // setting the property after the class has loaded changes none of the stored URLs.
        String server = System.getProperty("americanread.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }


    /**
     * BASE_RSC_URL and RSC_URL share the assets host, so with the override both point at the same
     * server.
     */
    public static String BASE_RSC_URL = host("http://assets.example/");

    public static String BASE_URL = host("https://api.example/");

    /**
     * Has no trailing slash, unlike the other bases, so a path appended here needs its own leading
     * slash.
     */
    public static String DOWN_OSS_URL = host("http://files.example");
     public  static String RSC_URL = host("http://assets.example/read61v2_rsc/");						//外网资源地址

    public static String WEBURL = host("https://api.example/");

    /**
     * SHARE_HTMLDIR is cut from this value, so changing its directory also moves all six share
     * pages declared near the end of the class.
     */
    public static String SHARE_HTMLURL = host("https://api.example/mobileh5/SHARE/shareRead_razcn.html");
    public static String SHARE_LOGOURL = host("http://assets.example/mobileh5/SHARE/");

    /**
     * Written with http while SHARE_HTMLURL uses https; once the override is set, both take their
     * scheme from the property.
     */
    public static String razcnBookAudio = host("http://api.example/mobileh5/SHARE/razcnBookAudio.html");


    /**
     * Endpoint paths from here on are not passed through host; they are relative and name no
     * server, so the override needs nothing extra for them.
     */
    public static final String GetAPPVersionInfo = "mob/getAPPVersionInfo.ctl";




    //用户登录
    public static final String UserLogin = "mob/userLogin.ctl";

    //发送短信验证码
    public static final String SaveRegisterVerify = "mob/saveRegisterVerify.ctl";
    public static final String ForgetPasswordVerfiyCode = "mob/forgetPasswordVerfiyCode.ctl";
    //重设密码
    public static final String ResetPwdByMobile = "mob/resetPwdByMobile.ctl";

    public static final String UpdatePassword = "mob/updatePassword.ctl";

    public static final String UpdateUsername = "mob/updateUsername.ctl";
    public static final String UpdateMail = "mob/updateMail.ctl";

    public static final String UpdateMobileGetVerfiyCode = "mob/updateMobileGetVerfiyCode.ctl";

    public static final String UpdateMobileVerfiy = "mob/updateMobileVerfiy.ctl";


    public static final String UpdateHeadshot = "mob/updateHeadshot.ctl";
    //获取用户信息
    public static final String GetUserInfo = "mob/getUserInfoForRAZCN.ctl";
    //获取手机获取验证码
    public static final String RegistSendMbCode = "mob/registSendMbCode.ctl";
    //发送手机验证
    public static final String sendMbCode = "mob/sendMbCode.ctl";

    //获取认读书列表
    public static final String GetRazBookList ="mob/getRazBookList.ctl";

    //儿歌
    public static final String GetMusicList="mob/getMusicList.ctl";

    //词汇
    public static final String GetVocabulary = "mob/getVocabulary.ctl";

    /**
     * 小视频
     * */
    public static final String GetVideoList = "mob/getVideoList.ctl";
    public static final String saveVideoClick = "mob/saveVideoClick.ctl";

    /**
     * 用户创建订单
     */
    public static final String CreateUsrOrder="mob/createUsrOrder.ctl";

    /*
    删除订单
     */
    public static final String DeleteUsrOrder="mob/deleteUsrOrder.ctl";

    //支付订单
    public static final String PayRazOrder = "mob/aliPayRazOrder.ctl";

    /**
     * A separate path from PayRazOrder, with its own endpoint name rather than a variant of
     * aliPayRazOrder.
     */
    public static final String PayRazOrderWX = "mob/createWxPayOrder.ctl";

    //资源列表
    public final static String GetProductList="mob/getProductList.ctl";

    //查看现有订单页面
    public final static String GetUsrOrderList = "mob/getUsrOrderList.ctl";

    //小游戏
    public final static  String GetGameLinkTouch = "mob/getGameLinkTouch.ctl";
    public final static  String GetGameBeatmouse = "mob/getGameBeatmouse.ctl";
    public final static  String GetGamePuzzleBobble = "mob/getGamePuzzleBobble.ctl";

    /**
     * 点读
     */
    public final static String getPMusic="mob/getMusic.ctl";
    
    public final static String getSticRsc="mob/getSticRsc.ctl";

     /**
     * 首语字母表
     */
    public final static String getPhonic="mob/getPhonics.ctl";
    public final static String getPhonicRoll="mob/getPhonicsRoll.ctl";
    public final static String getPhonicGrp="mob/getPhonicGrp.ctl";

    public final static String getUserAssessLearn="mob/getUserAssessAgeLearn.ctl";

    /**
     * 小视频评论
     */
    public final static String saveVideoRscCmt="mob/saveVideoRscCmt.ctl";

     /**
     * 小视频评论列表
     */
    public final static String getVideoRscCmt="mob/getVideoRscCmt.ctl";

    /**
     * 我的头像
     */
    public final static String getUserCharacter="mob/getUserCharacter.ctl";
    public final static String getCharacterList="mob/getCharacterList.ctl";
    public final static String saveCharacter="mob/saveUserCharacter.ctl";
    
     public final static String getRcsColligateSearch="mob/getRcsColligateSearch.ctl";
     
     public final static String AddToMoerduoList="mob/addToMoerduoList.ctl";
     public final static String GetMoerduoList="mob/getMoerduoList.ctl";
    public final static String DeleteMoerduoItem="mob/deleteMoerduoItem.ctl";
    
    /**
     * Kept under mob/ in this class; its counterpart in httpUrlsParms1 is named getStuExerAnswer
     * and sits under rsc/.
     */
    public final static String GetStuExerAnswer="mob/getStuExerAnswer.ctl";

    /**
     * 认读微课
     */
    public final static String SaveAudioRecored="mob/saveAudioRecored.ctl";
    /**
     *做作业  展示作业回答的录音
     */
    public final static String SaveHomeWorkAudioRecored="mob/saveHomeWorkAudioRecored.ctl";
    /**
     * rdw_h5getres/saveHomeWorkRecored.ctl
     */
    public final static String SaveHomeWorkRecored="rdw_h5getres/saveHomeWorkRecored.ctl";
    /**
     * rdw_h5getres/saveReadRecored.ctl
     */
    public final static String SaveReadRecored="rdw_h5getres/saveReadRecored.ctl";
    //保存精读阅读的录音
    public final static String SaveReadRecored1 = "mob/saveReadRecored.ctl";

    /**
     * 微课分享
     *
     */
    public final static String SavePhgCourseAudioRecored="mob/savePhgCourseAudioRecored.ctl";




    //搜索图书列表
    public  final static  String SearchRazBook="mob/searchRazBook.ctl";

    /**
     * 分享
     */
    //获取分享所得的水晶数量
    public static final String GetShareRcs="mob/getShareRcs.ctl";
    //获取分享平台列表
    public static final String GetSharePlatList="mob/getSharePlatList.ctl";

    /**
     * Points at newUploadSingleFile, so the constant name and the server endpoint name differ.
     */
    public final static  String UploadSingleFile="mob/newUploadSingleFile.ctl";


    public static String RSC_URL_MUSIC_MP3 = RSC_URL + "RDMST_MusicEntity/mp3/";
    public static String RSC_URL_MUSIC = RSC_URL + "RDMST_MusicEntity/";
    //词汇包含图片和音遇
    public static String RSC_URL_VOCABULARY = RSC_URL + "RDMST_VocabularyItemsEntity";
    /**
     * Like RSC_URL_VOCABULARY, it ends without a slash, so anything appended needs its own
     * separator.
     */
    public static String RSC_URL_EBOOK = RSC_URL + "RDMST_BookPageEntity";
    /**
     * Contains the read61v2_rsc/ segment itself and is not passed through host, so it carries no
     * server and the override does not touch it.
     */
    public static String DOWN_EBOOK = "read61v2_rsc/RDMST_BookEntity/zip/";
    //班级
    public static  String RSC_URL_CLASSFACE = RSC_URL + "DEFT_IMG/class/";
    //学生
    public static  String RSC_URL_STUFACE = RSC_URL + "DEFT_IMG/stuface/";

    /**
     * Same host as DOWN_OSS_URL plus the read61v2_rsc/ directory. It is written out in full rather
     * than built from DOWN_OSS_URL, so it goes through host separately.
     */
    public static String RSC_VEDIO_URL = host("http://files.example/read61v2_rsc/");

    private final static String SHARE_HTMLDIR = SHARE_HTMLURL.substring(0, SHARE_HTMLURL.lastIndexOf('/') + 1);
    //分享B端自定义点读
    public final static String SHARE_B_CUSTOM_AUDIO = SHARE_HTMLDIR + "razktBAudio.html";
    //分享C端自定义点读
    public final static String SHARE_C_CUSTOM_AUDIO = SHARE_HTMLDIR + "razktCAudio.html";
    //分享B端内置点读
    public final static String SHARE_B_EBOOK_AUDIO = SHARE_HTMLDIR + "razktBBookAudio.html";
    //分享C端内置点读
    public final static String SHARE_C_EBOOK_AUDIO = SHARE_HTMLDIR + "razktCBookAudio.html";
    //分享B端图
    public final static String SHARE_B_STATIC = SHARE_HTMLDIR + "razktBStatic.html";
    //分享C端图
    public final static String SHARE_C_STATIC = SHARE_HTMLDIR + "razktCStatic.html";

    //更新测评信息
    public static String updateUserAssess = "mob/updateUserAssessInfo.ctl";
    //getRecommendBookList.ctl
    public static String getRecommendBookList = "mob/getRecommendBookList.ctl";
    //getKeyTime.ctl
    public static String getKeyTime = "mob/getKeyTime.ctl";

    //getUpLevelList.ctl
    public static String getUpLevelList = "mob/getUpLevelList.ctl";

    //getUserStepCourse.ctl
    public static String GetUserStepCourse = "mob/getUserStepCourse.ctl";

    //getUserCourse.ctl
    public static String GetUserCourse = "mob/getUserCourse.ctl";

    //getUserCourseByStep.ctl
    public static String GetUserCourseByStep = "mob/getUserCourseByStep.ctl";

    //getUserStepCourseList.ctl
    public static String GetUserStepCourseList = "mob/getUserStepCourseList.ctl";

    //getCourseItemList.ctl
    public static String GetCourseItemList = "mob/getCourseItemList.ctl";

    //openCourseStepDay.ctl
    public static String openCourseStepDay = "mob/openCourseStepDay.ctl";


    //saveUserSurvey.ctl
    public static String saveUserSurvey = "mob/saveUserSurvey.ctl";

    //saveDownUserLevel.ctl
    public static String saveDownUserLevel = "mob/saveDownUserLevel.ctl";

    //getGuestCharacterList.ctl
    public static String getGuestCharacterList = "mob/getGuestCharacterList.ctl";

    //saveRepeatAudioRecored.ctl
    public static String saveRepeatAudioRecored = "mob/saveRepeatAudioRecored.ctl";

    //getExamination.ctl
    public static String examinationModel= "rdw_h5getres/getExamination.ctl";

    //saveExamination.ctl
    public static String saveExamination = "rdw_h5getres/saveExamination.ctl";


    //saveBuyBook.ctl
    public static String saveBuyBook = "mob/saveBuyBook.ctl";

    //getBuyBookList.ctl
    public static String buyBookList = "mob/getBuyBookList.ctl";

    /**
     * Like the endpoint fields from updateUserAssess on, these are not final, so other code can
     * point them at another path at runtime.
     */
    public static String getUserMission = "mob/getUserMission.ctl";

    public static String saveUserMission = "mob/saveUserMission.ctl";

    public static String getCardProduct = "mob/getCardProduct.ctl";

    public static String getWordCardList = "mob/getWordCardList.ctl";

    public static String saveUserWordCard = "mob/saveUserWordCard.ctl";

    public static String deleteUserWordCard = "mob/deleteUserWordCard.ctl";

    public static String saveRcdWordCard = "mob/saveRcdWordCard.ctl";

    public static String saveErrorWordCard = "mob/saveErrorWordCard.ctl";

    public static String getReadRpt = "mob/getReadRpt.ctl";

    public static String getCourseList = "mob/getCourseList.ctl";

    public static String getStepBookList = "mob/getStepBookList.ctl";

    public static String searchStepBook = "mob/searchStepBook.ctl";

    public static String getWordCardRpt = "mob/getWordCardRpt.ctl";

    public static String deleteAllUsrCard = "mob/deleteAllUsrCard.ctl";

    public static String getExercises = "mob/getExercises.ctl";

    //加入复读
    public final static String VoiceRecognition = "mob/voiceRecognition.ctl";
    /**
     * VoiceRecognition, upAudioWReco and voiceRecogniz are three distinct endpoints, not spellings
     * of one.
     */
    public final static String upAudioWReco = "mob/upAudioWReco.ctl";
    public final static String voiceRecogniz = "mob/voiceRecogniz.ctl";

}
