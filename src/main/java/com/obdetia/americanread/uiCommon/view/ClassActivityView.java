/*
 * Screen contract covering adapter setup, loading show and hide, delivery of a UserStepCourse,
 * opening an item by position with a hide flag, and a string-keyed download map.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.UserStepCourse;

import java.util.HashMap;

/** 下午练习
 */
public interface ClassActivityView {
    void initAdapter();

    void loadding();

    void loaddingDone();

    void setData(UserStepCourse d);

    void open(boolean needHide, int itemPosition);

    void setDownLoadBook(HashMap<String, Integer> downLoadBook);

    void setHW();

}
