/*
 * Screen for a user's list of GetMoerduoList_item entries (music or books), with a large cover for
 * the current entry and a bottom player panel with play button, seek bar and time label.
 * MedPresent owns loading, downloading, deleting and playback, and drives this view through
 * upAdapter, onCurrentChange, upBofangState, seekBarM and notifiSTime. Row clicks from
 * MoerduoListAdapter arrive through the ViewBinder methods and are passed on to the presenter. The
 * screen keeps three pieces of state: itemList, whose positions match the adapter rows; item, the
 * entry chosen by the last onCurrentChange; and isPlayFlag, the last state reported to
 * upBofangState. A click on the play button reads isPlayFlag to decide between starting the first
 * downloaded entry and calling presenter.startPlayer.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.swipemenulistview.SwipeMenu;
import com.obdetia.americanread.common.ui.swipemenulistview.SwipeMenuCreator;
import com.obdetia.americanread.common.ui.swipemenulistview.SwipeMenuItem;
import com.obdetia.americanread.common.ui.swipemenulistview.SwipeMenuListView;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetMoerduoList_item;
import com.obdetia.americanread.model.bean.SelectDown;
import com.obdetia.americanread.uiCommon.adapter.MoerduoListAdapter;
import com.obdetia.americanread.uiCommon.presenter.MedPresent;
import com.obdetia.americanread.uiCommon.view.MedMvpView;

import java.util.ArrayList;

public class MedActivity extends BaseActivity implements MedMvpView, MoerduoListAdapter.ViewBinder {

    MedPresent presenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.listView)
    SwipeMenuListView listView;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_face2)
    ImageView ivFace2;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_up1)
    TextView tvUp1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.bottomLin)
    RelativeLayout bottomLin;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.faceView_guide)
    SimpleDraweeView faceViewGuide;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_musicList)
    ImageView ivMusicList;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_musicName)
    TextView tvMusicName;
    @BindView(R.id.ll_seek)
    LinearLayout llSeek;
    @BindView(R.id.lrcTimeS)
    TextView lrcTimeS;
    @BindView(R.id.seekbar)
    SeekBar seekbar;

    String usr_id;
    private float scaling;
    private Animation operatingAnim;
    private ArrayList<String> downedMusicList = new ArrayList<>();
    private ArrayList<String> downedBookList = new ArrayList<>();
    private MoerduoListAdapter adapter;
    private int current_page = 1;
    /**
     * Entry currently shown on the cover, set only by onCurrentChange with a valid index; null
     * until then, and the play and state handlers skip animation work while it is null.
     */
    private GetMoerduoList_item item;
    /**
     * Time of the last iv_img click in milliseconds; starting at 0 lets the first click pass the
     * 500 ms check.
     */
    private long firstTime = 0;

    private int isPlayFlag = 0;//0 未初始化 1:播放  2:暂停

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        usr_id = sharedPref.getPrefInstance().getUsrId();
        presenter = new MedPresent(this, this, usr_id);
        // The linear interpolator makes the tip animation on the cover run at an even rate instead
        // of easing in and out.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_med;
    }

    @Override
    public void loadDataWan() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void setHW() {
        uiUtils.setViewWidth(ivBack, (int) (160 * scaling));
        uiUtils.setViewHeight(ivBack, (int) (100 * scaling));
        setTextViewTexSize(tvUp, 41, scaling);
        setTextViewTexSize(tvName, 50, scaling);
        setTextViewTexSize(tvType, 41, scaling);
        uiUtils.setViewLayoutMargin(llUp, 0, (int) (140 * scaling), 0, 0);
        // The creator adds a single red delete item to each row, so index 0 in the click listener
        // is the delete action; its width of 200 is not multiplied by scaling, unlike the other
        // sizes here.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(200);
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(20);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes itemList, which upAdapter keeps as the same list handed to the
                // adapter, so the swiped row and the entry passed to deleteMoerduo match.
                GetMoerduoList_item item = itemList.get(position);
                switch (index) {
                    case 0:
                        // delete
                        LogUtils.e("ZKPW~~~~~~~~~ SwipeMenu " + index + " position:" + position);
                        presenter.deleteMoerduo(item, position);
                        break;
                    case 1:
                        LogUtils.e("ZKPW~~~~~~~~~ SwipeMenu " + index + " position:" + position);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
        listView.setMyPullUpListViewCallBack(new SwipeMenuListView.MyPullUpListViewCallBack() {


            @Override
            public void scrollBottomState() {
                LogUtils.e("上拉加载--scrollBottomState ");
            }
        });
        // The same adapter goes to the list view and to the presenter, so the presenter can change
        // rows directly while upAdapter and upAdapte refresh them.
        adapter = new MoerduoListAdapter(this, itemList);
        adapter.setViewBinder(this);
        listView.setAdapter(adapter);
        presenter.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_musicList, R.id.faceView_guide, R.id.iv_img,R.id.tv_close,R.id.iv_play})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_musicList:
                // The panel toggle takes a mode argument; the list button and the swipe-up gesture
                // pass 0, while the cover image and the close text pass 1.
                presenter.setMusicVisibility(rlBottom, 0);
                break;
            case R.id.faceView_guide:
                faceViewGuide.setVisibility(View.GONE);
                // Hides the guide overlay and saves the first-visit flag as false in sharedPref;
                // showZZ is what makes the overlay visible.
                sharedPref.getPrefInstance().setIsFirstInMed(false);
                break;
            case R.id.iv_img:
                //防止短时间内频繁调用
                long secondClickTime = System.currentTimeMillis();
                // firstTime is updated even when a click is ignored, so repeated taps stay blocked
                // until there is a 500 ms gap; for clicks at 1000 and 1300 ms the second is
                // dropped because 300 is not over 500.
                if (secondClickTime-firstTime>500){
                    presenter.setMusicVisibility(rlBottom, 1);
                }
                firstTime=secondClickTime;
                break;
            case R.id.iv_play:
                // Updates the cover animation at once from the old state: a MUSIC entry that was
                // playing (1) stops its animation and one that was paused (2) starts it, and any
                // other type always has it cleared; upBofangState later sets the state the
                // presenter reports.
                if (item!=null) {
                    if ("MUSIC".equals(item.getM_type())) {
                        if (isPlayFlag == 1) {
                            if (operatingAnim != null) {
                                ivFace.clearAnimation();
                            }
                        } else if (isPlayFlag == 2) {
                            if (operatingAnim != null) {
                                ivFace.startAnimation(operatingAnim);
                            }
                        }
                    } else {
                        if (operatingAnim != null) {
                            ivFace.clearAnimation();
                        }
                    }
                }
                // With no player state yet, playback starts from the adapter's first downloaded
                // entry through the same path as a row click.
                if (isPlayFlag==0){
                    SelectDown firstDownItem = adapter.getFirstDownItem();
                    if (firstDownItem!=null){
                        presenter.onClickRootLin(firstDownItem.medItem,firstDownItem.selePosition);
                    }else {
                        // Two different toasts tell apart an empty list from a list with no
                        // downloaded entry, and the button is set back to the play icon because
                        // nothing started.
                        if (adapter.getCount()>0){
                            Toast.makeText(this, "请先下载磨耳朵", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(this, "请先添加磨耳朵", Toast.LENGTH_SHORT).show();
                        }
                        ivPlay.setBackgroundResource(R.drawable.ic_play);
                    }
                }else {
                    presenter.startPlayer();
                }
                break;
            case R.id.tv_close:
                presenter.setMusicVisibility(rlBottom, 1);
                break;
        }
    }

    @Override
    public void setDownerdData(ArrayList<String> downedMusicList, ArrayList<String> downedBookList) {

        // The contents are copied into this activity's own lists, so later changes to the
        // presenter's lists do not reach them.
        this.downedMusicList.clear();
        this.downedBookList.clear();
        this.downedMusicList.addAll(downedMusicList);
        this.downedBookList.addAll(downedBookList);

    }

    /**
     * Declared here but created with the object, so the swipe menu and onCurrentChange can index
     * it before the first upAdapter call.
     */
    ArrayList<GetMoerduoList_item> itemList = new ArrayList<>();

    @Override
    public void upAdapter(ArrayList<GetMoerduoList_item> itemList) {
        if (itemList.size() > 0) {
            tvUp.setVisibility(View.GONE);
        } else {
            tvUp.setVisibility(View.VISIBLE);
        }
        this.itemList = itemList;
        adapter.setDadas(itemList);
    }

    /**
     * Row and download clicks from the adapter are passed straight to the presenter, which decides
     * what happens next.
     */
    @Override
    public void onClickRootLin(GetMoerduoList_item itme, int num) {
        presenter.onClickRootLin(itme, num);
    }

    @Override
    public void onClickDownload(GetMoerduoList_item itme, int num, TextView textView) {
        presenter.onClickDownload(itme, num, textView);
    }

    /**
     * num is an index into itemList for the entry to show, or -1 when there is none; a valid index
     * also makes the cover unclickable, which turns off the EbookActivity listener set in the -1
     * branch.
     */
    @Override
    public void onCurrentChange(int num) {
        LogUtils.e("onCurrentChange  " + num);
        if (num > -1) {
            ivFace.setClickable(false);
            item = itemList.get(num);
            // Music entries show a fixed music logo in a 613 by 613 square over a 615 by 615
            // backing view (ivFace2) and start the animation, and have no level text.
            if ("MUSIC".equals(item.getM_type())) {
                ivFace2.setVisibility(View.VISIBLE);
                uiUtils.setViewWidth(ivFace2, (int) (615 * scaling));
                uiUtils.setViewHeight(ivFace2, (int) (615 * scaling));
                uiUtils.setViewWidth(ivFace, (int) (613 * scaling));
                uiUtils.setViewHeight(ivFace, (int) (613 * scaling));

                ivFace.setImageURI(null);
                ivFace.setBackgroundResource(R.drawable.moerduo_musiclogo);
                tvName.setText(item.getM_data_name());
                tvType.setText("");
                if (operatingAnim != null) {
                    ivFace.startAnimation(operatingAnim);
                }
            } else {
                ivFace2.setVisibility(View.GONE);
                if (operatingAnim != null) {
                    ivFace.clearAnimation();
                }
                // Books whose m_logovtclflg is exactly 0 use the landscape frame (748 by 568,
                // bottom padding 88); null or any other value uses the portrait one (512 by 795,
                // bottom padding 83). With scaling 0.5 the landscape cover is 374 by 284, and
                // presenter.loadNetPage loads the page image into it.
                if (item.getM_logovtclflg() != null && item.getM_logovtclflg() == 0) {
                    uiUtils.setViewWidth(ivFace, (int) (748 * scaling));
                    uiUtils.setViewHeight(ivFace, (int) (568 * scaling));
                    ivFace.setBackgroundResource(R.drawable.moerduo_bookhor);
                    presenter.loadNetPage(ivFace, item);
                    ivFace.setPadding((int) (28 * scaling), (int) (28 * scaling), (int) (28 * scaling), (int) (88 * scaling));
                } else {
                    uiUtils.setViewWidth(ivFace, (int) (512 * scaling));
                    uiUtils.setViewHeight(ivFace, (int) (795 * scaling));
                    ivFace.setBackgroundResource(R.drawable.moerduo_bookver);
                    presenter.loadNetPage(ivFace, item);
                    ivFace.setPadding((int) (28 * scaling), (int) (28 * scaling), (int) (28 * scaling), (int) (83 * scaling));
                }
                tvName.setText(item.getM_data_name());
                tvType.setText("级别：" + item.getM_data_level());
            }
            llUp.setVisibility(View.GONE);
        } else {
            ivFace2.setVisibility(View.GONE);
            ivFace.setClickable(true);
            if (operatingAnim != null) {
                ivFace.clearAnimation();
            }
            llUp.setVisibility(View.VISIBLE);

            if (itemList == null || itemList.size() == 0) {
                tvUp.setVisibility(View.VISIBLE);
                tvUp.setText("您的磨耳朵里面还没有添加书本");
            }
            uiUtils.setViewWidth(ivFace, (int) (656 * scaling));
            uiUtils.setViewHeight(ivFace, (int) (795 * scaling));
            tvName.setText("");
            tvType.setText("");
            ivFace.setImageURI(null);
            ivFace.setBackgroundResource(R.drawable.bg_med_p);
            // Once the cover is clickable again, tapping it opens EbookActivity.
            ivFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MedActivity.this, EbookActivity.class));
                }
            });
        }
    }

    /**
     * 1 shows the pause icon and animates a MUSIC cover, and 2 shows the play icon and stops it;
     * any other value shows the pause icon and animates MUSIC only when an entry is current. The
     * value is saved afterwards so the play button acts on the last reported state.
     */
    @Override
    public void upBofangState(int isPlay) {
        if (isPlay == 1) {
            ivPlay.setBackgroundResource(R.drawable.ic_pause);
            if (item != null) {
                ivPlay.setBackgroundResource(R.drawable.ic_pause);
                if ("MUSIC".equals(item.getM_type())) {
                    if (operatingAnim != null) {
                        ivFace.startAnimation(operatingAnim);
                    }
                }
            }
        } else if (isPlay == 2) {
            ivPlay.setBackgroundResource(R.drawable.ic_play);
            if (item != null&&"MUSIC".equals(item.getM_type())) {
                if (operatingAnim != null) {
                    ivFace.clearAnimation();
                }
            }
        } else {
            if (item != null) {
                ivPlay.setBackgroundResource(R.drawable.ic_pause);
                if ("MUSIC".equals(item.getM_type())) {
                    if (operatingAnim != null) {
                        ivFace.startAnimation(operatingAnim);
                    }
                }
            }
        }
        isPlayFlag = isPlay;
    }

    @Override
    public void seekBarM(int max, int press) {
        seekbar.setMax(max);
        seekbar.setProgress(press);

    }

    @Override
    public void notifiSTime(String curentTime, String total) {
        lrcTimeS.setText(curentTime);
    }

    @Override
    public void upAdapte() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showZZ() {
        faceViewGuide.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestore();

    }

    /**
     * Y positions of the finger at press and release, compared in onTouchEvent to detect an upward
     * swipe.
     */
    float downY = 0;
    float nowY = 0;

    /**
     * Returning true for every event keeps ACTION_UP coming after ACTION_DOWN; touches reach this
     * handler only where a child view does not consume them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下
                downY = event.getY();
                break;

            case MotionEvent.ACTION_UP://手指松开
                nowY = event.getY();
                // Screen Y grows downward, so a difference below -30 means the finger moved up
                // more than 30 pixels; for example, down at 500 and up at 460 gives -40 and opens
                // the panel if it is not already visible.
                if (nowY - downY < -30) {
                    //向上滑动
                    if (rlBottom.getVisibility() != View.VISIBLE)
                        presenter.setMusicVisibility(rlBottom, 0);
                }
                break;
            default:
                break;

        }
        return true;
    }
}
