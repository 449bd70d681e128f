/*
 * Shows one day of a phonics course as a grid of lesson items, plus a grid of day tabs, and starts
 * each lesson in order. The presenter supplies the data through the view callbacks:
 * setDownLoadBook, setData, setFinished, setReadBookResult, showDialog, unRead and open. The
 * activity reconciles download versions and fills both adapters. It gates each tap by the previous
 * item's read record or the previous day's finished flag. The item reached at index 0 first plays
 * a word audio, and only then is it handed to the presenter. Shared fields such as unPosition,
 * isShowMp3, bean and courselist carry the current position between item taps, media callbacks,
 * dialog results and EventBus messages.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.CourseItemListBean;
import com.obdetia.americanread.model.bean.DayListBean;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.UserPhgCourseItem;
import com.obdetia.americanread.uiCommon.adapter.PhonicCourseItemAdapter;
import com.obdetia.americanread.uiCommon.adapter.NewCourseTabAdapter;
import com.obdetia.americanread.uiCommon.presenter.NewClsssPresenter;
import com.obdetia.americanread.uiCommon.ui.CourseDialog;
import com.obdetia.americanread.uiCommon.view.NewClsssView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NewCourseActivity extends BaseActivity implements NewClsssView {
    /**
     * Lesson items of the loaded day, taken from bean.getDayItemList(); every index-based lookup
     * (unPosition + 1, size() - 1) reads this list, so it must be set by setData before any of
     * them runs.
     */
    private List<CourseItemListBean> courselist;
    private List<DayListBean> dayList;
    @BindView(R.id.lv_list)
    GridView lvList;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private PhonicCourseItemAdapter adapter;
    @BindView(R.id.rl_title0)
    RelativeLayout rlTitle0;
    @BindView(R.id.iv_bgmain)
    ImageView ivBgmain;
    /**
     * Factor from uiUtils.getScalingX that setHW and both adapters multiply design pixel sizes by.
     */
    private float scaling;
    @BindView(R.id.ccrl_farth)
    ChildClickableRelativeLayout ccrlFarth;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.bt_history)
    ImageView btHistory;
    @BindView(R.id.iv_kcsm)
    ImageView ivKcsm;
    @BindView(R.id.rl_kcsm_d)
    RelativeLayout rlKcsmD;
    @BindView(R.id.tv_kcname)
    TextView tvKcname;
    @BindView(R.id.tv_kcname2)
    TextView tvKcname2;
    @BindView(R.id.iv_book_face)
    ImageView ivBookFace;
    @BindView(R.id.tv_kcdesc)
    TextView tvKcdesc;
    @BindView(R.id.tv_zb)
    TextView tvZb;
    @BindView(R.id.iv_kak)
    ImageView ivKak;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.iv_qhkc)
    ImageView ivQhkc;
    @BindView(R.id.iv_book_tabs)
    GridView ivBookTabs;
    @BindView(R.id.rl_tab_d)
    RelativeLayout rlTabD;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_close2)
    ImageView ivClose2;
    @BindView(R.id.rl_qhtab)
    RelativeLayout rlQhtab;
    @BindView(R.id.tv_nokc)
    TextView tvNokc;
    @BindView(R.id.rl_start)
    RelativeLayout rl_start;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_ksxx)
    TextView tvKsxx;
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.rl_kcsh)
    RelativeLayout rlKcsh;
    @BindView(R.id.rl_kaka)
    RelativeLayout rlKaka;
    private NewClsssPresenter presenter;
    private AssetManager assetManager;
    private MediaPlayer mPlayer;
    private NewCourseTabAdapter tabAdapter;
    /**
     * Set when open(true, ...) reloads data, so that the next unRead callback starts the unread
     * item automatically; unRead clears it after one use.
     */
    private boolean isOpen;
    private ReadBookResult readResult;

    /**
     * Course/day payload from the last setData call; most tap handlers dereference it, so they
     * assume setData has delivered a non-null value.
     */
    private UserPhgCourseItem bean;
    /**
     * Maps an item's data id (as a string) to the version found on disk; replaced by
     * setDownLoadBook, read and edited by judgeBookIfDownld, and nulled in onDestroy.
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<String, Integer>();
    private CourseItemListBean unRead;
    /**
     * Makes toRead play the word audio for index 0 once; toRead clears it before playing, so the
     * completion callback's second toRead call goes on to open the lesson.
     */
    private boolean isShowMp3;
    /**
     * Index into courselist of the item being read; toRead, setToPosition and the "nextOne"
     * message use it to work out the next item and whether it is the last one.
     */
    private int unPosition;
    /**
     * Set when a gold reward page is launched from setData, so that onResume shows the course
     * intro overlay only after returning from that page.
     */
    private boolean songGold;
    /**
     * Taken from the launching intent; when true, onCreate plays an asset sound and the first
     * setData shows the intro overlay once, then resets the flag.
     */
    private boolean jJdoOver;
    /**
     * Time of the last accepted start tap, in milliseconds, used to ignore repeat taps within 2000
     * ms.
     */
    private long firstTime = 0;

    @Override
    protected int setChildView() {
        return R.layout.activity_newclass_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Clears the history flag on entry, so that showDialog and the "nextOne" handler treat
        // results as coming from this screen rather than from history.
        sharedPref.getPrefInstance().setIsHistory(false);

        scaling = uiUtils.getScalingX(this);
        presenter = new NewClsssPresenter(this, this);
        // adapter is only created in initAdapter, so this line needs initAdapter to have run
        // during super.onCreate; otherwise it throws a NullPointerException.
        adapter.setPresenter(presenter);
        jJdoOver = getIntent().getBooleanExtra("JJdoOver", false);
        String tab = getIntent().getStringExtra("tab");
        int day_id = getIntent().getIntExtra("day_id", 0);

        // A zero or missing "day_id" extra leaves the presenter's day choice untouched; any other
        // value is passed on with the "tab" extra.
        if (day_id != 0) {
            presenter.setDayId(day_id, tab);
        }
        if (jJdoOver) {
            payMapToast("A5.mp3");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only runs after setData has set songGold, so a plain resume does not show the intro
        // overlay; both flags are cleared so that it shows just once.
        if (sharedPref.getPrefInstance().isFirstInNewCourse() && songGold) {
            songGold = false;
            sharedPref.getPrefInstance().setFirstInNewCourse(false);
            rlKcsh.setVisibility(View.VISIBLE);
            ccrlFarth.setChildClickable(false);
        }
        presenter.onResume();
    }

    @Override
    public void initAdapter() {
        adapter = new PhonicCourseItemAdapter(this, scaling);
        lvList.setAdapter(adapter);

        tabAdapter = new NewCourseTabAdapter(this, scaling);
        ivBookTabs.setAdapter(tabAdapter);
        // Day-tab click: open stays 1 (load that day), becomes 3 (it is the current day, so just
        // close the panel) or becomes 2 (refused, so play a hint sound).
        ivBookTabs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DayListBean bean = (DayListBean) tabAdapter.getItem(position);
                int open = 1;
                // Tab 0 is never blocked, so tapping it always reloads day 0 with open = 1.
                if (position != 0) {
                    DayListBean lastBean = (DayListBean) tabAdapter.getItem(position - 1);
                    // A tab after an unfinished day shows a short toast and returns before open is
                    // used at all.
                    if (lastBean.getDay_finished() == 0) {
                        Toast.makeText(NewCourseActivity.this, "\u8bf7\u5148\u5b8c\u6210\u524d\u4e00\u65e5\u7684\u5b66\u4e60\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // For example, tapping the tab of the day already shown gives open = 3 and
                    // only hides the panel. An unfinished later day, when is_open_nextday is
                    // non-zero, gives open = 2.
                    if (bean.getDay_id() == NewCourseActivity.this.bean.getDay_id()) {
                        open = 3;
                    } else {
                        if (lastBean.getDay_finished() == 0) {
                            open = 1;
                        } else if (bean.getDay_finished() == 0 && NewCourseActivity.this.bean.getIs_open_nextday() != 0)
                            open = 2;
                    }
                }
                if (open == 1) {
                    ccrlFarth.setChildClickable(true);
                    rlQhtab.setVisibility(View.GONE);
                    // Loads the chosen day: closes the tab panel, re-enables child clicks, points
                    // the presenter at the new day id and refetches.
                    presenter.setDayId(bean.getDay_id());
                    presenter.getData();
                } else if (open == 3) {
                    ccrlFarth.setChildClickable(true);
                    rlQhtab.setVisibility(View.GONE);
                } else {//切换失败让他点击下面的
                    // The hint sound is skipped while another clip is playing, so that repeated
                    // taps do not restart it.
                    if (!playIng) {
                        payMapToast("A3.mp3");
                    }
                }
            }
        });

        // Item click: index 0 is locked (open = -1, which shows the unlock dialog) when the day's
        // is_open_day is non-zero. Any later index needs the previous item's readrecord to be
        // non-zero; otherwise open = 0, which shows a toast.
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseItemListBean item = (CourseItemListBean) adapter.getItem(position);

                int open = 1;
                if (position == 0) {
                    if (NewCourseActivity.this.bean.getIs_open_day() != 0) {
                        open = -1;
                    }
                } else {
                    CourseItemListBean lastBean = (CourseItemListBean) adapter.getItem(position - 1);
                    if (lastBean.getReadrecord() == 0) {
                        open = 0;
                    } else
                        open = 1;
                }

                // The tapped index is recorded before toRead, because toRead uses it to pick the
                // next item and the last-item flag.
                unPosition = position;

                isShowMp3 = true;
                toRead(open, item);
            }
        });
    }

    /**
     * True from the moment a clip is prepared until it completes; the day-tab handler reads it to
     * avoid overlapping hint sounds.
     */
    boolean playIng;

    /**
     * Plays a bundled asset clip: any previous player is released first, so only one MediaPlayer
     * is alive at a time, and the clip starts asynchronously once it is prepared.
     */
    private void payMapToast(String path) {
        try {
            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = new MediaPlayer();
            mPlayer.reset();

            assetManager = getAssets();
            AssetFileDescriptor fileDescriptor = assetManager.openFd(path);
            mPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // The asset descriptor can be closed right after setDataSource, because the player
            // already holds the file descriptor, offset and length.
            fileDescriptor.close();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If the activity is already finishing when preparation completes, the player
                    // is released instead of started.
                    if (!isFinishing())
                        mPlayer.start();
                    else
                        mPlayer.release();
                    playIng = true;
                }
            });
            mPlayer.prepareAsync();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//设置播放完成事件控制器

                @Override
                public void onCompletion(MediaPlayer player) {
                    playIng = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean nextOne = false;

    /**
     * Acts on the gate code: 1 opens the item, -1 shows the unlock dialog (state 3 when the user
     * has gold, otherwise state 2, with request 111), and any other value shows a toast.
     */
    private void toRead(int open, CourseItemListBean item) {
        if (open == 1) {
            if (item != null) {

                // The first item at index 0 shows the word overlay and streams its audio. When it
                // completes, playMp3 calls back here with isShowMp3 already false, so the lesson
                // then opens.
                if (unPosition == 0 && isShowMp3) {
                    isShowMp3 = false;
                    tvWord.setText(item.getKaka_word());//咔咔单词
                    ccrlFarth.setChildClickable(false);
                    rlKaka.setVisibility(View.VISIBLE);
                    playMp3(httpUrlsParms.RSC_URL + item.getKaka_audio());//播放mp3
                } else {
                    //让语音记录一下当前播放的是第几个
                    if (unPosition == courselist.size() - 1) {//当前是否最后一个
                        sharedPref.getPrefInstance().setIsReadLast(true);
                        sharedPref.getPrefInstance().setCourseReadKaka_audio("");
                        sharedPref.getPrefInstance().setCourseReadKaka_Word("");
                    } else {
                        CourseItemListBean itemr = courselist.get(unPosition + 1);//获取到下一个

                        sharedPref.getPrefInstance().setIsReadLast(false);
                        sharedPref.getPrefInstance().setCourseReadKaka_audio(itemr.getKaka_audio());
                        sharedPref.getPrefInstance().setCourseReadKaka_Word(itemr.getKaka_word());
                    }

                    presenter.setNewDoListenClick(item);//跳转阅读页面
                }
            }
        } else if (open == -1) {
            // A positive gold balance lets the dialog offer to unlock the day (state 3).
            // onActivityResult then handles result 111 by asking the presenter to open the day.
            if (bean.getUsr_bus_gold() > 0) {//能否跳跳过
                Intent intent = new Intent();
                intent.setClass(this, CourseDialog.class);
                intent.putExtra("state", 3);
                startActivityForResult(intent, 111);
            } else {
                Intent intent = new Intent();
                intent.setClass(this, CourseDialog.class);
                intent.putExtra("state", 2);
                startActivityForResult(intent, 111);
            }
        } else {
            Toast.makeText(this, "\u8bf7\u5148\u5b8c\u6210\u4e0a\u4e00\u4e2a\u8d44\u6e90\u7684\u5b66\u4e60!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setHW() {
        // Every size is a design pixel value times scaling; for example, with scaling 0.5 the
        // title bar becomes 80 px high and the tab panel 417 by 502 px, because the int cast
        // truncates 417.5 and 502.5.
        uiUtils.setViewHeight(rlTitle0, (int) (scaling * 160));
        uiUtils.setViewLayoutMargin(lvList, 0, (int) (scaling * 30), 0, 0);
        uiUtils.setViewLayoutMargin(rlTab, 0, (int) (scaling * 30), 0, 0);
        uiUtils.setViewHeight(rlTab, (int) (scaling * 92));

        uiUtils.setViewHeight(rlKcsmD, (int) (scaling * 1372));
        uiUtils.setViewWidth(rlKcsmD, (int) (scaling * 835));
        uiUtils.setViewLayoutMargin(tvKcname, 0, (int) (scaling * 40), 0, 0);
        uiUtils.setViewLayoutMargin(ivBookFace, 0, (int) (scaling * 40), 0, 0);

        uiUtils.setViewLayoutMargin(ivClose, 0, 0, 0, (int) (scaling * 40));
        uiUtils.setViewLayoutMargin(ivClose2, 0, 0, 0, (int) (scaling * 40));
        uiUtils.setViewLayoutMargin(tvKcname2, 0, (int) (scaling * 40), 0, 0);
        uiUtils.setViewLayoutMargin(ivBookTabs, 0, (int) (scaling * 80), 0, (int) (scaling * 40));
        uiUtils.setViewLayoutMargin(ivKak, 0, (int) (scaling * 570), 0, (int) (scaling * 0));
        uiUtils.setViewLayoutMargin(tvZb, 0, (int) (scaling * 250), 0, (int) (scaling * 0));
        uiUtils.setViewLayoutMargin(tvWord, 0, (int) (scaling * 200), 0, (int) (scaling * 0));
        uiUtils.setViewWidth(rlTabD, (int) (scaling * 835));
        uiUtils.setViewHeight(rlTabD, (int) (scaling * 1005));
    }

    @Override
    public void setDownLoadBook(HashMap<String, Integer> map) {
        // Must arrive before setData for judgeBookIfDownld to see the on-disk versions; an empty
        // or null map skips that check.
        localDownedMapList = map;
    }

    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        // Shows an animated GIF spinner from a drawable; loaddingDone only hides the view and does
        // not stop the Glide load.
        Glide
                .with(this)
                .load(R.drawable.loading)
                .asGif()
                .into(ivLoading);
    }

    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);
    }

    /**
     * A null bean switches to the empty state. A non-null bean fills the item grid, day tabs,
     * header and intro panel, then shows either the gold reward page or, on first entry, the intro
     * overlay.
     */
    @Override
    public void setData(UserPhgCourseItem bean) {
        this.bean = bean;
        if (bean != null) {
            setData(1);
            // The presenter gets the day id both as the day and as the lesson id.
            presenter.setDayId(bean.getDay_id());
            rl_start.setVisibility(View.VISIBLE);
            presenter.setLessonId(bean.getDay_id());

            courselist = bean.getDayItemList();
            if (courselist != null) {
                // Download flags are reconciled before the list reaches the adapter, so the grid
                // shows the corrected downloaded state.
                judgeBookIfDownld(courselist);
                adapter.setDatas(courselist);
            }
            tvDesc.setText(bean.getDay_desc());
            tvTitle.setText(bean.getRcd_course_name());
            tvKcname.setText(bean.getRcd_course_name());
            Glide
                    .with(this)
                    .load(httpUrlsParms.RSC_URL + bean.getRcd_course_icon())
                    .error(R.drawable.book_error_h)
                    .placeholder(R.drawable.book_error_h)
                    .into(ivBookFace);
            tvKcdesc.setText(bean.getRcd_course_desc());

            dayList = bean.getDayList();
            tabAdapter.setDatas(dayList);

            // When gold is shown, the local gold total is increased by bean.getGold() right away,
            // and the reward page gets the amount as "gode". The intro overlay then waits for
            // onResume through songGold.
            if (bean.getIsshow_gold() == 1) {//是否需要显示金币
                songGold = true;
                sharedPref.getPrefInstance().setUsrBusGold(sharedPref.getPrefInstance().getUsrBusGold() + bean.getGold());
                Intent intent = new Intent(this, ActivityPageActivity.class);
                intent.putExtra("state", 1);
                intent.putExtra("gode", bean.getGold());
                startActivity(intent);
            } else {
                if (sharedPref.getPrefInstance().isFirstInNewCourse() || jJdoOver) {
                    jJdoOver = false;
                    sharedPref.getPrefInstance().setFirstInNewCourse(false);
                    rlKcsh.setVisibility(View.VISIBLE);
                    ccrlFarth.setChildClickable(false);
                }
            }

        } else {
            setData(0);
        }
    }

    /**
     * 0 shows only the empty-course text; any other value shows the tabs, start button and item
     * grid.
     */
    @Override
    public void setData(int isOpen) {
        if (isOpen == 0) {
            rl_start.setVisibility(View.GONE);
            rlTab.setVisibility(View.GONE);
            tvNokc.setVisibility(View.VISIBLE);
            lvList.setVisibility(View.GONE);
        } else {
            rlTab.setVisibility(View.VISIBLE);
            rl_start.setVisibility(View.VISIBLE);
            tvNokc.setVisibility(View.GONE);
            lvList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Completion state reported by the presenter; -1 means none. showDialog reads it, then sets it
     * back to -1.
     */
    private int finished = -1;
    @Override
    public void setFinished(int finished) {
        this.finished = finished;
    }

    @Override
    public void setToPosition(int position) {
        unPosition = position;
        // Flags the last item so that the reading flow knows no next item follows; this needs
        // courselist to be set.
        if (position == courselist.size() - 1){
            sharedPref.getPrefInstance().setIsReadLast(true);
        }else {
            sharedPref.getPrefInstance().setIsReadLast(false);
        }
    }

    /**
     * 判断是否下载了
     */
    private void judgeBookIfDownld(List<CourseItemListBean> courselist) {
        // For each item whose id is in the map: a matching version marks it downloaded. A stored
        // version 0 is renamed on disk to the item's version and marked downloaded. Any other
        // stored version is deleted from disk and dropped from the map.
        if (localDownedMapList != null && localDownedMapList.size() > 0) {
            for (CourseItemListBean ce : courselist) {
                if (localDownedMapList.containsKey(String.valueOf(ce.getItm_data_id()))) {
                    if (localDownedMapList.get(String.valueOf(ce.getItm_data_id())) != ce.getVersion_id()) {
                        // For example, with a map of {"12" → 0}, item 12 at version 3 has its
                        // files renamed from 0 to 3, the map becomes {"12" → 3}, and the item is
                        // flagged as downloaded.
                        if (localDownedMapList.get(String.valueOf(ce.getItm_data_id())) == 0) {
                            localDownedMapList.put(String.valueOf(ce.getItm_data_id()), ce.getVersion_id());
                            FileUtils.bookRename(ce.getItm_type(), String.valueOf(ce.getItm_data_id()), 0, ce.getVersion_id());
                            ce.setDownloaded(1);
                        } else {
                            // The old version's files are deleted, the key is removed, and the
                            // item stays not downloaded, so it is fetched again.
                            FileUtils.bookDelete(ce.getItm_type(), String.valueOf(ce.getItm_data_id()), localDownedMapList.get(String.valueOf(ce.getItm_data_id())));
                            localDownedMapList.remove(String.valueOf(ce.getItm_data_id()));
                        }
                    } else {
                        ce.setDownloaded(1);
                    }
                }
            }
        }
    }

    /**
     * Every overlay opened here disables child clicks on the root layout, and its close button
     * enables them again. This pairing must be kept when a panel is added.
     */
    @OnClick({R.id.bt_back, R.id.bt_history, R.id.iv_kcsm, R.id.iv_qhkc,
            R.id.iv_close, R.id.iv_close2, R.id.iv_start})
    public void onclickView(View src) {
        switch (src.getId()) {
            case R.id.bt_back:
                this.finish();
                break;
            case R.id.bt_history:
                Intent intent = new Intent(this, EveryDayClassActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_kcsm:
                rlKcsh.setVisibility(View.VISIBLE);
                ccrlFarth.setChildClickable(false);
                break;
            case R.id.iv_qhkc:
                rlQhtab.setVisibility(View.VISIBLE);
                ccrlFarth.setChildClickable(false);
                break;
            case R.id.iv_close:
                rlKcsh.setVisibility(View.GONE);
                ccrlFarth.setChildClickable(true);
                break;
            case R.id.iv_close2:
                ccrlFarth.setChildClickable(true);
                rlQhtab.setVisibility(View.GONE);
                break;
            case R.id.iv_start:
                long secondTime = System.currentTimeMillis();
                // Debounce: for example, with taps at 1000 ms and 2500 ms, the second is ignored;
                // firstTime only moves when a tap is accepted.
                if (secondTime - firstTime > 2000) {
                    firstTime = secondTime;
                    if (bean != null) {
                        CourseItemListBean row_unread = null;
                        int open = 1;
                        if (bean.getIs_open_day() != 0) {
                            open = -1;
                        }
                        // Start resumes at the adapter's first unread item, with the same -1 lock
                        // check as a tap on index 0.
                        row_unread = (CourseItemListBean) adapter.getUnReadItem();
                        unPosition = adapter.getUnReadPosition();
                        isShowMp3 = true;
                        toRead(open, row_unread);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
        }
        localDownedMapList = null;
        // The player is released and references are dropped before the presenter is told to tear
        // down; any presenter callback after this point sees bean as null.
        presenter.ondestory();
        bean = null;
    }

    @Override
    public void open(boolean open, int select) {
        if (open) {
            isOpen = true;
            presenter.getData();
        } else {
            if (select == 1) {
                Intent intent = new Intent(this, CourseDialog.class);
                intent.putExtra("state", 2);
                startActivity(intent);
            }
        }
    }

    @Override
    public void setReadBookResult(ReadBookResult bean) {
        // Kept until showDialog passes it to the result dialog; no dialog opens while it is null.
        readResult = bean;
    }

    /**
     * 根据完成状态显示结果弹窗
     */
    @Override
    public void showDialog() {
        //这个是历史记录来的
        if (sharedPref.getPrefInstance().getIsHistory()) {
            sharedPref.getPrefInstance().setIsHistoryShow(false);
        } else {
            // finished 2 or 3 shows result state 1. Values 1 and 0 show states 4 and 0, reset the
            // position to the first item, and, when the next day is not open, call
            // setDayId2(true). Any other value shows nothing.
            if (finished == 3 || finished == 2) {
                if (readResult != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, CourseDialog.class);
                    intent.putExtra("readResult", readResult);
                    intent.putExtra("state", 1);
                    startActivity(intent);
                }
            } else if (finished == 1) {
                if (readResult != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, CourseDialog.class);
                    intent.putExtra("readResult", readResult);
                    intent.putExtra("state", 4);
                    startActivity(intent);
                }
                unPosition = 0;
                // This reads bean, so it needs setData to have delivered a non-null bean before a
                // finished value of 0 or 1 arrives.
                if (bean.getIs_open_nextday() == 0) {
                    presenter.setDayId2(true);
                }
            } else if (finished == 0) {
                if (readResult != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, CourseDialog.class);
                    intent.putExtra("state", 0);
                    intent.putExtra("readResult", readResult);
                    startActivity(intent);
                }
                unPosition = 0;
                if (bean.getIs_open_nextday() == 0) {
                    presenter.setDayId2(true);
                }
            }
            // finished is reset on both the activity and the presenter side, so the same result
            // does not show twice; on the history path neither is reset.
            finished = -1;
            presenter.setFinishSurvey(-1);
        }
    }

    @Override
    public void unRead(CourseItemListBean courseItemListBean) {
        unRead = courseItemListBean;

        // Acts only after open(true, ...), so an unread notice alone never starts a lesson; the
        // flag is cleared after one use.
        if (isOpen) {
            if (bean != null) {
                CourseItemListBean row_unread = null;
                int open = 1;
                row_unread = (CourseItemListBean) adapter.getUnReadItem();
                unPosition = adapter.getUnReadPosition();

                isShowMp3 = true;
                toRead(open, row_unread);
            }
            isOpen = false;
        }
    }

    /**
     * 播放咔咔着声音
     */
    private void playMp3(String path) {
        try {
            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            mPlayer.setDataSource(path);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!isFinishing())
                        mPlayer.start();
                    else
                        mPlayer.release();
                    playIng = true;
                }
            });
            mPlayer.prepareAsync();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//设置播放完成事件控制器

                @Override
                public void onCompletion(MediaPlayer player) {
                    //播放完成
                    playIng = false;
                    // The player is released here, but mPlayer still refers to it, and the next
                    // payMapToast or playMp3 call will call release on it again.
                    player.release();

                    ccrlFarth.setChildClickable(true);
                    // Always reopens adapter item 0, with unPosition forced to 0, because only the
                    // index-0 path plays this audio.
                    CourseItemListBean item = (CourseItemListBean) adapter.getItem(0);
                    unPosition = 0;
                    toRead(1, item);
                    rlKaka.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 111:
                switch (resultCode) {
                    case 111:
                        // Only request 111 with result 111 from CourseDialog asks the presenter to
                        // open the current day; other codes are ignored.
                        presenter.getOpen(bean.getDay_id());
                        break;
                }
                break;
        }

    }

    @Subscribe
    public void onMessage(EventBusPostBean post) {
        // A posted result is passed straight to the presenter, which reports back through
        // setFinished, setReadBookResult and showDialog.
        if (post != null) {
            presenter.setResult(post);
        }
    }

    @Subscribe
    public void onMessage(EventBusYuYinBean post) {
        if (bean != null) {
            boolean isHistory = sharedPref.getPrefInstance().getIsHistory();
            // Moves to the next item when "nextOne" arrives outside history; after the last item
            // it wraps to index 0. For example, with 5 items and unPosition 4, it goes to 0, and
            // since isShowMp3 is true the word audio plays again.
            if ("nextOne".equals(post.result) && !isHistory) {
                nextOne = true;
                int open = 1;
                if (bean.getIs_open_day() != 0) {
                    open = -1;
                }
                if (unPosition == courselist.size() - 1) {
                    unRead = courselist.get(0);
                    unPosition = 0;
                } else {
                    unRead = courselist.get(unPosition + 1);
                    unPosition = unPosition + 1;
                }
                isShowMp3 = true;
                toRead(open, unRead);
            }

            // "JJdoOver" closes this screen, but only once setData has delivered a non-null bean.
            if ("JJdoOver".equals(post.result)) {
                finish();
            }
        }
    }
}
