/*
 * Builds a share link for a piece of content and opens the OnekeyShare dialog for one platform.
 * ShowShare picks a page family from the resource type. Each private builder then picks the paid
 * or unpaid base address from isIOPaid and appends the Base64 form of h5Url as the actiondatas
 * query value. All three hand the finished link to showShare, which fills the dialog fields and
 * shows it.
 */
package com.obdetia.americanread.uiCommon.utils;

import android.content.Context;
import android.util.Base64;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.LogUtils;

public class ShareUtils {

    /**
     * EBOOK_RECORD goes to the e-book audio page, CUSTRCD and EBOOKTEC_RECORD go to the custom
     * audio page, and any other value, including null, goes to the static page. equals is called
     * on the literals, so a null rsc_type does not throw.
     */
    public static void ShowShare(Context context, String rsc_type, String platform, String shareText, String imgUrl, String h5Url, boolean isIOPaid) {
        LogUtils.e("rsc_type  " + rsc_type);
        LogUtils.e("h5Url  " + h5Url);
        if ("EBOOK_RECORD".equals(rsc_type)) {
            //音频绘本
            ShowShareEbookAudio(context, platform, shareText, imgUrl, h5Url, isIOPaid);
        } else if ("CUSTRCD".equals(rsc_type) || "EBOOKTEC_RECORD".equals(rsc_type)) {
            //自定义点读跟读课程
            ShowShareCustomAudio(context, platform, shareText, imgUrl, h5Url, isIOPaid);
        } else {
            ShowShareStatic(context, platform, shareText, imgUrl, h5Url, isIOPaid);
        }
    }

    /**
     * 分享 静态页面
     *
     * @param context
     * @param platform
     * @param shareText
     * @param imgUrl
     * @param h5Url
     * @param isIOPaid
     */
    private static void ShowShareStatic(Context context, String platform, String shareText, String imgUrl, String h5Url, boolean isIOPaid) {
        // h5Url must be non-null because getBytes is called on it. Its bytes use the platform
        // default charset, and NO_WRAP keeps the Base64 text on one line so the query value
        // contains no line breaks.
        String url = isIOPaid ? httpUrlsParms.SHARE_C_STATIC + "?actiondatas=" + Base64.encodeToString(h5Url.getBytes(), Base64.NO_WRAP) :
                httpUrlsParms.SHARE_B_STATIC + "?actiondatas=" + Base64.encodeToString(h5Url.getBytes(), Base64.NO_WRAP);
        showShare(context, platform, shareText, imgUrl, url, isIOPaid);
    }

    /**
     * 分享 自定义点读跟读课程
     *
     * @param context
     * @param platform
     * @param shareText
     * @param imgUrl
     * @param h5Url
     * @param isIOPaid
     */
    private static void ShowShareCustomAudio(Context context, String platform, String shareText, String imgUrl, String h5Url, boolean isIOPaid) {
        // Uses the same scheme as the static page with only the base addresses changed: isIOPaid
        // true selects SHARE_C_CUSTOM_AUDIO, and false selects SHARE_B_CUSTOM_AUDIO.
        String url = isIOPaid ? httpUrlsParms.SHARE_C_CUSTOM_AUDIO + "?actiondatas=" + Base64.encodeToString(h5Url.getBytes(), Base64.NO_WRAP) :
                httpUrlsParms.SHARE_B_CUSTOM_AUDIO + "?actiondatas=" + Base64.encodeToString(h5Url.getBytes(), Base64.NO_WRAP);
        showShare(context, platform, shareText, imgUrl, url, isIOPaid);
    }

    /**
     * @param context
     * @param h5Url
     * @description 分享 电子绘本 音频课程
     */
    private static void ShowShareEbookAudio(Context context, String platform, String shareText, String imgUrl, String h5Url, boolean isIOPaid) {
        String url = isIOPaid ? httpUrlsParms.SHARE_C_EBOOK_AUDIO + "?actiondatas=" + Base64.encodeToString(h5Url.getBytes(), Base64.NO_WRAP) :
                httpUrlsParms.SHARE_B_EBOOK_AUDIO + "?actiondatas=" + Base64.encodeToString(h5Url.getBytes(), Base64.NO_WRAP);
        showShare(context, platform, shareText, imgUrl, url, isIOPaid);
    }

    /**
     * @param context
     * @param shareText 微信平台的分享文本
     * @param imgUrl    分享icon
     * @description
     */
    private static void showShare(Context context, String platform, String shareText, String imgUrl, String url, boolean isIOPaid) {
        // A fresh OnekeyShare is configured on every call. The same link is set as both titleUrl
        // and url, so the QQ-style and WeChat-style targets open the same page. The title always
        // comes from the app_name string resource, not from shareText.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(platform);
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(context.getResources().getString(R.string.app_name));
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(shareText);
        // imageUrl是图片的网络地址
        oks.setImageUrl(imgUrl);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("RAZ课堂");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("www.shared-site.example");
        // 启动分享GUI
        oks.show(context);
    }


}
