/*
 * Screen contract with adapter and data initialisation hooks, then one UserCourse to display.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.UserCourse;

/**功能:当前课程
 */
public interface MyClassView {
    void initAdapter();
    void initData();
    void setData(UserCourse data);
   //设置view相对于设备的宽高等参数
   void setHW();
}
