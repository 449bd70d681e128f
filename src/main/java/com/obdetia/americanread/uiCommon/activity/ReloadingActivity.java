/*
 * Dress-up screen showing a figure built from five part images (head, body, hand, leg, eye) beside
 * a grid of items, driven by ReloadingPresenter through the ReloadingMvpView callbacks. Five tab
 * images pick a category index 0–4 for the presenter. A grid tap asks the presenter to save that
 * item, and its answer in reloadingSuc updates the pending-change map params and redraws the
 * matching part. The save button sends params to toSaveAll, and reloadingSuccess clears the map.
 * The loaded character also yields five image URLs for setShareLogo, and three buttons in a popup
 * toggled by the settings icon call setShare.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.NoScroGrilView;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.ChildListBean;
import com.obdetia.americanread.model.bean.ChildListBeanX;
import com.obdetia.americanread.model.bean.MyCharacterListBean;
import com.obdetia.americanread.uiCommon.adapter.ReloadingAdapter;
import com.obdetia.americanread.uiCommon.presenter.ReloadingPresenter;
import com.obdetia.americanread.uiCommon.view.ReloadingMvpView;

import java.util.HashMap;
import java.util.List;

/**
 * 换装
 */
public class ReloadingActivity extends BaseActivity implements ReloadingMvpView, AdapterView.OnItemClickListener {

    @BindView(R.id.tv_close)
    ImageView tvClose;
    @BindView(R.id.iv_zz)
    ImageView ivZz;
    @BindView(R.id.rl_huanzhuang)
    RelativeLayout rlHuanzhuang;
    @BindView(R.id.ll_source)
    LinearLayout llSource;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_bgmain)
    ImageView ivBgmain;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_wxq)
    ImageView ivWxq;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.ll_popu)
    LinearLayout llPopu;
    @BindView(R.id.gv_tabs)
    NoScroGrilView gvTabs;
    @BindView(R.id.iv_reloadTab1)
    ImageView ivReloadTab1;
    @BindView(R.id.iv_reloadTab5)
    ImageView ivReloadTab5;
    @BindView(R.id.iv_reloadTab2)
    ImageView ivReloadTab2;
    @BindView(R.id.iv_reloadTab3)
    ImageView ivReloadTab3;
    @BindView(R.id.iv_reloadTab4)
    ImageView ivReloadTab4;
    @BindView(R.id.iv_mainBody1)
    ImageView ivMainBody1;
    @BindView(R.id.iv_mainBody4)
    ImageView ivMainBody4;
    @BindView(R.id.iv_mainBody5)
    ImageView ivMainBody5;
    @BindView(R.id.iv_mainBody2)
    ImageView ivMainBody2;
    @BindView(R.id.iv_mainBody3)
    ImageView ivMainBody3;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.bt_save1)
    ImageView btSave1;
    @BindView(R.id.iv_sorce1)
    ImageView ivSorce1;
    @BindView(R.id.tv_zsorce)
    TextView tvZsorce;
    @BindView(R.id.tv_hzsorce)
    TextView tvHzsorce;
    @BindView(R.id.iv_sorce2)
    ImageView ivSorce2;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;


    /**
     * Scale factor from uiUtils.getScalingX; setHW multiplies every design size by it.
     */
    private float scaling;
    private ReloadingAdapter adapter;
    /**
     * Pending changes keyed by chr_type, so each part type holds at most one chosen item. A new
     * pick of the same type replaces the old one.
     */
    private HashMap<String, ChildListBean> params = new HashMap<>();
    private ReloadingPresenter mvpPresenter;
    /**
     * Index of the selected tab: tab1→0, tab2→1, tab3→2, tab4→3, tab5→4. It starts at 0 to match
     * setSelect(0) in onCreate.
     */
    int index = 0;

    @Override
    protected int setChildView() {
        return R.layout.activity_reloading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        mvpPresenter = new ReloadingPresenter(this, this);
        // Tab views are passed in the order 1, 2, 3, 4, 5, matching the indices the click handler
        // sends to setSelect.
        mvpPresenter.setTab(ivReloadTab1, ivReloadTab2, ivReloadTab3,
                ivReloadTab4, ivReloadTab5);
        mvpPresenter.setSelect(0);
        // Grid taps go to onItemClick below, which turns a tap into a save request.
        gvTabs.setOnItemClickListener(this);
        scrollView.smoothScrollTo(0, 0);
    }


    @OnClick({R.id.bt_save1, R.id.tv_close,
            R.id.iv_reloadTab1, R.id.iv_reloadTab2, R.id.iv_reloadTab3, R.id.iv_reloadTab4, R.id.iv_reloadTab5,
            R.id.iv_zz, R.id.iv_setting, R.id.iv_wx, R.id.iv_wxq, R.id.iv_qq})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.bt_save1:
                // Sends every pending change at once. The map is cleared only when
                // reloadingSuccess is called back, so a failed save keeps the choices.
                mvpPresenter.toSaveAll(params);
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.iv_zz:
                ivZz.setVisibility(View.GONE);
                // Tapping the overlay away also writes false to the first-visit preference.
                sharedPref.getPrefInstance().setIsFirstInReload(false);
                break;
            case R.id.iv_reloadTab1:
                // Clicking the tab that is already selected does nothing. A new tab scrolls back
                // to the top before the presenter switches category; the other four cases follow
                // the same pattern.
                if (index != 0) {
                    index = 0;
                    scrollView.smoothScrollTo(0, 0);
                    mvpPresenter.setSelect(index);
                }
                break;
            case R.id.iv_reloadTab5:
                if (index != 4) {
                    index = 4;
                    scrollView.smoothScrollTo(0, 0);
                    mvpPresenter.setSelect(index);
                }

                break;
            case R.id.iv_reloadTab2:
                if (index != 1) {
                    index = 1;
                    scrollView.smoothScrollTo(0, 0);
                    mvpPresenter.setSelect(index);
                }
                break;
            case R.id.iv_reloadTab3:
                if (index != 2) {
                    index = 2;
                    scrollView.smoothScrollTo(0, 0);
                    mvpPresenter.setSelect(index);
                }
                break;
            case R.id.iv_reloadTab4:
                if (index != 3) {
                    index = 3;
                    scrollView.smoothScrollTo(0, 0);
                    mvpPresenter.setSelect(index);
                }
                break;
            case R.id.iv_setting:
                // Toggles the share popup between shown and gone.
                if (llPopu.getVisibility() == View.VISIBLE) {
                    llPopu.setVisibility(View.GONE);
                } else {
                    llPopu.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.iv_wx:
                // The three buttons pass share targets 0, 1 and 2, and each one also closes the
                // popup.
                mvpPresenter.setShare(0);
                llPopu.setVisibility(View.GONE);
                break;
            case R.id.iv_wxq:
                mvpPresenter.setShare(1);
                llPopu.setVisibility(View.GONE);
                break;
            case R.id.iv_qq:
                mvpPresenter.setShare(2);
                llPopu.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvpPresenter.onResume();
        // setHW runs after the presenter's onResume on every resume, so sizes, images and guest
        // hiding are applied again each time.
        setHW();

    }

    private void setHW() {
        // Sizes are design pixels × scaling cast to int; for example 136 × 0.75 = 102 for each
        // tab.
        uiUtils.setViewHeight(ivBg, (int) (700 * scaling));
        uiUtils.setViewHeight(scrollView, (int) (700 * scaling));
        uiUtils.setViewLayoutMargin(rlHuanzhuang, 0, 0, 0, (int) (45 * scaling));
        uiUtils.setViewHeight(ivReloadTab1, (int) (136 * scaling));
        uiUtils.setViewWidth(ivReloadTab1, (int) (136 * scaling));
        uiUtils.setViewHeight(ivReloadTab5, (int) (136 * scaling));
        uiUtils.setViewWidth(ivReloadTab5, (int) (136 * scaling));
        uiUtils.setViewHeight(ivReloadTab2, (int) (136 * scaling));
        uiUtils.setViewWidth(ivReloadTab2, (int) (136 * scaling));
        uiUtils.setViewHeight(ivReloadTab3, (int) (136 * scaling));
        uiUtils.setViewWidth(ivReloadTab3, (int) (136 * scaling));
        uiUtils.setViewHeight(ivReloadTab4, (int) (136 * scaling));
        uiUtils.setViewWidth(ivReloadTab4, (int) (136 * scaling));
        uiUtils.setViewHeight(btSave1, (int) (175 * scaling));
        uiUtils.setViewWidth(btSave1, (int) (175 * scaling));
        uiUtils.setViewLayoutMargin(btSave1, 0, 0, (int) (20 * scaling), 0);
        uiUtils.setViewHeight(llTab, (int) (167 * scaling));
        uiUtils.setViewHeight(ivSorce1, (int) (100 * scaling));
        uiUtils.setViewWidth(ivSorce1, (int) (86 * scaling));
        uiUtils.setViewHeight(ivSorce2, (int) (100 * scaling));
        uiUtils.setViewWidth(ivSorce2, (int) (86 * scaling));

        setTextViewTexSize(tvZsorce, 40, scaling);
        setTextViewTexSize(tvHzsorce, 40, scaling);


        llTab.setBackgroundResource(R.drawable.bg_realoading);
        btSave1.setImageResource(R.drawable.ic_finish);
        ivBg.setImageResource(R.drawable.bg_reloading_main);
        ivBgmain.setImageResource(R.drawable.bg_readloding);
        // Guests lose the score row and the settings button. Nothing in this class shows them
        // again, and the check repeats on each resume.
        if (staticParms.ifGuest) {
            llSource.setVisibility(View.GONE);
            ivSetting.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnHuan() {

        // Sets all five part views to their default drawables.
        ivMainBody5.setImageResource(R.drawable.bg_rool5);
        ivMainBody4.setImageResource(R.drawable.bg_rool4);

        ivMainBody3.setImageResource(R.drawable.bg_rool3);
        ivMainBody2.setImageResource(R.drawable.bg_rool2);
        ivMainBody1.setImageResource(R.drawable.bg_rool1);

    }

    @Override
    public void reloadingSuccess() {
        // After a successful save-all the pending map is emptied, so the next save sends only new
        // choices.
        params.clear();
    }

    @Override
    public void showZZ() {
        ivZz.setVisibility(View.VISIBLE);
        ivZz.setImageResource(R.drawable.zz_reload);
    }

    @Override
    public void showGold(int youGold, int youHuanA) {
        // Shows both counters after a ": " prefix; for example 120 becomes ": 120".
        tvZsorce.setText(": " + youGold);
        tvHzsorce.setText((": " + youHuanA));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.onDestroy();
    }

    @Override
    public void initAdapter() {
        // The adapter has to exist before setAdapterDatas and onItemClick, because both use it
        // without a null check.
        adapter = new ReloadingAdapter(this);
        gvTabs.setAdapter(adapter);
    }

    @Override
    public void setAdapterDatas(ChildListBeanX datas) {
        // A null group is ignored, and the grid keeps its previous data.
        if (datas != null) {
            adapter.setDatas(datas);
        }

    }

    /**
     * True only between a grid tap and the next non-null reloadingSuc; it decides whether that
     * callback touches params.
     */
    boolean isChoose = false;//用来判断是不是重新

    @Override
    public void reloadingSuc(ChildListBean value, boolean isFire) {
        if (value != null) {
            // Only a result that follows a grid tap changes params. isFire true stores the item
            // under its type and false removes that type; the presenter then gets the updated map
            // through setSource.
            if (isChoose) {
                if (isFire) {
                    params.put(value.getChr_type(), value);
                } else {

                    if (params.get(value.getChr_type()) != null) {
                        params.remove(value.getChr_type());
                    }

                }
                mvpPresenter.setSource(params);
            }
            // Each type draws into its own view: head→1, body→2, hand→3, leg→4, eye→5. An unknown
            // type changes no image.
            if ("head".equals(value.getChr_type())) {
                setImg(ivMainBody1, httpUrlsParms.RSC_URL + value.getChr_pic());
            }
            if ("leg".equals(value.getChr_type())) {
                setImg(ivMainBody4, httpUrlsParms.RSC_URL + value.getChr_pic());
            }
            if ("body".equals(value.getChr_type())) {
                setImg(ivMainBody2, httpUrlsParms.RSC_URL + value.getChr_pic());
            }
            if ("hand".equals(value.getChr_type())) {
                setImg(ivMainBody3, httpUrlsParms.RSC_URL + value.getChr_pic());
            }
            if ("eye".equals(value.getChr_type())) {
                setImg(ivMainBody5, httpUrlsParms.RSC_URL + value.getChr_pic());
            }
            // Reset after any non-null value, so a later callback not caused by a tap leaves
            // params alone.
            isChoose = false;
        }
    }

    void setImg(ImageView img, String url) {
        // DiskCacheStrategy.ALL lets Glide keep images on disk, so the same part URL can load from
        // cache.
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
    }

    /**
     * Share image URLs by part: 1 leg, 2 body, 3 hand, 4 head, 5 eye. This numbering differs from
     * the mainBody views.
     */
    String hzimg1, hzimg2, hzimg3, hzimg4, hzimg5;

    @Override
    public void onResponseMyReloading(MyCharacterListBean myReloading) {
        if (myReloading != null) {
            // Only the first character in the list is read; a null or empty list leaves the screen
            // unchanged.
            if (myReloading.getCharacterList() != null && myReloading.getCharacterList().size() > 0) {
                MyCharacterListBean.CharacterListBean characterListBean = myReloading.getCharacterList().get(0);
                List<ChildListBeanX> chrindList = characterListBean.getChildList();
                if (chrindList != null) {
                    for (ChildListBeanX child : chrindList) {
                        if(child.getChildList()!=null){
                            for (ChildListBean value : child.getChildList()) {
                                // Passing false draws each owned part, and with isChoose false
                                // params stays as it is. If a tap is still pending, the first
                                // value instead goes through the params branch, removes its type
                                // and clears the flag.
                                reloadingSuc(value, false);
                                if ("head".equals(value.getChr_type())) {
                                    hzimg4 = httpUrlsParms.RSC_URL + value.getChr_pic();
                                }
                                if ("leg".equals(value.getChr_type())) {
                                    hzimg1 = httpUrlsParms.RSC_URL + value.getChr_pic();
                                }
                                if ("body".equals(value.getChr_type())) {
                                    hzimg2 = httpUrlsParms.RSC_URL + value.getChr_pic();
                                }
                                if ("hand".equals(value.getChr_type())) {
                                    hzimg3 = httpUrlsParms.RSC_URL + value.getChr_pic();
                                }
                                if ("eye".equals(value.getChr_type())) {
                                    hzimg5 = httpUrlsParms.RSC_URL + value.getChr_pic();
                                }

                            }
                            // Called once for each child group that has a non-null list, with the
                            // URLs gathered so far. The last call therefore carries every type
                            // seen.
                            mvpPresenter.setShareLogo(hzimg1, hzimg2, hzimg3, hzimg4, hzimg5);
                        }

                    }
                }


            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // isChoose is set before toSave so the resulting reloadingSuc callback counts as a user
        // choice.
        ChildListBean childListBean = (ChildListBean) adapter.getItem(position);
        isChoose = true;
        mvpPresenter.toSave(childListBean);//点击保存

    }

}
