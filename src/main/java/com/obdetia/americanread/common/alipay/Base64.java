package com.obdetia.americanread.common.alipay;

/**
 * Base64 text of bytes, on one line (BaiduRestApi's speech upload).
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
