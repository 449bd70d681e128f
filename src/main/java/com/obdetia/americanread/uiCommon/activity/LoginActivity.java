/*
 * Login screen that hands the entered credentials and the register, forgot-password and WeChat
 * buttons to LoginPresenter, which reports back through the LoginView methods below. Those
 * callbacks start whatever Intent the presenter builds, show or hide an animated loading image,
 * and fill the user-name autocomplete list. The "isLogout" extra sets where leaving goes: with it
 * the screen opens MainPagerActivity before finishing, without it it just finishes. A WeiXinLogin
 * event whose code is "errCode" hides the loading image and makes the next back key press only
 * clear that error.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.WeiXinLogin;
import com.obdetia.americanread.uiCommon.presenter.LoginPresenter;
import com.obdetia.americanread.uiCommon.view.LoginView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements LoginView {
    LoginPresenter mvpPresenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_china)
    ImageView ivChina;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.et_userName)
    AutoCompleteTextView etUserName;
    @BindView(R.id.ll_userName)
    LinearLayout llUserName;
    @BindView(R.id.iv_icon3)
    ImageView ivIcon3;
    @BindView(R.id.et_passWord)
    EditText etPassWord;
    @BindView(R.id.ll_passWord)
    LinearLayout llPassWord;
    @BindView(R.id.bt_login)
    ImageView btLogin;
    @BindView(R.id.bt_register)
    ImageView btRegister;
    @BindView(R.id.bt_forgetPas)
    ImageView btForgetPas;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;

    /**
     * Horizontal scale factor from uiUtils.getScalingX, taken once in onCreate; setHW multiplies
     * every fixed pixel size by it.
     */
    private float scaling;
    /**
     * Read from the launching Intent and false when the extra is absent; when true, both the back
     * image and the back key open MainPagerActivity before finishing.
     */
    private boolean isLogout;
    private ArrayAdapter arrayAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the presenter is created, so a callback such as setEditextAdapter
        // that getUserList may trigger finds etUserName already set.
        ButterKnife.bind(this);
        isLogout = getIntent().getBooleanExtra("isLogout", false);
        scaling = uiUtils.getScalingX(this);
        mvpPresenter = new LoginPresenter(this, this);
        mvpPresenter.getUserList();
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvpPresenter.onResume();
    }

    @OnClick({R.id.bt_login, R.id.bt_register, R.id.bt_forgetPas,R.id.iv_weixin,R.id.iv_back})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                String name = etUserName.getText().toString();
                String pwd = etPassWord.getText().toString();
                mvpPresenter.login(name, pwd);
                break;
            case R.id.bt_register:
                mvpPresenter.register();
                break;
            case R.id.bt_forgetPas:
                mvpPresenter.forgetPassword();
                break;
            case R.id.iv_weixin:
                mvpPresenter.loginWeixin();
                break;
            case R.id.iv_back:
                // Both branches end in finish(); the flag only decides whether MainPagerActivity
                // is started first.
                if (!isLogout) {
                    finish();
                } else {
                    startActivity(new Intent(this, MainPagerActivity.class));
                }
                finish();
                break;
        }
    }

    @Override
    public void register(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void forgetPassword(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void loginSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts fixed sizes into real pixels by multiplying by scaling and truncating to int; for
     * example, with scaling 0.5 the login button becomes 416 by 45 and the back image gets margins
     * of 35 left and 30 top.
     */
    @Override
    public void setHW() {
        //ivLoading
        uiUtils.setViewWidth(ivLoading, (int) (150 * scaling));
        uiUtils.setViewHeight(ivLoading, (int) (150 * scaling));
        //btLogin
        uiUtils.setViewWidth(btLogin, (int) (832 * scaling));
        uiUtils.setViewHeight(btLogin, (int) (90 * scaling));
        //btRegister
        uiUtils.setViewWidth(btRegister, (int) (392 * scaling));
        uiUtils.setViewHeight(btRegister, (int) (87 * scaling));
        //btForgetPas
        uiUtils.setViewWidth(btForgetPas, (int) (392 * scaling));
        uiUtils.setViewHeight(btForgetPas, (int) (87 * scaling));
        //etUserName
        uiUtils.setViewHeight(etUserName, (int) (90 * scaling));
        //etPassWord
        uiUtils.setViewHeight(etPassWord, (int) (90 * scaling));
        //ivChina
        uiUtils.setViewWidth(ivChina, (int) (466 * scaling));
        uiUtils.setViewHeight(ivChina, (int) (155 * scaling));
        //llUserName
        uiUtils.setViewHeight(llUserName, (int) (90 * scaling));
        //llPassWord
        uiUtils.setViewHeight(llPassWord, (int) (90 * scaling));
        //ivIcon1
        uiUtils.setViewWidth(ivIcon1, (int) (41 * scaling));
        uiUtils.setViewHeight(ivIcon1, (int) (50 * scaling));
        //ivIcon3
        uiUtils.setViewWidth(ivIcon3, (int) (41 * scaling));
        uiUtils.setViewHeight(ivIcon3, (int) (41 * scaling));
        //llMiddle
        uiUtils.setViewLayoutMargin(llMiddle, 0, (int)(60*scaling), 0, 0);
        //ivBack
        uiUtils.setViewWidth(ivBack, (int) (160 * scaling));
        uiUtils.setViewHeight(ivBack, (int) (100 * scaling));
        uiUtils.setViewLayoutMargin(ivBack, (int)(70*scaling), (int)(60*scaling), 0, 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.onDestory();
    }

    /**
     * Makes ivLoading visible and has Glide play the loading drawable as a GIF in it; loaddingDone
     * hides it again, and onMessage calls that when WeChat login reports an error.
     */
    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.loading)
                .asGif()
                .into(ivLoading);
    }

    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);

    }

    /**
     * Builds a new adapter from the presenter's list on each call, one row per string laid out
     * with R.layout.actv_list, so the user-name field suggests those entries as the user types.
     */
    @Override
    public void setEditextAdapter(List<String> list) {
        arrayAdapter = new ArrayAdapter(this, R.layout.actv_list, list);
        etUserName.setAdapter(arrayAdapter);
    }

    /**
     * Set by onMessage on a WeChat error and cleared by the next back key release, so that one
     * press does not leave the screen.
     */
    boolean isWeixinErr;
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // After a WeChat error the first back release only clears the flag; otherwise it finishes,
        // first starting MainPagerActivity when isLogout is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWeixinErr){
                isWeixinErr=false;
            }else if (!isLogout) {
                finish();
            }else {
                startActivity(new Intent(this, MainPagerActivity.class));
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    WeiXinLogin WeixinBean;
    /**
     * Null events are ignored; every other event is stored in WeixinBean, and only a code equal to
     * "errCode" hides the loading image and arms isWeixinErr.
     */
    @Subscribe
    public void onMessage(WeiXinLogin weixin) {
        if (weixin != null) {
            WeixinBean = weixin;
            if ("errCode".equals(weixin.code)){
                isWeixinErr=true;
                loaddingDone();
            }
        }
    }
}
