/*
 * Shows a grid of word cards in three tabs: cards in collectList (tab 0), cards in cltUsrList (tab
 * 1), and cards from wordCardList filtered by a chosen level and word type (tab 2). doData reads a
 * ShankaBean from the intent, builds the level and type choices from its setting JSON and fills
 * the filtered lists through getShaiXuan2; setHW then sizes the views, creates the adapters and
 * opens tab 2. The handler, given to CardAdapter, turns message 101 carrying a card into clickSC,
 * which saves or deletes the card on the server. On a zero resultCode the card's flags and
 * cltUsrList are updated, changeList re-marks every card, and getSelect redraws the current tab.
 * The tab field, the card lists and params are shared by all these paths, and every request handle
 * is kept so onDestroy can cancel it.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.CardAttrSettingBean;
import com.obdetia.americanread.model.bean.ShankaBean;
import com.obdetia.americanread.model.bean.WordCardBean;
import com.obdetia.americanread.model.bean.WordTypeLevelBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.adapter.CardAdapter;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCardActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title0)
    RelativeLayout rlTitle0;
    @BindView(R.id.gv_counts)
    GridView gvCounts;
    @BindView(R.id.iv_sj)
    ImageView ivSj;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.ll_sj)
    LinearLayout llSj;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.ll_sc)
    LinearLayout llSc;
    @BindView(R.id.iv_dj)
    ImageView ivDj;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.ll_dj)
    LinearLayout llDj;
    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout tflSearchHistory;
    @BindView(R.id.rl_sx)
    RelativeLayout rlSx;
    @BindView(R.id.rl_menuz)
    RelativeLayout rlMenuz;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_nj)
    ListView llNj;
    @BindView(R.id.rl_menuz0)
    RelativeLayout rlMenuz0;
    @BindView(R.id.ll_lx)
    ListView llLx;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_mykp)
    TextView tvMykp;
    @BindView(R.id.tv_lx1)
    TextView tvLx1;
    @BindView(R.id.tv_lx2)
    TextView tvLx2;
    @BindView(R.id.ll_fl)
    LinearLayout llFl;
    @BindView(R.id.tv_fl)
    TextView tvFl;
    /**
     * Horizontal scale factor from uiUtils.getScalingX, multiplied into the fixed design sizes in
     * setHW and passed to CardAdapter and WarningDialog.
     */
    private float scaling;
    private int tab = 2;// 0: collectList tab, 1: cltUsrList tab, 2: filtered wordCardList tab
    private WarningDialog dialog;
    /**
     * Cards shown on tab 0; getShaiXuan2 and changeList mark every entry isSj.
     */
    private List<WordCardBean> collectList;
    /**
     * Cards shown on tab 1; doData replaces null with an empty list when a bean is present,
     * clickSC appends to it and removeSc removes from it.
     */
    private List<WordCardBean> cltUsrList;
    private List<WordCardBean> wordCardList;
    /**
     * Cards of the selected level and type shown on tab 2; shaiXuanList2 holds the cards of the
     * selected level before the type filter.
     */
    private List<WordCardBean> shaiXuanList;
    private List<WordCardBean> shaiXuanList2;
    /**
     * Sent as usr_id with every request made here.
     */
    private String usr_id;

    /**
     * Parsed from setting only to read the gradedisp string of its card list.
     */
    private CardAttrSettingBean settingBean;
    /**
     * Level choices: the entries of bean.wordLevelList whose value is a whole item of gradedisp,
     * or all of bean.wordLevelList when none match or there is no setting.
     */
    public List<WordTypeLevelBean> wordLevelList;
    /**
     * Index 0 is always quanbu; the entries after it are the types allowed for the selected level.
     */
    public List<WordTypeLevelBean> wordTypeList;

    /**
     * Maps each level value to the word types allowed for it
     */
    private JSONObject grade4attr;
    /**
     * Raw setting JSON from the bean, parsed once into settingBean and once as a JSONObject to
     * reach cardlist.grade4attr.
     */
    private String setting;
    /**
     * Selected level; a card passes the first filter when its wc_level equals this value.
     */
    private WordTypeLevelBean xNianji;
    private WordTypeLevelBean xType;
    /**
     * Pseudo type with value "-1", which getShaiXuan2 reads as no type filter.
     */
    private WordTypeLevelBean quanbu;

    /**
     * On tab 1 only cards whose isSc is true reach clickSC, so a click there can only delete; on
     * tabs 0 and 2 a click saves or deletes depending on the flag.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                WordCardBean mc = (WordCardBean) msg.obj;
                if (tab == 1) {
                    if (mc.isSc)
                        clickSC(mc);
                } else if (tab == 2 || tab == 0)
                    clickSC(mc);
            }
        }
    };
    CardAdapter adapter;
    ShankaBean bean;
    /**
     * One map reused by every request; each request clears it before filling it.
     */
    private HashMap<String, String> params = new HashMap<>();
    private RequestHandle requestData;
    /**
     * Gets one entry per request sent; onDestroy cancels them all.
     */
    private List<RequestHandle> requestHandles = new ArrayList<>();
    /**
     * njAdapter shows wordLevelList, njAdapter2 shows wordTypeList.
     */
    private NjAdapter njAdapter;
    private NjAdapter njAdapter2;

    /**
     * Drops the list references and cancels every request started here after the base class has
     * finished.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        collectList = null;
        cltUsrList = null;
        wordCardList = null;
        shaiXuanList = null;
        wordLevelList = null;
        wordTypeList = null;
        xNianji = null;
        xType = null;
        params = null;
        // requestData holds the most recent request; requestHandles holds every request started here.
        if (requestData != null)
            requestData.cancel(true);
        for (RequestHandle handle : requestHandles) {
            if (handle != null)
                handle.cancel(true);
        }
    }

    /**
     * Views are bound first and doData runs before setHW, because setHW reads the bound views and
     * the names of xNianji and xType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        doData();
        setHW();
    }

    /**
     * Builds all state from the intent: user id, level list, type list for the first level, the
     * initial selection and the filtered lists.
     */
    private void doData() {
        usr_id = sharedPref.getPrefInstance().getUsrId();
        bean = (ShankaBean) getIntent().getSerializableExtra("ShankaBean");
        wordTypeList = new ArrayList<>();
        // quanbu goes in first so that index 0 of wordTypeList is always the all-types entry.
        quanbu = new WordTypeLevelBean();
        quanbu.name = "\u5168\u90e8";
        quanbu.value = "-1";
        wordTypeList.add(quanbu);
        if (bean != null) {
            setting = bean.setting;
            if (setting != null) {
                if (wordLevelList == null)
                    wordLevelList = new ArrayList<>();
                settingBean = JsonUtils.objectFromJson(setting, CardAttrSettingBean.class);
                // Each level of the bean is kept only if its value is a whole item of gradedisp,
                // so a value of "1" does not match inside "12".
                String gradedisp = settingBean.getCardlist().getGradedisp();
                if (gradedisp != null && bean.wordLevelList != null) {
                    for (WordTypeLevelBean w : bean.wordLevelList) {
                        // Membership is a whole-item test on gradedisp. A value matches only when
                        // it is not part of a longer letter or digit run.
                        if (hasItem(gradedisp, w.value))
                            wordLevelList.add(w);
                    }
                }
                // A missing cardlist or grade4attr key throws JSONException, which is printed and
                // leaves grade4attr null; the type list then falls back to all of
                // bean.wordTypeList below.
                try {
                    JSONObject attr = new JSONObject(setting);
                    attr = (JSONObject) attr.get("cardlist");
                    grade4attr = (JSONObject) attr.get("grade4attr");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            collectList = bean.collectList;
            cltUsrList = bean.cltUsrList;
            if (cltUsrList == null)
                cltUsrList = new ArrayList<>();
            wordCardList = bean.wordCardList;
            // When gradedisp kept no level, or there was no setting, the full level list of the
            // bean is used.
            if (wordLevelList == null || wordLevelList.size() == 0)
                wordLevelList = bean.wordLevelList;
            // The first level is the initial selection, so the level list must not be empty here.
            xNianji = wordLevelList.get(0);
            if (xNianji != null && grade4attr != null) {
                try {
                    // grade4attr maps a level value to a string of allowed type values. If the
                    // level has no entry, get throws, and wordTypeList keeps only quanbu because
                    // the fallback below needs grade4attr to be null.
                    String value = grade4attr.get(xNianji.value).toString();
                    for (WordTypeLevelBean w : bean.wordTypeList) {
                        if (hasItem(value, w.value)) {
                            wordTypeList.add(w);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (xNianji == null || grade4attr == null)
                if (bean.wordTypeList != null)
                    wordTypeList.addAll(bean.wordTypeList);
            // The initial type is always quanbu, so the first filter keeps every type of the
            // level.
            xType = wordTypeList.get(0);
            // Without wordCardList, shaiXuanList stays null and tab 2 shows the empty text.
            if (wordCardList != null) {
                shaiXuanList = new ArrayList<>();
                getShaiXuan2();
            }
        }
    }

    /**
     * Rebuilds the filtered card lists for the selected level and type
     * and marks the isSj / isSc flags of the cards.
     */
    private void getShaiXuan2() {
        // Both lists are reused and cleared, so the adapter keeps the same shaiXuanList object
        // across filters.
        if (shaiXuanList == null)
            shaiXuanList = new ArrayList<>();
        shaiXuanList.clear();
        if (shaiXuanList2 == null)
            shaiXuanList2 = new ArrayList<>();
        shaiXuanList2.clear();
        // The flag loops below only ever set flags to true; changeList is the step that clears
        // isSc. Cost grows as size of wordCardList times size of collectList times size of
        // cltUsrList.
        for (WordCardBean bean : wordCardList) {
            if (bean.wc_level.equals(xNianji.value)) {
                shaiXuanList2.add(bean);
            }
            // Every collected card is marked isSj, and also isSc when a card with the same wc_id
            // is in cltUsrList.
            if (collectList != null) {
                for (WordCardBean wc : collectList) {
                    wc.isSj = true;
                    if (bean.wc_id.equals(wc.wc_id))
                        bean.isSj = true;
                    if (cltUsrList != null) {
                        for (WordCardBean wcs : cltUsrList) {
                            wcs.isSc = true;
                            if (wc.wc_id.equals(wcs.wc_id))
                                wc.isSc = true;
                        }
                    }
                }
            }
            // Mirror of the block above: saved cards get isSc, and isSj when their wc_id is also
            // in collectList.
            if (cltUsrList != null) {
                for (WordCardBean wc : cltUsrList) {
                    wc.isSc = true;
                    if (bean.wc_id.equals(wc.wc_id))
                        bean.isSc = true;
                    if (collectList != null) {
                        for (WordCardBean wcs : collectList) {
                            wcs.isSj = true;
                            if (wc.wc_id.equals(wcs.wc_id))
                                wc.isSj = true;
                        }
                    }
                }
            }
        }
        // Example: level "3" with type "-1" keeps every card whose wc_level is "3"; any other type
        // also needs wc_attribute to equal the type value.
        if (xType.value.equals("-1"))
            shaiXuanList.addAll(shaiXuanList2);
        else
            for (WordCardBean bean : shaiXuanList2) {
                if (bean.wc_attribute.equals(xType.value))
                    shaiXuanList.add(bean);
            }
    }

    /**
     * Re-marks the isSc flags of all cards against cltUsrList
     */
    private void changeList() {
        // isSc is cleared before it is recomputed, so a card just removed from cltUsrList loses
        // its flag; isSj of wordCardList cards is left as it is.
        for (WordCardBean bean : wordCardList) {
            bean.isSc = false;
            if (cltUsrList != null) {
                for (WordCardBean wc : cltUsrList) {
                    wc.isSc = true;
                    if (bean.wc_id.equals(wc.wc_id))
                        bean.isSc = true;
                }
            }
        }
        if (collectList != null) {
            // Collected cards keep isSj true and get isSc again from cltUsrList.
            for (WordCardBean bean : collectList) {
                bean.isSj = true;
                bean.isSc = false;
                if (cltUsrList != null) {
                    for (WordCardBean wc : cltUsrList) {
                        wc.isSc = true;
                        if (bean.wc_id.equals(wc.wc_id))
                            bean.isSc = true;
                    }
                }
            }
        }
    }

    /**
     * Scales the fixed design sizes by scaling, for example 208 times 0.5 gives a list width of
     * 104, then creates the adapters, shows tab 2 (tab starts at 2) and wires the two pick lists.
     */
    private void setHW() {
        tvLx1.setText(xNianji.name);
        tvLx2.setText(xType.name);
        scaling = uiUtils.getScalingX(this);
        uiUtils.setViewWidth(llLx, (int) (208 * scaling));
        uiUtils.setViewWidth(llNj, (int) (208 * scaling));
        uiUtils.setViewHeight(tvLx1, (int) (99 * scaling));
        uiUtils.setViewWidth(tvLx1, (int) (208 * scaling));
        uiUtils.setViewHeight(tvLx2, (int) (99 * scaling));
        uiUtils.setViewWidth(tvLx2, (int) (208 * scaling));
        uiUtils.setViewHeight(rlTitle0, (int) (142 * scaling));
        uiUtils.setViewHeight(rlSx, (int) (99 * scaling));
        uiUtils.setViewLayoutMargin(rlSx, 0, (int) (10 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(gvCounts, 0, (int) (20 * scaling), 0, (int) (20 * scaling));
        adapter = new CardAdapter(this, scaling, handler);
        gvCounts.setAdapter(adapter);
        getSelect(llDj);
        njAdapter = new NjAdapter(1);
        llNj.setAdapter(njAdapter);
        njAdapter2 = new NjAdapter(2);
        llLx.setAdapter(njAdapter2);
        // Picking a level rebuilds wordTypeList from grade4attr for that level, resets the type to
        // index 0 (quanbu), refilters the cards and closes the list. Without grade4attr the type
        // list is left unchanged.
        llNj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                xNianji = wordLevelList.get(position);
                njAdapter.setSelectionPosi(position);
                if (xNianji != null && grade4attr != null) {
                    try {
                        // The list is cleared inside the try, so when the level has no grade4attr
                        // entry only quanbu remains.
                        wordTypeList.clear();
                        wordTypeList.add(quanbu);
                        String value = grade4attr.get(xNianji.value).toString();
                        for (WordTypeLevelBean w : bean.wordTypeList) {
                            if (hasItem(value, w.value))
                                wordTypeList.add(w);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // njAdapter2 reads wordTypeList directly, so it must redraw after the list is
                // rebuilt, with row 0 selected to match xType.
                njAdapter2.setSelectionPosi(0);
                njAdapter2.notifyDataSetChanged();
                xType = wordTypeList.get(0);
                if (wordCardList != null) {
                    getShaiXuan2();
                    changeAdapter(2);
                }
                llNj.setVisibility(View.GONE);
                tvLx1.setText(xNianji.name);
                tvLx2.setText(xType.name);
            }
        });
        // Picking a type keeps the level and only refilters.
        llLx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                njAdapter2.setSelectionPosi(position);
                xType = wordTypeList.get(position);
                if (wordCardList != null) {
                    getShaiXuan2();
                    changeAdapter(2);
                }
                llLx.setVisibility(View.GONE);
                tvLx2.setText(xType.name);
            }
        });
    }

    /**
     * A tab button acts only when its tab is not already shown; tv_lx1 and tv_lx2 open or close
     * the level and type lists.
     */
    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.ll_dj, R.id.ll_sc, R.id.ll_sj, R.id.tv_lx1, R.id.tv_lx2})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                // Clearing asks for confirmation, and only when there are saved cards; confirming
                // dismisses the dialog and sends the delete-all request.
                if (cltUsrList != null && cltUsrList.size() > 0) {
                    dialog = new WarningDialog(MyCardActivity.this, scaling, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            deleteSCCardList();
                        }
                    }, "", "\u786e\u5b9a\u6e05\u7a7a\u6240\u6709\u6536\u85cf\u5361\u7247\u5417?", 3);
                    dialog.show();
                }
                break;
            case R.id.ll_dj:
                if (tab != 2) {
                    tab = 2;
                    getSelect(view);
                }
                break;
            case R.id.ll_sc:
                if (tab != 1) {
                    tab = 1;
                    getSelect(view);
                }
                break;
            case R.id.ll_sj:
                if (tab != 0) {
                    tab = 0;
                    getSelect(view);
                }
                break;
            case R.id.tv_lx1:
                if (llNj.getVisibility() == View.VISIBLE) {
                    llNj.setVisibility(View.GONE);
                } else
                    llNj.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_lx2:
                if (llLx.getVisibility() == View.VISIBLE) {
                    llLx.setVisibility(View.GONE);
                } else
                    llLx.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Switches the data shown by the card adapter
     */
    private void changeAdapter(int tab) {
        // The parameter shadows the tab field. The empty text replaces the grid when the chosen
        // list is null or empty, and the adapter gets the list either way.
        if (tab == 2) {
            if (shaiXuanList != null && shaiXuanList.size() > 0) {
                tvMykp.setVisibility(View.GONE);
                gvCounts.setVisibility(View.VISIBLE);
            } else {
                tvMykp.setVisibility(View.VISIBLE);
                gvCounts.setVisibility(View.GONE);
            }
            adapter.setDatas(shaiXuanList);
        } else if (tab == 1) {
            if (cltUsrList != null && cltUsrList.size() > 0) {
                tvMykp.setVisibility(View.GONE);
                gvCounts.setVisibility(View.VISIBLE);
            } else {
                tvMykp.setVisibility(View.VISIBLE);
                gvCounts.setVisibility(View.GONE);
            }
            adapter.setDatas(cltUsrList);
        } else {
            if (collectList != null && collectList.size() > 0) {
                tvMykp.setVisibility(View.GONE);
                gvCounts.setVisibility(View.VISIBLE);
            } else {
                tvMykp.setVisibility(View.VISIBLE);
                gvCounts.setVisibility(View.GONE);
            }
            adapter.setDatas(collectList);
        }
    }

    /**
     * Updates the tab UI for the selected tab view
     */
    private void getSelect(View context) {
        // Clears the selected state of all six tab views, then selects the pair for the view
        // passed in, compared by identity; any other view only clears them.
        tvSj.setSelected(false);
        tvSc.setSelected(false);
        tvDj.setSelected(false);
        ivDj.setSelected(false);
        ivSc.setSelected(false);
        ivSj.setSelected(false);
        if (context == llSj) {
            ivClear.setVisibility(View.GONE);
            rlSx.setVisibility(View.GONE);
            llNj.setVisibility(View.GONE);
            llLx.setVisibility(View.GONE);
            // When the list is empty changeAdapter is skipped, so the adapter keeps its old data
            // behind the hidden grid.
            if (collectList == null || collectList.size() == 0) {
                tvMykp.setVisibility(View.VISIBLE);
                gvCounts.setVisibility(View.GONE);
            } else {
                tvMykp.setVisibility(View.GONE);
                gvCounts.setVisibility(View.VISIBLE);
                changeAdapter(0);
            }
            tvSj.setSelected(true);
            ivSj.setSelected(true);
        } else if (context == llSc) {
            // The clear button appears only on tab 1 and only while there are saved cards.
            if (cltUsrList != null && cltUsrList.size() > 0)
                ivClear.setVisibility(View.VISIBLE);
            else
                ivClear.setVisibility(View.GONE);
            llNj.setVisibility(View.GONE);
            rlSx.setVisibility(View.GONE);
            llLx.setVisibility(View.GONE);
            if (cltUsrList == null || cltUsrList.size() == 0) {
                tvMykp.setVisibility(View.VISIBLE);
                gvCounts.setVisibility(View.GONE);
            } else {
                tvMykp.setVisibility(View.GONE);
                gvCounts.setVisibility(View.VISIBLE);
                changeAdapter(1);
            }
            tvSc.setSelected(true);
            ivSc.setSelected(true);
        } else if (context == llDj) {
            ivClear.setVisibility(View.GONE);
            // Only tab 2 shows the filter bar; tabs 0 and 1 also close both pick lists.
            rlSx.setVisibility(View.VISIBLE);
            if (shaiXuanList == null || shaiXuanList.size() == 0) {
                tvMykp.setVisibility(View.VISIBLE);
                gvCounts.setVisibility(View.GONE);
            } else {
                tvMykp.setVisibility(View.GONE);
                gvCounts.setVisibility(View.VISIBLE);
                changeAdapter(2);
            }
            tvDj.setSelected(true);
            ivDj.setSelected(true);
        }
    }

    /**
     * Supplies this screen's layout to BaseActivity.
     */
    @Override
    protected int setChildView() {
        return R.layout.activity_mycard;
    }

    /**
     * Saves or removes the card in the user's card list
     */
    public void clickSC(final WordCardBean selectWord) {
        // The shared map is cleared so that no keys remain from the previous request.
        params.clear();
        params.put("usr_id", usr_id);
        params.put("wc_id", selectWord.wc_id);
        String url = null;
        // A saved card is deleted and any other card is saved, so a click toggles the card.
        if (selectWord.isSc)
            url = httpUrlsParms.deleteUserWordCard;
        else
            url = httpUrlsParms.saveUserWordCard;
        // Captured when the request is sent; the reply handler uses this value, not the live flag.
        final boolean wasSc = selectWord.isSc;
        requestData = httpConnectUtils.requestData(this, params, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject jObject) {
                try {
                    int i = jObject.getInt("resultCode");
                    // A nonzero resultCode leaves flags, lists and the screen unchanged and shows
                    // no toast.
                    if (i == 0) {
                        if (wasSc)
                            Toast.makeText(MyCardActivity.this, "\u53d6\u6d88\u6536\u85cf", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(MyCardActivity.this, "\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT).show();
                        // Flags and cltUsrList change only after resultCode is 0. The toast above
                        // reads isSc as it was when the request was sent, so it reports the action
                        // just taken.
                        if (tab == 0) {
                            // Tab 0: a delete removes the card from cltUsrList by wc_id; a save
                            // appends this same object, and the isSc check keeps it from being
                            // appended twice.
                            if (wasSc) {
                                selectWord.isSc = false;
                                removeSc(selectWord);
                            } else if (!selectWord.isSc) {
                                selectWord.isSc = true;
                                cltUsrList.add(selectWord);
                            }
                            changeList();
                            getSelect(llSj);
                        } else if (tab == 1) {
                            // Tab 1 always treats the reply as a removal, matching the handler
                            // rule that only saved cards reach clickSC on that tab.
                            selectWord.isSc = false;
                            removeSc(selectWord);
                            changeList();
                            getSelect(llSc);
                        } else {
                            // Tab 2 follows the same save or delete rule as tab 0, then redraws
                            // the filtered tab.
                            if (wasSc) {
                                selectWord.isSc = false;
                                removeSc(selectWord);
                            } else if (!selectWord.isSc) {
                                selectWord.isSc = true;
                                cltUsrList.add(selectWord);
                            }
                            changeList();
                            getSelect(llDj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject jObject, JSONArray jArray, String jString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, jObject, jArray, jString, throwable);
            }
        });
        // Kept so onDestroy can cancel it.
        requestHandles.add(requestData);
    }

    /** Whether item appears in list as a whole item, not inside a longer letter or digit run */
    private static boolean hasItem(String list, String item) {
        // Each search starts one position past the last match, so later matches are still checked.
        // Example: list "2,12,3" and item "1": the match at index 2 is followed by the digit '2'
        // and is rejected; no later match exists, so the result is false. Item "2" matches at
        // index 0 followed by ',' and returns true.
        for (int i = list.indexOf(item); i >= 0; i = list.indexOf(item, i + 1)) {
            int end = i + item.length();
            if ((i == 0 || !Character.isLetterOrDigit(list.charAt(i - 1)))
                    && (end == list.length() || !Character.isLetterOrDigit(list.charAt(end))))
                return true;
        }
        return false;
    }

    /** Removes from cltUsrList the card with the same wc_id (after a new start the lists come from separate replies) */
    private void removeSc(WordCardBean selectWord) {
        // Only the first match is removed; the break also stops the for-each right after the
        // removal, since going on would throw ConcurrentModificationException.
        for (WordCardBean wc : cltUsrList) {
            if (wc.wc_id.equals(selectWord.wc_id)) {
                cltUsrList.remove(wc);
                break;
            }
        }
    }

    /**
     * Sends only usr_id. On resultCode 0 it empties cltUsrList, clears isSc on every card through
     * changeList and redraws tab 1, the only tab where the clear button is shown.
     */
    private void deleteSCCardList() {
        params.clear();
        params.put("usr_id", usr_id);
        String url = httpUrlsParms.deleteAllUsrCard;
        requestData = httpConnectUtils.requestData(this, params, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject jObject) {
                try {
                    int i = jObject.getInt("resultCode");
                    if (i == 0) {
                        cltUsrList.clear();
                        changeList();
                        getSelect(llSc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject jObject, JSONArray jArray, String jString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, jObject, jArray, jString, throwable);
            }
        });
        requestHandles.add(requestData);
    }

    /**
     * List adapter for the level list (indextag 1) and the word type list (indextag 2)
     */
    private class NjAdapter extends BaseAdapter {
        /**
         * Starts at 0, matching the initial selection of index 0 in both lists.
         */
        private int njSelectPosition;
        private int indextag;

        public NjAdapter(int i) {
            indextag = i;
        }

        @Override
        public int getCount() {
            // Reads the live lists, so a change shows once notifyDataSetChanged is called.
            int count = 0;
            if (indextag == 1)
                count = wordLevelList.size();
            else
                count = wordTypeList.size();
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Returns null; the click listeners take the item from the lists by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new TextView on every call; convertView is not reused.
            TextView tx = new TextView(MyCardActivity.this);
            tx.setGravity(Gravity.CENTER);
            if (indextag == 1)
                tx.setText(wordLevelList.get(position).name);
            else
                tx.setText(wordTypeList.get(position).name);
            // The selected row uses the _true background with white text; unselected level rows
            // use the molv text color and unselected type rows white.
            if (njSelectPosition != position) {
                if (indextag == 1) {
                    tx.setBackgroundResource(R.drawable.btn_njanz_false);
                    tx.setTextColor(getResources().getColor(R.color.molv));
                } else {
                    tx.setBackgroundResource(R.drawable.btn_lxz_false);
                    tx.setTextColor(getResources().getColor(R.color.white));
                }
            } else {
                if (indextag == 1) {
                    tx.setBackgroundResource(R.drawable.btn_njanz_true);
                    tx.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tx.setBackgroundResource(R.drawable.btn_lxz_true);
                    tx.setTextColor(getResources().getColor(R.color.white));
                }
            }
            return tx;
        }

        /**
         * Redraws the list so the highlight moves to the new row.
         */
        public void setSelectionPosi(int posi) {
            njSelectPosition = posi;
            notifyDataSetChanged();
        }
    }
}
