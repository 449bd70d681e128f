/*
 * Shows one account-editing form (nickname, password, phone rebinding, email, or phone binding),
 * chosen by a state number that SetNamesPersenter reports back through the SetNamesView callback
 * upViewChange. onCreate binds the views, blurs the background and builds the presenter with this
 * activity as its view; each onResume asks the presenter for upView, which drives upViewChange.
 * Clicks hand the typed text, together with state and isOld, to the presenter, and the presenter
 * answers through the other callbacks: the loading GIF, the code countdown, clearing inputs, and
 * upNewMoble. Rebinding a phone takes two steps: first the current number is verified with isOld
 * true, then upNewMoble switches to entering a new number with the second send button, and
 * isNewSend also stops the resume refresh.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.TimerCount;
import com.obdetia.americanread.common.utils.FastBlurUtil;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.uiCommon.presenter.SetNamesPersenter;
import com.obdetia.americanread.uiCommon.view.SetNamesView;

public class PersionSetNamesActivity extends BaseActivity implements SetNamesView {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_nicheng)
    LinearLayout llNicheng;
    @BindView(R.id.et_ncinput)
    EditText etNcinput;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_passWord)
    LinearLayout llPassWord;
    @BindView(R.id.et_jmminput)
    EditText etJmminput;
    @BindView(R.id.et_xmminput)
    EditText etXmminput;
    @BindView(R.id.et_sjinput)
    EditText etSjinput;
    @BindView(R.id.et_yxinput)
    EditText etYxinput;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Created in onCreate, so it is null until then; every click and every resume goes through it.
     */
    SetNamesPersenter persenter;
    @BindView(R.id.et_sjCode)
    EditText etSjCode;
    @BindView(R.id.iv_sendCode)
    Button ivSendCode;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    /**
     * Holds the countdown most recently started by setTimerStart and is cancelled in onDestroy.
     */
    private TimerCount timer;
    /**
     * The form upViewChange chose: 0 nickname, 1 password, 2 rebind phone, 3 email, 4 bind phone.
     * viewClick reads it again to pick the presenter call on commit.
     */
    private int state;
    private String usr_name;
    private String usr_mobile;
    private String usr_email;
    /**
     * Set true in state 2 and back to false in upNewMoble, so sendCode and setMoblePho can tell
     * verifying the old number from submitting a new one.
     */
    private boolean isOld;
    private int email;
    /**
     * Becomes true once upNewMoble runs; from then on the countdown runs on ivSendCode2 and
     * onResume no longer calls upView.
     */
    private boolean isNewSend;
    @BindView(R.id.iv_sendCode2)
    Button ivSendCode2;
    private float scaling;


    @Override
    protected int setChildView() {
        return R.layout.activity_modify_name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The background drawable is decoded at full size and blurred with radius 10 before being
        // shown.
        Bitmap blurBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mosha);
        ivImg.setImageBitmap(FastBlurUtil.toBlur(blurBitmap, 10));
        persenter = new SetNamesPersenter(this, this);
        /*等比例大小*/
        scaling = uiUtils.getScalingX(this);
        // The loading view is 195 units square scaled by the screen width factor; for example,
        // scaling 1.5 gives (int) 292.5 = 292 pixels per side.
        uiUtils.setViewWidth(ivLoading, (int) (195*scaling));
        uiUtils.setViewHeight(ivLoading, (int) (195*scaling));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the layout and prefilled values are applied again each time the
        // screen comes back, except during the new-number step of rebinding.
        if (!isNewSend) {
            persenter.upView();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_bottom, R.anim.out_up);
    }

    @Override
    public Intent getViewIntent() {
        return getIntent();
    }

    @Override
    public void upViewChange(int state, String usr_name, String usr_mobile, String usr_email) {

        this.state = state;
        this.usr_name = usr_name;
        this.usr_mobile = usr_mobile;
        this.usr_email = usr_email;
        switch (state) {
            case 0:
                llNicheng.setVisibility(View.VISIBLE);
                tvTitle.setText("修改昵称");
                // A null or empty name leaves the nickname field as it is.
                if (usr_name != null && !"".equals(usr_name)) {
                    etNcinput.setText(usr_name);

                }
                break;
            case 1:
                llPassWord.setVisibility(View.VISIBLE);
                tvTitle.setText("修改密码");
                break;
            case 2:
                isOld=true;
                tvTitle.setText("换绑手机号");
                llPhone.setVisibility(View.VISIBLE);
                if (usr_mobile != null && !"".equals(usr_mobile)) {
                    etSjinput.setText(usr_mobile);
                    // The current number is locked so that the first code is sent to it;
                    // upNewMoble unlocks the field later.
                    etSjinput.setEnabled(false);
                }
                break;
            case 3://邮箱检测是否有邮箱  如果有就是修改   如果么有就是绑定
                llEmail.setVisibility(View.VISIBLE);
                if (usr_email!= null && !"".equals(usr_email)) {
                    // With an email already on file the form edits it and the title says so;
                    // otherwise it binds a new one.
                    email=1;
                    tvTitle.setText("修改邮箱");

                }else {
                    tvTitle.setText("绑定邮箱");
                }
                break;
            case 4:
                tvTitle.setText("绑定手机号");
                llPhone.setVisibility(View.VISIBLE);
                if (usr_mobile != null && !"".equals(usr_mobile)) {
                    etSjinput.setText(usr_mobile);
                }
                break;
        }
    }

    @Override
    public void loadding() {
        ivLoading.setVisibility(View.VISIBLE);
        // Glide plays the loading drawable as an animated GIF inside ivLoading.
        Glide.with(this).load(R.drawable.loading).asGif().into(ivLoading);

    }

    @Override
    public void loaddingDone() {
        ivLoading.setVisibility(View.GONE);
    }

    @Override
    public void setTimerStart(String msg) {
        // The countdown runs 60000 ms in 1000 ms ticks, so 60 ticks, on whichever send button the
        // current step shows.
        if(isNewSend){
            timer = new TimerCount(60000,1000,ivSendCode2);
            timer.start();
        }else{
            timer = new TimerCount(60000,1000,ivSendCode);
            timer.start();
        }


    }

    @Override
    public void upNewMoble() {
        isOld=false;
        etSjinput.setText("");
        etSjinput.setEnabled(true);
        tvTitle.setText("换绑手机号");
        etSjinput.setHint("请输入新手机号");
        etSjCode.setText("");
        ivSendCode.setVisibility(View.GONE);
        ivSendCode2.setVisibility(View.VISIBLE);
        isNewSend=true;
    }


    @OnClick({R.id.iv_close, R.id.iv_sendCode,R.id.iv_sendCode2,R.id.tv_commit})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                overridePendingTransition(R.anim.in_bottom, R.anim.out_up);
                break;
            // Both send buttons make the same call; isOld alone tells the presenter which step is
            // running.
            case R.id.iv_sendCode:
                persenter.sendCode(etSjinput.getText().toString(),state,isOld);
                break;
            case R.id.iv_sendCode2:
                persenter.sendCode(etSjinput.getText().toString(),state,isOld);
                break;
            case R.id.tv_commit:
                switch (state) {
                    case 0:
                        persenter.setNickName(etNcinput.getText().toString());
                        break;
                    case 1:

                        persenter.upPassword(etJmminput.getText().toString(), etXmminput.getText().toString());
                        break;
                    case 2:
                    // Phone rebinding and phone binding share one submit call. In state 4 isOld is
                    // never set here, so it keeps its last value.
                    case 4:
                        persenter.setMoblePho(etSjinput.getText().toString(), etSjCode.getText().toString(),isOld);
                        break;
                    case 3 :
                        persenter.upEmail(etYxinput.getText().toString());
                        break;
                    // Any other state submits the password fields, as in state 1.
                    default:
                        persenter.upPassword(etJmminput.getText().toString(), etXmminput.getText().toString());
                        break;
                }
                break;
        }
    }

    @Override
    public void emailUpSb() {
        etYxinput.setText("");
    }

    @Override
    public void upPassSb(){
        etJmminput.setText("");
        etXmminput.setText("");
    }

}
