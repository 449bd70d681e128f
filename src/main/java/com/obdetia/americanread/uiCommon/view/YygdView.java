/*
 * Contract that takes a RecordBookResult, a layout hook, and a setMp3Name string tagged by an int.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.RecordBookResult;

public interface YygdView {
    void upData(RecordBookResult bean);
    //设置view相对于设备的宽高等参数
    void setHW();

    void setMp3Name(int tag, String s);

}
