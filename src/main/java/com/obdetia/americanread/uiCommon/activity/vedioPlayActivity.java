/*
 * Shows a grid of videos filtered by a category attribute, with a row of category tabs above it
 * and a pull-to-refresh frame around it. Loading runs in a loop: refresh() triggers the frame's
 * refresh, onRefreshBegin asks the presenter for nowAttrValue and nowPage, and the presenter's
 * answer arrives in doVedioListResponse, which rebuilds the tabs and refills the adapter. The
 * adapter reports cell clicks back through the ViewBinder methods, which open the player or
 * exercise screens, show the info popup, or hand unlocking to the presenter. Play events from the
 * event bus go to the presenter, at most one every five seconds.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.jcvideoplayer.JCBuriedPoint;
import com.obdetia.americanread.common.jcvideoplayer.JCMediaManager;
import com.obdetia.americanread.common.jcvideoplayer.JCVideoPlayer;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.event.PostPlayVideo;
import com.obdetia.americanread.model.bean.GetVideoList;
import com.obdetia.americanread.model.bean.GetVideoList_attrItem;
import com.obdetia.americanread.model.bean.GetVideoList_videoItem;
import com.obdetia.americanread.uiCommon.adapter.VedioListAdapter;
import com.obdetia.americanread.uiCommon.presenter.VedioPlayPresenter;
import com.obdetia.americanread.uiCommon.view.VedioPlayMvpview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 视频播放
 */

public class vedioPlayActivity extends BaseActivity implements VedioListAdapter.ViewBinder,View.OnClickListener,VedioPlayMvpview {


    @BindView(R.id.fvPwBack)
    ImageView fvPwBack;             //弹出框的返回按钮
    @BindView(R.id.tvPwTitle)
    TextView tvPwTitle;             //视频播放窗口弹出框的标题
    @BindView(R.id.tvPwContent)
    TextView tvPwContent;           //视频播放窗口弹出框的内容
    @BindView(R.id.ll_popumiddle)
    LinearLayout llPopumiddle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rlyVdoTitle)
    LinearLayout rlyVdoTitle;
    @BindView(R.id.llyVdoCategory)
    LinearLayout llyVdoCategory;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;

    @BindView(R.id.hscrollVdoCategory)
    HorizontalScrollView hscrollVdoCategory;            //category
    private GridView gridView;
    private View ic_msg_popu;           //弹出层视图
    private VedioListAdapter adapter;
    /**
     * Factor from uiUtils.getScalingX; every size below is a design-pixel value times this, e.g.
     * 106 * 0.5 gives a 53 px category bar.
     */
    private float scaling;
    private int screenWidth;
    private String usr_id;
    /**
     * Sent with each load; when it is 1, a response replaces the grid contents instead of adding
     * to them.
     */
    private int nowPage = 1;
    /**
     * Index of the selected tab in the latest attribute list, set by addFlagView and used to pick
     * the attribute item handed to the adapter.
     */
    private int NowSelectAttr = 0;              //当前选种的属性
    /**
     * Starts from the launching intent, then is overwritten by each response's video_attr and by
     * tab clicks; null makes addFlagView select the first tab.
     */
    private String nowAttrValue = null;


    boolean isLocked=true;
    private VedioPlayPresenter presenter;
    /**
     * Time in ms of the last play event handled; starting at 0 lets the first event through the 5
     * s check.
     */
    private long firstTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call.
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        screenWidth =uiUtils.getScreenWidth(this);
        usr_id= sharedPref.getPrefInstance().getUsrId();
         // Null if the intent has no such extra.
         nowAttrValue = getIntent().getStringExtra("nowAttrValue");
        // Used by onResume, onStop and the refresh handler, so it must exist before any of them
        // run.
        presenter=new VedioPlayPresenter(this,this,usr_id);

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resetIsLocked();
    }

    @Override
    protected int setChildView() {
        return R.layout.vedioplay_main;
    }

    @Override
    public void initView() {
        // These two views are looked up by id rather than bound; initAdapter needs gridView, so it
        // must run after this method.
        gridView = (GridView) findViewById(R.id.gridView);
        ic_msg_popu = findViewById(R.id.ic_msg_popu);
        uiUtils.setViewHeight(this.hscrollVdoCategory, (int) (106.0F * this.scaling));
        uiUtils.setViewHeight(this.rlyVdoTitle, (int) (131.0F * this.scaling));
        uiUtils.setViewHeight(this.llyVdoCategory, (int) (106.0F * this.scaling));
        uiUtils.setViewWidth(this.llPopumiddle, (int) (1370.0F * this.scaling));
        uiUtils.setViewHeight(this.llPopumiddle, (int) (820.0F * this.scaling));
        uiUtils.setViewWidth(this.fvPwBack, (int) (160.0F * this.scaling));
        uiUtils.setViewHeight(this.fvPwBack, (int) (100.0F * this.scaling));
        uiUtils.setViewLayoutMargin(this.fvPwBack, (int) (28.0F * this.scaling), 0, (int) (28.0F * this.scaling), 0);

        // Text sizes are raw scaled pixels, not sp.
        this.tvPwTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (35.0F * this.scaling));
        // With scaling 1.0 the title is 35 px and the content 42 px.
        this.tvPwContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (42.0F * this.scaling));
        uiUtils.setViewLayoutMargin(this.tvPwTitle, (int) (18.0F * this.scaling), (int) (18.0F * this.scaling), (int) (18.0F * this.scaling), (int) (18.0F * this.scaling));
        uiUtils.setViewLayoutMargin(this.tvPwContent, (int) (18.0F * this.scaling), (int) (0.0F * this.scaling), (int) (18.0F * this.scaling), (int) (18.0F * this.scaling));
        uiUtils.setViewHeight(this.rlTop, (int) (103.0F * this.scaling));
        this.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (65.0F * this.scaling));
        fvPwBack.setOnClickListener(this);
    }

    @Override
    public void initAdapter() {
        adapter=new VedioListAdapter(this,screenWidth,scaling);
        adapter.setViewBinder(this);
        gridView.setAdapter(adapter);

    }

    @Override
    public void onClickPL(GetVideoList_videoItem item, JCBuriedPoint jcBuriedPoint, String url, Object[] objects, int which, JCVideoPlayer jcPlayer) {

        // The fullscreen tracking call fires only when this activity is the media manager's
        // current listener.
        if (jcBuriedPoint != null && JCMediaManager.intance().listener == this) {
            jcBuriedPoint.onEnterFullscreen(url, objects);
        }
        // Both branches build the same intent and pass which unchanged as the "state" extra.
        if(which==1||which==2){
            Intent intent = new Intent(vedioPlayActivity.this, PlayVedioTwoActivity.class);
            intent.putExtra("GetVideoList_videoItem", item);
            intent.putExtra("state", which);
            vedioPlayActivity.this.startActivity(intent);

        }
        else{
            Intent intent = new Intent(vedioPlayActivity.this, PlayVedioTwoActivity.class);
            intent.putExtra("GetVideoList_videoItem", item);
            intent.putExtra("state", which);
            vedioPlayActivity.this.startActivity(intent);

        }
    }

    @Override
    public void onInfoMsgClick(GetVideoList_videoItem item, int pos) {
        // The popup is shown in place; its back button also finishes the activity.
        ic_msg_popu.setVisibility(View.VISIBLE);
        tvPwTitle.setText(item.getVid_name());
        tvPwContent.setText(item.getVid_sumary());
    }


    @Override
    public void onDoExciseClick(GetVideoList_videoItem item, int pos) {
        Intent vedioExercise = new Intent();
        vedioExercise.putExtra("GetVideoList_videoItem",item);
        vedioExercise.setClass(this, VedioExercisesActivity.class);
        startActivity(vedioExercise);
    }

    @Override
    public void onDoLockedClick(GetVideoList_videoItem item, int pos) {
        // The resulting lock state comes back through setLocked.
        presenter.onDoLockedClick();
    }


    private void changeAttr(String v) {
        // Going back to page 1 makes the next response replace the grid; the refresh handler reads
        // nowAttrValue when the refresh starts.
        nowPage = 1;
        nowAttrValue = v;
        refresh();
    }

    @Override
    public void onClick(View v) {
        if(v==fvPwBack){//关闭popupwindows
            ic_msg_popu.setVisibility(View.GONE);
            finish();
        }
    }

    @Override
    public void doVedioListResponse(GetVideoList vedioList)  {
        // The server's value replaces the one requested, so the highlighted tab follows what the
        // server returned.
        nowAttrValue = vedioList.getVideo_attr() ;
        if (vedioList.getAttrList() != null && vedioList.getAttrList().size() > 0)
            addFlagView(vedioList.getAttrList(), nowAttrValue);
        if (vedioList.getVideoList() != null && vedioList.getVideoList().size() != 0) {
            if (nowPage == 1) {
                adapter.removeAll();
            }
            // NowSelectAttr was just set by addFlagView from this same list, so the index is in
            // range.
            GetVideoList_attrItem attrItem = (vedioList.getAttrList() != null && vedioList.getAttrList().size() > 0)
                    ? vedioList.getAttrList().get(NowSelectAttr) : null;
            adapter.addData(vedioList.getVideoList(), attrItem, nowAttrValue);

        }
        else{
            // A missing or empty video list clears the grid.
            adapter.removeAll();
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void refresh() {
        // The refresh is posted to run 100 ms later on the view; autoRefresh starts the frame's
        // refresh, which reaches onRefreshBegin and so the presenter.
        ptrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrLayout.autoRefresh(false);
            }
        }, 100);
    }

    @Override
    public void loadDataDone() {
        // Must follow each load, or the refresh header stays showing.
        ptrLayout.refreshComplete();
    }

    @Override
    public void initRefresh() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The fields are read when the refresh begins, so changes made just before
                // refresh() take effect.
                presenter.loadVideoList(nowAttrValue,nowPage);
            }
        });
    }

    @Override
    public void setLocked(boolean locked) {
        this.isLocked=locked;
        // The adapter gets the same flag, so the cells show the current lock state.
        adapter.setLocked(locked);
    }

    private void addFlagView(List<GetVideoList_attrItem> itemList, String nowSelStat) {
        LogUtils.e("addFlagView");
        int pos = 0;
        // The tabs are rebuilt from scratch on every response.
        llyVdoCategory.removeAllViews();
        for (int index = 0; index < itemList.size(); ++index) {
            final GetVideoList_attrItem item = itemList.get(index);
            TextView tv = new TextView(this);
            // Tabs share the screen width equally, e.g. 1080 px over 4 attributes gives 270 px
            // each.
            int cellWidth = this.screenWidth / itemList.size();
            LinearLayout.LayoutParams layparam = new LinearLayout.LayoutParams(cellWidth * 1, (int) (106.0F * this.scaling));
            layparam.gravity = Gravity.CENTER_VERTICAL;
            layparam.setMargins((int) (1.0F * this.scaling), 0, 0, 0);
            tv.setLayoutParams(layparam);
            tv.setClickable(true);
            tv.setBackgroundResource(R.drawable.xml_vedio_attr1);

            tv.setTextColor(ContextCompat.getColorStateList(this, R.color.xml_vedio_font1));
            tv.setGravity(Gravity.CENTER);
            tv.setText("" + item.getName());
            // Half the title size: with scaling 1.0, 65 * 0.5 = 32 px.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (65.0F * this.scaling * 0.5D));
            // The click handler reads the value back through String.valueOf, so a null value
            // becomes the text "null".
            tv.setTag(item.getValue());
            tv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Scrolls the grid to the top only when it has children.
                    if (gridView.getChildCount() > 0) {
                        gridView.smoothScrollToPosition(0);
                    }
                    changeAttr(String.valueOf(v.getTag()));
                }
            });
            // If several items match, the last one wins; with no match, or a null value, tab 0 is
            // selected.
            if (nowSelStat != null) {
                if (nowSelStat.equals(item.getValue())) {
                    pos = index;
                }
            } else {
                pos = 0;
            }
            llyVdoCategory.addView(tv);
        }
        // Needs a non-empty list, which doVedioListResponse checks before calling; the selected
        // state drives the tab's drawable and text colour list.
        llyVdoCategory.getChildAt(pos).setSelected(true);
        itemList.get(pos).setColorNum(pos);
        this.NowSelectAttr = pos;
    }


    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Subscribe
    public void onEventRec(Object event) {

        if (event instanceof PostPlayVideo) {
            PostPlayVideo postPlayVideo = (PostPlayVideo) event;
            if(postPlayVideo==null||postPlayVideo.vidoe_id==null||"".equals(postPlayVideo.vidoe_id))
                return;
            long secondTime = System.currentTimeMillis();
            // For example, with events at t, t+3 s and t+6 s, only the first and the third reach
            // the presenter.
            if (secondTime - firstTime > 5000) {//距上次响应超过5秒才处理本次播放事件
                firstTime = secondTime;//更新firstTime
                presenter.doClickVideo(postPlayVideo.vidoe_id);
            }
        }
    }




    // 离开页面时释放所有视频
    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }


}
