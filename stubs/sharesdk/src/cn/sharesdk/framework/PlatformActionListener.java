// Stand-in for ShareSDK's platform listener, written from the app's caller (LoginPresenter).
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
