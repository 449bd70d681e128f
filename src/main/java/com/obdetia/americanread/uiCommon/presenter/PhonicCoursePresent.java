package com.obdetia.americanread.uiCommon.presenter;

/**
 * 课程Presenter
 */
public class PhonicCoursePresent {

}
