/*
 * Loads an exercise set for one resource and shows each exercise on its own page, with a row of
 * tabs above the pages. onCreate parses the JSON extra rscmsg into H5PostData, copies its fields
 * and takes exs_id from it. getData then sends exs_id to the exercises endpoint. The first good
 * response becomes an ExercisesDataBean that dodata turns into one fragment per item plus one tab
 * per item. Tab taps and page changes both select the matching tab and call reFreshTab, which
 * restyles every tab. The result flag switches the tabs to a right/wrong display driven by
 * setResult.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.BaseLazyFragment;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.uiCommon.adapter.FragAdapter;
import com.obdetia.americanread.model.bean.ExercisesDataBean;
import com.obdetia.americanread.model.bean.ExercisesItemDataBean;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler1;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.fragment.CourseExciseFragment;
import com.obdetia.americanread.uiCommon.fragment.CourseExciseReorderFragment;
import com.obdetia.americanread.uiCommon.ui.ExciseStrokeTextView;
import com.obdetia.americanread.uiCommon.ui.NoScrollViewPager;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* <p>Title:作业活动</p>
*/
public class CourseExciseActivityActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;
    @BindView(R.id.vp_count)
    NoScrollViewPager vpCount;
    @BindView(R.id.iv_done)
    ImageView ivDone;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    //课程id
    private String data_orgn_id;
    //课程类型
    private String data_orgn_type;

    /**
     * Width scale factor; tab and title sizes are base values multiplied by it.
     */
    private float scaling;
    /**
     * Font loaded from assets in onCreate and applied to every tab label.
     */
    private Typeface mtypeface;

    //跳转url
    private String exeJupUrl = "";
    private String data_id;
    private String data_type;
    private String data_name;
    //分享时的logo
    private String shareLogo = "";
    private String shareType;
    //二级分类
    private String secoundType;
    private int screenX;
    private int screenY;
    //试题列表
    private List<ExercisesItemDataBean> itemlist;
    /**
     * One fragment per item, in the same order as itemlist.
     */
    private ArrayList<BaseLazyFragment> mListViews;
    private String usr_id;
    private String exs_id;
    private String exeid;
    private String cur_dev_type;
    private RequestHandle repuestGetUserInfo;
    private String data_logo;
    /**
     * Stays null until the first good response; after that the success handler ignores further
     * responses, so pages and tabs are built once.
     */
    private ExercisesDataBean exercasesBean;
    private H5PostData bean;
    private int pck_id;
    private boolean isPunchClock; // 判断是是否为打卡作业

    private String single;
    private int islook;//游客时为1

    private String itm_cust;
    private String ishomework;
    private String write;
    private boolean result;//判断是否为反馈报告
    /**
     * Page selected last; in result mode it becomes -1 on the last page, which makes reFreshTab
     * draw every tab at the small size.
     */
    private int index;
    private boolean isCourse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // createFromAsset throws if the font file is not in assets.
        mtypeface = Typeface.createFromAsset(getAssets(), "brlnsr.TTF");
        scaling = uiUtils.getScalingX(this);
        screenX = uiUtils.getScreenWidth(this);
        screenY = uiUtils.getScreenHeight(this);
        usr_id = sharedPref.getPrefInstance().getUsrId();

        Bundle bundle = getIntent().getExtras();
        // rscmsg carries the resource as JSON; an empty value shows an open-failed toast and
        // finishes the activity.
        String rscmsg = bundle.getString("rscmsg");

        isPunchClock = bundle.getBoolean("isPunchClock");
        pck_id = bundle.getInt("pck_id", 0);

        LogUtils.e("rscmsg :  " + rscmsg);
        if (!commonUtils.isEmpty(rscmsg)) {
            // data_type and secoundType both take the payload's rsc_type.
            bean = JsonUtils.objectFromJson(rscmsg, H5PostData.class);
            data_orgn_id= bean.getData_id();
            data_orgn_type = bean.getData_type();
            data_id = bean.getRsc_id();
            data_name = bean.getRsc_name();
            data_logo = bean.getRsc_logo();
            data_type = bean.getRsc_type();
            secoundType = bean.getRsc_type();
            ishomework = bean.getIshomework();
            single= bean.getSingle();
            islook= bean.getIslook();
            itm_cust =bean.getItm_cust();
            write = bean.getWrite();
            isCourse =bean.isCourse();

            // Both rsc_id and rsc_type are required; exs_id below is taken from rsc_id.
            if (commonUtils.isEmpty(data_id) || commonUtils.isEmpty(data_type)) {
                Toast.makeText(CourseExciseActivityActivity.this, "打开失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(CourseExciseActivityActivity.this, "打开失败", Toast.LENGTH_SHORT).show();
            finish();

        }
        // With no origin id in the payload, the resource id is used as the origin id.
        if(commonUtils.isEmpty(data_orgn_id)){
            data_orgn_id = data_id;
        }
        // A guest session forces islook to 1, whatever the payload said.
        if (staticParms.ifGuest) {
            islook = 1;
        }
        // ishomework defaults to "0" when the payload does not give it.
        if (commonUtils.isEmpty(ishomework)) {
            ishomework = "0";
        }

        exeid = sharedPref.getPrefInstance().getExekey();
        cur_dev_type = "mobile";
        exs_id = data_id;
        // Resources of type EBOOK are refused with a toast.
        if ("EBOOK".equals(data_type)) {
            Toast.makeText(CourseExciseActivityActivity.this, "资源打开失败", Toast.LENGTH_SHORT).show();
            finish();
        }

        getData();

    }

    private void getData() {
        // With no network only a toast is shown, and no retry is made.
        if (!httpConnectUtils.isOpenNetwork(this)) {
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
        } else {
            // The shared params map is reused: it is cleared when present, so exs_id is the only
            // parameter sent.
            if (params != null) {
                params.clear();
            } else {
                params = new HashMap<>();
            }

            params.put("exs_id", exs_id);

            String getExercises = httpUrlsParms.getExercises;
            repuestGetUserInfo = httpConnectUtils.requestData1(this, params, getExercises, new NewJsonHttpResponseHandler1() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject rootJson, JSONObject dataJson) {
                    try {
                        // This guard stops a second response from adding a second set of fragments
                        // and tabs.
                        if (exercasesBean == null) {
                            int resultCode = dataJson.getInt("resultCode");
                            // resultCode 0 and 1 both count as data. Any other code shows "no
                            // data". A JSONException shows a service error message.
                            if (0 == resultCode || 1 == resultCode) {
                                String str = dataJson.toString();
                                LogUtils.e("GetUserInfo  " + str);

                                // The whole data object is mapped onto ExercisesDataBean, which is
                                // where itemlist comes from.
                                exercasesBean = JsonUtils.objectFromJson(str, ExercisesDataBean.class);
                                dodata(exercasesBean);

                            } else {
                                Toast.makeText(CourseExciseActivityActivity.this, "没有数据", Toast.LENGTH_SHORT).show();

                            }
                        }
                    } catch (JSONException e) {
                        Toast.makeText(CourseExciseActivityActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }

                }

                // On failure the superclass handler runs first, then a service-error toast is
                // shown.
                @Override
                public void onNewFailure(int statusCode, Header[] headers, JSONObject response, JSONArray errorResponse, String responseString, Throwable throwable) {
                    super.onNewFailure(statusCode, headers, response, errorResponse, responseString, throwable);

                    Toast.makeText(CourseExciseActivityActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Builds pages and tabs from bean.itemlist; an empty list gives an empty pager and no tabs.
     */
    private void dodata(ExercisesDataBean bean) {
        mListViews = new ArrayList<>();
        itemlist = bean.itemlist;
        for (int i = 0; i < itemlist.size(); i++) {
            BaseLazyFragment fragment;
            String extype =itemlist.get(i).exs_type;
            // Only exs_type "reorder" gets the reorder fragment; every other type, null included,
            // uses CourseExciseFragment.
            if("reorder".equals(extype)){
                fragment = new CourseExciseReorderFragment();
            }else {
                fragment = new CourseExciseFragment();
            }

            Bundle bundle = new Bundle();
            // Each fragment receives its position and its item, passed as a Serializable argument.
            bundle.putInt("index", i);
            bundle.putSerializable("item", itemlist.get(i));
            fragment.setArguments(bundle);
            mListViews.add(fragment);
        }
        FragAdapter pagerAdapter = new FragAdapter(getSupportFragmentManager(), mListViews);
        vpCount.setAdapter(pagerAdapter);

        // 创建tab
        for (int i = 0; i < itemlist.size(); i++) {
            TabLayout.Tab tab = tlTopIndicator.newTab();
            if (tab != null) {
                // Inflated with no parent; setCustomView then places it inside the tab.
                View view = LayoutInflater.from(this).inflate(R.layout.adadpter_excise_tab1, null);
                tab.setCustomView(view);
                if (tab.getCustomView() != null) {
                    // The custom view's parent is the tab's own view, so the click listener goes
                    // there and the whole tab reacts, with its index stored as the tag.
                    View tabView = (View) tab.getCustomView().getParent();
                    RelativeLayout rlMi = (RelativeLayout) view.findViewById(R.id.rl_mi);
                    // The tab cell is 75 base units square, e.g. 112 px at scaling 1.5, since
                    // 112.5 is cut to an int.
                    uiUtils.setViewWidth(rlMi, (int) (75 * scaling));
                    uiUtils.setViewHeight(rlMi, (int) (75 * scaling));
                    if(!result) {
                        tabView.setTag(i);
                        tabView.setOnClickListener(mTabOnClickListener);
                    }else {
                        // In result mode the tab views are hidden, so the tabs cannot be tapped.
                        tabView.setVisibility(View.GONE);
                    }
                }
                // The first tab is selected before it is added; the others start unselected.
                if (i == 0) {
                    tab.select();
                }
            }
            tlTopIndicator.addTab(tab);
        }

        // Applies sizes, labels and icons after every tab exists.
        reFreshTab();

    }

    @Override
    protected int setChildView() {
        return R.layout.activity_course_excise;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHW();
    }

    /**
     * Runs from onResume, so the title height and pager listener are set again on each return;
     * setOnPageChangeListener replaces the old listener instead of adding another.
     */
    private void setHW() {
        uiUtils.setViewHeight(rlTitle, (int) (85 * scaling));
        vpCount.setOnPageChangeListener(this);

    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the index set in dodata. Selecting the tab alone would not move the
            // pager, so both are updated before restyling.
            int index = (int) v.getTag();
            TabLayout.Tab tab = tlTopIndicator.getTabAt(index);
            if (tab != null) {
                tab.select();
                vpCount.setCurrentItem(index);
                reFreshTab();
            }
        }
    };

    //当前选中状态的处理
    private void reFreshTab() {
        // Restyles every tab from the current selection: the selected one at 70 base units and the
        // others at 60, e.g. 105 px against 90 px at scaling 1.5.
        for (int i = 0; i < tlTopIndicator.getTabCount(); i++) {
            TabLayout.Tab tab = tlTopIndicator.getTabAt(i);
            View customView = tab.getCustomView();
            ExciseStrokeTextView tv_text = (ExciseStrokeTextView) customView.findViewById(R.id.tv_text);
            ImageView iv_mini = (ImageView) customView.findViewById(R.id.iv_mini);
            tv_text.setTypeface(mtypeface);
            if(!result) {
                // In normal mode the labels are 1-based, so tab 0 shows "1".
                tv_text.setText(String.valueOf(i + 1));
                if (tab.isSelected()) {
                    uiUtils.setViewWidth(iv_mini, (int) (70 * scaling));
                    uiUtils.setViewHeight(iv_mini, (int) (70 * scaling));
                    uiUtils.setViewWidth(tv_text, (int) (70 * scaling));
                    uiUtils.setViewHeight(tv_text, (int) (70 * scaling));
                } else {
                    uiUtils.setViewWidth(iv_mini, (int) (60 * scaling));
                    uiUtils.setViewHeight(iv_mini, (int) (60 * scaling));
                    uiUtils.setViewWidth(tv_text, (int) (60 * scaling));
                    uiUtils.setViewHeight(tv_text, (int) (60 * scaling));
                }

                // A tab gets the read icon when aanMap has an entry for its index, and the unread
                // icon otherwise.
                if (aanMap != null) {
                    if (aanMap.get(i) != null) {
                        iv_mini.setBackgroundResource(R.drawable.ic_sma_read);
                    } else {
                        iv_mini.setBackgroundResource(R.drawable.ic_sma_unread);
                    }
                }
            }else {
                // index -1 marks the last page in result mode, and then no tab is enlarged.
                if (index==-1){
                    uiUtils.setViewWidth(iv_mini, (int) (60 * scaling));
                    uiUtils.setViewHeight(iv_mini, (int) (60 * scaling));
                    uiUtils.setViewWidth(tv_text, (int) (60 * scaling));
                    uiUtils.setViewHeight(tv_text, (int) (60 * scaling));
                }else {
                    if (tab.isSelected()) {
                        uiUtils.setViewWidth(iv_mini, (int) (70 * scaling));
                        uiUtils.setViewHeight(iv_mini, (int) (70 * scaling));
                        uiUtils.setViewWidth(tv_text, (int) (70 * scaling));
                        uiUtils.setViewHeight(tv_text, (int) (70 * scaling));
                    } else {
                        uiUtils.setViewWidth(iv_mini, (int) (60 * scaling));
                        uiUtils.setViewHeight(iv_mini, (int) (60 * scaling));
                        uiUtils.setViewWidth(tv_text, (int) (60 * scaling));
                        uiUtils.setViewHeight(tv_text, (int) (60 * scaling));
                    }
                }
                // Result mode clears the number and leaves the icon to show the outcome.
                tv_text.setText("");
                // setResult holds one value per tab: 0 gives the error icon, and any other value
                // the correct icon.
                if (setResult.get(i)==0) {
                    iv_mini.setBackgroundResource(R.drawable.ic_excise_error);
                } else {
                    iv_mini.setBackgroundResource(R.drawable.ic_excise_true);
                }
            }
        }
    }

    /**
     * Request parameters, cleared and refilled on each getData call.
     */
    HashMap<String, String> params = new HashMap<>();
    List<Integer> setResult;

    /**
     * Keyed by tab index; reFreshTab only checks whether a key is there.
     */
    private HashMap<Integer, String> aanMap = new HashMap<>();


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Recorded first because reFreshTab reads it in result mode.
        index=i;
        if(!result) {
            TabLayout.Tab tab = tlTopIndicator.getTabAt(i);
            if (tab != null) {
                tab.select();
            }
            ivDone.setVisibility(View.VISIBLE);
        }else {
            // In result mode the last page hides the done button and sets index to -1. With 5
            // items, page 4 does this, while pages 0 to 3 show the button and select their tab.
            if(i ==itemlist.size()-1){
                index=-1;
                ivDone.setVisibility(View.GONE);
            }else {
                ivDone.setVisibility(View.VISIBLE);
                TabLayout.Tab tab = tlTopIndicator.getTabAt(i);
                if (tab != null) {
                    tab.select();
                }
            }
        }
        reFreshTab();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
