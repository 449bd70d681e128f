/*
 * Shows a phonics lesson as a run of example-word cards loaded from the server, playing each card
 * as an animated sequence with audio, then turns the reading time into points and shows the
 * result. onCreate parses the H5PostData passed as the "rscmsg" extra, initView sizes the views,
 * and initData starts requestGetPhonic, whose success stores the letter data and card list and
 * calls doResult for the current index. doResult resets playCount and calls playAnimator, and
 * onAnimationEnd steps playCount through 0, 1 and 2 before enabling the arrows again. On the last
 * card the right arrow calls getPoint, which either marks a reread with "999" or saves the reading
 * record; the reply goes to showResult and doResultPoints, which post EventBus events or open the
 * result activity. Two Handlers and two EventBus subscribers carry reread, finish and share
 * requests back into this activity.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.Dialog_ShowResult;
import com.obdetia.americanread.common.ui.PhobicStrokeTextView;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.GetPhonicRoll;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.SentenceBean;
import com.obdetia.americanread.model.bean.WeiXinLogin;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;

import cz.msebera.android.httpclient.Header;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own card animations, so every animation started in playAnimator or onAnimationEnd
 * ends up back in onAnimationEnd, and handles clicks on the back and arrow buttons.
 */
public class PhonicRollActivity extends BaseActivity implements Animation.AnimationListener, View.OnClickListener {


    /**
     * 返回
     **/
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 上张卡
     **/
    @BindView(R.id.iv_goleft)
    ImageView ivGoleft;
    /**
     * 下张卡
     **/
    @BindView(R.id.iv_goright)
    ImageView ivGoright;
    /**
     * 标题栏背景
     **/
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * 标题
     **/
    @BindView(R.id.tv_desc)
    PhobicStrokeTextView tvDesc;
    /**
     * 标题
     **/
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    /**
     * 音标
     **/
    @BindView(R.id.ll_center2)
    LinearLayout llCenter2;
    /**
     * 标题
     **/
    @BindView(R.id.tv_desc2)
    PhobicStrokeTextView tvDesc2;

    @BindView(R.id.tv_sj)
    TextView tvSj;

    /**
     * Filled with the collected card's word when showResult finds iscollect equal to 1.
     */
    @BindView(R.id.tv_word)
    TextView tvWord;

    /**
     * Page counter set by doResult as index plus one over the card count, so the third of five
     * cards shows "3/5".
     */
    @BindView(R.id.tv_pager)
    TextView tvPager;
    /**
     * 音标
     **/
    @BindView(R.id.rl_rubit)
    RelativeLayout rlRubit;

    @BindView(R.id.rl_body111)
    RelativeLayout rl_body111;

    @BindView(R.id.rl_body112)
    RelativeLayout rlBody112;

    /**
     * rubit表情
     **/
    @BindView(R.id.iv_rubit)
    ImageView ivRubit;

    @BindView(R.id.rl_count)
    RelativeLayout rlCount;
    /**
     * Panel that showResult reveals for a collected card; the rl_dlkp case in onClick hides it
     * again and moves on to doResultPoints one second later.
     */
    @BindView(R.id.rl_dlkp)
    RelativeLayout rlDlkp;
    @BindView(R.id.ll_bjgm)
    LinearLayout llBjgm;
    /**
     * Receives the collected card's image, loaded with Glide from RSC_URL plus wc_img.
     */
    @BindView(R.id.iv_dl_face)
    ImageView ivDlFace;

    //----------------------------------------------
    /**
     * 0  卡片翻转 大图片状态
     * 1  隐藏字母状态
     * 2  小字母状态
     **/
    int playCount;
    /**
     * 阅读结果（服务器返回的Base64数据，或"0"/"999"）
     **/
    private String Point = "0";

    /**
     * HTML built by doResult from the current example word; it is put into tvDesc only when the
     * fade phase ends and playCount moves from 1 to 2.
     */
    private String content;
    /**
     * 图片缩放比例
     **/
    private float scaling;

    /**
     * Parsed from the "rscmsg" extra in onCreate; supplies the resource id and type, the origin
     * type and id, and islook, and is passed whole to the result page.
     */
    private H5PostData postData;
    private RequestHandle requestGetVocabulary;
    private ProgressDialog mDialog;
    /**
     * One player at a time: playMp3 releases the previous one before creating the next, and
     * onDestroy stops and releases the last.
     */
    private MediaPlayer mPlayer;
    /**
     * 是否是重读
     **/
    int islook;

    /**
     * Card at position index in sentenceBeenList, replaced on every doResult call.
     */
    private SentenceBean sentenceBean;
    private WarningDialog dialog;
    private List<SentenceBean> sentenceBeenList;
    /**
     * Whole server reply for the lesson: the capital letter, its pronunciation audio and the card
     * list.
     */
    private GetPhonicRoll itemBean;


//-------------------------------

    HashMap<String, String> params = new HashMap<>();

    /**
     * 当前是第几页
     **/
    int index;

    /**
     * Kept so onDestroy can cancel a save request that is still pending.
     */
    private RequestHandle repuestSaveReadRecored;
    /**
     * Read from the intent; when true, showResult sets result code 122 and finishes instead of
     * showing points.
     */
    private boolean isPunchClock;
//-----------------------------
    /**
     * 过了多少时间作为阅读有效 单位秒
     **/
    private int miniTimeS = 30;
    private String exeid;
    String usr_id;


    //------------------------------发表/上传此卡片数据--------------------------------
    String data_orgn_type;
    String data_orgn_id;
    String data_type;
    /**
     * startTime is set when the cards load and again on a reread; endTime is set once the last
     * card's animations finish, and getPoint uses the gap between them.
     */
    private Date startTime;
    private Date endTime;
    private Dialog_ShowResult showDialog;
    private String shareLogo;
//-----------------------分享-------------------------------------
    private String share_Type;
    /**
     * Platform name handed to OnekeyShare.setPlatform; set by showResultHandler codes 2001 to 2003
     * or by the WeiXinLogin subscriber.
     */
    private String shareType;
    /**
     * Replaced by showShare with the share page address before every share.
     */
    String url = "https://app.company.example/";

    /**
     * Passed into Dialog_ShowResult and also fed by onMessage: 1001 finishes, 1002 turns on reread
     * mode and restarts the cards, and 2001, 2002 and 2003 only choose QQ, WeChat or Moments as
     * the share target without starting a share.
     */
    @SuppressLint("HandlerLeak")
    private Handler showResultHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1001:
                    finish();
                    break;
                case 1002:
                    LogUtils.e("重读");
                    // Set before the restart so that getPoint on the last card takes the "999"
                    // path and no reading record is saved.
                    islook = 1;
                    handler.sendEmptyMessage(1000);
                    break;

                case 2001:
                    shareType = QQ.NAME;
                    break;

                case 2002:
                    shareType = Wechat.NAME;
                    break;

                case 2003:
                    shareType = WechatMoments.NAME;
                    break;
            }
        }

        ;
    };

    /**
     * 重读：从第一页重新开始
     **/
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // On 1000, restarts the lesson at the first card with a fresh start time.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                startTime = new Date();
                // Arrows stay hidden until the first card's animations finish, when the delayed
                // runnable in onAnimationEnd shows them again.
                ivGoleft.setVisibility(View.GONE);
                ivGoright.setVisibility(View.GONE);
                index = 0;
                doResult();
            }
        }
    };
    /**
     * 保存阅读记录返回的结果
     **/
    ReadBookResult readResult = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        isPunchClock = getIntent().getExtras().getBoolean("isPunchClock");
        // An empty resource message closes the activity with a toast, and the return keeps the
        // code from parsing it or building the views.
        String rscmsg = getIntent().getExtras().getString("rscmsg", "");
        if (commonUtils.isEmpty(rscmsg)) {
            Toast.makeText(this, "资源打开失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        exeid = sharedPref.getPrefInstance().getExekey();
        usr_id = sharedPref.getPrefInstance().getUsrId();
        // The JSON from the extra becomes postData, which initData reads right after.
        postData = JsonUtils.objectFromJson(rscmsg, H5PostData.class);
        initView();
        initData();
    }

    private void initView() {
        // Every size below is a design size times this factor; a factor of 0.5 makes the 150 title
        // bar 75 pixels high and the 160 arrows 80 pixels square.
        scaling = uiUtils.getScaling(this);
        uiUtils.setViewHeight(rlTitle, (int) (150 * scaling));

        uiUtils.setViewWidth(ivGoleft, (int) (scaling * 160));
        uiUtils.setViewHeight(ivGoleft, (int) (scaling * 160));
        uiUtils.setViewWidth(ivGoright, (int) (scaling * 160));
        uiUtils.setViewHeight(ivGoright, (int) (scaling * 160));

        uiUtils.setViewWidth(ivRubit, (int) (scaling * 318));
        uiUtils.setViewHeight(ivRubit, (int) (scaling * 398));

        uiUtils.setViewWidth(rlRubit, (int) (scaling * 434));
        uiUtils.setViewHeight(rlRubit, (int) (scaling * 550));

        uiUtils.setViewLayoutMargin(ivGoleft, (int) (scaling * 30), 0, (int) (scaling * 30), 0);
        uiUtils.setViewLayoutMargin(ivGoright, (int) (scaling * 30), 0, (int) (scaling * 30), 0);

        // Insets the card body from the screen with wide side margins and a larger bottom margin
        // than top, all scaled the same way.
        uiUtils.setViewLayoutMargin(rl_body111, (int) (scaling * 220), (int) (scaling * 120), (int) (scaling * 220), (int) (scaling * 200));
        uiUtils.setViewLayoutMargin(rlBody112, (int) (scaling * 35), (int) (scaling * 35), (int) (scaling * 35), (int) (scaling * 35));

//------------------------------------------


        ivGoleft.setOnClickListener(this);
        ivGoright.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }


    @Override
    protected int setChildView() {
        return R.layout.activity_vxxxxx;
    }

    /**
     * Disables both arrows so the page cannot change mid-animation. Phase 0 uses anim_phonic_roll
     * with the letter's pronunciation and any later phase uses anim_phonic_roll2 with the example
     * word's audio; since the listener is this activity, the end of the animation drives
     * onAnimationEnd.
     */
    private void playAnimator(TextView tvDesc) {
        ivGoright.setEnabled(false);
        ivGoleft.setEnabled(false);
        Animation animation = null;
        if (playCount == 0) {
            animation = AnimationUtils.loadAnimation(this, R.anim.anim_phonic_roll);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.anim_phonic_roll2);
        }
        // Keeps the view at its final animated state once the animation stops.
        animation.setFillAfter(true);
        animation.setAnimationListener(this);
        tvDesc.startAnimation(animation);
        if (playCount == 0) {
            playMp3(itemBean.getPhonics_pron1());
        } else {
            playMp3(sentenceBean.getPhonicsex_wordaudio());
        }


    }

    /**
     * Steps each card through its phases. After the first roll (playCount 0) it fades llCenter and
     * moves to 1. When the fade ends (1) it swaps in the highlighted word, moves to 2 and rolls
     * again. When that roll ends (2) it enables the arrows and shows them by position after 500
     * ms.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (playCount == 0 || playCount == 2) {
            if (playCount == 0) {
                Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.anim_phonic_alpha);
                animation1.setFillAfter(true);
                // Set before the fade starts so that its end lands in the playCount 1 branch.
                playCount = 1;
                llCenter.startAnimation(animation1);
                animation1.setAnimationListener(this);
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Only the last card records endTime, so the reading time runs until the
                        // last word has finished animating.
                        if (index == (sentenceBeenList.size() - 1)) {
                            endTime = new Date();
                        }

                        // The first card hides only the left arrow; the right arrow stays visible
                        // even on the last card, where pressing it calls getPoint.
                        if (index == 0) {
                            ivGoleft.setVisibility(View.GONE);
                            ivGoright.setVisibility(View.VISIBLE);
                        } else {
                            ivGoleft.setVisibility(View.VISIBLE);
                            ivGoright.setVisibility(View.VISIBLE);
                        }

                    }
                }, 500);
                // The arrows become clickable at once, even though their visibility is only
                // updated 500 ms later.
                ivGoright.setEnabled(true);
                ivGoleft.setEnabled(true);
            }
        } else if (playCount == 1) {
            llCenter.clearAnimation();
            tvDesc.setText(Html.fromHtml(content));
            playCount = 2;
            playAnimator(tvDesc);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    /**
     * Copies identifiers from postData: data_type comes from getRsc_type and data_orgn_type from
     * getData_type. The shareLogo set here is replaced in showShare.
     */
    private void initData() {
        data_type = postData.getRsc_type();
        data_orgn_type = postData.getData_type();
        data_orgn_id = postData.getData_id();
        islook = postData.getIslook();
        shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_vacabulary.png";

        requestGetPhonic(postData.getRsc_id());
    }

    /**
     * Shows the loading dialog, and without a network closes it with a toast. Otherwise it posts
     * usr_id and the resource id from postData to mob/getPhonicsRoll.ctl.
     */
    private void requestGetPhonic(String id) {
        mDialog = uiUtils.showProgressDialog("正在加载数据，请稍候...", this, mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The map is a shared field, so it is cleared before it is filled again.
        params.clear();
        params.put("usr_id", usr_id);
        params.put("phonics_id", postData.getRsc_id());

        requestGetVocabulary = httpConnectUtils.requestData(this, params, "mob/getPhonicsRoll.ctl", new NewJsonHttpResponseHandler() {
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(PhonicRollActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject headerresult, JSONObject result) {
                uiUtils.closeProgressDialog(mDialog);
                try {
                    // Only resultCode 0 loads the cards; any other code closes the dialog and
                    // leaves the screen empty.
                    if (result.getInt("resultCode") == 0) {
                        itemBean = JsonUtils.objectFromJson(result.toString(), GetPhonicRoll.class);
                        sentenceBeenList = itemBean.getSentence();
                        startTime = new Date();
                        doResult();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Draws the card at index. With capital "B" and example word "Bat", phonics_word is "b" and
     * the loop builds b followed by a and t each wrapped in white font tags, so only the matching
     * letter keeps the view's own color. Each character is compared on its own, so a phonics value
     * longer than one character never matches and every letter turns white.
     */
    private void doResult() {
        tvPager.setText((index + 1) + "/" + sentenceBeenList.size());
        sentenceBean = sentenceBeenList.get(index);
        // Restarts the phase sequence so playAnimator uses the first roll and the letter audio.
        playCount = 0;
        String phonics_word = itemBean.getPhonics_capital().toLowerCase();
        tvDesc.setText(phonics_word);

        char[] chars = sentenceBean.getPhonicsex_word().toLowerCase().toCharArray();
        StringBuffer sb = new StringBuffer();
        for (char c : chars) {
            String aa = String.valueOf(c);
            if (aa.equals(phonics_word)) {
                sb.append(phonics_word);
            } else {
                sb.append("<font color=\"#ffffff\">" + aa + "</font>");
            }

        }
        content = sb.toString();
        playAnimator(tvDesc);

    }

    /**
     * Prepares the clip asynchronously from the given path. onPrepared starts it only while the
     * activity is not finishing and otherwise releases it. Any exception is printed and the clip
     * is skipped, while the animation still runs.
     */
    private void playMp3(String path) {
        try {
            if (mPlayer != null) {
                mPlayer.release();
            }
// 创建MediaPlayer对象
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            mPlayer.setDataSource(path);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!isFinishing()) {
                        mp.start();
                    } else {
                        mp.release();
                    }
                }
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * stop throws IllegalStateException when the player never reached a playable state; that is
     * swallowed so release still runs. The save request is cancelled if one was started.
     */
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mPlayer != null) {
                try {
                    mPlayer.stop();
                } catch (IllegalStateException e) {
                }
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
        }
        if (repuestSaveReadRecored != null) {
            repuestSaveReadRecored.cancel(true);
        }
        if (showDialog != null) {
            showDialog = null;
        }
    }


    /**
     * Each page change calls doResult, which starts the card again from phase 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_goleft:
                index = index - 1;
                doResult();
                break;
            case R.id.iv_goright:
                // On the last card the right arrow ends the lesson through getPoint instead of
                // moving the index forward.
                if (index == (sentenceBeenList.size() - 1)) {
                    getPoint();
                } else {
                    index = index + 1;
                    doResult();
                }
                break;
            case R.id.rl_dlkp:
                // Hides the collected-card panel, then waits one second before continuing to the
                // points step.
                AnimationUtil.setViewVisibleGone(rlDlkp, 0, PhonicRollActivity.this);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        doResultPoints();
                    }
                }, 1000);
                break;
        }
    }

    //-------------------H5上传阅读时间------------------------------------
    private void getPoint() {
        // On a reread Point becomes "999" and the result shows without saving. Otherwise the
        // seconds between startTime and endTime are counted: under 30 sets Point to "0", shows a
        // toast and goes no further.
        if (islook == 1) {
            Point = "999";
            showResult();
        } else {
            int points = 0;
            int s = (int) ((endTime.getTime() - startTime.getTime()) / 1000);
            if (s < miniTimeS) {
                Point = "0";
                Toast.makeText(this, "阅读太快了，认真阅读才给积分哦", Toast.LENGTH_SHORT).show();
            } else {

                // Minutes are rounded up: 95 seconds gives 1.58 and then 2 points, and exactly 30
                // seconds gives 1.
                points = (int) Math.ceil((s / 60.0));
                repuestSaveReadRecored(data_orgn_type, data_orgn_id, postData.getRsc_type(), postData.getRsc_id(), usr_id, points);
            }
        }
    }

    /**
     * Both failure overloads close the dialog and show a service error. On success the raw reply
     * becomes Point, is posted in an EventBusPostBean, and showResult runs.
     */
    private void repuestSaveReadRecored(String data_orgn_type, String data_orgn_id, String data_type, String data_id, final String usr_id, Integer points) {
        repuestSaveReadRecored = httpConnectUtils.saveReadRecored(this, data_orgn_type, data_orgn_id, data_type, data_id, usr_id, points,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(PhonicRollActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(PhonicRollActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        LogUtils.e("repuestSaveReadRecored : " + responseString);
                        uiUtils.closeProgressDialog(mDialog);
                        Point = responseString;
                        EventBusPostBean eb=new EventBusPostBean(Point);
                        EventBus.getDefault().post(eb);
                        showResult();
                    }

                });
    }
    /*==================================================== 重构对话框、显示对话框================================================================================= */
    private void showResult() {

        // A guest gets a WarningDialog whose first listener opens LoginActivity and whose second
        // only closes; both dismiss the dialog and finish this activity.
        if (staticParms.ifGuest) {
            dialog = new WarningDialog(PhonicRollActivity.this, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent it = new Intent(PhonicRollActivity.this, LoginActivity.class);
                    startActivity(it);
                    finish();
                }

            }, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            }, "提示", "登录后有更多精彩内容哦!", "关闭", "登录");
            dialog.show();
        } else {
            if (isPunchClock) {
                setResult(122);
                finish();
            } else {
//--------------------------------------------------------
                try {

                     // Point is read as Base64 of a ReadBookResult JSON. Any decode or parse error
                     // is swallowed, and readResult keeps what it held before, which is null on
                     // the first pass.
                     readResult = JsonUtils.objectFromJson(new String(Base64.decode(Point.getBytes(), Base64.DEFAULT)), ReadBookResult.class);
                } catch (Exception e) {

                }
                if (readResult != null) {

                    // A collected card is shown first and waits for a click on its panel; without
                    // one the points step follows at once.
                    if (readResult.getIscollect() == 1) {
                        AnimationUtil.setViewVisibleGone(rlDlkp, 1, PhonicRollActivity.this);
                        tvWord.setText(readResult.getCollect().wc_word);
                        Glide.with(this).load(httpUrlsParms.RSC_URL + readResult.getCollect().wc_img).into(ivDlFace);
                    } else {
                        rlDlkp.setVisibility(View.GONE);
                        doResultPoints();
                    }
                }else {
                    doResultPoints();
                }

            }
        }

    }

    /**
     * Share and reread flags depend on data_type. A reread builds the dialog with "999" and
     * sharing off. Otherwise the score comes from readResult; if readResult is null the exception
     * is caught, pointString stays empty and no new dialog is built.
     */
    private void doResultPoints() {
        boolean ifShare = uiUtils.h5JudgeShare(data_type);
        boolean ifReread = uiUtils.h5JudgeReread(data_type);

        String pointString="";
        if (islook == 1) {
            pointString="999";
            showDialog = new Dialog_ShowResult(PhonicRollActivity.this, showResultHandler, "999", false, true, false);
        } else {
            try {
               pointString = "" + readResult.getScore();

                showDialog = new Dialog_ShowResult(PhonicRollActivity.this, showResultHandler, pointString, ifShare, ifReread, true);

            } catch (Exception e) {


            }

        }
//---------------日读最后一篇且已完成时通知并退出，否则进入结算页------------------------------------
        boolean nextOne = sharedPref.getPrefInstance().getIsReadLast();
        // When the read-last flag is set and readResult reports the day finished, a survey to show
        // or the course finished, "doOver" and the point string are posted and the activity
        // finishes. Every other case opens the result page.
        if (nextOne){
            if(readResult!=null){
                if (readResult.getDay_finished() == 1 || readResult.getDay_show_survey()==1 || readResult.getCourse_finished()==1) {
                    EventBusYuYinBean eb=new EventBusYuYinBean("doOver");
                    EventBus.getDefault().post(eb);
                    EventBusPostBean eb2=new EventBusPostBean(pointString);
                    EventBus.getDefault().post(eb2);
                    finish();
                }else {toResultPage(ifShare, ifReread,pointString);}
            }else {toResultPage(ifShare, ifReread,pointString);}
        }else {toResultPage(ifShare, ifReread,pointString);}
    }

    //-----------------H5CourseShowResultActivity 结算----------------------------------------------------------------
    private void toResultPage(boolean ifShare ,boolean ifReread,String pointString) {
        // Passes the flags, the point string, the resource id as book_id and the whole postData.
        // This activity stays open, so later "nextOne" or "chongdu" events still reach it.
        Intent it = new Intent(this, H5CourseShowResultActivity.class);
        it.putExtra("ifShare", ifShare);
        it.putExtra("ifReread", ifReread);
        it.putExtra("points", pointString);
        it.putExtra("book_id", postData.getRsc_id());
        it.putExtra("H5PostData", postData);
        startActivity(it);
    }

    /**
     * "nextOne" finishes the activity; "chongdu" sends 1002 to showResultHandler, the same reread
     * path the result dialog uses.
     */
    @Subscribe
    public void onMessage(EventBusYuYinBean event) {
        if (event != null) {
            if("nextOne".equals(event.result)){
                finish();
            }
            if("chongdu".equals(event.result)){
                showResultHandler.sendEmptyMessage(1002);
            }
        }
    }
    /**
     * Code 1003 finishes the activity; 1004, 1005 and 1006 pick WeChat, Moments or QQ and start a
     * share at once.
     */
    @Subscribe
    public void onMessage(WeiXinLogin event) {
        if (event != null) {
            if (event.code.equals("1003")) {
               finish();
            } else if (event.code.equals("1004")) {
                shareType= Wechat.NAME;
                showShare();
            } else if (event.code.equals("1005")) {
                shareType= WechatMoments.NAME;
                showShare();
            } else if (event.code.equals("1006")) {
                shareType= QQ.NAME;
                showShare();
            }
        }
    }

    /**
     * 调用分享
     */
    private void showShare() {
        // Builds "rsc_type=<type>&username=<name>", using the user id when the stored name is null
        // or empty. It is encoded as Base64 with NO_WRAP so no line breaks end up in the query
        // parameter.
        share_Type = data_type;

        String usr_name= sharedPref.getPrefInstance().getUsrName();
        if(usr_name==null||"".equals(usr_name)){
            usr_name=sharedPref.getPrefInstance().getUsrId();
        }
        String actionDatas="rsc_type="+share_Type+"&username="+usr_name;
        String actionDatas1 = Base64.encodeToString(actionDatas.getBytes(),Base64.NO_WRAP);//将传参编码
        url = "https://app.company.example/mobileh5/SHARE/shareReadV2CN.html?actiondatas=" + actionDatas1;


        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Uses the platform last chosen by a handler message or login event; the title is the app
        // name and the link is the page address built above.
        oks.setPlatform(shareType);
        oks.setTitle(getResources().getString(R.string.app_name));
        oks.setTitleUrl(url);
        oks.setText("一起来RAZ中国学习英语吧！");
        shareLogo = httpUrlsParms.SHARE_LOGOURL+"img/ico_razcn.png";
        oks.setImageUrl(shareLogo);

        oks.setUrl(url);
        oks.setSiteUrl("www.company.example");
        // 启动分享GUI
        oks.show(this);
    }

}
