/*
 * Declares one start method for presenters to implement, with no behaviour here.
 */
package com.obdetia.americanread.uiCommon.presenter;

public interface BasePresenter {
    void start();
}
