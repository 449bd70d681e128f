/*
 * A graded bookshelf screen that shows a grid of books for one of two catalogs (index 0 or 1),
 * with a level tab panel that slides in from the left, a tag filter menu that slides in from the
 * right, and a bar at the bottom that reopens the last book read. EbookPresenter drives it: the
 * activity creates the presenter in onCreate, and the presenter calls back through the EbookView
 * methods (setAdapter, setHW, initRefresh, setLocked, loadding, loadDataDone and others). A
 * pull-to-refresh calls presenter.loadData, and the result comes back in doBookGalleryResponse.
 * That method rebuilds the tag adapter, marks books already on the device against
 * localDownedMapList, and refills the grid adapter. The fields index, limit, isLocked, canLick and
 * razLevel are shared between the click handlers and these callbacks, and they decide what each
 * reload shows.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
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

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.glide.ShowImageUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventRwydPostBean;
import com.obdetia.americanread.model.bean.NoLoginUserInfo;
import com.obdetia.americanread.model.bean.RazBookListBean;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.model.bean.RazBookList_pushTag;
import com.obdetia.americanread.uiCommon.adapter.BiaoQianAdapter;
import com.obdetia.americanread.uiCommon.adapter.DjTabAdapter;
import com.obdetia.americanread.uiCommon.adapter.LvLibsAdapter;
import com.obdetia.americanread.uiCommon.adapter.LvTabAdapter;
import com.obdetia.americanread.uiCommon.presenter.EbookPresenter;
import com.obdetia.americanread.uiCommon.ui.NewVipDialog;
import com.obdetia.americanread.uiCommon.view.EbookView;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 分级书架
 */


public class EbookActivity extends BaseActivity implements EbookView {
    /**
     * Remembered so that, if the overlay ivZz was visible when the presenter reported a new VIP,
     * the VIP dialog can be shown later when that overlay is dismissed.
     */
    boolean isNewVip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding runs after super.onCreate, so the layout from setChildView must already be
        // set by then, or every @BindView field stays null.
        ButterKnife.bind(this);
        // 0 is normal use; any other value makes doBookGalleryResponse show the one-time highlight
        // guide on the first grid cell, and also turns off the Back handling in onKeyUp.
        ywydState = getIntent().getIntExtra("ywydState", 0);
        // Every size and margin in setHW is a design pixel value multiplied by this factor.
        scaling = uiUtils.getScalingX(this);
        mvpPresenter = new EbookPresenter(this, this);
        // lvLibsAdapter is only assigned in setAdapter, so setAdapter must already have run by
        // this point; the presenter is passed in again here so the adapter holds the instance just
        // created.
        lvLibsAdapter.setPersent(mvpPresenter);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        firstTime1 = System.currentTimeMillis();
        mvpPresenter.onResume();
        mvpPresenter.resetIsLocked();
    }

    @Override
    public void refresh() {
        // The 100 ms delay lets the layout settle first; autoRefresh then starts the
        // pull-to-refresh, whose handler from initRefresh calls presenter.loadData.
        ptrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrLayout.autoRefresh(false);
            }
        }, 100);
    }

    @Override
    public void showVisiableGone() {
        // Guests get no menu, search, buy or login buttons; btBack is left as the layout set it.
        if (staticParms.ifGuest) {
            ivMenu.setVisibility(View.INVISIBLE);
            bt_login.setVisibility(View.GONE);
            btSearch.setVisibility(View.GONE);
            btBuygold.setVisibility(View.GONE);
        } else {
            // For a signed-in user isLocked picks exactly one of the two buttons: search when
            // unlocked, buy when locked.
            btBack.setVisibility(View.VISIBLE);
            bt_login.setVisibility(View.GONE);
            if (!isLocked) {
                btSearch.setVisibility(View.VISIBLE);
                btBuygold.setVisibility(View.GONE);
            } else {
                btBuygold.setVisibility(View.VISIBLE);
                btSearch.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void setAdapter() {
        // lvTabAdapter serves catalog 0 and lvTabAdapter2 serves catalog 1; only the first is
        // attached here, and the catalog buttons in onViewClick swap which one lvTab shows.
        lvTabAdapter = new LvTabAdapter(this, scaling);
        lvTab.setAdapter(lvTabAdapter);
        lvTabAdapter2 = new DjTabAdapter(this, scaling);
        lvLibsAdapter = new LvLibsAdapter(this, scaling, mvpPresenter);
        lvLibs.setAdapter(lvLibsAdapter);
    }

    /**
     * Maps a book id, as a string, to the version id stored on the device; setDownLoadBook
     * replaces it, and readIsDowned edits it while checking books.
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<>();
    /**
     * Backing list for the tag adapter; each response clears and refills it before a new
     * BiaoQianAdapter is built on it.
     */
    private List<RazBookList_pushTag> datas = new ArrayList<>();
    long firstTime1;


    /**
     * 设置相应组件的宽高
     */
    @Override
    public void setHW() {
        // Sizes are truncated to whole pixels; for example, with scaling 0.5 the 156-unit box
        // becomes (int) 78.0 = 78 px.
        uiUtils.setViewWidth(rlTop, (int) (156f * scaling));
        uiUtils.setViewHeight(rlTop, (int) (156f * scaling));

        uiUtils.setViewWidth(tvMeng, (int) (156f * scaling));
        uiUtils.setViewHeight(tvMeng, (int) (156f * scaling));

        uiUtils.setViewWidth(tvMeng1, (int) (156f * scaling));
        uiUtils.setViewHeight(tvMeng1, (int) (156f * scaling));

        uiUtils.setViewWidth(ivPlay, (int) (148f * scaling));
        uiUtils.setViewHeight(ivPlay, (int) (148f * scaling));
        uiUtils.setViewWidth(ivUpicom, (int) (166f * scaling));
        uiUtils.setViewHeight(ivUpicom, (int) (66f * scaling));
        uiUtils.setViewHeight(rlReadHostory, (int) (203f * scaling));
        uiUtils.setViewWidth(rlTab1, (int) (236f * scaling));
        uiUtils.setViewWidth(lvTab, (int) (236f * scaling));

        uiUtils.setViewLayoutMargin(ptrLayout,
                (int) (14f * scaling), (int) (14f * scaling),
                (int) (14f * scaling), 0);


        uiUtils.setViewWidth(bt_login, (int) (170f * scaling));
        uiUtils.setViewHeight(bt_login, (int) (104f * scaling));
        uiUtils.setViewLayoutMargin(bt_login,
                (int) (14f * scaling), (int) (14f * scaling),
                (int) (14f * scaling), (int) (14f * scaling));

        uiUtils.setViewWidth(btBuygold, (int) (145f * scaling));
        uiUtils.setViewHeight(btBuygold, (int) (133f * scaling));

        // Listeners are attached here rather than in onCreate, so tab, long-press and item clicks
        // do nothing until the presenter has called setHW.
        lvTab.setOnItemClickListener(lvTabLister);
        lvLibs.setOnItemLongClickListener(longClickLister);
        lvLibs.setOnItemClickListener(itemCLickLister);

        uiUtils.setViewLayoutMargin(btBack, (int) (14f * scaling),
                (int) (14f * scaling), 0, 0);
        uiUtils.setViewWidth(ivLevel, (int) (170f * scaling));
        uiUtils.setViewHeight(ivLevel, (int) (104f * scaling));
        uiUtils.setViewWidth(ivMenu, (int) (170f * scaling));
        uiUtils.setViewHeight(ivMenu, (int) (104f * scaling));

        uiUtils.setViewLayoutMargin(ivMenu, 0, 0, (int) (14f * scaling), 0);
        uiUtils.setViewLayoutMargin(rlMenu, 0, (int) (5f * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(ivLevel, (int) (28f * scaling), (int) (5f * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(rlTab1, 0, (int) (5f * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(lvTab, 0, (int) (114f * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(rlMenu2, (int) (223f * scaling), (int) (5f * scaling), 0, 0);
        uiUtils.setViewWidth(ivLevel2, (int) (170f * scaling));
        uiUtils.setViewHeight(ivLevel2, (int) (104f * scaling));

        // Each checkbox gets a listener from the presenter that also knows the other box, with 0
        // for the current-level box and 1 for the other, so the presenter can keep the pair in
        // step.
        cbDqdjCheck.setOnCheckedChangeListener(mvpPresenter.checlChange(cbDqdjCheck, cbQdjCheck, 0));
        cbQdjCheck.setOnCheckedChangeListener(mvpPresenter.checlChange(cbQdjCheck, cbDqdjCheck, 1));
        uiUtils.setViewLayoutMargin(crList, (int) (0f * scaling), (int) (10f * scaling),
                0, 0);

        // Any touch on the grid collapses the history panel; returning false leaves scrolling and
        // item clicks to the grid.
        lvLibs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hiDbou();
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.onDestory();
        // The shared lists are dropped and upState goes back to 0, so the swipe-up gesture does
        // nothing after this point.
        datas = null;
        localDownedMapList = null;
        upState = 0;
    }

    @BindView(R.id.ll_bottom2)
    LinearLayout llBottom2;
    @BindView(R.id.tv_ebookicon)
    TextView tvEbookicon;
    @BindView(R.id.tv_ebookicon2)
    TextView tvEbookicon2;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_read_nums)
    TextView tvReadNums;
    @BindView(R.id.bt_search)
    ImageView btSearch;
    @BindView(R.id.bt_buygold)
    ImageView btBuygold;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_meng)
    TextView tvMeng;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_upicom)
    ImageView ivUpicom;
    @BindView(R.id.iv_upicom2)
    ImageView ivUpicom2;
    @BindView(R.id.rl_read_hostory)
    RelativeLayout rlReadHostory;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.rl_tab1)
    RelativeLayout rlTab1;
    @BindView(R.id.lv_tab)
    ListView lvTab;
    @BindView(R.id.rl_tab2)
    RelativeLayout rlTab2;
    @BindView(R.id.lv_libs2)
    GridView lvLibs2;
    @BindView(R.id.ptr_layout2)
    PtrClassicFrameLayout ptrLayout2;
    @BindView(R.id.lv_libs)
    GridView lvLibs;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_bottombta_raz)
    ImageView ivBottombtaRaz;
    @BindView(R.id.iv_bottombta_kabo)
    ImageView ivBottombtaKabo;
    @BindView(R.id.tv_hostory_name)
    TextView tvHostoryName;
    @BindView(R.id.bt_login)
    ImageView bt_login;
    /**
     * Container for the book grid; its children are made unclickable while either side panel is
     * open and clickable again when the panel closes.
     */
    @BindView(R.id.cr_list)
    ChildClickableRelativeLayout crList;

    NoLoginUserInfo bean;

    private TranslateAnimation translateAnim1;
    /**
     * Set when the guide is shown after its delay; the highlight's click handler removes it.
     */
    private Controller guideController;
    private float scaling;
    private LvLibsAdapter lvLibsAdapter;
    private LvTabAdapter lvTabAdapter;
    private DjTabAdapter lvTabAdapter2;
    /**
     * Last book read, as given by setReadingLog; a click on the history panel hands it to the
     * presenter.
     */
    private RazBookList_bookItem readingLogitem;

    @BindView(R.id.tv_qd)
    TextView tvQd;
    @BindView(R.id.cb_dqdj_check)
    CheckBox cbDqdjCheck;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.cb_qdj_check)
    CheckBox cbQdjCheck;
    @BindView(R.id.rl_menu2)
    RelativeLayout rlMenu2;
    @BindView(R.id.ll_czqd)
    LinearLayout llCzqd;
    @BindView(R.id.rl_menuz)
    RelativeLayout rlMenuz;
    @BindView(R.id.iv_zz)
    ImageView ivZz;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout tflSearchHistory;
    @BindView(R.id.tv_cz)
    TextView tvCz;
    @BindView(R.id.ll_fl)
    LinearLayout llFl;
    @BindView(R.id.tv_fl)
    TextView tvFl;
    @BindView(R.id.iv_loading)
    RelativeLayout ivLoading;
    @BindView(R.id.tv_meng1)
    TextView tvMeng1;
    @BindView(R.id.iv_level)
    TextView ivLevel;
    @BindView(R.id.iv_level2)
    TextView ivLevel2;

    Long bookId;// 新书的id
    String razLevel;
    private Integer NowAction = 1;
    int index;//0 raz 1 自富
    private BiaoQianAdapter biaoQianAdapter;
    private int ywydState;//0 正常 1 是引导页修改的grid
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    /**
     * First grid cell captured for the guide; once set, later responses skip the guide, so it is
     * built at most once per activity.
     */
    View btnSimple;
    /**
     * Starts true, so the buy button shows and a tag filter uses limit 0 until the presenter
     * reports otherwise through setLocked.
     */
    boolean isLocked = true;

    @BindView(R.id.ivv_loading)
    ImageView ivvLoading;

    /**
     * Every click first collapses the history panel through hiDbou, then the view id chooses the
     * action.
     */
    @OnClick({2131296383, 2131296371, 2131296395, 2131296910, 2131296789, 2131296790, 2131296806, 2131297240,
            2131297239, 2131297674, 2131297550, 2131297275, 2131296882, 2131296883, 2131297252, 2131297685, 2131296372,
            2131296715, 2131296714, 2131296791})
    void onViewClick(View view) {
        hiDbou();
        switch (view.getId()) {
            case R.id.iv_level:
            case R.id.iv_level2:
                // Toggles the left level panel and disables the grid while the panel is open; if
                // the right menu is also open, it is closed and the grid and menu button are
                // enabled again.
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
            case R.id.bt_search:
                Intent intent3 = new Intent(this, SearchEbookActivity.class);
                intent3.putExtra("index", index);
                startActivity(intent3);
                break;
            case R.id.iv_bottombta_kabo:
                // canLick blocks a catalog switch while a load is still running; it is cleared
                // here and set again by loaddingDone, loadDataDone or canClick.
                if (index != 1 && canLick) {
                    index = 1;
                    lvLibsAdapter.setIndex(index);
                    ivBottombtaKabo.setImageResource(R.drawable.ic_ebook_kaboselect);
                    ivBottombtaRaz.setImageResource(R.drawable.ic_ebook_raz);
                    mvpPresenter.setIndex(index);
                    mvpPresenter.loadData();
                    tvEbookicon.setVisibility(View.GONE);
                    tvEbookicon2.setVisibility(View.VISIBLE);
                    lvTab.setAdapter(lvTabAdapter2);
                    // Catalog 1 reads its level from getUsrRazDj, and catalog 0 (below) from
                    // getUsrRazLevel; setLevel then formats the label for the new index.
                    razLevel = sharedPref.getPrefInstance().getUsrRazDj();
                    setLevel();
                    canLick = false;
                }
                break;
            case R.id.iv_bottombta_raz:
                if (index != 0 && canLick) {
                    index = 0;
                    lvLibsAdapter.setIndex(index);
                    ivBottombtaKabo.setImageResource(R.drawable.ic_ebook_kabo);
                    ivBottombtaRaz.setImageResource(R.drawable.ic_ebook_razselect);
                    mvpPresenter.setIndex(index);
                    mvpPresenter.loadData();
                    tvEbookicon.setVisibility(View.VISIBLE);
                    tvEbookicon2.setVisibility(View.GONE);
                    lvTab.setAdapter(lvTabAdapter);
                    razLevel = sharedPref.getPrefInstance().getUsrRazLevel();
                    setLevel();
                    canLick = false;
                }
                break;
            case R.id.iv_zz:
                ivZz.setVisibility(View.GONE);
                // Dismissing the overlay saves the first-visit flag, then shows the VIP dialog
                // that isNewVip held back, if none exists yet and the user info has arrived.
                sharedPref.getPrefInstance().setIsFirstInEbook(false);
                if (isNewVip && newVipDialog == null && bean != null) {
                    newVipDialog = new NewVipDialog(this, scaling, bean.getVip_pid(), bean.getVip_price(), bean.getVip_day());
                    newVipDialog.show();
                }
                break;
            case R.id.iv_upicom:
                if (rlReadHostory.getVisibility() == View.VISIBLE) {
                    rlReadHostory.setVisibility(View.GONE);
                } else {
                    rlReadHostory.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_upicom2:
                // Resets upState and plays the ebook_up2up animation on the bottom bar.
                upState = 0;
                ivUpicom2.setVisibility(View.GONE);
                translateAnim1 = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.ebook_up2up);
                llBottom.startAnimation(translateAnim1);
                break;
            case R.id.rl_read_hostory:
                // Reopens the last book read through the presenter's listen action, with 0 as the
                // second argument.
                mvpPresenter.onDoListenClick(readingLogitem, 0);
                break;
            case R.id.bt_back:
                finish();
                break;
            case R.id.rl_menuz:
                if (rlMenuz.getVisibility() == View.VISIBLE) {
                    crList.setChildClickable(true);
                    ivMenu.setClickable(true);
                    setViewVisibleGone(rlMenuz, 0);
                }
                break;
            case R.id.iv_menu:
                // Guests get a "login required" toast and the menu stays shut.
                if (staticParms.ifGuest) {
                    Toast.makeText(this, "此功能需要登录才能使用", Toast.LENGTH_SHORT).show();
                    return;
                }
                // While the menu is open the menu button itself is unclickable, so the menu is
                // closed through rl_menuz, the reset or confirm buttons, or the level button;
                // opening it also closes the left panel.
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
            case R.id.rl_tab2:
                if (rlTab.getVisibility() == View.VISIBLE) {
                    setLeftViewVisibleGone(rlTab, 0);
                    crList.setChildClickable(true);
                }
                break;
            case R.id.bt_buygold:
                Intent intent = new Intent(this, BuyGoldListActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_login:
                Intent intent1 = new Intent(this, LoginActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_cz:
                // Reset: clears the tag selection and level range in the presenter, sets limit
                // back to 1, scrolls to the top, reloads and closes the menu.
                limit = 1;
                if (biaoQianAdapter != null) {
                    this.biaoQianAdapter.setSelectedEmpty();
                    mvpPresenter.setSelectTags(biaoQianAdapter.getSelects());
                }
                mvpPresenter.setDjfw(0);
                if (lvLibs.getChildCount() > 0) {
                    lvLibs.smoothScrollToPosition(0);
                }
                refresh();
                setViewVisibleGone(rlMenuz, 0);
                crList.setChildClickable(true);
                ivMenu.setClickable(true);
                break;
            case R.id.tv_qd:
                if (biaoQianAdapter != null) {
                    List<RazBookList_pushTag> selects = biaoQianAdapter.getSelects();
                    if (selects != null && selects.size() > 0) {
                        // The limit depends on the lock state, 0 when locked and 1 when unlocked;
                        // it reaches the grid adapter through setLimit when the reload's response
                        // arrives.
                        if (isLocked) {
                            limit = 0;
                        } else {
                            limit = 1;
                        }
                        // Nothing reloads when no tag is chosen, and nothing at all happens if no
                        // response has built the tag adapter yet.
                        mvpPresenter.setSelectTags(selects);
                        if (lvLibs.getChildCount() > 0) {
                            lvLibs.smoothScrollToPosition(0);
                        }
                        refresh();
                        setViewVisibleGone(rlMenuz, 0);
                        crList.setChildClickable(true);
                        ivMenu.setClickable(true);
                    } else {
                        Toast.makeText(EbookActivity.this, "请先选择分类", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * The history panel is hidden only while the bottom bar is showing.
     */
    private void hiDbou() {
        if (llBottom.getVisibility() == View.VISIBLE) {
            rlReadHostory.setVisibility(View.GONE);
        }
    }

    /**
     * State 0 hides the view and slides it out to the right; any other value shows it and slides
     * it in.
     */
    private void setViewVisibleGone(View view, int state) {
        if (state == 0) {
            view.setAnimation(AnimationUtil.moveToViewRight());
            view.setVisibility(View.GONE);
        } else {
            view.setAnimation(AnimationUtil.moveToViewHLocation());
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as setViewVisibleGone, but the view slides out to and in from the left.
     */
    private void setLeftViewVisibleGone(View view, int state) {
        if (state == 0) {
            view.setAnimation(AnimationUtil.moveToViewLeft());
            view.setVisibility(View.GONE);
        } else {
            view.setAnimation(AnimationUtil.moveToViewHLeftLocation());
            view.setVisibility(View.VISIBLE);
        }
    }

    EbookPresenter mvpPresenter;
    /**
     * Time of the last accepted tab click, used for the 1500 ms debounce in lvTabLister.
     */
    private long firstTime = 0;
    /**
     * Passed to lvLibsAdapter.setLimit when the next response fills the grid; tab clicks and the
     * reset button set it to 1.
     */
    int limit = 1;

    private AdapterView.OnItemClickListener itemCLickLister = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid's data object at that position goes to the presenter, which decides how to
            // open it.
            mvpPresenter.itemClick(position, (RazBookList_bookItem) lvLibsAdapter.getItem(position));
        }
    };
    /**
     * 侧边栏切换事件
     */
    private AdapterView.OnItemClickListener lvTabLister = (parent, view, position, id) -> {
        // Clicks within 1500 ms of the last accepted one are ignored; for example, with firstTime
        // at 10000 a click at 11000 is dropped and one at 11600 goes through. The time is stored
        // even when the same tab is clicked again.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 1500) {
            limit = 1;
            int select;
            if (index == 0) {
                select = lvTabAdapter.getSelect();
            } else {
                select = lvTabAdapter2.getSelect();
            }
            firstTime = secondTime;
            // Only a different tab does anything: the highlight moves, the value the adapter keeps
            // for that position goes to the presenter, the grid scrolls to the top and the tag
            // choices are cleared.
            if (select != position) {
                setAdapterSelect(position);
                if (index == 0) {
                    mvpPresenter.setSelect(lvTabAdapter.getSelect(position));
                } else {
                    mvpPresenter.setSelect(lvTabAdapter2.getSelect(position));
                }
                if (lvLibs.getChildCount() > 0) {
                    lvLibs.smoothScrollToPosition(0);
                }
                //移除选择标签
                if (biaoQianAdapter != null) {
                    biaoQianAdapter.clearSelect();
                }
                // Checking this box fires the presenter listener attached in setHW, so choosing a
                // tab also resets the level range to the current level.
                if (cbDqdjCheck != null) {
                    cbDqdjCheck.setChecked(true);
                }
            }
        }
    };

    /**
     * 长按删除
     */
    private AdapterView.OnItemLongClickListener longClickLister = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                       long id) {
            // Returning true consumes the long press, so no ordinary item click follows it.
            mvpPresenter.setDeleteItem(position, (RazBookList_bookItem) lvLibsAdapter.getItem(position));
            return true;
        }
    };

    @Override
    public void initRefresh() {
        //设置刷新时间
        ptrLayout.setLoadingMinTime(100);
        // Each pull calls loadData; loadDataDone later calls refreshComplete to end the spinner.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mvpPresenter.loadData();
            }
        });
    }

    @Override
    public void doBookGalleryResponse(RazBookListBean bean) {
        Log.e("TAG", "doBookGalleryResponse: " + new Gson().toJson(bean));
        Log.e("TAG", "doBookGalleryResponse: " + httpUrlsParms.RSC_URL);
        // Success means a non-null bean with result code 0; anything else goes to the branch that
        // only rebuilds the tags.
        if (bean != null && bean.getResultCode() == 0) {
            sharedPref.getPrefInstance().setDay_num(bean.getDay_num());
            // A "new" book level shows a fixed label in place of the count of books read.
            if ("new".equals(bean.getBook_level())) {
                tvReadNums.setText(Html.fromHtml("<font color=\"#2da181\">新书</font> "));
            } else {
                String bookNums = "<font color=\"#2da181\">Books Read:</font> <font color=\"#ffffff\">" + bean.getReadbookcount() + "</font>";
                tvReadNums.setText(Html.fromHtml(bookNums));
            }
            List<RazBookList_bookItem> back = bean.getBookList();
            List<RazBookList_pushTag> pushTagList = bean.getPushTagList();
            // A new tag adapter is built on each response, so earlier tag choices are not carried
            // into it.
            if (pushTagList == null || pushTagList.size() == 0) {
                datas.clear();
                biaoQianAdapter = new BiaoQianAdapter(datas, this, scaling);
                tflSearchHistory.setAdapter(biaoQianAdapter);
            } else {
                datas.clear();
                datas.addAll(pushTagList);
                biaoQianAdapter = new BiaoQianAdapter(datas, this, scaling);
                tflSearchHistory.setAdapter(biaoQianAdapter);
            }
            // A non-empty list replaces the grid contents after the download check; an empty one
            // shows a "no data" toast and clears the grid.
            if (back != null && back.size() != 0) {
                if (NowAction == 1) {
                    judgeBookIfDownld(back);
                }
                lvLibsAdapter.setLimit(limit);
                lvLibsAdapter.removeAll();
                lvLibsAdapter.addData(back, index);

                lvLibsAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "没有任何数据", Toast.LENGTH_SHORT).show();
                lvLibsAdapter.removeAll();
                lvLibsAdapter.notifyDataSetChanged();
            }
            // Both tab adapters and the presenter are told about the new-books tab before the
            // presenter selects the level tab.
            lvTabAdapter.addNewTab(true);
            lvTabAdapter2.addNewTab(true);
            mvpPresenter.addNewTab(true);
            mvpPresenter.setLevelSelect();
            // The guide only runs in guide mode and only once; it needs the first grid cell to
            // exist, so it is skipped if the grid has not drawn any child yet.
            if (ywydState != 0) {
                if (btnSimple != null) {
                    return;
                }
                // The highlight rectangle is the cell's rl_top bounds moved by scaled offsets;
                // tapping it hands ywydState to the presenter, opens book 0 and removes the guide.
                btnSimple = lvLibs.getChildAt(0);
                if (btnSimple != null) {
                    View simpleGudieView = btnSimple.findViewById(R.id.rl_top);
                    final HighlightOptions simpleOptions = new HighlightOptions.Builder()
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mvpPresenter.setYwydState(ywydState);
                                    mvpPresenter.itemClick(0, (RazBookList_bookItem) lvLibsAdapter.getItem(0));
                                    guideController.remove();
                                }
                            })
                            .build();
                    int[] location = new int[2];
                    simpleGudieView.getLocationOnScreen(location);
                    final GuidePage nextPage1 = GuidePage.newInstance()
                            .setEverywhereCancelable(false)
                            .addHighLightWithOptions(
                                    new RectF(simpleGudieView.getLeft() + (int) (15f * scaling),
                                            simpleGudieView.getTop() + (int) (198f * scaling),
                                            simpleGudieView.getRight() + (int) (15f * scaling),
                                            simpleGudieView.getBottom() + (int) (276f * scaling)),
                                    simpleOptions)
                            .setLayoutRes(R.layout.view_guide_ebook);

                    // Shown 500 ms later so the grid has time to settle; setShowCounts(1) together
                    // with alwaysShow(true) is the library's setting for how often the guide
                    // appears.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            guideController = NewbieGuide.with(EbookActivity.this)
                                    .setLabel("guide1")
                                    .setShowCounts(1)
                                    .alwaysShow(true)
                                    .addGuidePage(nextPage1)
                                    .show();
                        }
                    }, 500);
                }
            }
        } else {
            // On failure the tag list is still rebuilt from whatever tags the bean carries, and a
            // null bean yields an empty tag list.
            List<RazBookList_pushTag> pushTagList = bean != null ? bean.getPushTagList() : null;
            if (pushTagList == null || pushTagList.size() == 0) {
                datas.clear();
                biaoQianAdapter = new BiaoQianAdapter(datas, this, scaling);
                tflSearchHistory.setAdapter(biaoQianAdapter);
            } else {
                datas.clear();
                datas.addAll(pushTagList);
                biaoQianAdapter = new BiaoQianAdapter(datas, this, scaling);
                tflSearchHistory.setAdapter(biaoQianAdapter);
                //加载失败、暂无任何信息
                lvLibsAdapter.removeAll();
                lvLibsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 检测是否有下载过
     *
     * @param back
     */
    private void judgeBookIfDownld(List<RazBookList_bookItem> back) {
        // With no books recorded on the device, no item is touched and none is marked downloaded.
        if (localDownedMapList != null && localDownedMapList.size() > 0) {
            for (RazBookList_bookItem razBackListResp_bookItem : back) {
                readIsDowned(razBackListResp_bookItem);
            }
        }
    }

    private void readIsDowned(RazBookList_bookItem razBackListResp_bookItem) {
        // Books that have no entry in the map are left as they are.
        if (localDownedMapList.containsKey(String.valueOf(razBackListResp_bookItem.getBook_id()))) {
            // Same stored version as the item: the item is marked downloaded (the last else
            // below).
            if (localDownedMapList.get(String.valueOf(razBackListResp_bookItem.getBook_id())) != razBackListResp_bookItem.getVersion_id()) {
                // Stored version 0 is renamed to the new version; for example, an entry "12"→0
                // with an item at version 5 becomes "12"→5, the files are renamed from 0 to 5, and
                // the item is marked downloaded.
                if (localDownedMapList.get(String.valueOf(razBackListResp_bookItem.getBook_id())) == 0) {
                    localDownedMapList.put(String.valueOf(razBackListResp_bookItem.getBook_id()), razBackListResp_bookItem.getVersion_id());
                    FileUtils.bookRename(razBackListResp_bookItem.getBook_type(), String.valueOf(razBackListResp_bookItem.getBook_id()), 0, razBackListResp_bookItem.getVersion_id());
                    razBackListResp_bookItem.setDownloaded(1);
                } else {
                    // Any other mismatch deletes the old files and the entry; for example, "12"→2
                    // against version 5 removes both, and the item stays not downloaded.
                    FileUtils.bookDelete(razBackListResp_bookItem.getBook_type(),
                            String.valueOf(razBackListResp_bookItem.getBook_id()),
                            localDownedMapList.get(String.valueOf(razBackListResp_bookItem.getBook_id())));
                    localDownedMapList.remove(String.valueOf(razBackListResp_bookItem.getBook_id()));
                }
            } else {
                razBackListResp_bookItem.setDownloaded(1);
            }
        }
    }

    @Override
    public void setDownLoadBook(HashMap<String, Integer> localDownedBook) {
        // The presenter's map is held directly, and readIsDowned updates it as books are checked.
        localDownedMapList = localDownedBook;
    }

    @Override
    public void setAdapterSelect(int position) {
        if (index == 0) {
            lvTabAdapter.setSelect(position);
        } else {
            lvTabAdapter2.setSelect(position);
        }
    }

    @Override
    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
        showVisiableGone();
        lvLibsAdapter.setLocked(isLocked);
    }

    @Override
    public void cancle(int postion) {
        // The position is bounds-checked so a stale index from a cancelled download does nothing.
        if (lvLibsAdapter.getData().size() > 0 && lvLibsAdapter.getData().size() > postion) {
            lvLibsAdapter.getData().get(postion).setDownloaded(0);
        }
    }

    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        // The loading overlay plays an animated GIF through Glide until loaddingDone or
        // loadDataDone hides it.
        Glide.with(this).load(R.drawable.loading).asGif().into(ivvLoading);
    }

    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);
        // Ending a load also lets the catalog buttons work again.
        canLick = true;
    }

    @Override
    public void loadDataDone() {
        ivLoading.setVisibility(View.GONE);
        // Also ends the pull-to-refresh started by refresh or a user pull.
        ptrLayout.refreshComplete();
        canLick = true;
    }

    @Override
    public void setToEbook(boolean staticBook) {
        // Sets the static flag whatever the argument is; onKeyUp then uses one Back press to clear
        // it.
        isEbook = true;
    }

    @Override
    public void removeData() {

    }

    @Override
    public void doSearchBookResponse(RazBookListBean back) {
    }

    @Override
    public void showZZ() {
        ivZz.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshAdapter(int postion) {
        // Removes one book from the grid, then redraws it.
        lvLibsAdapter.removeByPosi(postion);
        lvLibsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNewBookId(Long resData) {
        this.bookId = resData;
    }

    @Override
    public void setLevel(String raz_level) {
        razLevel = raz_level;
        setLevel();
    }

    /**
     * Builds the level label: "new" in any letter case shows "NEW"; for catalog 0, "b" becomes
     * "Level B"; for catalog 1 the number maps to a Chinese numeral plus a grade suffix, so "3"
     * becomes "三年级".
     */
    private void setLevel() {
        if ("NEW".equals(razLevel.toUpperCase())) {
            ivLevel.setText(razLevel.toUpperCase());
            ivLevel2.setText(razLevel.toUpperCase());
        } else {
            if (index == 0) {
                ivLevel.setText("Level " + razLevel.toUpperCase());
                ivLevel2.setText("Level " + razLevel.toUpperCase());
            } else {
                try {
                    // Text that is not a number throws here and is caught, leaving both labels
                    // unchanged; a number outside 1 to 9 leaves the numeral empty, so only the
                    // suffix is shown.
                    Integer razLv = Integer.parseInt(razLevel.toUpperCase());
                    String levelStr = "";
                    switch (razLv) {
                        case 1:
                            levelStr = "一";
                            break;
                        case 2:
                            levelStr = "二";
                            break;
                        case 3:
                            levelStr = "三";
                            break;
                        case 4:
                            levelStr = "四";
                            break;
                        case 5:
                            levelStr = "五";
                            break;
                        case 6:
                            levelStr = "六";
                            break;
                        case 7:
                            levelStr = "七";
                            break;
                        case 8:
                            levelStr = "八";
                            break;
                        case 9:
                            levelStr = "九";
                            break;
                    }
                    // Both labels are kept the same so either one shows the current level.
                    ivLevel.setText(levelStr + "年级");
                    ivLevel2.setText(levelStr + "年级");
                } catch (Exception e) {
                }
            }
        }
        // A level change closes the left panel at once, without the slide animation, and enables
        // the grid again.
        if (rlTab.getVisibility() == View.VISIBLE) {
            rlTab.setVisibility(View.GONE);
            ivLevel2.setVisibility(View.GONE);
            ivLevel.setVisibility(View.VISIBLE);
            crList.setChildClickable(true);
        }
    }

    NewVipDialog newVipDialog;

    @Override
    public void isNewVip(boolean isNewVip) {
        this.isNewVip = isNewVip;
        // The dialog shows now only if the overlay is hidden and none exists yet; otherwise the
        // overlay's click shows it later. It reads bean, so setUsr must have run first.
        if (isNewVip && ivZz.getVisibility() != View.VISIBLE && newVipDialog == null) {
            newVipDialog = new NewVipDialog(this, scaling, bean.getVip_pid(), bean.getVip_price(), bean.getVip_day());
            newVipDialog.show();
        }
    }

    @Override
    public void setUsr(NoLoginUserInfo bean) {
        this.bean = bean;
    }

    @Override
    public void setReadingLog(RazBookList_bookItem readingLog) {
        // With no reading log the bottom bar is hidden; otherwise the book is checked against
        // local downloads before its name and cover are shown.
        if (readingLog == null) {
            llBottom.setVisibility(View.GONE);
        } else {
            readingLogitem = readingLog;
            readIsDowned(readingLogitem);
            //阅读历史
            tvHostoryName.setText(readingLogitem.getBook_name());
            //书籍封面
            if (!commonUtils.isEmpty(readingLogitem.getBook_logo())) {
                // A flag of 0 selects the book_error_h fallback images; null or any other value
                // selects book_error_v.
                if (readingLogitem.getBook_logovtclflg() != null && readingLogitem.getBook_logovtclflg() == 0) {
                    Glide.with(this).load(httpUrlsParms.RSC_URL + readingLogitem.getBook_logo())
                            .error(R.drawable.book_error_h)
                            .placeholder(R.drawable.book_error_h)
                            .into(ivPlay);
                } else {
                    Glide.with(this).load(httpUrlsParms.RSC_URL + readingLogitem.getBook_logo())
                            .error(R.drawable.book_error_v)
                            .placeholder(R.drawable.book_error_v)
                            .into(ivPlay);
                }
            } else {
                // Without a logo path, only the fallback drawable is shown, and the same flag rule
                // applies.
                if (readingLogitem.getBook_logovtclflg() != null && readingLogitem.getBook_logovtclflg() == 0) {
                    ShowImageUtils.showDrawable(EbookActivity.this, ivPlay, "book_error_h");
                } else {
                    ShowImageUtils.showDrawable(EbookActivity.this, ivPlay, "book_error_v");
                }
            }

        }
    }

    @Override
    public void setHid() {
        hiDbou();
    }

    float downY = 0, nowY = 0;
    int upState; //0:不能点击 ，1 可以

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches not taken by child views: a press stores its y position and collapses the
        // history panel.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                hiDbou();
                break;
            case MotionEvent.ACTION_UP:
                // An upward swipe of more than 30 px counts; for example, down at 500 and up at
                // 460 gives -40, which shows the bottom bar through the presenter, but only when
                // upState is 1.
                nowY = event.getY();
                //	向上滚动
                if (nowY - downY < -30) {
                    if (upState == 1) {
                        upState = 0;
                        mvpPresenter.setViewVisibility(llBottom, View.VISIBLE);
                    }
                }
                break;

            default:
                break;
        }

        // Returning true for every event, ACTION_DOWN included, is what makes Android deliver the
        // matching ACTION_UP here.
        return true;
    }

    @Override
    public void setYwydState(int ywydState) {
        this.ywydState = ywydState;
    }

    boolean canLick;

    @Override
    public void canClick(boolean canLick) {
        this.canLick = canLick;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled here only outside the guide flow (ywydState 0). A guest always leaves.
        // A signed-in user whose isEbook flag is set only clears the flag on that press, and the
        // next Back leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK && ywydState == 0) {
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
     * Static, so the flag is shared by every instance of this activity; setToEbook sets it and
     * onKeyUp reads it.
     */
    static boolean isEbook;

    @Subscribe
    public void onMessage(EventRwydPostBean eventPostion) {
        // An event bus message with result 1 closes this screen.
        if (eventPostion != null && eventPostion.result == 1) {
            finish();
        }
    }

    @Override
    protected int setChildView() {
        // Layout resource for this screen; ButterKnife binds its views in onCreate.
        return R.layout.activity_ebook;
    }
}
