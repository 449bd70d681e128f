/*
 * Non-cancelable dialog that starts downloading url into the local path lcfile as soon as it is
 * constructed, and shows the progress. A stored preference picks the source: either the OSS
 * loader, which is also given diaHandler so that message 11000 can trigger a fallback, or
 * loadUrlFile2, which is handed tv_progress. The constructor with an int flag always uses
 * loadUrlFile3. The caller's handler is passed to each loader and receives 5004 when the user
 * cancels. resetData and updateProgress let the caller push progress into the views.
 */
package com.obdetia.americanread.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.http.HttpHandler;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.UTL_FileLoader;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;

public class Dialog_DownProgressBar extends Dialog implements DialogInterface.OnDismissListener,View.OnClickListener{

	private Context context;
	private float scaling;
	private RelativeLayout relay_main ;
	private TextView tv_progress;
	private ProgressBar progressBar;
	private SimpleDraweeView faceView_cancel;
	private Handler handler;
	private HttpHandler rehandler;
	private String url;
	private String lcfile = "";
	private OSSAsyncTask task;
	private RelativeLayout relay_prossbarDiaP;
	/**
	 * Fallback stage: 0 before any OSS failure, 1 after the OSS retry has started, and 2 after the
	 * user cancels, which matches no branch in diaHandler and so stops further fallbacks.
	 */
	private int errorNum=0;
	Handler diaHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			// The first 11000 retries OSS once. While errorNum stays 1, each further 11000 starts
			// loadUrlFile2.
			case 11000:
				// 下载失败
				if (errorNum == 0) {
					// 第一次失败时再从oss重试一次
					task = UTL_FileLoader.loadUrlFileOss(context,
							url,lcfile, handler ,diaHandler);
					// Marks the OSS retry as used, so the next failure switches to the other
					// source.
					errorNum = 1;
				} else if (errorNum == 1) {
					// 再次失败改为从资源库下载
					rehandler = UTL_FileLoader.loadUrlFile2(context, url,
							lcfile, tv_progress, handler);
				}

				break;
			}
		}
	};

	
	public Dialog_DownProgressBar(Context context,Handler handler,String url,String lcfile) {
		super(context,R.style.customDialog);
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.lcfile = lcfile;
		if(rehandler!=null)
		rehandler.cancel();
		// Sizes below are design pixels times this factor. For example, a factor of 1.5 gives a
		// 375 by 105 px cancel button and a 54 px tall bar.
		this.scaling = uiUtils.getScalingX(context);			
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress_down2, null);
		relay_main = (RelativeLayout) view.findViewById(R.id.relay_main);
		tv_progress = (TextView) view.findViewById(R.id.tv_progress);
		relay_prossbarDiaP = (RelativeLayout) view.findViewById(R.id.relay_prossbarDiaP);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		faceView_cancel = (SimpleDraweeView) view.findViewById(R.id.faceView_cancel);
		uiUtils.setViewWidth(faceView_cancel, (int) (250*scaling));
		uiUtils.setViewHeight(faceView_cancel, (int) (70*scaling));
		
		uiUtils.setViewHeight(relay_prossbarDiaP, (int) (36*scaling));
		
		// Back cannot close the dialog, so the user leaves it through the cancel button, and the
		// caller through clickCancle or dismiss.
		setCancelable(false);
		setContentView(view);
		
		faceView_cancel.setOnClickListener(this);


		// A stored flag of 0 selects OSS with the diaHandler fallback chain. Any other value goes
		// straight to loadUrlFile2, which gets no diaHandler and so starts no fallback here.
		if (sharedPref.getPrefInstance().getSrcReadFlag()==0) {
			LogUtils.e("从OSS下载资源");
			errorNum = 0;
			task = UTL_FileLoader.loadUrlFileOss(context,
					url,lcfile, handler ,diaHandler);
		} else {
			LogUtils.e("从资源库下载资源");
			rehandler = UTL_FileLoader.loadUrlFile2(context, url,
					lcfile, tv_progress, handler);
		}
	}

	/**
	 * Variant that ignores the stored source flag and always loads through loadUrlFile3. It also
	 * gives the cancel button scaled margins.
	 */
	public Dialog_DownProgressBar(Context context,Handler handler,String url,String lcfile,int flag) {
		super(context,R.style.customDialog);
		this.context = context;
		this.handler = handler;
		if(rehandler!=null)
			rehandler.cancel();
		this.scaling = uiUtils.getScalingX(context);
		this.lcfile = lcfile;
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress_down2, null);
		relay_main = (RelativeLayout) view.findViewById(R.id.relay_main);
		tv_progress = (TextView) view.findViewById(R.id.tv_progress);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		relay_prossbarDiaP = (RelativeLayout) view.findViewById(R.id.relay_prossbarDiaP);
		faceView_cancel = (SimpleDraweeView) view.findViewById(R.id.faceView_cancel);
		uiUtils.setViewWidth(faceView_cancel, (int) (250*scaling));
		uiUtils.setViewHeight(faceView_cancel, (int) (70*scaling));
		
		uiUtils.setViewHeight(relay_prossbarDiaP, (int) (36*scaling));
		uiUtils.setViewLayoutMargin(faceView_cancel,  0, (int) (20*scaling), 0, (int) (20*scaling));
		
		setCancelable(false);
		setContentView(view);
		
		faceView_cancel.setOnClickListener(this);
		
		rehandler = UTL_FileLoader.loadUrlFile3(context, url,
					lcfile, tv_progress, handler);
		
		
	}

	/**
	 * The tv_upload argument is never read. This variant differs from the first only in sizing
	 * with getScaling instead of getScalingX.
	 */
	public Dialog_DownProgressBar(Context context,Handler handler,String url,String lcfile,String tv_upload) {
		super(context,R.style.customDialog);
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.lcfile = lcfile;
		if(rehandler!=null)
		rehandler.cancel();
		this.scaling = uiUtils.getScaling(context);			
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress_down2, null);
		relay_main = (RelativeLayout) view.findViewById(R.id.relay_main);
		tv_progress = (TextView) view.findViewById(R.id.tv_progress);
		relay_prossbarDiaP = (RelativeLayout) view.findViewById(R.id.relay_prossbarDiaP);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		faceView_cancel = (SimpleDraweeView) view.findViewById(R.id.faceView_cancel);
		uiUtils.setViewWidth(faceView_cancel, (int) (250*scaling));
		uiUtils.setViewHeight(faceView_cancel, (int) (70*scaling));
		
		uiUtils.setViewHeight(relay_prossbarDiaP, (int) (36*scaling));
		
		setCancelable(false);
		setContentView(view);
		
		faceView_cancel.setOnClickListener(this);
		


		if (sharedPref.getPrefInstance().getSrcReadFlag()==0) {
			LogUtils.e("从OSS下载资源");
			errorNum = 0;
			task = UTL_FileLoader.loadUrlFileOss(context,
					url,lcfile, handler ,diaHandler);
		} else {
			LogUtils.e("从资源库下载资源");
			rehandler = UTL_FileLoader.loadUrlFile2(context, url,
					lcfile, tv_progress, handler);
		}
		
		
	}
	
	/**
	 * Expects 0 to 100. For example, 42 shows "42%", while exactly 100 shows a loading message
	 * instead of a percentage.
	 */
	public void resetData(int progress){
		if (progressBar!=null) {
			progressBar.setProgress(progress);
		}
		if (progress==100) {
			tv_progress.setText("加载中...");
		}else {
			tv_progress.setText(progress + "%");
		}
		
	}
	
	 public void updateProgress(String progressTx){
		 tv_progress.setText(progressTx);
	 }
	
	/**
	 * Runs the same cancel path as tapping the cancel button.
	 */
	public void clickCancle(){
			onClick(faceView_cancel);
	}

	@Override
	public void onClick(View v) {
		// errorNum is set to 2 before the tasks stop, so a failure message that arrives afterwards
		// starts no fallback. The partial file at lcfile is deleted before the caller is told with
		// 5004.
		if (v==faceView_cancel) {
			errorNum =2;
			LogUtils.e("取消下载 lcfile  "+lcfile);
			FileUtils.deleteFile(lcfile);
			if (rehandler != null)
				rehandler.cancel();
			if (task != null) {
				task.cancel();
			}
			handler.sendEmptyMessage(5004);
			dismiss();
		}
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		
	}
	/**
	 * Adds only a log line to the default listener registration.
	 */
	@Override
	public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
		super.setOnShowListener(onShowListener);
		LogUtils.e("setOnShowListener");
	}
	
	
}
