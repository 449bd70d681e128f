/*
 * Shop screen contract that takes a ProductBean, with refresh and load-start hooks and two
 * separate done hooks.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.ProductBean;

public interface ShoppingView {

    void initData(ProductBean productBean);

    void setAdapter();
     void refresh();
    void initRefrsh();
    void startLoad();

    void loadDataDone();
    void loaddingDone( );
}
