/*
 * Lets a caller hand the main screen an Intent to open, plus the display toggles below.
 */
package com.obdetia.americanread.uiCommon.view;

import android.content.Intent;

/** 主页
 */
public interface MainActivityView {
    void  openActivity(Intent intent);
    //是否显示设置按钮
    void  showSetting(boolean showSetting);
    //设置view相对于设备的宽高等参数
    void  setHW();
}
