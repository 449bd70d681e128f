package com.obdetia.americanread.h5Web;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.record.Mp3Recorder;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;

public class h5ComRecordActivity extends BaseActivity implements View.OnClickListener, Mp3Recorder.VoiceValueChangeListener, View.OnTouchListener {

    /**
     * Static, so the state is shared by every instance of this activity and outlives any single
     * one. A new instance starts with whatever state the last one left.
     */
    static Status NowSataus =Status.IDLE;
    public enum Status
    {
        IDLE,
        PAUSE,
        PLAYING,
        ORGPLAYING,
        RECORDING;
    }
    NML_H5_AudioFileParam VoiceMp3FileList;
    private Handler mHandler;
    private SimpleDraweeView bt_moH5Re;


    private Button bt_recordH5Re;
    LinearLayout ll_record;
    private Button bt_saveH5Re;
    private Button bt_playH5Re;

    private TextView tv_timeH5Re;
    private TextView tv_sdhszd;
    private SimpleDraweeView faceView_volumeH5Re;
    private SimpleDraweeView faceView_gradeH5Re;
    private ImageView faceView_gradeH5Re2;

    private Mp3Recorder recordUtils;
    private boolean isVoiceRe=true;
    LinkedList<Integer> durationList = new LinkedList<>();
    LinkedList<Integer> actDurationList = new LinkedList<>();
    LinkedList<File> recordedFileList = new LinkedList<>();
    LinkedList<TextView> pageTvList = new LinkedList<>();
    LinkedList<String> reHtmlList = new LinkedList<>();
    /**
     * One-based page number. Every per-page list is indexed with NowPlayPage - 1.
     */
    Integer NowPlayPage = 1;
    boolean ifRecordedOver = false;
    private int allActualTime=0;
    boolean ifPageTvInited = false;
    private int amp=0;

    private AutoCompleteTextView actv_poptitleH5Re;
    private RelativeLayout relay_popH5Re;

    private static String recordFileNamePre = "mp3File";
    private String recordFileName = "";
    private String savePath;
    private File amrFile;
    private String audio;
    private String data_type;
    private AutoCompleteTextView attv_pagesH5Re;
    private LinearLayout lilay_pageshouH5Re;
    private int islook;
    private float scaling;
    private boolean isCourse;
    private int wak;
    private int ywydState;
    HashMap<String,String> params;
    int recordTimes;
    boolean haveMp3;
    boolean shibieIng;
    int shibiePager;
    int recordAllTime;
    int lastRecord;
    /**
     * Keyed by one-based page number. A page's flag becomes true once showVoiceRecognition has run
     * for it.
     */
    private HashMap<Integer, Boolean> nissd=new HashMap<>();
    private boolean isShoudong=true;


    /**
     * Does nothing until durationList has entries. recordedFileList, reHtmlList and pageTvList
     * must be at least as long as durationList, because each is read at NowPlayPage - 1.
     */
    private void updateViewStatus() {
        if (isActivityDetroyed())
            return;
        if(durationList!=null&&durationList.size()>0) {
            if("CUSTRCD".equals(data_type)){
                bt_moH5Re.setVisibility(View.GONE);
            }else {
                bt_moH5Re.setVisibility(View.VISIBLE);
                // wak goes from 0 to 1 here, so toRwYd runs at most once per instance while
                // ywydState is non-zero.
                if(ywydState!=0&&wak==0){
                    wak = 1;
                    toRwYd();
                }

                if(NowSataus==Status.ORGPLAYING){
                    bt_moH5Re.setSelected(true);
                }else{
                    bt_moH5Re.setEnabled(true);
                    bt_moH5Re.setSelected(false);
                }
            }

            if (NowSataus == Status.RECORDING) {
                bt_recordH5Re.setSelected(true);
            } else {
                bt_recordH5Re.setEnabled(true);
                bt_recordH5Re.setSelected(false);
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolumen);
            }

            if (NowSataus == Status.PLAYING) {
                bt_playH5Re.setSelected(true);
            } else {
                if (NowSataus == Status.RECORDING) {
                    bt_playH5Re.setEnabled(false);

                } else {

                    // A null entry means the current page has no recording yet, so playback stays
                    // disabled.
                    if (recordedFileList.get(NowPlayPage - 1) != null) {
                        bt_playH5Re.setEnabled(true);
                        bt_playH5Re.setSelected(false);

                    } else {
                        bt_playH5Re.setEnabled(false);
                    }

                }
            }

            if (NowSataus == Status.RECORDING) {
                bt_saveH5Re.setClickable(false);
            } else {
                bt_saveH5Re.setClickable(true);
            }
            if(ifRecordedOver) {
                if(islook==1&&!isCourse){
                    bt_saveH5Re.setSelected(false);
                }else{
                    bt_saveH5Re.setSelected(true);
                }

            }else{
                bt_saveH5Re.setSelected(false);
            }
            // Time allowed for a page: durations over 10 get 1.6 times, truncated, and shorter
            // ones get 6 extra. For example, 15 gives 24 and 8 gives 14. recordAction uses the
            // same rule.
            int recordTime;
            if("CUSTRCD".equals(data_type))
                recordTime=0;
            else if(durationList.get(NowPlayPage-1)>10)
                recordTime=(int) (durationList.get(NowPlayPage-1)*1.6d);
            else
                recordTime =  durationList.get(NowPlayPage - 1)+6;
            updateCountDownView(recordTime);
            if(!"CUSTRCD".equals(data_type)) {
                if (shibieIng) {
                    // While recognition runs, the page being scored shows a loading animation in
                    // place of its grade.
                    if (NowPlayPage == shibiePager) {
                        faceView_gradeH5Re.setVisibility(View.GONE);
                        faceView_gradeH5Re2.setVisibility(View.VISIBLE);
                        Glide.with(this).load(R.drawable.load).asGif().into(faceView_gradeH5Re2);
                    } else {
                        if (reHtmlList.get(NowPlayPage - 1) != null) {
                            faceView_gradeH5Re.setVisibility(View.VISIBLE);

                            // The entry must have at least three ";;"-separated fields, and the
                            // third must be an integer grade.
                            updateGradeView(Integer.valueOf(reHtmlList.get(NowPlayPage - 1).split(";;")[2]));
                        } else {
                            faceView_gradeH5Re.setVisibility(View.GONE);
                        }
                    }
                }else{
                    if (reHtmlList.get(NowPlayPage - 1) != null) {
                        faceView_gradeH5Re.setVisibility(View.VISIBLE);

                        updateGradeView(Integer.valueOf(reHtmlList.get(NowPlayPage - 1).split(";;")[2]));
                        // Needs an nissd entry for this page. The flag limits showVoiceRecognition
                        // to the first time a graded page is shown.
                        if(nissd.get(NowPlayPage)==false) {
                            showVoiceRecognition();
                            nissd.put(NowPlayPage,true);
                        }
                    } else {
                        faceView_gradeH5Re.setVisibility(View.GONE);
                    }
                }
            }
            if("CUSTRCD".equals(data_type)){
                attv_pagesH5Re.setVisibility(View.GONE);
                ll_record.setVisibility(View.VISIBLE);
            }else{
                attv_pagesH5Re.setText((NowPlayPage)+"/"+durationList.size());
                attv_pagesH5Re.setVisibility(View.VISIBLE);
                ll_record.setVisibility(View.VISIBLE);

            }
            if(!"CUSTRCD".equals(data_type)){
                if (ifPageTvInited) {
                    for (int i = 0; i < pageTvList.size(); i++) {
                        TextView tv_page = pageTvList.get(i);
                        File file_page = recordedFileList.get(i);
                        if (file_page != null && file_page.exists()) {
                            tv_page.setBackgroundResource(R.drawable.xml_h5record_popcircle1);
                        } else {
                            tv_page.setBackgroundResource(R.drawable.xml_h5record_popcircle2);
                        }
                        if (NowPlayPage == i + 1) {
                            tv_page.setTextColor(getResources().getColor(R.color.h5Font2));
                        } else {
                            tv_page.setTextColor(getResources().getColor(R.color.h5Font3));
                        }
                    }
                } else {
                    initPopTv();
                }
            }


        }
    }


    /**
     * Builds the page selector as rows of 10 numbered circles: pages 1-10, 11-20, 21-30 and 31-40.
     * pageTvList must already hold one slot per recorded file, because it is filled with set(),
     * not add().
     */
    private void initPopTv() {
        if (recordedFileList != null && recordedFileList.size() > 0) {
            int i=1;
            LinearLayout ll1 = new LinearLayout(this);
            LinearLayout ll2 = new LinearLayout(this);
            LinearLayout ll3 = new LinearLayout(this);
            LinearLayout ll4 = new LinearLayout(this);
            // Sizes are design pixels multiplied by scaling. A row is 1150x143 and a circle is
            // 105x123, with text half the circle width.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int)(scaling*1150),(int) (scaling * 143));
            param.gravity=Gravity.CENTER_HORIZONTAL;
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((int)(scaling*105),(int) (scaling * 123));
            param2.gravity=Gravity.CENTER;
            param2.setMargins((int)(scaling * 10),0,0,0);
            for (File file_page : recordedFileList) {
                if (i == 1) {
                    ll1.setOrientation(LinearLayout.HORIZONTAL);
                    ll1.setLayoutParams(param);
                }else if (i == 11) {
                    ll2.setOrientation(LinearLayout.HORIZONTAL);
                    ll2.setLayoutParams(param);
                }else if (i == 21) {
                    ll3.setOrientation(LinearLayout.HORIZONTAL);
                    ll3.setLayoutParams(param);
                }else if (i == 31) {
                    ll4.setOrientation(LinearLayout.HORIZONTAL);
                    ll4.setLayoutParams(param);
                }
                TextView tv_page = new TextView(this);
                tv_page.setLayoutParams(param2);
                tv_page.setGravity(Gravity.CENTER);
                tv_page.setText(String.valueOf(i));
                tv_page.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(scaling*105*0.5d));
                tv_page.setSingleLine(true);
                tv_page.setFocusable(false);
                tv_page.setClickable(true);
                tv_page.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The tag holds the one-based page number for this circle.
                tv_page.setTag(i);
                if (file_page != null && file_page.exists()) {
                    tv_page.setBackgroundResource(R.drawable.xml_h5record_popcircle1);
                } else {
                    tv_page.setBackgroundResource(R.drawable.xml_h5record_popcircle2);
                }
                if (NowPlayPage == i) {
                    tv_page.setTextColor(getResources().getColor(R.color.h5Font2));
                } else {
                    tv_page.setTextColor(getResources().getColor(R.color.h5Font3));
                }
                if (i < 11) {
                    ll1.addView(tv_page);
                }else if (i < 21) {
                    ll2.addView(tv_page);
                }else if (i < 31) {
                    ll3.addView(tv_page);
                }else if (i < 41) {
                    ll4.addView(tv_page);
                }
                tv_page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e("goToPage onClick");
                        // Page changes are refused while recording.
                        if (NowSataus == Status.RECORDING) {
                            Toast.makeText(h5ComRecordActivity.this, "录音中...", Toast.LENGTH_SHORT).show();
                        } else {
                            goToPage(v);
                        }
                    }
                });
                pageTvList.set(i - 1, tv_page);
                i++;
            }
            // After the loop, i is the page count plus one. For example, 23 pages give i = 24, so
            // three rows are attached.
            if(i<11){
                lilay_pageshouH5Re.addView(ll1);
            }else if (i < 21) {
                lilay_pageshouH5Re.addView(ll1);
                lilay_pageshouH5Re.addView(ll2);
            }else if (i < 31) {
                lilay_pageshouH5Re.addView(ll1);
                lilay_pageshouH5Re.addView(ll2);
                lilay_pageshouH5Re.addView(ll3);
            }else if (i < 41) {
                lilay_pageshouH5Re.addView(ll1);
                lilay_pageshouH5Re.addView(ll2);
                lilay_pageshouH5Re.addView(ll3);
                lilay_pageshouH5Re.addView(ll4);
            }
            ifPageTvInited = true;
        }
    }
    private void recordAction() {
        // Playback is reset and the state switched to RECORDING before the recorder starts, so the
        // buttons already show recording.
        resetPagePlayer();
        NowSataus = Status.RECORDING;
        updateViewStatus();

        savePath = getRecorderPath();
        // The name depends only on the page, so re-recording a page reuses the same .pcm name.
        recordFileName = recordFileNamePre + NowPlayPage + ".pcm";
        try {
            if(recordUtils==null){
                recordUtils=new Mp3Recorder();
            }
            recordUtils.record(savePath,recordFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The volume poll and the one-second timer keep rescheduling themselves until
        // stopRecorderAction removes them.
        mHandler.postDelayed(mPollTask, 300);
        if("CUSTRCD".equals(data_type))
            recordAllTime=180;
        else if(durationList.get(NowPlayPage-1)>10)
            recordAllTime=(int) (durationList.get(NowPlayPage-1)*1.6d);
        else
            recordAllTime =  durationList.get(NowPlayPage - 1)+6;
        // Elapsed recording time counts from 1 and is stored per page when recording stops.
        allActualTime=1;
        mHandler.postDelayed(mTimerTask, 1000);

    }

    @Override
    public void onVoiceValueChanged(int volume) {

        // Only keeps the latest level. mPollTask picks it up every 300 ms and redraws on the
        // handler's thread.
        amp=volume;

    }


    private Runnable mPollTask = new Runnable() {
        public void run() {
            updateVolume(amp);
            mHandler.postDelayed(mPollTask, 300);
        }
    };

    private void updateVolume(int volume) {
        LogUtils.e("音量改变  " + volume);
        int va = dealValue(volume);
        LogUtils.e("音阶  " + va);
        // dealValue is expected to give a step from 0 to 5. Any other value shows the empty-volume
        // image.
        switch (va) {
            case 0:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolumen);
                break;
            case 1:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolume1);
                break;
            case 2:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolume2);
                break;
            case 3:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolume3);
                break;
            case 4:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolume4);
                break;
            case 5:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolume5);
                break;
            default:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolumen);
                break;
        }

    }

    /**
     * Turns seconds into minutes and seconds digits. For example, 125 gives fm 0, m 2, fs 0, s 5,
     * shown as "2:05 s". fm and m are added as numbers, not joined as text.
     */
    private void updateCountDownView(Integer timeMiss) {
        int fm = timeMiss / 60 / 10;
        int m = timeMiss / 60 - fm * 10;
        int fs = (timeMiss - fm * 60 * 10 - m * 60) / 10;
        int s = timeMiss - fs * 10 - m * 60 - fm * 60 * 10;
        tv_timeH5Re.setText(fm+m+":"+fs+""+s+" s");


    }

    private void dorecoirdOever(){
        tv_sdhszd.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.img_lywc).into(faceView_gradeH5Re);

        faceView_gradeH5Re.setVisibility(View.VISIBLE);
        // Captured before nextPage can change NowPlayPage. recordOver compares it with the page
        // count to detect the last page.
        lastRecord=NowPlayPage;
        // isShoudong false means pages turn automatically after each recording. True leaves paging
        // to the user.
        if(isShoudong==false){
            tv_sdhszd.setText("录音完成自动翻页");
            nextPage();
        }else{
            tv_sdhszd.setText("录音完成手动翻页");
        }
        // The completion hint is hidden again after 1.5 seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_sdhszd.setVisibility(View.GONE);
            }
        },1500);
    }

    private void recordOver(int whe){
        changeWeiluTabTan(whe);
        // The summary popup opens only when the page just finished is the last page and not every
        // page has a recording yet.
        if(lastRecord==recordedFileList.size()){//录音翻页到最后一页会弹出以下框
            if(!ifRecordedOver) {
                lilay_pageshouH5Re.setVisibility(View.VISIBLE);
                actv_poptitleH5Re.setVisibility(View.VISIBLE);
                relay_popH5Re.setVisibility(View.VISIBLE);
            }

        }
    }
    protected void stopRecorderAction() {
        // Graded pages that are not in review mode stop through stopRecorderActionCS, and none of
        // the steps below run for them.
        if(!"CUSTRCD".equals(data_type)&&
                isVoiceRe&&
                islook==0){
            stopRecorderActionCS();
            return;
        }
        recordTimes++;
        payMapToast("record_start.mp3",0);
        // Stops the volume poll and the countdown before the recorder is stopped.
        mHandler.removeCallbacks(mPollTask);
        mHandler.removeCallbacks(mTimerTask);
        try {
            recordUtils.stopRecording();

            // The .pcm file is read and converted 100 ms after stopRecording. Both Handler() calls
            // here bind to the calling thread's looper, so this method must run on a looper
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if("CUSTRCD".equals(data_type)){
                        amrFile = new File(savePath, recordFileName);
                        File mp3File = pcmToMp3(amrFile);
                        recordedFileList.set(NowPlayPage - 1, mp3File);
                        actDurationList.set(NowPlayPage-1,allActualTime);
                        LogUtils.e("录音文件路径：" + amrFile.getAbsolutePath() + "   " + getFileSize(amrFile));
                        boolean allRecorded=true;
                        // The scan runs only when the first and last pages both have files. It
                        // stops at the first page without one.
                        if(recordedFileList.getLast()!=null&&recordedFileList.getFirst()!=null){
                            for(int i=0;i<recordedFileList.size();i++){
                                LogUtils.e((i+1)+"页录音完了");
                                if (recordedFileList.get(i) != null){
                                    haveMp3=true;
                                }else{
                                    allRecorded=false;
                                    break;
                                }
                            }
                            if(allRecorded) {
                                ifRecordedOver=true;
                                haveMp3=true;
                            }
                        }
                        NowSataus = Status.IDLE;
                        updateViewStatus();
                    }else{
                        amrFile = new File(savePath, recordFileName);
                        File mp3File = pcmToMp3(amrFile);
                        // Replaced on every stop, so it only ever holds the most recent page's
                        // mp3.
                        VoiceMp3FileList=new NML_H5_AudioFileParam();
                        VoiceMp3FileList.setMp3File1(mp3File);
                        recordedFileList.set(NowPlayPage - 1, mp3File);
                        actDurationList.set(NowPlayPage-1,allActualTime);
                        boolean allRecorded=true;
                        // In review mode the state is reset here. Otherwise voiceRecognition takes
                        // over, and the state stays RECORDING in this block.
                        if(islook==1){
                            if(recordedFileList.getLast()!=null&&recordedFileList.getFirst()!=null){
                                for(int i=0;i<recordedFileList.size();i++){
                                    LogUtils.e((i+1)+"页录音完了");
                                    if (recordedFileList.get(i) != null){
                                        haveMp3=true;
                                    }else{
                                        allRecorded=false;
                                        break;
                                    }
                                }
                                if(allRecorded)
                                    ifRecordedOver=true;
                            }
                            NowSataus = Status.IDLE;
                            updateViewStatus();
                            dorecoirdOever();
                        }else {
                            voiceRecognition();
                        }
                    }
                }
            },100);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted at 120 ms so it runs after the 100 ms conversion block, which sets lastRecord in
        // review mode.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recordOver(1);
            }
        }, 120);//录音完成点击停止弹出记录框延时


    }
}
