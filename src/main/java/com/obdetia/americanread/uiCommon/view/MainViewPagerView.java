/*
 * Contract for the main pager screen. It receives a GetUserInfo, YdrwBean and RwYdResult values, a
 * MyCharacterListBean and the list of MainViewPagerItem pages, plus boolean switches for guest,
 * lock, new-VIP and other states. The two initSmallMenuAdapter overloads let a caller build the
 * menu either without data or from a MyCharacterListBean. Navigation goes back to the view through
 * openActivity and openClassActivity.
 */
package com.obdetia.americanread.uiCommon.view;

import android.content.Intent;

import com.obdetia.americanread.model.bean.GetUserInfo;
import com.obdetia.americanread.model.bean.MyCharacterListBean;
import com.obdetia.americanread.model.bean.RwYdResult;
import com.obdetia.americanread.model.bean.YdrwBean;
import com.obdetia.americanread.uiCommon.ui.MainViewPagerItem;

import java.util.List;

public interface MainViewPagerView {
    void initGuest(boolean show);
    void openActivity(Intent intent);
    //同步个人信息
    void setUserBean(GetUserInfo userBean);
    void shengji(boolean show);
    void pingce(boolean show);
    void  ydrwBean(YdrwBean bean);
    void onResponseMyReloading(MyCharacterListBean myCharacterListBean);
    void ydrwResult(RwYdResult result);
    void initSmallMenuAdapter();
    void initSmallMenuAdapter(MyCharacterListBean myCharacterListBean);
    void setLocked(boolean islock);
    void isNewVip(boolean hasNewVip);
    void showZZ();
    void  initAdapter(List<MainViewPagerItem> viewPagerItems);

    void openClassActivity();
}
