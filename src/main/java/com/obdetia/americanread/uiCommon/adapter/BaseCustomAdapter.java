package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Base of the list adapters that inflate their rows through inflateView.
 */
public abstract class BaseCustomAdapter extends BaseAdapter {
    private final LayoutInflater inflater;

    public BaseCustomAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** A new row view from the layout layoutId. */
    protected View inflateView(int layoutId) {
        return inflater.inflate(layoutId, null);
    }
}
