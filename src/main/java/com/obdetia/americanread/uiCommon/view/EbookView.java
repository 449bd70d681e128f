/*
 * Callbacks through which other code drives a book-list screen: pull-to-refresh and load-done
 * hooks, adapter setup and per-index refresh, the loading pair, and lock and hidden states.
 * Gallery and search results both arrive as RazBookListBean, downloads as a string-keyed map, user
 * info as NoLoginUserInfo, and a reading log as one RazBookList_bookItem. Several further calls
 * are plain boolean toggles. Index-based calls such as refreshAdapter, cancle and setAdapterSelect
 * take positions whose valid range is set by the implementer's list.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.NoLoginUserInfo;
import com.obdetia.americanread.model.bean.RazBookListBean;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;

import java.util.HashMap;

/**功能:点读绘本
 */
public interface EbookView {

    void initRefresh();
    void refresh();
    void loadDataDone();
    void setAdapter();
    void refreshAdapter(int index);
    void doBookGalleryResponse(RazBookListBean razBookListBean);
    void loadding( );
    void loaddingDone( );
    void setLocked(boolean unlock);
    void cancle(int index);
    void setAdapterSelect(int postion);
    void doSearchBookResponse(RazBookListBean indexBook);
    void setLevel(String level);
    void setHid();
    void setDownLoadBook(HashMap<String,Integer> downLoadBook);
    void setHW();
    void showZZ( );
    void setYwydState(int state);
    void setNewBookId(Long newId);
    void setUsr(NoLoginUserInfo userBean);
    void removeData();
    void setReadingLog(RazBookList_bookItem bookItem);
    void showVisiableGone();
    void setToEbook(boolean isTrue);
    void isNewVip(boolean didVip);
    void canClick(boolean haidNewBook);
}
