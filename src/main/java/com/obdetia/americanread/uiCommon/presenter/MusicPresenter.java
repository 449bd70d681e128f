/*
 * Backs a music list screen: it fetches paged track lists from the server, caches each page's JSON
 * in the xUtils SQLite database for offline use, marks tracks whose mp3 is already in the local
 * music folder, and drives one MediaPlayer with synced lyrics. onResume scans the folder before
 * requesting the list, so each response can flag downloaded tracks with downed 2 before it reaches
 * the view. Playback state lives in currentSelectedIndex, currentPlayIndex and isPlayFlag (0
 * before any play or after a delete, 1 playing, 2 paused). That state is shared by the click
 * handlers, by the completion listener that advances through cunArray, and by a polling thread
 * that reports progress through the handler field. Downloads and loop-list add/remove calls report
 * back through Handler messages or HTTP callbacks that update the adapter's items in place.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.LrcView;
import com.obdetia.americanread.common.utils.DBHelper;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.UTL_FileLoader;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.GetMusicList;
import com.obdetia.americanread.model.bean.GetMusicList_item;
import com.obdetia.americanread.model.bean.musicJsonDb;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.MusicActivity;
import com.obdetia.americanread.uiCommon.adapter.MusicListAdapter;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.obdetia.americanread.uiCommon.view.MusicView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicPresenter {
    private MusicView mvpView;
    private MusicActivity usrActivity;
    private String usr_id;
    /**
     * Holds base names, without extension, of plain files directly under LOCALPATH_MUSIC.
     * Downloads are saved as <music_id>.mp3, so an entry equal to String.valueOf(music_id) means
     * that track is on disk; lyric files live in the lrc subfolder and are not listed.
     */
    private ArrayList<String> musicLocalDowned =new  ArrayList<String>();  //sd卡中mp3目录下的数据

    /**
     * Set once a page comes back with fewer than count-1 items or empty; after that
     * loadrightVideoData stops requesting and only shows the all-loaded toast.
     */
    private boolean isbottom=false;  //控制是否滑到了最底部
    /**
     * Makes the all-loaded toast and the loadDataWan call happen once while isbottom stays set.
     */
    private boolean ifWarnButton=false;
    private int current_page =1;   // 页数
    private boolean ifFirstIn=false;  //是否第一次进入
    /**
     * Set when a list request finds no network and cached data was shown; the next request with
     * network clears array and restarts from page 1, so cached rows are not mixed with fresh ones.
     */
    private boolean ifOffLine=false;
    /**
     * Page size threshold: a page with fewer than 49 items marks the end of the list.
     */
    private int count = 50;
    /**
     * Rebuilt for every response or offline load and handed to the view.
     */
    private ArrayList<GetMusicList_item> array = new ArrayList<GetMusicList_item>(); // 用于界面显示的缓存数据
    /**
     * Appended with every successful page response and not cleared in this class; the completion
     * listener walks it by index to pick the next downloaded track.
     */
    private ArrayList<GetMusicList_item> cunArray=new  ArrayList<GetMusicList_item>(); //后台用于存储所有的数据


    //请求网络时的公共变量
    private RequestHandle repuestGetMusicList,repuestAddToMoerduoList,repuestDeleteMoerduoItem;
    /**
     * Shared by all three request methods, each of which clears it before adding its own keys;
     * onDestore sets it to null, which is why each method recreates it when null.
     */
    private HashMap<String,String> params = new HashMap<String,String>();
    //设置请求网络弹窗
    private WarningDialog norDialog;

    /**
     * mLrc is the lyric view that both click handling and the lyric thread drive.
     */
    public MusicPresenter(MusicView mvpView,MusicActivity usrActivity,LrcView mLrc) {
        this.usrActivity = usrActivity;
        this.mvpView=mvpView;
        // 网络状态弹窗
        norDialog = new WarningDialog(usrActivity,handler,"","");

        // The user id read once here is sent with every list and loop-list request.
        usr_id = sharedPref.getPrefInstance().getUsrId();

        //歌词播放
        this.mLrc=mLrc;

        //判断是否是第一次进入，是则显示遮罩层
        if(sharedPref.getPrefInstance().getIsFirstInMusic())
            mvpView.showZZ();

    }

    /**
     * 初始化方法
     */
    public void onResume() {
        //刷新列表
        mvpView.initAdapter();
        //获取MUSIC文件夹下存在的文件平添加到集合
        getMusicDownloaded();
        //获取最新的网络数据
        loadrightVideoData(current_page);
        //如果当前正在播放中，则重设歌词
        if(isPlayFlag==1){
            // nowLrc is set whenever a track starts, so on returning to the screen mid-playback
            // the lyric view is reloaded from that path; any exception from the view is only
            // printed.
            if(nowLrc!=null&&!"".equals(nowLrc)){
                try {
                    mLrc.setLrcPath(nowLrc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else{
            // Reached whenever isPlayFlag is not 1, that is idle or paused; nothing is reloaded
            // then.
            LogUtils.e("LIYM~~~~~~~~~~~~播放中，无法重置字幕 ");

        }
    }


    /**
     * 暂停旋转提供给activity调用
     */
    public void isPlayFlag(int isplay) {
        // Called by the activity with 2 to pause or 1 to resume; the flag is stored before acting
        // so the lyric thread started for 1 does not read an old pause flag. Any other value only
        // changes the flag.
        this.isPlayFlag=isplay;
        if(isplay==2){
            if(mPlayer!=null)
                mPlayer.pause() ;
        }else if(isplay==1){
            // Resuming needs a new lyric thread because the previous one ends as soon as
            // isPlaying() turns false on pause.
            mPlayer.start();
            runLic(mPlayer) ;
        }

    }


    /**
     * 初始化listview的adapter
     * @param adapter
     */
    MusicListAdapter adapter;
    /**
     * Must be set before any loop-list callback, delete or download message arrives, since those
     * read and refresh adapter.getDatas() directly.
     */
    public void setAdapter(MusicListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 获取MUSIC文件夹下存在的文件平添加到集合
     */
    public void getMusicDownloaded(){
        // Cleared first so files removed since the last scan drop out of the list.
        musicLocalDowned.clear();
        File fileexsit2 = new File( staticParms.LOCALPATH_MUSIC);
        // listFiles returns null when the folder does not exist or cannot be read, which leaves
        // the list empty.
        File[] files = fileexsit2.listFiles();// 读取
        if(files!=null){
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    // Example: 1234.mp3 is stored as 1234, the same form doMusicListResopnse
                    // compares with String.valueOf(getMusic_id()).
                    musicLocalDowned.add(FileUtils.getFileNameNoEx(files[i].getName()));
                }
            }
        }


        // The view is called only when at least one file was found.
        if(musicLocalDowned!=null&&musicLocalDowned.size()>0){
            mvpView.getMusicDownloaded(musicLocalDowned);
            for (String musicLocalDownedItem: musicLocalDowned){
                LogUtils.e("LIYM~~~~~~~~~ musicLocalDowned "+musicLocalDownedItem);
            }
        }else{
            LogUtils.e("LIYM~~~~~~~~~ musicLocalDowned 没有记录");
        }

    }

    //加载渐入数据
    public void loadrightVideoData(int roNowmPag){
        // Once the end of the list is known no request is sent.
        if(isbottom){
            if(!ifWarnButton){
                Toast.makeText(usrActivity,"已加载所有数据", Toast.LENGTH_SHORT).show();
                ifWarnButton=true;
                mvpView.loadDataWan();
            }
        }else{
            // Otherwise requests the given page; onResume passes current_page.
            repuestGetMusicList(usr_id,roNowmPag);
        }
    }
    /**
     * 请求获取音乐列表网络
     */
    private void repuestGetMusicList(String usr_id, int requestPage){
        //若请求不成功则要读取本地数据
        if(!httpConnectUtils.isOpenNetwork(usrActivity)){
            // Without network the cached pages from the database are shown instead of fresh data.
            Toast.makeText(usrActivity,R.string.net_error, Toast.LENGTH_SHORT).show();
            loadLocalMusicList();
            ifOffLine=true;
            return;
        }else{
            if(ifOffLine){
                // Back online after an offline load: drop the cached rows and restart paging at 1,
                // whatever page was asked for.
                array.clear();
                requestPage=1;
                current_page =1;
                ifOffLine=false;
            }
        }

        if(params==null){
            params = new HashMap<String,String>();
        }
        params.clear();
        params.put("usr_id",usr_id);
        params.put("page",requestPage+"");
        // Copied into a final local so the anonymous callback saves the response under the page
        // actually requested, including the reset to 1 above.
        final int savePage = requestPage;

        // The response arrives in the callbacks below; the returned handle is kept so onDestore
        // can cancel it.
        repuestGetMusicList=httpConnectUtils.requestData(usrActivity, params, "mob/getMusicList.ctl", new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse,JSONObject responseString) {
                LogUtils.e("repuestGetMusicList   "+responseString.toString());
                try {
                    // Only resultCode 0 is cached and shown; any other code leaves the list
                    // unchanged without a message.
                    if(responseString.getInt("resultCode")==0){
                        // The raw JSON text is what gets stored, and loadLocalMusicList parses it
                        // back with the same GetMusicList class.
                        String jsonStr=responseString.toString();
                        //保存数据到本地存储   savePage,jsonStr(为了存进数据库必须是json字符串)
                        saveMusicList2DB(savePage,jsonStr);
                        //解析数据并处理
                        GetMusicList beans= JsonUtils.objectFromJson(jsonStr, GetMusicList.class);
                        doMusicListResopnse(beans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray responseArray, String responseString, Throwable e) {
                super.onNewFailure(statusCode, headers, errorResponse, responseArray, responseString, e);
                // Transport or server failures only show a toast; the list and cache are
                // unchanged.
                Toast.makeText(usrActivity,R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });

    };
    /**
     * Takes one parsed page, flags downloaded tracks, writes each track's lyrics to disk and
     * publishes the page; it relies on musicLocalDowned having been filled by getMusicDownloaded
     * first.
     */
    private void doMusicListResopnse(GetMusicList beans) {
        // 对网络请求后返回的数据进行处理
        if(beans.getMusicList()!=null&&beans.getMusicList().size()>0){

            // Example with count 50: a page of 30 items gives 30 < 49, so isbottom is set; a page
            // of 49 or 50 leaves it clear and a later page may still be requested.
            if(beans.getMusicList().size()<count-1||beans.getMusicList().size()==0){
                isbottom=true;
            }

            //如果数据获取成功，清空集合
            array.clear();

            for(int i=0;i<beans.getMusicList().size();i++){
                GetMusicList_item musicListBean= beans.getMusicList().get(i);
                // The id text doubles as the file name for both the mp3 and the .lrc. Every item
                // in the page gets a lyric file, downloaded or not; a null or empty lyric becomes
                // a single placeholder line at 00:01 so LrcView always has a file to load.
                String localMusicId=String.valueOf(musicListBean.getMusic_id());
                // Each item starts as 0 (not on disk) and becomes 2 only if its id matches a local
                // file name.
                beans.getMusicList().get(i).setDowned(0);
                //过滤数据，检测是否已经下载
                if(musicLocalDowned!=null&&musicLocalDowned.size()>0){
                    if(musicLocalDowned.contains(localMusicId)){
                        beans.getMusicList().get(i).setDowned(2);
                        LogUtils.e("LIYM~~~~~~~~~~~~~setDowned id " +localMusicId);
                    }
                }
                //依次加入临时集合里面
                array.add(beans.getMusicList().get(i)) ;

                //保存歌词文件，如果没有歌词显示默认没有歌词
                saveLrc2Local(localMusicId,(musicListBean.getMusic_lyric_app()!=null&&!"".equals(musicListBean.getMusic_lyric_app()))?musicListBean.getMusic_lyric_app():"[00:01.00]无歌词");
            }
            //保存所有数据，用于自动播放下一首
            cunArray.addAll(array);
            //如果数据加载成功，更新界面
            mvpView.responseData(array);
            if(ifFirstIn){
                ifFirstIn=false;
            }
        }else{
            // A null or empty page also counts as the end of the data.
            isbottom=true;
        }



    };

    //从本地加载数据
    public void loadLocalMusicList(){
        // Offline path: rebuilds the display list entirely from cached page JSON.
        array.clear();
        LogUtils.e("LIYM~~~~~~~~开始加载离线数据");
        try {
            // Each row holds the JSON of one page as saved by saveMusicList2DB; the pages are
            // joined in the order findAll returns them.
            List<musicJsonDb> mydata= DBHelper.getDbUtils().findAll(musicJsonDb.class);

            if(mydata!=null&&mydata.size()>0){
                for(musicJsonDb mydataItem:mydata){
                    //重新将数据转换成bean格式
                    GetMusicList beans= JsonUtils.objectFromJson(mydataItem.getJson(), GetMusicList.class);
                    if(beans.getMusicList()!=null&&beans.getMusicList().size()>0)
                        array.addAll(beans.getMusicList()) ;
                }
            }
        } catch (DbException e) {
            // A database error keeps whatever rows were added before it, possibly none, and the
            // view still receives that list.
            e.printStackTrace();
        }

        //获取本地音乐文件，记录哪些音乐已经下载
        getMusicDownloaded();
        // Only tracks whose mp3 exists now are set to 2; cached items without a local file keep
        // the value parsed from the stored JSON. cunArray is not filled on this path.
        if(array!=null&&array.size()>0){
            for(GetMusicList_item musicbeanItem:array){
                if(musicLocalDowned.contains(String.valueOf(musicbeanItem.getMusic_id()))){
                    musicbeanItem.setDowned(2);
                }
            }
        }

        //发送将要显示的数据到界面
        mvpView.responseData(array);
    }


    //保存歌词文件
    private void saveLrc2Local(String music_id, String content_lrc) {
        // Writes <LOCALPATH_MUSIC>lrc/<music_id>.lrc, creating the music folder and its lrc
        // subfolder first.
        File fileDir = new File( staticParms.LOCALPATH_MUSIC );
        // mkdirs also makes the parents of LOCALPATH_MUSIC on a fresh device. The lrc/ path is
        // built by concatenation, so LOCALPATH_MUSIC is expected to end with a separator.
        if (!fileDir.exists() || !fileDir.isDirectory()) {
            fileDir.mkdirs();
        }

        // mkdir is enough here because the parent folder was made just above.
        File fileDir2 = new File( staticParms.LOCALPATH_MUSIC + "lrc/" );
        if (!fileDir2.exists() || !fileDir2.isDirectory()) {
            fileDir2.mkdir();
        }

        //文件存储地址
        String filelocalpath = staticParms.LOCALPATH_MUSIC + "lrc/" + music_id + ".lrc";
        try {
            FileUtils.createFile( filelocalpath , content_lrc );
        } catch (IOException e) {
            // A write error is only printed; onClickRootLin later notices a missing .lrc and
            // writes a placeholder.
            e.printStackTrace();
        }
    }


    /**
     * 保存到xutils自带的sqlite数据库
     */
    public void saveMusicList2DB(int requestPage, String jsonStr) {
        //保存到xutils 自带的sqlite数据库
        musicJsonDb record=new musicJsonDb(requestPage,jsonStr);
        // The table is created, if absent, on every save so the first write on a fresh install has
        // somewhere to go; the record pairs the page number with the full JSON text.
        try {
            DBHelper.getDbUtils().createTableIfNotExist(musicJsonDb.class);
            DBHelper.getDbUtils().saveOrUpdate(record);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //记录当前选中的id值，若id值相同，如果在播放，则点击暂停，暂停所显示的选项为播放，手动控制播放；
    private int currentSelectedIndex=-1;
    //记录更该后的播放或者暂停的状态参数
    private int isPlayFlag=0;
    //记录当前正在播放的选项
    private int currentPlayIndex=0;
    /**
     * One player reused across tracks through reset(); deleteMusic releases and nulls it when the
     * playing track is deleted, and onDestore releases it.
     */
    private MediaPlayer mPlayer;
    /**
     * Read by the lyric thread on each tick; when true that thread stops the player, which also
     * ends its loop.
     */
    private boolean exitFlag = false;// 退出线程

    //处理时间
    private String sTime;
    /**
     * sTime and eTime are written by the lyric thread and read when the handler processes message
     * 0, so the view gets the latest pair written before the message is handled.
     */
    private String eTime;

    //用于传递当前正在请求数据的实体
    private GetMusicList_item nowDownItem;
    //传递当前正在下载的Url
    private String nowDownUrl;
    //歌词
    private LrcView mLrc ;
    /**
     * Lyric path of the track started last; onResume reloads it into mLrc.
     */
    private String nowLrc;

    //点击播放音乐
    public void onClickRootLin(GetMusicList_item item, int position) {
        LogUtils.e("onClickRootLin  currentSelectedIndex: "+currentSelectedIndex+" position: "+position);

       //如果点击项与当前选中的一样，且前台记录播放项（isPlayFlag=1），则暂停播放。
        if(currentSelectedIndex==position){
            // Same row tapped again: toggles between playing (1) and paused (2) without reloading
            // the track. With no player yet only the return happens.
            if(mPlayer!=null){
                if(isPlayFlag==1){
                    //音乐播放
                    mPlayer.pause();
                    isPlayFlag=2;
                    //提示前台暂停状态
                    mvpView.pause(2);
                }else if(isPlayFlag==2){
                    //重新开始
                    mPlayer.start();
                    isPlayFlag=1;
                    //提示前台暂停状态
                    mvpView.pause(1);
                    runLic(mPlayer) ;
                }else{
                    // State 0 is only reported back to the view.
                    mvpView.pause(isPlayFlag);
                }
            }
            // Returning here skips the final pause call at the end, since each branch above
            // already reported its state.
            return;

            //如果播放状态不一样，播放对应的项数据
        }else{
            //已下载才能播放
            if(item.getDowned()==2){
                    // A different row whose track is downloaded: whatever was playing is stopped
                    // before switching. A row not flagged 2 falls through to report the current
                    // state.
                    if(mPlayer!=null)
                       mPlayer.stop();
                //设置音乐的播放地址
                String musicPathLocal = staticParms.LOCALPATH_MUSIC + item.getMusic_id() + ".mp3" ;
                // Both paths come from the music id, matching where onClickDownload and
                // saveLrc2Local write.
                String lrcPathLocal = staticParms.LOCALPATH_MUSIC + "lrc/" + item.getMusic_id() + ".lrc";

                File musicFile=new File(musicPathLocal);
                File lrcFile=new File(lrcPathLocal);
                // Playback starts only when both the mp3 and its .lrc file exist.
                if(musicFile.exists()&&musicFile.isFile()){
                    // When the lyric file is missing, a placeholder .lrc is written and nothing
                    // plays on this tap; a second tap on the same row takes this path again,
                    // because currentSelectedIndex was not changed, and now finds the file.
                    if(lrcFile.exists()&&lrcFile.isFile()){
                        if(mPlayer==null)
                            mPlayer = new MediaPlayer();
                        try {
                            // MediaPlayer accepts setDataSource only in its idle state, so reset()
                            // is needed after stop() or an earlier track.
                            mPlayer.reset();//重置
                            mPlayer.setDataSource(musicPathLocal);
                            mPlayer.setOnPreparedListener(new PreparedListener());// 准备监听器，准备就绪之后
                            // prepareAsync returns at once; PreparedListener starts playback and
                            // the lyric thread once the file is ready, so this method never calls
                            // start() itself.
                            mPlayer.prepareAsync();// 异步准备
                            
                            // Installed on each manual switch. When a track finishes it looks in
                            // cunArray for the next item flagged 2 after currentPlayIndex; if none
                            // is found it takes the first flagged item from index 0.
                            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                    //标记是否查找到可播放项，若无可放项再从头循环
                                    boolean ifFindNext=false;
                                    //如果当前播放项小于数组长度减1，则continue播放下一个
                                    for (int i = currentPlayIndex+1; i < cunArray.size(); i++) {
                                        GetMusicList_item itemX= cunArray.get(i);
                                        if(itemX.getDowned()==2){
                                            //设置音乐的播放地址
                                            String musicPathLocal = staticParms.LOCALPATH_MUSIC + itemX.getMusic_id() + ".mp3" ;
                                            String lrcPathLocal = staticParms.LOCALPATH_MUSIC + "lrc/" + itemX.getMusic_id() + ".lrc";
                                            try {
                                                // The same reset, set-source and async-prepare
                                                // sequence as a manual tap; a failure is printed and
                                                // the indexes and view are still moved to this item.
                                                mPlayer.reset();//重置
                                                mPlayer.setDataSource(musicPathLocal);
                                                mPlayer.setOnPreparedListener(new PreparedListener());// 准备监听器，准备就绪之后
                                                mPlayer.prepareAsync();// 异步准备
                                                //setLrcPath
                                                mLrc.setLrcPath(lrcPathLocal);
                                                //保存歌词路径
                                                nowLrc=lrcPathLocal;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            //更新当前选项
                                            currentSelectedIndex=i;
                                            //更新当前选项
                                            currentPlayIndex=i;
                                            //设置当前播放的条目布局及名称
                                            mvpView.upCurrentState(i,itemX.getMusic_name());
                                            //发送暂停标记
                                            mvpView.pause(isPlayFlag);
                                            // Stops the forward search at the first downloaded
                                            // successor.
                                            ifFindNext=true;
                                            break;
                                        }
                                    }

                                    // Example: cunArray of 5, currentPlayIndex 2, with items 1 and
                                    // 4 flagged 2, plays 4. If only item 1 is flagged, the forward
                                    // loop finds nothing and this loop picks 1. If nothing is
                                    // flagged, playback stops.
                                    if(!ifFindNext){
                                        //说明直播完所有的音频，要从第一条添加音频
                                        //如果前面也没有音频，那就不会播放了
                                        for (int i = 0; i < cunArray.size(); i++) {
                                            GetMusicList_item itemX= cunArray.get(i);
                                            if(itemX.getDowned()==2){
                                                //设置音乐的播放地址
                                                String musicPathLocal = staticParms.LOCALPATH_MUSIC + itemX.getMusic_id() + ".mp3" ;
                                                String lrcPathLocal = staticParms.LOCALPATH_MUSIC + "lrc/" + itemX.getMusic_id() + ".lrc";
                                                try {
                                                    mPlayer.reset();//重置
                                                    mPlayer.setDataSource(musicPathLocal);
                                                    mPlayer.setOnPreparedListener(new PreparedListener());// 准备监听器，准备就绪之后
                                                    mPlayer.prepareAsync();// 异步准备
                                                    mLrc.setLrcPath(lrcPathLocal);
                                                    nowLrc=lrcPathLocal;
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                //更新当前选项
                                                currentSelectedIndex=i;
                                                //更新当前选项
                                                currentPlayIndex=i;
                                                //设置当前播放的条目布局及名称
                                                mvpView.upCurrentState(i,itemX.getMusic_name());
                                                //发送暂停标记
                                                mvpView.pause(isPlayFlag);
                                                // Returns at the first downloaded item; when that is
                                                // the track that just ended, the same track plays
                                                // again.
                                                return;
                                            }
                                        }
                                    }

                                }
                            });

                            //歌词view设置lrc
                            mLrc.setLrcPath(lrcPathLocal);
                            //保存歌词路径
                            nowLrc=lrcPathLocal;
                        } catch (Exception e) {
                            // A setup failure is printed, but the index, view and isPlayFlag
                            // updates below still run.
                            e.printStackTrace();
                        }

                        //记录当前选项id
                        currentSelectedIndex=position;
                        //记录当前选项id
                        currentPlayIndex=position;
                        //设置当前播放的条目布局及名称
                        mvpView.upCurrentState(position,item.getMusic_name());
                        //标记当前为播放状态
                        isPlayFlag=1;
                        //传递播放状态给到前台
                        mvpView.pause(1);
                    }else{
                        //重新写入无歌词文档到本地
                        saveLrc2Local(String.valueOf(item.getMusic_id()),"[00:01.00]无歌词");
                    }
                }else{
                    //音乐文件都不存在
                    item.setDowned(0);
                    // The mp3 is gone from disk, so the row is shown as not downloaded again.
                    mvpView.notifyDataSetChanged();
                }
            }

        }
        // Reports the state after a switch, or the unchanged state when the row could not be
        // played.
        mvpView.pause(isPlayFlag);

    }
    //添加或删除磨耳朵条目
    public void onClickAddMED(GetMusicList_item musicListBeanItemed, int position) {
        // getLoop() is checked for null before the comparison, since unboxing a null value would
        // throw. 1 means the track is already in the loop list, so the tap removes it; any other
        // value adds it.
        if(musicListBeanItemed.getLoop()!=null&&musicListBeanItemed.getLoop()==1)
            repuestDeleteMoerduoItem(position,usr_id, String.valueOf(musicListBeanItemed.getMusic_id()),"MUSIC");
        else
            repuestAddToMoerduoList(position,usr_id, String.valueOf(musicListBeanItemed.getMusic_id()),"MUSIC");
    }
    //删除磨耳朵条目网络
    private void repuestDeleteMoerduoItem(final int delPost, String usr_id, String data_id, String data_type){

        // Needs network; without it only a toast is shown.
        if(!httpConnectUtils.isOpenNetwork(usrActivity)){
            Toast.makeText(usrActivity,R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if(params==null){
            params = new HashMap<String,String>();
        }
        // params is the shared map, so its old keys are removed before this request's three fields
        // are added.
        params.clear();
        params.put("usr_id",usr_id);
        params.put("data_id",data_id);
        params.put("data_type",data_type);

        // delPost is the adapter position captured at tap time; on success the item at that
        // position is updated in place.
        repuestDeleteMoerduoItem=httpConnectUtils.requestData(usrActivity, params, "mob/deleteMoerduoItem.ctl", new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse,JSONObject responseString) {
                LogUtils.e("repuestGetMoerduoList   "+responseString.toString());
                try {
                    if(responseString.getInt("resultCode")==0){
                        // The loop marker is written straight into the adapter's item and the list
                        // redrawn, so the row changes without reloading the list.
                        if(adapter.getDatas().get(delPost)!=null){
                            adapter.getDatas().get(delPost).setLoop((long) 0);
                            adapter.notifyDataSetChanged();
                        }
                        Toast.makeText(usrActivity,"移除磨耳朵成功", Toast.LENGTH_SHORT).show();

                    }else{
                        // Any nonzero resultCode counts as failure here.
                        Toast.makeText(usrActivity,"磨耳朵移除失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Thrown when resultCode is missing or not a number.
                    e.printStackTrace();
                    Toast.makeText(usrActivity,"移除失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray responseArray, String responseString, Throwable e) {
                super.onNewFailure(statusCode, headers, errorResponse, responseArray, responseString, e);
                Toast.makeText(usrActivity,R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });

    };
    //添加磨耳朵条目网络
    private void repuestAddToMoerduoList(final int addPost, String usr_id, String data_id, String data_type){

        // Same network check as removal; nothing is sent offline.
        if(!httpConnectUtils.isOpenNetwork(usrActivity)){
            Toast.makeText(usrActivity,R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if(params==null){
            params = new HashMap<String,String>();
        }
        params.clear();
        params.put("usr_id",usr_id);
        params.put("data_id",data_id);
        params.put("data_type",data_type);

        // addPost is the adapter position captured at tap time, as in the removal request.
        repuestAddToMoerduoList=httpConnectUtils.requestData(usrActivity, params, "mob/addToMoerduoList.ctl", new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse,JSONObject responseString) {
                LogUtils.e("repuestGetMoerduoList   "+responseString.toString());
                try {
                    // resultCode 0 means added, 2 already in the list, 4 list full; any other code
                    // is a generic failure.
                    int resultFlag = responseString.getInt("resultCode");
                    if(resultFlag==0){
                        // On success the item is marked 1, so the next tap on it goes to the
                        // removal request.
                        if(adapter.getDatas().get(addPost)!=null){
                            adapter.getDatas().get(addPost).setLoop((long) 1);
                            adapter.notifyDataSetChanged();
                        }
                        Toast.makeText(usrActivity,"添加磨耳朵成功", Toast.LENGTH_SHORT).show();
                    }else if(resultFlag==2){
                        Toast.makeText(usrActivity,"此音乐已存在于磨耳朵列表中", Toast.LENGTH_SHORT).show();
                    }else if(resultFlag==4){
                        Toast.makeText(usrActivity,"已超过列表最大数量，无法加入", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(usrActivity,"磨耳朵添加失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(usrActivity,"添加失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray responseArray, String responseString, Throwable e) {
                super.onNewFailure(statusCode, headers, errorResponse, responseArray, responseString, e);
                Toast.makeText(usrActivity,R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });

    };
    //删除已下载的条目
    public void deleteMusic(GetMusicList_item musicListBeanItem,int plostion) {
        LogUtils.e("LIYM~~~~~~~~~  delitem :"+musicListBeanItem.getMusic_id()+"  "+musicListBeanItem.getDowned());
        // Only rows flagged 2 have a file to delete.
        if(musicListBeanItem.getDowned()!=2)
            return;
        //音乐处于播放状态要等到关闭后才能删除
        boolean isCurrent=currentSelectedIndex==plostion&&mPlayer!=null;
        // Deleting the selected row while a player exists stops and releases the player before the
        // file is removed; currentSelectedIndex -1 makes the next tap on any row go through the
        // full play path.
        if(isCurrent){
            mPlayer.stop();
            mPlayer.release();
            mPlayer=null;
            currentSelectedIndex=-1;
            isPlayFlag=0;
            mvpView.pause(isPlayFlag);
        }

        // Only the mp3 is removed; the .lrc in the lrc folder stays.
        String deletMUSICFile = staticParms.LOCALPATH_MUSIC + musicListBeanItem.getMusic_id() + ".mp3";
        File file = new File(deletMUSICFile) ;
        LogUtils.e("LIYM~~~~~~~~~ deletMUSICFile: "+file.getAbsolutePath());
        if (file.exists()) {
            file.delete() ;
            Toast.makeText(usrActivity,"已删除文件", Toast.LENGTH_SHORT).show();
            // For the track that was playing, the seek bar goes back to zero and the lyric view is
            // cleared.
            if(isCurrent){
                mvpView.seekBarMZREO(0);
                try {
                    mLrc.setLrcPath("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(usrActivity,"文件不存在", Toast.LENGTH_SHORT).show();
        }

        // The row is marked not downloaded even when the file was already missing.
        musicListBeanItem.setDowned(0);
        adapter.notifyDataSetChanged();

    }

    /**
     * 切换音乐条的隐藏和显示状态
     */
    public void setMusicVisibility(LinearLayout ll_music, int visibility){

        // Showing slides the bar up from one of its own heights below into place over 500 ms;
        // hiding slides it down by its own height. Visibility is set right after the animation
        // starts in both cases.
        if (visibility == View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f ,Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 1f ,Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(500);
            ll_music.startAnimation(animation);
            ll_music.setVisibility(View.VISIBLE);
        } else {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f ,Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f ,Animation.RELATIVE_TO_SELF, 1f);
            animation.setDuration(500);
            ll_music.startAnimation(animation);
            ll_music.setVisibility(View.GONE);
        }

    }

    /**
     * 暂停播放
     */
    public void onPause() {
        // Pauses the player if there is one and tells the view, as a tap on the playing row does.
        isPlayFlag(2);
        //提示前台暂停状态
        mvpView.pause(2);

    }


    //设置一个专门用来运行歌词的线程
    private void runLic(final MediaPlayer mPlayer){
        // Each call starts a new thread that polls every 100 ms while the given player reports
        // isPlaying(); it ends on pause, stop or completion. It is started on resume in
        // isPlayFlag, on a resume tap, and by PreparedListener for each prepared track.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //标记是否还在播放
                    while (mPlayer.isPlaying()) {
                        // Keeps the state at 1 while playing unless a pause was requested.
                        if(isPlayFlag!=2)
                            isPlayFlag=1;
                        //检测退出标记，主要退出时里面仍然跟新进度条的动作，点出退出的时候，不心会出现崩溃现象
                        if(exitFlag){
                            mPlayer.stop();
                        }
                        //更新歌词当前位置
                        mLrc.changeCurrent(mPlayer.getCurrentPosition());

                        //获取总时长
                        int totalTime = mPlayer.getDuration();
                        //获取当前时间的毫秒值
                        int currentPosition = mPlayer.getCurrentPosition();
                        // Raw milliseconds go to the seek bar; the formatted strings below go
                        // through the handler.
                        mvpView.seekBarM(totalTime,currentPosition);

                        //将总时长转化成 分:秒 格式
                        int sseT = (totalTime / 1000) % 60 ;// 秒 s
                        // Example: totalTime 185000 ms is 185 s, so 5 seconds and 3 minutes,
                        // formatted as 03:05; 605000 ms gives 10:05 with no leading zero on the
                        // minutes.
                        int mmT = (totalTime / 1000) / 60 ;// 分 m

                        eTime=(mmT>=10?"":"0")+mmT+":"+(sseT>=10?"":"0")+sseT;//格式化

                        //将当前时间转化成 分:秒 格式
                        int sseC = (currentPosition / 1000) % 60 ;// 秒 s
                        int mmC = currentPosition / 1000 / 60 ;// 分 m

                        // Same format for the position: 65000 ms becomes 01:05.
                        sTime=(mmC>=10?"":"0")+mmC+":"+(sseC<10?"0":"")+sseC;//格式化
                        // Message 0 asks the handler to push sTime and eTime to the view; this
                        // thread never calls notifiSTime itself.
                        Message msg =new Message();
                        msg.what=0;
                        handler.sendMessage(msg);
                        try {
                            // 100 ms between ticks sets how often lyrics and the seek bar move.
                            Thread.sleep(100l);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){

                }

            }
        }).start();
    }

    /*
	 * 当MediaPlayer对象准备就绪后会执行该方法
	 */
    private class PreparedListener implements MediaPlayer.OnPreparedListener {
        /**
         * Set before each prepareAsync, so every newly prepared track starts and gets its own
         * lyric thread.
         */
        @Override
         public void onPrepared(MediaPlayer mp) {
            //音乐播放
            mp.start();
            //设置文字进度显示正在播放
            runLic(mp) ;
        }
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that creates the presenter. It
     * receives download results from UTL_FileLoader (9501, 9502, 9503) and progress ticks (0) from
     * the lyric thread, and is also passed to the warning dialog.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // 9501: nowDownItem, the item of the last started download, is marked 2; msg.obj is
            // read as a music id and the adapter item with that id is marked too.
            if (msg.what == 9501) {
                //更改数据源
                nowDownItem.setDowned(2);
                //刷新数据源
                mvpView.notifyDataSetChanged();
                String musicID=String.valueOf(msg.obj);
                String mp3FIle=null;
                if(musicID!=null&&!"".equals(musicID)){
                    for(GetMusicList_item item:adapter.getDatas()){
                        if(musicID.equals(String.valueOf(item.getMusic_id()))){
                            item.setDowned(2);
                            // mp3FIle is only used for the log lines below.
                            mp3FIle=item.getMusic_file();
                            break;
                        }
                    }
                }
                LogUtils.e("LIYM~~~~~~~~~  musicid "+musicID);
                LogUtils.e("LIYM~~~~~~~~~ mp3file "+mp3FIle);
                mvpView.notifyDataSetChanged();


            } else if(msg.what==9502){
                //更改数据源
                Toast.makeText(usrActivity,"下载失败", Toast.LENGTH_SHORT).show();

                // 9502: download failed, so the item goes back to 0 after the toast.
                nowDownItem.setDowned(0);
                //刷新数据源
                mvpView.notifyDataSetChanged();

            } else if(msg.what==9503){
                // 9503 marks nowDownItem as downloaded without the id lookup.
                nowDownItem.setDowned(2);
                mvpView.notifyDataSetChanged();

            }else if(msg.what==0){

                // 0: progress tick from the lyric thread.
                mvpView.notifiSTime(sTime,eTime);
            }
        };
    };

    //点击下载的调用
    public void onClickDownload(GetMusicList_item item,int position,final TextView doEar) {
        // Setting currentPlayIndex here moves the starting point of the next-track search in the
        // completion listener.
        currentPlayIndex=position;

        // Shared with the handler field: download results are applied to whichever item was set
        // here last.
        nowDownItem = item;

        // Receives the choice from the mobile-data warning dialog: 2001 calls upItemDownState with
        // state 0 for this row, while 2002 and 2003 both start the download, 2002 also turning the
        // warning off for later downloads and 2003 keeping it on.
        Handler handlerOn = new Handler(){
            public void handleMessage(Message msg) {
                if(msg.what==2001){
                    adapter.upItemDownState(item,position,0) ;

                }else if(msg.what==2002||msg.what==2003){
                    if(msg.what==2002){
                        staticParms.ifCancle3GWarn=true;
                        LogUtils.e("nmDialogShow 3G");
                    }else if(msg.what==2003){
                        staticParms.ifCancle3GWarn=false;
                        LogUtils.e("nmDialogShow 3G - 继续提示");
                    }
                    // The download button is disabled and dimmed before the transfer starts.
                    doEar.setEnabled(false);
                    doEar.setBackgroundResource(R.drawable.toumingdu10);
                    nowDownUrl = httpUrlsParms.RSC_URL+nowDownItem.getMusic_file();
                    LogUtils.e("zip - url: "+nowDownUrl);
                    //本地mp3地址 + mp3名字 + mp3后缀
                    String needLoadTo = staticParms.LOCALPATH_MUSIC + nowDownItem.getMusic_id() + ".mp3";
                    // The file goes to LOCALPATH_MUSIC/<music_id>.mp3, the name getMusicDownloaded
                    // and onClickRootLin look for; results come back on the handler field.
                    UTL_FileLoader.loadUrlFile(usrActivity,nowDownUrl,needLoadTo,doEar,null,handler);
                }
            }
        };

        //如果不是wifi网络，提示
        //如果是点击的取消3G提示,则不显示提示框
        //3G网络点击继续后，往后的提示框则显示；
        if(!httpConnectUtils.isWifi(usrActivity)&&!staticParms.ifCancle3GWarn){
            //非wifi但是要下载提示是否下载
            //取消重置  2002
            //继续下载  2003
            norDialog.DialogShow4NetWarn(handlerOn) ;

        }else{
            // On Wi-Fi, or once the warning was turned off, the download starts right away with
            // the same steps.
            doEar.setEnabled(false);
            doEar.setBackgroundResource(R.drawable.toumingdu10);
            nowDownUrl = httpUrlsParms.RSC_URL+nowDownItem.getMusic_file();
            LogUtils.e("zip - url: "+nowDownUrl);
            String needLoadTo = staticParms.LOCALPATH_MUSIC + item.getMusic_id() + ".mp3";
            UTL_FileLoader.loadUrlFile(usrActivity,nowDownUrl,needLoadTo,doEar,null,handler);
        }

    }

    /**
     * Releases the player and cancels any request still running; params becomes null, which the
     * request methods handle by creating a new map.
     */
    public void onDestore() {
        if(mPlayer!=null)
            mPlayer.release();
        //如果网络还在,销毁
        if(repuestGetMusicList!=null)
            repuestGetMusicList.cancel(true);
        if(params!=null)
            params=null;
        if(repuestDeleteMoerduoItem!=null)
            repuestDeleteMoerduoItem.cancel(true);
        if(repuestAddToMoerduoList!=null)
            repuestAddToMoerduoList.cancel(true);
    }
}
