/*
 * Keeps the activity and its view; constructing it only calls the view's setHW, and it makes no
 * requests and has no other methods.
 */
package com.obdetia.americanread.uiCommon.presenter;

import com.obdetia.americanread.uiCommon.activity.ActivityPageActivity;
import com.obdetia.americanread.uiCommon.view.ActivityPageView;

public class ActivityPagePresenter  {
    ActivityPageActivity context;
    ActivityPageView mvpView;
    public ActivityPagePresenter(ActivityPageActivity context, ActivityPageView mvpView) {
        this.context=context;
        this.mvpView = mvpView;
        mvpView.setHW();
    }
}
