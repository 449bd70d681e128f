// Stand-in for ShareSDK's one-key share, written from the app's callers (the share buttons of
// the reading, exercise, music, video and result screens, ShareUtils). No share service is
// reachable and the app sets no share callback, so show() only logs what would be shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

public class OnekeyShare {

    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String site;
    private String siteUrl;

    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void show(Context context) {
        Log.i("OnekeyShare", "share to " + platform + ": " + title + " / " + text + " " + url
                + " (" + titleUrl + ", " + imageUrl + ", " + site + ", " + siteUrl + ")");
    }
}
