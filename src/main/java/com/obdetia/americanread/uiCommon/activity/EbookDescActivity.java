/*
 * Shows the detail page of one e-book, which arrives as a serializable extra, and hands the
 * listen, follow, record and exercise taps to EbookDescPresenter. The presenter reports back
 * through the view callbacks. setDownLoadBook supplies the map of locally stored versions, and
 * doBookGalleryResponse supplies the server's book list. Each of these ends in setUIChange, which
 * redraws the buttons, the word list and the sentences. When a guide state is set, setUIChange
 * also shows a highlight guide over one button, and the back key then no longer finishes the page.
 * EventBus messages and a forwarded activity result can also start the actions or close the page.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusExcise;
import com.obdetia.americanread.model.bean.EventRwydPostBean;
import com.obdetia.americanread.model.bean.RazBookListBean;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.uiCommon.presenter.EbookDescPresenter;
import com.obdetia.americanread.uiCommon.view.EbookDescMvpView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 电子书 详情
 */
public class EbookDescActivity extends BaseActivity implements EbookDescMvpView {

    /**
     * The book on show. It is read from the "RazBookList_bookItem" extra and replaced by the
     * server's copy when judgeBookIfDownld finds a matching book id.
     */
    private RazBookList_bookItem item;
    /**
     * Keyed by book id as a string; the value is the locally stored version id. setDownLoadBook
     * replaces the whole map and judgeBookIfDownld edits it.
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<>();//获取后的图书本地下载数据
    private EbookDescPresenter presenter;
    /**
     * Factor from uiUtils.getScalingX; every design-pixel size in setHW and every guide offset is
     * multiplied by it.
     */
    private float scaling;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.faceView_razInfo)
    SimpleDraweeView faceViewRazInfo;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.tv_meng)
    TextView tvMeng;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_tab)
    TextView tvTab;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_desc_d)
    TextView tvDescD;
    @BindView(R.id.rl_middle)
    RelativeLayout rlMiddle;
    @BindView(R.id.iv_wenhao)
    ImageView ivWenhao;
    @BindView(R.id.tv_wenhao)
    TextView tvWenhao;
    @BindView(R.id.rl_wenhao)
    RelativeLayout rlWenhao;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.iv_read_sta)
    ImageView ivReadSta;
    @BindView(R.id.tv_read_sta)
    TextView tvReadSta;
    @BindView(R.id.rl_read_sta)
    RelativeLayout rlReadSta;
    @BindView(R.id.lv_bottom)
    LinearLayout lvBottom;
    @BindView(R.id.ll_word)
    LinearLayout llWord;
    @BindView(R.id.gridView)
    ListView gridView;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    /**
     * 0 means no guide. 1, 2 and 3 make the status bubble, the record box or the exercise box the
     * guide's highlight target. It is read from the "ywydState" extra, which defaults to 0.
     */
    private int ywydState;
    private Bundle bundle;
    /**
     * Assigned only inside the delayed runnable in setUIChange; the highlight's click listener
     * removes the guide through it.
     */
    private Controller guideController;
    /**
     * Static, so it is shared by every instance of this activity. onCreate sets it to true when
     * extras are present, and the next onResume consumes it.
     */
    static boolean isFirst = true;
    /**
     * The view the guide highlights; once it is non-null, later setUIChange calls skip building
     * another guide.
     */
    View rwydView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        bundle = getIntent().getExtras();
        ywydState = getIntent().getIntExtra("ywydState", 0);
        // The presenter gets the guide state right after it is built, before any of its callbacks
        // can reach this page.
        presenter = new EbookDescPresenter(this, this, scaling);
        presenter.setYwydState(ywydState);
        initPermission();
        // isFirst is reset only when extras are present; without them item stays null.
        if (bundle != null) {
            item = (RazBookList_bookItem) bundle.getSerializable("RazBookList_bookItem");
            isFirst = true;
        }
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_ebbok_desc;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        // The first resume after onCreate only clears the flag. Every later resume, such as coming
        // back from a page started here, asks the presenter to reload.
        if (!isFirst) {
            presenter.loadData();
        } else {
            isFirst = false;
        }
    }

    /**
     * 设置适配尺寸像素
     */
    @Override
    public void setHW() {
        // Sizes are design pixels multiplied by scaling and truncated by the int cast; with
        // scaling 0.5, 170 becomes 85 and 1211 becomes 605.
        uiUtils.setViewLayoutMargin(rlMiddle, 0, (int) (170 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(llQuestion, 0, 0, 0, (int) (15 * scaling));

        uiUtils.setViewHeight(rlMiddle, (int) (1211 * scaling));
        uiUtils.setViewWidth(rlMiddle, (int) (745 * scaling));
        //---------------------------------------
        uiUtils.setViewHeight(tvMeng, (int) (662 * scaling));
        uiUtils.setViewWidth(tvMeng, (int) (662 * scaling));
        uiUtils.setViewLayoutMargin(rlTop, 0, (int) (15 * scaling), 0, 0);
        uiUtils.setViewHeight(rlTop, (int) (662 * scaling));
        uiUtils.setViewWidth(rlTop, (int) (662 * scaling));
        uiUtils.setViewHeight(tvTab, (int) (72 * scaling));
        uiUtils.setViewWidth(tvTab, (int) (752 * scaling));
        uiUtils.setViewHeight(tvDesc, (int) (72 * scaling));
        uiUtils.setViewWidth(tvDesc, (int) (752 * scaling));
        uiUtils.setViewWidth(gridView, (int) (752 * scaling));
        uiUtils.setViewWidth(tvDescD, (int) (752 * scaling));
        //--------------------------------------------
        uiUtils.setViewLayoutMargin(tvWenhao, 0, (int) (43 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvRecord, 0, (int) (43 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvReadSta, 0, (int) (43 * scaling), 0, 0);
        //---------------------------------------------
        uiUtils.setViewHeight(faceViewRazInfo, (int) (86 * scaling));
        uiUtils.setViewWidth(faceViewRazInfo, (int) (99 * scaling));
        //----------------------------------------
        ivFace.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //左侧书的封面长按删除
                presenter.setDeleteItem(item);
                return true;
            }

        });
        //------------气泡----------
        uiUtils.setViewHeight(ivReadSta, (int) (252 * scaling));
        uiUtils.setViewWidth(ivReadSta, (int) (252 * scaling));

        uiUtils.setViewHeight(ivRecord, (int) (252 * scaling));
        uiUtils.setViewWidth(ivRecord, (int) (252 * scaling));

        uiUtils.setViewHeight(ivWenhao, (int) (252 * scaling));
        uiUtils.setViewWidth(ivWenhao, (int) (252 * scaling));

        uiUtils.setViewHeight(ivFollow, (int) (252 * scaling));
        uiUtils.setViewWidth(ivFollow, (int) (252 * scaling));
        //-------------------气泡框大小--------
        uiUtils.setViewLayoutMargin(rlReadSta, (int) (25 * scaling), (int) (120 * scaling), (int) (25 * scaling), (int) (95 * scaling));
        uiUtils.setViewLayoutMargin(rlRecord, (int) (25 * scaling), (int) (120 * scaling), (int) (25 * scaling), (int) (95 * scaling));
        uiUtils.setViewLayoutMargin(rlWenhao, (int) (25 * scaling), (int) (120 * scaling), (int) (25 * scaling), (int) (95 * scaling));
        uiUtils.setViewHeight(rlWenhao, (int) (252 * scaling));
        uiUtils.setViewHeight(rlRecord, (int) (252 * scaling));
        uiUtils.setViewHeight(rlReadSta, (int) (252 * scaling));
        //--------------------跟读------------------------
        uiUtils.setViewLayoutMargin(rlFollow, (int) (25 * scaling), (int) (120 * scaling), (int) (25 * scaling), (int) (95 * scaling));
        uiUtils.setViewHeight(rlFollow, (int) (252 * scaling));
    }


    /**
     * 各种点击事件
     */
    @OnClick({R.id.bt_back, R.id.rl_read_sta, R.id.rl_record, R.id.rl_follow, R.id.rl_wenhao, R.id.iv_face})
    public void clickViews(View v) {
        // The status bubble and the cover image both start the listen action.
        switch (v.getId()) {
            case R.id.bt_back://返回
                finish();
                break;
            case R.id.rl_read_sta://----状态-----
            case R.id.iv_face://----封面-----
                presenter.onDoListenClick(item);
                break;
            case R.id.rl_follow://----跟读-----
                presenter.onDoFollowClick(item);
                break;
            case R.id.rl_record://---录音--
                presenter.onDoRecordClick(item);
                break;
            case R.id.rl_wenhao: //---练习--
                presenter.onDoExciseClick(item);
                break;
        }
    }

    /**
     * 各种数据为空的判定处理的ui变化
     */
    @Override
    public void setUIChange() {
        // Each judge call gets the views it sets up plus the current item, so item must be set
        // first, either from onCreate or from judgeBookIfDownld.
        presenter.judgeRecordRecord(rlRecord, item, tvRecord, ivRecord, rlFollow, ivFollow, tvFollow);
        presenter.judgeExesRecord(ivWenhao, rlWenhao, tvWenhao, item);
        presenter.judgeReadRecord(ivReadSta, tvReadSta, item);
        presenter.bindView(ivFace, faceViewRazInfo, item, tvMeng);
        //绑定简单描述 ---
        if (item.getBook_plg_words() != null && !"".equals(item.getBook_plg_words())) {
            GrildAdapter grildAdapter = new GrildAdapter(item.getBook_plg_words().split(","));
            gridView.setAdapter(grildAdapter);
        } else {
            llWord.setVisibility(View.INVISIBLE);
        }
        // The same rule applies to sentences: a null or empty value hides the question block.
        if (item.getBook_plg_sentences() != null && !"".equals(item.getBook_plg_sentences())) {
            tvDescD.setText(item.getBook_plg_sentences());
        } else {
            llQuestion.setVisibility(View.INVISIBLE);
        }
        if (ywydState != 0) {
            // setUIChange runs after setDownLoadBook and again after judgeBookIfDownld, so this
            // guard keeps the guide to a single instance.
            if (rwydView != null) {//引导已创建，不再重建
                return;
            }
            View view = View.inflate(this, R.layout.view_guide_ebook, null);
            LinearLayout linearLayout = view.findViewById(R.id.ll_dzl);

            // The offset of the guide layout's ll_dzl block depends on the target. For state 2 it
            // is set only when both the follow and exercise boxes are hidden; otherwise the
            // layout's own position stays.
            if (ywydState == 1) {
                rwydView = ivReadSta;
                uiUtils.setViewLayoutMargin(linearLayout, (int) (400 * scaling), (int) (1560 * scaling), 0, 0);
            } else if (ywydState == 2) {
                rwydView = rlRecord;
                if (rlFollow.getVisibility() != View.VISIBLE && rlWenhao.getVisibility() != View.VISIBLE) {
                    uiUtils.setViewLayoutMargin(linearLayout, (int) (700 * scaling), (int) (1560 * scaling), 0, 0);
                }
            } else if (ywydState == 3) {
                rwydView = rlWenhao;
                uiUtils.setViewLayoutMargin(linearLayout, (int) (820 * scaling), (int) (1540 * scaling), 0, 0);
            }
            HighlightOptions options = new HighlightOptions.Builder()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the highlight runs the same action as the highlighted
                            // button, with any state other than 1 or 2 going to the exercise
                            // action, and then removes the guide.
                            if (ywydState == 1) {
                                presenter.onDoListenClick(item);
                            } else if (ywydState == 2) {
                                presenter.onDoRecordClick(item);
                            } else {
                                presenter.onDoExciseClick(item);
                            }
                            guideController.remove();
                        }
                    })
                    .build();
            // The guide cannot be closed by tapping outside it, so the highlighted button is the
            // only way on from the guide page.
            GuidePage guidePage = GuidePage.newInstance()
                    .setEverywhereCancelable(false)//点击外部不消失
                    .addHighLightWithOptions(rwydView, options)
                    .setLayoutView(view, 1);

            // guideController is set only when this runs, 500 ms later. The highlight's listener
            // can still rely on it, because the highlight exists only after show() has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideController = NewbieGuide.with(EbookDescActivity.this)
                            .setLabel("guide1")
                            .setShowCounts(1) //最多启动1次
                            .alwaysShow(true)//总是显示
                            .addGuidePage(guidePage)
                            .show();
                }
            }, 500);

        }
    }

    /**
     * 设置为未下载
     */
    @Override
    public void cancle() {
        // 0 marks the book as not downloaded; judgeBookIfDownld sets it to 1 again when the local
        // version matches.
        item.setDownloaded(0);//0 未完成 1已完成
    }

    /**
     * 图书信息获取的回调
     */
    @Override
    public void doBookGalleryResponse(RazBookListBean bean) {
        // Only a result code of 0 with a non-empty list is checked; any other response leaves the
        // page unchanged.
        if (bean != null && bean.getResultCode() == 0) {
            List<RazBookList_bookItem> bookItems = bean.getBookList();
            if (bookItems != null && bookItems.size() != 0) {
                judgeBookIfDownld(bookItems);
            }
        }
    }

    /**
     * 判定下载数据==本地数据是否需要更新（获取接口的书籍数据是否在本地下完整）
     */
    private void judgeBookIfDownld(List<RazBookList_bookItem> bookItems) {
        // Only the first entry with a matching id is used, because of the break below; with no
        // match nothing is redrawn.
        for (RazBookList_bookItem bookItem : bookItems) {
            if (bookItem.getBook_id().equals(item.getBook_id())) {
                // 对比本地 version_id是否一致
                item = bookItem;
                // A book with no local zip has no entry and keeps the server's state.
                if (!localDownedMapList.containsKey(String.valueOf(item.getBook_id()))) {
                } else if (localDownedMapList.get(String.valueOf(item.getBook_id())).intValue() != item.getVersion_id()) {
                    //本地版本号为0则重命名为新版本，否则删除本地旧版本
                    if (localDownedMapList.get(String.valueOf(item.getBook_id())).intValue() == 0) {
                        // Example: for book 42 the local version is 0 and the server version is 3.
                        // The map becomes {"42": 3}, the files are renamed from version 0 to 3,
                        // and the book counts as downloaded.
                        localDownedMapList.put(String.valueOf(item.getBook_id()), item.getVersion_id());//更新版本号
                        FileUtils.bookRename(item.getBook_type(), String.valueOf(item.getBook_id()), 0, item.getVersion_id());//重命名
                        item.setDownloaded(1);
                    } else {
                        // Example: the local version is 2 and the server version is 3. Version 2
                        // is deleted, the entry is removed, and item keeps the downloaded state
                        // that the server copy carries.
                        FileUtils.bookDelete(item.getBook_type(), String.valueOf(item.getBook_id()), localDownedMapList.get(String.valueOf(item.getBook_id())).intValue());
                        localDownedMapList.remove(String.valueOf(item.getBook_id()));
                    }
                } else {//版本一致
                    item.setDownloaded(1);
                }
                // Redraws with the server copy; the guide guard in setUIChange prevents a second
                // guide.
                setUIChange();
                break;
            }
        }
    }

    /**
     * 获取当前书籍的下载状态
     */
    @Override
    public void setDownLoadBook(HashMap<String, Integer> localDownedMapList) {
        // Stores the presenter's map itself rather than a copy, so the edits in judgeBookIfDownld
        // act on that same map.
        this.localDownedMapList = localDownedMapList;
        setUIChange();//回调 判定数据
    }

    /**
     * 设置引导状态
     */
    @Override
    public void setYwydState(int ywydState) {
        // Read by setUIChange, by the guide click and by onKeyUp; a guide that has already been
        // built is not rebuilt.
        this.ywydState = ywydState;
    }

    /**
     * 页面生命周期结束处理
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told the page is ending after the base class has handled its own
        // teardown.
        presenter.onDestore();
        if (localDownedMapList != null) localDownedMapList = null;
    }

    @Subscribe
    public void onMessage(EventBusExcise excise) {
        // toExcise takes priority over exciseToWhere. Otherwise 3 runs the exercise, 1 listen and
        // 2 record, 4 closes the page, and any other value does nothing.
        if (excise.toExcise) {
            presenter.onDoExciseClick(item);
        } else if (excise.exciseToWhere == 3) {
            presenter.onDoExciseClick(item);
        } else if (excise.exciseToWhere == 1) {
            presenter.onDoListenClick(item);
        } else if (excise.exciseToWhere == 2) {
            presenter.onDoRecordClick(item);
        } else if (excise.exciseToWhere == 4) {
            finish();
        }
    }

    /**
     * Rows are plain text views; getItem returns null and getItemId returns 0 for every position.
     */
    class GrildAdapter extends BaseAdapter {

        private String[] split;

        public GrildAdapter(String[] split) {

            this.split = split;
        }

        @Override
        public int getCount() {
            // Caps the list at five rows, so seven words show only the first five.
            if (split.length > 5) {
                return 5;
            } else {
                return split.length;
            }
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated for every position; the passed-in view is not reused.
            View itemView = LayoutInflater.from(EbookDescActivity.this).inflate(R.layout.adadpter_text, null);
            TextView tvName = itemView.findViewById(R.id.tv_name);
            tvName.setText(split[i]);
            return itemView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request and result code 121 are handled. The punchPoints extra is passed on to this
        // page's caller with the same code, and the page closes.
        if (requestCode == 121 && resultCode == 121) {
            String punchPoints = data.getStringExtra("punchPoints");
            Intent intent = new Intent();
            intent.putExtra("punchPoints", punchPoints);
            setResult(121, intent);
            finish();
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While a guide state is set, the back key does not finish the page here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ywydState == 0) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onMessage(EventRwydPostBean eventRwydPostBean) {
        // A result of 1 closes the page; a null event or any other result is ignored.
        if (eventRwydPostBean != null && eventRwydPostBean.result == 1) {
            finish();
        }
    }

    /**
     * 请求权限
     */
    private void initPermission() {
        String permissions[] = {//app所需要的权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
        };

        // Only the permissions not yet granted are collected; if all three are granted, no request
        // is made.
        ArrayList<String> toApplyList = new ArrayList<String>();
        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
            }
        }
        // The array is sized to the list so that toArray fills it in place; request code 123 is
        // used.
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

}
