/*
 * Shows a grid of new e-books with pull-to-refresh and acts as the view side of a presenter
 * pattern: EbookPresenter calls the EbookView methods here to size views, attach the adapter,
 * report load results and switch display state. A pull (or refresh()) calls presenter.loadData,
 * and the gallery response replaces the adapter's contents. Before that, when NowAction is 1, it
 * checks each book against the map of locally downloaded versions, renaming or deleting local
 * files as needed. Grid taps, long presses and the two checkboxes are forwarded to the presenter.
 * The level tab panel and side menu slide in and out, and the click handlers toggle crList's child
 * clickability as they open and close.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.NoLoginUserInfo;
import com.obdetia.americanread.model.bean.RazBookListBean;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.uiCommon.adapter.LvLibsAdapter;
import com.obdetia.americanread.uiCommon.presenter.EbookPresenter;
import com.obdetia.americanread.uiCommon.view.EbookView;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;

public class NewEbookActivity extends BaseActivity implements EbookView {

    @BindView(R.id.bt_login)
    ImageView btLogin;
    @BindView(R.id.lv_libs)
    GridView lvLibs;
    @BindView(R.id.lv_tab)
    ListView lvTab;
    @BindView(R.id.iv_upicom)
    ImageView ivUpicom;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.rl_read_hostory)
    RelativeLayout rlReadHostory;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_meng)
    TextView tvMeng;
    @BindView(R.id.tv_meng1)
    TextView tvMeng1;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout tflSearchHistory;
    @BindView(R.id.tv_hostory_name)
    TextView tvHostoryName;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.tv_read_nums)
    TextView tvReadNums;
    @BindView(R.id.bt_search)
    ImageView btSearch;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.ll_fl)
    LinearLayout llFl;
    @BindView(R.id.iv_zz)
    ImageView ivZz;
    @BindView(R.id.ll_czqd)
    LinearLayout llCzqd;
    @BindView(R.id.tv_qd)
    TextView tvQd;
    @BindView(R.id.tv_cz)
    TextView tvCz;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.iv_level)
    TextView ivLevel;
    @BindView(R.id.iv_level2)
    TextView ivLevel2;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_fl)
    TextView tvFl;
    @BindView(R.id.rl_tab1)
    RelativeLayout rlTab1;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.rl_tab2)
    RelativeLayout rlTab2;
    @BindView(R.id.rl_menu2)
    RelativeLayout rlMenu2;
    @BindView(R.id.iv_upicom2)
    ImageView ivUpicom2;
    @BindView(R.id.cb_dqdj_check)
    CheckBox cbDqdjCheck;
    @BindView(R.id.cb_qdj_check)
    CheckBox cbQdjCheck;
    @BindView(R.id.cr_list)
    ChildClickableRelativeLayout crList;
    @BindView(R.id.rl_menuz)
    RelativeLayout rlMenuz;
    private LvLibsAdapter lvLibsAdapter;
    /**
     * Factor from uiUtils.getScalingX that converts the fixed design sizes in setHW into pixels
     * for this screen.
     */
    private float scaling;
    EbookPresenter mvpPresenter;
    private RazBookList_bookItem readingLogitem;
    NoLoginUserInfo bean;
    int upState;
    /**
     * Holds the last value passed to setLocked; starts as true.
     */
    boolean isLocked = true;
    /**
     * Set to the current time each time a load finishes in loadDataDone.
     */
    private long firstTime = 0;
    /**
     * Only when this equals 1 are gallery results checked against localDownedMapList; it starts at
     * 1.
     */
    private Integer NowAction = 1;
    /**
     * Keys are book ids as strings and values are the version id of the local copy; readIsDowned
     * treats a stored 0 as a copy that can be renamed to the current version.
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<>();
    int limit = 1;
    /**
     * Static, so the flag is shared by every instance; setToEbook sets it and the back key clears
     * it.
     */
    static boolean isEbook = false;
    Long bookId;


    @Override
    protected int setChildView() {
        return R.layout.activity_ebook;
    }


    /**
     * Runs each time the activity returns to the foreground, so the presenter refreshes its state
     * and lock status after any screen opened from here closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mvpPresenter.onResume();
        mvpPresenter.resetIsLocked();
    }

    /**
     * Waits 100 ms, then starts the pull-to-refresh programmatically, which leads to the handler
     * registered in initRefresh.
     */
    @Override
    public void refresh() {
        ptrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrLayout.autoRefresh(false);
            }
        }, 100);
    }

    @Override
    public void setHid() {

    }

    @Override
    public void showZZ() {

    }

    /**
     * Leaves only the back button among the top and bottom controls and closes the slide-out menu;
     * setLocked calls it whenever the lock state changes.
     */
    @Override
    public void showVisiableGone() {

        lvTab.setVisibility(View.GONE);
        btLogin.setVisibility(View.GONE);
        btSearch.setVisibility(View.GONE);
        btBack.setVisibility(View.VISIBLE);
        ivMenu.setVisibility(View.GONE);
        ivLevel2.setVisibility(View.GONE);
        ivLevel.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        rlMenuz.setVisibility(View.GONE);

    }

    /**
     * Builds a new adapter each call, discarding any data held by the previous one.
     */
    @Override
    public void setAdapter() {
        lvLibsAdapter = new LvLibsAdapter(NewEbookActivity.this, scaling, mvpPresenter);
        lvLibs.setAdapter(lvLibsAdapter);
    }

    /**
     * Each size is a design value times scaling, truncated by the int cast; with scaling 0.5, the
     * 156 used for rlTop becomes 78 px. It also registers the grid and checkbox listeners, so
     * clicks do nothing until this has run.
     */
    @Override
    public void setHW() {
        uiUtils.setViewWidth(rlTop, (int) (156 * scaling));
        uiUtils.setViewHeight(rlTop, (int) (156 * scaling));
        uiUtils.setViewWidth(tvMeng, (int) (156 * scaling));
        uiUtils.setViewHeight(tvMeng, (int) (156 * scaling));
        uiUtils.setViewWidth(tvMeng1, (int) (156 * scaling));
        uiUtils.setViewHeight(tvMeng1, (int) (156 * scaling));
        uiUtils.setViewWidth(ivPlay, (int) (148 * scaling));
        uiUtils.setViewHeight(ivPlay, (int) (148 * scaling));

        uiUtils.setViewWidth(ivUpicom, (int) (166 * scaling));
        uiUtils.setViewHeight(ivUpicom, (int) (66 * scaling));
        uiUtils.setViewHeight(rlReadHostory, (int) (203 * scaling));

        uiUtils.setViewWidth(rlTab1, (int) (236 * scaling));
        uiUtils.setViewWidth(lvTab, (int) (236 * scaling));
        uiUtils.setViewLayoutMargin(ptrLayout, (int) (14 * scaling), (int) (14 * scaling), (int) (14 * scaling), (int) (0 * scaling));
        uiUtils.setViewWidth(btLogin, (int) (170 * scaling));
        uiUtils.setViewHeight(btLogin, (int) (104 * scaling));
        uiUtils.setViewLayoutMargin(btLogin, (int) (14 * scaling), (int) (14 * scaling), (int) (14 * scaling), (int) (14 * scaling));
        lvLibs.setOnItemLongClickListener(longClickLister);
        lvLibs.setOnItemClickListener(itemCLickLister);
        uiUtils.setViewLayoutMargin(btBack, (int) (14 * scaling), (int) (14 * scaling), 0, 0);


        uiUtils.setViewWidth(ivLevel, (int) (170 * scaling));
        uiUtils.setViewHeight(ivLevel, (int) (104 * scaling));

        uiUtils.setViewWidth(ivMenu, (int) (170 * scaling));
        uiUtils.setViewHeight(ivMenu, (int) (104 * scaling));
        uiUtils.setViewLayoutMargin(ivMenu, 0, 0, (int) (14 * scaling), 0);
        uiUtils.setViewLayoutMargin(rlMenu, 0, (int) (150 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(ivLevel, (int) (28 * scaling), (int) (150 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(rlTab1, 0, (int) (150 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(lvTab, 0, (int) (114 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(rlMenu2, (int) (223 * scaling), (int) (150 * scaling), 0, 0);

        uiUtils.setViewWidth(ivLevel2, (int) (170 * scaling));
        uiUtils.setViewHeight(ivLevel2, (int) (104 * scaling));

        // Each checkbox gets a presenter listener that also knows the other box, with index 0 or
        // 1, so the presenter can handle the pair together.
        cbDqdjCheck.setOnCheckedChangeListener(mvpPresenter.checlChange(cbDqdjCheck, cbQdjCheck, 0));
        cbQdjCheck.setOnCheckedChangeListener(mvpPresenter.checlChange(cbQdjCheck, cbDqdjCheck, 1));
        uiUtils.setViewLayoutMargin(crList, (int) (0 * scaling), (int) (10 * scaling), 0, 0);


    }

    /**
     * Every pull calls presenter.loadData; the refresh header stays visible until loadDataDone
     * calls refreshComplete.
     */
    @Override
    public void initRefresh() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mvpPresenter.loadData();
            }
        });

    }


    @Override
    public void loadding() {

    }

    @Override
    public void loadDataDone() {
        ptrLayout.refreshComplete();
        firstTime = System.currentTimeMillis();
    }

    @Override
    public void setYwydState(int state) {

    }


    @Override
    public void doSearchBookResponse(RazBookListBean bean) {

    }

    /**
     * Acts only on a non-null response with result code 0; any other response leaves the list and
     * label unchanged. An empty book list shows a toast and clears the grid, while a non-empty one
     * replaces all adapter data starting at index 0.
     */
    @Override
    public void doBookGalleryResponse(RazBookListBean bean) {
        if (bean != null && bean.getResultCode() == 0) {
            tvReadNums.setText(Html.fromHtml("<font color=\"#2da181\">新书</font> "));
            List<RazBookList_bookItem> book = bean.getBookList();
            if (book == null || book.size() == 0) {
                Toast.makeText(NewEbookActivity.this, "没有任何数据", Toast.LENGTH_SHORT).show();
                lvLibsAdapter.removeAll();
                lvLibsAdapter.notifyDataSetChanged();
            } else {
                if (NowAction == 1) {
                    // Marks download state on the items before they enter the adapter, so the grid
                    // draws them with their downloaded flags already set.
                    judgeBookIfDownld(book);
                }
                lvLibsAdapter.setLimit(limit);
                lvLibsAdapter.removeAll();
                lvLibsAdapter.addData(book, 0);
                lvLibsAdapter.notifyDataSetChanged();

            }
        }

    }

    @Override
    public void isNewVip(boolean isVip) {

    }

    @Override
    public void setDownLoadBook(HashMap<String, Integer> localDownedMapList) {
        // Stores the map by reference, not a copy, and readIsDowned later adds and removes entries
        // in this same map.
        this.localDownedMapList = localDownedMapList;
    }

    /**
     * Changing the lock state also hides the navigation controls and passes the state to the
     * adapter so it can redraw items.
     */
    @Override
    public void setLocked(boolean ifLocked) {
        isLocked = ifLocked;
        showVisiableGone();
        lvLibsAdapter.setLocked(ifLocked);
    }

    /**
     * Clears the downloaded flag of one item; a position at or beyond the current list size is
     * ignored.
     */
    @Override
    public void cancle(int position) {
        if (lvLibsAdapter.getData().size() > 0)
            if (lvLibsAdapter.getData().size() > position) {
                lvLibsAdapter.getData().get(position).setDownloaded(0);
            }
    }

    /**
     * Arms isEbook so the next back key press from a logged-in user clears it instead of closing
     * the activity.
     */
    @Override
    public void setToEbook(boolean flag) {
        isEbook = true;
    }

    @Override
    public void setReadingLog(RazBookList_bookItem bean) {

    }

    @Override
    public void canClick(boolean flag) {

    }

    @Override
    public void setAdapterSelect(int position) {

    }

    @Override
    public void removeData() {

    }

    /**
     * Removes one item from the adapter and redraws the grid at once.
     */
    @Override
    public void refreshAdapter(int position) {
        lvLibsAdapter.removeByPosi(position);
        lvLibsAdapter.notifyDataSetChanged();
    }


    @Override
    public void loaddingDone() {

    }

    @Override
    public void setNewBookId(Long bookId) {
        this.bookId = bookId;
    }

    /**
     * Shows the level in upper case on both labels, so "b" becomes "Level B". If the tab panel is
     * open, it closes it without animation and restores clicks on the list.
     */
    @Override
    public void setLevel(String level) {
        ivLevel.setText("Level " + level.toUpperCase());
        ivLevel2.setText("Level " + level.toUpperCase());
        if (rlTab.getVisibility() == View.VISIBLE) {
            rlTab.setVisibility(View.GONE);
            ivLevel2.setVisibility(View.GONE);
            ivLevel.setVisibility(View.VISIBLE);
            crList.setChildClickable(true);
        }
    }

    @Override
    public void setUsr(NoLoginUserInfo info) {
        bean = info;
    }


    /**
     * Passes the position and item to the presenter's delete handling and returns true, which
     * consumes the long press so no normal click follows.
     */
    private AdapterView.OnItemLongClickListener longClickLister = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            mvpPresenter.setDeleteItem(position, (RazBookList_bookItem) lvLibsAdapter.getItem(position));
            return true;
        }
    };

    /**
     * Forwards the tapped position and its adapter item to the presenter, which decides what
     * opening the book means.
     */
    private AdapterView.OnItemClickListener itemCLickLister = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mvpPresenter.itemClick(position, (RazBookList_bookItem) lvLibsAdapter.getItem(position));
        }
    };

    /**
     * ButterKnife.bind must run before any bound view is used, and scaling is computed before the
     * presenter is created, so setHW and setAdapter calls made during or after presenter setup
     * already have both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        mvpPresenter = new EbookPresenter(NewEbookActivity.this, this);
        lvLibsAdapter.setPersent(mvpPresenter);
    }

    /**
     * Does nothing when no local downloads are known, so every item keeps the downloaded flag it
     * arrived with.
     */
    private void judgeBookIfDownld(List<RazBookList_bookItem> items) {
        if (localDownedMapList != null && localDownedMapList.size() > 0)
            for (RazBookList_bookItem item : items) {
                readIsDowned(item);
            }
    }

    /**
     * Traces for one book: a stored version equal to the server version marks it downloaded. A
     * stored 0 with server version 5 renames the local files from version 0 to 5, stores 5 and
     * marks it downloaded. A stored 3 with server version 5 deletes the version 3 files and drops
     * the map entry, leaving the item's flag as it came.
     */
    private void readIsDowned(RazBookList_bookItem item) {
        if (localDownedMapList.containsKey(String.valueOf(item.getBook_id()))) {
            if (localDownedMapList.get(String.valueOf(item.getBook_id())).intValue() != item.getVersion_id()) {
                if (localDownedMapList.get(String.valueOf(item.getBook_id())) == 0) {
                    localDownedMapList.put(String.valueOf(item.getBook_id()), item.getVersion_id());
                    FileUtils.bookRename(item.getBook_type(), String.valueOf(item.getBook_id()), 0, item.getVersion_id());
                    item.setDownloaded(1);
                } else {
                    FileUtils.bookDelete(item.getBook_type(), String.valueOf(item.getBook_id()), localDownedMapList.get(String.valueOf(item.getBook_id())));
                    localDownedMapList.remove(String.valueOf(item.getBook_id()));
                }
            } else {
                item.setDownloaded(1);
            }
        }
    }


    /**
     * For the back key, a guest always closes the activity; a logged-in user closes it only when
     * isEbook is false, otherwise the flag is just cleared.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (staticParms.ifGuest) {
                finish();
            } else {
                if (isEbook) {
                    isEbook = false;
                } else {
                    finish();
                }

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches on the clicked view's id; an id with no matching case below does nothing.
     */
    @OnClick({2131296383, 2131296371, 2131296395, 2131296910, 2131296789, 2131296790, 2131296806, 2131297240,
            2131297239, 2131297674, 2131297550, 2131297275, 2131296882, 2131296883, 2131297252})
    void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.bt_login:
                startActivity(new Intent(this, LoginActivity.class));

                break;
            case R.id.bt_search:
                startActivity(new Intent(this, SearchEbookActivity.class));

                break;
            case R.id.bt_back:
                finish();

                break;

            // Guests get a toast and no menu. While the menu is open ivMenu is unclickable, so it
            // closes through a tap on rl_menuz or the level buttons. Opening or closing the menu
            // also closes the tab panel if it is shown.
            case R.id.iv_menu:
                if (staticParms.ifGuest) {
                    Toast.makeText(this, "此功能需要登录才能使用", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rlMenuz.getVisibility() == View.VISIBLE) {
                    setViewVisibleGone(rlMenuz, 0);
                    crList.setChildClickable(true);
                    ivMenu.setClickable(true);
                } else {
                    ivMenu.setClickable(false);
                    setViewVisibleGone(rlMenuz, 1);
                    crList.setChildClickable(false);
                }
                if (rlTab.getVisibility() == View.VISIBLE) {
                    setLeftViewVisibleGone(rlTab, 0);
                    crList.setChildClickable(true);
                }
                break;
            // Both level labels toggle the tab panel and close the side menu if it is open, so
            // only one of the two panels stays visible.
            case R.id.iv_level:
            case R.id.iv_level2:
                if (rlTab.getVisibility() == View.VISIBLE) {
                    setLeftViewVisibleGone(rlTab, 0);
                    crList.setChildClickable(true);
                } else {
                    setLeftViewVisibleGone(rlTab, 1);
                    crList.setChildClickable(false);
                }
                if (rlMenuz.getVisibility() == View.VISIBLE) {
                    setViewVisibleGone(rlMenuz, 0);
                    crList.setChildClickable(true);
                    ivMenu.setClickable(true);
                }
                break;
            // Tapping this area only closes the tab panel; it never opens it.
            case R.id.rl_tab2:
                if (rlTab.getVisibility() == View.VISIBLE) {
                    setLeftViewVisibleGone(rlTab, 0);
                    crList.setChildClickable(true);
                }
                break;
            case R.id.rl_menuz:
                if (rlMenuz.getVisibility() == View.VISIBLE) {
                    crList.setChildClickable(true);
                    ivMenu.setClickable(true);
                    setViewVisibleGone(rlMenuz, 0);
                }
                break;
            // Hides the overlay and records in shared preferences that the first-visit flag is now
            // false.
            case R.id.iv_zz:
                ivZz.setVisibility(View.GONE);
                sharedPref.getPrefInstance().setIsFirstInEbook(false);
                break;
            // Passes readingLogitem with mode 0 to the presenter's listen handling.
            case R.id.rl_read_hostory:
                mvpPresenter.onDoListenClick(readingLogitem, 0);
                break;

        }
    }

    /**
     * A flag of 0 hides the view with the move-right animation, and any other value shows it with
     * the move-into-place animation; the animation is attached before the visibility change so it
     * plays with it.
     */
    private void setViewVisibleGone(View view, int flag) {
        Animation animation = null;
        if (flag == 0) {
            animation = AnimationUtil.moveToViewRight();
            view.setAnimation(animation);
            view.setVisibility(View.GONE);
        } else {
            animation = AnimationUtil.moveToViewHLocation();
            view.setAnimation(animation);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like setViewVisibleGone, but uses the left-side animations, for the tab panel that
     * enters from the left.
     */
    private void setLeftViewVisibleGone(View view, int flag) {
        Animation animation1 = null;
        if (flag == 0) {
            animation1 = AnimationUtil.moveToViewLeft();
            view.setAnimation(animation1);
            view.setVisibility(View.GONE);
        } else {
            animation1 = AnimationUtil.moveToViewHLeftLocation();
            view.setAnimation(animation1);
            view.setVisibility(View.VISIBLE);
        }
    }

}
