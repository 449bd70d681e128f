/*
 * Runs the main home screen: a paged carousel of character items kept in step with a horizontal
 * bottom strip, a top bar with two gold counts, a settings popup menu (llPopu) and icons that open
 * other screens. MainPagerPresenter fetches the data and calls back through the MainViewPagerView
 * methods such as initAdapter, setUserBean, pingce, shengji, isNewVip and ydrwBean, while this
 * activity only changes views and starts activities. Touches on the bottom strip are recorded in
 * onTouch and resolved on moveHander as either a tap passed to the presenter or a one-page move of
 * both pager and strip, with latsIndex and lastWith holding their shared position. A first-visit
 * overlay (ivZz) holds back the new-vip panel and the automatic assessment launches until it is
 * tapped. EventBus posts drive reloads, tab moves and the daily-task guide dialog.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;
import com.obdetia.americanread.common.ui.ViewPagerForScrollerSpeed;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.h5Web.h5MainStateActivity;
import com.obdetia.americanread.model.bean.EventRwydPostBean;
import com.obdetia.americanread.model.bean.GetUserInfo;
import com.obdetia.americanread.model.bean.MainViewPagerPost;
import com.obdetia.americanread.model.bean.MyCharacterListBean;
import com.obdetia.americanread.model.bean.RwYdResult;
import com.obdetia.americanread.model.bean.YdrwBean;
import com.obdetia.americanread.uiCommon.adapter.MyViewPagerAdapter;
import com.obdetia.americanread.uiCommon.adapter.SmallMenuAdapter;
import com.obdetia.americanread.uiCommon.presenter.MainPagerPresenter;
import com.obdetia.americanread.uiCommon.ui.GuildRwyVerticalDialog;
import com.obdetia.americanread.uiCommon.ui.HorizontalListView;
import com.obdetia.americanread.uiCommon.ui.MainViewPagerItem;
import com.obdetia.americanread.uiCommon.ui.NewVipRelativelayout;
import com.obdetia.americanread.uiCommon.ui.YdrwDialog;
import com.obdetia.americanread.uiCommon.view.MainViewPagerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own page listener for the pager and its own touch listener for the bottom strip;
 * every touch path first closes llPopu if it is open.
 */
public class MainPagerActivity extends BaseActivity implements MainViewPagerView, ViewPager.OnPageChangeListener, View.OnTouchListener {
    @BindView(R.id.iv_mrd)
    ImageView ivMrd;
    @BindView(R.id.iv_ydrw)
    ImageView ivYdrw;
    @BindView(R.id.iv_neng)
    ImageView ivNeng;

    @BindView(R.id.ll_source)
    LinearLayout llSource;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.iv_gold)
    ImageView ivGold;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.ll_gold)
    LinearLayout llGold;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_login)
    ImageView ivLogin;
    @BindView(R.id.iv_cp)
    ImageView ivCp;
    @BindView(R.id.iv_sj)
    ImageView ivSj;

    @BindView(R.id.iv_mainBody)
    ImageView ivMainBody;
    @BindView(R.id.iv_mainBody1)
    ImageView ivMainBody1;
    @BindView(R.id.iv_mainBody2)
    ImageView ivMainBody2;
    @BindView(R.id.iv_mainBody3)
    ImageView ivMainBody3;
    @BindView(R.id.iv_mainBody4)
    ImageView ivMainBody4;
    @BindView(R.id.iv_mainBody5)
    ImageView ivMainBody5;


    @BindView(R.id.ll_popu)
    LinearLayout llPopu;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.iv_myset)
    ImageView ivMyset;
    @BindView(R.id.iv_shopping)
    ImageView ivShopping;
    @BindView(R.id.iv_readme)
    ImageView ivReadme;
    @BindView(R.id.iv_readjz)
    ImageView ivReadjz;
    @BindView(R.id.iv_my_statement)
    ImageView ivMyStatement;

    @BindView(R.id.hs_listview)
    ChildClickableRelativeLayout hsListview;
    @BindView(R.id.view_pager)
    ViewPagerForScrollerSpeed viewPager;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_zz)
    ImageView ivZz;
    @BindView(R.id.tv_tabname)
    TextView tvTabname;
    @BindView(R.id.ic_rwyd)
    View ic_rwyd;
    @BindView(R.id.rl_datu)
    MainViewPagerItem rlDatu;//大图的容器
    @BindView(R.id.rl_huanzhuang)
    RelativeLayout rlHuanzhuang;

    @BindView(R.id.iv_xiangxia1)
    ImageView ivXiangxia1;
    @BindView(R.id.iv_xiangxia2)
    ImageView ivXiangxia2;//角色下移
    @BindView(R.id.ll_dzl)
    LinearLayout llDzl;//定制

    @BindView(R.id.rl_mainBody)
    RelativeLayout rlMainBody;
    @BindView(R.id.rl_mainItem)
    RelativeLayout rlMainItem;
    @BindView(R.id.hl_listview)
    HorizontalListView hlListview;
    @BindView(R.id.nv_newvip)
    NewVipRelativelayout nvNewvip;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Multiplier read from uiUtils.getScalingX in onCreate before setHW; each design size is
     * multiplied by it and cast to int, e.g. 182 at a scaling of 0.5 gives a 91 px icon.
     */
    private float scaling;
    /* 宽度相关 */
    int latsIndex =  0;//上一个页卡 index
    /**
     * Set by moveHander just before it moves the pager itself, so the next onPageSelected skips
     * its own strip scroll; without it one swipe would shift the strip twice.
     */
    private boolean bootoomScro = false;
    /**
     * X positions of the last ACTION_DOWN and ACTION_UP on the bottom strip; their gap decides tap
     * versus swipe in moveHander.
     */
    float downX = 0; float nowX =  0;
    /**
     * Current scroll offset of hlListview in pixels; starts at viewWith * 100 * childCount and
     * moves by one viewWith per page, down for a higher pager index and up for a lower one.
     */
    int lastWith = 0;
    /**
     * Number of tabs; the pager index modulo this picks the tab, and the screen width is split
     * into childCount - 1 strip cells, so 6 gives 5 cells.
     */
    private int childCount = 6;
    MainPagerPresenter mvpPresenter;
    private MyViewPagerAdapter pagerAdapter;
    /**
     * Handed to each YdrwDialog in toYdrw; a message with what 121 carries a MissionItmListBean in
     * obj, which is kept as ydrw for the EventRwydPostBean handler.
     */
    Handler ydrwHander=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==121){
                ydrw = (YdrwBean.ListMissionBean.MissionItmListBean) msg.obj;
            }
        }
    };
    private SmallMenuAdapter smallMenuAdapter;
    /**
     * Created on the first result-2 post and reused afterwards, so one guide dialog instance
     * serves the whole activity.
     */
    private GuildRwyVerticalDialog rwydDialog;
    TextView tv_nzdfs;
    private GetUserInfo bean;
    /**
     * Filled by pingce(); it starts true so nothing launches CePActivity for the first assessment
     * before the presenter has reported.
     */
    boolean 是否评测过 = true;
    /**
     * Filled by shengji(), which also saves it to sharedPref.
     */
    boolean 是否要升级;
    /**
     * Set by a MainViewPagerPost with isReload; makes the next onResponseMyReloading redraw the
     * small menu once, then it is cleared.
     */
    private boolean isReload;
    /**
     * True only between an iv_ydrw tap and the matching ydrwBean callback, so that callback opens
     * the dialog instead of just showing the icon.
     */
    private boolean toYdrwBean;
    boolean isNewVip;
    /**
     * Stays true until the new-vip panel has been shown, so the panel appears at most once per
     * activity instance.
     */
    boolean isShowVip = true;
    /**
     * Current tab, the pager index modulo childCount; sent to the presenter with bottom taps and
     * to the guide dialog.
     */
    int tabState;
    private boolean permissionsRequested;

    @Override
    protected int setChildView() {
        return R.layout.activity_mainpager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the presenter, setHW or the pager listener touch any of them.
        ButterKnife.bind(this);
        mvpPresenter = new MainPagerPresenter(this, this);
        viewPager.setOnPageChangeListener(this);
        // Must be read before setHW, which multiplies every size by it.
        scaling = uiUtils.getScalingX(this);
        tv_nzdfs = (TextView) findViewById(R.id.tv_nzdfs);
        setHW();
        mvpPresenter.resetIsLocked();
    }
    private void setHW() {
        // Worked example for a 1080 px wide screen and childCount 6: 1080 * 1 / 5 gives 216 by
        // integer division, 216 / 0.76086956f is about 283.9, the cast gives 283, and the height
        // set below becomes 303.
        int wh = (int) ((getResources().getDisplayMetrics().widthPixels * 1 / (childCount - 1) * 1) / 0.76086956f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = wh+20;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hsListview.setLayoutParams(params);
        uiUtils.setViewLayoutMargin(tvTabname, 0, 0, 0, (int) (20*scaling));
        uiUtils.setViewLayoutMargin(ivYdrw, 0, 0, (int) (70*scaling), (int) (350*scaling));
        uiUtils.setViewLayoutMargin(tvSource, (int) (15*scaling), (int) (0*scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvGold, (int) (15*scaling), (int) (0*scaling), 0, 0);
        uiUtils.setViewLayoutMargin(llTop, (int) (30*scaling), (int) (45*scaling), 0, 0);
        uiUtils.setViewHeight(ivNeng, (int) (107*scaling));
        uiUtils.setViewWidth(ivNeng, (int) (107*scaling));
        uiUtils.setViewHeight(ivGold, (int) (107*scaling));
        uiUtils.setViewWidth(ivGold, (int) (107*scaling));
        tvSource.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (40*scaling));
        uiUtils.setViewHeight(ivSetting, (int) (182*scaling));
        uiUtils.setViewWidth(ivSetting, (int) (182*scaling));
        uiUtils.setViewHeight(ivLogin, (int) (182*scaling));
        uiUtils.setViewWidth(ivLogin, (int) (182*scaling));
        uiUtils.setViewHeight(ivMrd, (int) (182*scaling));
        uiUtils.setViewWidth(ivMrd, (int) (182*scaling));
        uiUtils.setViewHeight(ivCp, (int) (182*scaling));
        uiUtils.setViewWidth(ivCp, (int) (182*scaling));
        uiUtils.setViewHeight(ivSj, (int) (182*scaling));
        uiUtils.setViewWidth(ivSj, (int) (182*scaling));

        uiUtils.setViewWidth(llPopu, (int) (259*scaling));
        uiUtils.setViewHeight(llPopu, (int) (587*scaling));
        uiUtils.setViewLayoutMargin(llMenu, 0, (int) (23*scaling), (int) (20*scaling), 0);
        uiUtils.setViewLayoutMargin(llPopu, 0, (int) (4*scaling), (int) (15*scaling), 0);
        uiUtils.setViewWidth(ivMyset, (int) (190*scaling));
        uiUtils.setViewHeight(ivMyset, (int) (90*scaling));
        uiUtils.setViewWidth(ivShopping, (int) (190*scaling));
        uiUtils.setViewHeight(ivShopping, (int) (90*scaling));
        uiUtils.setViewWidth(ivMyStatement, (int) (190*scaling));
        uiUtils.setViewHeight(ivMyStatement, (int) (90*scaling));
        uiUtils.setViewWidth(ivReadme, (int) (190*scaling));
        uiUtils.setViewHeight(ivReadme, (int) (90*scaling));
        uiUtils.setViewWidth(ivReadjz, (int) (190*scaling));
        uiUtils.setViewHeight(ivReadjz, (int) (90*scaling));
        // Any touch on the pager closes the settings popup; returning false leaves the event for
        // the pager to handle as usual.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (llPopu.getVisibility() == View.VISIBLE) {
                    llPopu.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvpPresenter.resetIsLocked();
        mvpPresenter.onResume();
        // A result stored by ydrwResult is shown on the next resume only, then cleared so later
        // resumes don't open ActivityPageActivity again.
        if (rwYdResult != null) {
            startActivity(new Intent(MainPagerActivity.this, ActivityPageActivity.class).putExtra("state", 2).putExtra("gode", rwYdResult.getGold()));
            rwYdResult = null;
        }
        requestMyPermissions();
    }

    /**
     * Runs on every resume but sends at most one request per activity instance. It asks only for
     * permissions not yet granted, and sends no request when all are granted (request code 123).
     */
    private void requestMyPermissions() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO
        };
        //申请权限
        ArrayList<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // The array is sized to the missing list, so toArray fills it in place; with all three
        // granted its length is 0 and the check below sends nothing.
        String[] mPer = new String[mPermissionList.size()];
        if (!mPermissionList.isEmpty() && !permissionsRequested) {//未授予的权限为空，表示都授予了
            permissionsRequested = true;
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(mPer), 123);
        }
    }

    /**
     * Each icon either opens a screen or toggles llPopu; the four popup entries that start a
     * screen also close the popup.
     */
    @OnClick({R.id.iv_ydrw, R.id.iv_setting,R.id.iv_neng, R.id.iv_myset, R.id.iv_zz, R.id.ll_gold, R.id.ll_source, R.id.iv_my_statement,R.id.iv_readjz, R.id.iv_readme, R.id.iv_shopping, R.id.iv_mrd, R.id.iv_login, R.id.iv_cp, R.id.iv_sj})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_source:
            case R.id.ll_gold:
                // Sends the two gold strings exactly as shown on screen, i.e. whatever setUserBean
                // last wrote.
                startActivity(new Intent(this, h5MainStateActivity.class).putExtra("state", 2).putExtra("num", tvSource.getText()).putExtra("gold",tvGold.getText()));
                break;
            case R.id.iv_ydrw://点击了每日任务
                // The answer arrives later in ydrwBean, which sees this flag and opens the dialog.
                toYdrwBean = true;
                mvpPresenter.requestYdrw();
                break;
            case R.id.iv_setting://点击了设置
                if (llPopu.getVisibility() == View.VISIBLE) {
                    llPopu.setVisibility(View.GONE);
                } else {
                    llPopu.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.iv_shopping:
                startActivity(new Intent(this, ShoppingActivity.class));
                llPopu.setVisibility(View.GONE);
                break;
            case R.id.iv_my_statement:
                startActivity(new Intent(this, ReadReportActivity.class).putExtra("state", 0));
                llPopu.setVisibility(View.GONE);
                break;
            case R.id.iv_readme:
                startActivity(new Intent(this, h5MainStateActivity.class).putExtra("state", 1));
                llPopu.setVisibility(View.GONE);
                break;
            case R.id.iv_myset:
                startActivity(new Intent(this, ShettingActivity.class));
                llPopu.setVisibility(View.GONE);
                break;
            case R.id.iv_readjz:
                // The progress screen opens only once the stored pref says the grading was taken;
                // otherwise a toast asks for it first.
                if (sharedPref.getPrefInstance().getUsrUsrIsCe()) {
                    startActivity(new Intent(this, ReadJinZhanActivity.class));
                } else {
                    Toast.makeText(this, "请先参加定级", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_mrd:
                startActivity(new Intent(this, MedActivity.class));
                break;
            case R.id.iv_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.iv_cp:
                startActivity(new Intent(this, CePActivity.class));
                break;
            case R.id.iv_sj:
                Intent cpIntent = new Intent(this, CePActivity.class);
                cpIntent.putExtra("cpSjState", 1);
                // Reads the assessment value from bean, so setUserBean must have supplied a user
                // before this icon is tapped.
                cpIntent.putExtra("cpSjUsr_assessment", bean.getUsr_assessment());
                startActivity(cpIntent);
                break;
            case R.id.iv_zz:
                // Tapping the first-visit overlay records that in sharedPref, then does what
                // isNewVip, pingce and shengji held back while it was visible; when isNewVip is
                // true only the vip panel is considered and neither assessment is launched here.
                ivZz.setVisibility(View.GONE);
                sharedPref.getPrefInstance().setIsFirstInMain(false);
                if (isNewVip) {
                    if (isShowVip) {
                        nvNewvip.setHander(moveHander, scaling, bean.getVip_pid(), bean.getVip_price(), bean.getVip_day());
                        nvNewvip.setVisibility(View.VISIBLE);
                        isShowVip = false;
                    }
                } else {
                    // Each automatic launch is gated by a one-time pref flag that is cleared
                    // straight after, so the screen opens on its own at most once per flag.
                    if (!是否评测过 && sharedPref.getPrefInstance().getFirst_pingce()) {
                        startActivity(new Intent(this, CePActivity.class));
                        sharedPref.getPrefInstance().setFirst_pingce(false);
                    }
                    if (是否要升级 && sharedPref.getPrefInstance().getFirst_shengji()) {
                        Intent cpsjIntent = new Intent(this, CePActivity.class);
                        cpsjIntent.putExtra("cpSjState", 1);
                        cpsjIntent.putExtra("cpSjUsr_assessment", bean.getUsr_assessment());
                        startActivity(cpsjIntent);
                        sharedPref.getPrefInstance().setFirst_shengji(false);
                    }
                }
                break;
        }

    }

    private void getValue() {

        double dl = 200000;
        for (int i = 0; i < 12 * 3; i++) {
            dl += dl * 0.006 - (dl * 0.006 * 0.18);
        }
        tvSource.setText(dl + "");

    }

    /**
     * Replaced by a new dialog on every iv_ydrw fetch in toYdrw.
     */
    YdrwDialog ydrwDialog;

    /**
     * The dialog is built each time with the ydrwBean that the tap fetched.
     * Clearing toYdrwBean makes later fetches only toggle the icon.
     */
    private void toYdrw() {
        ydrwDialog = new YdrwDialog(MainPagerActivity.this, ydrwHander, scaling, ydrwBean);
        ydrwDialog.show();
        toYdrwBean = false;
    }

    @Override
    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void initAdapter(List<MainViewPagerItem> pagerItems) {
        // The adapter gets childCount too, and onPageSelected maps pager indexes to tabs with the
        // same count.
        pagerAdapter = new MyViewPagerAdapter(pagerItems, childCount);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setSpeed(0);
        // Starts deep inside the index range so the pager can move both ways; with 6 items the
        // start is 600, and 600 % 6 = 0 selects the first tab. latsIndex is set to match so the
        // first onPageSelected compares against the right index.
        viewPager.setCurrentItem(pagerItems.size() * 100);
        latsIndex = pagerItems.size() * 100;
        // Strip children don't take clicks, so taps reach onTouch and become clickBottom calls
        // with the column under the finger.
        hsListview.setChildClickable(false);
    }

    @Override
    public void setUserBean(GetUserInfo bean) {
        this.bean = bean;
        if (bean != null) {
            // Both counts are turned into text by string concatenation; a null bean leaves the
            // previous text on screen.
            tvSource.setText(bean.getUsr_gold() + "");
            tvGold.setText(bean.getUsr_bus_gold() + "");
        }
    }

    @Override
    public void onResponseMyReloading(MyCharacterListBean bean) {
        // The character list goes to every pager item and to the small menu; smallMenuAdapter must
        // already exist, so an initSmallMenuAdapter overload has to have run first.
        for (MainViewPagerItem item : pagerAdapter.getItems()) {
            item.setMyReloading(bean);
        }
        smallMenuAdapter.setMyReloading(bean);
        // The small menu is redrawn only after a reload post, while the pager below is notified on
        // every response.
        if (isReload) {
            isReload = false;
            smallMenuAdapter.notifyDataSetChanged();
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showZZ() {
        ivZz.setVisibility(View.VISIBLE);
    }

    @Override
    public void initSmallMenuAdapter() {
        smallMenuAdapter = new SmallMenuAdapter(this, childCount);
        hlListview.setAdapter(smallMenuAdapter);
        // For a 1080 px screen and childCount 6, viewWith is 1080 / 5 = 216 and lastWith is 216 *
        // 600 = 129600, so the strip starts as far from both ends as the pager does.
        with = getResources().getDisplayMetrics().widthPixels;
        viewWith = with / (childCount - 1);
        lastWith = viewWith * (100 * childCount);
        hlListview.scrollT(viewWith * (100 * childCount),1);
        hsListview.setOnTouchListener(this);
        viewPager.setScanScroll(false);
    }

    @Override
    public void initSmallMenuAdapter(MyCharacterListBean bean) {
        // Same setup as the overload above, except the adapter is built with the character list.
        smallMenuAdapter = new SmallMenuAdapter(this, bean, childCount);
        hlListview.setAdapter(smallMenuAdapter);
        with = getResources().getDisplayMetrics().widthPixels;
        viewWith = with / (childCount - 1);
        lastWith = viewWith * (100 * childCount);
        hlListview.scrollT(viewWith * (100 * childCount),1);
        hsListview.setOnTouchListener(this);
        viewPager.setScanScroll(false);
    }

    @Override
    public void setLocked(boolean locked) {
        // An unlocked state shows the iv_mrd icon; a locked one hides it.
        if (!locked) {
            ivMrd.setVisibility(View.VISIBLE);
        } else {
            ivMrd.setVisibility(View.GONE);
        }
    }

    @Override
    public void pingce(boolean isPingCe) {
        是否评测过 = isPingCe;
        if (!isPingCe) {
            ivCp.setVisibility(View.VISIBLE);
            // Launches only when the overlay is hidden and no new-vip panel is pending; otherwise
            // the overlay tap or a 12121 message on moveHander does it later.
            if (ivZz.getVisibility() != View.VISIBLE && !isNewVip && sharedPref.getPrefInstance().getFirst_pingce()) {
                startActivity(new Intent(this, CePActivity.class));
                sharedPref.getPrefInstance().setFirst_pingce(false);
            }
        } else {
            ivCp.setVisibility(View.GONE);
        }
    }

    @Override
    public void shengji(boolean is_shenji) {
        是否要升级 = is_shenji;
        sharedPref.getPrefInstance().set_Shengji(是否要升级);
        if (是否要升级) {
            ivSj.setVisibility(View.VISIBLE);
            if (ivZz.getVisibility() != View.VISIBLE && !isNewVip) {
                if (sharedPref.getPrefInstance().getFirst_shengji()) {
                    Intent cpsjIntent = new Intent(this, CePActivity.class);
                    cpsjIntent.putExtra("cpSjState", 1);
                    // Reads the assessment value from bean, which setUserBean must already have
                    // set.
                    cpsjIntent.putExtra("cpSjUsr_assessment", bean.getUsr_assessment());
                    startActivity(cpsjIntent);
                    sharedPref.getPrefInstance().setFirst_shengji(false);
                }
            }
        } else {
            ivSj.setVisibility(View.GONE);
        }
    }

    @Override
    public void isNewVip(boolean isNewVip) {
        this.isNewVip = isNewVip;
        // While the overlay is visible isNewVip stays true and the panel waits for the overlay
        // tap. A later true report after the panel was shown clears isNewVip, so pingce and
        // shengji stop waiting for it.
        if (isNewVip && ivZz.getVisibility() != View.VISIBLE) {
            if (isShowVip) {
                nvNewvip.setHander(moveHander, scaling, bean.getVip_pid(), bean.getVip_price(), bean.getVip_day());
                nvNewvip.setVisibility(View.VISIBLE);
                isShowVip = false;
            } else {
                this.isNewVip = false;
            }
        }
    }

    @Override
    public void initGuest(boolean isGuest) {
        // A guest gets the login icon in place of settings and no top bar or gold count.
        if (isGuest) {
            tvSource.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
            ivLogin.setVisibility(View.VISIBLE);
            ivSetting.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.VISIBLE);
            ivLogin.setVisibility(View.GONE);
            ivSetting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openClassActivity() {
        openActivity(new Intent(this, NewCourseTabActivity.class));
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // moveHander has already scrolled the strip for this page change, so only the flag is
        // consumed here.
        if(bootoomScro){
            bootoomScro = false;
        }else{
            // A higher index lowers the strip offset by one cell, e.g. going from 600 to 601 with
            // viewWith 216 moves lastWith from 129600 to 129384.
            if(latsIndex < index){
                lastWith -= viewWith;
                hlListview.scrollTo(lastWith);
            }else{
                lastWith += viewWith;
                hlListview.scrollTo(lastWith);
            }
            latsIndex = index;
        }
        // The tab follows from the index, e.g. 601 % 6 = 1, and both tabState and the tab label
        // use it.
        int s = tabState = index % childCount;
        tvTabname.setText(pagerAdapter.getTabType(s));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen closes the popup so it is not open on return.
        if (llPopu.getVisibility() == View.VISIBLE) {
            llPopu.setVisibility(View.GONE);
        }
    }

    @Override
    public void ydrwBean(YdrwBean ydrwBean) {
        // The bean is always stored. When no tap is pending, the icon is shown if the bean has any
        // missions, and it is never hidden here.
        this.ydrwBean = ydrwBean;
        if (toYdrwBean) {
            toYdrw();
        } else {
            if (this.ydrwBean.getListMission()!=null&&this.ydrwBean.getListMission().size() > 0) {
                ivYdrw.setVisibility(View.VISIBLE);
            }
        }

    }

    private YdrwBean ydrwBean;

    @Override
    public void ydrwResult(RwYdResult rwYdResult) {
        // Only stored; onResume turns it into the ActivityPageActivity launch.
        this.rwYdResult = rwYdResult;
    }

    private RwYdResult rwYdResult;
    private int with;
    private int viewWith;
    /**
     * Message 2 comes from onTouch on each ACTION_UP; message 12121 re-runs the held-back
     * assessment launches with the same gates as the overlay tap.
     */
    Handler moveHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2://抬手：点击或翻页
                    // A gap under 10 px counts as a tap, e.g. down at 300 and up at 305 with
                    // viewWith 216 reports column 1 and the current tab.
                    if (Math.abs(nowX - downX) < 10) {
                        mvpPresenter.clickBottom(clickLeft, tabState);
                    } else {
                        int currentItem = 0;
                        bootoomScro =true;
                        currentItem = viewPager.getCurrentItem();
                        // A swipe to the right moves to the next index and lowers the strip offset
                        // by one cell, the same pairing onPageSelected uses for a higher index.
                        if (nowX > downX) {
                            lastWith -=viewWith;
                            latsIndex  = currentItem+1;
                        } else {
                            lastWith +=viewWith;
                            latsIndex  = currentItem-1;
                        }
                        // Posted with no delay so the move runs after this message; the speed is
                        // 500 only around this setCurrentItem and goes back to 0, the value
                        // initAdapter set.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setSpeed(500);
                                viewPager.setCurrentItem(latsIndex);
                                viewPager.setSpeed(0);
                            }
                        },0);
                        hlListview.scrollTo(lastWith);
                        // Positions are reset only after a swipe; after a tap the next ACTION_DOWN
                        // overwrites them.
                        downX = 0;nowX = 0;
                    }
                    break;
                case 12121://判断是否搞定测评
                    if (!是否评测过 && sharedPref.getPrefInstance().getFirst_pingce()) {
                        startActivity(new Intent(MainPagerActivity.this, CePActivity.class));
                        sharedPref.getPrefInstance().setFirst_pingce(false);
                    }
                    if (是否要升级 && sharedPref.getPrefInstance().getFirst_shengji()) {
                        Intent cpsjIntent = new Intent(MainPagerActivity.this, CePActivity.class);
                        cpsjIntent.putExtra("cpSjState", 1);
                        cpsjIntent.putExtra("cpSjUsr_assessment", bean.getUsr_assessment());
                        startActivity(cpsjIntent);
                        sharedPref.getPrefInstance().setFirst_shengji(false);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Column 0 to 4 under the last ACTION_DOWN, as worked out by getClickLeft.
     */
    int clickLeft;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (llPopu.getVisibility() == View.VISIBLE) {
            llPopu.setVisibility(View.GONE);
        }
        // Only down and up are handled, so moves in between are ignored and a swipe is judged by
        // start and end X alone. Returning true keeps all strip touches here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下的时候
                downX = event.getX();
                clickLeft = getClickLeft(downX);
                break;
            case MotionEvent.ACTION_UP://拿起来的时候
                nowX = event.getX();
                Message msg = moveHander.obtainMessage();
                msg.what = 2;
                moveHander.sendMessage(msg);
                break;
        }
        return true;
    }

    /**
     * Maps a touch X to a strip column in steps of viewWith; with viewWith 216, an X of 500 lies
     * between 432 and 648 and gives column 2.
     */
    private int getClickLeft(float downX) {
        if(downX <viewWith){
            clickLeft =0;
        }
        if(downX > viewWith && downX <viewWith*2){
            clickLeft =1;
        }
        if(downX > viewWith*2 && downX <viewWith*3){
            clickLeft =2;
        }
        if(downX > viewWith*3 && downX <viewWith*4){
            clickLeft =3;
        }
        if(downX > viewWith*4 && downX <viewWith*5){
            clickLeft =4;
        }
        return clickLeft;
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The presenter is told about every back-key release before the base handling runs.
            mvpPresenter.onKeyUp();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mvpPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onMessage(MainViewPagerPost post) {
        // A reload post only arms isReload for the next character-list response; any other post
        // asks the presenter to move to post.tab.
        if (post != null) {
            if (post.isReload) {
                isReload = post.isReload;
            }else{
                mvpPresenter.toNext(post.tab);
            }
        }
    }

    /**
     * The task item last received on ydrwHander; both result branches of the EventRwydPostBean
     * handler use it.
     */
    private YdrwBean.ListMissionBean.MissionItmListBean ydrw;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself also close the popup.
        if (llPopu.getVisibility() == View.VISIBLE) {
            llPopu.setVisibility(View.GONE);
        }
        return super.onTouchEvent(event);
    }

    @Subscribe
    public void onMessage(EventRwydPostBean post) {
        if (post != null) {
            // Result 1 saves the task only while its done value is 0, so a finished task is not
            // saved again.
            if (post.result == 1) {
                if (ydrw.getDone() == 0) {
                    mvpPresenter.saveUserMission(ydrw.getItm_id());
                }
            }
            // Result 2 shows the guide for the stored task on the current tab, reusing the dialog
            // made on the first such post.
            if (post.result == 2) {
                if (rwydDialog == null) {
                    rwydDialog = new GuildRwyVerticalDialog(this, scaling, "0");
                }
                rwydDialog.setItm(ydrw);
                rwydDialog.setTabState(tabState);
                rwydDialog.showVis();
            }
        }
    }
}
