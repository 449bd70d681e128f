/*
 * Holds the view and context of the H5 course result screen; nothing runs at construction, and
 * each onResume calls setHW on the view.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Context;

import com.obdetia.americanread.uiCommon.activity.H5CourseShowResultActivity;
import com.obdetia.americanread.uiCommon.view.h5CourseShowResultView;

public class H5CourseShowResultPresenter {
    private h5CourseShowResultView mvpView;
    private Context context;
    public H5CourseShowResultPresenter(H5CourseShowResultActivity context,h5CourseShowResultView mvpView){
          this.context = context;
          this.mvpView =mvpView;
    }
    public void onResume(){
        mvpView.setHW();
    }
}
