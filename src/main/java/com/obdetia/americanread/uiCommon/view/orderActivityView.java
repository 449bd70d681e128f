/*
 * Order detail contract that shows one GetUsrOrderList_order, exposes getDataIntent, and brackets
 * loading with the show and hide pair.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.GetUsrOrderList_order;

/**功能: 订单
 */
public interface orderActivityView {
    void setHW();
    void initView(GetUsrOrderList_order list_order);
    void getDataIntent();
    void loadding( );
    void loaddingDone( );
}
