/*
 * History screen contract that receives one UserHistoryCourse, with adapter setup and a loading
 * show and hide pair.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.UserHistoryCourse;

/**功能: 历史课程
 */
public interface HistoryMvpView {

    void setData(UserHistoryCourse data);

    void initAdapter();
     void loadding();
     void loaddingDone();
    //设置view相对于设备的宽高等参数
    void  setHW();
}
