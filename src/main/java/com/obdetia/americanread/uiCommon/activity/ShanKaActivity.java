package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.CardAttrSettingBean;
import com.obdetia.americanread.model.bean.ShankaBean;
import com.obdetia.americanread.model.bean.ShankaStatementBean;
import com.obdetia.americanread.model.bean.WordCardBean;
import com.obdetia.americanread.uiCommon.presenter.ShanKaPresent;
import com.obdetia.americanread.uiCommon.view.ShanKaMvpViewy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class ShanKaActivity extends BaseActivity implements ShanKaMvpViewy {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_ydrk)
    TextView tvYdrk;
    @BindView(R.id.tv_ydrk2)
    TextView tvYdrk2;
    @BindView(R.id.ll_kard1)
    LinearLayout llKard1;
    @BindView(R.id.ll_kard2)
    LinearLayout llKard2;
    @BindView(R.id.tv_tkp)
    ImageView tvTkp;
    @BindView(R.id.tv_dkp)
    ImageView tvDkp;
    @BindView(R.id.tv_rkp)
    ImageView tvRkp;
    @BindView(R.id.tv_qzms)
    ImageView tvQzms;
    @BindView(R.id.iv_tosm)
    ImageView ivTosm;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.iv_shetting)
    ImageView ivShetting;
    @BindView(R.id.iv_mcard)
    ImageView ivMcard;
    @BindView(R.id.iv_mcard2)
    ImageView ivMcard2;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_sw)
    TextView tvSw;
    @BindView(R.id.tv_cgn)
    TextView tvCgn;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_mid)
    LinearLayout llMid;
    @BindView(R.id.tv_qwsc)
    TextView tvQwsc;
    @BindView(R.id.rl_noqx)
    RelativeLayout rlNoqx;
    @BindView(R.id.rl_meifufei)
    RelativeLayout rlMeifufei;
    @BindView(R.id.tv_sc)
    ImageView tvSc;
    @BindView(R.id.ll_fw_tab)
    LinearLayout llFwTab;
    @BindView(R.id.tv_d)
    TextView tvD;
    @BindView(R.id.tv_t)
    TextView tvT;
    @BindView(R.id.tv_l)
    TextView tvL;
    @BindView(R.id.tv_qz)
    TextView tvQz;
    @BindView(R.id.ll_smbody)
    LinearLayout llSmbody;
    @BindView(R.id.rl_ydrk)
    RelativeLayout rlYdrk;
    @BindView(R.id.rl_gnsm)
    RelativeLayout rlGnsm;
    @BindView(R.id.iv_ydrk)
    ImageView ivYdrk;
    @BindView(R.id.iv_sm)
    ImageView ivSm;
    /**
     * Horizontal scale factor from uiUtils; setHW multiplies design pixel sizes by it.
     */
    private float scaling;
    private ShanKaPresent presente;
    private List<WordCardBean> wordCardList;
    /**
     * Latest data from the presenter; stays null until ydrwBean runs. Several click handlers check
     * it before acting.
     */
    ShankaBean bean;
    /**
     * Cards per round, read from preferences; ydrwBean replaces it with the first allowed count if
     * the stored value is not in the allowed list.
     */
    private int selectKNum;
    private List<WordCardBean> cltUsrList;
    ShankaStatementBean statementBean;
    /**
     * Allowed per-round counts, split from the comma-separated cardcount setting; ydrwBean checks
     * selectKNum against these entries.
     */
    private String[] item0;
    private String[] item1;
    private List<WordCardBean> shaiXuanList;
    private String STATEMENT = "STATEMENT";
    String tishikuang;
    /**
     * Selected help tab, where 0 is tvT, 1 is tvD, 2 is tvL and 3 is tvQz; it starts at 0, so the
     * first opening of the help panel highlights tvT.
     */
    int smTab;
    /**
     * Ensures statementBean opens the bubble automatically at most once per activity instance.
     */
    boolean isAlrady = false;

    /**
     * ButterKnife.bind must run before setHW, because setHW resizes the bound views, which stay
     * null until binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presente = new ShanKaPresent(this, this);
        scaling = uiUtils.getScalingX(this);
        setHW();
    }

    /**
     * Sets the two bubble texts; onResume calls it each time the screen is shown again.
     */
    private void getCXlendar() {
        int myHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (myHour >= 4 && myHour < 12) {
            tishikuang = "Good Morning guy,I'm Ruby,pick one to play!";
        } else if (myHour >= 12 && myHour < 14) {
            tishikuang = "Good noon,I'm guy,pick one to play!";
        } else if (myHour >= 14 && myHour < 18) {
            tishikuang = "Good afternoon guy,I'm Ruby,pick one to play!";
        } else {
            tishikuang = "Good evening guy,I'm Ruby,pick one to play!";
        }
        tishikuang = "Welcome awesome learners! I'm Cate. Choose one to play!";
        tvYdrk.setText(tishikuang);
        tvYdrk2.setText("点我可以查看学习数据哦!");
    }

    /**
     * Scales design pixel sizes to the screen, with the bubble parts shrunk by a further 0.8. For
     * example, with scaling 1.5, ivYdrk gets a height of (int)(360 × 1.5 × 0.8) = 432.
     */
    private void setHW() {
        uiUtils.setViewHeight(ivYdrk, (int) (360 * scaling * 0.8));
        uiUtils.setViewHeight(rlBottom, (int) (360 * scaling * 0.8));
        uiUtils.setViewHeight(rlYdrk, (int) (365 * scaling * 0.8));
        uiUtils.setViewWidth(rlYdrk, (int) (804 * scaling * 0.8));
        uiUtils.setViewLayoutMargin(tvYdrk, (int) (60 * scaling * 0.8), (int) (60 * scaling * 0.8), (int) (60 * scaling * 0.8), (int) (85 * scaling * 0.8));
        uiUtils.setViewLayoutMargin(tvYdrk2, 0, (int) (125 * scaling * 0.8), 0, 0);
        uiUtils.setViewLayoutMargin(rlYdrk, (int) (200 * scaling), 0, 0, 0);
        uiUtils.setViewLayoutMargin(llKard2, 0, (int) (47 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvTkp, 0, 0, (int) (47 * scaling), 0);
        uiUtils.setViewLayoutMargin(tvDkp, (int) (47 * scaling), 0, 0, 0);
        uiUtils.setViewLayoutMargin(tvRkp, 0, 0, (int) (47 * scaling), 0);
        uiUtils.setViewLayoutMargin(tvQzms, (int) (47 * scaling), 0, 0, 0);
        uiUtils.setViewHeight(rlMeifufei, (int) (809 * scaling));
        uiUtils.setViewWidth(rlMeifufei, (int) (900 * scaling));
        uiUtils.setViewLayoutMargin(llFwTab, 0, (int) (100 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvSw, (int) (90 * scaling), 0, 0, 0);
        uiUtils.setViewHeight(tvD, (int) (80 * scaling));
        uiUtils.setViewHeight(tvT, (int) (80 * scaling));
        uiUtils.setViewHeight(tvL, (int) (80 * scaling));
        uiUtils.setViewHeight(tvQz, (int) (80 * scaling));
        uiUtils.setViewWidth(llSmbody, (int) (894 * scaling));
        uiUtils.setViewHeight(tvTkp, (int) (600 * scaling));
        uiUtils.setViewHeight(tvDkp, (int) (600 * scaling));
        uiUtils.setViewHeight(tvRkp, (int) (600 * scaling));
        uiUtils.setViewHeight(tvQzms, (int) (600 * scaling));
        uiUtils.setViewWidth(tvTkp, (int) (405 * scaling));
        uiUtils.setViewWidth(tvDkp, (int) (405 * scaling));
        uiUtils.setViewWidth(tvRkp, (int) (405 * scaling));
        uiUtils.setViewWidth(tvQzms, (int) (405 * scaling));
        uiUtils.setViewWidth(ivSm, (int) (894 * scaling));
    }

    /**
     * One handler serves every clickable view and routes by view id; each case below either
     * toggles a panel, sets a mode and draws cards, or starts another activity.
     */
    @OnClick({2131296803, 2131296699, 2131296853, 2131297733, 2131297564, 2131297692, 2131297681, 2131297677,
            2131297721, 2131297212, 2131296879, 2131297722, 2131297551, 2131297612, 2131297680, 2131297249, 2131297701,
            2131296700, 2131296901, 2131296989, 2131297293})
    public void onCLick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_gnsm:
                // Tapping the help panel closes it; iv_tosm is what opens it.
                if (rlGnsm.getVisibility() == View.VISIBLE) {
                    rlGnsm.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_ydrk:
                // When the report flag is 1, tapping the bubble image opens the report screen and
                // hides the bubble. Otherwise the tap only toggles the bubble.
                if (statementBean != null && statementBean.getRptflg() == 1) {
                    intent = new Intent(this, CardDataActivity.class);
                    intent.putExtra(STATEMENT, statementBean);
                    intent.putExtra("ShankaBean", bean);
                    startActivity(intent);
                    rlYdrk.setVisibility(View.GONE);
                    return;
                }
                if (rlYdrk.getVisibility() == View.VISIBLE) {
                    rlYdrk.setVisibility(View.GONE);
                } else {
                    rlYdrk.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_mcard:
                // With no data loaded yet, the tap requests it again instead of opening
                // MyCardActivity with a null bean.
                if (bean != null) {
                    intent = new Intent(this, MyCardActivity.class);
                    intent.putExtra("ShankaBean", bean);
                    startActivity(intent);
                } else {
                    presente.requestData();
                }
                break;
            case R.id.tv_qwsc:
                startActivity(new Intent(this, ShoppingActivity.class));
                break;
            case R.id.tv_sw:
                state = 0;
                selectKNum = sharedPref.getPrefInstance().getOnceCardNum();
                String string = sharedPref.getPrefInstance().getShiwanShankaData();
                // An empty cached string means no practice list has been saved yet. A new list is
                // drawn in mode 0 and saved, so later taps replay the same cards from the cache.
                if ("".equals(string)) {
                    selectKNum = sharedPref.getPrefInstance().getOnceCardNum();
                    toDoActivity();
                    Gson gson = new Gson();
                    string = gson.toJson(shaiXuanList);
                    sharedPref.getPrefInstance().setShiwanShankaData(string);
                } else {
                    shaiXuanList = JsonUtils.objectFromJsonArray(string, WordCardBean.class);
                    if (shaiXuanList != null && shaiXuanList.size() > 0) {
                        // Flags cached cards that are now favourites by matching wc_id, so the
                        // next screen shows current favourite state.
                        if (cltUsrList != null && cltUsrList.size() > 0) {
                            for (WordCardBean bean : cltUsrList) {
                                for (WordCardBean bean2 : shaiXuanList) {
                                    if (bean.wc_id.equals(bean2.wc_id)) {
                                        bean2.isSc = true;
                                    }
                                }
                            }
                        }

                        intent = new Intent();
                        intent.setClass(this, ToDoCardActivity2.class);
                        intent.putExtra("shaiXuanList", (Serializable) shaiXuanList);
                        intent.putExtra("state", state);
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "没有卡片", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_sc:
                // Browsing favourites needs at least five of them. For example, with 4 favourites
                // only the toast is shown.
                if (bean != null && bean.cltUsrList != null && bean.cltUsrList.size() >= 5) {
                    shaiXuanList = bean.cltUsrList;
                    // This list is the favourites list itself, so every card is flagged. The flags
                    // are set on the bean's own objects.
                    for (WordCardBean atom : shaiXuanList) {
                        atom.isSc = true;
                    }
                    state = 0;
                    intent = new Intent();
                    intent.setClass(this, ToDoCardActivity2.class);
                    intent.putExtra("shaiXuanList", (Serializable) shaiXuanList);
                    intent.putExtra("state", state);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "至少需要收藏5张卡片才可以浏览哦~", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_tkp:
                state = 0;
                selectKNum = sharedPref.getPrefInstance().getOnceCardNum();
                toDoActivity();
                break;
            case R.id.tv_dkp:
                state = 1;
                selectKNum = sharedPref.getPrefInstance().getOnceCardNum();
                toDoActivity();
                break;
            case R.id.tv_rkp:
                state = 2;
                selectKNum = sharedPref.getPrefInstance().getOnceCardNum();
                toDoActivity();
                break;
            case R.id.tv_qzms:
                state = 3;
                selectKNum = sharedPref.getPrefInstance().getOnceCardNum();
                toDoActivity();
                break;
            case R.id.iv_shetting:
                intent = new Intent(this, MyCardSettingActivity.class);
                intent.putExtra("ShankaBean", bean);
                startActivity(intent);
                break;
            case R.id.rl_ydrk:
                // Unlike iv_ydrk, tapping the bubble layout only does something when the report
                // flag is 1; it never toggles visibility.
                if (statementBean != null && statementBean.getRptflg() == 1) {
                    intent = new Intent(this, CardDataActivity.class);
                    intent.putExtra(STATEMENT, statementBean);
                    intent.putExtra("ShankaBean", bean);
                    startActivity(intent);
                    rlYdrk.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_tosm:
                // Opens the help panel and syncs the tab highlight and image to the current smTab.
                if (rlGnsm.getVisibility() != View.VISIBLE) {
                    rlGnsm.setVisibility(View.VISIBLE);
                    setSmTab();
                }
                break;
            case R.id.tv_d:
                smTab = 1;
                setSmTab();
                break;
            case R.id.tv_t:
                smTab = 0;
                setSmTab();
                break;
            case R.id.tv_l:
                smTab = 2;
                setSmTab();
                break;
            case R.id.tv_qz:
                smTab = 3;
                setSmTab();
                break;
        }
    }

    /**
     * Selects exactly one of the four tabs and shows its image. Any smTab value outside 0 to 3
     * leaves the tabs and image unchanged.
     */
    private void setSmTab() {
        switch (smTab) {
            case 0:
                tvT.setSelected(true);
                tvD.setSelected(false);
                tvL.setSelected(false);
                tvQz.setSelected(false);
                ivSm.setImageResource(R.drawable.iv_sm_ting);
                break;
            case 1:
                tvT.setSelected(false);
                tvD.setSelected(true);
                tvL.setSelected(false);
                tvQz.setSelected(false);
                ivSm.setImageResource(R.drawable.iv_sm_du);
                break;
            case 2:
                tvT.setSelected(false);
                tvD.setSelected(false);
                tvL.setSelected(true);
                tvQz.setSelected(false);
                ivSm.setImageResource(R.drawable.iv_sm_lian);
                break;
            case 3:
                tvT.setSelected(false);
                tvD.setSelected(false);
                tvL.setSelected(false);
                tvQz.setSelected(true);
                ivSm.setImageResource(R.drawable.iv_sm_qz);
                break;
        }
    }

    /**
     * Returns without effect if data has not arrived, so a mode tap before ydrwBean does nothing.
     * Uses the mode stored in state and the card count in selectKNum.
     */
    private void toDoActivity() {
        if (bean != null && wordCardList != null) {
            if (shaiXuanList == null) {
                shaiXuanList = new ArrayList<>();
            }
            shaiXuanList.clear();
            if (shaiXuanWordCardList == null) {
                shaiXuanWordCardList = new ArrayList<>();
            }
            shaiXuanWordCardList.clear();
            // A null, empty or "全部" grade setting keeps every card. Any other value keeps cards
            // whose wc_level appears as a substring of it; for example, with setting "A,B", a card
            // with level "B" is kept and one with level "C" is dropped.
            String njfw = sharedPref.getPrefInstance().getOnceCardNjFw();
            if (njfw == null || "全部".equals(njfw) || "".equals(njfw)) {
                shaiXuanWordCardList.addAll(wordCardList);
            } else {
                for (WordCardBean atom : wordCardList) {
                    if (njfw.contains(atom.wc_level)) {
                        shaiXuanWordCardList.add(atom);
                    }
                }
            }
            // Cards are drawn without replacement: each pick is removed from shaiXuanWordCardList,
            // so no card appears twice in a round. Drawing stops early when fewer than selectKNum
            // cards are left after the grade filter, since nextInt needs a bound above zero.
            for (int i = 0; i < selectKNum && shaiXuanWordCardList.size() > 0; i++) {
                Random r = new Random();
                int nextInt = r.nextInt(shaiXuanWordCardList.size());
                WordCardBean atom = shaiXuanWordCardList.get(nextInt);
                shaiXuanList.add(atom);
                shaiXuanWordCardList.remove(nextInt);
            }
            // Marks drawn cards that match a favourite by wc_id. For n favourites and m drawn
            // cards this is n × m comparisons.
            if (cltUsrList != null && cltUsrList.size() > 0) {
                for (WordCardBean bean : cltUsrList) {
                    for (WordCardBean bean2 : shaiXuanList) {
                        if (bean.wc_id.equals(bean2.wc_id)) {
                            bean2.isSc = true;
                        }
                    }
                }
            }


            // Passed as Serializable; shaiXuanList is an ArrayList here, so the whole list goes
            // into the intent.
            Intent intent = new Intent();
            intent.setClass(this, ToDoCardActivity2.class);
            intent.putExtra("shaiXuanList", (Serializable) shaiXuanList);
            intent.putExtra("state", state);
            startActivity(intent);
        }
    }

    /**
     * Mode code sent as the "state" extra: tv_tkp 0, tv_dkp 1, tv_rkp 2, tv_qzms 3. tv_sw and
     * tv_sc also send 0.
     */
    private int state;
    private List<WordCardBean> shaiXuanWordCardList;
    boolean isLocked;

    /**
     * Stores the presenter's result and, if it has a setting JSON, checks the stored per-round
     * count against the allowed list. For example, with cardcount "5,10,20" and a stored 8,
     * nothing matches, so 5 is chosen and saved; a stored 10 is kept.
     */
    @Override
    public void ydrwBean(ShankaBean result) {
        bean = result;
        if (bean != null) {
            selectKNum = sharedPref.getPrefInstance().getOnceCardNum();
            String setting = result.setting;
            if (setting != null) {
                CardAttrSettingBean attrSetting = JsonUtils.objectFromJson(setting, CardAttrSettingBean.class);
                if (attrSetting.getCardcount() != null) {
                    item0 = attrSetting.getCardcount().split(",");
                }
                if (attrSetting.getGrade() != null) {
                    item1 = attrSetting.getGrade().split(",");
                }
                if (item0 != null && item0.length > 0) {
                    boolean isMatch = false;
                    for (String item0Title : item0) {
                        // Each entry is parsed with Integer.parseInt, so an entry that is not an
                        // integer throws NumberFormatException here.
                        if (Integer.parseInt(item0Title) == selectKNum) {
                            isMatch = true;
                        }
                    }
                    if (!isMatch) {
                        selectKNum = Integer.parseInt(item0[0]);
                    }
                    // Writes the checked count back so later getOnceCardNum reads in the click
                    // handlers match it.
                    sharedPref.getPrefInstance().setOnceCardNum(selectKNum);
                }
            }
            // The card lists are taken even when setting is null; in that case selectKNum stays as
            // read from preferences.
            wordCardList = result.wordCardList;
            cltUsrList = result.cltUsrList;
        }
    }

    /**
     * The locked flag also stops statementBean from opening the bubble automatically, so the
     * outcome depends on which callback the presenter calls first.
     */
    @Override
    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
        if (isLocked) {
            rlNoqx.setVisibility(View.VISIBLE);
        } else {
            rlNoqx.setVisibility(View.GONE);
        }
    }

    /**
     * With report flag 1, the bubble shows the data-prompt text instead of the greeting, and taps
     * on it open the report screen. The bubble then opens by itself once, unless it is already
     * visible or the screen is locked.
     */
    @Override
    public void statementBean(ShankaStatementBean result) {
        statementBean = result;
        if (statementBean != null) {
            if (statementBean.getRptflg() == 1) {
                tvYdrk2.setVisibility(View.VISIBLE);
                tvYdrk.setVisibility(View.GONE);
            }
        }
        if (rlYdrk.getVisibility() != View.VISIBLE && isAlrady == false && !isLocked) {
            rlYdrk.setVisibility(View.VISIBLE);
            isAlrady = true;
        }
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_shanka;
    }

    /**
     * Runs on every return to this screen: it resets the bubble text and asks the presenter to
     * reload, so the three callbacks can run again. isAlrady keeps the bubble from reopening by
     * itself after the first time.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCXlendar();
        presente.onResume();
    }

    /**
     * Drops the card lists and tells the presenter the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bean = null;
        wordCardList = null;
        cltUsrList = null;
        shaiXuanList = null;
        presente.onDestore();
    }

    /**
     * Any touch that reaches the activity itself, not consumed by a child view, closes the bubble.
     * The event is still passed on to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rlYdrk.getVisibility() == View.VISIBLE) {
            rlYdrk.setVisibility(View.GONE);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Hides the bubble before leaving, so it is closed when the user comes back.
     */
    @Override
    protected void onPause() {
        if (rlYdrk.getVisibility() == View.VISIBLE) {
            rlYdrk.setVisibility(View.GONE);
        }
        super.onPause();
    }
}
