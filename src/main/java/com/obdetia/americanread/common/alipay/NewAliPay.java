package com.obdetia.americanread.common.alipay;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Alipay payment SDK (not available here): no payment is ever made. pay()
 * answers as an unpaid payment that the user cancelled ("6001"); the caller hands that answer to
 * its handler.
 */
public class NewAliPay {
    public NewAliPay(Activity activity, Handler handler) {
    }

    /** Returns the payment result for the signed order string. */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={};result={}";
    }
}
