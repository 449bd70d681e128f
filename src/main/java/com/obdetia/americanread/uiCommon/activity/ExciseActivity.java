/*
 * Runs one book's exercise set, from loading the questions to showing the graded results. It
 * unzips the book archive, reads jsondata.txt on a background thread and Base64-decodes its data64
 * field into BookJsonData, then builds one ExciseFragment page and one numbered tab per exercise.
 * Fragments report answers over EventBus as EventBusExcise maps, merged into aanMap by question
 * index, and the done button submits through ExcisePresent once every question has an answer.
 * doResult then switches to result mode: it appends a summary page, recolours the tabs right or
 * wrong from setResult, and may show a collected-card panel. The result flag and index steer
 * onPageSelected, the done button and reFreshTab, which is rerun after every state change.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.BaseLazyFragment;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.BookJsonData;
import com.obdetia.americanread.model.bean.EventBusExcise;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.EventRwydPostBean;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.uiCommon.adapter.FragAdapter;
import com.obdetia.americanread.uiCommon.fragment.ExciseFragment;
import com.obdetia.americanread.uiCommon.presenter.ExcisePresent;
import com.obdetia.americanread.uiCommon.ui.ExciseStrokeTextView;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.obdetia.americanread.uiCommon.view.ExciseMvpView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ExciseActivity extends BaseActivity implements ExciseMvpView, ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;
    @BindView(R.id.iv_done)
    TextView ivDone;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.rl_img2)
    RelativeLayout rlImg2;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.scroll_View)
    ScrollView scrollView;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_face2)
    ImageView ivFace2;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.rl_dlkp)
    RelativeLayout rlDlkp;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.iv_dl_face)
    ImageView ivDlFace;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_count)
    RelativeLayout rlCount;
    @BindView(R.id.ll_bjgm)
    LinearLayout llBjgm;

    /**
     * Taken from the intent extras and passed unchanged into every fragment's arguments, including
     * the summary page.
     */
    private String rscmsg;
    /**
     * Their difference, in whole seconds, is sent with the submission.
     */
    private Date startTime, endTime;
    /**
     * Screen scaling factor from uiUtils.getScalingX, set in initAdapter; every pixel size here is
     * a design value times this, so 140 at scaling 0.5 becomes 70, and while it is still 0 every
     * size computes to 0.
     */
    private float scaling;
    //Excise
    private String localPath;//解压目录
    private BookJsonData readResult1;
    /**
     * One bean per question; its size is the count aanMap must reach before submitting is allowed.
     */
    private List<BookJsonData.ExciselistBean> exciseList;

    private String title;//标题
    private RazBookList_bookItem item;
    /**
     * Page position of the current question, or -1 while the post-submission summary page is
     * showing, in which case no tab is drawn enlarged.
     */
    private int index;//当前frangment index

    private ExcisePresent present;

    private FragAdapter fragAdapter;
    /**
     * False while answering and true after doResult; it decides whether tabs show numbers and
     * answered marks or right and wrong marks.
     */
    private boolean result;//是否提交获取答案

    /**
     * Question index to answer text. Its size is compared with the question count, so it counts as
     * complete only when every index 0 to n-1 has a key.
     */
    private HashMap<Integer, String> aanMap = new HashMap<>();

    private Typeface mtypeface;
    /**
     * A nonzero value from the intent triggers a one-time toast and an EventRwydPostBean(1) post
     * in setHW, then is reset to 0.
     */
    private int ywydState;

    /**
     * Graded flags per question, read by tab position in reFreshTab; 0 draws the error icon and
     * any other value the correct icon.
     */
    List<Integer> setResult;
    private WarningDialog dialog;
    /**
     * Question pages in order; after submission one summary page is appended at the end.
     */
    private ArrayList<BaseLazyFragment> fragmentList = new ArrayList<>();

    @Override
    protected int setChildView() {
        return R.layout.activity_excise;
    }

    /**
     * The bookData extra must be present because its book name is read right away; init2 only
     * starts loading, and the pages appear later when the handler gets the file contents.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        //记录时间
        startTime = new Date();
        aanMap.clear();
        present = new ExcisePresent(this, this);
        ywydState = getIntent().getIntExtra("ywydState", 0);
        rscmsg = getIntent().getExtras().getString("rscmsg");
        item = (RazBookList_bookItem) getIntent().getSerializableExtra("bookData");
        title = item.getBook_name();
        init2();
        setHW();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void setHW() {
        // This font is applied to every tab label in reFreshTab.
        mtypeface = Typeface.createFromAsset(getAssets(),"brlnsr.TTF");
        uiUtils.setViewHeight(rlTab, (int)(145*scaling));
        // Shown only once per launch because the state is cleared right after posting the event.
        if(ywydState!=0){
            Toast.makeText(this,"完成任务了，继续把题做完哦",Toast.LENGTH_SHORT).show();
            ywydState=0;
            EventRwydPostBean event = new EventRwydPostBean(1);
            EventBus.getDefault().post(event);
        }
        // The 1.3 factor enlarges the design sizes further; at scaling 1.0 the count panel becomes
        // 548 by 403 pixels.
        uiUtils.setViewHeight(rlCount, (int)(422*scaling*1.3));
        uiUtils.setViewWidth(rlCount, (int)(310*scaling*1.3));
        uiUtils.setViewHeight(llBjgm, (int)(710*scaling*1.3));
        uiUtils.setViewWidth(llBjgm, (int)(710*scaling*1.3));
    }

    private void init2() {
        String zipPath;
        // Book type ABOOK gets an A prefix, so book 12 version 3 maps to A12_3.zip and any other
        // type to 12_3.zip.
        if ("ABOOK".equals(item.getBook_type())) {
            zipPath = staticParms.LOCALPATH_ZIP + "A" + item.getBook_id() + "_" + item.getVersion_id() + ".zip";
        } else {
            zipPath = staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + item.getVersion_id() + ".zip";
        }
        localPath = FileUtils.getAppCache(getApplicationContext(), "rsc/ebook");
        // The unzip runs on the calling thread, so the reader thread below starts only after it
        // returns.
        FileUtils.upZipFile(zipPath, localPath);//解压文件
        final String filePathnam = localPath + "/jsondata.txt";
        // The file is read off the main thread, and its text is handed to the handler so views are
        // only touched on the thread that created it.
        new Thread() {
            @Override
            public void run() {
                final Message message = handler.obtainMessage();
                message.obj = getFileFromSD(filePathnam);
                // 2 is the only message code handleMessage acts on.
                message.what = 2;
                handler.sendMessage(message);
            }
        }.start();
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                JSONObject jsonObject = null;
                String data64 = (String) msg.obj;
                String result = null;
                try {
                    // Badly formed outer JSON, including the empty string getFileFromSD returns
                    // when reading fails, shows the error toast and stops. A missing data64 field,
                    // bad Base64 or a failed parse reach the outer catch with the same toast.
                    try {
                        jsonObject = new JSONObject(data64);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ExciseActivity.this, "读取书籍数据失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String data = jsonObject.getString("data64");
                    // The data64 field holds the real book JSON in Base64; the decoded bytes are
                    // turned into text with the platform default charset.
                    byte[] dataDe = Base64.decode(data.getBytes(), Base64.DEFAULT);
                    result = new String(dataDe);
                    readResult1 = JsonUtils.objectFromJson(result, BookJsonData.class);
                    exciseList = readResult1.getExciselist();
                    readResult1.getPagelist();
                    initView();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ExciseActivity.this, "读取书籍数据失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
    };

    private void initView() {
        // With no exercise list, neither pages nor tabs are built.
        if (exciseList == null) return;
        tvTitle.setText(title);
        initViewPager();

    }

    /**
     * Each question fragment receives the book type, its position as index, rscmsg and its own
     * exercise bean, so page i lines up with tab i and with aanMap key i.
     */
    private void initViewPager() {
        fragmentList.clear();
        for (int i = 0; i < exciseList.size(); i++) {
            ExciseFragment exciseFragment = new ExciseFragment();
            Bundle bundle = new Bundle();
            bundle.putString("bookType", item.getBook_type());
            bundle.putInt("index", i);
            bundle.putString("rscmsg", rscmsg);
            bundle.putSerializable("exciseBean", exciseList.get(i));
            exciseFragment.setArguments(bundle);
            fragmentList.add(exciseFragment);
        }
        fragAdapter = new FragAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragAdapter);
        intiTablayout();
    }

    /**
     * Builds one tab per page in fragmentList, which at load time means one per question; each
     * tab's parent view is sized 140 times scaling and tagged with its position for
     * mTabOnClickListener.
     */
    private void intiTablayout() {
        for (int i = 0; i < fragmentList.size(); i++) {
            TabLayout.Tab tab = tlTopIndicator.newTab();//创建tab标签
            if (tab != null) {
                tab.setCustomView(LayoutInflater.from(this).inflate(R.layout.adadpter_excise_tab, null));//给tab标签放入view
                if (tab.getCustomView() != null) {
                    //设置tab大小
                    View tabView = (View) tab.getCustomView().getParent();
                    uiUtils.setViewWidth(tabView, (int) (scaling * 140));
                    uiUtils.setViewHeight(tabView, (int) (scaling * 140));
                    // On first load result is still false, so the tabs are clickable; tabs built
                    // after submission would be hidden instead.
                    if (!result) {
                        tabView.setTag(i);
                        tabView.setOnClickListener(mTabOnClickListener);
                    } else {
                        tabView.setVisibility(View.GONE);
                    }
                }
                if (i == 0) {
                    tab.select();
                }
            }
            tlTopIndicator.addTab(tab);
        }

        // Draws the numbers, sizes and answered state on the tabs just added.
        reFreshTab();
    }

    /**
     * Joins the lines with no separators between them; on any read error it logs and returns
     * whatever was read so far, which may be empty.
     */
    private String getFileFromSD(String path) {
        String result = "";
        try (FileInputStream f = new FileInputStream(path);
             BufferedReader bis = new BufferedReader(new InputStreamReader(f))) {
            //    BufferedReader类包装InputStreamReader对象，此为装饰设计模式
            String line = "";
            while ((line = bis.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public void initAdapter() {
        // Sets scaling, which setHW, intiTablayout and reFreshTab all multiply by.
        scaling = uiUtils.getScalingX(this);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Type 0 slides the view out and hides it; any other value slides it in and shows it.
     */
    private void  setViewVisibleGone(View view,int type){
        if(type==0){
            view.setAnimation(AnimationUtil.moveToViewLeft3(ExciseActivity.this));
            view.setVisibility(View.GONE);
        }else{
            view.setAnimation(AnimationUtil.moveToViewHLocation3(ExciseActivity.this));
            view.setVisibility(View.VISIBLE);
        }
    }
    @OnClick({R.id.iv_back, R.id.iv_done, R.id.rl_img2, R.id.iv_back2,R.id.ll_bjgm})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_img2:
                // Hides the image overlay that the EventBusPostBean handler shows.
                rlImg2.setVisibility(View.GONE);
                break;
            case R.id.ll_bjgm:
                setViewVisibleGone(rlDlkp,0);
                break;
            case R.id.iv_done:
                //判断是否登陆
                if (staticParms.ifGuest) {
                    // Guests get a prompt whose confirm button opens LoginActivity; nothing is
                    // submitted.
                    dialog = new WarningDialog(ExciseActivity.this, new View.OnClickListener() { //自定义对话框
                        @Override
                        public void onClick(View v) {
                            Intent intent2Login = new Intent(ExciseActivity.this, LoginActivity.class);
                            startActivity(intent2Login);
                            dialog.dismiss();
                        }
                    },"提示","还未登录,前去登录?");
                    dialog.show();

                    return;
                } else {
                    //判断是否全部完成
                    if (aanMap.size() < exciseList.size()) {
                        Toast.makeText(this, "请全部完成后提交", Toast.LENGTH_SHORT).show();
                    } else {
                        if (result) {//如果答案已经提交 则点击直接显示最后一页
                            viewPager.setCurrentItem(fragmentList.size() - 1);
                            // Setting index to -1 makes reFreshTab draw every tab at the small
                            // size, since the summary page has no tab of its own.
                            index =-1;
                            reFreshTab();
                        } else {
                            //计算完成时间
                            endTime = new Date();
                             // Elapsed milliseconds are cut to whole seconds, for example 95,400
                             // ms becomes 95.
                             Long l = (endTime.getTime() - startTime.getTime()) / 1000;
                            int  i = l.intValue();
                            //批量提交
                            present.commitResult(aanMap, exciseList, item,i);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void doResult(List<Integer> setResult, String responseString) {

        ivDone.setEnabled(true);
        ivDone.setBackgroundResource(R.drawable.result_btn);
        index =-1;
        result = true;
        // The stored flag is reset to false in onStop.
        sharedPref.getPrefInstance().setExcise(result);
        this.setResult = setResult;
        notifyViewPager(responseString);

        ReadBookResult readBookResult = null;
        try {

            // The response is Base64 JSON; when it parses and iscollect is 1, the card panel
            // slides in with the word and an image loaded relative to RSC_URL. Otherwise the panel
            // is hidden, and a decode or parse error leaves it as it was.
            byte[] dataDe = Base64.decode(responseString.getBytes(), Base64.DEFAULT);
            String  jsonResult = new String(dataDe);
            readBookResult = JsonUtils.objectFromJson(jsonResult, ReadBookResult.class);
            if(readBookResult != null && readBookResult.getIscollect()==1){
                setViewVisibleGone(rlDlkp,1);
                tvWord.setText(readBookResult.getCollect().wc_word);
                Glide.with(this).load(httpUrlsParms.RSC_URL + readBookResult.getCollect().wc_img).into(ivDlFace);
            }else{
                rlDlkp.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Adds a summary fragment with index -1 and the raw response. No tab is added, so there is one
     * more page than tabs and the last page is the summary.
     */
    private void notifyViewPager(String responseString) {
        ExciseFragment exciseFragment = new ExciseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookType", item.getBook_type());
        bundle.putInt("index", -1);
        bundle.putString("rscmsg", rscmsg);
        bundle.putString("responseString", responseString);
        exciseFragment.setArguments(bundle);
        fragmentList.add(exciseFragment);
        fragAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(fragmentList.size() - 1);
        reFreshTab();
    }


    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        // Plays the loading drawable as an animated GIF until loadDataDone hides it.
        Glide.with(this).load(R.drawable.loading).asGif().into(ivLoading);
    }

    @Override
    public void loadDataDone() {
        ivLoading.setVisibility(View.GONE);
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the tab position, which is also the page position.
            int tag = (int) v.getTag();
            TabLayout.Tab tab = tlTopIndicator.getTabAt(tag);
            if (tab != null) {
                tab.select();
                viewPager.setCurrentItem(tag);
                reFreshTab();
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * In result mode the last position is the summary page: with 5 questions, position 5 sets
     * index to -1 and hides the done button, while positions 0 to 4 select their tab.
     */
    @Override
    public void onPageSelected(int position) {
        index = position;
        if (!result) {
            TabLayout.Tab tab = tlTopIndicator.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
            ivDone.setVisibility(View.VISIBLE);
        } else {
            if (position == fragmentList.size() - 1) {
                index = -1;
                ivDone.setVisibility(View.GONE);
            } else {
                ivDone.setVisibility(View.VISIBLE);
                TabLayout.Tab tab = tlTopIndicator.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        }

        reFreshTab();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe
    public void onMessage(EventBusExcise eventBean) {
        if (eventBean.daanMap != null && !result) {
            aanMap.putAll(eventBean.daanMap);
            if (aanMap.size() == exciseList.size()) {
                ivDone.setEnabled(true);
                ivDone.setBackgroundResource(R.drawable.done_btn);
            }
            reFreshTab();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the stored exercise flag whenever the screen stops, including after a submission.
        sharedPref.getPrefInstance().setExcise(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Code that runs after this must tolerate these null fields, as the null check on aanMap
        // in reFreshTab does.
        aanMap = null;
        fragmentList = null;
        exciseList =null;
        present.onDestory();
    }

    @Subscribe
    public void onMessage(EventBusPostBean eventBean) {
        if (eventBean != null) {
            if ("ExciseFragment".equals(eventBean.from)) {
                rlImg2.setVisibility(View.VISIBLE);
                Glide.with(this).load(eventBean.result).into(ivFace);
            }
        }
    }

    /**
     * Redraws every tab from the current state. Before submission it shows number i+1, 138 times
     * scaling when selected and 110 otherwise, with a read or unread background by aanMap key i.
     * After submission the text is cleared and setResult picks the background.
     */
    private void reFreshTab() {
        for (int i = 0; i < tlTopIndicator.getTabCount(); i++) {
            TabLayout.Tab tab = tlTopIndicator.getTabAt(i);
            View view = tab.getCustomView();
            ExciseStrokeTextView tv_text = (ExciseStrokeTextView) view.findViewById(R.id.tv_text);
            RelativeLayout rl_mi = (RelativeLayout) view.findViewById(R.id.rl_mi);
            tv_text.setTypeface(mtypeface);
            if (!result) {
                tv_text.setText(String.valueOf(i + 1));
                if (tab.isSelected()) {
                    uiUtils.setViewWidth(tv_text, (int) (scaling * 138));
                    uiUtils.setViewHeight(tv_text, (int) (scaling * 138));
                } else {
                    uiUtils.setViewWidth(tv_text, (int) (scaling * 110));
                    uiUtils.setViewHeight(tv_text, (int) (scaling * 110));
                }
                // aanMap is null once onDestroy has run, so the answered marks are skipped then.
                if (aanMap != null) {
                    String text = aanMap.get(i);
                    if (aanMap.get(i) != null) {
                        rl_mi.setBackgroundResource(R.drawable.ic_sma_read);
                    } else {
                        rl_mi.setBackgroundResource(R.drawable.ic_sma_unread);
                    }
                }
            } else {
                // While the summary page is shown, no tab is enlarged even if one is still
                // selected.
                if (index == -1) {
                    uiUtils.setViewWidth(tv_text, (int) (scaling * 110));
                    uiUtils.setViewHeight(tv_text, (int) (scaling * 110));
                } else if (tab.isSelected()) {
                    uiUtils.setViewWidth(tv_text, (int) (scaling * 138));
                    uiUtils.setViewHeight(tv_text, (int) (scaling * 138));
                } else {
                    uiUtils.setViewWidth(tv_text, (int) (scaling * 110));
                    uiUtils.setViewHeight(tv_text, (int) (scaling * 110));
                }
                tv_text.setText("");
                if(setResult.get(i)==0){
                    rl_mi.setBackgroundResource(R.drawable.ic_excise_error);
                }else{
                    rl_mi.setBackgroundResource(R.drawable.ic_excise_true);
                }
            }
        }
    }
}
