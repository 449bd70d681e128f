/*
 * Detail-screen contract that receives a RazBookListBean and a string-keyed download map, and
 * exposes cancle, setHW, setUIChange and an integer setYwydState hook.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.RazBookListBean;

import java.util.HashMap;

/**
 * 书籍详情
 */

public interface EbookDescMvpView {
    void doBookGalleryResponse(RazBookListBean razBookListBean);
    void cancle();
    void setDownLoadBook(HashMap<String,Integer> downLoadBook);
    void setHW();
    void setUIChange();
    void setYwydState(int state);
}
