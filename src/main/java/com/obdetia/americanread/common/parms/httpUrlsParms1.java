/*
 * Declares a smaller parallel set of server addresses and endpoint constants to httpUrlsParms.
 * Here the base URLs are fixed literals with no override hook. The endpoints are spread over
 * several path prefixes (nlg/, mst/, rsc/, rcd/, tec/, bus/, mob/, rdw_h5getres/) rather than kept
 * mostly under mob/. Derived resource URLs are concatenated from RSC_URL during class
 * initialisation in declaration order, so they must stay below it.
 */
package com.obdetia.americanread.common.parms;

public class httpUrlsParms1 {
    public static int UrlType = 3;

    /**
     * Unlike httpUrlsParms, these bases never pass through a host substitution; changing the
     * server means editing the literals or reassigning the non-final fields.
     */
    public static String BASE_RSC_URL = "http://assets.example/";


    public static String BASE_URL = "https://api.example/";


    /**
     * Has no trailing slash, so a path appended here needs its own leading slash.
     */
    public static String DOWN_OSS_URL = "http://files.example";
    public static String RSC_URL = "http://assets.example/read61v2_rsc/";                      //外网资源地址

    public static String WEBURL = "https://api.example/";

    public static String SHARE_HTMLURL = "https://api.example/mobileh5/SHARE/shareRead_razcn.html";
    public static String SHARE_LOGOURL = "http://assets.example/mobileh5/SHARE/";


    public static String razcnBookAudio = "http://api.example/mobileh5/SHARE/razcnBookAudio.html";


    public static String RSC_URL_MUSIC_MP3 = RSC_URL + "RDMST_MusicEntity/mp3/";

    public static String RSC_URL_MUSIC = RSC_URL + "RDMST_MusicEntity/";

    //词汇包含图片和音遇
    public static String RSC_URL_VOCABULARY = RSC_URL + "RDMST_VocabularyItemsEntity";

    /**
     * Ends without a slash, as RSC_URL_VOCABULARY does, so anything appended needs its own
     * separator.
     */
    public static String RSC_URL_EBOOK = RSC_URL + "RDMST_BookPageEntity";

    /**
     * Relative and without a host, with the same value as DOWN_EBOOK in httpUrlsParms.
     */
    public static String DOWN_EBOOK = "read61v2_rsc/RDMST_BookEntity/zip/";

    //班级
    public static String RSC_URL_CLASSFACE = RSC_URL + "DEFT_IMG/class/";


    //学生
    public static String RSC_URL_STUFACE = RSC_URL + "DEFT_IMG/stuface/";

    /**
     * Same host as DOWN_OSS_URL plus the read61v2_rsc/ directory, written out as a separate
     * literal.
     */
    public static String RSC_VEDIO_URL = "http://files.example/read61v2_rsc/";

    //更新测评信息
    public static String updateUserAssess = "mst/updateUserAssessInfo.ctl";

    //获取年级推荐图书信息
    public static String getRecommendBookList = "rsc/getRecommendBookList.ctl";

    //获取服务器多遍阅读、单词卡片、阅读报告的积分，时间 相关的统计值
    public static String getKeyTime = "nlg/getKeyTime.ctl";

    //获取比当前级别高的级别列表
    public static String getUpLevelList = "rcd/getUpLevelList.ctl";
    //获取用户阶段课程
    public static String GetUserStepCourse = "rsc/getUserStepCourse.ctl";
    //获取课程列表
    public static String GetCourseItemList = "tec/getCourseItemList.ctl";
    //获取用户阶段课程
    public static String GetUserStepCourseList = "tec/getUserStepCourseList.ctl";
    //获取用户课程
    public static String GetUserCourseByStep = "tec/getUserCourseByStep.ctl";
    //开启课程阶段
    public static String openCourseStepDay = "tec/openCourseStepDay.ctl";
    //获取用户课程
    public static String GetUserCourse = "tec/getUserCourse.ctl";
    //保存线上推广语使用情况
    public static String saveUserSurvey = "tec/saveUserSurvey.ctl";
    //保存分段分级测评
    public static String saveDownUserLevel = "mst/saveDownUserLevel.ctl";
    //保存跟读
    public static String saveRepeatAudioRecored = "rcd/saveRepeatAudioRecored.ctl";
    //获取头像列表（游客）
    public static String getGuestCharacterList = "mob/getGuestCharacterList.ctl";


    //分段分级测试
    public static String examinationModel = "rdw_h5getres/getExamination.ctl";
    //保存分段分级测试
    public static String saveExamination = "rdw_h5getres/saveExamination.ctl";

    //saveBuyBook.ctl
    public static String saveBuyBook = "bus/saveBuyBook.ctl";

    //getBuyBookList.ctl
    public static String buyBookList = "bus/getBuyBookList.ctl";

    //学习任务
    public static String getUserMission = "rcd/getUserMission.ctl";


    /**
     * The word-card write and report endpoints here sit under rcd/, while getWordCardList further
     * down is under rsc/, so the prefix belongs to each endpoint and cannot be derived from its
     * name.
     */
    public static String saveUserMission = "rcd/saveUserMission.ctl";

    public static String saveUserWordCard = "rcd/saveUserWordCard.ctl";

    public static String deleteUserWordCard = "rcd/deleteUserWordCard.ctl";

    public static String getCardProduct = "rcd/getCardProduct.ctl";

    public static String saveRcdWordCard = "rcd/saveRcdWordCard.ctl";

    public static String saveErrorWordCard = "rcd/saveErrorWordCard.ctl";

    public static String getWordCardRpt = "rcd/getWordCardRpt.ctl";

    public static String deleteAllUsrCard = "rcd/deleteAllUsrCard.ctl";

    public static String getWordCardList = "rsc/getWordCardList.ctl";

    public static String getStepBookList = "rsc/getStepBookList.ctl";

    public static String searchStepBook = "rsc/searchStepBook.ctl";

    public static String getExercises = "rsc/getExercises.ctl";

    /**
     * Named with a lower-case g here but GetStuExerAnswer in httpUrlsParms, and placed under rsc/
     * instead of mob/.
     */
    public static String getStuExerAnswer = "rsc/getStuExerAnswer.ctl";

    public static String getCourseList = "tec/getCourseList.ctl";

    public static String getReadRpt = "tec/getReadRpt.ctl";

    //登录
    public final static String UserLogin = "nlg/userLogin.ctl";
    //获取验证码
    public final static String SaveRegisterVerify = "nlg/saveRegisterVerify.ctl";
    //注册时获取短信验证码
    public final static String RegistSendMbCode = "nlg/registSendMbCode.ctl";
    //重设密码
    public final static String ForgetPasswordVerfiyCode = "nlg/forgetPasswordVerfiyCode.ctl";

    public final static String ResetPwdByMobile = "nlg/resetPwdByMobile.ctl";

    /**
     * The account endpoints are split between nlg/ and mst/; UpdatePassword, UpdateHeadshot and
     * GetUserInfo use mst/ while their neighbours use nlg/.
     */
    public final static String UpdatePassword = "mst/updatePassword.ctl";

    public final static String UpdateUsername = "nlg/updateUsername.ctl";

    public final static String UpdateMail = "nlg/updateMail.ctl";

    public final static String UpdateMobileGetVerfiyCode = "nlg/updateMobileGetVerfiyCode.ctl";
    public final static String UpdateMobileVerfiy = "nlg/updateMobileVerfiy.ctl";
    public final static String UpdateHeadshot = "mst/updateHeadshot.ctl";

    //获取绘本音频
    public final static String GetMusicList = "rsc/getMusicList.ctl";
    //视频
    public final static String GetVideoList = "rsc/getVideoList.ctl";

    /**
     * Listed with the rsc/ resource endpoints; in httpUrlsParms the same name maps to
     * mob/getRazBookList.ctl.
     */
    public final static String GetRazBookList = "rsc/getRazBookList.ctl";

    public final static String GetAPPVersionInfo = "nlg/getAPPVersionInfo.ctl";
    public final static String GetUserInfo = "mst/getUserInfoForRAZCN.ctl";
    //    创建订单
    public final static String CreateUsrOrder = "bus/createUsrOrder.ctl";

    //查看订单列表
    public final static String GetUsrOrderList = "bus/getUsrOrderList.ctl";
    //删除订单
    public final static String DeleteUsrOrder = "bus/deleteUsrOrder.ctl";
    //支付订单
    public final static String PayRazOrder = "bus/aliPayRazOrder.ctl";

    /**
     * Keeps the mob/ prefix even though the other order and payment endpoints in this class use
     * bus/.
     */
    public final static String PayRazOrderWX = "mob/createWxPayOrder.ctl";

    //获取商品列表
    public final static String GetProductList = "bus/getProductList.ctl";

    //小游戏连连看
    public final static String GetGameLinkTouch = "rsc/getGameLinkTouch.ctl";
    //打地鼠
    public final static String GetGameBeatmouse = "rsc/getGameBeatmouse.ctl";

    //获取小游戏泡泡龙
    public final static String GetGamePuzzleBobble = "rsc/getGamePuzzleBobble.ctl";

    //发送手机验证
    public final static String sendMbCode = "nlg/sendMbCode.ctl";
    //小视频点击量的保存
    public final static String saveVideoClick = "rsc/saveVideoClick.ctl";
    //小视频评论的列表
    public final static String getVideoRscCmt = "rcd/getVideoRscCmt.ctl";
    //小视频评论的保存
    public final static String saveVideoRscCmt = "rcd/saveVideoRscCmt.ctl";

    //认读图书列表
    public final static String SearchRazBook = "rsc/searchRazBook.ctl";

    //获取用户的分段分级测评信息
    public final static String getUserAssessLearn = "mst/getUserAssessAgeLearn.ctl";

    //获取已保存AR冰晶
    public final static String getUserCharacter = "rcd/getUserCharacter.ctl";
    //AR扫图获取冰晶列表
    public final static String getCharacterList = "rsc/getCharacterList.ctl";
    //保存AR冰晶
    public final static String saveCharacter = "rcd/saveUserCharacter.ctl";

    //保存认读的录音
    public final static String SaveAudioRecored = "mob/saveAudioRecored.ctl";

    //作业保存录音测评结果的接口
    public final static String SaveHomeWorkAudioRecored = "mob/saveHomeWorkAudioRecored.ctl";
    // rdw_h5getres/saveHomeWorkRecored.ctl
    public final static String SaveHomeWorkRecored = "rdw_h5getres/saveHomeWorkRecored.ctl";
    //多遍阅读的
    public final static String AddToMoerduoList = "mst/addToMoerduoList.ctl";
    /**
     * The multi-read list endpoints use mst/ here, unlike the rsc/ and rcd/ prefixes of the other
     * reading endpoints.
     */
    public final static String GetMoerduoList = "mst/getMoerduoList.ctl";
    public final static String DeleteMoerduoItem = "mst/deleteMoerduoItem.ctl";

    //保存阶段课程封面的认读录音
    public final static String SavePhgCourseAudioRecored = "tec/savePhgCourseAudioRecored.ctl";
    //保存精读阅读的录音
    /**
     * rdw_h5getres/saveReadRecored.ctl
     */
    public final static String SaveReadRecored = "rdw_h5getres/saveReadRecored.ctl";
    /**
     * 分享
     */
    //获取分享平台列表
    public static final String GetSharePlatList = "rcd/getSharePlatList.ctl";

    //获取分享所得的水晶数量
    public static final String GetShareRcs = "rsc/getShareRcs.ctl";

    /**
     * Same mob/ path as in httpUrlsParms, like the recording and voice endpoints near it.
     */
    public final static String UploadSingleFile = "mob/newUploadSingleFile.ctl";
    //加入复读
    public final static String VoiceRecognition = "mob/voiceRecognition.ctl";


}
