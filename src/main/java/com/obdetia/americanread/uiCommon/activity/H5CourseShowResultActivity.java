/*
 * Shows a reading-result screen over a blurred background. onCreate reads the score string and
 * flags from the launching Intent and from shared preferences. The overridden setHW then decides
 * which panels show, decodes the score and may start a one-time audio clip. Each button, and the
 * back key, posts an EventBus message and then finishes the activity. The MediaPlayer that playMp3
 * creates is kept in mPlayer and released in onDestroy.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.FastBlurUtil;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.WeiXinLogin;
import com.obdetia.americanread.uiCommon.presenter.H5CourseShowResultPresenter;
import com.obdetia.americanread.uiCommon.view.h5CourseShowResultView;

import org.greenrobot.eventbus.EventBus;

public class H5CourseShowResultActivity extends BaseActivity implements h5CourseShowResultView {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.faceView_back)
    ImageView faceViewBack;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_wxq)
    ImageView ivWxq;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.ll_popu)
    LinearLayout llPopu;
    @BindView(R.id.faceView_share)
    ImageView faceViewShare;
    /**
     * Set true in onPrepared, even on the branch that releases the player instead of starting it,
     * and set false when playback completes.
     */
    private boolean playIng;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.iv_smart)
    ImageView ivSmart;
    private MediaPlayer mPlayer;
    @BindView(R.id.tv_scoreDiaS)
    TextView tvScoreDiaS;
    @BindView(R.id.faceView_rereadDiaS)
    SimpleDraweeView faceViewRereadDiaS;
    @BindView(R.id.faceView_xt)
    SimpleDraweeView faceViewXt;
    @BindView(R.id.ll_crx)
    LinearLayout llCrx;
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R.id.relay_mainDiaS)
    RelativeLayout relayMainDiaS;
    @BindView(R.id.ll_source)
    LinearLayout llSource;
    @BindView(R.id.rl_rereadDiaS)
    RelativeLayout rlRereadDiaS;
    @BindView(R.id.rl_xt)
    RelativeLayout rlXt;
    @BindView(R.id.faceView_close)
    SimpleDraweeView faceViewClose;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.iv_kaka)
    ImageView ivKaka;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.tv_result)
    TextView tvResult;
    /**
     * Holds the raw "points" Intent extra until setHW replaces it with the decoded score, which
     * happens only when decoding succeeds.
     */
    private String points;
    private boolean ifReread;
    H5CourseShowResultPresenter presenter;
    /**
     * Read from getIsReadLast2 in shared preferences; setHW uses it to show either the close
     * button or the next-question button, never both.
     */
    private boolean isLast;
    /**
     * Screen factor from uiUtils.getScaling, multiplied into the fixed 130 margin in setHW.
     */
    float scaling;
    String usr_id;
    private String book_id;
    private H5PostData bean;
    /**
     * Starts true and is cleared the first time setHW plays the audio, so later setHW calls show
     * the text but do not replay the clip.
     */
    private boolean filst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The background drawable is decoded and passed through FastBlurUtil.toBlur with an
        // argument of 10 before it is set on ivImg.
        Bitmap stackblurimg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mosha);
        usr_id = sharedPref.getPrefInstance().getUsrId();
        isLast = sharedPref.getPrefInstance().getIsReadLast2();
        ivImg.setImageBitmap(FastBlurUtil.toBlur(stackblurimg, 10));
        scaling = uiUtils.getScaling(this);
        presenter = new H5CourseShowResultPresenter(this, this);
        Intent intent = getIntent();
        ifReread = intent.getBooleanExtra("ifReread", false);
        points = intent.getStringExtra("points");
        book_id = intent.getStringExtra("book_id");
        bean = (H5PostData) intent.getSerializableExtra("H5PostData");
        // Posts points exactly as it came in the Intent, before setHW decodes it, so subscribers
        // may receive the still Base64-encoded text.
        EventBusPostBean eventBusPostBean = new EventBusPostBean(points);
        EventBus.getDefault().post(eventBusPostBean);


    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Later steps override earlier ones. An invalid score hides llBottom, but the audio block
     * further down can make it visible again. A new phonic course item hides the reread button
     * whatever ifReread says.
     */
    @Override
    public void setHW() {
        if (isLast) {
            rlClose.setVisibility(View.VISIBLE);
            rlXt.setVisibility(View.GONE);
        } else {
            rlClose.setVisibility(View.GONE);
            rlXt.setVisibility(View.VISIBLE);
        }
        // Both views get the same scaled value in the third margin argument; for example, scaling
        // 1.5 gives (int) 195.0 = 195.
        uiUtils.setViewLayoutMargin(llSource, 0, 0, (int) (scaling * 130), 0);
        uiUtils.setViewLayoutMargin(rlRereadDiaS, 0, 0, (int) (scaling * 130), 0);
        // Treats points as Base64 text of a JSON ReadBookResult and keeps only its score, so text
        // that decodes to a score of 80 becomes "80". Any exception, including null points or a
        // null result, leaves points unchanged.
        try {
            byte[] data = Base64.decode(points.getBytes(), Base64.DEFAULT);
            String s = new String(data);
            ReadBookResult result = JsonUtils.objectFromJson(s, ReadBookResult.class);
            points = result.getScore() + "";
        } catch (Exception e) {
            points = points;
        }
        // The score row shows only for a non-null, non-empty value other than the string "999";
        // otherwise both the score row and llBottom are hidden.
        if (points != null && !"".equals(points) && !"999".equals(points)) {
            llSource.setVisibility(View.VISIBLE);
            tvScoreDiaS.setText("+ " + points);
        } else {
            llSource.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }
        // The reread button stays as the layout defines it only when the Intent extra ifReread was
        // true.
        if (!ifReread) {
            rlRereadDiaS.setVisibility(View.GONE);
        }

        String readKaka_audio = sharedPref.getPrefInstance().getCourseReadKaka_audio();
        String readKaka_word = sharedPref.getPrefInstance().getCourseReadKaka_Word();
        if (sharedPref.getPrefInstance().getNewPhonicCourseItem()) {
            llBottom.setVisibility(View.GONE);
            rlRereadDiaS.setVisibility(View.GONE);
        } else {
            // An empty audio path hides the bottom panel. Any other value shows the panel with the
            // stored word text and, on the first call only, plays RSC_URL followed by that path.
            if ("".equals(readKaka_audio)) {
                llBottom.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
                tvResult.setText(readKaka_word);
                if(filst){
                    filst = false;
                    playMp3(httpUrlsParms.RSC_URL + readKaka_audio);
                }
            }
        }
    }

    /**
     * Each of the three buttons posts its own message and then finishes: reread posts
     * EventBusYuYinBean "chongdu", next posts "nextOne", and close posts a WeiXinLogin with code
     * "1003".
     */
    @OnClick({R.id.rl_xt, R.id.rl_close, R.id.rl_rereadDiaS})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rl_rereadDiaS://重读
                EventBusYuYinBean rereadBean = new EventBusYuYinBean("chongdu");
                EventBus.getDefault().post(rereadBean);
                finish();
                break;
            case R.id.rl_xt://下题
                EventBusYuYinBean nextBean = new EventBusYuYinBean("nextOne");
                EventBus.getDefault().post(nextBean);
                finish();
                break;
            case R.id.rl_close:
                WeiXinLogin weiXinLogin = new WeiXinLogin();
                weiXinLogin.code = "1003";
                EventBus.getDefault().post(weiXinLogin);
                finish();
                break;
        }
    }

    /**
     * 弹框的View的键盘监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like the close button. Returning true keeps the default back handling
        // from also running after the event has been posted.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WeiXinLogin weiXinLogin = new WeiXinLogin();
            weiXinLogin.code = "1003";
            EventBus.getDefault().post(weiXinLogin);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Prepares asynchronously so that loading the URL does not block the UI thread. onPrepared
     * starts playback only if the activity is not finishing and releases the player otherwise.
     * Exceptions from setup are printed, and the screen carries on without audio.
     */
    private void playMp3(String url) {
        try {
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            mPlayer.setDataSource(url);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!isFinishing()) {
                        mPlayer.start();
                    } else {
                        mPlayer.release();
                    }
                    playIng = true;
                }
            });
            mPlayer.prepareAsync();
            // The completion listener is attached after prepareAsync; its only job is to clear
            // playIng.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    playIng = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPlayer is still null if setHW never reached playMp3, for example when the audio path
        // was empty or the item was a new phonic course.
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    @Override
    protected int setChildView() {
        return R.layout.dialog_h5course_showresult;
    }

}
