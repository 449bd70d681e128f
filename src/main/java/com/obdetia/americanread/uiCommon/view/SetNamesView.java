/*
 * Profile edit contract in which getViewIntent returns an Intent to the caller. upViewChange sets
 * an int view state with three strings: title, hint text and yeaDate.
 */
package com.obdetia.americanread.uiCommon.view;

import android.content.Intent;

/**修改个人资料
 */
public interface SetNamesView {
    void upNewMoble();
    void upPassSb();
    void emailUpSb();
    Intent getViewIntent();
    void setTimerStart(String s);
    void loaddingDone( );
    void loadding( );

     void upViewChange(int viewState,String title,String hintText,String yeaDate );

}
