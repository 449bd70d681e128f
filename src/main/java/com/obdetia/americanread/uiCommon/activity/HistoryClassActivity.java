/*
 * Screen that lists a user's history courses. onCreate binds the views, takes a scaling factor
 * from uiUtils.getScalingX, and builds a HistoryPresenter with this activity passed as both
 * arguments. The HistoryMvpView methods (initAdapter, setData, loadding, loaddingDone) are the
 * view's side of that pairing. initAdapter must have run before setData receives a non-empty list,
 * because setData hands the data to the adapter that initAdapter creates.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.UserHistoryCourse;
import com.obdetia.americanread.uiCommon.adapter.HistoryClassAdapter;
import com.obdetia.americanread.uiCommon.presenter.HistoryPresenter;
import com.obdetia.americanread.uiCommon.view.HistoryMvpView;

import java.util.List;

public class HistoryClassActivity extends BaseActivity implements HistoryMvpView {
    @BindView(R.id.iv_bgmain)
    ImageView ivBgmain;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.rl_title0)
    RelativeLayout rlTitle0;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_nokc)
    TextView tvNokc;
    private HistoryClassAdapter adapter;
    private HistoryPresenter presenter;
    /**
     * Multiplier applied to fixed pixel sizes in setHW and passed to the adapter. It is set in
     * onCreate before the presenter exists.
     */
    private float scaling;
    /**
     * Course list from the most recent setData, and null until the first call.
     */
    private List<UserHistoryCourse.HistoryCourseListBean> list = null;

    @Override
    protected int setChildView() {
        return R.layout.activity_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        // Created last, so anything it calls back on already finds the bound views and the scaling
        // factor set.
        presenter = new HistoryPresenter(this, this);
    }

    @Override
    public void setHW() {
        // Example: with scaling 1.5 the title bar is 240 px tall and the list gets a 75 px top
        // margin. The int cast truncates fractions, so 0.9 gives 144 and 45.
        uiUtils.setViewHeight(rlTitle0, (int) (160 * scaling));
        uiUtils.setViewLayoutMargin(lvList, 0, (int) (50 * scaling), 0, 0);
        Glide.with(this).load(Integer.valueOf(122)).asGif();
    }

    @OnClick({R.id.bt_back})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;
        }
    }

    @Override
    public void initAdapter() {
        // The adapter gets the same scaling factor so its rows can be sized by the same rule as
        // this screen.
        adapter = new HistoryClassAdapter(this, scaling);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserHistoryCourse.HistoryCourseListBean item = (UserHistoryCourse.HistoryCourseListBean) adapter.getItem(position);
            }
        });

    }

    @Override
    public void setData(UserHistoryCourse data) {
        // A null or empty course list only reveals the no-course text and leaves the adapter
        // untouched, so rows from an earlier call stay shown. Nothing here hides tvNokc again. The
        // adapter receives the whole data object, not just the list.
        list = data.getCourseList();
        if (list == null || list.size() == 0) {
            tvNokc.setVisibility(View.VISIBLE);
        } else {
            adapter.setDatas(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter only after the base class has finished its own teardown.
        presenter.onDestore();
    }

    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        // Shows the animated loading drawable in ivLoading. loaddingDone uses GONE, so the image
        // takes no layout space while hidden.
        Glide.with(this).load(R.drawable.loading).asGif().into(ivLoading);
    }

    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);
    }
}
