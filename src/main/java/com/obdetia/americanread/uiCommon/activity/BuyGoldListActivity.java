/*
 * Shows a refreshable, paged grid of book items and is driven by a presenter that calls back
 * through the BuyGoldListView methods. Pulling down calls pagerAdd(0) and then loadData. Scrolling
 * to the bottom calls pagerAdd(1) and then loadData, but only while canLoadMOre is set. onResume
 * also calls loadData. Each result reaches doBookGalleryResponse, which clears the list when page
 * is 1. It then checks every new book against localDownedMapList to set its downloaded flag,
 * appends the books and shows tvBuy only while the grid is empty.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.ChildClickableRelativeLayout;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.RazBookListBean;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.uiCommon.adapter.GoldBusListAdapter;
import com.obdetia.americanread.uiCommon.presenter.BuyGoldListPresenter;
import com.obdetia.americanread.uiCommon.utils.AutoLoadListener;
import com.obdetia.americanread.uiCommon.view.BuyGoldListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;

public class BuyGoldListActivity extends BaseActivity implements BuyGoldListView {


    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title0)
    RelativeLayout rlTitle0;
    @BindView(R.id.lv_libs)
    GridView lvLibs;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.cr_list)
    ChildClickableRelativeLayout crList;
    @BindView(R.id.iv_zz)
    ImageView ivZz;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * Created in onCreate; the scroll, refresh and item listeners all forward to it, so none of
     * them may fire before onCreate has run.
     */
    BuyGoldListPresenter mvpPresenter;
    private float scaling;

    /**
     * Maps a book id, as a string, to the version id of the copy stored locally. setDownLoadBook
     * swaps in the caller's map object, so the edits readIsDowned makes are seen by whoever passed
     * that map in.
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<>();
    private GoldBusListAdapter lvLibsAdapter;
    /**
     * Set by setViewPager; a value of 1 makes the next doBookGalleryResponse clear the grid before
     * it adds the new items.
     */
    private int page;
    /**
     * Set by the last non-empty page: 10 or more items allow another page, so a page of 7 items
     * stops loading on scroll.
     */
    private boolean canLoadMOre;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        mvpPresenter = new BuyGoldListPresenter(this, this);
        // lvLibsAdapter is only created in setAdapter, so setAdapter must already have run by this
        // point, or this call fails on a null adapter.
        lvLibsAdapter.setPersent(mvpPresenter);


    }

    /**
     * 滚动到底部时加载下一页
     */
    AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
        @Override
        public void execute() {
            // Advancing the page before loadData is what lets the presenter request the next page
            // and not the same one again.
            if (canLoadMOre) {
                mvpPresenter.pagerAdd(1);
                mvpPresenter.loadData();
            }
        }
    };
    /**
     * Passed to the adapter before each page is added; this class does not change it after it is
     * declared.
     */
    int limit = 1;

    @Override
    public void setAdapter() {
        // callBack and both item listeners are field initializers, so they already exist by the
        // time this method wires them to the grid.
        AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
        lvLibs.setOnScrollListener(autoLoadListener);
        lvLibsAdapter = new GoldBusListAdapter(this, scaling, mvpPresenter);
        lvLibs.setAdapter(lvLibsAdapter);
        lvLibs.setOnItemClickListener(itemCLickLister);
        lvLibs.setOnItemLongClickListener(longClickLister);
    }

    @Override
    public void cancle(int position) {
        // The bounds check skips an out-of-range position; for example, with 3 items, a position
        // of 3 does nothing.
        if (lvLibsAdapter.getData().size()>0 && lvLibsAdapter.getData().size()>position){
            // The flag changes without notifyDataSetChanged, so the row shows the new state only
            // when it is redrawn.
            lvLibsAdapter.getData().get(position).setDownloaded(0);
        }
    }

    @Override
    public void setHid() {

    }

    @Override
    public void setViewPager(int num) {
        // This page number is read later by doBookGalleryResponse to decide whether to clear the
        // list.
        this.page = num;
    }

    @Override
    public void refreshAdapter(int position) {
        lvLibsAdapter.removeByPosi(position);
        lvLibsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHW() {
        // Sizes are design units times scaling; with a scaling of 0.5, the title bar is 80 px tall
        // and the grid's top margin is 30 px.
        uiUtils.setViewHeight(rlTitle0, (int) (160 * scaling));

        uiUtils.setViewLayoutMargin(lvLibs, 0, (int) (60 * scaling), 0, 0);
    }

    @Override
    public void refresh() {
        // autoRefresh is posted to the layout's queue and runs 100 ms later, not at once.
        ptrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrLayout.autoRefresh(false);
            }
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvpPresenter.loadData();
    }

    /**
     * 刷新
     */
    @Override
    public void initRefresh() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // pagerAdd(0) here, against pagerAdd(1) on scroll, is what returns loading to the
                // first page.
                mvpPresenter.pagerAdd(0);
                mvpPresenter.loadData();
            }
        });
    }

    @Override
    public void loadDataDone() {
        // Stops the pull-to-refresh header; the presenter calls this once loading finishes.
        ptrLayout.refreshComplete();
    }

    @Override
    public void setDownLoadBook(HashMap<String, Integer> localDownedMapList) {
        // Only notifies the adapter. The downloaded flags of books already in the list are not
        // re-read from the new map; later pages are checked against it.
        this.localDownedMapList = localDownedMapList;
        lvLibsAdapter.notifyDataSetChanged();
    }

    @Override
    public void doBookGalleryResponse(RazBookListBean bean) {

        // The clear happens before the result code is checked, so a failed first-page response
        // still leaves the grid empty.
        if (page == 1) {
            lvLibsAdapter.removeAll();
            lvLibsAdapter.notifyDataSetChanged();
        }
        if (bean != null && bean.getResultCode() == 0) {

            List<RazBookList_bookItem> bookList = bean.getBookList();

            if (bookList != null && bookList.size()!=0) {
                tvBuy.setVisibility(View.GONE);
                // A failed or non-zero result code leaves canLoadMOre as it was.
                if (bookList.size() >= 10) {
                    canLoadMOre = true;
                } else {
                    canLoadMOre = false;
                }

                judgeBookIfDownld(bookList);
                lvLibsAdapter.setLimit(limit);
                lvLibsAdapter.addData(bookList);

            } else {
                canLoadMOre = false;
                tvBuy.setVisibility(View.VISIBLE);
            }
        }
        lvLibsAdapter.getData();
        // This last check decides tvBuy from what the adapter holds, overriding what the branches
        // above set; an empty later page keeps tvBuy hidden while earlier items remain.
        if (lvLibsAdapter.getData() == null || lvLibsAdapter.getData().size() == 0) {
            tvBuy.setVisibility(View.VISIBLE);
        } else {
            tvBuy.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null map skips the loop, so no book is marked as downloaded.
     */
    private void judgeBookIfDownld(List<RazBookList_bookItem> bookList) {
        if (localDownedMapList != null && localDownedMapList.size() > 0) {
            for (RazBookList_bookItem book : bookList) {
                readIsDowned(book);
            }
        }
    }

    /**
     * The same version marks the book downloaded. A stored version of 0 is renamed to the server's
     * version and then marked. Any other stored version is deleted and unmapped. For example,
     * {"42":0} with version 5 renames the files from 0 to 5 and stores 5, while {"42":3} deletes
     * version 3 and leaves book 42 undownloaded.
     */
    private void readIsDowned(RazBookList_bookItem book) {

        if (localDownedMapList.containsKey(String.valueOf(book.getBook_id()))) {
            if (localDownedMapList.get(String.valueOf(book.getBook_id())) != book.getVersion_id()) {
                if (localDownedMapList.get(String.valueOf(book.getBook_id())) == 0) {
                    localDownedMapList.put(String.valueOf(book.getBook_id()), book.getVersion_id());
                    FileUtils.bookRename(book.getBook_type(), String.valueOf(book.getBook_id()), 0, book.getVersion_id());
                    book.setDownloaded(1);
                } else {
                    FileUtils.bookDelete(book.getBook_type(), String.valueOf(book.getBook_id()), localDownedMapList.get(String.valueOf(book.getBook_id())));
                    localDownedMapList.remove(String.valueOf(book.getBook_id()));
                }

            } else {
                book.setDownloaded(1);
            }
        }
    }

    private AdapterView.OnItemClickListener itemCLickLister = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mvpPresenter.itemClick(position, (RazBookList_bookItem) lvLibsAdapter.getItem(position));
        }
    };
    private AdapterView.OnItemLongClickListener longClickLister = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            mvpPresenter.setDeleteItem(position, (RazBookList_bookItem) lvLibsAdapter.getItem(position));
            // Returning true consumes the long press, so no item click follows it.
            return true;
        }
    };


    @OnClick({R.id.bt_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;

        }
    }


    @Override
    protected int setChildView() {
        // BaseActivity takes this layout id; ButterKnife.bind in onCreate runs after
        // super.onCreate, so these views must exist by then.
        return R.layout.activity_buygoldlist;
    }
}
