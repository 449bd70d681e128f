/*
 * Single callback that delivers one ReadJinZhanBean to the implementing screen.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.ReadJinZhanBean;

public interface ReadJinZhanView {

    void doBookGalleryResponse(ReadJinZhanBean razBookListBean);
}
