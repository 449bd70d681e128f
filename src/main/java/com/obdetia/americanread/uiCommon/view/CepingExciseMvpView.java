/*
 * Contract a screen implements to receive one CePingQuizList, with the loading show and hide
 * callbacks around the request.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.CePingQuizList;

/**功能: 测评练习
 */
public interface CepingExciseMvpView {
    //显示dialog
    void loadding( );
    //隐藏dialog
    void loaddingDone( );

    void onResponseList(CePingQuizList cePingQuizList );
}
