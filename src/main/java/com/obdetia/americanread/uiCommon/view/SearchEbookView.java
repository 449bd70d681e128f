/*
 * Search screen contract: a RazBookListBean arrives through doSearchBookResponse and downloaded
 * names as an ArrayList of strings, plus loading, lock and removeData hooks.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.RazBookListBean;

import java.util.ArrayList;

/**功能:搜索点读绘本
 */
public interface SearchEbookView {
    void doSearchBookResponse(RazBookListBean indexBook);
    void setAdapter();
    void loaddingDone( );
    void loadding( );
    void doDownList(ArrayList<String> dowlistsSearch);
    void loadSucc();
    void  setLocked(boolean unlock);
    void removeData();
}
