/*
 * Shows the reorder exercise layout, or the result layout when the "index" argument is -1;
 * findviewReorder binds nothing and the other lifecycle hooks are empty.
 */
package com.obdetia.americanread.uiCommon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseLazyFragment;

public class CourseExciseReorderFragment extends BaseLazyFragment {
    private int index;

    @Override
    protected void initPrepare() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Read in initView; without arguments index stays 0, so the reorder layout is shown.
        if (getArguments() != null)
            index = getArguments().getInt("index");
        if(index==-1){
            view = View.inflate(getActivity(), R.layout.fragment_excise_result, null);
        }else {
            view = View.inflate(getActivity(), R.layout.fragment_courseexcise_reorder, null);
            findviewReorder(view);
        }
        return view;
    }

    private void findviewReorder(View view) {

    }

    @Override
    protected void secoundResume() {

    }
}
