/*
 * Shows either the result of one read-aloud sentence or a summary of every sentence, chosen by the
 * boolean "result" argument read in onCreate. In the single-sentence mode the host posts a
 * recording and a recognition result to resultHandler (from getHandler), which reveals the replay
 * control and fills the score, message and up to three words from erroyList; word events go
 * through speethHandler and are forwarded to mainHandler. In summary mode the averaged fenshu
 * heads the screen and ResultAdapter lists each sentence's score with buttons for reference and
 * recorded audio. One lazily created MediaPlayer serves every playback path, and the playLuyin,
 * playYuanSheng and playErray flags tell stopMedio what to stop. setRecordState lets the host set
 * isRecord, which blocks the fragment's own playback.
 */
package com.obdetia.americanread.uiCommon.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.BaseLazyFragment;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.PlayMp3Util;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.BookJsonData;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.RecordBookResult;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.NewCourseActivity;
import com.obdetia.americanread.uiCommon.adapter.RecordErroAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordGenduFragment extends BaseLazyFragment {
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_wxq)
    ImageView ivWxq;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_avary)
    SimpleDraweeView ivAvary;
    @BindView(R.id.iv_smart1)
    ImageView ivSmart1;
    @BindView(R.id.iv_smart2)
    ImageView ivSmart2;
    @BindView(R.id.iv_smart3)
    ImageView ivSmart3;
    @BindView(R.id.iv_smart11)
    ImageView ivSmart11;
    @BindView(R.id.iv_smart22)
    ImageView ivSmart22;
    @BindView(R.id.iv_smart33)
    ImageView ivSmart33;
    @BindView(R.id.ll_smart1)
    LinearLayout llSmart1;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout tflSearchHistory;
    @BindView(R.id.tv_fenshu)
    TextView tvFenshu;
    @BindView(R.id.tv_tnln)
    TextView tvTnln;
    @BindView(R.id.tv_nengliang)
    TextView tvNengliang;
    @BindView(R.id.bt_kczj)
    Button btKczj;
    @BindView(R.id.bt_fyhg)
    Button btFyhg;
    @BindView(R.id.ll_zjhg)
    LinearLayout llZjhg;
    @BindView(R.id.rl_body1)
    RelativeLayout rlBody1;
    @BindView(R.id.rl_body11)
    RelativeLayout rlBody11;
    @BindView(R.id.rl_body12)
    RelativeLayout rlBody12;
    @BindView(R.id.ll_smart)
    LinearLayout llSmart;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_jp)
    RelativeLayout rlJp;
    @BindView(R.id.tv_point_result)
    TextView tvPointResult;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.ll_result2)
    LinearLayout llResult2;
    @BindView(R.id.rl_hg_count)
    RelativeLayout rlHgCount;
    @BindView(R.id.lv_zj_count)
    ListView lvZjCount;
    @BindView(R.id.iv_yinbo)
    ImageView ivYinbo;
    @BindView(R.id.iv_jp)
    ImageView ivJp;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.rl_textcount)
    RelativeLayout rlTextcount;
    @BindView(R.id.tv_xbs)
    TextView tvXbs;
    @BindView(R.id.tv_tlhl)
    TextView tvTlhl;
    @BindView(R.id.tv_henbang)
    TextView tvHenbang;
    @BindView(R.id.iv_mfkc)
    TextView ivMfkc;
    @BindView(R.id.iv_xyyx)
    TextView ivXyyx;
    @BindView(R.id.rl_face)
    LinearLayout rlFace;
    @BindView(R.id.iv_boshi1)
    ImageView ivBoshi1;
    @BindView(R.id.iv_boshi2)
    ImageView ivBoshi2;
    @BindView(R.id.iv_boshi3)
    ImageView ivBoshi3;
    @BindView(R.id.iv_boshi4)
    ImageView ivBoshi4;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_record_result)
    RelativeLayout rlRecordResult;
    @BindView(R.id.tv_xbs2)
    TextView tvXbs2;
    @BindView(R.id.rl_cource)
    RelativeLayout rlCource;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * True selects the summary layout, false the single-sentence layout; it stays false when the
     * fragment has no arguments.
     */
    private boolean result = false;
    /**
     * Latest recording delivered by resultHandler message 10; playLuyin plays this file's path.
     */
    private File mp3File;
    private RecordBookResult readResult;
    /**
     * Per-sentence values keyed from 1 upward; onCreate averages them into fenshu, and adapter row
     * p reads key p + 1.
     */
    private HashMap<Integer, Integer> reMp3FileFenshu = new HashMap<>();
    /**
     * One entry per adapter row, indexed from 0; each string is split on ";;" and its fourth piece
     * is rendered as HTML.
     */
    LinkedList<String> reHtmlList = new LinkedList<>();
    /**
     * Keyed from 1 like reMp3FileFenshu; the row button tvWdly plays the file stored at key
     * position + 1.
     */
    private HashMap<Integer, File> hasFile = new HashMap<>();//读词对应得地址
    /**
     * Shared by the fragment's two play controls and by every adapter row, so starting one sound
     * stops or replaces another on this same instance.
     */
    private MediaPlayer mPlayer;
    private List<BookJsonData.RstLiseBean> rstList;
    private String localPath;
    private BookJsonData bookJsonData;
    private GetShareRcs shareRcs;
    /**
     * playLuyin and playYuanSheng record which fragment sound is on the shared player; playErray
     * records that a word sound has been passed to mainHandler, so stopMedio sends a stop request
     * for it.
     */
    private boolean playLuyin;
    private boolean playYuanSheng;
    private boolean playErray;
    private BookJsonData.RstLiseBean rstBean;
    /**
     * Set only by setRecordState(2); while true, playLuyin, playYuansheng and word events on
     * speethHandler do nothing.
     */
    private boolean isRecord;
    private ResultAdapter adapter1;
    private ProgressDialog mDialog;
    /**
     * Handle of the pending share-resource request, cancelled in onStop.
     */
    private RequestHandle repuestGetShareRcs;
    private boolean smart;
    RecordErroAdapter adapter;
    Handler mainHandler;
    String shareLogo;
    String shareType;
    String data_name;
    String data_type;
    /**
     * Integer average of reMp3FileFenshu computed in onCreate; e.g. values 90, 70 and 65 give 225
     * / 3 = 75, which findview shows as two icons and the 60–79 message.
     */
    int fenshu;
    int recordIng;
    /**
     * 0, 1 or 2, set by the three share icons in clickView; setShare maps 0 to Wechat.NAME, 1 to
     * WechatMoments.NAME and any other value to QQ.NAME.
     */
    int shareIndex;
    String bookkFace;
    int totalScore;
    /**
     * Horizontal factor from uiUtils.getScalingX; every pixel size in findview, changeUI and
     * getView is a base number times this, e.g. 940 * 0.5 = 470 if the factor is 0.5, truncated by
     * the int cast.
     */
    private float scaling;
    /**
     * Posted to by stopMedio (what 2) and by the RecordErroAdapter that responseVoiceRecognition
     * hands it to; both message kinds are relayed to mainHandler, as 121 with a path for what 1
     * and as 124 for what 2.
     */
    Handler speethHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Ignored during recording; otherwise any fragment sound is stopped first so
                    // it does not overlap the word, and playErray is raised before the path goes
                    // out.
                    if (!isRecord) {
                        if (playLuyin || playYuanSheng) {
                            stopMedio();
                        }
                        playErray = true;
                        String path = (String) msg.obj;
                        Message mssage = mainHandler.obtainMessage();
                        mssage.what = 121;
                        mssage.obj = path;
                        mainHandler.sendMessage(mssage);
                    }
                    break;
                // The stop request is relayed as 124 without changing playErray; setRecordState
                // with any value other than 0 is what lowers that flag.
                case 2:
                    Message mssage = mainHandler.obtainMessage();
                    mssage.what = 124;
                    mainHandler.sendMessage(mssage);
                    break;
            }
        }
    };
    /**
     * Fed by the host through getHandler: what 10 carries the recorded File, what 12 a Bundle
     * holding resultReg, resultAry and erroyList from recognition.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    mp3File = (File) msg.obj;
                    // The replay control appears only when the delivered file exists on disk.
                    if (mp3File.exists()) {
                        rlRecord.setVisibility(View.VISIBLE);
                    }
                    break;
                case 12:
                    Bundle data = msg.getData();
                    String md5Str = data.getString("resultReg");
                    String[] resultAry = data.getStringArray("resultAry");
                    ArrayList<String> erroyList = data.getStringArrayList("erroyList");
                    // An empty resultReg means recognition returned nothing usable, so a toast
                    // about the slow network is shown and the result views are left unchanged.
                    if ("".equals(md5Str)) {
                        Toast.makeText(getActivity(), "当前网速有点慢,识别失败", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Any exception while filling the result views, such as a non-numeric
                        // score in resultAry, is caught and ignored.
                        try {
                            responseVoiceRecognition(resultAry, md5Str, erroyList);
                        } catch (Exception e) {
                        }
                    }
                    break;
            }

        }
    };
    private String usr_faceicon;
    private String usr_id;

    /**
     * mainHandler is the receiver of the 121 and 124 messages relayed from speethHandler; the user
     * id is read once here for later share requests.
     */
    public RecordGenduFragment(Handler handler) {
        this.mainHandler = handler;
        usr_id = sharedPref.getPrefInstance().getUsrId();
    }

    public RecordGenduFragment() {
        usr_id = sharedPref.getPrefInstance().getUsrId();
    }

    @Override
    protected void initPrepare() {

    }

    /**
     * In single-sentence mode the reference sound starts by itself when the lazily loaded fragment
     * runs initData.
     */
    @Override
    protected void initData() {
        if (!result) {
            playYuansheng();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        scaling = uiUtils.getScalingX(getActivity());

        usr_faceicon = sharedPref.getPrefInstance().getUsrFaceicon();
        localPath = FileUtils.getAppCache(getActivity().getApplicationContext(), "rsc/ebook");
        if (arguments != null) {
            result = arguments.getBoolean("result");
            if (result) {
                readResult = (RecordBookResult) arguments.getSerializable("readResult");
                reMp3FileFenshu = (HashMap<Integer, Integer>) arguments.getSerializable("reMp3FileFenshu");
                // The loop reads keys 1 through size, so the map is expected to hold exactly those
                // consecutive keys.
                for (int i = 1; i <= reMp3FileFenshu.size(); i++) {
                    fenshu += reMp3FileFenshu.get(i);
                }
                // Integer division truncates: 85 and 70 sum to 155 and average to 77.
                fenshu = fenshu / reMp3FileFenshu.size();

                reHtmlList = (LinkedList<String>) arguments.getSerializable("reHtmlList");
                rstList = (List<BookJsonData.RstLiseBean>) arguments.getSerializable("rstList");
                hasFile = (HashMap<Integer, File>) arguments.getSerializable("hasFile");
                smart = arguments.getBoolean("smart");
                bookJsonData = (BookJsonData) arguments.getSerializable("BookJsonData");
                bookkFace = arguments.getString("bookkFace");
            } else {
                readResult = (RecordBookResult) arguments.getSerializable("readResult");
                rstBean = (BookJsonData.RstLiseBean) arguments.getSerializable("rstBean");
                smart = arguments.getBoolean("smart");
                bookkFace = arguments.getString("bookkFace");
            }
            data_name = arguments.getString("data_name");

        }

        // setShare rebuilds shareLogo before using it, so this value is only the starting one.
        shareLogo = httpUrlsParms.RSC_URL + bookkFace;

    }


    /**
     * Without a sentence image the image block is hidden, rlFace gets a scaled top margin of 115
     * and the play button sits at 340 scaled units; with an image it is loaded by Glide from
     * localPath plus getRs_image and the play button moves to 510.
     */
    private void changeUI() {
        if (rstBean.getRs_image() == null) {
            rlBody1.setVisibility(View.GONE);
            uiUtils.setViewLayoutMargin(ivBoshi3, (int) (15 * scaling), 0, 0, 0);
            uiUtils.setViewLayoutMargin(rlFace, 0, (int) (115 * scaling), 0, 0);
            uiUtils.setViewLayoutMargin(ivPlay, (int) (50 * scaling), (int) (340 * scaling), 0, 0);
        } else {
            String url = localPath + rstBean.getRs_image();
            Glide.with(getActivity()).load(url).into(ivFace);
            rlBody1.setVisibility(View.VISIBLE);
            uiUtils.setViewLayoutMargin(ivBoshi3, (int) (15 * scaling), 0, 0, 0);
            uiUtils.setViewLayoutMargin(ivPlay, (int) (50 * scaling), (int) (510 * scaling), 0, 0);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before findview runs, since findview resizes the bound views; the
        // returned Unbinder is kept in unbinder.
        View view = View.inflate(getActivity(), R.layout.fragment_recordgendu, null);
        unbinder = ButterKnife.bind(this,view);
        findview();
        return view;
    }

    public void upDateFace(Uri uri) {
        ivAvary.setImageURI(uri);
    }

    Unbinder unbinder;

    /**
     * Sizes every fixed view by scaling first, then builds the summary or single-sentence layout,
     * and finally sets margins shared by both modes.
     */
    private void findview() {
        if (!commonUtils.isEmpty(usr_faceicon)) {
            upDateFace(Uri.parse(httpUrlsParms.RSC_URL + usr_faceicon));
        } else {
            upDateFace(Uri.parse("res://com.obdetia.americanread/2131231710"));
        }
        uiUtils.setViewHeight(rlBody1, (int) (286 * scaling));
        uiUtils.setViewWidth(rlBody1, (int) (940 * scaling));
        uiUtils.setViewHeight(ivYinbo, (int) (50 * scaling));
        uiUtils.setViewWidth(ivYinbo, (int) (50 * scaling));
        uiUtils.setViewHeight(rlTextcount, (int) (286 * scaling));
        uiUtils.setViewWidth(rlTextcount, (int) (940 * scaling));
        uiUtils.setViewHeight(ivBoshi2, (int) (204 * scaling));
        uiUtils.setViewWidth(ivBoshi2, (int) (208 * scaling));
        uiUtils.setViewWidth(ivPlay, (int) (83 * scaling));
        uiUtils.setViewHeight(ivPlay, (int) (83 * scaling));
        uiUtils.setViewWidth(rlFace, (int) (940 * scaling));
        uiUtils.setViewHeight(rlRecordResult, (int) (130 * scaling));
        uiUtils.setViewWidth(rlRecordResult, (int) (282 * scaling));
        uiUtils.setViewHeight(rlJp, (int) (120 * scaling));
        uiUtils.setViewWidth(rlJp, (int) (83 * scaling));
        uiUtils.setViewHeight(ivJp, (int) (120 * scaling));
        uiUtils.setViewWidth(ivJp, (int) (83 * scaling));
        uiUtils.setViewHeight(tvPointResult, (int) (83 * scaling));
        uiUtils.setViewWidth(tvPointResult, (int) (83 * scaling));
        uiUtils.setViewLayoutMargin(rlRecord, (int) (15 * scaling), (int) (15 * scaling), (int) (15 * scaling), (int) (15 * scaling));
        uiUtils.setViewWidth(llResult, (int) (989 * scaling));
        uiUtils.setViewHeight(llResult, (int) (579 * scaling));
        uiUtils.setViewWidth(llResult2, (int) (989 * scaling));
        uiUtils.setViewHeight(llResult2, (int) (579 * scaling));
        uiUtils.setViewLayoutMargin(tflSearchHistory, 0, (int) (58 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvXbs, (int) (15 * scaling), 0, 0, (int) (15 * scaling));
        uiUtils.setViewWidth(ivSmart11, (int) (71 * scaling));
        uiUtils.setViewHeight(ivSmart11, (int) (71 * scaling));
        uiUtils.setViewWidth(ivSmart22, (int) (71 * scaling));
        uiUtils.setViewHeight(ivSmart22, (int) (71 * scaling));
        uiUtils.setViewWidth(ivSmart33, (int) (71 * scaling));
        uiUtils.setViewHeight(ivSmart33, (int) (71 * scaling));
        // Summary mode opens on the bt_kczj tab, matching the selected state and colours that
        // clickView applies for that button.
        if (result) {
            rlBody11.setVisibility(View.GONE);
            rlBody12.setVisibility(View.VISIBLE);
            btKczj.setSelected(true);
            btFyhg.setSelected(false);
            btKczj.setTextColor(getActivity().getResources().getColor(R.color.vdo_color4));
            btFyhg.setTextColor(getActivity().getResources().getColor(R.color.white));
            // Shows the score from readResult with a leading plus sign.
            tvNengliang.setText("+" + readResult.getScore());
            adapter1 = new ResultAdapter();
            lvZjCount.setAdapter(adapter1);
            if (smart) {
                tvFenshu.setVisibility(View.GONE);
                llSmart1.setVisibility(View.VISIBLE);
                // fenshu picks how many icons show: 80 or more gives three, 60–79 two and anything
                // lower one; e.g. 75 shows ivSmart11 and ivSmart22.
                if (fenshu >= 80) {
                    ivSmart11.setVisibility(View.VISIBLE);
                    ivSmart22.setVisibility(View.VISIBLE);
                    ivSmart33.setVisibility(View.VISIBLE);
                } else if (fenshu >= 60 && fenshu < 80) {
                    ivSmart11.setVisibility(View.VISIBLE);
                    ivSmart22.setVisibility(View.VISIBLE);
                } else {
                    ivSmart11.setVisibility(View.VISIBLE);
                }
            } else {
                llSmart1.setVisibility(View.GONE);
                tvFenshu.setVisibility(View.VISIBLE);
                tvFenshu.setText("" + fenshu);
            }
            // The message thresholds are 90, 80 and 60, so 85 gets the second message while smart
            // mode shows it with three icons.
            if (fenshu >= 90) {
                tvTnln.setText("太牛啦！你的发音近乎完美！");
            } else if (fenshu >= 80 && fenshu < 90) {
                tvTnln.setText("非常棒！继续保持，向着满分冲刺哦！");
            } else if (fenshu >= 60 && fenshu < 80) {
                tvTnln.setText("很好，每天练习会让自己变得更棒！");
            } else {
                tvTnln.setText("还需要继续努力，使自己变得更好，不要灰心哦！");
            }
        } else {
            rlBody11.setVisibility(View.VISIBLE);
            rlBody12.setVisibility(View.GONE);
            tvDesc.setText(rstBean.getRs_content());
            // changeUI reads rstBean, which onCreate sets only in single-sentence mode.
            changeUI();
        }
        uiUtils.setViewLayoutMargin(llSmart1, 0, (int) (165 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvFenshu, 0, (int) (145 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvNengliang, 0, (int) (455 * scaling), 0, 0);
    }

    /**
     * Halts playback and resets the adapter's row state so no row keeps its marker animating;
     * exceptions from the player or the adapter are caught and ignored.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                stopMedio();
                mPlayer.stop();
                adapter1.playPosition = -1;
                adapter1.playYIng = false;
                adapter1.playMIng = false;
                if (adapter1.animation != null) {
                    adapter1.animation.cancel();
                }
                adapter1.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        // A share request still running is cancelled and its progress dialog closed together with
        // it.
        if (repuestGetShareRcs != null) {
            repuestGetShareRcs.cancel(true);
            uiUtils.closeProgressDialog(mDialog);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void secoundResume() {

    }

    /**
     * Lets the host free the shared player from outside.
     */
    public void stopPlay() {
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.rl_record_result, R.id.bt_kczj, R.id.bt_fyhg, R.id.iv_mfkc, R.id.iv_xyyx,
            R.id.iv_play, R.id.iv_wx, R.id.iv_wxq, R.id.iv_qq})
    public void clickView(View view) {
        // Dispatches the nine click targets bound in the annotation to share, replay, course,
        // share-row and tab actions.
        switch (view.getId()) {
            // The three share icons set shareIndex (2 here, 0 and 1 below), start setShare and
            // hide the share row again.
            case R.id.iv_qq:
                shareIndex = 2;
                setShare();
                llShare.setVisibility(View.GONE);
                break;
            case R.id.iv_wx:
                shareIndex = 0;
                setShare();
                llShare.setVisibility(View.GONE);
                break;
            case R.id.iv_wxq:
                shareIndex = 1;
                setShare();
                llShare.setVisibility(View.GONE);
                break;
            case R.id.rl_record_result:
                playLuyin();
                break;
            case R.id.iv_mfkc:
                // The course screen opens only when a stored flag is set, and the hosting activity
                // is finished after launching it; otherwise a toast asks the user to take the
                // level test first.
                boolean isCe = sharedPref.getPrefInstance().getUsrUsrIsCe();
                if (isCe) {
                    startActivity(new Intent(getActivity(), NewCourseActivity.class));
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), "请先到首页进行定级", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_xyyx:
                // Toggles the share row between shown and gone.
                if (llShare.getVisibility() == View.GONE) {
                    llShare.setVisibility(View.VISIBLE);
                } else {
                    llShare.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_play:
                playYuansheng();
                break;
            // The two tabs swap which panel is visible and which button is selected and
            // highlighted with vdo_color4.
            case R.id.bt_kczj:
                lvZjCount.setVisibility(View.GONE);
                rlHgCount.setVisibility(View.VISIBLE);
                btKczj.setSelected(true);
                btFyhg.setSelected(false);
                btKczj.setTextColor(getActivity().getResources().getColor(R.color.vdo_color4));
                btFyhg.setTextColor(getActivity().getResources().getColor(R.color.white));
                break;
            case R.id.bt_fyhg:
                lvZjCount.setVisibility(View.VISIBLE);
                rlHgCount.setVisibility(View.GONE);
                btKczj.setSelected(false);
                btFyhg.setSelected(true);
                btKczj.setTextColor(getActivity().getResources().getColor(R.color.white));
                btFyhg.setTextColor(getActivity().getResources().getColor(R.color.vdo_color4));
                break;
        }
    }

    /**
     * Plays mp3File only when it is not already playing and no recording is in progress; stopMedio
     * first clears any other sound on the shared player.
     */
    private void playLuyin() {
        if (!playLuyin&&(!isRecord)) {
            stopMedio();
            playLuyin = true;
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            }
            // The completion listener is replaced on each call because the shared player may still
            // hold the listener of another sound.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playLuyin = false;
                    Glide.with(getActivity()).load(R.drawable.ic_shegnbo).into(ivYinbo);
                }
            });
            // An animated image runs while playing, and the completion listener puts back the
            // static one.
            Glide.with(getActivity()).load(R.drawable.sound_playing).asGif().into(ivYinbo);
            PlayMp3Util.playMp3(getActivity(), mPlayer, mp3File.getPath());
        }
    }

    /**
     * Plays the sentence audio at localPath plus getRs_audio, under the same guard and listener
     * scheme as playLuyin.
     */
    private void playYuansheng() {
        if (!playYuanSheng&&!isRecord) {
            stopMedio();
            playYuanSheng = true;
            String rs_audio = rstBean.getRs_audio();
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            }
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playYuanSheng = false;
                    Glide.with(getActivity()).load(R.drawable.h5_ebook_pause).into(ivPlay);
                }
            });
            Glide.with(getActivity()).load(R.drawable.playing).asGif().into(ivPlay);
            PlayMp3Util.playMp3(getActivity(), mPlayer, localPath + rs_audio);
        }
    }

    /**
     * Stops whichever fragment sound is flagged and restores its idle image; a word sound is not
     * stopped here but through a stop message posted to speethHandler.
     */
    public void stopMedio() {
        if (playLuyin) {
            playLuyin = false;
            mPlayer.stop();
            Glide.with(getActivity()).load(R.drawable.ic_shegnbo).into(ivYinbo);
        }
        if (playYuanSheng) {
            playYuanSheng = false;
            mPlayer.stop();
            Glide.with(getActivity()).load(R.drawable.h5_ebook_pause).into(ivPlay);
        }
        if (playErray) {
            Message msg = speethHandler.obtainMessage();
            msg.what = 2;
            speethHandler.sendMessage(msg);
        }
    }

    /**
     * Works in two passes: without shareRcs it starts the request and returns, and the request's
     * success handler calls setShare again once shareRcs is filled.
     */
    private void setShare() {
        data_type = "REPEAT_AUDIO";
        if (shareIndex == 0) {
            shareType = Wechat.NAME;
        } else if (shareIndex == 1) {
            shareType = WechatMoments.NAME;
        } else {
            shareType = QQ.NAME;
        }
        if (shareRcs == null) {
            // The book id comes from bookJsonData, which onCreate sets only in summary mode.
            repuestGetShareRcs(data_type, 1, bookJsonData.getBook_id(), null, usr_id);
            return;
        }
        String usrName = sharedPref.getPrefInstance().getUsrName();
        // An empty or missing user name falls back to the user id.
        if (usrName == null || "".equals(usrName)) {
            usrName = sharedPref.getPrefInstance().getUsrId();
        }
        shareLogo = httpUrlsParms.RSC_URL+bookkFace;
        // The fields are joined as key=value pairs with &, then Base64-encoded with NO_WRAP so the
        // whole string fits in one actiondatas query parameter.
        String actionDatas = "rsc_title=" + data_name + "&rsc_type=" + data_type + "&picurl=" +shareLogo + "&audiourl=" + shareRcs.getFileurl() + "&username=" + usrName;
        LogUtils.e(httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + actionDatas);
        String baseStr = Base64.encodeToString(actionDatas.getBytes(), Base64.NO_WRAP);
        String url = httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + baseStr;
        LogUtils.e("url     " + url);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(shareType);
        oks.setTitle(getResources().getString(R.string.app_name));//标题
        //链接
        oks.setTitleUrl(url);
        oks.setText("一起来悦读家学习英语吧！");   // text是分享文本
        // The card image is a fixed logo path, not the book cover URL already placed in
        // actionDatas.
        shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png";
        oks.setImageUrl(shareLogo);  //网络图片rul
        oks.setUrl(url);
        oks.setSite("悦读家");  //发布分享的网站名称
        oks.setSiteUrl("www.yueduhome.example");   //发布分享网站的地址
        oks.show(getActivity());
    }

    /**
     * One row per entry of reMp3FileFenshu; row p reads the map and hasFile at key p + 1 and
     * reHtmlList and rstList at index p. playPosition with playYIng or playMIng records which row
     * is sounding which audio, and one AlphaAnimation blinks that row's marker.
     */
    public class ResultAdapter extends BaseAdapter {
        private int playPosition = -1;
        private boolean playYIng;
        private boolean playMIng;
        Animation animation = null;

        @Override
        public int getCount() {
            return reMp3FileFenshu.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * A new row is inflated on every call, so state that must survive notifyDataSetChanged
         * lives in the adapter fields rather than in the views.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_repteat_result, null);
            ViewHolder v = new ViewHolder(inflate);
            uiUtils.setViewWidth(v.ivSmart11, (int) (45 * scaling));

            uiUtils.setViewHeight(v.ivSmart11, (int) (45 * scaling));
            uiUtils.setViewWidth(v.ivSmart22, (int) (45 * scaling));
            uiUtils.setViewHeight(v.ivSmart22, (int) (45 * scaling));
            uiUtils.setViewWidth(v.ivSmart33, (int) (45 * scaling));
            uiUtils.setViewHeight(v.ivSmart33, (int) (45 * scaling));
            uiUtils.setViewLayoutMargin(v.tvPointResult, (int) (21 * scaling), (int) (13 * scaling), 0, 0);
            uiUtils.setViewLayoutMargin(v.llSmart1, (int) (18 * scaling), (int) (12 * scaling), 0, 0);
            // Positions start at 0 while score keys start at 1.
            int score = reMp3FileFenshu.get(position + 1);
            if (smart) {
                v.rlJp.setVisibility(View.GONE);
                v.llSmart1.setVisibility(View.VISIBLE);
                // In smart mode the icons follow the 80 and 60 thresholds; otherwise the number is
                // shown with a gold badge for 60 or more and a gray one below.
                if (score >= 80) {
                    v.ivJp.setImageResource(R.drawable.img_jp_gold);
                    v.ivSmart11.setVisibility(View.VISIBLE);
                    v.ivSmart22.setVisibility(View.VISIBLE);
                    v.ivSmart33.setVisibility(View.VISIBLE);
                } else if (score >= 60 && score < 80) {
                    v.ivJp.setImageResource(R.drawable.img_jp_gold);
                    v.ivSmart11.setVisibility(View.VISIBLE);
                    v.ivSmart22.setVisibility(View.VISIBLE);
                } else {
                    v.ivJp.setImageResource(R.drawable.img_jp_gray);
                    v.ivSmart11.setVisibility(View.VISIBLE);
                }
            } else {
                v.llSmart1.setVisibility(View.GONE);
                v.rlJp.setVisibility(View.VISIBLE);
                v.tvPointResult.setText("" + score);
                if (score >= 80) {
                    v.ivJp.setImageResource(R.drawable.img_jp_gold);
                } else if (score >= 60 && score < 80) {
                    v.ivJp.setImageResource(R.drawable.img_jp_gold);
                } else {
                    v.ivJp.setImageResource(R.drawable.img_jp_gray);
                }
            }
            String html = reHtmlList.get(position);
            // Same ";;" format as the recognition result; the fourth field holds the HTML text of
            // the sentence.
            String[] sssp = html.split(";;");
            v.tvCount.setText(Html.fromHtml(sssp[3]));
            v.tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            v.tvYsbf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does nothing only when this same row is already playing reference
                    // audio; a recorded clip playing in any row is stopped first.
                    if (playPosition != position || !playYIng) {
                        if (playMIng) {
                            playPosition = -1;
                            mPlayer.stop();
                            playMIng = false;
                            animation.cancel();
                            v.tv_yuan2.setVisibility(View.GONE);
                            notifyDataSetChanged();
                        }
                        playPosition = position;
                        // A 500 ms fade repeated 200 times, cancelled on completion or when the
                        // other button takes over the player.
                        animation = new AlphaAnimation(1, 0.1f);
                        animation.setDuration(500);
                        animation.setRepeatCount(200);
                        playYIng = true;
                        // Reference audio comes from rstList at the row index, resolved against
                        // localPath.
                        String audioId = rstList.get(position).getRs_audio();
                        if (mPlayer == null) {
                            mPlayer = new MediaPlayer();
                        }
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                playPosition = -1;
                                playYIng = false;
                                animation.cancel();
                                v.tv_yuan1.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }
                        });
                        v.tv_yuan1.setVisibility(View.VISIBLE);
                        v.tv_yuan1.setAnimation(animation);
                        animation.startNow();
                        PlayMp3Util.playMp3(getActivity(), mPlayer, localPath + audioId);
                        // notifyDataSetChanged rebuilds the rows, and the check at the end of
                        // getView reattaches the animation to the new row's marker.
                        notifyDataSetChanged();
                    }

                }
            });
            v.tvWdly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirrors the reference button: only a repeat tap on the same row's recorded
                    // clip is ignored, and reference audio playing anywhere is stopped first.
                    if (playPosition != position || !playMIng) {
                        if (playYIng) {
                            playPosition = -1;
                            mPlayer.stop();
                            playYIng = false;
                            animation.cancel();
                            v.tv_yuan1.setVisibility(View.GONE);
                            notifyDataSetChanged();
                        }
                        playPosition = position;
                        animation = new AlphaAnimation(1, 0.1f);
                        animation.setDuration(500);
                        animation.setRepeatCount(200);
                        playMIng = true;
                        // The recorded clip is the File stored under key position + 1.
                        File path = hasFile.get(position + 1);
                        if (mPlayer == null) {
                            mPlayer = new MediaPlayer();
                        }
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                playPosition = -1;
                                playMIng = false;
                                animation.cancel();
                                v.tv_yuan2.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }
                        });
                        v.tv_yuan2.setVisibility(View.VISIBLE);
                        v.tv_yuan2.setAnimation(animation);
                        animation.startNow();
                        PlayMp3Util.playMp3(getActivity(), mPlayer, path.getPath());
                        notifyDataSetChanged();
                    }

                }
            });
            // Because rows are rebuilt, the playing row's marker is shown again here and joined to
            // the running animation.
            if (playPosition == position) {
                if (playMIng) {
                    v.tv_yuan2.setVisibility(View.VISIBLE);
                    v.tv_yuan2.setAnimation(animation);
                    animation.startNow();
                }
                if (playYIng) {
                    v.tv_yuan1.setVisibility(View.VISIBLE);
                    v.tv_yuan1.setAnimation(animation);
                    animation.startNow();
                }
            }
            return inflate;
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor and read straight away by
         * getView.
         */
        class ViewHolder {
            @BindView(R.id.iv_jp)
            ImageView ivJp;
            @BindView(R.id.tv_point_result)
            TextView tvPointResult;
            @BindView(R.id.rl_jp)
            RelativeLayout rlJp;
            @BindView(R.id.iv_smart11)
            ImageView ivSmart11;
            @BindView(R.id.iv_smart22)
            ImageView ivSmart22;
            @BindView(R.id.iv_smart33)
            ImageView ivSmart33;
            @BindView(R.id.ll_smart1)
            LinearLayout llSmart1;
            @BindView(R.id.tv_count)
            TextView tvCount;
            @BindView(R.id.tv_ysbf)
            TextView tvYsbf;
            @BindView(R.id.tv_wdly)
            TextView tvWdly;
            @BindView(R.id.tv_yuan2)
            TextView tv_yuan2;
            @BindView(R.id.tv_yuan1)
            TextView tv_yuan1;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

    /**
     * The host posts recording results to this handler; see resultHandler for the two message
     * kinds.
     */
    public Handler getHandler() {
        return resultHandler;
    }

    /**
     * resultAry[1] is parsed as the total score and the fourth ";;" field of md5Str becomes the
     * sentence text; the score then picks one of three panels: 80 or more, 60–79, or below 60.
     */
    private void responseVoiceRecognition(String[] resultAry, String md5Str, ArrayList<String> erroyList) {
        totalScore = Integer.valueOf(resultAry[1]);
        String[] exoTime = md5Str.split(";;");
        tvDesc.setText(Html.fromHtml(exoTime[3]));
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rlJp.setVisibility(View.VISIBLE);
        if (totalScore >= 80) {
            llResult2.setVisibility(View.GONE);
            llResult.setVisibility(View.VISIBLE);
            ivJp.setImageResource(R.drawable.img_jp_gold);
            tvXbs.setText("悦读家小博士为你疯狂打Call!");
            tvTlhl.setText("太厉害了!");
        } else if (totalScore > 59 && totalScore < 80) {
            llResult2.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.GONE);
            ivJp.setImageResource(R.drawable.img_jp_gold);
            tvXbs2.setText("再稍微注意下这些单词的发音就更棒啦！");
            tvHenbang.setText("很棒！");
            tvHenbang.setVisibility(View.VISIBLE);
            ArrayList<String> erroList = new ArrayList<>();
            // At most the first three entries of erroyList are shown; e.g. five words keep indices
            // 0 to 2.
            if (erroyList.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    erroList.add(erroyList.get(i));
                }
            } else {
                erroList.addAll(erroyList);
            }
            // Passing speethHandler lets this word adapter post what 1 messages for the fragment
            // to relay.
            adapter = new RecordErroAdapter(erroList, getActivity(), scaling, speethHandler);
            tflSearchHistory.setAdapter(adapter);
        } else {
            tvHenbang.setVisibility(View.GONE);
            tvXbs2.setText(getActivity().getResources().getString(R.string.gd_xyzy));
            llResult2.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.GONE);
            ArrayList<String> erroList = new ArrayList<>();
            if (erroyList.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    erroList.add(erroyList.get(i));
                }
            } else {
                erroList.addAll(erroyList);
            }
            adapter = new RecordErroAdapter(erroList, getActivity(), scaling, speethHandler);
            tflSearchHistory.setAdapter(adapter);
            ivJp.setImageResource(R.drawable.img_jp_gray);
        }
        // Smart mode replaces the numeric badge with one to three icons on the same 80 and 60
        // thresholds.
        if (smart) {
            rlJp.setVisibility(View.GONE);
            llSmart.setVisibility(View.VISIBLE);
            if (totalScore >= 80) {
                ivSmart1.setVisibility(View.VISIBLE);
                ivSmart2.setVisibility(View.VISIBLE);
                ivSmart3.setVisibility(View.VISIBLE);
            } else if (totalScore > 59 && totalScore < 80) {
                ivSmart1.setVisibility(View.VISIBLE);
                ivSmart2.setVisibility(View.VISIBLE);
                ivSmart3.setVisibility(View.GONE);
            } else {
                ivSmart1.setVisibility(View.VISIBLE);
                ivSmart2.setVisibility(View.GONE);
                ivSmart3.setVisibility(View.GONE);
            }
        } else {
            llSmart.setVisibility(View.GONE);
            rlJp.setVisibility(View.VISIBLE);
            tvPointResult.setText("" + totalScore);
        }


    }

    /**
     * True while any fragment sound or a relayed word sound is flagged as playing.
     */
    public boolean getPlayState() {
        return playLuyin || playYuanSheng || playErray;
    }

    /**
     * 0 sets playErray, 2 sets isRecord, and any other value clears both; e.g. 1 clears both
     * flags.
     */
    public void setRecordState(int i) {
        recordIng = i;
        if (i == 0) {
            playErray = true;
        } else {
            playErray = false;
        }
        if (i == 2) {
            isRecord = true;
        } else {
            isRecord = false;
        }
    }

    /**
     * Shows a progress dialog, stops with a toast if there is no network, otherwise starts
     * getShareRcs and keeps its handle for onStop to cancel.
     */
    private void repuestGetShareRcs(final String rscType, final Integer page, String bookid, String unitId, String userId) {
        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", getActivity(), mDialog);
        if (!httpConnectUtils.isOpenNetwork(getActivity())) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestGetShareRcs = httpConnectUtils.getShareRcs(getActivity(), rscType, page, bookid, unitId, userId, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject json) {
                uiUtils.closeProgressDialog(mDialog);
                LogUtils.e("repuestGetUserInfo   " + json.toString());
                try {
                    // Only resultCode 0 is parsed; any other code just closes the dialog with no
                    // message.
                    if (json.getInt("resultCode") == 0) {
                        String listStr = json.toString();
                        LogUtils.e("repuestGetShareRcs  " + listStr);
                        shareRcs = JsonUtils.objectFromJson(listStr, GetShareRcs.class);
                        // setShare runs again, now with shareRcs set, finishing the share started
                        // by the tap.
                        setShare();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject response, JSONArray jsonarry, String dataString, Throwable throwable) {
                // On failure the dialog is closed and a service-error toast shown, leaving
                // shareRcs null so the next tap retries the request.
                super.onNewFailure(statusCode, headers, response, jsonarry, dataString, throwable);
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(getActivity(), R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
