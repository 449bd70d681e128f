/*
 * Contract with a loading show and hide pair, a timer-start hook and a layout hook.
 */
package com.obdetia.americanread.uiCommon.view;

public interface ForgotPasswordView {
    void loadding( );
    void loaddingDone( );

    void setTimerStart();

    //设置view相对于设备的宽高等参数
    void setHW();
}
