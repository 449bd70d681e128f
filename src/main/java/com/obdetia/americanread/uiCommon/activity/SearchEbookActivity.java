/*
 * Runs a book search screen: the user types a query, and a SearchEbookPresenter fetches results
 * and calls back into this activity through the EbookView methods. The presenter is created in
 * onCreate and takes the "index" intent extra; the adapter is built only when the presenter calls
 * setAdapter. When results arrive, each book is checked against a map of locally downloaded
 * versions before the adapter's list is replaced. Many EbookView callbacks have empty bodies here,
 * and onResume reruns the search on every resume except the first.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.NoLoginUserInfo;
import com.obdetia.americanread.model.bean.RazBookListBean;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.uiCommon.adapter.SearchLibsAdapter;
import com.obdetia.americanread.uiCommon.presenter.SearchEbookPresenter;
import com.obdetia.americanread.uiCommon.view.EbookView;

import java.util.HashMap;
import java.util.List;

public class SearchEbookActivity extends BaseActivity implements EbookView, View.OnKeyListener {
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.bt_search)
    ImageView btSearch;
    @BindView(R.id.lv_libs)
    GridView lvLibs;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Created in setAdapter and null until then, so every method that uses it needs that callback
     * to have happened first.
     */
    private SearchLibsAdapter searchAdapter;
    /**
     * Maps a book id, as a string, to the locally stored version. It starts empty and is replaced
     * wholesale by setDownLoadBook.
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<>();
    private SearchEbookPresenter presenter;
    Long book_id;
    /**
     * True until the first onResume, which uses it to skip re-searching right after onCreate.
     */
    boolean isFirst;
    boolean isLocked;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    private float scaling;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @Override
    protected int setChildView() {
        return R.layout.activity_ebook_search;
    }

    /**
     * The raw text from the input field, which may be empty and is not trimmed, is passed to the
     * presenter unchanged.
     */
    @OnClick({R.id.bt_back, R.id.bt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_search:
                String str = etInput.getText().toString();
                presenter.search(str);
                break;
        }
    }

    /**
     * Returning true consumes the long press, so the grid does not also deliver a normal item
     * click for it.
     */
    private AdapterView.OnItemLongClickListener longClickLister = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            presenter.setDeleteItem(position, (RazBookList_bookItem) searchAdapter.getItem(position));
            return true;
        }
    };
    private AdapterView.OnItemClickListener itemCLickLister = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            presenter.itemClick(position, (RazBookList_bookItem) searchAdapter.getItem(position));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any @BindView field is touched; every line below depends on these views
        // being set.
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        presenter = new SearchEbookPresenter(this, this);
        // If the intent has no "index" extra, index falls back to 0.
        int index = getIntent().getIntExtra("index", 0);
        presenter.setIndex(index);
        presenter.setSearch(true);
        // searchAdapter is assigned only in setAdapter, so that callback must already have run by
        // this line or this call fails on null.
        searchAdapter.setPersent(presenter);
        isFirst = true;
        etInput.setOnKeyListener(this);
        // Sets the loading image to a square scaled from 195, for example 390 by 390 when scaling
        // is 2.0; the int cast truncates fractional sizes.
        uiUtils.setViewWidth(ivLoading, (int) (195 * scaling));
        uiUtils.setViewHeight(ivLoading, (int) (195 * scaling));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lock state is reset on every resume, including the first.
        presenter.resetIsLocked();
        if (!isFirst)
            presenter.resumeSearch();
        else
            isFirst = false;
    }

    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.loading).asGif().into(ivLoading);
    }

    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);
    }

    @Override
    public void initRefresh() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadDataDone() {

    }

    @Override
    public void removeData() {
        searchAdapter.removeAll();
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void doBookGalleryResponse(RazBookListBean galleryBean) {

    }

    @Override
    public void doSearchBookResponse(RazBookListBean razBookListBean) {
        // A null bean and any non-zero result code end here without touching the list; -200 shows
        // the network-error string, while every other failure shows the generic message.
        if (razBookListBean == null || razBookListBean.getResultCode() != 0) {
            if (razBookListBean != null && razBookListBean.getResultCode() == -200) {
                Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
                return;
            } else {
                Toast.makeText(this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The day count is saved before the list is checked, so it is updated even when the search
        // returns no books.
        sharedPref.getPrefInstance().setDay_num(razBookListBean.getDay_num());
        List<RazBookList_bookItem> list = razBookListBean.getBookList();
        if (list == null || list.size() == 0) {
            Toast.makeText(this, "没有任何数据", Toast.LENGTH_SHORT).show();
            return;
        }
        // Download flags are set on the items before they reach the adapter, and then the old
        // results are replaced rather than appended to.
        judgeBookIfDownld(list);
        searchAdapter.removeAll();
        searchAdapter.addData(list);
    }

    // Marks books already downloaded locally; a stored version 0 is renamed to the current version,
    // an outdated version is deleted.
    private void judgeBookIfDownld(List<RazBookList_bookItem> list) {
        // Example: with local {"12"→0} and item 12 at version 3, the entry becomes 3, the files
        // are renamed from version 0 to 3, and the item is marked downloaded. With {"12"→2},
        // version 2 is deleted, the entry is removed, and the item stays not downloaded. With
        // {"12"→3}, the item is only marked.
        if (localDownedMapList != null && localDownedMapList.size() > 0) {
            for (RazBookList_bookItem item : list) {
                if (localDownedMapList.containsKey(String.valueOf(item.getBook_id()))) {
                    if (localDownedMapList.get(String.valueOf(item.getBook_id())).intValue() != item.getVersion_id()) {
                        if (localDownedMapList.get(String.valueOf(item.getBook_id())).intValue() == 0) {
                            localDownedMapList.put(String.valueOf(item.getBook_id()), item.getVersion_id());
                            FileUtils.bookRename(item.getBook_type(), String.valueOf(item.getBook_id()), 0, item.getVersion_id());
                            item.setDownloaded(1);
                        } else {
                            FileUtils.bookDelete(item.getBook_type(), String.valueOf(item.getBook_id()), localDownedMapList.get(String.valueOf(item.getBook_id())).intValue());
                            localDownedMapList.remove(String.valueOf(item.getBook_id()));
                        }

                    } else
                        item.setDownloaded(1);
                }

            }
        }
    }

    @Override
    public void showVisiableGone() {

    }

    @Override
    public void setHid() {

    }

    @Override
    public void showZZ() {

    }

    @Override
    public void setUsr(NoLoginUserInfo obj) {

    }

    @Override
    public void refreshAdapter(int position) {
        searchAdapter.removeByPosi(position);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void setReadingLog(RazBookList_bookItem razBookList_bookItem) {

    }

    @Override
    public void cancle(int position) {

    }

    @Override
    public void canClick(boolean can) {

    }

    @Override
    public void setAdapterSelect(int index) {

    }

    @Override
    public void isNewVip(boolean b) {

    }

    @Override
    public void setToEbook(boolean b) {

    }

    @Override
    public void setLevel(String level) {

    }

    @Override
    public void setHW() {

    }

    @Override
    public void setNewBookId(Long book_id) {
        // Stored only; nothing else in this activity reads book_id.
        this.book_id = book_id;
    }

    @Override
    public void setAdapter() {
        // Creates the adapter and attaches both item listeners to the grid; calling it again
        // replaces the adapter and drops its current contents.
        searchAdapter = new SearchLibsAdapter(this, scaling, presenter);
        lvLibs.setAdapter(searchAdapter);
        lvLibs.setOnItemLongClickListener(longClickLister);
        lvLibs.setOnItemClickListener(itemCLickLister);
    }

    @Override
    public void setDownLoadBook(HashMap<String, Integer> localDownedMapList) {
        // Stores the caller's map itself, so the puts and removes in judgeBookIfDownld change that
        // same map object.
        this.localDownedMapList = localDownedMapList;
    }

    @Override
    public void setYwydState(int ywydBuyState) {

    }

    @Override
    public void setLocked(boolean b) {
        this.isLocked = b;
        // Also needs the adapter to exist, since the lock state is passed on to it.
        searchAdapter.setLocked(b);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // For key code 66 the listener consumes both the down and the up event but searches only
        // on ACTION_UP, so one press runs one search and then hides the input method.
        if (keyCode == 66) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                String str = etInput.getText().toString();
                presenter.search(str);
                presenter.hiInputMethodManager();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the input method whenever the screen loses focus, so it does not stay open over
        // the next screen.
        presenter.hiInputMethodManager();
    }
}
