/*
 * Bottom-anchored, full-width text entry dialog whose send button posts the typed text as message
 * 122 to a Handler and hides the keyboard. The constructors only apply the style and content.
 * Window settings, view lookup and listeners are applied in onCreate, which Dialog runs when the
 * dialog is first created or shown. The Handler constructor also requests the keyboard
 * immediately.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.SoftInputUtils;

public class InputDialog extends Dialog {

    private View view;
    private EditText et_input;
    private Context context;
    private Handler handler;

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    protected InputDialog(Context context, boolean cancelable,
                          DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * d is never read; this constructor sets no handler, so the send button only hides the
     * keyboard.
     */
    public InputDialog(Context context, String d) {
        super(context, R.style.inputDialog);
        this.context = context;
        this.setContentView(R.layout.dialog_input);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * context must be an Activity because it is cast for the soft-input request.
     */
    public InputDialog(Context context, Handler handler) {
        super(context, R.style.inputDialog);
        this.context = context;
        this.handler = handler;
        this.setContentView(getLayoutInflater().inflate(R.layout.dialog_input, null));
        this.setCanceledOnTouchOutside(true);
        SoftInputUtils.showSoftInput((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the bottom-aligned input
        // stays above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // The display's full pixel width is copied into the window attributes, so the dialog spans
        // edge to edge.
        p.width = d.getWidth();
        this.getWindow().setAttributes(p);
        SimpleDraweeView send = (SimpleDraweeView) findViewById(R.id.sdv1);
        et_input = (EditText) findViewById(R.id.et_input);
        et_input.setOnEditorActionListener(onKeyListener);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a handler is set, the text is sent as typed, including an empty string.
                // Only the keyboard is hidden, and the dialog stays open.
                String txt = et_input.getText().toString();
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 122;
                    msg.obj = txt;
                    handler.sendMessage(msg);
                }
                InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
            }
        });
    }

    /**
     * Returning false leaves every editor action unconsumed, so the keyboard's action key keeps
     * its default behavior and never triggers a send.
     */
    private TextView.OnEditorActionListener onKeyListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId,
                                      KeyEvent event) {
            return false;
        }
    };
}
