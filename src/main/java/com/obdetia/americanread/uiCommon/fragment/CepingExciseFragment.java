/*
 * Shows either one quiz question or, when the "index" argument is -1, the result page that follows
 * a quiz. onCreate reads the arguments and picks the mode. In question mode it builds
 * letter-prefixed option strings from the QuizChildList bean; in result mode it Base64-decodes a
 * JSON response into a ReadBookResult to get the score. initView inflates the layout for that mode
 * and binds its views, then initData fills them. Question mode plays the clip through one shared
 * MediaPlayer and posts chosen answers on EventBus; result mode posts navigation codes, finishes
 * the activity, or runs a share flow that first fetches a GetShareRcs over HTTP.
 */
package com.obdetia.americanread.uiCommon.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.BaseLazyFragment;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusExcise;
import com.obdetia.americanread.model.bean.EventBusObject;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.QuizChildList;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.NewCourseActivity;
import com.obdetia.americanread.uiCommon.adapter.CepingExciseXxAdapter;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy-loaded fragment whose index field, fixed in onCreate, decides which layout, which view
 * fields and which click paths are live; fields for the other mode stay null.
 */
public class CepingExciseFragment extends BaseLazyFragment implements
        View.OnClickListener {

    /**
     * -1 marks the result page; any other value is the question's tab position, passed on to the
     * option adapter.
     */
    private int index;
    /**
     * Set only in question mode, so it is null on the result page; secoundResume relies on that
     * null check.
     */
    private QuizChildList exciseBean;
    // 控件
    private TextView tv_desc;// 描述文本
    private ImageView iv_sound;// 播放音频
    private ImageView iv_face;// 显示的图片
    private ImageView iv_img;// 显示的图片
    private ListView lv_list;// 选项列表

    /**
     * Entries are a letter, an underscore and the option text or picture path, in A to D order
     * with blank options skipped; e.g. an empty B gives ["A_x", "C_y", "D_z"].
     */
    private List<String> xuanX;// 选项
    private CepingExciseXxAdapter xxAdapter;

    private MediaPlayer mPlayer;
    /**
     * Answer map shared with the adapter; after each tap it is replaced by the adapter's map, and
     * it is nulled in onDestroy.
     */
    private HashMap<Integer, String> daanMap = new HashMap<>();
    /**
     * Holds 1 while a clip is loading or playing, which makes payMapToast refuse to start another;
     * completion and onInvisible set it back to 0.
     */
    private int clickMp3 = 0;
    /**
     * True from onPrepared until onCompletion; the sound buttons and resume hooks check it before
     * replaying.
     */
    private boolean playIng;
    private RelativeLayout ll_desc;
    private TextView tv_desc2;
    private RelativeLayout rl_face;
    private ImageView iv_play_record, iv_fdj;
    /**
     * Screen factor from uiUtils.getScalingX, multiplied by design sizes such as 196 or 300 to get
     * pixel sizes.
     */
    private float scaling;
    /**
     * points is the score text shown as "+points" on the result page; bookType decides whether the
     * record button is shown.
     */
    private String points, bookType;
    private ReadBookResult readResult;
    // 分享方式
    private String shareType;
    ImageView ivEbook;
    ImageView ivRecord, ivExciseCourse;
    ImageView ivReread;

    private TextView tv_source, tv_home;
    private LinearLayout ll_popu, llChong;
    private ImageView iv_wx, iv_wxq, iv_qq, faceView_share;
    /**
     * Cached after the first successful fetch; while null, showShare requests it instead of
     * sharing.
     */
    private GetShareRcs shareRcs;
    // dialog
    private ProgressDialog mDialog;
    // 取消请求
    private RequestHandle repuestGetShareRcs;
    // 分享
    private String data_type, data_id, data_name, picPath, usr_id, shareLogo = "", secoundType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user id is read here because the share request sends it.
        usr_id = sharedPref.getPrefInstance().getUsrId();
        Bundle args = getArguments();
        xuanX = new ArrayList<>();
        scaling = uiUtils.getScalingX(getActivity());
        if (args != null) {
            // The "index" entry must hold an Integer; the cast unboxes it, so an absent entry
            // fails here.
            index = (int) args.get("index");
            if (index != -1) {
                exciseBean = (QuizChildList) args
                        .getSerializable("exciseBean");
                // Type 0 means the options are pictures (picA to picD); any other value uses the
                // text items A to D. Either way an option is added only when non-null and
                // non-empty.
                if (exciseBean.getQuizchoose_type() == 0) {
                    if (exciseBean.getQuizchoose_picA() != null
                            && !"".equals(exciseBean.getQuizchoose_picA())) {
                        xuanX.add("A_" + exciseBean.getQuizchoose_picA());
                    }
                    if (exciseBean.getQuizchoose_picB() != null
                            && !"".equals(exciseBean.getQuizchoose_picB())) {
                        xuanX.add("B_" + exciseBean.getQuizchoose_picB());
                    }
                    if (exciseBean.getQuizchoose_picC() != null
                            && !"".equals(exciseBean.getQuizchoose_picC())) {
                        xuanX.add("C_" + exciseBean.getQuizchoose_picC());
                    }
                    if (exciseBean.getQuizchoose_picD() != null
                            && !"".equals(exciseBean.getQuizchoose_picD())) {
                        xuanX.add("D_" + exciseBean.getQuizchoose_picD());
                    }
                } else {
                    if (exciseBean.getQuizchoose_itemA() != null
                            && !"".equals(exciseBean.getQuizchoose_itemA())) {
                        xuanX.add("A_" + exciseBean.getQuizchoose_itemA());
                    }
                    if (exciseBean.getQuizchoose_itemB() != null
                            && !"".equals(exciseBean.getQuizchoose_itemB())) {
                        xuanX.add("B_" + exciseBean.getQuizchoose_itemB());
                    }
                    if (exciseBean.getQuizchoose_itemC() != null
                            && !"".equals(exciseBean.getQuizchoose_itemC())) {
                        xuanX.add("C_" + exciseBean.getQuizchoose_itemC());
                    }
                    if (exciseBean.getQuizchoose_itemD() != null
                            && !"".equals(exciseBean.getQuizchoose_itemD())) {
                        xuanX.add("D_" + exciseBean.getQuizchoose_itemD());
                    }
                }
            } else {
                // In result mode the response arrives as Base64 text of a JSON object and is
                // decoded before parsing.
                String responseString = args.getString("responseString");
                bookType = args.getString("bookType");
                // Any decoding or parsing failure is swallowed and leaves readResult null, which
                // the next step handles.
                try {
                    String resultJson = new String(Base64.decode(
                            responseString.getBytes(), Base64.DEFAULT));
                    readResult = JsonUtils.objectFromJson(resultJson,
                            ReadBookResult.class);
                } catch (Exception e) {
                }
                // The score becomes text by concatenation, e.g. a score of 8 gives "8"; without a
                // parsed result the page shows 5.
                if (readResult != null)
                    points = readResult.getScore() + "";
                else points = "5";
            }
        }
    }

    /**
     * Replays the question clip when the fragment becomes visible again, unless it is already
     * playing or has no audio path; on the result page exciseBean is null, so nothing happens.
     */
    @Override
    protected void secoundResume() {
        if (exciseBean != null && !playIng && !TextUtils.isEmpty(exciseBean.getQuizchoose_audio()))
            payMapToast(httpUrlsParms.RSC_URL + exciseBean.getQuizchoose_audio());
    }

    /**
     * Releases the player and clears both flags so a later resume can start the clip again;
     * without resetting clickMp3, payMapToast would keep refusing.
     */
    @Override
    protected void onInvisible() {
        if (mPlayer != null)
            mPlayer.release();
        playIng = false;
        if (iv_play_record != null)
            iv_play_record.setSelected(false);
        clickMp3 = 0;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initData() {

        // Question mode: the option list is hidden first and shown only after the delayed post
        // below.
        if (index != -1) {
            lv_list.setVisibility(View.INVISIBLE);
            ll_desc.setVisibility(View.VISIBLE);
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc2.setText(exciseBean.getCustuExs_title() + " "
                    + exciseBean.getQuizchoose_content());

            // Listening questions hide the picture area and show a replay button that starts the
            // clip when nothing is playing.
            if ("listening".equals(exciseBean.getQuiz_type())) {
                rl_face.setVisibility(View.GONE);
                tv_desc.setText(exciseBean.getExs_desc());// 描述
                iv_play_record.setVisibility(View.VISIBLE);
                iv_play_record.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!playIng)
                            payMapToast(httpUrlsParms.RSC_URL + exciseBean.getQuizchoose_audio());
                    }
                });

            } else if ("reading".equals(exciseBean.getQuiz_type())) {
                // Reading questions show the picture area; what a tap on it does depends on
                // whether the question carries passage text.
                rl_face.setVisibility(View.VISIBLE);
                iv_face.setVisibility(View.VISIBLE);
                iv_play_record.setVisibility(View.GONE);
                tv_desc.setText(exciseBean.getExs_desc());
                String read_content = exciseBean
                        .getQuizchoose_read_content();
                // With passage text the face shows a fixed icon and a tap posts code 1 with the
                // passage text and its image, leaving the magnifier hidden.
                if (read_content != null && !"".equals(read_content)) {
                    iv_face.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBusObject eventBean = new EventBusObject();
                            eventBean.code = 1;
                            eventBean.count = exciseBean
                                    .getQuizchoose_read_content();
                            eventBean.img = exciseBean.getQuizchoose_read_image();
                            EventBus.getDefault().post(eventBean);
                        }
                    });
                    iv_fdj.setVisibility(View.GONE);
                    iv_face.setImageResource(R.drawable.ckyw_img);
                } else {
                    // Without passage text the magnifier is shown and the question image, if any,
                    // is loaded from the resource host; a tap posts code 2 with the full image
                    // URL.
                    iv_fdj.setVisibility(View.VISIBLE);
                    String rcPath = exciseBean.getQuizchoose_image();
                    if (rcPath != null && !"".equals(rcPath)) {//有图片
                        iv_face.setVisibility(View.VISIBLE);
                        Glide.with(getActivity())
                                .load(httpUrlsParms.RSC_URL + rcPath)
                                .into(iv_face);
                        iv_face.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBusObject eventBean = new EventBusObject();
                                eventBean.code = 2;
                                eventBean.img = httpUrlsParms.RSC_URL + exciseBean.getQuizchoose_image();
                                EventBus.getDefault().post(eventBean);
                            }
                        });
                    } else {//没有图片
                        iv_face.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any other quiz type shows only the description, with no replay button.
                tv_desc.setText(exciseBean.getExs_desc());// 描述
                iv_play_record.setVisibility(View.GONE);
            }
            // The adapter gets the tab index, the bean and the shared answer map before its data,
            // so it can mark earlier answers when the list draws.
            xxAdapter.setTabIndex(index);
            xxAdapter.setExcise(exciseBean);
            xxAdapter.setDaanMap(daanMap);
            xxAdapter.setDatas(xuanX);
            // 延迟显示选项列表
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 200 ms later on the looper of the thread that ran initData, making the
                    // list visible and redrawing it with the data set above.
                    lv_list.setVisibility(View.VISIBLE);
                    xxAdapter.notifyDataSetChanged();
                }
            }, 200);
            // 播放音频
            if (!playIng && !TextUtils.isEmpty(exciseBean.getQuizchoose_audio()))
                payMapToast(httpUrlsParms.RSC_URL + exciseBean.getQuizchoose_audio());
        } else {
            // Result mode only needs the score, shown with a plus sign, e.g. "+8".
            tv_source.setText("+" + points);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

        // index was set in onCreate, which runs before this, so the layout choice matches the mode
        // chosen there.
        scaling = uiUtils.getScalingX(getActivity());
        View findview;
        if (index == -1) {
            findview = View.inflate(getActivity(),
                    R.layout.fragment_excise_result, null);
            findview2(findview);
        } else {
            findview = View.inflate(getActivity(), R.layout.fragment_ceping_excise, null);
            findview(findview);
        }
        return findview;

    }

    //所有控件的定义
    private void findview2(View findview) {
        // Binds the result page: the share panel with its three platform buttons, and the
        // navigation icons.
        ll_popu = (LinearLayout) findview.findViewById(R.id.ll_popu);
        iv_wx = (ImageView) findview.findViewById(R.id.iv_wx);
        iv_wxq = (ImageView) findview.findViewById(R.id.iv_wxq);
        iv_qq = (ImageView) findview.findViewById(R.id.iv_qq);
        faceView_share = (ImageView) findview.findViewById(R.id.faceView_share);
        iv_wx.setOnClickListener(this);
        iv_wxq.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        faceView_share.setOnClickListener(this);
        //遍历布局
        tv_source = (TextView) findview.findViewById(R.id.tv_source);
        tv_home = (TextView) findview.findViewById(R.id.tv_home);
        ivEbook = (ImageView) findview.findViewById(R.id.iv_ebook);
        ivRecord = (ImageView) findview.findViewById(R.id.iv_record);
        ivExciseCourse = (ImageView) findview.findViewById(R.id.iv_excise_course);
        ivReread = (ImageView) findview.findViewById(R.id.iv_reread);
        llChong = (LinearLayout) findview.findViewById(R.id.ll_chong);
        scaling = uiUtils.getScalingX(getActivity());
        // The four icons are squares of 196 design units; e.g. a scaling of 0.5 gives 98 by 98
        // pixels.
        uiUtils.setViewHeight(ivReread, (int) (196 * scaling));
        uiUtils.setViewWidth(ivReread, (int) (196 * scaling));
        uiUtils.setViewHeight(ivExciseCourse, (int) (196 * scaling));
        uiUtils.setViewWidth(ivExciseCourse, (int) (196 * scaling));
        uiUtils.setViewHeight(ivEbook, (int) (196 * scaling));
        uiUtils.setViewWidth(ivEbook, (int) (196 * scaling));
        uiUtils.setViewHeight(ivRecord, (int) (196 * scaling));
        uiUtils.setViewWidth(ivRecord, (int) (196 * scaling));
        // Record and course icons get 30 units on their outer side and 15 on their inner side; the
        // row gets a 70-unit bottom margin.
        uiUtils.setViewLayoutMargin(ivRecord, (int) (30 * scaling), 0, (int) (15 * scaling), 0);
        uiUtils.setViewLayoutMargin(ivExciseCourse, (int) (15 * scaling), 0, (int) (30 * scaling), 0);
        uiUtils.setViewLayoutMargin(llChong, 0, 0, 0, (int) (70 * scaling));
        //判断是不是电子书
        if (!"EBOOK".equals(bookType)) {
            // The record button appears only for the book type "EBOOK"; a null bookType also hides
            // it.
            ivRecord.setVisibility(View.GONE);
        }
        //绑定点击事件
        ivEbook.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        ivExciseCourse.setOnClickListener(this);
        ivReread.setOnClickListener(this);
        tv_home.setOnClickListener(this);
    }

    private void findview(View findview) {
        // Binds the question layout; scaling was set in onCreate, so the adapter below gets the
        // real factor.
        tv_desc2 = (TextView) findview.findViewById(R.id.tv_desc2);
        iv_play_record = (ImageView) findview.findViewById(R.id.iv_play_record);
        ll_desc = (RelativeLayout) findview.findViewById(R.id.ll_desc);
        iv_face = (ImageView) findview.findViewById(R.id.iv_face);
        iv_fdj = (ImageView) findview.findViewById(R.id.iv_fdj);
        tv_desc = (TextView) findview.findViewById(R.id.tv_desc);
        rl_face = (RelativeLayout) findview.findViewById(R.id.rl_face);
        iv_sound = (ImageView) findview.findViewById(R.id.iv_sound);
        iv_img = (ImageView) findview.findViewById(R.id.iv_img);
        lv_list = (ListView) findview.findViewById(R.id.lv_list);
        xxAdapter = new CepingExciseXxAdapter(getActivity(), scaling);
        lv_list.setAdapter(xxAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Taps are ignored while the getExcise preference is true; otherwise the adapter
                // marks the row and its answer map is posted so listeners outside this class see
                // every choice.
                if (!sharedPref.getPrefInstance().getExcise()) {
                    xxAdapter.setSelect(position);
                    daanMap = xxAdapter.getDaanMap();
                    EventBusExcise object = new EventBusExcise(
                            daanMap);
                    EventBus.getDefault().post(object);
                }
            }
        });

        iv_sound.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts the clip only when nothing is playing; payMapToast adds its own guard
                // through clickMp3.
                if (!playIng)
                    payMapToast(httpUrlsParms.RSC_URL + exciseBean.getQuizchoose_audio());
            }
        });
        iv_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts the picPath field, tagged with "ExciseFragment" as its source.
                EventBusPostBean postBean = new EventBusPostBean(picPath);
                postBean.from = "ExciseFragment";
                EventBus.getDefault().post(postBean);
            }
        });
        setHW();
    }

    private void setHW() {
        // Fixed squares in design units: 244 for the option image, 300 for the face image and its
        // container, 40 for the magnifier with a 20-unit right margin.
        uiUtils.setViewHeight(iv_img, (int) (scaling * 244));
        uiUtils.setViewWidth(iv_img, (int) (scaling * 244));
        uiUtils.setViewHeight(iv_face, (int) (300 * scaling));
        uiUtils.setViewWidth(iv_face, (int) (300 * scaling));
        uiUtils.setViewHeight(rl_face, (int) (300 * scaling));
        uiUtils.setViewWidth(rl_face, (int) (300 * scaling));
        uiUtils.setViewHeight(iv_fdj, (int) (scaling * 40));
        uiUtils.setViewWidth(iv_fdj, (int) (scaling * 40));
        uiUtils.setViewLayoutMargin(iv_fdj, 0, 0, (int) (20 * scaling), 0);
    }

    @Override
    public void onDestroy() {
        // Releases any player still held and drops the option list and answer map.
        super.onDestroy();
        if (mPlayer != null)
            mPlayer.release();
        daanMap = null;
        xuanX = null;
    }


    /**
     * Builds a fresh MediaPlayer for the URL and prepares it asynchronously; playback starts in
     * onPrepared and the flags reset in onCompletion.
     */
    private void payMapToast(String url) {
        try {
            // A second call while a clip is loading or playing does nothing, so taps cannot stack
            // players.
            if (clickMp3 != 1) {
                clickMp3 = 1;
                // Only one player exists at a time; the previous one is released before its field
                // is replaced.
                if (mPlayer != null)
                    mPlayer.release();
                mPlayer = new MediaPlayer();
                mPlayer.reset();
                mPlayer.setDataSource(url);
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Starts only if the activity is still running, otherwise releases the
                        // player; either branch still marks playback and selects the replay
                        // button.
                        if (!getActivity().isFinishing())
                            mPlayer.start();
                        else mPlayer.release();
                        playIng = true;
                        iv_play_record.setSelected(true);
                    }
                });
                // Returns at once; the completion listener set after it still applies, because
                // playback begins only later in onPrepared.
                mPlayer.prepareAsync();
                // 对MediaPlayer对象设置播放完成事件监听器
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Clearing both flags lets the next tap or resume play the clip again.
                        playIng = false;
                        clickMp3 = 0;
                        iv_play_record.setSelected(false);
                    }
                });
            }

        } catch (Exception e) {
            // Exceptions from setDataSource or prepareAsync are printed and otherwise ignored.
            e.printStackTrace();
        }

    }

    /**
     * 重写点击事件
     */
    @Override
    public void onClick(View view) {
        // Navigation buttons post an EventBusExcise whose code (1 e-book, 2 record, 3 reread, 4
        // home) is all a receiver gets, and most of them then finish the activity.
        switch (view.getId()) {
            case R.id.tv_home:
                //跳转到首页
                EventBusExcise tiaozhuan2 = new EventBusExcise(4);
                EventBus.getDefault().post(tiaozhuan2);
                getActivity().finish();
                break;
            case R.id.iv_ebook:
                //返回电子书
                EventBusExcise tiaozhuan = new EventBusExcise(1);
                EventBus.getDefault().post(tiaozhuan);
                getActivity().finish();
                break;
            case R.id.iv_excise_course:
                //已定级则跳转到课程，否则提示先定级
                if (sharedPref.getPrefInstance().getUsrUsrIsCe()) {
                    startActivity(new Intent(getActivity(),
                            NewCourseActivity.class));
                } else {
                    Toast.makeText(getActivity(), "请先到首页进行定级", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_record:
                //跳转到电子书记录
                EventBusExcise tiaozhuan3 = new EventBusExcise(2);
                EventBus.getDefault().post(tiaozhuan3);
                getActivity().finish();
                break;
            case R.id.iv_reread:
                //跳转到阅读
                EventBusExcise tiaozhuan4 = new EventBusExcise(3);
                EventBus.getDefault().post(tiaozhuan4);
                getActivity().finish();
                break;
            case R.id.faceView_share:
                //隐藏显示展示盘
                if (ll_popu.getVisibility() == View.VISIBLE) {
                    ll_popu.setVisibility(View.GONE);
                } else {
                    ll_popu.setVisibility(View.VISIBLE);
                }
                break;
            // Each platform button stores its platform name first, because showShare reads
            // shareType when it builds the dialog.
            case R.id.iv_wx://微信好友
                shareType = Wechat.NAME;
                showShare();
                break;
            case R.id.iv_wxq://微信朋友圈
                shareType = WechatMoments.NAME;
                showShare();
                break;
            case R.id.iv_qq://腾讯qq分享
                shareType = QQ.NAME;
                showShare();
                break;
        }
    }

    /**
     * 定义分享功能
     */
    private void showShare() {
        // Works in two passes: with no cached resource it starts the request, whose success
        // callback stores shareRcs and calls this again to build the share.
        if (shareRcs == null)
            repuestGetShareRcs(data_type, 0, data_id, null, usr_id);
        else {
            // Any secondary type starting with EXERCISE or BOOKQUIZ is sent as plain "EXERCISE",
            // e.g. "BOOKQUIZ_A" becomes "EXERCISE".
            String rscType = secoundType;
            if (rscType.startsWith("EXERCISE") || rscType.startsWith("BOOKQUIZ")) {
                rscType = "EXERCISE";
            }
            String username = sharedPref.getPrefInstance().getUsrName();
            // An empty user name falls back to the user id.
            if ("".equals(username))
                username = sharedPref.getPrefInstance().getUsrId();
            // picurl carries the share logo URL.
            shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png";
            // The query text is built without URL-encoding, e.g.
            // "rsc_title=T&rsc_type=EXERCISE&picurl=L&username=u".
            String param = "rsc_title=" + data_name + "&rsc_type=" + rscType
                    + "&picurl=" + shareLogo + "&username=" + username;
            // The audio URL is appended only when the resource has a non-empty file URL.
            if (shareRcs.getFileurl() != null && !"".equals(shareRcs.getFileurl()))
                param += "&audiourl=" + shareRcs.getFileurl();
            LogUtils.e(httpUrlsParms.SHARE_HTMLURL
                    + "?actiondatas="
                    + param);
            // The whole query is Base64-encoded with NO_WRAP so no line breaks enter the link; the
            // result is the single actiondatas value.
            param = Base64.encodeToString(param.getBytes(), Base64.NO_WRAP);
            String text = httpUrlsParms.SHARE_HTMLURL
                    + "?actiondatas="
                    + param;
            // The same link serves as title link and page URL, with the logo as image; the dialog
            // targets the platform stored in shareType.
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setPlatform(shareType);
            oks.setTitle(getResources().getString(R.string.app_name));
            oks.setTitleUrl(text);
            oks.setText("一起来阅读乐园学习英语吧！");
            oks.setImageUrl(shareLogo);
            oks.setUrl(text);
            oks.setSite("阅读乐园");
            oks.setSiteUrl("www.reading-park.example");
            oks.show(getActivity());
        }
    }

    /**
     * Shows a progress dialog, then checks the network; every exit path (no network, success,
     * failure) closes the dialog again.
     */
    private void repuestGetShareRcs(final String data_type,
                                    final Integer data_id, String data_secondarytype, String data_name,
                                    String data_context) {
        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...",
                getActivity(), mDialog);
        if (!httpConnectUtils.isOpenNetwork(getActivity())) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(getActivity(), R.string.net_error,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The handle is kept so onStop can cancel a request still in flight.
        repuestGetShareRcs = httpConnectUtils.getShareRcs(
                getActivity(), data_type, data_id, data_secondarytype,
                data_name, data_context, new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject original, JSONObject response) {
                        uiUtils.closeProgressDialog(mDialog);
                        String json;
                        LogUtils.e("repuestGetUserInfo   " + response.toString());
                        try {
                            // Only resultCode 0 caches the resource and re-enters showShare; other
                            // codes just leave the dialog closed.
                            if (response.getInt("resultCode") == 0) {
                                json = response.toString();
                                LogUtils.e("repuestGetShareRcs  "
                                        + json);
                                // The whole response object is parsed into GetShareRcs, so later
                                // calls skip the request.
                                shareRcs = JsonUtils.objectFromJson(
                                        json,
                                        GetShareRcs.class);
                                showShare();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers, JSONObject errorObject, JSONArray errorArray, String responseString, Throwable throwable) {
                        // Failures close the dialog and show a service error toast; shareRcs stays
                        // null, so the next share tap tries again.
                        super.onNewFailure(statusCode, headers, errorObject, errorArray, responseString, throwable);
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(getActivity(),
                                R.string.service_error, Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels a pending share request and closes the dialog.
        if (repuestGetShareRcs != null)
            repuestGetShareRcs.cancel(true);
        uiUtils.closeProgressDialog(mDialog);
    }
}
