/*
 * Video list contract with refresh hooks, view and adapter setup, a lock flag, and delivery of a
 * GetVideoList response.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.GetVideoList;

public interface VedioPlayMvpview {

    void  setLocked(boolean unlocked);

    void initRefresh();

    void refresh();
    void loadDataDone();
    void initView();
    void   initAdapter();
    void doVedioListResponse(GetVideoList getVideoList);
}
