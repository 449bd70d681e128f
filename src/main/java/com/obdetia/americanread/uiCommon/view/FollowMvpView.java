/*
 * Single-callback contract; an implementer only needs to provide setHW.
 */
package com.obdetia.americanread.uiCommon.view;

public interface FollowMvpView {
    void setHW();
}
