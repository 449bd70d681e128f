/*
 * Runs a screen for browsing past course days: the presenter delivers a course bean to setData,
 * which fills the grid of the day's items, a strip of courses and a day picker. Tapping a course
 * in the strip swaps the day picker's list, and tapping a day asks the presenter for that day's
 * items, which come back through the second setData. Tapping an item plays its "kaka" audio first
 * when it is item 0, then stores the next item's audio and word in shared preferences and hands
 * the item to the presenter. The presenter also reports a finished status and a result, which
 * showDialog turns into a CourseDialog launch. Event-bus messages forward results to the presenter
 * or advance to the next item.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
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
import com.obdetia.americanread.model.bean.GetCourseItemBean;
import com.obdetia.americanread.model.bean.GetCourseItemListBean;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.uiCommon.adapter.PhonicCourseItemAdapter;
import com.obdetia.americanread.uiCommon.adapter.NewCourseTabAdapter;
import com.obdetia.americanread.uiCommon.adapter.NewCourseTababAdapter;
import com.obdetia.americanread.uiCommon.presenter.EveryDayClsssPresenter;
import com.obdetia.americanread.uiCommon.ui.CourseDialog;
import com.obdetia.americanread.uiCommon.ui.HorizontalListView;
import com.obdetia.americanread.uiCommon.view.EveryDayClsssView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the EveryDayClsssView callback target, so the presenter pushes data, loading state and
 * results back through the overridden methods below.
 */
public class EveryDayClassActivity extends BaseActivity implements EveryDayClsssView {

    @BindView(R.id.iv_bgmain)
    ImageView ivBgmain;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title0)
    RelativeLayout rlTitle0;
    @BindView(R.id.iv_qhkc)
    ImageView ivQhkc;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.lv_list)
    GridView lvList;
    @BindView(R.id.iv_close2)
    ImageView ivClose2;
    @BindView(R.id.iv_book_tabs)
    GridView ivBookTabs;
    @BindView(R.id.rl_tab_d)
    RelativeLayout rlTabD;
    @BindView(R.id.rl_qhtab)
    RelativeLayout rlQhtab;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.tv_kcname2)
    HorizontalListView tvKcname2;
    @BindView(R.id.tv_nokc)
    TextView tvNokc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_kcsm)
    ImageView ivKcsm;
    @BindView(R.id.ccrl_farth)
    ChildClickableRelativeLayout ccrlFarth;
    @BindView(R.id.tv_zb)
    TextView tvZb;
    @BindView(R.id.tv_ksxx)
    TextView tvKsxx;
    @BindView(R.id.iv_kak)
    ImageView ivKak;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.rl_kaka)
    RelativeLayout rlKaka;

    private EveryDayClsssPresenter presenter;
    private PhonicCourseItemAdapter adapter;
    private NewCourseTabAdapter tabAdapter;
    /**
     * Index of the current item in courselist and the grid adapter; set by grid clicks and
     * setUnposition, and moved forward by "nextOne" messages, wrapping to 0 after the last item.
     */
    private int unPosition;

    /**
     * Maps an item's data id, as a string, to the version id stored on the device; setDownLoadBook
     * replaces it, judgeBookIfDownld updates it, and onDestroy sets it to null.
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<String, Integer>();
    /**
     * Factor applied to the design pixel sizes in setHW; it is also passed to every adapter.
     */
    private float scaling;
    private List<DayListBean> dayList;
    private List<CourseItemListBean> courselist;
    GetCourseItemListBean bean;
    private CourseItemListBean itemBea;
    /**
     * 是否有背景声音
     */
    private boolean isShowMp3;
    private  MediaPlayer mPlayer;
    boolean playIng;
     ReadBookResult readResult;
    /**
     * Courses shown in the horizontal strip; the static index picks which course's day list feeds
     * the day picker.
     */
    List<GetCourseItemListBean.CourseListBean> courseList2=null;
    private NewCourseTababAdapter tabadapter;
    /**
     * Static, so every instance shares it and it outlives a single activity; onDestroy resets it
     * to 0 so the next open starts on the first course.
     */
    private static int index=0;
    /**
     * -1 means no pending result; setFinished stores 0 to 3 and showDialog puts it back to -1.
     */
    private int finished=-1;
    boolean nextOne = false;

    @Override
    protected int setChildView() {
        return R.layout.activity_class_everyday;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);

        presenter = new EveryDayClsssPresenter(this, this);

        // Gives the item grid's adapter the same presenter that this activity uses.
        adapter.setPresenter(presenter);


        //记录当前在 历史课程
        sharedPref.getPrefInstance().setIsHistory(true);

    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.onResume();

    }

    @Override
    public void setHW() {

        // Each size is a design value times scaling; for example, with scaling 0.5 the 160 title
        // height becomes 80 px and the 30 top margin becomes 15 px.
        uiUtils.setViewHeight(rlTitle0, (int) (160 * scaling));
        uiUtils.setViewLayoutMargin(lvList, 0, (int) (30 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(rlTab, 0, (int) (30 * scaling), 0, 0);
        uiUtils.setViewHeight(rlTab, (int) (92 * scaling));
        uiUtils.setViewHeight(tvKcname2, (int) (92 * scaling));
        uiUtils.setViewLayoutMargin(tvKcname2, (int) (30 * scaling), (int) (40 * scaling), (int) (30 * scaling), 0);
        uiUtils.setViewLayoutMargin(ivKak, 0, (int) (570* scaling), 0, (int)(0 * scaling));
        uiUtils.setViewLayoutMargin(tvZb, 0, (int) (250* scaling), 0, (int)(0 * scaling));
        uiUtils.setViewLayoutMargin(tvWord, 0, (int) (200* scaling), 0, (int)(0 * scaling));

    }

    @Override
    public void initAdapter() {

        // Two tab adapters whose names differ only in case: tabadapter drives the course strip
        // tvKcname2, and tabAdapter drives the day picker grid ivBookTabs.
        tabadapter = new NewCourseTababAdapter(this,scaling);
        tvKcname2.setAdapter(tabadapter);
        adapter = new PhonicCourseItemAdapter(this,this.scaling);
        lvList.setAdapter(adapter);



        tabAdapter = new NewCourseTabAdapter(this,this.scaling);
        ivBookTabs.setAdapter(tabAdapter);

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A null item is ignored; for a real item, isShowMp3 is set so that item 0 plays
                // its kaka audio before the presenter is called.
                CourseItemListBean item = (CourseItemListBean) adapter.getItem(position);
                if (item != null) {
                    itemBea = item;
                    unPosition = position;
                    isShowMp3 = true;
                    toread();

                }


            }
        });

        tvKcname2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped course in the static index and highlights it, then loads that
                // course's days into the day picker; courseList2 must already be set by setData
                // for the lookup to work.
                index=position;
                tabadapter.setIndex(position);
                dayList = courseList2.get(index).getDayList();
                setDay();
            }
        });

        ivBookTabs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a day closes the picker, makes the content clickable again and reloads
                // the items for that day; the result arrives in setData(GetCourseItemBean).
                DayListBean item = (DayListBean) tabAdapter.getItem(position);
                rlQhtab.setVisibility(View.GONE);
                ccrlFarth.setChildClickable(true);
                presenter.setDayId(item.getDay_id());
                presenter.getDataItemList();

            }
        });



    }

    /**
     * Handles the current item in two steps. At position 0 with isShowMp3 set, it shows the kaka
     * word, blocks taps and plays the audio, and the completion callback calls this method again
     * with isShowMp3 now false. In every other case it stores the following item's kaka audio and
     * word in preferences, or empties them and sets the read-last flag, then passes itemBea to the
     * presenter.
     */
    private void toread() {
        if (itemBea != null) {
                if (unPosition == 0 && isShowMp3) {//判断是播放kk音频
                    isShowMp3 = false;
                    tvWord.setText(itemBea.getKaka_word());
                    ccrlFarth.setChildClickable(false);
                    rlKaka.setVisibility(View.VISIBLE);
                    playMp3(httpUrlsParms.RSC_URL + itemBea.getKaka_audio());
                } else {
                    int lastPOsition = adapter.lastPOsition();
                    // For a list of 5 items, unPosition 4 matching lastPOsition 4 marks the last
                    // item, while unPosition 2 stores the audio and word of item 3.
                    if (unPosition == lastPOsition) {
                        sharedPref.getPrefInstance().setIsReadLast(true);
                        sharedPref.getPrefInstance().setCourseReadKaka_audio("");
                        sharedPref.getPrefInstance().setCourseReadKaka_Word("");
                    } else {
                        // Reads the item after the current one, so unPosition must be below the
                        // last index of courselist.
                        CourseItemListBean itemListBean = courselist.get(unPosition + 1);

                        sharedPref.getPrefInstance().setIsReadLast(false);
                        sharedPref.getPrefInstance().setCourseReadKaka_audio(itemListBean.getKaka_audio());
                        sharedPref.getPrefInstance().setCourseReadKaka_Word(itemListBean.getKaka_word());
                    }
                    presenter.setNewDoListenClick(itemBea);
                }
        }

    }

    private  void playMp3(String file) {
        try {
            // A new player is created on every call, and the previous one is released first.
            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            mPlayer.setDataSource(file);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If the activity is already finishing when preparation completes, the player
                    // is released instead of started.
                    if (!isFinishing()) {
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
                    // Restores taps and re-enters toread, which now goes to the presenter branch
                    // because isShowMp3 was cleared, then hides the kaka overlay.
                    ccrlFarth.setChildClickable(true);
                    toread();
                    rlKaka.setVisibility(View.GONE);

                }
            });


        } catch (Exception throwable) {
            // When the data source or the setup throws, taps are re-enabled and the overlay is
            // hidden so the screen does not stay blocked.
            throwable.printStackTrace();
            ccrlFarth.setChildClickable(true);
            rlKaka.setVisibility(View.GONE);

        }


    }



    @Override
    public void setData(GetCourseItemListBean bean) {
        setTitleText("历史课程");
        this.bean = bean;

        if(bean!=null){
            tvDesc.setText(bean.getDay_desc());
            rlTab.setVisibility(View.VISIBLE);

            courselist = bean.getDayItemList();

            if(courselist!=null&&courselist.size()>0) {//加载数据
                // Reconciles download state before the adapter receives the list, so the items
                // already carry their downloaded flag.
                judgeBookIfDownld(courselist);

                adapter.setDatas(courselist);
            }else{
                tvNokc.setVisibility(View.VISIBLE);
            }

            courseList2 = bean.getCourseList();
            if(courseList2!=null&&courseList2.size()>0) {//加载数据
                tabadapter.setDatas(courseList2);
                // Uses the static index, which must be within courseList2; onDestroy resets it to
                // 0 between visits.
                dayList = courseList2.get(index).getDayList();
                setDay();
            }

            presenter.setDayId(bean.getDay_id());
            //初始化时，判断是否显示 历史课程说明
            if(sharedPref.getPrefInstance().isFirstInEveryDay()){
                // The flag is cleared before the overlay is shown, so the intro appears only on
                // the first visit.
                sharedPref.getPrefInstance().setFirstInEveryDay(false);
                rlQhtab.setVisibility(View.VISIBLE);
                ccrlFarth.setChildClickable(false);

            }
        }else{
            tvNokc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the strip highlight in step with index and pushes the selected course's days into the
     * day picker.
     */
    private void setDay() {
        tabadapter.setIndex(index);
        tabAdapter.setDatas(dayList);
    }

    private void judgeBookIfDownld(List<CourseItemListBean> datas) {

        /**
         1:判断localDownedMapList 是否存在 若果不存在 。就都不用下载
         2:map是否包含itm_data_id,如果不包含就是服务端图书本地还没下载
         3:如果存在，判断本地的 book 版本是否等于云端的book 版本如果相等。就都不用重新下载，否则就重新下载，并且删除原有的空间
         4:存到map
         */
        if (localDownedMapList==null||localDownedMapList.size()<=0) return;
        for(CourseItemListBean item:datas){
            if (localDownedMapList.containsKey(item.getItm_data_id()+"")
                    ){//等于是否要更新版本 判断达标 并且 资源要删除 或者本地有的资源 服务器有没有的资源  本地有的资源不需要更新

                // Items missing from the map are left unchanged. With a matching version, the item
                // is marked downloaded. For example, with the map {"12":0} and item 12 at version
                // 3, the files are renamed from 0 to 3, the map becomes {"12":3] and the item is
                // marked downloaded. With the map {"12":2} and version 3, the version-2 files are
                // deleted and the entry is removed, so the item stays not downloaded.
                if(localDownedMapList.get(item.getItm_data_id()+"")!=item.getVersion_id()){

                    if(localDownedMapList.get(item.getItm_data_id()+"")==0){
                        localDownedMapList.put(item.getItm_data_id()+"", item.getVersion_id());
                        FileUtils.bookRename(item.getItm_type(),item.getItm_data_id()+"",0,item.getVersion_id());
                        item.setDownloaded(1);
                    }else {
                        FileUtils.bookDelete(item.getItm_type(), item.getItm_data_id()+"",
                                localDownedMapList.get(item.getItm_data_id()+""));

                        localDownedMapList.remove(item.getItm_data_id()+"");
                    }
                }else {
                    item.setDownloaded(1);
                }

            }
        }

    }

    @Override
    public void setTitleText(String title) {
        tvTitle.setText(title);
    }


    /**
     * 设置  测评  完成状态  0 : 未完成， 1 : 听完完成， 2: 跟读完成， 3 测评完成
     */
    @Override
    public void setFinished(int finished) {
        this.finished=finished;

    }

    /**
     *             0 未开始/未完成 ，1 听完完成 ， 2跟读完成 ，  3测评完成
     * 综合判断弹出结果的弹框是否要弹出 1： 进入页面的，即 刷新评测结果   2:跟读完回调刷新评测结果  3：测评完之后 刷新评测结果
     *
     state 0 未开始 / 未开始完成 、1 听课完成、 2 跟读完成 3 测评完成  4 之前 已做过的测评 点击看结果
     */
    @Override
    public void showDialog() {
        // Maps the status to the dialog state: 2 or 3 gives state 1, 1 gives state 4, and 0 gives
        // state 0. Nothing is launched when readResult is null or the status is -1.
        if (finished == 3||finished == 2) {
            if (readResult != null) {
                Intent intent = new Intent();
                intent.setClass(this, CourseDialog.class);
                intent.putExtra("readResult", readResult);
                intent.putExtra("state", 1);

                startActivity(intent);
                sharedPref.getPrefInstance().setIsHistoryShow(true);
            }

        }else if(finished == 1){
            if (readResult != null) {
                Intent intent = new Intent();
                intent.setClass(this, CourseDialog.class);
                intent.putExtra("readResult", readResult);
                intent.putExtra("state", 4);

                startActivity(intent);
                sharedPref.getPrefInstance().setIsHistoryShow(true);
            }

        }else  if(finished == 0){
            if (readResult != null) {
                Intent intent = new Intent();
                intent.setClass(this, CourseDialog.class);
                intent.putExtra("state", 0);
                intent.putExtra("readResult", readResult);
                startActivity(intent);
                sharedPref.getPrefInstance().setIsHistoryShow(true);
            }
        }

        // The reset happens even when no dialog was shown, so an old status cannot open a dialog
        // later.
        finished=-1;
        presenter.setFinishSurvey(-1);//重置状态。
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (localDownedMapList != null) {
            localDownedMapList = null;
        }
        if(mPlayer!=null){
            mPlayer.release();
        }
        //离开历史课程
        sharedPref.getPrefInstance().setIsHistory(false);
        // index is static, so it is reset here; otherwise the next instance would open on this
        // course tab.
        index=0;
        presenter.onDestore();

    }

    @Subscribe
    public void onMessage(EventBusPostBean bus) {
        if (bus != null){
            // Hands the posted result to the presenter; null messages are ignored.
            presenter.setResult(bus.result);
        }


    }

    /**
     * iv_qhkc opens the day picker and blocks taps on the content beneath it, while iv_close2
     * closes it and unblocks them.
     */
    @OnClick({R.id.bt_back, R.id.iv_close2, R.id.iv_qhkc})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bt_back:

                finish();
                break;
            case R.id.iv_close2:
                rlQhtab.setVisibility(View.GONE);
                ccrlFarth.setChildClickable(true);
                break;
            case R.id.iv_qhkc:
                rlQhtab.setVisibility(View.VISIBLE);
                ccrlFarth.setChildClickable(false);
                break;
        }

    }



    /**
     * 保存本地图书id   对应服务器的 版本id
     */
    @Override
    public void setDownLoadBook(HashMap<String, Integer> downBookMapList) {

        // Only takes effect when judgeBookIfDownld next runs, so it must arrive before item data
        // for that data to be reconciled.
        this.localDownedMapList=downBookMapList;
    }

    /**
     * 评测结果
     *
     * @param readResult
     */
    @Override
    public void setReadBookResult(ReadBookResult readResult) {
        this.readResult=readResult;
    }

    /**
     * 显示背景加载的gif动画
     */
    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        // Plays the loading drawable as an animated GIF; loaddingDone hides the view again.
        Glide.with(this)
                .load(R.drawable.loading)
                .asGif()
                .into(ivLoading);

    }

    @Override
    public void setData(GetCourseItemBean bean) {

        if (bean != null) {
            tvDesc.setText(bean.getDay_desc());
            courselist = bean.getCourseItemList();

            if (courselist != null && courselist.size() > 0) {//加载数据
                judgeBookIfDownld(courselist);
                adapter.setDatas(courselist);
                tvNokc.setVisibility(View.GONE);
            } else {
                adapter.clear();
                tvNokc.setVisibility(View.VISIBLE);

            }

        } else {
            adapter.clear();
            tvNokc.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 设置当前item
     * @param unposition
     */
    @Override
    public void setUnposition(int unposition) {
        this.unPosition=unposition;

    }

    /**
     * 隐藏  加载动画
     */
    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);
    }



    @Subscribe
    public void onMessage(EventBusYuYinBean bus) {
        if(bean!=null){
            boolean history = sharedPref.getPrefInstance().getIsHistory();
            // Runs only when the first load has delivered a bean, the history flag is set and the
            // list is not empty. With 4 items, unPosition 3 wraps to 0 and unPosition 1 moves to
            // 2. Whether item 0 replays its kaka audio depends on the current value of isShowMp3.
            if ("nextOne".equals(bus.result)&& history && courselist != null && courselist.size() > 0) {
                nextOne = true;
                if (unPosition == courselist.size() - 1) {
                    itemBea = courselist.get(0);
                    unPosition = 0;
                } else {
                    itemBea = courselist.get(unPosition + 1);
                    unPosition++;
                }
                toread();
            }
        }


    }

}
