/*
 * Shows the level list from a ReadJinZhanBean in a ListView, with a back button that closes the
 * screen. onCreate binds the views, offsets the back button by scaled margins, attaches the
 * adapter and then creates the presenter. Results arriving in doBookGalleryResponse fill the
 * adapter.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.ReadJinZhanBean;
import com.obdetia.americanread.uiCommon.adapter.ReadJinZhanAdapter;
import com.obdetia.americanread.uiCommon.presenter.ReadJinZhanPresenter;
import com.obdetia.americanread.uiCommon.view.ReadJinZhanView;

public class ReadJinZhanActivity extends BaseActivity implements ReadJinZhanView {
    ReadJinZhanPresenter presenter;
    ReadJinZhanAdapter adapter;
    @BindView(R.id.bt_back)
    ImageView btBack;

    //总规
    private float scaling;
    @BindView(R.id.ll_listview)
    ListView llListview;

    @Override
    protected int setChildView() {
        return R.layout.layout_readjz;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Margins scale from a base of 14; for example, a scaling of 2.0 puts the back button 28
        // from the left and 28 from the top.
        scaling = uiUtils.getScalingX(this);
        uiUtils.setViewLayoutMargin(btBack, (int) (14 * scaling), (int) (14 * scaling), 0, 0);
        // The adapter is attached before the presenter is constructed, so any response that
        // follows finds a list ready to fill.
        adapter = new ReadJinZhanAdapter(this, scaling);
        llListview.setAdapter(adapter);
        presenter = new ReadJinZhanPresenter(this, this);
    }

    @Override
    public void doBookGalleryResponse(ReadJinZhanBean result) {
        // A null result is ignored and the list keeps whatever it showed before.
        if (result != null) {
            adapter.setDatas(result.getLevelList());

        }
    }

    @OnClick({R.id.bt_back})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
        }
    }
}
