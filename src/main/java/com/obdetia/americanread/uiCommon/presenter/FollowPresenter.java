/*
 * Holds the follow-read view and its context; the constructor only calls setHW on the view.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Context;

import com.obdetia.americanread.uiCommon.activity.FollowReadActivity;
import com.obdetia.americanread.uiCommon.view.FollowMvpView;

import java.util.HashMap;

public class FollowPresenter {
    private FollowMvpView mvpView;
    private Context context;
    HashMap<String, String> params = new HashMap<>();

    public FollowPresenter(FollowReadActivity context,FollowMvpView mvpView){
        this.mvpView = mvpView;
        this.context = context;
        mvpView.setHW();
    }

    private void getData(String href) {
    }

    /**
     * Prints the href to standard output and does nothing else.
     */
    private void put(String href) {
        System.out.println(href);
    }
}
