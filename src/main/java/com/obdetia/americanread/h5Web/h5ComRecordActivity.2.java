package com.obdetia.americanread.h5Web;

import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.record.Mp3Recorder;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.ChildClickableLinearLayout;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.uiUtils;

import java.io.File;
import java.util.Calendar;
import java.util.LinkedList;

/**
 * Screen that pairs a WebView page with recording, playback and save controls. It also receives
 * volume callbacks from Mp3Recorder and touch events from the WebView.
 */
public class h5ComRecordActivity extends BaseActivity implements View.OnClickListener, Mp3Recorder.VoiceValueChangeListener, View.OnTouchListener {

    LinearLayout ll_record;//本组件录音控件

    private float scaling;//放大倍率

    private WebView webView;
    private SimpleDraweeView faceView_gradeH5Re, faceView_volumeH5Re, faceView_record_py, faceView_close, faceView_popcloseH5Re, bt_moH5Re;//按钮
    private ImageView faceView_gradeH5Re2;

    private RelativeLayout relay_popH5Re2;//提示面板

    private RelativeLayout lilay_popMainH5Re;//设置面板
    private RelativeLayout relay_titleH5Re, relay_popTitleH5Re, relay_popshowH5Re, relay_popH5Re, rl_webtransH5Re, relay_popReing;

    private LinearLayout lilay_pageshouH5Re, ll_bjgm, ll_clnext;

    private AutoCompleteTextView attv_pagesH5Re, actv_poptitleH5Re;//autocomplete_views

    private ImageView iv_cl, iv_nextpage;//翻页
    private Button bt_recordH5Re, bt_playH5Re, bt_saveH5Re;//按钮

    private TextView tv_h5showH5Re, tv_timeH5Re, tv_result, tv_word, tv_which_weilu, tv_sdhszd;//文字

    private ChildClickableLinearLayout CClilay_mainH5Re;//设置面板主面板

    private boolean isVoiceRe = true;//是不是语音录音
    private ImageView iv_sdorzd, iv_dl_face;

    private String ishomework;//判断是否是作业
    private String data_type;//判断是否是普通录音

    SimpleDraweeView iv_remide;
    private RelativeLayout rl_children, rl_sdorzd;
    RelativeLayout rlLysm, rlLysm2;
    private RelativeLayout rl_dlkp, rl_count;
    private ImageView iv_children;
    private String itmType; //组件类别
    private String doType; //操作类型，如RECORD
    private int ywydState; //为0时才显示首次提示
    private boolean isFirstIn;//是否第一次进入
    private ImageView iv_closePo;

    private ScrollView sl_text;

    /**
     * These three lists are filled together, so the same index refers to one recording slot in
     * each. Keep additions and removals in step.
     */
    LinkedList<Integer> durationList = new LinkedList<>();
    LinkedList<Integer> actDurationList = new LinkedList<>();
    LinkedList<File> recordedFileList = new LinkedList<>();

    private void initView() {
        rlLysm2 = (RelativeLayout) findViewById(R.id.rl_lysm2);
        rlLysm = (RelativeLayout) findViewById(R.id.rl_lysm);
        iv_children = (ImageView) findViewById(R.id.iv_children);
        rl_children = (RelativeLayout) findViewById(R.id.rl_children);
        rl_sdorzd = (RelativeLayout) findViewById(R.id.rl_sdorzd);
        iv_sdorzd = (ImageView) findViewById(R.id.iv_sdorzd);
        // initView reads isVoiceRe, isFirstIn, ywydState, itmType, doType, ishomework, data_type
        // and scaling. All of them must be set before it is called.
        if (!isVoiceRe) {
            rl_sdorzd.setVisibility(View.VISIBLE);

        } else {
            rlLysm.setVisibility(View.VISIBLE);

        }
        tv_sdhszd = (TextView) findViewById(R.id.tv_sdhszd);
        tv_result = (TextView) findViewById(R.id.tv_result);
        rl_dlkp = (RelativeLayout) findViewById(R.id.rl_dlkp);
        ll_bjgm = (LinearLayout) findViewById(R.id.ll_bjgm);
        rl_count = (RelativeLayout) findViewById(R.id.rl_count);
        tv_word = (TextView) findViewById(R.id.tv_word);
        iv_dl_face = (ImageView) findViewById(R.id.iv_dl_face);
        tv_which_weilu = (TextView) findViewById(R.id.tv_which_weilu);
        relay_popshowH5Re = (RelativeLayout) findViewById(R.id.relay_popshowH5Re);
        faceView_record_py = (SimpleDraweeView) findViewById(R.id.faceView_record_py);
        rl_webtransH5Re = (RelativeLayout) findViewById(R.id.rl_webtransH5Re);
        faceView_volumeH5Re = (SimpleDraweeView) findViewById(R.id.faceView_volumeH5Re);
        relay_popReing = (RelativeLayout) findViewById(R.id.relay_popReing);
        CClilay_mainH5Re = (ChildClickableLinearLayout) findViewById(R.id.CClilay_mainH5Re);
        relay_titleH5Re = (RelativeLayout) findViewById(R.id.relay_titleH5Re);
        faceView_close = (SimpleDraweeView) findViewById(R.id.faceView_closeH5Re);
        attv_pagesH5Re = (AutoCompleteTextView) findViewById(R.id.attv_pagesH5Re);
        bt_recordH5Re = (Button) findViewById(R.id.bt_recordH5Re);
        bt_playH5Re = (Button) findViewById(R.id.bt_playH5Re);
        bt_saveH5Re = (Button) findViewById(R.id.bt_saveH5Re);
        webView = (WebView) findViewById(R.id.webView_ebookH5Re);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        faceView_gradeH5Re = (SimpleDraweeView) findViewById(R.id.faceView_gradeH5Re);
        faceView_gradeH5Re2 = (ImageView) findViewById(R.id.faceView_gradeH5Re2);
        bt_moH5Re = (SimpleDraweeView) findViewById(R.id.bt_moH5Re);
        relay_popH5Re = (RelativeLayout) findViewById(R.id.relay_popH5Re);
        lilay_popMainH5Re = (RelativeLayout) findViewById(R.id.lilay_popMainH5Re);
        relay_popTitleH5Re = (RelativeLayout) findViewById(R.id.relay_popTitleH5Re);
        faceView_popcloseH5Re = (SimpleDraweeView) findViewById(R.id.faceView_popcloseH5Re);
        actv_poptitleH5Re = (AutoCompleteTextView) findViewById(R.id.actv_poptitleH5Re);
        tv_h5showH5Re = (TextView) findViewById(R.id.tv_h5showH5Re);
        relay_popH5Re2 = (RelativeLayout) findViewById(R.id.relay_popH5Re2);
        lilay_pageshouH5Re = (LinearLayout) findViewById(R.id.lilay_pageshouH5Re);
        tv_timeH5Re = (TextView) findViewById(R.id.tv_timeH5Re);
        ll_record = (LinearLayout) findViewById(R.id.ll_record);
        iv_remide = (SimpleDraweeView) findViewById(R.id.iv_remide);
        ll_clnext = (LinearLayout) findViewById(R.id.ll_clnext);
        iv_cl = (ImageView) findViewById(R.id.iv_cl);
        iv_nextpage = (ImageView) findViewById(R.id.iv_nextpage);
        iv_closePo = (ImageView) findViewById(R.id.iv_closePo);
        sl_text = (ScrollView) findViewById(R.id.sl_text);
        // The reminder is shown only on first entry with ywydState 0. If itmType or doType is null
        // it is shown. Otherwise it is shown only for EBOOK plus RECORD. In every other case the
        // layout's own visibility is left as is.
        if (isFirstIn && ywydState == 0) {
            if (itmType != null && doType != null) {
                if ("EBOOK".equals(itmType) && "RECORD".equals(doType)) {
                    iv_remide.setVisibility(View.VISIBLE);
                } else {
                    iv_remide.setVisibility(View.GONE);
                }
            } else {
                iv_remide.setVisibility(View.VISIBLE);

            }


        }


        bt_moH5Re.setImageResource(R.drawable.ic_laba);
        // Sizes are design values multiplied by scaling and then truncated by the int cast. For
        // example, with scaling 0.75 the width 382 becomes 286.5, which is stored as 286.
        uiUtils.setViewHeight(faceView_volumeH5Re, (int) (scaling * 76));
        uiUtils.setViewWidth(faceView_volumeH5Re, (int) (scaling * 382));
        uiUtils.setViewLayoutMargin(sl_text, (int) (scaling * 108), 0, (int) (scaling * 88), 0);
        uiUtils.setViewLayoutMargin(ll_clnext, 0, 0, (int) (scaling * 108), 0);
        uiUtils.setViewLayoutMargin(iv_nextpage, 0, (int) (scaling * 40), 0, 0);
        uiUtils.setViewHeight(sl_text, (int) (scaling * 376));
        uiUtils.setViewLayoutMargin(faceView_volumeH5Re, 0, 0, (int) (scaling * 150), 0);

        uiUtils.setViewHeight(faceView_record_py, (int) (scaling * 77));
        uiUtils.setViewWidth(faceView_record_py, (int) (scaling * 55));
        uiUtils.setViewLayoutMargin(faceView_record_py, 0, 0, (int) (scaling * 34), 0);

        uiUtils.setViewLayoutMargin(tv_timeH5Re, (int) (scaling * 50), 0, 0, 0);


        uiUtils.setViewHeight(relay_titleH5Re, (int) (scaling * 134));
        uiUtils.setViewLayoutMargin(faceView_close, (int) (scaling * 18), (int) (scaling * 18), 0, 0);
        uiUtils.setViewHeight(faceView_close, (int) (scaling * 96));
        uiUtils.setViewWidth(faceView_close, (int) (scaling * 96));
        uiUtils.setViewHeight(attv_pagesH5Re, (int) (scaling * 104));
        uiUtils.setViewWidth(attv_pagesH5Re, (int) (scaling * 290));
        uiUtils.setViewLayoutMargin(attv_pagesH5Re, 0, 0, (int) (scaling * 30), 0);
        uiUtils.setViewHeight(bt_recordH5Re, (int) (scaling * 193));
        uiUtils.setViewWidth(bt_recordH5Re, (int) (scaling * 222));
        uiUtils.setViewHeight(bt_playH5Re, (int) (scaling * 193));
        uiUtils.setViewWidth(bt_playH5Re, (int) (scaling * 222));
        uiUtils.setViewHeight(bt_saveH5Re, (int) (scaling * 193));
        uiUtils.setViewWidth(bt_saveH5Re, (int) (scaling * 222));
        uiUtils.setViewHeight(faceView_gradeH5Re, (int) (scaling * 165));
        uiUtils.setViewWidth(faceView_gradeH5Re, (int) (scaling * 254));
        uiUtils.setViewLayoutMargin(faceView_gradeH5Re, 0, (int) (scaling * 25), 0, 0);

        uiUtils.setViewHeight(faceView_gradeH5Re2, (int) (scaling * 165));
        uiUtils.setViewWidth(faceView_gradeH5Re2, (int) (scaling * 254));
        uiUtils.setViewLayoutMargin(faceView_gradeH5Re2, 0, (int) (scaling * 25), 0, 0);
        uiUtils.setViewHeight(bt_moH5Re, (int) (scaling * 199));
        uiUtils.setViewWidth(bt_moH5Re, (int) (scaling * 232));
        uiUtils.setViewLayoutMargin(bt_moH5Re, (int) (scaling * 40), (int) (scaling * 40), 0, (int) (scaling * 40));
        uiUtils.setViewHeight(lilay_popMainH5Re, (int) (scaling * 738));
        uiUtils.setViewWidth(lilay_popMainH5Re, (int) (scaling * 1488));
        uiUtils.setViewHeight(relay_popshowH5Re, (int) (scaling * 622));
        uiUtils.setViewHeight(relay_popTitleH5Re, (int) (scaling * 116));
        uiUtils.setViewHeight(faceView_popcloseH5Re, (int) (scaling * 84));
        uiUtils.setViewWidth(faceView_popcloseH5Re, (int) (scaling * 84));
        uiUtils.setViewLayoutMargin(faceView_popcloseH5Re, (int) (scaling * 27), 0, 0, 0);
        uiUtils.setViewWidth(actv_poptitleH5Re, (int) (scaling * 160));
        uiUtils.setViewHeight(relay_popReing, (int) (scaling * 103));
        uiUtils.setViewWidth(relay_popReing, (int) (scaling * 882));

        // The title bar is tinted only for homework ("1") custom recordings (CUSTRCD). "1".equals
        // is already false for a null ishomework.
        if (null != ishomework && "1".equals(ishomework) && "CUSTRCD".equals(data_type)) {
            relay_titleH5Re.setBackgroundResource(R.color.g_ffffd6);//修改标题栏背景
        }

        //******************addlistener***************************
        faceView_close.setOnClickListener(this);
        // Record, play, save and the other panels below go through the debounce first and then
        // reach the same onClick as the plain listeners. onClick must therefore handle both
        // routes. Views registered directly with this are not debounced.
        bt_recordH5Re.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_recordH5Re onNoDoubleClick");
                // The call is qualified with the outer class on purpose. An unqualified onClick(v)
                // would resolve to this listener's own onClick. That would re-enter the debounce
                // just after lastClickTime was set, so the click would be dropped.
                h5ComRecordActivity.this.onClick(v);
            }
        });
        bt_playH5Re.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_playH5Re onNoDoubleClick");
                h5ComRecordActivity.this.onClick(v);
            }
        });
        bt_saveH5Re.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                h5ComRecordActivity.this.onClick(v);
            }
        });
        rl_children.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                h5ComRecordActivity.this.onClick(v);
            }
        });
        rlLysm.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                h5ComRecordActivity.this.onClick(v);
            }
        });
        rlLysm2.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                h5ComRecordActivity.this.onClick(v);
            }
        });


        faceView_gradeH5Re.setOnClickListener(this);
        bt_moH5Re.setOnClickListener(this);
        attv_pagesH5Re.setOnClickListener(this);
        faceView_popcloseH5Re.setOnClickListener(this);
        webView.setOnTouchListener(this);
        iv_remide.setOnClickListener(this);
        iv_closePo.setOnClickListener(this);
        iv_cl.setOnClickListener(this);
        iv_nextpage.setOnClickListener(this);
        relay_popH5Re2.setOnClickListener(this);
        ll_bjgm.setOnClickListener(this);


        setTextViewTexSize(tv_timeH5Re, 55, scaling);

        // Custom recordings hide the page selector and show the recording panel with the record
        // button enabled.
        if ("CUSTRCD".equals(data_type)) {
            attv_pagesH5Re.setVisibility(View.GONE);
            ll_record.setVisibility(View.VISIBLE);
            bt_recordH5Re.setEnabled(true);
            // 将第一个录音文件置null
            recordedFileList.add(null);
            actDurationList.add(null);
            durationList.add(180);
        }
        rl_sdorzd.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                h5ComRecordActivity.this.onClick(v);
            }
        });
    }

    // Ignores clicks that follow the last accepted one within MIN_CLICK_DELAY_TIME ms
    private abstract class NoDoubleClickListener implements View.OnClickListener {
        /**
         * Because the comparison is strict, a click exactly 1100 ms after the last accepted one is
         * still ignored.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1100;
        /**
         * Each listener instance keeps its own time, so the debounce is per view, not shared
         * across buttons. Starting at 0 lets the first click always pass.
         */
        private long lastClickTime = 0;

        public void onNoDoubleClick(View v) {
        }

        @Override
        public void onClick(View v) {
            // This uses wall-clock time, so the gap is measured against the system clock.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                // The time is recorded before the callback runs, so clicks arriving during or just
                // after a slow handler are also dropped.
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }

        }
    }

}
