/*
 * Callbacks through which a screen receives a PCData list, a PCResult after a commit, and a plain
 * ziliaoSucc notice.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.PCData;
import com.obdetia.americanread.model.bean.PCResult;

/**
 * 测评
 */
public interface CePingView {

    void onResponseList(PCData pcData);

    void commitSucc(PCResult pcResult);

    void ziliaoSucc();

    void setHW();

}
