/*
 * A modal two-button dialog that shows a message and reports the user's choice to a Handler passed
 * in by the caller. The constructor inflates the layout, binds the views through ButterKnife,
 * sizes the panel by the device scaling factor and wires both buttons to onClick. The setters
 * change the title, content and confirm button, and only work after construction, once the views
 * are bound. A cancel tap posts a plain message. A confirm tap posts a message that can carry the
 * what-code and object given to the five-argument constructor.
 */
package com.obdetia.americanread.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.uiUtils;

public class Dialog_Tips4Policy extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {


    private Handler handler;
    private Context context;
    @BindView(R.id.tvTilte)
    TextView tvTilte;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rlyTitle)
    RelativeLayout rlyTitle;
    @BindView(R.id.rlyContent)
    RelativeLayout rlyContent;
    @BindView(R.id.tvCancle)
    TextView tvCancle;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.llyMain)
    LinearLayout llyMain;
    /**
     * msgObject and msgArg stay null unless the five-argument constructor is used. A null msgArg
     * makes the confirm button fall back to 2002.
     */
    private Object msgObject;
    private Integer msgArg;
    /**
     * A factor from uiUtils.getScaling, multiplied into the fixed pixel sizes below.
     */
    private float scaling;



    @BindView(R.id.policyPrompt)
    TextView policyPrompt;
    @BindView(R.id.policyDetails)
    LinearLayout policyDetails;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvLocationPrompt)
    TextView tvLocationPrompt;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.llStorage)
    LinearLayout llStorage;
    @BindView(R.id.tvStorage)
    TextView tvStorage;
    @BindView(R.id.tvStoragePrompt)
    TextView tvStoragePrompt;
    @BindView(R.id.ivStorage)
    ImageView ivStorage;
    @BindView(R.id.llCamera)
    LinearLayout llCamera;
    @BindView(R.id.tvCamera)
    TextView tvCamera;
    @BindView(R.id.tvCameraPrompt)
    TextView tvCameraPrompt;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.llRecord)
    LinearLayout llRecord;
    @BindView(R.id.tvRecord)
    TextView tvRecord;
    @BindView(R.id.tvRecordPrompt)
    TextView tvRecordPrompt;
    @BindView(R.id.ivRecord)
    ImageView ivRecord;

    private Intent intent;
    public Dialog_Tips4Policy(Context context, Handler handler, String msg) {
        super(context, R.style.customDialog);
        this.context = context;
        this.handler = handler;
        this.scaling= uiUtils.getScaling(context);
        // The layout is inflated with no parent, so the root's XML layout params are not applied;
        // the panel width is set in code below instead.
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_tips_policy, null);
        // Back press and outside taps cannot close it. The only way out is through a button, so
        // the handler always receives a cancel or confirm message.
        setCancelable(false);
        setContentView(contentView);
        // ButterKnife binds a Dialog through its window's decor view, so this must come after
        // setContentView. Otherwise the required views are not found and binding throws.
        ButterKnife.bind(this);

        // A null msg keeps whatever text the layout defines.
        if(msg!=null){
            tvContent.setText(msg);
        }

        // Design sizes are scaled per device. For example, a scaling of 0.5 gives a 480 px wide
        // panel and a content height capped at 390 px.
        uiUtils.setViewWidth(llyMain,(int) (960.0f*scaling));
        tvContent.setMaxHeight((int) (780.0f*scaling));
        tvCancle.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }


    /**
     * GONE, not INVISIBLE, so the cancel button takes no layout space, and confirm becomes the
     * only way to close the dialog.
     */
    public void hideCancelBtn(){
        tvCancle.setVisibility(View.GONE);
    }

    /**
     * obj and whatSure only affect the confirm button's message.
     */
    public Dialog_Tips4Policy(Context context, Handler handler, String tips, Object obj,Integer whatSure ) {
        this(context, handler, tips);
        this.msgArg=whatSure;
        this.msgObject=obj;

    }
    @Override
    public void setTitle(CharSequence title){
        tvTilte.setText(title);
    }
    public void setContent(String msg){
        tvContent.setText(msg);
    }

    /**
     * A String argument resolves to the String overload, which enables no links. This overload
     * makes spans clickable, and highlight color 0 (transparent) stops a tapped link from showing
     * a highlight.
     */
    public void setContent(CharSequence msg){
        tvContent.setText(msg);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setFocusable(false);
        tvContent.setHighlightColor(0);
    }

    /**
     * resId must be a color resource, resolved against the stored context.
     */
    public void setContentTextColor(int resId){
        tvContent.setTextColor(ContextCompat.getColor(context,resId));
    }
    /**
     * The size is taken in sp, so it follows the user's font scale.
     */
    public void setContentTextSize(float size){
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    public void setSureBg(int resId){
        tvSure.setBackgroundResource(resId);
    }
    public void setSureText(String sureText){
        tvSure.setText(sureText);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        // 2001 means cancel and 2002 means confirm, unless a custom confirm code was given. The message is sent before dismiss(), and
        // handler must not be null.
        if(v==tvCancle){
            handler.sendEmptyMessage(2001);
            dismiss();
        } else if(v==tvSure){
            // obtainMessage(what, obj) takes a pooled Message. For example, whatSure 5 and obj "x"
            // post what=5, obj="x"; with the three-argument constructor it is what=2002, obj=null.
            handler.sendMessage(handler.obtainMessage(msgArg != null ? msgArg : 2002, msgObject));
            dismiss();
        }

    }
}
