/*
 * Drives a password-reset screen: a phone number field with a send-code button, a code field and a
 * commit button. Taps are handed to ForgotPasswordPresenter, which the activity also tells about
 * onResume and onDestroy. The presenter calls back through the view interface to start the
 * send-code countdown and to show or hide a loading animation. setHW sizes and spaces the views
 * from design units multiplied by a horizontal scale factor.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.TimerCount;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.uiCommon.presenter.ForgotPasswordPresenter;
import com.obdetia.americanread.uiCommon.view.ForgotPasswordView;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {
    @BindView(R.id.iv_china)
    ImageView ivChina;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.et_inputPhone)
    EditText etInputPhone;
    @BindView(R.id.bt_sendCode)
    Button btSendCode;
    @BindView(R.id.etInputPass)
    EditText etInputPass;
    @BindView(R.id.et_inputCfPass)
    EditText etInputCfPass;
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R.id.et_inputCode)
    EditText etInputCode;
    @BindView(R.id.bt_commit)
    ImageView btCommit;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_close)
    ImageView tvClose;

    /**
     * Built in onCreate with this activity as both context and view; lifecycle calls are forwarded
     * to it.
     */
    ForgotPasswordPresenter presenter;
    private float scaling;
    /**
     * Null until setTimerStart runs, so onDestroy checks it before cancelling.
     */
    private TimerCount timerCount;


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter = new ForgotPasswordPresenter(this,this);
        scaling = uiUtils.getScalingX(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @OnClick({R.id.tv_close, R.id.bt_sendCode, R.id.bt_commit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.bt_sendCode:
                // The phone text is passed as typed; any checks on it happen in the presenter.
                presenter.sendCode(etInputPhone.getText().toString());
                break;
            case R.id.bt_commit:
                // Commit receives only the verification-code text; the password fields are not
                // read here.
                presenter.commit(etInputCode.getText().toString());
                break;
        }
    }
    @Override
    public void setHW(){
        uiUtils.setViewWidth(ivLoading, (int) (195 * scaling));
        uiUtils.setViewHeight(ivLoading, (int) (195 * scaling));

        uiUtils.setViewWidth(btCommit, (int) (832* scaling));
        uiUtils.setViewHeight(btCommit, (int) (90* scaling));


        uiUtils.setViewHeight(etInputCode, (int) (90 * scaling));
        uiUtils.setViewHeight(etInputPhone, (int) (90 * scaling));

        uiUtils.setViewWidth(ivChina, (int) (466 * scaling));
        uiUtils.setViewHeight(ivChina, (int) (155 * scaling));

        uiUtils.setViewHeight(llPhone, (int) (90 * scaling));

        uiUtils.setViewLayoutMargin(llMiddle, (int) (120 * scaling), (int) (120 * scaling), (int) (120 * scaling), (int) (30 * scaling));
        uiUtils.setViewWidth(tvClose, (int) (160 * scaling));
        uiUtils.setViewHeight(tvClose, (int) (100 * scaling));

        uiUtils.setViewLayoutMargin(llPhone, (int) (70 * scaling), (int) (70 * scaling), (int) (70 * scaling), (int) (70 * scaling));

        uiUtils.setViewLayoutMargin(etInputCode, (int) (70 * scaling), (int) (0 * scaling), (int) (70 * scaling), (int) (70 * scaling));
        uiUtils.setViewLayoutMargin(tvClose, (int) (70 * scaling), (int) (60 * scaling), 0, 0);

        uiUtils.setViewWidth(btSendCode, (int) (232 * scaling));
        uiUtils.setViewHeight(btSendCode, (int) (87 * scaling));
    }

    @Override
    public void setTimerStart(){
        // Counts down 60,000 ms in 1,000 ms ticks, which is 60 ticks, and is given btSendCode to
        // update.
        timerCount = new TimerCount(6 * 10 * 1000, 1000, btSendCode);
        timerCount.start();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the activity is destroyed so it does not keep ticking
        // on the button; the presenter is told after super.onDestroy.
        if (timerCount != null) {
            timerCount.cancel();
        }
        super.onDestroy();
        presenter.onDestore();
    }

    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        // Glide plays the loading drawable as an animated GIF in the view that was just made
        // visible.
        Glide.with(this)
                .load(R.drawable.loading)
                .asGif()
                .into(ivLoading);
    }
    @Override
    public void loaddingDone() {
        // GONE hides the loading view and gives up its layout space.
        ivLoading.setVisibility(View.GONE);
    }

    @Override
    protected int setChildView() {
        return R.layout.layout_forget_pwd;
    }
}
