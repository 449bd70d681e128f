/*
 * View side of PhonicCoursePresent: changeUI takes a UserCourseItem, or null when the presenter is
 * built and no data has loaded yet.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.UserCourseItem;

public interface PhonicCourseMvpView {
    void setHW();

    void changeUI(UserCourseItem data);
    void loadding( );
    void loaddingDone( );
}
