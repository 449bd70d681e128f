/*
 * Shows the answer options of one exercise as list rows and records the chosen option letter per
 * tab. setDatas supplies options shaped as a letter, a separator and the content, along with audio
 * entries in the same shape. setExcise chooses whether the content is an image file under the
 * local ebook cache or plain text. setDaanMap and setTabIndex must be called before setSelect,
 * which writes the chosen letter into the shared map under the current tab index and redraws.
 * Audio clicks go to the caller's Handler as message 101; image clicks are posted on EventBus.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.model.bean.BookJsonData;
import com.obdetia.americanread.model.bean.EventBusPostBean;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExciseXxAdapter extends BaseAdapter {
    private Context context;
    private List<String> stringList;
    private List<String> audio;
    private Handler handler;
    private int index;
    /**
     * Answers keyed by tab index; the value holds the chosen option letter or letters for that
     * tab. The map is shared with the caller and written by setSelect.
     */
    HashMap<Integer,String> daanMap;
    String answer;
    BookJsonData.ExciselistBean exciseBean;
    /**
     * Cache directory for ebook resources; image option content is appended to it to form a file
     * path.
     */
    private String localPath;

    public ExciseXxAdapter(Context context,Handler handler) {
        this.context = context;
        this.handler = handler;
        this.localPath=FileUtils.getAppCache(context.getApplicationContext(), "rsc/ebook/");
    }

    @Override
    public int getCount() {
        return stringList==null?0:stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View ob, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored, so no state
        // carries over between rows.
        View itemview=LayoutInflater.from(context).inflate(R.layout.adadpter_excise_xx,null);
        RelativeLayout rlBody=(RelativeLayout)itemview.findViewById(R.id.rl_body);
        final ImageView ivAbcd=(ImageView)itemview.findViewById(R.id.iv_abcd);
        final TextView tvBod=(TextView)itemview.findViewById(R.id.tv_daan);
        ImageView ivBody=(ImageView)itemview.findViewById(R.id.iv_body);
        ImageView ivAudio=(ImageView)itemview.findViewById(R.id.iv_audio);

        // 选项格式: 字母_内容
        final String s=stringList.get(position);
        // Takes the first character as the letter and everything from the third character on as
        // the content. "B_cat.png" gives "B" and "cat.png". Each option must therefore be at least
        // two characters long.
        final String[] splits={s.substring(0,1),s.substring(2,s.length())};
        if("A".equals(splits[0])){
            ivAbcd.setBackgroundResource(R.drawable.excise_a_select);
        }else if("B".equals(splits[0])){
            ivAbcd.setBackgroundResource(R.drawable.excise_b_select);
        }else if("C".equals(splits[0])){
            ivAbcd.setBackgroundResource(R.drawable.excise_c_select);
        }else if("D".equals(splits[0])){
            ivAbcd.setBackgroundResource(R.drawable.excise_d_select);
        }

        String p=null;
        final String[] audioSplits=new String[2];
        if(audio!=null&&audio.size()>0){
            // An entry matches when it starts with the option's letter; the last matching entry wins.
            for (int i = 0; i < audio.size(); i++) {
                String audioString = audio.get(i);
                if(audioString.startsWith(splits[0])){
                    p=audioString;
                }
            }
            if(p!=null){
                audioSplits[0]=p.substring(0,1);
                audioSplits[1]=p.substring(2,p.length());
                ivAudio.setVisibility(View.VISIBLE);
            }else{
                ivAudio.setVisibility(View.GONE);
            }
        }else{
            ivAudio.setVisibility(View.GONE);
        }

        // Type 0 treats the content as an image file name in the local cache; any other type shows
        // it as text.
        if(exciseBean.getQuizchoose_type()==0){
            picPath=localPath+splits[1];
            ivBody.setVisibility(View.VISIBLE);
            tvBod.setVisibility(View.GONE);
            Glide.with(context).load(picPath).into(ivBody);
        }else {
            ivBody.setVisibility(View.GONE);
            tvBod.setVisibility(View.VISIBLE);
            tvBod.setText(splits[1]);
        }
        if(daanMap!=null){
            String daan_user=daanMap.get(index);
            if(daan_user!=null){
                // An option is marked selected when the stored answer contains its letter, so "AC"
                // marks both A and C. A tab with no stored answer leaves every option unselected.
                if(daan_user.contains(splits[0])){
                    ivAbcd.setSelected(true);
                }else{
                    ivAbcd.setSelected(false);
                }
            }
        }
        ivAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the content part of the matching audio entry. The icon is hidden when no
                // entry matched, so it cannot be clicked with an empty path.
                Message message=handler.obtainMessage();
                message.what=101;
                message.obj=audioSplits[1];
                handler.sendMessage(message);
            }
        });
        ivBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the path from this row's content and posts it, tagged as coming from
                // ExciseFragment.
                picPath=localPath+splits[1];
                EventBusPostBean p=new EventBusPostBean(picPath);
                p.from="ExciseFragment";
                EventBus.getDefault().post(p);
            }
        });
        return itemview;
    }

    /**
     * Shared by every row's click listener; it holds the path most recently built, either by
     * getView or by a click.
     */
    private String picPath;

    public void setDatas(List<String> stringList,List<String> audio) {
        this.audio=audio;
        this.stringList=stringList;
        notifyDataSetChanged();
    }

    public void setExcise(BookJsonData.ExciselistBean excise) {
        this.exciseBean=excise;
    }

    /**
     * Stores the letter before the first underscore of the chosen option for the current tab,
     * replacing any earlier answer for that tab. "C_dog" stores "C". daanMap must be set first, or
     * the lookup fails.
     */
    public void setSelect(int position) {
        answer = daanMap.get(index);
        String s = this.stringList.get(position);
        String[] split = s.split("_");
        if(exciseBean.getQuizchoose_type()==0){
            answer = split[0];
        }else{
            answer = split[0];
        }
        daanMap.put(index,answer);
        notifyDataSetChanged();
    }

    public void setDaanMap(HashMap<Integer, String> daanMap) {
        this.daanMap=daanMap;
    }

    public void setTabIndex(int index) {
        this.index=index;;
    }

    public HashMap getDaanMap() {
        return daanMap;
    }
}
