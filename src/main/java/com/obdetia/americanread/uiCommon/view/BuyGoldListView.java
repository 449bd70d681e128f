/*
 * Declares the callbacks a list screen implements so other code can drive it: adapter and pager
 * setup, refresh and load-done hooks, cancel by position, delivery of a RazBookListBean, and a map
 * of download entries keyed by string.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.RazBookListBean;

import java.util.HashMap;

public interface BuyGoldListView {
    void setAdapter( );
    void setViewPager(int index);

    void cancle(int postion);

    void refresh();

    void initRefresh();

    void loadDataDone();
    void doBookGalleryResponse(RazBookListBean razBookListBean);
    void setDownLoadBook(HashMap<String,Integer> downLoadBook);
    void refreshAdapter(int itemPosition);
    void setHW();

    void setHid();
}
