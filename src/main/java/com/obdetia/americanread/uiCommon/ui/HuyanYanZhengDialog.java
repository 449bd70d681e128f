/*
 * Presents an arithmetic check: two random single digits are shown, and the user must type their
 * product. A correct answer sends message 112 to the handler given to the constructor and closes
 * the dialog. An empty or wrong answer shows a toast and leaves the dialog open. The constructor
 * binds the views with ButterKnife, then setHW sizes the layout, picks the numbers and wires the
 * close, clear and commit buttons and the text watcher.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.SoftInputUtils;
import com.obdetia.americanread.common.utils.uiUtils;

import java.util.Random;

public class HuyanYanZhengDialog extends Dialog {


    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.ll_ss)
    LinearLayout llSs;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_commit)
    ImageView ivCommit;
    @BindView(R.id.iv_colse)
    ImageView ivColse;
    @BindView(R.id.rl_body)
    RelativeLayout rlBody;
    @BindView(R.id.ll_jieguo)
    LinearLayout llJieguo;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    private Handler handler;
    private float scaling;
    private Context context;
    /**
     * Expected product, fixed once in setHW; it ranges from 0 to 64 because each factor is 0 to 8.
     */
    private int daan;

    public HuyanYanZhengDialog(Context context) {
        super(context);
    }

    /**
     * context must be an Activity because it is cast for the soft-input call, and the keyboard is
     * requested before the dialog is shown.
     */
    public HuyanYanZhengDialog(Context context, Handler handler, float scaling) {
        super(context, R.style.inputDialog);
        this.context = context;
        this.handler = handler;
        this.scaling = scaling;
        setContentView(getLayoutInflater().inflate(R.layout.dialog_huyan, null));
        // Binding must come before setHW, which reads the bound fields; until this line they are
        // null.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        SoftInputUtils.showSoftInput((Activity) context);
        setHW();
    }

    private void setHW() {
        uiUtils.setViewWidth(rlBody, (int) (scaling * 784));
        uiUtils.setViewHeight(rlBody, (int) (scaling * 937));
        uiUtils.setViewLayoutMargin(llSs, 0, (int) (scaling * 447), 0, 0);
        uiUtils.setViewLayoutMargin(llJieguo, 0, (int) (scaling * 30), 0, 0);
        uiUtils.setViewWidth(llJieguo, (int) (scaling * 286));
        uiUtils.setViewHeight(llJieguo, (int) (scaling * 73));

        uiUtils.setViewWidth(llInput, (int) (scaling * 200));
        uiUtils.setViewHeight(llInput, (int) (scaling * 71));
        uiUtils.setViewHeight(tvInput, (int) (scaling * 4));
        uiUtils.setViewWidth(ivClear, (int) (scaling * 71));
        uiUtils.setViewHeight(ivClear, (int) (scaling * 71));
        uiUtils.setViewLayoutMargin(ivClear, (int) (scaling * 15), 0, 0, 0);
        uiUtils.setViewLayoutMargin(llButtom, 0, 0, 0, (int) (scaling * 125));
        uiUtils.setViewHeight(etInput, (int) (scaling * 71));
        uiUtils.setViewWidth(tvInput, (int) (scaling * 200));

        // Example: drawing 7 and 8 sets daan to 56. The commit check accepts "56", or " 56 " after
        // trimming, but rejects "056" because it compares strings.
        int num1 = getNum();
        int num2 = getNum();
        tvNum1.setText(num1 + "");
        tvNum2.setText(num2 + "");
        daan = num1 * num2;
        ivColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.setText("");
            }
        });
        ivCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = etInput.getText().toString().trim();
                // Trimming turns whitespace-only input into the empty case, which shows the prompt
                // toast.
                if (s == null || "".equals(s)) {
                    Toast.makeText(context, "请输入计算结果", Toast.LENGTH_SHORT).show();
                } else {
                    if (!String.valueOf(daan).equals(s)) {
                        Toast.makeText(context, "答案不正确,请重新输入", Toast.LENGTH_SHORT).show();
                        // A wrong answer shows the clear button so the user can wipe the field and
                        // try the same two numbers again.
                        ivClear.setVisibility(View.VISIBLE);
                    } else {
                        // Message 112 is the only signal of success sent to the caller.
                        handler.sendEmptyMessage(112);
                        dismiss();
                    }
                }
            }
        });

        // Only afterTextChanged acts: once the field is empty again, the clear button shown after
        // a wrong answer is hidden.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s.toString())) {
                    ivClear.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    /**
     * nextInt(9) returns 0 to 8 inclusive, so 9 never appears and 0 can.
     */
    private int getNum() {
        return new Random().nextInt(9);
    }

}
