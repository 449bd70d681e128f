/*
 * Shows one e-book page from locally cached files: a picture, the page's sentences in a list, the
 * book title on the first page only, and the page's audio played through MediaPlayer. The
 * arguments read in onCreate drive everything. initPrepare resolves the cache paths and builds the
 * adapter; initData then starts the audio and fills the views; secoundResume replays the audio;
 * onInvisible releases the player. initData relies on localPath and adapter from initPrepare, so
 * that hook has to run first.
 */
package com.obdetia.americanread.uiCommon.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseLazyFragment;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.model.bean.BookJsonData;

import java.util.List;

public class BookViewFragment extends BaseLazyFragment {
    TextView tvTitle;
    ImageView ivFace;
    ListView tvCount;
    private int position;
    private String title;
    BookJsonData.PagelistBean pageData;
    private String picPath;
    private List<BookJsonData.PagelistBean.PageContentBean> pagerConten;
    private TextViewAdapter adapter;
    boolean playIng;
    private MediaPlayer mPlayer;
    private String mp3Path;
    private String localPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            position= arguments.getInt("position");
            title=arguments.getString("title");
            // pageData stays null when arguments are missing, and initPrepare then fails on
            // pageData.getPage_img().
            this.pageData= (BookJsonData.PagelistBean)arguments.getSerializable("pageData");
        }
    }

    @Override
    protected void secoundResume() {
        payMapToast(mp3Path);
    }

    @Override
    protected void initPrepare() {
        // The image and audio paths are this folder path with the page's file names appended
        // directly.
        localPath=FileUtils.getAppCache(getActivity().getApplicationContext(),"rsc/ebook");
        picPath=localPath+pageData.getPage_img();
        pagerConten=this.pageData.getPage_content();
        adapter= new TextViewAdapter();
    }

    @Override
    protected void onInvisible() {
        // Releasing here stops the audio when the page leaves view; the next secoundResume or
        // initData creates a fresh player.
        if (mPlayer!=null)mPlayer.release();
    }

    @Override
    protected void initData() {
       mp3Path = localPath+pageData.getPage_audiofile();
        payMapToast(mp3Path);
        if ( tvCount !=null) {
            tvCount.setAdapter(adapter);
        }
        if (ivFace!=null){
            Glide.with(getActivity()).load(picPath).into(ivFace);
        }
        if (tvTitle!=null){
            // Only page 0 shows the title; INVISIBLE keeps its space, so later pages lay out the
            // same way.
            if (position==0){
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }else {
                tvTitle.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=View.inflate(getActivity(), R.layout.fragment_bookview,null);
        findview(view);
        return view;
    }

    private void findview(View view) {
        tvTitle=(TextView) view.findViewById(R.id.tv_title);
        ivFace=(ImageView) view.findViewById(R.id.iv_face);
        tvCount=( ListView)view.findViewById(R.id.tv_count);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Each call builds a new MediaPlayer and points mPlayer at it. Exceptions, for instance from
     * setDataSource with an unreadable path, are caught and printed, and the page then simply has
     * no audio.
     */
    private void payMapToast(String path){
        try {
            mPlayer = new MediaPlayer();
            mPlayer.reset();  //停止播放
            mPlayer.setDataSource(path); //设置数据源
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    //装载完毕回调
                    if (player == mPlayer && getActivity() != null && !getActivity().isFinishing())player.start();
                    else player.release();
                    playIng=true;
                }
            });
            mPlayer.prepareAsync(); //准备播放
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer player) {
                    //播放完毕回调
                    playIng=false;
                }
            });

        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    class TextViewAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Reports one row fewer than page_content holds, so the last entry is never listed: 5
            // entries give 4 rows, positions 0 to 3.
            return pagerConten.size()-1;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new horizontally centred TextView per row; convertView is not reused.
            TextView textView=new TextView(getActivity());
           textView.setText(pagerConten.get(position).getSentence());
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            return textView;
        }
    }
}
