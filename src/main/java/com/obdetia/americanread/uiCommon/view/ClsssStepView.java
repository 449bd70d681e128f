/*
 * Screen contract that receives a UserCourseByStep, with loading callbacks, a per-position open
 * state, and a title update taking a week number and a change flag.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.UserCourseByStep;

/** 上午练习
 */
public interface ClsssStepView {
    void initAdapter();

    void loadding();

    void loaddingDone();

    void setData(UserCourseByStep d);

    void open(boolean isOpen,int position);

    void setTitl(int week, boolean needChange);
    void setHW();
}
