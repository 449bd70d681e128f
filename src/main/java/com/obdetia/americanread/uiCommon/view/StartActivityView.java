/*
 * Launch screen contract that opens a given Intent and exposes the showYs and showUpdateDialo
 * hooks.
 */
package com.obdetia.americanread.uiCommon.view;

import android.content.Intent;

/**
 * StartActivity 界面接口类
 */
public interface StartActivityView {

    void openActivity(Intent intent);

    void showYs();

    void showUpdateDialo();
}
