/*
 * Settings screen that shows the signed-in user's cached profile and study progress, a 30-minute
 * rest-reminder switch and the avatar, and passes edit dialogs, the bt_lougou action and avatar
 * results to SettingPresenter. onCreate binds the views, builds the presenter with this activity
 * as its SeetingView, and sizes the loading image. onResume only delegates to presenter.onResume.
 * getCache copies values from the sharedPref singleton into fields and fills the progress widgets.
 * setData then renders those fields, so it relies on getCache having run first. Each click either
 * starts another activity or hands the presenter an Intent whose "state" extra picks the edit
 * dialog.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.RazChinaApplication;
import com.obdetia.americanread.common.avatar.ChangePortraitActivity;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.h5Web.h5MainStateActivity;
import com.obdetia.americanread.uiCommon.presenter.SettingPresenter;
import com.obdetia.americanread.uiCommon.ui.HuyanYanZhengDialog;
import com.obdetia.americanread.uiCommon.view.SeetingView;

public class ShettingActivity extends BaseActivity implements SeetingView {
    @BindView(R.id.tv_close)
    ImageView tvClose;
    @BindView(R.id.tv_bbh)
    TextView tvBbh;
    @BindView(R.id.iv_huyan)
    ImageView ivHuyan;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.iv_icon3)
    ImageView ivIcon3;
    @BindView(R.id.iv_icon4)
    ImageView ivIcon4;
    @BindView(R.id.rl_syts)
    RelativeLayout rlSyts;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.ll_userName)
    LinearLayout llUserName;
    @BindView(R.id.et_userName)
    TextView etUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.ll_emale)
    LinearLayout llEmale;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.bt_lougou)
    ImageView btLougou;
    @BindView(R.id.ll_huyan)
    RelativeLayout llHuyan;
    @BindView(R.id.iv_avare)
    SimpleDraweeView ivAvare;
    @BindView(R.id.tv_pcdj)
    TextView tvPcdj;
    @BindView(R.id.tv_studyTime)
    TextView tvStudyTime;

    @BindView(R.id.tv_sjsj)
    TextView tvSjsj;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.tv_record_num)
    TextView tvRecordNum;
    @BindView(R.id.tv_lxt_num)
    TextView tvLxtNum;
    @BindView(R.id.tv_jlsj)
    TextView tvJlsj;
    @BindView(R.id.ll_jlsj)
    LinearLayout llJlsj;

    /**
     * Reused for every edit click; only its "state" extra is set before it goes to
     * presenter.showDiaLog.
     */
    private Intent setintent;
    /**
     * Mirrors the stored rest-reminder flag. It is read in getCache and flipped by the iv_huyan
     * click or the 0x70 handler message, and each of those writes it back to sharedPref.
     */
    private boolean isOPenHuyan;
    private String usr_id;
    private String usr_name;
    private String usr_mobile;
    private String usr_email;
    private String usr_faceicon;
    private int usr_exp_daycot;
    /**
     * Horizontal scale factor from uiUtils.getScalingX. Design sizes are multiplied by it, and it
     * is also passed to HuyanYanZhengDialog.
     */
    private float scaling;
    private String usr_learntime;
    private String usr_level;
    SettingPresenter presenter;
    /**
     * Request code for the avatar picker; onActivityResult forwards it, with the result, to the
     * presenter.
     */
    private final static int CHANGE_PORTRAIT = 0x100;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter = new SettingPresenter(this,this);

        // The loading image is 195 design units square; with scaling 0.5 that gives (int) 97.5 =
        // 97 pixels.
        scaling = uiUtils.getScalingX(this);
        uiUtils.setViewWidth(ivLoading, (int) (195 * scaling));
        uiUtils.setViewHeight(ivLoading, (int) (195 * scaling));


        tvBbh.setText("V:"+staticParms.appVersion);
    }

    @Override
    protected void onResume() {
        super.onResume();
       presenter.onResume();

    }


    @Override
    public void getCache() {
        // Every cached value is copied into a field here, so setData can render the fields without
        // reading preferences again.
        isOPenHuyan = sharedPref.getPrefInstance().getIsOpenHuyan();

        usr_id = sharedPref.getPrefInstance().getUsrId();
        usr_name = sharedPref.getPrefInstance().getUsrName();
        usr_mobile = sharedPref.getPrefInstance().getUsrMobile();
        usr_email = sharedPref.getPrefInstance().getUsrEmail();
        usr_faceicon = sharedPref.getPrefInstance().getUsrFaceicon();
        usr_exp_daycot = sharedPref.getPrefInstance().getUsrExpDaycot();
        usr_learntime = sharedPref.getPrefInstance().getUsrLearntime();
        usr_level = sharedPref.getPrefInstance().getUsr_levele();

        // The study-time and level rows are made visible only when a value is stored; otherwise
        // they keep their layout visibility.
        if (!"".equals(usr_learntime)) {
            tvStudyTime.setVisibility(View.VISIBLE);
            tvStudyTime.setText("学习英语时间: " + usr_learntime);
        }
        if (!"".equals(usr_level)) {
            tvPcdj.setVisibility(View.VISIBLE);
            tvPcdj.setText("评测当前等级: "  + usr_level);
        }
        String nextLevel= sharedPref.getPrefInstance().getUsrNextLevel();
        boolean  isCe=sharedPref.getPrefInstance().getUsrUsrIsCe();
        boolean  istoshengji= sharedPref.getPrefInstance().get_Shengji();
        // The progress panel llJlsj is hidden when there is no next level (empty or "0"), when
        // isCe is false, or when the get_Shengji flag is set. When isCe is false, the level row
        // and the tv_sjsj link are hidden too.
        if ("".equals(nextLevel)||"0".equals(nextLevel)||!isCe||istoshengji){
            llJlsj.setVisibility(View.GONE);
            if (!isCe){
                tvPcdj.setVisibility(View.GONE);
                tvSjsj.setVisibility(View.GONE);
            }
        }else {
            // The progress record is one underscore-joined string. Field 0 goes to tvReadNum,
            // field 1 to tvRecordNum, fields 3 and 2 to tvLxtNum, and a field 4 of "1" hides the
            // panel. For example, "5_3_80_12_0" shows 5, 3 and "12,正确率 80%".
            String jlinfo = sharedPref.getPrefInstance().getUsrNextUpCe();
            if (!"".equals(jlinfo)){
                String infos[]=jlinfo.split("_");
                if ("1".equals(infos[4])){
                    llJlsj.setVisibility(View.GONE);
                }else{
                    tvReadNum.setText(infos[0]);
                    tvRecordNum.setText(infos[1]);
                    // An accuracy field of -1 hides tvLxtNum instead of showing a percentage; a
                    // non-numeric field makes parseInt throw NumberFormatException.
                    if (Integer.parseInt(infos[2])==-1){
                        tvLxtNum.setVisibility(View.GONE);
                    }else{
                        tvLxtNum.setText(infos[3]+",正确率 "+infos[2]+"%");
                    }
                }
            }

        }



        // The switch image follows the cached flag, so it matches the preference each time
        // getCache runs.
        if (isOPenHuyan) {
            ivHuyan.setBackgroundResource(R.drawable.on_btn_setting);
        } else {
            ivHuyan.setBackgroundResource(R.drawable.off_btn_setting);
        }
    }

    @Override
    public void setData() {
        // The id is always shown. Name, phone and e-mail are set only when non-empty, so empty
        // values leave the layout's default text.
        tvUserName.setText(usr_id);
        if (usr_name != null && !"".equals(usr_name)) {
            etUserName.setText(usr_name);
        }
        if (usr_mobile != null && !"".equals(usr_mobile)) {
            tvPhone.setText(usr_mobile);
        }
        if (usr_email != null && !"".equals(usr_email)) {
            tvMail.setText(usr_email);
        }

        // The day count is shown as three single-digit boxes. A negative value shows 000, 7 shows
        // 007, 42 shows 042, 365 shows 365, and 1000 or more is capped at 999.
        if (usr_exp_daycot < 0) {
            tv1.setText("0");
            tv2.setText("0");
            tv3.setText("0");
        } else if (usr_exp_daycot < 10) {
            tv1.setText("0");
            tv2.setText("0");
            tv3.setText(usr_exp_daycot + "");
        } else if (usr_exp_daycot < 100) {
            String s = String.valueOf(usr_exp_daycot);
            tv1.setText("0");
            tv2.setText(s.charAt(0) + "");
            tv3.setText(s.charAt(1) + "");
        } else if (usr_exp_daycot < 1000) {
            String s = String.valueOf(usr_exp_daycot);
            tv1.setText(s.charAt(0) + "");
            tv2.setText(s.charAt(1) + "");
            tv3.setText(s.charAt(2) + "");
        } else {
            tv1.setText("9");
            tv2.setText("9");
            tv3.setText("9");
        }

        if (!commonUtils.isEmpty(usr_faceicon)) {
            upDateFace(Uri.parse(httpUrlsParms.RSC_URL + usr_faceicon));
        } else {
            upDateFace(Uri.parse("res://com.obdetia.americanread/2131231674"));
        }
    }

    /**
     * Passed to HuyanYanZhengDialog. A message with what 0x70 is the only one acted on: it turns
     * the reminder off, updates the switch image and saves the flag.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x70) {
                Toast.makeText(ShettingActivity.this, "关闭30分钟休息提示", Toast.LENGTH_SHORT).show();
                isOPenHuyan = false;
                ivHuyan.setBackgroundResource(R.drawable.off_btn_setting);
                sharedPref.getPrefInstance().setIsOpenHuyan(isOPenHuyan);
            }
        }
    };
    private HuyanYanZhengDialog huyanDialog;

    /**
     * Each edit row sends a "state" code to presenter.showDiaLog: 0 for name, 1 for password, 3
     * for e-mail. For phone it sends 2 when a number is stored and 4 when none is.
     */
    @OnClick({R.id.tv_close, R.id.tv_sjsj, R.id.rl_syts, R.id.et_userName, R.id.tv_phone, R.id.tv_mail, R.id.tv_password, R.id.iv_huyan,R.id.bt_lougou,R.id.iv_avare})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_sjsj:
                startActivity(new Intent(this, ReadJinZhanActivity.class));
                break;
            case R.id.rl_syts:
                startActivity(new Intent(this, h5MainStateActivity.class).putExtra("state", 3));
                break;
            case R.id.et_userName:
                setintent = new Intent();
                setintent.putExtra("state",0);
                presenter.showDiaLog(setintent);

                break;
            case R.id.tv_mail://邮箱
                setintent = new Intent();
                setintent.putExtra("state",3);
                presenter.showDiaLog(setintent);
                break;
            case R.id.tv_password:
                setintent = new Intent();
                setintent.putExtra("state",1);
                presenter.showDiaLog(setintent);
                break;
            case R.id.tv_phone:
                setintent = new Intent();
                if (usr_mobile != null && !"".equals(usr_mobile)){
                    setintent.putExtra("state",2);
                }else{
                    setintent.putExtra("state",4);
                }
                presenter.showDiaLog(setintent);
                break;
            case R.id.iv_huyan:
                // Turning the reminder off goes through HuyanYanZhengDialog and the handler.
                // Turning it on happens at once: it saves the flag, calls setTimeOut(true) on the
                // application and switches the image.
                if (isOPenHuyan) {
                    huyanDialog = new HuyanYanZhengDialog(this, handler, scaling);
                    huyanDialog.show();
                } else {
                    Toast.makeText(this, "开启30分钟休息提示", Toast.LENGTH_SHORT).show();
                    isOPenHuyan = true;
                    sharedPref.getPrefInstance().setIsOpenHuyan(isOPenHuyan);
                    RazChinaApplication.getInstance().setTimeOut(true);
                    ivHuyan.setBackgroundResource(R.drawable.on_btn_setting);

                }
                break;
            case R.id.bt_lougou:
                presenter.dialog();
                break;
            case R.id.iv_avare:
                // Opens the portrait picker with is_circle set and waits for a result under
                // CHANGE_PORTRAIT, entering with the change_portrait_in animation.
                Intent intent1 = new Intent(this, ChangePortraitActivity.class);
                intent1.putExtra("is_circle", true);
                startActivityForResult(intent1, CHANGE_PORTRAIT);
                overridePendingTransition(R.anim.change_portrait_in, R.anim.dialog_stay);
                break;
        }
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_shetting;
    }

    @Override
    public void upDateFace(Uri uri) {
        ivAvare.setImageURI(uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed to the presenter unfiltered.
        presenter.onActivityResult(requestCode,resultCode,data);

    }

   @Override
    protected void onDestroy() {
       super.onDestroy();
       presenter.onDestore();
    }
}
