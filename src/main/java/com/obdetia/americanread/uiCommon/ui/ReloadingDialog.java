/*
 * Confirmation dialog that lists the chosen items from a map and shows the sum of their gold
 * values. On OK it posts message 120 to the given handler, carrying a ReloadingResult with
 * comma-joined ids, comma-joined types and the total. Only the handler constructor builds the
 * content and the listeners; the other constructors leave the views unset.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.model.bean.ChildListBean;
import com.obdetia.americanread.model.bean.ReloadingResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReloadingDialog extends Dialog {
	Context context;
	Handler handler;
	List<ChildListBean> dataList = new ArrayList<ChildListBean>();
	private LinearLayout ll_middle;
	private Button bt_close,bt_ok;
	private TextView tv_all;
	private StringBuffer stringBuffer,stringBuffer2;

	public ReloadingDialog(Context context) {
		super(context);
	}

	public ReloadingDialog(Context context, int theme) {
		super(context, theme);
	}

	protected ReloadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public ReloadingDialog(Context context, Handler handler,HashMap<String,ChildListBean> hashMap) {
		super(context, R.style.customDialog);
		setContentView(R.layout.dialog_reloading_save);
		setCanceledOnTouchOutside(false);
		ll_middle=(LinearLayout)findViewById(R.id.ll_middle);
		bt_close=(Button) findViewById(R.id.bt_close);
		bt_ok=(Button) findViewById(R.id.bt_ok);
		tv_all=(TextView)findViewById(R.id.tv_all);
		// The map must be non-null. HashMap iteration order is not fixed, but rows, ids and types
		// are all built in one pass over dataList, so positions in the ids and types strings stay
		// aligned.
		for (Map.Entry<String, ChildListBean> element : hashMap.entrySet()) {
			ChildListBean value = element.getValue();
			dataList.add(value);
		}
		this.context = context;
		this.handler=handler;
		// temp sums the gold of every item, so golds 5 and 10 give 15. An empty map gives a total
		// of 0 and empty id and type strings.
		int temp=0;
		if (dataList != null) {
			stringBuffer=new StringBuffer();
			stringBuffer2=new StringBuffer();
			for (int i = 0, len = dataList.size(); i < len; i++) {
				ChildListBean cb = dataList.get(i);
				addView(cb);
				temp+=cb.getChr_gold();
				// The last item gets no trailing comma, so ids 3 and 7 give "3,7".
				if(i==len-1){
					stringBuffer.append(cb.getChr_id()+"");
					stringBuffer2.append(cb.getChr_type()+"");
				}else{
					stringBuffer.append(cb.getChr_id()+",");
					stringBuffer2.append(cb.getChr_type()+",");
				}
			}
		}
		tv_all.setText(temp+"");
		// The result is built once here, so OK always sends the values from construction time.
		final ReloadingResult resule = new ReloadingResult();
		resule.ids = stringBuffer.toString();
		resule.types = stringBuffer2.toString();
		resule.source = temp;
		bt_close.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		bt_ok.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// OK hands the result to the handler before dismissing; close only dismisses.
				Message msg = handler.obtainMessage();
				msg.what = 120;
				msg.obj = resule;
				handler.sendMessage(msg);
				dismiss();
			}
		});
	}

	private void addView(ChildListBean cb) {
		// Inflated with a null parent, so the item root's layout_ attributes are not applied when
		// the row is added to ll_middle.
		View view = LayoutInflater.from(context).inflate(
				R.layout.adapter_hzdialog_item,null);
		TextView tv_nums=(TextView)view.findViewById(R.id.tv_nums);
		ImageView iv_tab=(ImageView)view.findViewById(R.id.iv_tab);
		tv_nums.setText(""+cb.getChr_gold());
		// The image URL is RSC_URL plus the item's picture path; thumbnail(0.5f) shows a half-size
		// load first.
		Glide.with(context).load(httpUrlsParms.RSC_URL+cb.getChr_pic_2()).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).into(iv_tab);
		ll_middle.addView(view);
	}
}
