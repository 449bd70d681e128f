/*
 * Result screen contract that exposes getAIntent, takes a TjBooksBean and a string-keyed download
 * map, cancels by list position, and toggles a lock flag.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.TjBooksBean;

import java.util.HashMap;

public interface H5ShowResultView {
    void getAIntent();
    void upData(TjBooksBean bean);

    void setDownLoadBook(HashMap<String,Integer> downLoadBook);

    void cancle(int position);
    //设置view相对于设备的宽高等参数
    void setHW();

    void setLocked(boolean islock);
}
