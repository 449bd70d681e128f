/*
 * Contract with loading, layout, a result notice that carries no data, and a timer-start hook.
 */
package com.obdetia.americanread.uiCommon.view;

public interface RegisterView {
    //显示加载框
    void loadding( );
    //隐藏加载框
    void loaddingDone( );
    //设置view相对于设备的宽高等参数
    void setHW();
    //注册结果
    void registerResult();

    void setTimerStart();
}
