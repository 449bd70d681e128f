package com.obdetia.americanread.uiCommon.view;

/** h5结果界面
 */
public interface h5CourseShowResultView {
    //设置view相对于设备的宽高等参数
    void setHW();

}
