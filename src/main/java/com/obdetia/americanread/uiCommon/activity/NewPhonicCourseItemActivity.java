/*
 * Shows one day's phonics course as a grid of course items, with a course-description panel and a
 * day-switching tab panel, all driven by a NewClsssPresenter that reports back through the
 * NewClsssView callbacks. onCreate configures the presenter from intent extras (course tab, day
 * id, and whether a prior step is over), and onResume forwards to the presenter. The presenter
 * then delivers setDownLoadBook, setData, unRead and open. Tapping an item, the start button, or
 * an EventBus "nextOne" message all lead to toRead. toRead stores in shared preferences whether
 * the chosen item is the last one and what comes next, then hands the item to the presenter;
 * unPosition and courselist are the state these paths share.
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
import com.obdetia.americanread.uiCommon.adapter.NewCourseTabAdapter;
import com.obdetia.americanread.uiCommon.adapter.PhonicCourseItemAdapter;
import com.obdetia.americanread.uiCommon.presenter.NewClsssPresenter;
import com.obdetia.americanread.uiCommon.ui.CourseDialog;
import com.obdetia.americanread.uiCommon.view.NewClsssView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NewPhonicCourseItemActivity extends BaseActivity implements NewClsssView {
    @BindView(R.id.iv_bgmain)
    ImageView ivBgmain;
    @BindView(R.id.rl_kaka)
    RelativeLayout rlKaka;
    @BindView(R.id.tv_ksxx)
    TextView tvKsxx;
    @BindView(R.id.ccrl_farth)
    ChildClickableRelativeLayout ccrlFarth;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_history)
    ImageView btHistory;
    @BindView(R.id.rl_title0)
    RelativeLayout rlTitle0;
    @BindView(R.id.lv_list)
    GridView lvList;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.tv_kcname)
    TextView tvKcname;
    @BindView(R.id.iv_kcsm)
    ImageView ivKcsm;
    @BindView(R.id.rl_kcsm_d)
    RelativeLayout rlKcsmD;
    @BindView(R.id.tv_nokc)
    TextView tvNokc;
    @BindView(R.id.iv_qhkc)
    ImageView ivQhkc;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_kak)
    ImageView ivKak;
    @BindView(R.id.tv_zb)
    TextView tvZb;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.iv_book_face)
    ImageView ivBookFace;
    @BindView(R.id.tv_kcname2)
    TextView tvKcname2;
    @BindView(R.id.iv_close2)
    ImageView ivClose2;
    @BindView(R.id.iv_book_tabs)
    GridView ivBookTabs;
    @BindView(R.id.rl_qhtab)
    RelativeLayout rlQhtab;
    @BindView(R.id.rl_tab_d)
    RelativeLayout rlTabD;
    @BindView(R.id.tv_kcdesc)
    TextView tvKcdesc;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    /**
     * Day data from the last setData call; it is null before that and after onDestroy, and the
     * start button and the EventBus handlers do nothing while it is null.
     */
    private UserPhgCourseItem bean;
    private NewClsssPresenter presenter;
    private PhonicCourseItemAdapter adapter;
    private NewCourseTabAdapter tabAdapter;
    /**
     * Horizontal scale factor from uiUtils; every size in setHW, and both adapters, use a design
     * value multiplied by it, so with a scaling of 1.5 the 160-unit title bar becomes 240 pixels.
     */
    private float scaling;
    private String coureTab;
    private MediaPlayer mPlayer;
    private AssetManager assetManager;
    /**
     * Set true once the prompt audio is prepared and false when it completes.
     */
    boolean playIng;
    /**
     * Maps an item's data id, as a string, to the version of its local files; setDownLoadBook
     * replaces it and judgeBookIfDownld reconciles it against the server versions.
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<String, Integer>();

    private List<CourseItemListBean> courselist;
    private List<DayListBean> dayList;
    /**
     * Index into courselist of the item being read; toRead and setToPosition compare it with the
     * last index, and the nextOne handler steps it forward.
     */
    private int unPosition;
    private boolean jJdoOver;
    /**
     * Set by open(true, ...) so that the next unRead callback starts the first unread item
     * automatically; unRead clears it after one use.
     */
    private boolean isOpen;
    private CourseItemListBean unRead;

    /**
     * Time in milliseconds of the last accepted start tap, used for the two-second debounce.
     */
    private long firstTime = 0;
    /**
     * Last finished value reported by the presenter; -1 means none, and showDialog resets it to
     * -1.
     */
    private int finished = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        btHistory.setVisibility(View.GONE);
        // Clears the history flag so that the nextOne handler and showDialog treat this as a
        // normal session rather than a history one.
        sharedPref.getPrefInstance().setIsHistory(false);
        // Kept true while this screen exists; onDestroy sets it back to false.
        sharedPref.getPrefInstance().setNewPhonicCourseItem(true);
        scaling = uiUtils.getScalingX(this);
        coureTab = getIntent().getStringExtra("coureTab");
        presenter = new NewClsssPresenter(this, this);
        presenter.setCourTab(coureTab);
        presenter.setNewPhonicCourseItem(true);
        // adapter is assigned only in initAdapter, so initAdapter has to have run before this
        // line.
        adapter.setPresenter(presenter);
        jJdoOver = getIntent().getBooleanExtra("JJdoOver", false);

        String tab = getIntent().getStringExtra("tab");
        int day_id = getIntent().getIntExtra("day_id", 0);
        // A day_id of 0, the default when the extra is absent, leaves the presenter's day and
        // lesson ids unset.
        if (day_id != 0) {
            presenter.setDayId(day_id, tab);
            presenter.setLessonId(day_id);
        }
        // When the JJdoOver extra is true, the A5.mp3 asset prompt plays once on entry.
        if (jJdoOver) {
            payMapToast("A5.mp3");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_newclass_list;
    }

    @Override
    public void initAdapter() {
        adapter = new PhonicCourseItemAdapter(this, scaling);
        lvList.setAdapter(adapter);
        tabAdapter = new NewCourseTabAdapter(this, scaling);
        ivBookTabs.setAdapter(tabAdapter);

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped index becomes unPosition in gonextStep before toRead reads it.
                gonextStep(position);
            }
        });
    }

    private void gonextStep(int position) {
        CourseItemListBean bean = (CourseItemListBean) adapter.getItem(position);
        unPosition = position;
        toRead(1,bean);
    }

    /**
     * Plays an asset file asynchronously in a new MediaPlayer; any failure to open or prepare it
     * is only printed. The start offset and length are passed because an asset descriptor can
     * point into the whole packaged file rather than at the asset alone.
     */
    private void payMapToast(String s) {
        try {
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            assetManager = getAssets();
            AssetFileDescriptor fileDescriptor = assetManager.openFd(s);
            mPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // The player keeps its own reference to the data once setDataSource returns, so the
            // descriptor is closed here.
            fileDescriptor.close();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If the activity is already finishing when preparation ends, the player is
                    // released instead of started.
                    if (!NewPhonicCourseItemActivity.this.isFinishing()) {
                        mPlayer.start();
                    } else {
                        mPlayer.release();
                    }
                    playIng = true;
                }

            });
            mPlayer.prepareAsync();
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

    /**
     * Needs courselist loaded and unPosition already set to the item's index; a null item does
     * nothing. For the last item (for example unPosition 4 in a list of 5) it sets IsReadLast and
     * clears the stored kaka audio and word. Otherwise it stores the kaka audio and word of item
     * unPosition + 1. Either way, the item then goes to presenter.setNewDoListenClick.
     */
    private void toRead(int finished, CourseItemListBean bean) {
        if (bean!=null){
            if (unPosition == courselist.size() - 1) {
                sharedPref.getPrefInstance().setIsReadLast(true);
                sharedPref.getPrefInstance().setCourseReadKaka_audio("");
                sharedPref.getPrefInstance().setCourseReadKaka_Word("");
            } else {
                CourseItemListBean bean1 = courselist.get(unPosition + 1);
                sharedPref.getPrefInstance().setIsReadLast(false);
                sharedPref.getPrefInstance().setCourseReadKaka_audio(bean1.getKaka_audio());
                sharedPref.getPrefInstance().setCourseReadKaka_Word(bean1.getKaka_word());
            }
            presenter.setNewDoListenClick(bean);
        }

    }

    @Override
    public void setHW() {
        // Sizes are design units scaled per device; for example, the description panel rlKcsmD is
        // 835 by 1372 units and the tab panel rlTabD is 835 by 1005.
        uiUtils.setViewHeight(rlTitle0, (int) (160 * scaling));
        uiUtils.setViewLayoutMargin(lvList, 0, (int) (30 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(rlTab, 0, (int) (30 * scaling), 0, 0);
        uiUtils.setViewHeight(rlTab, (int) (92 * scaling));
        uiUtils.setViewHeight(rlKcsmD, (int) (1372 * scaling));
        uiUtils.setViewWidth(rlKcsmD, (int) (835 * scaling));
        uiUtils.setViewLayoutMargin(tvKcname, 0, (int) (40 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(ivBookFace, 0, (int) (40 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(ivClose, 0, 0, 0, (int) (40 * scaling));
        uiUtils.setViewLayoutMargin(ivClose2, 0, 0, 0, (int) (40 * scaling));
        uiUtils.setViewLayoutMargin(tvKcname2, 0, (int) (40 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(ivBookTabs, 0, (int) (80 * scaling), 0, (int) (40 * scaling));
        uiUtils.setViewLayoutMargin(ivKak, 0, (int) (570 * scaling), 0, (int) (0 * scaling));
        uiUtils.setViewLayoutMargin(tvZb, 0, (int) (250 * scaling), 0, (int) (0 * scaling));
        uiUtils.setViewLayoutMargin(tvWord, 0, (int) (200 * scaling), 0, (int) (0 * scaling));
        uiUtils.setViewWidth(rlTabD, (int) (835 * scaling));
        uiUtils.setViewHeight(rlTabD, (int) (1005 * scaling));
    }

    @Override
    public void setDownLoadBook(HashMap<String, Integer> localDownedMapList) {
        // judgeBookIfDownld reads this map only when setData runs, so a map delivered afterwards
        // does not change the items already listed.
        this.localDownedMapList = localDownedMapList;
    }

    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.loading).asGif().into(ivLoading);
    }

    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);
    }

    @Override
    public void setData(UserPhgCourseItem bean) {
        this.bean = bean;
        // A null bean switches to the no-course message through setData(0).
        if (bean != null) {
            setData(1);
            courselist = bean.getCourseItemList();
            if (courselist != null) {
                // Download states are reconciled before the list reaches the adapter, so the grid
                // draws the updated flags.
                judgeBookIfDownld(courselist);
                adapter.setDatas(courselist);
            }

            tvTitle.setText(bean.getDay_desc());
            tvKcname.setText(bean.getRcd_course_name());
            Glide.with(this).load( httpUrlsParms.RSC_URL+bean.getRcd_course_icon()).error(R.drawable.book_error_h).placeholder(R.drawable.book_error_h).into(ivBookFace);
            tvKcdesc.setText(bean.getRcd_course_desc());
            dayList = bean.getDayList();
            tabAdapter.setDatas(dayList);

            // When gold is shown, the reward is first added to the locally stored gold total, and
            // then ActivityPageActivity opens with state 1 and the amount.
            if (bean.getIsshow_gold() == 1) {
                //展示金币活动
                sharedPref.getPrefInstance().setUsrBusGold(sharedPref.getPrefInstance().getUsrBusGold() + bean.getGold());
                startActivity(new Intent(this, ActivityPageActivity.class).putExtra("state", 1).putExtra("gode", bean.getGold()));
            }
        } else {
            setData(0);
        }
    }

    @Override
    public void setData(int is) {
        // 0 shows the no-course text and hides the grid; any other value does the reverse.
        if (is == 0) {
            tvNokc.setVisibility(View.VISIBLE);
            lvList.setVisibility(View.GONE);
        } else {
            tvNokc.setVisibility(View.GONE);
            lvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFinished(int finished) {
        this.finished = finished;
    }

    @Override
    public void setToPosition(int pos) {
        this.unPosition = pos;
        // Updates only IsReadLast; unlike toRead, it leaves the stored next kaka audio and word
        // unchanged.
        if (unPosition == courselist.size() - 1) {
            sharedPref.getPrefInstance().setIsReadLast(true);
        } else {
            sharedPref.getPrefInstance().setIsReadLast(false);
        }
    }

    /**
     * Does nothing when the map is null or empty, and skips items whose id is not in it. For each
     * matching item, the same version marks it downloaded, and a stored version of 0 is renamed as
     * the comment below explains. Any other mismatch deletes the files of the stored version and
     * drops the entry, so the item stays not downloaded. For example, stored version 3 against
     * server version 4 deletes the version 3 files.
     */
    private void judgeBookIfDownld(List<CourseItemListBean> courselist) {
        if (localDownedMapList != null && localDownedMapList.size() > 0) {
            for (CourseItemListBean book : courselist) {
                if (localDownedMapList.containsKey(String.valueOf(book.getItm_data_id()))) {
                    if (localDownedMapList.get(String.valueOf(book.getItm_data_id())) == book.getVersion_id()) {
                        book.setDownloaded(1);
                    } else {
                        // stored version 0: rename the local files to the current version
                        if (localDownedMapList.get(String.valueOf(book.getItm_data_id())) == 0) {
                            localDownedMapList.put(String.valueOf(book.getItm_data_id()), book.getVersion_id());
                            FileUtils.bookRename(book.getItm_type(), String.valueOf(book.getItm_data_id()), 0, book.getVersion_id());
                            book.setDownloaded(1);
                        } else {
                            FileUtils.bookDelete(book.getItm_type(), String.valueOf(book.getItm_data_id()), localDownedMapList.get(String.valueOf(book.getItm_data_id())));
                            localDownedMapList.remove(String.valueOf(book.getItm_data_id()));
                        }

                    }
                }
            }
        }

    }

    /**
     * iv_kcsm and iv_qhkc turn off child clicks on ccrlFarth while a panel is open, and the two
     * close buttons turn them back on; only iv_qhkc and iv_close2 also change the tab panel's
     * visibility.
     */
    @OnClick({R.id.bt_history, R.id.bt_back, R.id.iv_kcsm, R.id.iv_qhkc, R.id.iv_close, R.id.iv_close2,R.id.iv_start})
    public void onclickView(View view) {
        switch (view.getId()) {
            case R.id.bt_history:
                startActivity(new Intent(this,EveryDayClassActivity.class));
                break;
            case R.id.bt_back:
                finish();
                break;
            case R.id.iv_kcsm:
                ccrlFarth.setChildClickable(false);
                break;
            case R.id.iv_qhkc:
                rlQhtab.setVisibility(View.VISIBLE);
                ccrlFarth.setChildClickable(false);
                break;
            case R.id.iv_close:
                ccrlFarth.setChildClickable(true);
                break;
            case R.id.iv_close2:
                ccrlFarth.setChildClickable(true);
                rlQhtab.setVisibility(View.GONE);
                break;
            case R.id.iv_start:
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {// ignore repeated taps within 2 seconds

                    firstTime = secondTime;
                    if (bean != null) {
                        int ii = 1;
                        // A nonzero is_open_day passes -1 instead of 1 as toRead's first argument.
                        if (bean.getIs_open_day() != 0) {
                            ii = -1;
                        }
                        // The start button resumes from the adapter's first unread item and its
                        // index, not from the last tapped position.
                        CourseItemListBean bean = (CourseItemListBean) adapter.getUnReadItem();
                        unPosition = adapter.getUnReadPosition();
                        toRead(ii, bean);
                    }
                    break;
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
        }
        // The download map is dropped, the presenter is told to tear down, and the screen flag set
        // in onCreate is cleared.
        localDownedMapList = null;
        presenter.ondestory();
        sharedPref.getPrefInstance().setNewPhonicCourseItem(false);
        this.bean = null;
    }

    @Override
    public void setReadBookResult(ReadBookResult result) {

    }

    @Override
    public void open(boolean o, int state) {
        // true marks isOpen and reloads the data through presenter.getData. false with state 1
        // opens CourseDialog with state 2, and any other state does nothing.
        if (o) {
            isOpen = true;
            presenter.getData();
        } else {
            if (state == 1) {
                Intent intent = new Intent(this, CourseDialog.class);

                startActivity(intent.putExtra("state", 2));
            }
        }
    }

    @Override
    public void showDialog() {
        // In history mode it only clears IsHistoryShow. Otherwise it resets finished to -1 and
        // passes -1 to presenter.setFinishSurvey.
        if (sharedPref.getPrefInstance().getIsHistory()) {
            sharedPref.getPrefInstance().setIsHistoryShow(false);
        } else {
            finished = -1;
            presenter.setFinishSurvey(-1);
        }

    }

    @Override
    public void unRead(CourseItemListBean item) {
        this.unRead = item;
        // It acts only after open(true) and then reads from the adapter's unread item rather than
        // the item passed in. The passed item is still stored in the unRead field.
        if (isOpen) {
            if (bean != null) {
                CourseItemListBean bean = (CourseItemListBean) adapter.getUnReadItem();
                unPosition = adapter.getUnReadPosition();
                toRead(1, bean);
            }
            isOpen = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the 111/111 request and result pair asks the presenter for this day's open state;
        // bean must already be set.
        if (requestCode == 111 && resultCode == 111) {
            presenter.getOpen(bean.getDay_id());
        }

    }

    @Subscribe
    public void onMessage(EventBusPostBean bean) {
        // Non-null events are forwarded unchanged to presenter.setResult.
        if (bean!=null){
            presenter.setResult(bean);
        }

    }

    /**
     * Set to true on the first nextOne advance; nothing in this class sets it back to false.
     */
    boolean nextOne = false;
    @Subscribe
    public void onMessage(EventBusYuYinBean bean) {
        // Both messages are ignored until day data has loaded. Outside history mode, "nextOne"
        // advances unPosition by one and wraps from the last item to the first, so 4 becomes 0 in
        // a list of 5, and then reads that item. "JJdoOver" closes the screen.
        if (this.bean!=null) {
            boolean isHis=sharedPref.getPrefInstance().getIsHistory();
            if ("nextOne".equals(bean.result) && !isHis) {
                nextOne = true;
                int ii = 1;
                if (this.bean.getIs_open_day() != 0) {
                    ii = -1;
                }
                if (unPosition == courselist.size() - 1) {
                    unRead = courselist.get(0);
                    unPosition = 0;
                } else {
                    unRead = courselist.get(unPosition + 1);
                    unPosition = unPosition + 1;
                }
                toRead(ii, unRead);
            }

            if ("JJdoOver".equals(bean.result)) {
                finish();
            }
        }

    }


}
