/*
 * Full-screen result dialog that shows a game's outcome. It has an optional score row, a word
 * count, an action count whose label depends on a type code, and an accuracy percentage. The
 * constructor stores the numbers, inflates and binds the layout, sizes the views, then fills in
 * the text, so initData always sees bound views. It cannot be cancelled; its one close view posts
 * 20001 to the caller's Handler and dismisses.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.uiUtils;

public class Dialog_Game_Result extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    @BindView(R.id.llyContent)
    LinearLayout llyContent;
    @BindView(R.id.rlyDialogMain)
    RelativeLayout rlyDialogMain;
    @BindView(R.id.fvDialogClose)
    SimpleDraweeView fvDialogClose;
    private Handler handler;
    private Context context;
    private Intent intent;
    private float scaling;
    @BindView(R.id.fvStar)
    SimpleDraweeView fvStar;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvWords)
    TextView tvWords;
    @BindView(R.id.tvAcitons)
    TextView tvAcitons;
    @BindView(R.id.tvRates)
    TextView tvRates;
    /**
     * Shown as given; a scores value of -1 means no score row.
     */
    private int scores,words,actions,rates;
    /**
     * Values 1, 2 and 3 each choose an action label; any other value leaves the layout's own text.
     */
    int type;

    @BindView(R.id.ll_source)
    LinearLayout ll_source;

    public Dialog_Game_Result(Context context, Handler handler, int scores, int words,int actions,int rates,int type) {
        super(context, R.style.cusDialogStyle);
        this.type=type;
        this.context = context;
        this.handler = handler;
        this.scores=scores;
        this.words=words;
        this.actions=actions;
        this.rates=rates;
        scaling = uiUtils.getPrefMinScal(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_result, null);
        setCancelable(false);
        setContentView(view);
        ButterKnife.bind(this);
        initView();
        // Must run after ButterKnife.bind and initView because it writes into the bound views.
        initData();
    }

    private void initView() {
        uiUtils.setViewWidth(rlyDialogMain,(int)(1630*scaling));
        uiUtils.setViewHeight(rlyDialogMain,(int)(1080*scaling));
        uiUtils.setViewWidth(fvStar,(int)(124*scaling));
        uiUtils.setViewHeight(fvStar,(int)(119*scaling));
        uiUtils.setViewWidth(fvDialogClose,(int)(174*scaling));
        uiUtils.setViewHeight(fvDialogClose,(int)(174*scaling));
        // The third margin argument is negative, so the close view is offset past that edge of its
        // container.
        uiUtils.setViewLayoutMargin(fvDialogClose,0,(int)(122*scaling),-(int)(36*scaling),0);
        // Sizes are in raw pixels, so text scales by the same factor as the views. At scaling 0.5
        // this is 35 px, and 52.5 px for the score.
        tvPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX,70*scaling);
        tvWords.setTextSize(TypedValue.COMPLEX_UNIT_PX,70*scaling);
        tvAcitons.setTextSize(TypedValue.COMPLEX_UNIT_PX,70*scaling);
        tvRates.setTextSize(TypedValue.COMPLEX_UNIT_PX,70*scaling);
        tvScore.setTextSize(TypedValue.COMPLEX_UNIT_PX,105*scaling);
        fvDialogClose.setOnClickListener(this);
    }

    private void initData(){
        // -1 hides the whole score row with GONE, so it takes no space. Any other value, negatives
        // included, shows it; for example, 12 becomes "+ 12".
        if(scores!=-1){
            ll_source.setVisibility(View.VISIBLE);
            tvScore.setText("+ "+scores);
        }else{
            ll_source.setVisibility(View.GONE);
        }
        tvWords.setText("单词：" + words);
        // The three labels are Chinese text placed in front of the count; a type outside 1 to 3
        // sets nothing here.
        if(type==1){
            tvAcitons.setText("翻卡：" + actions);
        }else if(type==2){
            tvAcitons.setText("打击：" + actions);
        }else if(type==3){
            tvAcitons.setText("射击：" + actions);
        }

        // A rates value of 85 shows as the label followed by "85%". The number is not checked
        // against any range.
        tvRates.setText("准确率：" + rates + "%");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
       // Code 20001 is sent before dismiss; clicks on any other view do nothing.
       if (v == fvDialogClose) {
            handler.sendEmptyMessage(20001);
           dismiss();
        }
    }

    @Override
    public void show() {
        // The attributes are updated after super.show() and written back with setAttributes,
        // making the window fill the screen from the bottom.
        super.show();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);
    }
}
