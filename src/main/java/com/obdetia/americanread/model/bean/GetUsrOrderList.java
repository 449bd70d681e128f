package com.obdetia.americanread.model.bean;

import java.util.List;

/**
 * Reply of mob/getUsrOrderList.ctl: the user's orders.
 */
public class GetUsrOrderList {

    private List<GetUsrOrderList_order> orderList;

    public List<GetUsrOrderList_order> getOrderList() {
        return orderList;
    }
}
