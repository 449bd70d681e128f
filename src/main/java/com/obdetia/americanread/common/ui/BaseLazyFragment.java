/*
 * Base fragment that delays its first data load until the fragment has both had its activity
 * created and been marked visible to the user, then sends later visibility changes to subclass
 * hooks. onActivityCreated sets the prepared flag and calls initPrepare. setUserVisibleHint
 * records visibility and calls either lazyLoad or onInvisible. onResume replays a visible hint.
 * lazyLoad runs initData once and calls secoundResume on every later visible call.
 */
package com.obdetia.americanread.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 延迟加载的fragment基类：首次可见时调用initData()，之后再次可见时调用secoundResume()
 */
public abstract class BaseLazyFragment extends Fragment {
    protected boolean isVisible;
    protected Context mContext;
    protected View mRootView;
    private boolean isPrepared;
    /**
     * Cleared only after initData has run, so initData runs at most once per instance.
     */
    private boolean isFirst = true;

    protected abstract void secoundResume();

    protected abstract View initView(LayoutInflater viewlayout,
                                     ViewGroup viewgroup, Bundle bundle);

    protected abstract void initPrepare();

    protected abstract void initData();

    protected abstract void onInvisible();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater webResp, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is cached, so later onCreateView calls return the same view and do not
        // call initView again.
        if (mRootView == null) {
            mRootView = initView(webResp, container, savedInstanceState);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        initPrepare();
    }

    /**
     * 用户可见fragment
     * <p>
     * 用于延迟加载fragment
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while visible re-enters setUserVisibleHint, so returning to the fragment calls
        // secoundResume once the first load is done.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    protected void lazyLoad() {
        if (!isFirst) {
            secoundResume();
        } else {
            // A visible hint that arrives before onActivityCreated finds isPrepared false and
            // loads nothing; the replay in onResume retries once prepared.
            if (isPrepared && isVisible && isFirst) {
                initData();
                isFirst = false;
            }
        }
    }

}
