/*
 * Shows the sentences of a read-aloud result as a numbered list and plays each sentence's audio on
 * tap. onCreate reads the book item and result from the intent extras, works out the smart flag
 * from the book level, and builds the audio cache path and the presenter. setHW creates the list
 * adapter and then fills it from the result's sentence list. One MediaPlayer is created on first
 * tap, shared by all rows, and released in onStop. The record button passes the result, smart flag
 * and book details on to YygdActivity and closes this screen.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.PlayMp3Util;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.BookJsonData;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.uiCommon.presenter.FollowPresenter;
import com.obdetia.americanread.uiCommon.view.FollowMvpView;

import java.util.List;

public class FollowReadActivity extends BaseActivity implements FollowMvpView {
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.rl_body)
    RelativeLayout rlBody;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.ll_jzgd)
    LinearLayout llJzgd;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gdyr)
    TextView tvGdyr;
    @BindView(R.id.rl_body2)
    RelativeLayout rlBody2;
    @BindView(R.id.tv_gdjz)
    TextView tvGdjz;

    private FollowPresenter present;

    private Bundle bundle;
    /**
     * Horizontal scale factor that multiplies the design-unit margins in setHW.
     */
    private float scaling;
    /**
     * Passed on to YygdActivity; set from the book level in onCreate.
     */
    private boolean smart;
    private List<BookJsonData.RstLiseBean> rstList;
    private RazBookList_bookItem item;
    /**
     * Created lazily by the first tap on a row's audio icon and reused afterwards; null again
     * after onStop.
     */
    private MediaPlayer mPlayer;
    /**
     * Cache directory that is prefixed to each sentence's relative audio path.
     */
    private String localPath;
    private BookJsonData readResult;
    private GdjzAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extras must carry the book item, because its level is read straight after this
            // block.
            item = (RazBookList_bookItem) bundle.getSerializable("RazBookList_bookItem");
            readResult = (BookJsonData) bundle.getSerializable("readResult");
        }
        // smart is false when commonUtils.stringCompare returns zero or more for the lowercased
        // level against "b", and true otherwise.
        if (commonUtils.stringCompare(item.getBook_level().toLowerCase(), "b") >= 0) {
            smart = false;
        } else {
            smart = true;
        }
        this.localPath = FileUtils.getAppCache(this, "rsc/ebook");
        // The presenter is built last, after item, readResult, scaling and localPath are set.
        present =new FollowPresenter(this,this);
    }

    @Override
    public void setHW(){
        // The adapter must exist before init2, since initView hands the sentence list to it.
        adapter = new GdjzAdapter();
        listView.setAdapter(adapter);
        // Margins are design units times scaling; with a scaling of 1.5, 60 becomes 90 pixels.
        uiUtils.setViewLayoutMargin(llJzgd, (int) (60 * scaling), 0, (int) (60 * scaling), 0);

        uiUtils.setViewLayoutMargin(tvRecord, (int) (35 * scaling), 0, (int) (35 * scaling), 30);
        init2();
    }
    @OnClick({R.id.iv_back, R.id.tv_record})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
            break;
            case R.id.tv_record:
                // Without a result the tap does nothing, and the screen stays open.
                if(readResult!=null) {
                    Intent intent = new Intent(this, YygdActivity.class);
                    intent.putExtra("readResult", readResult);
                    intent.putExtra("smart", smart);
                    intent.putExtra("bookkFace", item.getBook_logo());
                    intent.putExtra("data_name", item.getBook_name());
                    startActivity(intent);
                    // This screen closes once YygdActivity has been started, so going back does
                    // not return to it.
                    finish();
                }
            break;
        }
    }

    private void init2(){
        // readResult must be non-null here; the book type is copied from the item onto it before
        // the list is read.
        readResult.setBook_type(item.getBook_type());
        rstList = readResult.getRstlist();
        initView();
    }
    private void initView(){
        // A missing list leaves the adapter empty, so getCount returns 0.
        if(rstList==null){
            return;
        }
        adapter.setDatas(rstList);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Releasing the player in onStop frees it while the screen is hidden, and nulling it makes
        // the next tap create a new one.
        if(mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private class GdjzAdapter extends BaseAdapter{
        List<BookJsonData.RstLiseBean> rstList;

        @Override
        public int getCount() {
            if(rstList==null){
                return 0;
            }else {
                return rstList.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; rows are built from the list directly by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View v = LayoutInflater.from(FollowReadActivity.this).inflate(R.layout.adadpter_followread,null);
            TextView tvJz = (TextView) v.findViewById(R.id.tv_jz);
            TextView tvNum = (TextView) v.findViewById(R.id.tv_num);
            ImageView ivNlaba = (ImageView) v.findViewById(R.id.iv_nlaba);
            final BookJsonData.RstLiseBean rstLiseBean = rstList.get(position);
            tvJz.setText(rstLiseBean.getRs_content());
            // Numbering is 1-based, so position 0 shows "1.".
            tvNum.setText((position+1) + ".");
            ivNlaba.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String audioPath = rstLiseBean.getRs_audio();
                    if(mPlayer == null){
                        mPlayer = new MediaPlayer();
                    }
                    // The full path is the cache directory plus the sentence's relative audio
                    // path, played through the shared player.
                    PlayMp3Util.playMp3(FollowReadActivity.this, mPlayer, localPath + audioPath);
                }
            });
            return v;
        }
        public void setDatas(List<BookJsonData.RstLiseBean> rstList){
            this.rstList = rstList;
            // Notifying the list makes it requery getCount and rebuild its rows.
            this.notifyDataSetChanged();
        }
    }


    @Override
    protected int setChildView() {
        return R.layout.activity_follow_read;
    }
}
