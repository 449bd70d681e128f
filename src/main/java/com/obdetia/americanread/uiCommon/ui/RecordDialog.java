/*
 * Recording dialog built from dialog_record in the custom style, which ignores taps outside it.
 * Only the context-only constructor starts the WaveView animation. The handler constructor ignores
 * its handler and leaves the wave idle, and the theme and cancel constructors set no content.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.obdetia.americanread.R;

public class RecordDialog extends Dialog {


	public RecordDialog(Context context, Handler h) {
		super(context, R.style.customDialog);
		setContentView(R.layout.dialog_record);
		setCanceledOnTouchOutside(false);

	}

	public RecordDialog(Context context) {
		super(context, R.style.customDialog);
		setContentView(R.layout.dialog_record);
		setCanceledOnTouchOutside(false);
		WaveView wv_wave=(WaveView)findViewById(R.id.wv_wave);
		wv_wave.start();
	}

	public RecordDialog(Context context, int theme) {
		super(context, theme);
	}

	protected RecordDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
}
