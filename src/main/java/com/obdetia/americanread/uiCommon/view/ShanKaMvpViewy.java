/*
 * Contract that delivers a ShankaBean and a ShankaStatementBean to a screen, plus a lock toggle.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.ShankaBean;
import com.obdetia.americanread.model.bean.ShankaStatementBean;

public interface ShanKaMvpViewy {
    void ydrwBean(ShankaBean bean);
    void statementBean(ShankaStatementBean bean);
    void  setLocked(boolean unlock);
}
