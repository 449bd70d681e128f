/*
 * Settings screen contract; setData and getCache take no arguments, and upDateFace passes a Uri to
 * the view.
 */
package com.obdetia.americanread.uiCommon.view;

import android.net.Uri;

/**功能:设置
 */
public interface SeetingView {
    void setData();
    void getCache();

    void upDateFace(Uri uri);
}
