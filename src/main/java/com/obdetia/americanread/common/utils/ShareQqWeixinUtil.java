package com.obdetia.americanread.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks for the share and sign-in clients on the device.
 */
public class ShareQqWeixinUtil {
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /** True when the WeChat app is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
