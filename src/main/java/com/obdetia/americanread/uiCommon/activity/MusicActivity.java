/*
 * Drives a music playback screen. A MusicPresenter loads, plays and deletes songs, and calls back
 * through MusicView to update the play icon, seek bar, time label, track name and song list. Row
 * actions from the list adapter arrive through ViewBinder and are passed unchanged to the
 * presenter. Play state lives in isPlayFlag, which pause() sets from presenter callbacks and
 * viewClick toggles on taps: 1 shows the pause icon, while 0 and 2 show the play icon. adapter
 * exists only after initAdapter runs, so every callback that touches it depends on that call
 * having happened first.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.LrcView;
import com.obdetia.americanread.common.ui.swipemenulistview.SwipeMenu;
import com.obdetia.americanread.common.ui.swipemenulistview.SwipeMenuCreator;
import com.obdetia.americanread.common.ui.swipemenulistview.SwipeMenuItem;
import com.obdetia.americanread.common.ui.swipemenulistview.SwipeMenuListView;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.GetMusicList_item;
import com.obdetia.americanread.model.bean.MainLoutPost;
import com.obdetia.americanread.model.bean.SelectDown;
import com.obdetia.americanread.uiCommon.adapter.MusicListAdapter;
import com.obdetia.americanread.uiCommon.presenter.MusicPresenter;
import com.obdetia.americanread.uiCommon.view.MusicView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MusicActivity extends BaseActivity implements MusicView, MusicListAdapter.ViewBinder {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.lrcTimeS)
    TextView lrcTimeS;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.ll_seek)
    LinearLayout llSeek;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_musicList)
    ImageView ivMusicList;
    @BindView(R.id.bottomLin)
    RelativeLayout bottomLin;
    @BindView(R.id.tv_musicName)
    TextView tvMusicName;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.listView)
    SwipeMenuListView listView;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.lrc)
    LrcView lrc;
    @BindView(R.id.iv_zz)
    ImageView ivZz;
    MusicPresenter presenter;
    private MusicListAdapter adapter;
    private ArrayList<String> musicLocalDowned = new ArrayList<>();
    private ArrayList<GetMusicList_item> array = new ArrayList<>();//服务器数据
    /**
     * Page of the last server request; it starts at 1, so the first pull-up asks for page 2.
     */
    private int current_page = 1;
    private int isPlayFlag = 0;
    /**
     * Time of the previous tap on the main image, in milliseconds, used to tell a single tap from
     * a double tap.
     */
    private long firstTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Binding must come first because lrc is handed to the presenter here and would otherwise
        // still be null.
        presenter = new MusicPresenter(this, this, lrc);
        presenter.onResume();
        ivBg.setBackgroundResource(R.drawable.bg_music);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //加载适配器
    @Override
    public void initAdapter() {
        // Gives every row exactly one swipe action, so the menu index reported on click is always
        // 0, the delete case.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(MusicActivity.this.getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                // set item width
                openItem.setWidth(200);
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(20);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int i, SwipeMenu swipeMenu, int index) {
                GetMusicList_item item = adapter.getDatas().get(i);
                switch (index) {
                    case 0:
                        presenter.deleteMusic(item, i);
                        break;
                }
                return false;
            }
        });
        listView.initBottomView();
        adapter = new MusicListAdapter(this, array);
        adapter.setViewBinder(this);
        listView.setAdapter(adapter);
        listView.setMyPullUpListViewCallBack(new SwipeMenuListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                LogUtils.e("上拉加载--scrollBottomState ");
                // The counter advances before the request, and nothing in this class lowers it
                // again.
                current_page++;
                presenter.loadrightVideoData(current_page);
            }
        });
        presenter.setAdapter(adapter);
    }

    @Override
    public void upCurrentState(int currentIndex,String musicNameCurrent) {
        // The playing index and the highlighted index both follow the track the presenter reports,
        // and then the list redraws once.
        adapter.setCurrentIndex(currentIndex);
        adapter.setCurrentSelectedIndex(currentIndex);
        tvMusicName.setText(musicNameCurrent);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void pause(int isPlay) {
        // States 0 and 2 both show the play icon, and any other value, such as 1, shows pause. The
        // value is stored so the next tap on the play button knows which way to toggle.
        if (isPlay == 0 || isPlay == 2) {
            ivPlay.setBackgroundResource(R.drawable.ic_play);
        } else {
            ivPlay.setBackgroundResource(R.drawable.ic_pause);
        }
        isPlayFlag = isPlay;
    }

    @Override
    public void seekBarM(int seekBarmAx, int seekBarPro) {
        seekbar.setMax(seekBarmAx);
        seekbar.setProgress(seekBarPro);
    }

    @Override
    public void notifiSTime(String current_time, final String end_time) {
        lrcTimeS.setText(current_time);
    }

    @Override
    public void showZZ() {
        ivZz.setVisibility(View.VISIBLE);
        ivZz.setImageResource(R.drawable.zz_music);
    }

    @Override
    public void seekBarMZREO(int index) {
        // Resetting the flag to 0 makes the next play tap start the first downloaded song instead
        // of resuming.
        isPlayFlag = 0;
        lrcTimeS.setText("00:00");
        seekbar.setProgress(0);
        tvMusicName.setText("");
    }

    @Override
    public void getMusicDownloaded(ArrayList<String> musicsDowned) {
        musicLocalDowned.clear();
        musicLocalDowned.addAll(musicsDowned);
    }

    @Override
    public void responseData(ArrayList<GetMusicList_item> array) {
        // Keeps the field pointing at the same list the adapter now shows.
        this.array = array;
        adapter.setDadas(array);
    }

    //已经加载完成了所有数据
    @Override
    public void loadDataWan() {
        listView.changeBottmMsg();
    }

    @OnClick({R.id.iv_back, R.id.iv_img, R.id.iv_musicList, R.id.tv_close, R.id.iv_play, R.id.iv_zz})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_zz:
                // Dismissing the overlay also records in shared preferences that it has been seen.
                ivZz.setVisibility(View.GONE);
                sharedPref.getPrefInstance().setIsFirstInMusic(false);
                break;
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.iv_img: {
                //区分单击和双击
                long loadTime = System.currentTimeMillis();
                // A tap more than 500 ms after the previous one calls setMusicVisibility with 1,
                // and a closer second tap does nothing. Example: taps at 1000 and 1300 ms give
                // 300, so the second tap is ignored. firstTime updates on every tap, so a steady
                // run of fast taps is ignored throughout.
                long LIMITS = loadTime - firstTime;
                if (LIMITS > 500) {
                    presenter.setMusicVisibility(rlBottom, 1);
                }
                firstTime = loadTime;
                break;
            }
            case R.id.iv_musicList:
                presenter.setMusicVisibility(rlBottom, 0);
                break;
            case R.id.tv_close: {
                presenter.setMusicVisibility(rlBottom, 1);
                break;
            }
            case R.id.iv_play:
                // A tap while playing (1) switches to paused (2), and the reverse, updating the
                // icon and telling the presenter. Any other state, such as 0 after a reset, starts
                // the first downloaded song the adapter can find.
                if (isPlayFlag == 1) {
                    isPlayFlag = 2;
                    pause(2);
                    presenter.isPlayFlag(isPlayFlag);
                } else if (isPlayFlag == 2) {
                    isPlayFlag = 1;
                    pause(1);
                    presenter.isPlayFlag(isPlayFlag);
                } else {
                    SelectDown firstDownItem = adapter.getFirstDownItem();
                    if (firstDownItem != null) {
                        presenter.onClickRootLin(firstDownItem.item, firstDownItem.selePosition);
                    } else {
                        // With nothing downloaded, the icon is forced back to play and the user is
                        // asked to download music first.
                        Toast.makeText(this, "请先下载音乐", Toast.LENGTH_SHORT).show();
                        ivPlay.setBackgroundResource(R.drawable.ic_play);
                    }
                }
                break;
        }
    }

    @Override
    public void onClickRootLin(GetMusicList_item GetMusicList_item, int selePosition) {
        presenter.onClickRootLin(GetMusicList_item, selePosition);
    }

    @Override
    public void onClickDownload(GetMusicList_item GetMusicList_item, int selePosition, TextView tvState) {
        presenter.onClickDownload(GetMusicList_item, selePosition, tvState);
    }

    @Override
    public void onClickAddMED(GetMusicList_item GetMusicList_item, int selePosition) {
        presenter.onClickAddMED(GetMusicList_item, selePosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestore();
    }

   @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept so the matching up event can measure the vertical
                // travel.
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                nowY = event.getY();
                // Negative travel means the finger moved up, and more than 30 pixels opens the
                // bottom list if it is hidden. Example: down at 500 and up at 460 give -40, which
                // opens it.
                if (nowY - downY < -30) {
                    if (rlBottom.getVisibility() != View.VISIBLE) {
                        presenter.setMusicVisibility(rlBottom, 0);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onMessage(MainLoutPost message) {
       // Only a non-null message whose isLogout equals "Jpush" pauses playback, and any other
       // event is ignored. Putting the literal first keeps a null isLogout from throwing.
       if(message==null||!"Jpush".equals(message.isLogout)){
           return;
       }
        presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_music;
    }


    /**
     * Touch positions in pixels, shared between the down and up events of one gesture.
     */
    float downY = 0;
    float nowY = 0;
}
