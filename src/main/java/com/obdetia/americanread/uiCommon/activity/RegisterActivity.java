/*
 * Registration screen that collects a phone number, password and verification code and passes them
 * to RegisterPresenter, which calls back through the RegisterView methods here. Sending a code
 * stores the phone and password typed at that moment. The later register click sends those stored
 * values together with the code field's current text. When opened with the isWeiXinLogin extra and
 * a WeixinBean, the bean goes along with the code request, and setHW greets the user by nickname
 * and fills in a random six-digit password. On success MainPagerActivity starts, and the presenter
 * is told of resume and destroy.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.AcitivityManager;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.TimerCount;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.WeixinBean;
import com.obdetia.americanread.uiCommon.presenter.RegisterPresenter;
import com.obdetia.americanread.uiCommon.view.RegisterView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements RegisterView {

    @BindView(R.id.tv_close)
    ImageView tvClose;
    @BindView(R.id.iv_sendCode)
    Button ivSendCode;
    @BindView(R.id.bu_register)
    ImageView buRegister;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_china)
    ImageView ivChina;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.iv_icon3)
    ImageView ivIcon3;
    @BindView(R.id.rl_middle1)
    LinearLayout rlMiddle1;
    @BindView(R.id.tv_wxname)
    TextView tvWxname;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_passWord)
    EditText etPassWord;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.rl_middle)
    LinearLayout rlMiddle;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_passWord)
    LinearLayout llPassWord;

    /**
     * Horizontal scale factor from uiUtils.getScalingX. setHW multiplies design sizes by it and
     * truncates to int, so with 0.5 the 195 loading size becomes 97.
     */
    private float scaling;
    private boolean isWeiXinLogin;//是否是微信登陆
    /**
     * Filled only from the WeixinInfo extra. It can be null even when isWeiXinLogin is true, and
     * setHW handles that by hiding the greeting.
     */
    private WeixinBean wexinInfo;
    RegisterPresenter presenter;
    private TimerCount timerCount;

    /**
     * Phone and password captured at the last send-code click. Register uses these, not the
     * fields' current text, so edits made after sending the code are not submitted. Both stay
     * empty until a code is sent.
     */
    private String registerUsrMobile = "";
    private String registerUsrPsd = "";
    /**
     * Random six-digit password, built only on the WeChat path of setHW.
     */
    private StringBuffer passWord;

    @Override
    protected int setChildView() {
        return R.layout.activity_register;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Created before the intent is read. onResume and onDestroy forward to it, so it must
        // exist before the first resume.
        presenter = new RegisterPresenter(this, this);
        Intent intent = getIntent();
        // Without the extras the screen acts as a plain registration, with the flag false and the
        // bean null.
        if (intent != null) {
            isWeiXinLogin = intent.getBooleanExtra("isWeiXinLogin", false);
            wexinInfo = (WeixinBean) intent.getSerializableExtra("WeixinInfo");
        }
        scaling = uiUtils.getScalingX(this);
    }


    @OnClick({R.id.tv_close, R.id.bu_register, R.id.iv_sendCode})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.iv_sendCode://倒计时
                String phone = etPhone.getText().toString();
                String password = etPassWord.getText().toString();
                // Stored here so the register click submits the same phone and password the code
                // was requested for.
                registerUsrMobile = phone;
                registerUsrPsd = password;
                // The WeChat bean is passed only when the screen was opened for WeChat login;
                // otherwise the presenter gets null.
                if (isWeiXinLogin) {
                    presenter.sendCode(phone, password, wexinInfo);
                } else {
                    presenter.sendCode(phone, password, null);
                }
                break;
            case R.id.bu_register:
                String code = etCode.getText().toString();
                // The code comes from the field now, while the phone and password come from the
                // last send-code click.
                presenter.register(registerUsrMobile, registerUsrPsd, code);
                break;

        }
    }

    /**
     * 注册成功
     */
    @Override
    public void registerResult() {
        AcitivityManager.getInstance().finishAtyBeforeThis();
        // This screen finishes right after starting MainPagerActivity, so it does not stay on the
        // back stack.
        startActivity(new Intent(RegisterActivity.this, MainPagerActivity.class));
        finish();
    }

    @Override
    public void setHW() {
        // The greeting and generated password appear only when the WeChat flag is set and a bean
        // arrived. Every other case hides the name with INVISIBLE, which keeps its space in the
        // layout.
        if (isWeiXinLogin) {
            if (wexinInfo != null) {
                tvWxname.setVisibility(View.VISIBLE);
                tvWxname.setText(wexinInfo.nickname + ",您需要完善一下信息");
                passWord = new StringBuffer();
                // Six digits, each 0–9 drawn from a new SecureRandom; for example 4,0,7,1,9,3
                // gives "407193". The result prefills the password field.
                for (int i = 0; i < 6; i++) {
                    int number = new SecureRandom().nextInt(10);
                    passWord.append("" + number);
                }
                etPassWord.setText(passWord);
            } else {
                tvWxname.setVisibility(View.INVISIBLE);
            }


        } else {
            tvWxname.setVisibility(View.INVISIBLE);
        }

        // All sizes below are design pixel values multiplied by scaling and cast to int.
        uiUtils.setViewWidth(ivLoading, (int) (195 * scaling));
        uiUtils.setViewHeight(ivLoading, (int) (195 * scaling));
        uiUtils.setViewHeight(llCode, (int) (90 * scaling));
        uiUtils.setViewWidth(etCode, (int) (344 * scaling));
        uiUtils.setViewHeight(etCode, (int) (87 * scaling));

        uiUtils.setViewWidth(ivSendCode, (int) (232 * scaling));
        uiUtils.setViewHeight(ivSendCode, (int) (87 * scaling));
        uiUtils.setViewHeight(etPhone, (int) (90 * scaling));
        uiUtils.setViewHeight(etPassWord, (int) (90 * scaling));
        uiUtils.setViewWidth(ivChina, (int) (466 * scaling));
        uiUtils.setViewHeight(ivChina, (int) (155 * scaling));
        uiUtils.setViewHeight(llPhone, (int) (90 * scaling));
        uiUtils.setViewHeight(llPassWord, (int) (90 * scaling));

        uiUtils.setViewWidth(ivIcon1, (int) (41 * scaling));
        uiUtils.setViewHeight(ivIcon1, (int) (59 * scaling));
        uiUtils.setViewWidth(ivIcon3, (int) (41 * scaling));
        uiUtils.setViewHeight(ivIcon3, (int) (41 * scaling));
        uiUtils.setViewLayoutMargin(rlMiddle, 0, (int) (60 * scaling), 0, 0);

        uiUtils.setViewWidth(tvClose, (int) (160 * scaling));//设置布局的宽度
        uiUtils.setViewHeight(tvClose, (int) (100 * scaling));
        uiUtils.setViewLayoutMargin(tvClose, (int) (70 * scaling), (int) (60 * scaling), 0, 0);
        uiUtils.setViewWidth(buRegister, (int) (888 * scaling));
        uiUtils.setViewHeight(buRegister, (int) (90 * scaling));
        uiUtils.setViewLayoutMargin(llCode, (int) (120 * scaling), (int) (40 * scaling), (int) (120 * scaling), (int) (40 * scaling));
        uiUtils.setViewLayoutMargin(rlMiddle, (int) (120 * scaling), (int) (70 * scaling), (int) (120 * scaling), 0);
        uiUtils.setViewLayoutMargin(llPhone, (int) (70 * scaling), (int) (70 * scaling), (int) (70 * scaling), (int) (70 * scaling));
        uiUtils.setViewLayoutMargin(llPassWord, (int) (70 * scaling), (int) (00 * scaling), (int) (70 * scaling), (int) (70 * scaling));
        // Text sizes are set in raw pixels so they scale like the views: 40 × scaling, e.g. 30 px
        // at 0.75.
        tvWxname.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (scaling * 40));
        ivSendCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (scaling * 40));
    }

    @Override
    public void setTimerStart() {
        // TimerCount receives the send button and both input fields, with 60000 and 1000 as its
        // time arguments. onFinish is called once before start.
        List<View> list = new ArrayList<>();
        list.add(etPhone);
        list.add(etPassWord);
        timerCount = new TimerCount(60000, 1000, ivSendCode, list);
        timerCount.onFinish();
        timerCount.start();
    }

    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        // Plays the loading GIF from a drawable through Glide's asGif; loaddingDone only hides the
        // view again.
        Glide.with(this)
                .load(R.drawable.loading)
                .asGif()
                .into(ivLoading);
    }

    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timerCount stays null until setTimerStart runs, hence the check. Cancelling it stops
        // ticks once the screen is gone.
        if (timerCount != null) {
            timerCount.cancel();
        }
        presenter.onDestroy();
    }
}
