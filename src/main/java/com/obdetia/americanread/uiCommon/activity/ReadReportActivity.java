/*
 * Shows a reading report built from one server request. onCreate binds the views, attaches a
 * DataCenterAdapter to the grid and draws the pie chart with a rate of 0. getData then posts
 * usr_id to httpUrlsParms.getReadRpt. When resultCode is 0, it fills the counters and the rate
 * text, redraws the pie with the real rate and hands the bean's read list to the adapter. Any
 * failure shows a toast, and onDestroy cancels a request that is still pending.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.ReadRptBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.adapter.DataCenterAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadReportActivity extends BaseActivity {
    @BindView(R.id.pc_income)
    PieChart mChart;
    @BindView(R.id.rl_no_income)
    RelativeLayout rlNoIncome;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_zcj)
    TextView tvZcj;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_ydhh_num)
    TextView tvYdhhNum;
    @BindView(R.id.tv_yy_num)
    TextView tvYyNum;
    @BindView(R.id.tv_xxsc_num)
    TextView tvXxscNum;
    @BindView(R.id.tv_lxt_num)
    TextView tvLxtNum;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_rate_desc)
    TextView tvRateDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private float scaling;
    private String usr_id;
    public int[] color = {R.color.vdo_color3, R.color.line_gray};
    /**
     * Slice colors by index: entry 0 is the share given by the rate and entry 1 is the remainder;
     * initData parses them with Color.parseColor.
     */
    public static final String[] colorStr = {"#60EEF3", "#CCCCCC"};

    DataCenterAdapter adapter;

    /**
     * Handle to the report request; onDestroy cancels it so no late response updates this screen
     * after it is gone.
     */
    private RequestHandle repuestUserReloadding;

    /**
     * Request parameters reused across calls; getData clears them first, so only usr_id is sent.
     */
    HashMap<String, String> params = new HashMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asdsfs);
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        usr_id = sharedPref.getPrefInstance().getUsrId();
        adapter = new DataCenterAdapter(this, scaling);
        gridView.setAdapter(adapter);
        // Draws the chart with rate 0 (slices 0 and 10) so it has data before the response
        // arrives.
        initData(0);

        getData();

    }

    private void getData() {
        if (this.params == null) {
            this.params = new HashMap<String, String>();
        }
        String url = httpUrlsParms.getReadRpt;
        // Clearing before put leaves no key from an earlier request in the map.
        this.params.clear();
        this.params.put("usr_id", usr_id);
        repuestUserReloadding = httpConnectUtils.requestData(this, this.params, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject resultJson) {
                try {
                    // Only resultCode 0 updates the screen; any other code changes nothing. A
                    // missing or non-integer resultCode throws JSONException, which the catch
                    // below logs.
                    if (resultJson.getInt("resultCode") ==0) {
                        ReadRptBean bean = JsonUtils.objectFromJson(resultJson.toString(), ReadRptBean.class);
                        if (bean != null) {
                            tvYdhhNum.setText(bean.getRead_num() + "个");
                            tvYyNum.setText(bean.getAudio_num() + "个");
                            // The time value is shown as the server sends it, with no unit added,
                            // unlike the "个" count fields.
                            tvXxscNum.setText(bean.getTime());
                            tvLxtNum.setText(bean.getQuiz_num() + "个");

                            tvRate.setText(bean.getRate() + "%");

                            // Built as HTML so that the rate number is drawn in its own color
                            // between the two black text parts.
                            String str = "<font color=\"#000000\">你的成绩击败了</font> <font color=\"#F40010\">" + bean.getRate() + "%</font>";
                            String endstr = "<font color=\"#000000\">的学生</font>";
                            tvRateDesc.setText(Html.fromHtml(str + endstr));

                            // Redraws the pie with the real rate, replacing the rate-0
                            // placeholder.
                            initData(bean.getRate());

                            adapter.setDatas(bean.getRead_json());
                            String desc = bean.getStuDataAls();
                            // The description is HTML and is set only when present; a null leaves
                            // the text the layout gave it.
                            if (desc != null) {
                                tvDesc.setText(Html.fromHtml(desc));
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorResponseArray, String responseStr, Throwable throwable) {
                // super runs first, then the generic service_error toast is shown for every
                // failure.
                super.onNewFailure(statusCode, headers, errorResponse, errorResponseArray, responseStr, throwable);
                Toast.makeText(ReadReportActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Redraws the pie as two slices out of 10, taken from a percentage. For rate 76: 76 / 10 = 7.6
     * rounds to 8, giving slices 8 and 2. For rate 4: 0.4 rounds to 0, giving slices 0 and 10.
     */
    public void initData(int rate) {
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setHoleColor(Color.TRANSPARENT);
        // Hole radius is a percent of the pie radius, so only an outer ring 20% thick is drawn.
        mChart.setHoleRadius(80);
        mChart.setExtraOffsets(5, 5, 5, 5);
        mChart.setRotationEnabled(false);
        ArrayList<Integer> colors = new ArrayList<>();
        List<Integer> datas = new ArrayList<>();
        // The division is done in double so Math.round rounds half up; for 75, 7.5 becomes 8,
        // where integer division would give 7.
        double d = rate;
        long round = Math.round((d / 10));
        datas.add((int) round);
        datas.add(10 - (int) round);

        ArrayList<PieEntry> entries1 = new ArrayList<>();
        // Index i pairs colorStr[i] with datas[i], so both lists must hold two items in the same
        // order.
        for (int i = 0; i < 2; i++) {
            int color = Color.parseColor(colorStr[i]);
            colors.add(color);
            entries1.add(new PieEntry(Integer.valueOf(datas.get(i)), ""));
        }

        PieDataSet pieDataSet = new PieDataSet(entries1, "Election Results");
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSelectionShift(0f);
        pieDataSet.setColors(colors);
        pieDataSet.setValueLinePart1OffsetPercentage(76f);
        pieDataSet.setValueLinePart1Length(0.1f);
        pieDataSet.setValueLinePart2Length(0.5f);

        // The value lines here and the value text below are transparent, so the percent labels
        // placed outside the slices are invisible.
        pieDataSet.setValueLineColor(Color.TRANSPARENT);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(Color.TRANSPARENT);
        mChart.setData(pieData);
        // invalidate makes the chart redraw with the data just set.
        mChart.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (repuestUserReloadding != null) {
            // true lets the running request be interrupted rather than only stopping its
            // callbacks.
            repuestUserReloadding.cancel(true);
        }
    }


    @OnClick(R.id.iv_back)
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_asdsfs;
    }

}
