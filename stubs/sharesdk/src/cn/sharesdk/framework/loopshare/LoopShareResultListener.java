// Stand-in for ShareSDK's loop-share listener, written from the app's callers
// (StartActivity, StartPresenter).
package cn.sharesdk.framework.loopshare;

public interface LoopShareResultListener {

    void onResult(Object data);

    void onError(Throwable throwable);
}
