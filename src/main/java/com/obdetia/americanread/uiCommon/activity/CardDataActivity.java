/*
 * Shows the user's avatar, name and four card tiles, sized from the screen scaling factor. The
 * counts and the description come from a statement object passed in the launching intent. User
 * fields come from shared preferences, and both a card object and the statement come from the
 * intent. Each resume refreshes the texts from the statement and requests the word card list. A
 * success with resultCode 0 replaces the card object and stores the raw JSON in preferences.
 * Tapping a card opens CardStatementListActivity with the card's index and both objects; onDestroy
 * cancels the last pending request.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.ShankaBean;
import com.obdetia.americanread.model.bean.ShankaStatementBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardDataActivity extends BaseActivity {


    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_avare)
    SimpleDraweeView ivAvare;
    @BindView(R.id.tv_sty_cot)
    TextView tvStyCot;
    @BindView(R.id.tv_unsty_cot)
    TextView tvUnstyCot;
    @BindView(R.id.tv_aud_rt_cot)
    TextView tvAudRtCot;
    @BindView(R.id.tv_aud_er_cot)
    TextView tvAudErCot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_user_data)
    RelativeLayout rlUserData;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_desc)
    RelativeLayout rlDesc;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.ll_card_qk)
    LinearLayout llCardQk;
    @BindView(R.id.cv_card1)
    RelativeLayout cvCard1;
    @BindView(R.id.cv_card2)
    RelativeLayout cvCard2;
    @BindView(R.id.cv_card3)
    RelativeLayout cvCard3;
    @BindView(R.id.cv_card4)
    RelativeLayout cvCard4;
    @BindView(R.id.ll_ziti1)
    LinearLayout llZiti1;
    @BindView(R.id.ll_ziti2)
    LinearLayout llZiti2;
    @BindView(R.id.ll_ziti3)
    LinearLayout llZiti3;
    @BindView(R.id.ll_ziti4)
    LinearLayout llZiti4;

    ShankaBean bean;

    private float scaling;
    /**
     * Used as the extra key both when reading the statement from the incoming intent and when
     * passing it on to CardStatementListActivity.
     */
    private String STATEMENT = "STATEMENT";

    private String usr_faceicon;
    private String usr_id;
    private String usr_name;
    /**
     * Reused for every request; put replaces the earlier usr_id entry, not adding a second one.
     */
    private HashMap<String, String> params = new HashMap<>();
    ShankaStatementBean statementBean;
    private RequestHandle requestData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        // These values are read only once in onCreate, so changes made to preferences while this
        // screen is open are not shown.
        usr_faceicon=sharedPref.getPrefInstance().getUsrFaceicon();
        usr_id = sharedPref.getPrefInstance().getUsrId();
        usr_name = sharedPref.getPrefInstance().getUsrName();
        // Either extra may be missing; a null statementBean makes onResume skip filling in the
        // texts.
        statementBean = (ShankaStatementBean) getIntent().getSerializableExtra(STATEMENT);
        bean = (ShankaBean) getIntent().getSerializableExtra("ShankaBean");
        setHW();
    }

    private void setHW() {

        uiUtils.setViewHeight(rlUserData, (int) (248 * scaling));
        uiUtils.setViewHeight(rlDesc, (int) (248 * scaling));

        uiUtils.setViewHeight(ivAvare, (int) (125 * scaling));
        uiUtils.setViewWidth(ivAvare, (int) (125 * scaling));
        uiUtils.setViewLayoutMargin(ivAvare, 0, (int) (20 * scaling), 0, 0);

        uiUtils.setViewHeight(tvUserName, (int) (77 * scaling));

        uiUtils.setViewLayoutMargin(llCardQk, 0, (int) (34 * scaling), 0, 0);

        //卡片规格
        uiUtils.setViewHeight(cvCard1, (int) (604 * scaling));
        // All four cards get the same 442 by 604 design size, scaled the same way.
        uiUtils.setViewWidth(cvCard1, (int) (442 * scaling));
        uiUtils.setViewHeight(cvCard2, (int) (604 * scaling));
        uiUtils.setViewWidth(cvCard2, (int) (442 * scaling));
        uiUtils.setViewHeight(cvCard3, (int) (604 * scaling));
        uiUtils.setViewWidth(cvCard3, (int) (442 * scaling));
        uiUtils.setViewHeight(cvCard4, (int) (604 * scaling));
        uiUtils.setViewWidth(cvCard4, (int) (442 * scaling));

        // Cards 1 and 3 get a right margin and cards 2 and 4 a left one; the int cast truncates,
        // so with a scaling of 1.5 each margin is 25 px, not 25.5.
        uiUtils.setViewLayoutMargin(cvCard1, 0, 0, (int) (17 * scaling), 0);
        uiUtils.setViewLayoutMargin(cvCard2, (int) (17 * scaling),0 , 0, 0);
        uiUtils.setViewLayoutMargin(cvCard3, 0, 0, (int) (17 * scaling), 0);
        uiUtils.setViewLayoutMargin(cvCard4, (int) (17 * scaling), 0, 0, 0);

        uiUtils.setViewLayoutMargin(llZiti1, 0, 0, 0, (int) (34 * scaling));
        uiUtils.setViewLayoutMargin(llZiti2, 0, 0, 0, (int) (34 * scaling));
        uiUtils.setViewLayoutMargin(llZiti3, 0, 0, 0, (int) (34 * scaling));
        uiUtils.setViewLayoutMargin(llZiti4, 0, 0, 0, (int) (34 * scaling));
        // A missing face icon falls back to a fixed local resource URI; otherwise the icon path is
        // appended to RSC_URL.
        if (!commonUtils.isEmpty(usr_faceicon)) {
            ivAvare.setImageURI(Uri.parse(httpUrlsParms.RSC_URL + usr_faceicon));
        } else {
            ivAvare.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231674"));
        }
        // The user id is shown first and replaced by the name only when the name is non-null and
        // non-empty.
        tvUserName.setText(usr_id);
        if (usr_name != null && !"".equals(usr_name)) {
            tvUserName.setText(usr_name);
        }

    }

    @OnClick({R.id.iv_back, R.id.cv_card1, R.id.cv_card2, R.id.cv_card3, R.id.cv_card4})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The four cards differ only in the index extra, 0 to 3, given to the next screen.
            case R.id.cv_card1:
                Intent intent1 = new Intent();
                intent1.setClass(this, CardStatementListActivity.class);
                intent1.putExtra("index", 0);
                intent1.putExtra("ShankaBean", bean);
                intent1.putExtra(STATEMENT, statementBean);
                startActivity(intent1);
                break;
            case R.id.cv_card2:
                Intent intent2 = new Intent();
                intent2.setClass(this, CardStatementListActivity.class);
                intent2.putExtra("index", 1);
                intent2.putExtra("ShankaBean", bean);
                intent2.putExtra(STATEMENT, statementBean);
                startActivity(intent2);
                break;
            case R.id.cv_card3:
                Intent intent3 = new Intent();
                intent3.setClass(this, CardStatementListActivity.class);
                intent3.putExtra("index", 2);
                intent3.putExtra("ShankaBean", bean);
                intent3.putExtra(STATEMENT, statementBean);
                startActivity(intent3);
                break;
            case R.id.cv_card4:
                Intent intent4 = new Intent();
                intent4.setClass(this, CardStatementListActivity.class);
                intent4.putExtra("index", 3);
                intent4.putExtra("ShankaBean", bean);
                intent4.putExtra(STATEMENT, statementBean);
                startActivity(intent4);
                break;


        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (statementBean != null) {
            // Html.fromHtml turns the markup in the description into styled text.
            tvDesc.setText(Html.fromHtml(statementBean.getCard_Als()));
            // Joining with an empty string makes each value a String, so setText shows it as text
            // and not as a resource id.
            tvStyCot.setText(statementBean.getStycot() + "");
            tvUnstyCot.setText(statementBean.getUnstycot() + "");
            tvAudRtCot.setText(statementBean.getAud_rtcot() + "");
            tvAudErCot.setText(statementBean.getAud_ercot() + "");
        }
        // Runs on every resume, so returning to this screen sends a new request.
        requestData();
    }

    public void requestData() {
        params.put("usr_id", usr_id);
        String url = httpUrlsParms.getWordCardList;
        requestData = httpConnectUtils.requestData(this, params, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                try {
                    int resultCode = response.getInt("resultCode");
                    // Only resultCode 0 replaces bean; the texts on screen are not refreshed from
                    // it, but the next card tap passes the new bean on.
                    if (resultCode == 0) {
                        String s = response.toString();
                        bean = JsonUtils.objectFromJson(s, ShankaBean.class);
                        // Stores the whole response text in preferences, not just the parsed
                        // object.
                        sharedPref.getPrefInstance().setShankaData(s);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorResponseArray, String errorResponseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorResponseArray, errorResponseString, throwable);
            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestData holds only the most recent handle, so this cancels only the last request
        // started.
        if (requestData != null) {
            requestData.cancel(true);
        }
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_carddata;
    }
}
