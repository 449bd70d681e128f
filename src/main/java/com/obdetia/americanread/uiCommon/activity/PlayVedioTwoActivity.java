/*
 * Plays one video passed in through the launching Intent and lets the user read its summary, share
 * it and post comments on it. getIntentData reads the serialized video item and the stored user id
 * and face icon, fills the title and summary, points the player at the video URL and starts
 * playback. Comment lists come back from the presenter through updateAdapter. Typing a comment
 * opens an InputDialog that reports back to this activity's Handler, which hands non-empty text to
 * the presenter. Resume and stop are forwarded to the presenter, every player is released on
 * pause, and play-video events are throttled before their id is passed on.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.jcvideoplayer.JCVideoPlayer;
import com.obdetia.americanread.common.jcvideoplayer.JCVideoPlayerStandard;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.NoScroListView;
import com.obdetia.americanread.common.utils.SoftInputUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.event.PostPlayVideo;
import com.obdetia.americanread.model.bean.GetVideoList_videoItem;
import com.obdetia.americanread.model.bean.RscCmtBean;
import com.obdetia.americanread.uiCommon.adapter.PlayVedioAdapter;
import com.obdetia.americanread.uiCommon.presenter.PlayVedioPresent;
import com.obdetia.americanread.uiCommon.ui.InputDialog;
import com.obdetia.americanread.uiCommon.view.PlayVedioMvpview;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PlayVedioTwoActivity extends BaseActivity implements PlayVedioMvpview {
    /**
     * Created in onCreate; sharing, comment posting, lifecycle forwarding and play-video events
     * all go through it.
     */
    PlayVedioPresent presenter;

    @BindView(R.id.ll_vidoe)
    LinearLayout llVidoe;
    @BindView(R.id.tv_vedioTitle)
    TextView tvVedioTitle;
    @BindView(R.id.tv_qx)
    TextView tvQx;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_vedioDesc)
    LinearLayout llVedioDesc;
    @BindView(R.id.t_input)
    TextView tInput;
    @BindView(R.id.iv_wechath_share)
    ImageView ivWechathShare;
    @BindView(R.id.iv_weixin_share)
    ImageView ivWeixinShare;
    @BindView(R.id.iv_qq_share)
    ImageView ivQqShare;
    @BindView(R.id.iv_updown)
    ImageView ivUpdown;
    @BindView(R.id.ll_qx)
    LinearLayout llQx;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    @BindView(R.id.sdv1)
    SimpleDraweeView sdv1;
    @BindView(R.id.rl_commit)
    RelativeLayout rlCommit;
    @BindView(R.id.listView)
    NoScroListView listView;
    @BindView(R.id.activity_video_rl)
    RelativeLayout activityVideoRl;
    @BindView(R.id.rl_videoplayer)
    RelativeLayout rlVideoplayer;

    /**
     * Platform name from the last share button tapped; it is overwritten on every share click.
     */
    private String share_Type;
    private PlayVedioAdapter adapter;

    private GetVideoList_videoItem item;
    /**
     * Horizontal scaling factor from uiUtils.getScalingX; the adapter and setHW multiply their
     * base sizes by it.
     */
    private float scaling;
    public static String URL;
    /**
     * Holds the "state" extra, or -1 when the Intent does not carry one.
     */
    private int state;

    //发表评论相关
    private String usr_id, usr_faceicon;
    /**
     * The comment dialog currently open; a new one replaces it on each tap of t_input, and it
     * stays null until the first tap.
     */
    private InputDialog dial;
    /**
     * Both Handler cases set this to 121.
     */
    int inputCode;



    @Override
    protected int setChildView() {
        return R.layout.activity_vedioplay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        presenter = new PlayVedioPresent(this, this);
        // Passes whatever usr_id and item hold at this moment; both fields are only assigned in
        // getIntentData.
        presenter.setData(usr_id,item);
    }


    @Override
    public void getIntentData() {
        // Hides the rl_videoplayer container while showing the player view itself.
        rlVideoplayer.setVisibility(View.GONE);
        videoplayer.setVisibility(View.VISIBLE);
        usr_faceicon = sharedPref.getPrefInstance().getUsrFaceicon();
        usr_id = sharedPref.getPrefInstance().getUsrId();
        // getSerializableExtra returns null when the extra is missing, and the item getters below
        // would then throw NullPointerException.
        item = (GetVideoList_videoItem) getIntent().getSerializableExtra("GetVideoList_videoItem");
        state = getIntent().getIntExtra("state",-1);
        adapter = new PlayVedioAdapter(this,scaling);
        listView.setAdapter(adapter);
        // The video address is RSC_VEDIO_URL with vid_video appended, and the video id is passed
        // along with it.
        videoplayer.setUps(httpUrlsParms.RSC_VEDIO_URL+item.getVid_video(), 1, this,"",item.getVid_id());
        // Glide loads the thumbnail from RSC_URL plus vid_logo into the player's own thumbnail
        // image.
        Glide.with(this).load(httpUrlsParms.RSC_URL+item.getVid_logo()).into(videoplayer.ivThumb);
        tvVedioTitle.setText(item.getVid_name());
        tvDesc.setText(item.getVid_sumary());
        //开始播放
        videoplayer.start();
    }




    @Override
    public void setHW() {
        // Sizes come from a 134 by 89 base with a left margin of 10. For example, a scaling of 1.5
        // gives 201 by 133, because the (int) cast drops the .5 of 133.5, and a margin of 15.
        uiUtils.setViewWidth(sdv1, (int) (134 * scaling));
        uiUtils.setViewHeight(sdv1, (int) (89 * scaling));
        uiUtils.setViewLayoutMargin(sdv1, (int) (10 * scaling), 0, 0, 0);
    }

    @Override
    public void updateAdapter(List<RscCmtBean.CmtListBean> datas) {
        // Replaces the list contents with the comments delivered by the presenter.
        adapter.setDatas(datas);
    }

    /**
     * One handler serves all six views by switching on the id; a tap on sdv1 is received but does
     * nothing.
     */
    @OnClick({R.id.t_input, R.id.iv_wechath_share, R.id.iv_weixin_share, R.id.iv_qq_share, R.id.ll_qx,R.id.sdv1})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.sdv1:
                break;
            case R.id.t_input:
                // The Handler is passed in so the dialog can report its result back as a Message.
                dial = new InputDialog(this, handler);
                dial.setCanceledOnTouchOutside(true);
                dial.show();
                dial.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the first back-key event, with repeat count 0, cancels the dialog;
                        // returning false still lets the dialog handle the key itself.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0) {
                            dial.cancel();
                        }
                        return false;
                    }
                });
                // Dismissing the dialog, whether by send, back or an outside touch, hides the soft
                // keyboard.
                dial.setOnDismissListener(dimsd);
                break;
            case R.id.iv_wechath_share:
                // Each share button works the same way: it stores the platform's NAME constant and
                // shares the video name and logo path.
                share_Type= WechatMoments.NAME;
                presenter.showShare(share_Type,item.getVid_name(),item.getVid_logo());
                break;
            case R.id.iv_weixin_share:
                share_Type= Wechat.NAME;
                presenter.showShare(share_Type,item.getVid_name(),item.getVid_logo());
                break;
            case R.id.iv_qq_share:
                share_Type= QQ.NAME;
                presenter.showShare(share_Type,item.getVid_name(),item.getVid_logo());
                break;
            case R.id.ll_qx:
                // Toggles the summary text. The arrow's selected state follows it, so it is
                // selected exactly when the summary is shown.
                if (tvDesc.getVisibility() == View.VISIBLE) {
                    tvDesc.setVisibility(View.GONE);
                    ivUpdown.setSelected(false);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    ivUpdown.setSelected(true);
                }
                break;
        }
    }

    /**
     * 处理发表评论handler
     */
    Handler handler = new Handler() {
        // what 122 carries the typed text in msg.obj: the dialog is closed first, then non-empty
        // text is sent with the video id, and empty text only shows a toast asking for content.
        // what 121 just closes the dialog, and any other value is ignored.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 122:
                    inputCode = 121;
                    if (dial != null) {
                        dial.dismiss();
                    }
                    String string = (String) msg.obj;
                    if (!"".equals(string)) {
                        //进行评论操作请求
                        presenter.repuestPingLun(string, item.getVid_id());
                    } else {
                        Toast.makeText(PlayVedioTwoActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 121:
                    inputCode = 121;
                    if (dial != null) {
                        dial.dismiss();
                    }
                    break;
            }
        }

        ;
    };
    //当软键盘退出的时候，需要隐藏软键盘
    DialogInterface.OnDismissListener dimsd = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Runs for every dismissal of the comment dialog, since the listener is attached each
            // time one is created.
            SoftInputUtils.hideSoftInput(PlayVedioTwoActivity.this);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Static call, so it releases every player, not only this screen's, whenever the activity
        // leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * Time of the last accepted play-video event. It starts at 0, so the first event always passes
     * the gap check.
     */
    private long firstTime = 0;
    /**
     * Receives any posted object but acts only on a PostPlayVideo with a non-empty id that arrives
     * more than 5000 ms after the last accepted one. For example, after an accepted event at
     * 10000, one at 14000 is dropped and one at 15001 is accepted, which moves firstTime to 15001.
     */
    @Subscribe()
    public void onEventRec(Object object) {
        if (object instanceof PostPlayVideo){
            PostPlayVideo p = (PostPlayVideo) object;
            if (p != null){
                if (p.vidoe_id != null && !"".equals(p.vidoe_id)){
                    long now = System.currentTimeMillis();
                    if (now - firstTime > 5000){
                        firstTime = now;
                        presenter.doClickVideo(p.vidoe_id);
                    }
                }
            }
        }
    }




}
