/*
 * Callbacks a dialog implements to receive a UserStepCourse, a ReadBookResult and a
 * SaveUserSurveyBean, to be told an integer state, and to get the downUserLevelSucc notice.
 */
package com.obdetia.americanread.uiCommon.view;

import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.SaveUserSurveyBean;
import com.obdetia.americanread.model.bean.UserStepCourse;

/**功能: 课程评分
 */
public interface CourseDialogView {
    void  downUserLevelSucc();
    void  setBookData(UserStepCourse bookData);
    void  setBookReadData(ReadBookResult readBookResult);
    void   setSurveyData(SaveUserSurveyBean surveyBean);
    void setState(int state);
}
