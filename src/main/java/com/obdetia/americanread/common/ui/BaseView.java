/*
 * Contract for a view that receives its presenter, typed by T, through setPresenter.
 */
package com.obdetia.americanread.common.ui;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
