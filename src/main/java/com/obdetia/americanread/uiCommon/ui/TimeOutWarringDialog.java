/*
 * Small timeout warning dialog placed in the bottom-right of the window at a fixed 604 by 351
 * pixels, dismissed by touching outside it. The one-argument constructor casts its context to
 * Activity, so it needs an Activity. The theme and cancel constructors set no content.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdetia.americanread.R;

public class TimeOutWarringDialog extends Dialog {


	public TimeOutWarringDialog(Context context) {
		super(context, R.style.customDialog);
		initView(context);
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_timeout,null);
		// Padding is in raw pixels, with extra space at the bottom.
		view.setPadding(10, 10, 10, 30);
		setContentView(view);

		setCanceledOnTouchOutside(true);
		Window win = getWindow();
		win.setGravity(Gravity.BOTTOM|Gravity.RIGHT);

		((Activity) context).getWindowManager().getDefaultDisplay();

		//设置window的大小
		WindowManager.LayoutParams param = getWindow().getAttributes();
		param.height = 351;
		param.width = 604;
		this.getWindow().setAttributes(param);
	}

	public TimeOutWarringDialog(Context context, int theme) {
		super(context, theme);
	}

	protected TimeOutWarringDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
}
