/*
 * Contract for a screen that receives a MyCharacterListBean, and a ChildListBeanX for its adapter.
 * reloadingSuc passes a ChildListBean together with the hasNewReloading flag, and reloadingSuccess
 * is a separate notice with no arguments. showGold takes two ints, ydjb and gold.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.ChildListBean;
import com.obdetia.americanread.model.bean.ChildListBeanX;
import com.obdetia.americanread.model.bean.MyCharacterListBean;

public interface ReloadingMvpView {
    void onResponseMyReloading(MyCharacterListBean myCharacterListBean);
    void setAdapterDatas(ChildListBeanX childListBeanX);
    void reloadingSuc(ChildListBean childListBean,boolean hasNewReloading);

    void setOnHuan();
     void showZZ();
     void  initAdapter();
    void showGold(int ydjb,int gold);
    void reloadingSuccess();
}
