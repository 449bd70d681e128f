/*
 * Shows either one multiple-choice exercise question or, when the "index" argument is -1, a result
 * screen after reading. onCreate reads the arguments and picks the mode, initView inflates one of
 * two layouts and binds views through findview or findview2, and initData fills them. In exercise
 * mode a single MediaPlayer field plays question and choice audio through payMapToast, fed by the
 * sound button, adapter handler messages and resume, while chosen answers are kept in daanMap and
 * posted over EventBus. In result mode, taps post EventBusExcise codes and finish the activity.
 * Sharing first fetches share data over HTTP, caches it in shareRcs, then re-enters showShare to
 * build the link.
 */
package com.obdetia.americanread.uiCommon.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.BookJsonData;
import com.obdetia.americanread.model.bean.EventBusExcise;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.NewCourseActivity;
import com.obdetia.americanread.uiCommon.adapter.ExciseXxAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExciseFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * -1 selects result mode; any other value is the exercise tab index, which is also passed to
     * the adapter.
     */
    private int index;
    private ExciseXxAdapter xxAdapter;
    ListView lv_list;
    private TextView tv_desc;
    private ImageView iv_sound;
    /**
     * Audio and image names from the exercise are appended straight onto this prefix, with no
     * separator added in between.
     */
    private String localPath;
    /**
     * Shared by every playback path; released in onInvisible and onDestroy, and recreated lazily
     * by payMapToast.
     */
    private MediaPlayer mPlayer;
    private String mp3Path;
    private ReadBookResult readResult;
    private BookJsonData.ExciselistBean exciseBean;
    /**
     * Set true once a clip is prepared, false on completion or when the fragment becomes
     * invisible.
     */
    private boolean playIng;
    /**
     * Replaced by the adapter's map on each selection, and that map is what gets posted to
     * subscribers.
     */
    private HashMap<Integer, String> daanMap = new HashMap<>();
    private List<String> xuanX;
    private List<String> audio;
    private ProgressDialog mDialog;
    private ImageView iv_wx;
    private ImageView iv_wxq;
    private ImageView iv_qq;
    /**
     * Null until the first successful share request; showShare uses it as a cache so later share
     * taps skip the network.
     */
    private GetShareRcs shareRcs;
    private String shareLogo="";
    /**
     * Set by onClick before showShare and kept across the async request, so the re-call from the
     * success callback shares to the same platform.
     */
    private String shareType;
    private String data_id;
    private String data_name;
    private String data_logo;
    private String data_type;
    private String rscmsg;
    private String ishomework;
    private String usr_id;
    private String data_orgn_id;
    private String data_orgn_type;
    private TextView tv_source;
    private String points;
    private String bookType;
    private ImageView ivEbook;
    private ImageView ivRecord;
    private ImageView ivExciseCourse;
    private ImageView ivReread;
    private TextView tv_home;
    private float scaling;
    private RelativeLayout ll_desc;
    private ImageView iv_img;
    private String picPath;
    private LinearLayout ll_popu;
    private ImageView faceView_share;
    /**
     * Handle of the in-flight share request, so onStop can cancel it.
     */
    private RequestHandle repuestGetShareRcs;
    private String secoundType;
    private boolean isCourse;
    private String single;
    private int islook;
    private String itm_cust;
    private String write;
    private LinearLayout llChong;
    private H5PostData bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usr_id = sharedPref.getPrefInstance().getUsrId();

        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Precondition: "index" must be present as an Integer, because the Object is unboxed
            // by the cast.
            index = (int) bundle.get("index");
            if (index != -1) {
                //练习部分
                exciseBean = (BookJsonData.ExciselistBean) bundle.getSerializable("exciseBean");
                // Choice texts and their audio names are handed to the adapter together as
                // parallel lists in initData.
                xuanX = exciseBean.getChooseList();
                audio = exciseBean.getChooseaudiolist();
            } else {
                //显示结果部分
                rscmsg = bundle.getString("rscmsg");
                String responseString = bundle.getString("responseString");
                bookType = bundle.getString("bookType");
                try {
                    // responseString is Base64 of a JSON result. Any failure, including a null
                    // responseString, is swallowed and leaves readResult null.
                    String result = new String(Base64.decode(responseString.getBytes(), Base64.DEFAULT));
                    readResult = JsonUtils.objectFromJson(result, ReadBookResult.class);

                } catch (Exception e) {

                }
                //设置分数
                if (readResult != null) {
                    // When parsing fails the score falls back to "5", so the result screen always
                    // has a number to show.
                    points = readResult.getScore() + "";
                } else {
                    points = "5";
                }
                // Result mode only: fills the fields that showShare needs.
                inirRcmsg();
            }
        }
        // Set after the mode branch but still in onCreate, so it is ready before initData builds
        // media paths from it.
        localPath = FileUtils.getAppCache(getActivity().getApplicationContext(), "rsc/ebook");
    }

    /**
     * 处理传递的参数
     */
    private void inirRcmsg() {
        // With an empty rscmsg every share field below stays null.
        if(!commonUtils.isEmpty(rscmsg)){
          bean = JsonUtils.objectFromJson(rscmsg, H5PostData.class);
          data_orgn_id = bean.getData_id();
          data_orgn_type = bean.getData_type();
          data_id = bean.getRsc_id();
          data_name = bean.getRsc_name();
          data_logo = bean.getRsc_logo();
          data_type = bean.getRsc_type();
          // data_type and secoundType start equal; only secoundType is normalised later, and only
          // for the share URL parameter.
          secoundType = bean.getRsc_type();
          ishomework = bean.getIshomework();
          single = bean.getSingle();
          islook = bean.getIslook();
          itm_cust = bean.getItm_cust();
          write = bean.getWrite();
          isCourse = bean.isCourse();
        }
    }

    /**
     * Replays the question audio on resume. exciseBean is null in result mode, so nothing plays
     * there.
     */
    @Override
    protected void secoundResume() {
        //重新播放
        if (exciseBean != null)
            if (exciseBean.getQuizchoose_audio() != null)
                payMapToast(mp3Path);
    }

    @Override
    protected void onInvisible() {
        // Nulled after release so payMapToast builds a fresh player instead of reusing a released
        // one.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        playIng = false;
    }

    @Override
    protected void initData() {
        // Uses the views bound by findview or findview2, which initView chose from the same index.
        if (index != -1) {
            ll_desc.setVisibility(View.VISIBLE);
            // The adapter sends what=101 messages through this handler to play a choice's audio.
            xxAdapter = new ExciseXxAdapter(getActivity(), handler);
            lv_list.setAdapter(xxAdapter);
            xxAdapter.setTabIndex(index);
            xxAdapter.setExcise(exciseBean);
            xxAdapter.setDatas(xuanX, audio);
            xxAdapter.setDaanMap(daanMap);
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(exciseBean.getQuizchoose_content());
            // Concatenation yields a path even when the audio name is null, so playback here and
            // in secoundResume is guarded by the null check.
            mp3Path = localPath + exciseBean.getQuizchoose_audio();
            if (exciseBean.getQuizchoose_audio() != null) {
                iv_sound.setVisibility(View.VISIBLE);
                // Question audio starts automatically when the question is shown.
                payMapToast(mp3Path);
            }
            if (exciseBean.getQuizchoose_image() != null) {
                iv_img.setVisibility(View.VISIBLE);
                picPath = localPath + exciseBean.getQuizchoose_image();
                Glide.with(getActivity()).load(picPath).into(iv_img);
            }
        } else {
            // Example: a score of 85 shows "+85"; a failed parse shows "+5".
            tv_source.setText("+" + points);
        }
    }

    /**
     * 处理语音
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // obj is a file name relative to localPath, e.g. "a.mp3" becomes localPath + "a.mp3".
            // Both branches end in payMapToast, whose reset replaces any clip already playing.
            if (msg.what == 101) {
                String message = localPath + msg.obj;
                if (!playIng) {
                    payMapToast(message);
                } else {
                    if (mPlayer == null) {
                        mPlayer.release();
                    }
                    payMapToast(message);
                }
            }
        }
    };

    @Override
    protected void initPrepare() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        // The layout follows the mode chosen in onCreate.
        if (index == -1) {
            view = View.inflate(getActivity(), R.layout.fragment_excise_result, null);
            findview2(view);
        } else {
            view = View.inflate(getActivity(), R.layout.fragment_excise, null);
            findview(view);
        }

        return view;
    }

    private void findview2(View view) {
        ll_popu = (LinearLayout) view.findViewById(R.id.ll_popu);
        iv_wx = (ImageView) view.findViewById(R.id.iv_wx);
        iv_wxq = (ImageView) view.findViewById(R.id.iv_wxq);
        iv_qq = (ImageView) view.findViewById(R.id.iv_qq);

        faceView_share = (ImageView) view.findViewById(R.id.faceView_share);
        iv_wx.setOnClickListener(this);
        iv_wxq.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        faceView_share.setOnClickListener(this);

        tv_source = (TextView) view.findViewById(R.id.tv_source);
        tv_home = (TextView) view.findViewById(R.id.tv_home);
        ivEbook = (ImageView) view.findViewById(R.id.iv_ebook);
        ivRecord = (ImageView) view.findViewById(R.id.iv_record);
        ivExciseCourse = (ImageView) view.findViewById(R.id.iv_excise_course);
        ivReread = (ImageView) view.findViewById(R.id.iv_reread);
        llChong = (LinearLayout)view.findViewById(R.id.ll_chong);
        // Sizes are in design units times the scale; e.g. with scaling 0.5 the 196-unit buttons
        // become 98 px and a 30-unit margin becomes 15.
        scaling = uiUtils.getScalingX(getActivity());
        uiUtils.setViewHeight(ivReread, (int) (scaling * 196));
        uiUtils.setViewWidth(ivReread, (int) (scaling * 196));
        uiUtils.setViewHeight(ivExciseCourse, (int) (scaling * 196));
        uiUtils.setViewWidth(ivExciseCourse, (int) (scaling * 196));
        uiUtils.setViewHeight(ivEbook, (int) (scaling * 196));
        uiUtils.setViewWidth(ivEbook, (int) (scaling * 196));
        uiUtils.setViewHeight(ivRecord, (int) (scaling * 196));
        uiUtils.setViewWidth(ivRecord, (int) (scaling * 196));
        uiUtils.setViewLayoutMargin(ivRecord, (int) (30 * scaling), 0, (int) (15 * scaling), 0);
        uiUtils.setViewLayoutMargin(ivExciseCourse, (int) (15 * scaling), 0, (int) (30 * scaling), 0);
        uiUtils.setViewLayoutMargin(llChong,0,0,0,(int)(70*scaling));
        // The record button is shown only for EBOOK books; a null bookType also hides it.
        if (!"EBOOK".equals(bookType)) {
            ivRecord.setVisibility(View.GONE);
        }
        ivEbook.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        ivExciseCourse.setOnClickListener(this);
        ivReread.setOnClickListener(this);
        tv_home.setOnClickListener(this);
    }

    private void findview(View view) {
        ll_desc = (RelativeLayout) view.findViewById(R.id.ll_desc);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        iv_sound = (ImageView) view.findViewById(R.id.iv_sound);
        iv_img = (ImageView) view.findViewById(R.id.iv_img);
        lv_list = (ListView) view.findViewById(R.id.lv_list);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the stored flag is true, taps no longer change the selection. Otherwise the
                // selection is set and the adapter's answer map is posted so a subscriber can
                // collect answers.
                boolean excise = sharedPref.getPrefInstance().getExcise();
                if (!excise) {
                    xxAdapter.setSelect(position);
                    daanMap = xxAdapter.getDaanMap();
                    EventBus.getDefault().post(new EventBusExcise(daanMap));
                }
            }
        });

        iv_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches end up in payMapToast, which resets the player first, so tapping
                // while playing restarts the clip.
                if (!playIng) {
                    payMapToast(mp3Path);
                } else {
                    if (mPlayer == null) {
                        mPlayer.release();
                    }
                    payMapToast(mp3Path);
                }
            }
        });

        //点击图片放大
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The from tag lets a subscriber tell that this image path came from an exercise
                // question.
                EventBusPostBean bean = new EventBusPostBean(picPath);
                bean.from = "ExciseFragment";
                EventBus.getDefault().post(bean);
            }
        });

        setHW();
    }

    /**
     * 预设图片宽高
     */
    private void setHW() {
        // The question image is pre-sized to a 244-unit square before Glide loads into it.
        scaling = uiUtils.getScalingX(getActivity());
        uiUtils.setViewHeight(iv_img, (int) (scaling * 244));
        uiUtils.setViewWidth(iv_img, (int) (scaling * 244));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player if onInvisible has not already done so and set it to null.
        if (mPlayer != null) {
            mPlayer.release();
        }
        daanMap = null;
        xuanX = null;
    }

    /**
     * Plays the file at mp3Path asynchronously. reset puts the player back in the idle state, so
     * setDataSource is allowed whatever state it was in. prepareAsync returns at once and the
     * prepared listener starts playback. Any exception, such as a bad path, is printed and
     * playback is skipped.
     */
    private void payMapToast(String mp3Path) {
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            }
            mPlayer.reset();
            mPlayer.setDataSource(mp3Path);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If the hosting activity is finishing, the player is released instead of
                    // started; playIng is still set true.
                    if (!getActivity().isFinishing()) {
                        mPlayer.start();
                    } else {
                        mPlayer.release();
                    }
                    playIng = true;
                }
            });
            mPlayer.prepareAsync();
            // Registered after prepareAsync; it only clears playIng when the clip ends.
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
    public void onClick(View v) {
        // Share icons set the platform and call showShare. ebook, record, reread and home post
        // EventBusExcise codes 1, 2, 3 and 4 and then finish the activity.
        switch (v.getId()) {

            case R.id.iv_wxq:
                shareType = WechatMoments.NAME;
                showShare();
                break;
            case R.id.iv_wx:
                shareType = Wechat.NAME;
                showShare();
                break;
            case R.id.iv_qq:
                shareType = QQ.NAME;
                showShare();
                break;
            case R.id.iv_ebook:
                //电子书
                EventBusExcise ebookExcise = new EventBusExcise(1);
                EventBus.getDefault().post(ebookExcise);
                getActivity().finish();
                break;
            case R.id.iv_record:
                //录光档
                EventBusExcise recordExcise = new EventBusExcise(2);
                EventBus.getDefault().post(recordExcise);
                getActivity().finish();
                break;
            case R.id.iv_excise_course:
                //下一课
                if (sharedPref.getPrefInstance().getUsrUsrIsCe()){
                    Intent intent = new Intent(getActivity(), NewCourseActivity.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(getActivity(),"请先到首页进行定级",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_reread:
                //重读
                EventBusExcise rereadExcise = new EventBusExcise(3);
                EventBus.getDefault().post(rereadExcise);
                getActivity().finish();
                break;
            case R.id.tv_home:
                //主页
                EventBusExcise homeExcise = new EventBusExcise(4);
                EventBus.getDefault().post(homeExcise);
                getActivity().finish();
                break;
            case R.id.faceView_share:
                // Toggles the share panel that holds the three platform icons.
                if (ll_popu.getVisibility() == View.VISIBLE) {
                    ll_popu.setVisibility(View.GONE);
                } else {
                    ll_popu.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 弹出分享
     */
    private void showShare() {
        // On the first call there is no share data: it requests the data and returns. The success
        // callback stores shareRcs and calls showShare again, which then passes this check. For
        // homework ("1") the originating data id is sent as homeIdd; otherwise null is sent.
        if (shareRcs == null){
            if ("1".equals(ishomework)){
                repuestGetShareRcs(data_type,0,data_id,data_orgn_id,usr_id);
            }else{
                repuestGetShareRcs(data_type,0,data_id,null,usr_id);
            }
            return;
        }
        //进行分享数据处理
        String secoundtype = secoundType;
        // Types that start with EXERCISE or BOOKQUIZ collapse to "EXERCISE", e.g. "BOOKQUIZ_A"
        // becomes "EXERCISE"; other types pass through unchanged.
        if (secoundType != null && (secoundType.startsWith("EXERCISE")||secoundType.startsWith("BOOKQUIZ"))) {
            secoundtype = "EXERCISE";
        }
        String username = sharedPref.getPrefInstance().getUsrName();
        // An empty stored user name falls back to the user id.
        if ("".equals(username)){
            username = sharedPref.getPrefInstance().getUsrId();
        }
        shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png";
        // Values are joined as a raw query string; the whole string is Base64-encoded below
        // instead of each value being escaped.
        String param = "rsc_title=" + data_name
                + "&rsc_type=" + secoundtype
                + "&picurl=" + shareLogo
                + "&username=" + username;

        // audiourl is added only when the share data carries a non-empty file URL.
        if (shareRcs.getFileurl()!=null&&!"".equals(shareRcs.getFileurl())){
            param = param + "&audiourl=" + shareRcs.getFileurl();
        }
        LogUtils.e(httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + param);

        // NO_WRAP keeps the encoded value on one line, so it fits into the single actiondatas
        // parameter.
        String encode = Base64.encodeToString(param.getBytes(), Base64.NO_WRAP);
        String shareUrl = httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + encode;

        // The same shareUrl serves as both the title link and the page link, and shareType picks
        // the single target platform.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setPlatform(shareType);

        oks.setTitle(getResources().getString(R.string.app_name));
        //titletUrl是标题的网络链接，QQ和QQ空间等使用
        oks.setTitleUrl(shareUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText("一起来RAZ中国学习英语吧！");
        //分享网络上的图片
        oks.setImageUrl(shareLogo);
        //url：仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(shareUrl);

        oks.setSite("RAZ中国");
        oks.setSiteUrl("www.kidsreading.example");

        oks.show(getActivity());
    }

    /**
     * 获取分享信息
     * @param type
     * @param status
     * @param idd
     * @param homeIdd
     */
    private void repuestGetShareRcs(String type, Integer status, String idd, String homeIdd, String usr_id) {
        // The dialog is closed on every exit: no network, success (first line of onSuccess) and
        // failure.
        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", getActivity(), mDialog);
        if (!httpConnectUtils.isOpenNetwork(getActivity())) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestGetShareRcs = httpConnectUtils.getShareRcs(getActivity(),type,status,idd,homeIdd, usr_id, new NewJsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject, JSONObject response) {
                uiUtils.closeProgressDialog(mDialog);
                LogUtils.e("repuestGetUserInfo   " + response.toString());
                try {
                    // Only resultCode 0 is handled. Other codes just close the dialog and leave
                    // shareRcs null, so the next share tap requests again.
                    int val_ode = response.getInt("resultCode");
                    switch (val_ode) {
                        case 0:
                            String jsonStr = response.toString();
                            LogUtils.e("repuestGetShareRcs  " + jsonStr);
                            // The whole response object is parsed into the share bean.
                            GetShareRcs rcsBean = JsonUtils.objectFromJson(jsonStr, GetShareRcs.class);
                            shareRcs = rcsBean; //存储数据
                            showShare();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            public void onNewFailure(int statusCode, Header[]
                    headers, JSONObject jsonObject, JSONArray jsonArray, String
                                             str, Throwable throwable) {
                super.onNewFailure(statusCode, headers, jsonObject, jsonArray, str, throwable);
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(getActivity(), R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels an in-flight share request when the fragment stops and closes its progress
        // dialog.
        if (repuestGetShareRcs != null){
            repuestGetShareRcs.cancel(true);
            uiUtils.closeProgressDialog(mDialog);
        }
    }
}
