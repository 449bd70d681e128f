/*
 * Screen that shows the dialog_input layout, binding an image view, a text field and a commit area
 * through ButterKnife. It adds no behaviour beyond that binding.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;

public class InputActivity extends BaseActivity {

    @BindView(R.id.sdv1)
    SimpleDraweeView sdv1;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.rl_commit)
    RelativeLayout rlCommit;
    @Override
    protected int setChildView() {
        return R.layout.dialog_input;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
