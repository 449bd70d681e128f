/*
 * Turns a list of strings into tags for a FlowLayout and reports a touched tag's text to a handler
 * supplied by the owner. Each getView call inflates a new tag view without reuse and attaches the
 * touch listener.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdetia.americanread.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;

public class RecordErroAdapter extends TagAdapter<String> {
    private Context context;
    private float scaling;
    private Handler  speethHandler;
    @Override
    public View getView(FlowLayout parent, final int position, final String text) {
         View convertView = LayoutInflater.from(context).inflate(R.layout.adadpter_record_error,null,false);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_desc);
        textView.setText(text);
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press down only, posts a message with what set to 1 and the tag text as obj.
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    Message message  = speethHandler.obtainMessage();
                    message.what= 1;
                    message.obj = text;
                    speethHandler.sendMessage(message);
                }
                return false;
            }
        });
        return convertView;
    }

    public RecordErroAdapter(ArrayList<String> datas, Context context, float scaling, Handler speethHandler) {
        super(datas);
        this.context = context;
        this.scaling = scaling;
        this.speethHandler = speethHandler;
    }


}
