/*
 * Base FragmentActivity that adds each instance to AcitivityManager in onCreate and removes it in
 * onDestroy. Every lifecycle callback is logged through LogUtils.e under the tag
 * "FragmentActivity" with the runtime class name. Resume, pause and touch events are also passed
 * to Bugtags. A private helper requests the missing runtime permissions with request code 123, and
 * any permission result shows a "retry after granting" toast.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bugtags.library.Bugtags;
import com.obdetia.americanread.common.ui.AcitivityManager;
import com.obdetia.americanread.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *用于fragment嵌套的baseAcitivity
 */

public class BaseFragmentActivity extends FragmentActivity {
    /**
     * Uses the runtime class, so log lines from a subclass show that subclass's simple name rather
     * than BaseFragmentActivity.
     */
    private String getClassName() {
        Class claz = this.getClass();
        return claz.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the manager holds this instance only for its
        // created lifetime.
        AcitivityManager.getInstance().addActivity(this);
        LogUtils.e("FragmentActivity", getClassName() + "    onCreate()");
    }

    @Override
    protected void onStart() {

        super.onStart();

        LogUtils.e("FragmentActivity", getClassName() + "    onStart()");
    }

    @Override
    protected void onRestart() {

        super.onRestart();

        LogUtils.e("FragmentActivity", getClassName() + "    onRestart()");
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Bugtags.onResume and the onPause call below are made as a pair, once on each side of the
        // foreground period.
        Bugtags.onResume(this);

        LogUtils.e("FragmentActivity", getClassName() + "    onResume()");
    }

    @Override
    protected void onPause() {

        super.onPause();
        Bugtags.onPause(this);
        LogUtils.e("FragmentActivity", getClassName() + "    onPause()");
    }

    @Override
    protected void onStop() {

        super.onStop();

        LogUtils.e("FragmentActivity", getClassName() + "    onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AcitivityManager.getInstance().removeActivity(this);

        LogUtils.e("FragmentActivity", getClassName() + "    onDestroy()");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Bugtags sees every touch before normal dispatch; the return value is the one super
        // gives.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Requests only the permissions from this list that are not yet granted; when all five are
     * granted, no request is made.
     */
    private void initRecordPermission() {
        String[] accreditedArr = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,};
        List<String> notAccreditedList = new ArrayList<>();
        for (String s : accreditedArr) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                //未授权
                notAccreditedList.add(s);
            }
        }

        // The array is sized to the list, so toArray fills it in place instead of allocating a new
        // one.
        String[] notAccredited = new String[notAccreditedList.size()];

        if (!notAccreditedList.isEmpty()) {
            //在集合notAccreditedList里的权限均未授予，所以需要申请这些权限。
            ActivityCompat.requestPermissions(this, notAccreditedList.toArray(notAccredited), 123);
        }


    }

    /**
     * Shows the toast for every requestCode and every result, including the case where all
     * permissions were granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Toast.makeText(this, "请授权后重试", Toast.LENGTH_SHORT).show();
    }
}
