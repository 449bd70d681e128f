/*
 * Contract with a getIntentData hook, a layout hook, and an update carrying RscCmtBean.CmtListBean
 * entries.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.RscCmtBean;

import java.util.List;

public interface PlayVedioMvpview {
    void getIntentData();
   void  setHW();

    void updateAdapter(List<RscCmtBean.CmtListBean> beans);
}
