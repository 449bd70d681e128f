/*
 * Order list contract: the implementer receives lists of GetUsrOrderList_order and exposes refresh
 * and load-start hooks, plus two separate done hooks.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.GetUsrOrderList_order;

import java.util.List;

public interface OrderListView {
    void setAdapter();
    void doResponseGetUsrOrderList(List<GetUsrOrderList_order> orders);
    void refresh();
    void initRefresh();
    void startLoad();
    void loadDataDone();
     void loaddingDone();
}
