// Stand-in for ShareSDK's stored sign-in data, written from the app's caller (LoginPresenter).
// The stand-in never signs in, so nothing is stored.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }
}
