/*
 * Shows one video with its title, description, comment list and share buttons. A caller fills the
 * static playback settings and starts the activity. getIntentData then reads the saved user id and
 * face icon and the serialized video item, fills the text views, attaches the comment adapter and
 * builds the player. Comment entry goes through an InputDialog that reports back through the
 * handler's codes 121 and 122, and inputCode carries that outcome to the dismiss listener, which
 * decides whether to hide the keyboard. Posting comments, sharing and resume work are delegated to
 * PlayVedioPresent, which is given this activity as its view.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.jcvideoplayer.JCMediaManager;
import com.obdetia.americanread.common.jcvideoplayer.JCVideoPlayer;
import com.obdetia.americanread.common.jcvideoplayer.JCVideoPlayerStandard;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.NoScroListView;
import com.obdetia.americanread.common.utils.SoftInputUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetVideoList_videoItem;
import com.obdetia.americanread.model.bean.RscCmtBean;
import com.obdetia.americanread.uiCommon.adapter.PlayVedioAdapter;
import com.obdetia.americanread.uiCommon.presenter.PlayVedioPresent;
import com.obdetia.americanread.uiCommon.ui.InputDialog;
import com.obdetia.americanread.uiCommon.view.PlayVedioMvpview;

import java.lang.reflect.Constructor;
import java.util.List;

public class PlayVedioActivity extends BaseActivity implements PlayVedioMvpview {

    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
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
    @BindView(R.id.iv_wechath_share)
    ImageView ivWechathShare;
    @BindView(R.id.iv_weixin_share)
    ImageView ivWeixinShare;
    @BindView(R.id.iv_qq_share)
    ImageView ivQqShare;
    @BindView(R.id.t_input)
    TextView tInput;
    @BindView(R.id.listView)
    NoScroListView listView;
    @BindView(R.id.iv_updown)
    ImageView ivUpdown;
    @BindView(R.id.ll_qx)
    LinearLayout llQx;

    @BindView(R.id.sdv1)
    SimpleDraweeView sdv1;
    @BindView(R.id.rl_commit)
    RelativeLayout rlCommit;
    @BindView(R.id.activity_video_rl)
    RelativeLayout activityVideoRl;
    @BindView(R.id.rl_videoplayer)
    RelativeLayout rlVideoplayer;

    /**
     * Created in getIntentData with the current scaling factor; updateAdapter hands it new comment
     * rows.
     */
    private PlayVedioAdapter adapter;
    PlayVedioPresent presenter;
    /**
     * Replaced by a new InputDialog on each tap of the input field; the handler dismisses
     * whichever one is current.
     */
    private InputDialog dialog;
    /**
     * Last result code from the input dialog: 121 means closed without sending, 122 means send
     * requested. The dismiss listener resets 121 to 0.
     */
    int inputCode;
    private GetVideoList_videoItem item;
    /**
     * Horizontal scaling factor from uiUtils; setHW multiplies design sizes by it.
     */
    private float scaling;
    /**
     * Holds the platform NAME of the last share button tapped.
     */
    private String share_Type;
    public static String URL;//传个一个视频地址改地址
    static boolean DIRECT_FULLSCREEN;//进来是否直接播放全屏
    static int CURRENT_STATE = -1;//直接进入全屏播放状态
    JCVideoPlayer jcVideoPlayer;
    static Object[] OBJECTS;//设置其他参数
    static Class VIDEO_PLAYER_CLASS;//播放器的类

    /**
     * Stores the playback settings in statics that initVideoPlayer reads, then starts the caller's
     * intent. Because this call clears DIRECT_FULLSCREEN, a launch through it skips the automatic
     * start click and instead registers the new player as the media manager's listener.
     */
    static void toActivityFromNormal(Context context, Intent intent, int state, String url, Class vido_clas, Object... objects) {
        CURRENT_STATE = state;
        DIRECT_FULLSCREEN = false;
        URL = url;
        VIDEO_PLAYER_CLASS = vido_clas;
        OBJECTS = objects;
        context.startActivity(intent);
    }

    /**
     * 自动隐去键盘
     */
    DialogInterface.OnDismissListener dimsd = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // inputCode is 121 only when the dialog was closed through message 121. That case
            // leaves the keyboard alone and resets the code, so a later dismiss, for example by
            // the back key, hides it again. Example: send (122) hides the keyboard and the code
            // stays 122; close (121) keeps the keyboard and the code becomes 0.
            if (inputCode != 121) {
                SoftInputUtils.hideSoftInput(PlayVedioActivity.this);//自动隐去键盘
            } else {
                inputCode = 0;
            }
        }
    };
    private String usr_faceicon;
    private String usr_id;

    /**
     * 输入dialog回调
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 121:
                    // The code is stored before dismiss so the dismiss listener, which runs
                    // afterwards, can read it.
                    inputCode = 121;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                case 122:
                    inputCode = 122;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // msg.obj is taken as the typed text. Only an exactly empty string is
                    // rejected, so whitespace-only text still goes to the presenter with the
                    // current video's id.
                    String content = (String) msg.obj;
                    if (!"".equals(content)) {
                        //发送请求到后台
                        presenter.repuestPingLun(content, item.getVid_id());
                    } else {
                        Toast.makeText(PlayVedioActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };


    @Override
    protected int setChildView() {
        return R.layout.activity_vedioplay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.scaling = uiUtils.getScalingX(this);
        // The presenter gets this activity both as context and as its view interface. setData
        // passes it the user id and video item that getIntentData stores in fields.
        presenter = new PlayVedioPresent(this, this);
        presenter.setData(usr_id, item);
    }

    @Override
    public void getIntentData() {
        // 获取是登陆状态下保存在SharedPreferences中的一些信息，用户头像,用户id等必要信息
        usr_faceicon = sharedPref.getPrefInstance().getUsrFaceicon();
        usr_id = sharedPref.getPrefInstance().getUsrId();
        // The intent must carry this extra, because its name and summary are read immediately
        // below.
        item = (GetVideoList_videoItem) getIntent().getSerializableExtra("GetVideoList_videoItem");
        adapter = new PlayVedioAdapter(this, scaling);
        listView.setAdapter(adapter);
        //赋值
        tvVedioTitle.setText(item.getVid_name());//视频名字
        tvDesc.setText(item.getVid_sumary());//视频描述
        initVideoPlayer();
    }

    /**
     * 播放视频
     */
    private void initVideoPlayer() {
        rlVideoplayer.setVisibility(View.VISIBLE);
        // Sticky immersive mode with the navigation bar hidden gives the player the whole screen;
        // the system bars reappear only briefly after a swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        try {
            // The player class needs a public constructor taking a Context. If the class is unset
            // or construction fails, the trace is printed and the method returns early, leaving
            // jcVideoPlayer null and the container empty.
            Constructor constructor = VIDEO_PLAYER_CLASS.getConstructor(Context.class);
            jcVideoPlayer = (JCVideoPlayer) constructor.newInstance(this);
            rlVideoplayer.addView(jcVideoPlayer);
        } catch (InstantiationException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The player is marked full screen and then set up with the static URL and extra
        // arguments. setStateAndUi applies CURRENT_STATE, which is -1 unless a caller set it.
        jcVideoPlayer.IF_CURRENT_IS_FULLSCREEN = true;
        jcVideoPlayer.IF_FULLSCREEN_IS_DIRECTLY = DIRECT_FULLSCREEN;
        jcVideoPlayer.setUp(URL, OBJECTS);
        jcVideoPlayer.setStateAndUi(CURRENT_STATE);
        // Direct full-screen entry starts playback by clicking the start button in code. Otherwise
        // the static release-on-pause flag is turned on for all players, and this player is
        // installed as the shared media manager's listener.
        if (jcVideoPlayer.IF_FULLSCREEN_IS_DIRECTLY) {
            jcVideoPlayer.ivStart.performClick();
        } else {
            JCVideoPlayer.IF_RELEASE_WHEN_ON_PAUSE = true;
            JCMediaManager.intance().listener = jcVideoPlayer;
        }
    }
@Override
 public void  updateAdapter( List<RscCmtBean.CmtListBean> datas){
            adapter.setDatas(datas);
    }

    /**
     * Design values are scaled by the X factor. With scaling 1.5 the comment bar becomes 189 px
     * high with 27 px top and bottom margins, and sdv1 becomes 201 by 133 px (133.5 truncated by
     * the int cast) with a 15 px left margin.
     */
    @Override
    public void setHW() {
        //设置布局大小
        uiUtils.setViewHeight(rlCommit, (int) (126 * scaling));
        uiUtils.setViewLayoutMargin(rlCommit, 0, (int) (18 * scaling), 0, (int) (18 * scaling));
        uiUtils.setViewWidth(sdv1, (int) (134 * scaling));
        uiUtils.setViewHeight(sdv1, (int) (89 * scaling));
        uiUtils.setViewLayoutMargin(sdv1, (int) (10 * scaling), 0, 0, 0);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_wechath_share, R.id.iv_weixin_share, R.id.iv_qq_share, R.id.t_input, R.id.ll_qx, R.id.sdv1})
    public void clickView(View view) {
        // The three share buttons differ only in platform name; each one passes the video name and
        // logo to the presenter.
        switch (view.getId()) {
            case R.id.iv_wechath_share:
                share_Type = WechatMoments.NAME;
                this.presenter.showShare(share_Type,
                        item.getVid_name(), item.getVid_logo());
                break;
            case R.id.iv_weixin_share:
                share_Type = Wechat.NAME;
                this.presenter.showShare(share_Type,
                        item.getVid_name(), item.getVid_logo());
                break;
            case R.id.iv_qq_share:
                share_Type = QQ.NAME;
                this.presenter.showShare(share_Type,
                        item.getVid_name(), item.getVid_logo());
                break;
            case R.id.t_input:
                // A new dialog is created on every tap and given the handler, which receives its
                // result codes.
                dialog = new InputDialog(this, handler);
                dialog.show();
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // 监听到返回按钮点击事件
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            dialog.cancel();//未点击提交按钮,取消当前dialog
                        }
                        return false;
                    }
                });
                dialog.setOnDismissListener(dimsd);
                break;
            case R.id.ll_qx:
                // Toggles the description; the arrow's selected state follows it and is selected
                // while the text is shown.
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


    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of going through the default back handling.
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player whenever the activity pauses, for both the direct and
        // non-direct full-screen cases.
        JCVideoPlayer.releaseAllVideos();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

}
