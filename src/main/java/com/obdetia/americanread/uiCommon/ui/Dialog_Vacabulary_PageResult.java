/*
 * Full-screen result page for one vocabulary exercise, showing the expected word, its Chinese
 * translation and the learner's wrong answer, with all sizes scaled to the screen. Closing it, by
 * the close icon or the back key, sends message 32000 to the caller's handler and dismisses the
 * dialog, so the caller hears of the close either way.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetVocabularyBean_WordItem;

/**
 * 单词练习测试结果集
 */

public class Dialog_Vacabulary_PageResult extends Dialog implements View.OnClickListener {

    // 主页面
    @BindView(R.id.rlyMain)
    RelativeLayout rlyMain;
    // 顶部
    @BindView(R.id.rlyTop)
    RelativeLayout rlyTop;
    // 退出按钮
    @BindView(R.id.ivClose)
    ImageView ivClose;
    // 失败小叉叉
    @BindView(R.id.ivError)
    ImageView ivError;
    // 汉语翻译
    @BindView(R.id.tvTrans)
    TextView tvTrans;
    // 正确单词
    @BindView(R.id.tvCorrectWord)
    TextView tvCorrectWord;
    // 错误单词
    @BindView(R.id.tvErrorWord)
    TextView tvErrorWord;
    // 屏幕适配倍率
    private float scaling;

    // 回传消息的handler
    private Handler handler;

    /**
     * result supplies the correct word and translation and is dereferenced without a check;
     * handler is used on close, so both need to be non-null.
     */
    public Dialog_Vacabulary_PageResult(Context context, GetVocabularyBean_WordItem result, String errorResult, Handler handler) {
        super(context, R.style.customDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vocabulary_pageresult, null);
        setCancelable(true);
        // The content view must be set before ButterKnife.bind(this), which finds the @BindView
        // ids in the dialog's window; initView then depends on those bound fields.
        setContentView(view);
        ButterKnife.bind(this);

        this.handler = handler;
        initView();

        tvCorrectWord.setText(result.getItem_word());
        tvTrans.setText(result.getItem_cntranslate());
        tvErrorWord.setText(errorResult);

    }

    private void initView() {
        // Every size below is a design value multiplied by this factor.
        scaling = uiUtils.getPrefScal(getContext().getApplicationContext());
        // 主页面
        uiUtils.setViewWidth(rlyMain, (int) (1398 * scaling));
        // At scaling 0.5 the main panel becomes 699x432 px, and the three texts below become 52
        // px.
        uiUtils.setViewHeight(rlyMain, (int) (864 * scaling));
        // 顶部
        uiUtils.setViewHeight(rlyTop, (int) (500 * scaling));
        // 退出按钮
        uiUtils.setViewWidth(ivClose, (int) (90 * scaling));
        uiUtils.setViewHeight(ivClose, (int) (90 * scaling));
        uiUtils.setViewLayoutMargin(ivClose, 0, (int) (40 * scaling), (int) (50 * scaling), 0);
        // 小叉叉
        uiUtils.setViewWidth(ivError, (int) (86 * scaling));
        uiUtils.setViewHeight(ivError, (int) (86 * scaling));
        // 汉语翻译
        tvTrans.setTextSize(TypedValue.COMPLEX_UNIT_PX, 104 * scaling);
        // 正确单词
        tvCorrectWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, 104 * scaling);
        // 错误单词
        tvErrorWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, 104 * scaling);

        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            // 32000 is the only message this dialog sends.
            handler.sendEmptyMessage(32000);
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show so they apply to the window just shown; bottom
        // gravity, match-parent size and zero decor padding let the content fill the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setAttributes(params);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through onClick so the handler gets the same message as a tap on the
                // close icon; returning true stops the default back handling.
                this.onClick(ivClose);
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }
}
