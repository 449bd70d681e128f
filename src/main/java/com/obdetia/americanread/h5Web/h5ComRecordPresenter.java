/*
 * Scores a spoken reading of one book page against that page's text and passes the outcome to an
 * h5ComRecordView. Callers first configure it through the setters (handlers, page list, page
 * number, word table, score bands), then feed each speech event to onShibieMessage. Volume and
 * playback events are posted to the two handlers. A recognition result is scored: the page text is
 * split into words, each word heard is marked, and the match ratio becomes a point value that
 * reaches the view with HTML-coloured text. The page list, page number and success flag are
 * static, so every instance shares them.
 */
package com.obdetia.americanread.h5Web;

import android.os.Handler;
import android.os.Message;

import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.KeyTimeBean;
import com.obdetia.americanread.model.bean.RazRecord_page;
import com.obdetia.americanread.model.bean.ShiBieResultBean;
import com.obdetia.americanread.model.bean.YuYinResouce;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class h5ComRecordPresenter {
    private h5ComRecordActivity mActivity;
    private h5ComRecordView mvpView;
    /**
     * Per-word match state for the current page, rebuilt on each scoring event; code 1 means the
     * word was heard and 0 means it was not.
     */
    List<YuYinResouce> YuYinResouceList = new ArrayList<>();
    /**
     * One-based page index into bookPageList, so a value of 1 reads element 0.
     */
    private static int shibiePage;
    private String[] splits;
    private String[] resultArray;
    /**
     * Set once a recognition result has been scored; while it is true, a later 'coundRecord' event
     * leaves the displayed result alone.
     */
    private static boolean shibieSuc;
    private String currentPageText = "";
    static List<RazRecord_page> bookPageList;
    /**
     * Maps a lower-cased page word to a string of accepted spoken forms, each wrapped in hyphens.
     */
    private JSONObject jsonWord;
    /**
     * Optional score bands; when null, the fixed 40/75 thresholds below apply instead.
     */
    private KeyTimeBean keyTimeBean;
    private static String recordFileName = "mp3File";
    private String savePath;//录音存放路径
    /**
     * Both handlers are supplied through setTask and must be set before volume or playOver events
     * arrive.
     */
    Handler pollTask;
    Handler playHandler;
    public h5ComRecordPresenter(h5ComRecordActivity mActivity, h5ComRecordView mvpView) {
        this.mActivity = mActivity;
        this.mvpView = mvpView;
    }

    /**
     * Dispatches on event.result: 'volume', 'playOver' and 'ok' are control events; 'coundRecord'
     * shows the page unscored; any other value is parsed as recognition JSON.
     */
    public void onShibieMessage(EventBusYuYinBean event) {
        double persent = 0.00;
        int point = 0;
        if ("volume".equals(event.result)) {//音量变化
            // The volume percentage is posted with what code 121 after 500 ms rather than handled
            // here.
            Message msg=pollTask.obtainMessage();
            msg.what=121;
            msg.obj=event.volumePercent;
            pollTask.sendMessageDelayed(msg,500);

        } else if ("playOver".equals(event.result)) {//播放结束
            // End of playback is posted as what code 1221 with a 5 ms delay.
            Message msg=playHandler.obtainMessage();
            msg.what=1221;
            msg.obj="playOver";
            playHandler.sendMessageDelayed(msg,5);
        } else if ("ok".equals(event.result)) {//初始化ok,不做处理
        } else if ("coundRecord".equals(event.result)) {
            mvpView.shiBietimerResult();
            if (shibieSuc) return;
            // Needs bookPageList set and shibiePage between 1 and the list size.
            currentPageText = bookPageList.get(shibiePage - 1).getPage_contentcombin();
            // Splitting on single spaces keeps punctuation attached, so words display as written;
            // every word starts unmatched.
            splits = currentPageText.split(" ");
            YuYinResouceList.clear();
            for (String s : splits) {
                YuYinResouceList.add(new YuYinResouce(s, 0));
            }
            // All words have code 0 here, so all get the unmatched colour and point stays 0.
            mvpView.setShiBieResult();
            StringBuffer sb = new StringBuffer();
            for (YuYinResouce bean : YuYinResouceList) {
                if (bean.code == 1) {
                    sb.append("<font color=\"#3CB303\">" + bean.item + "</font> ");
                } else {
                    sb.append("<font color=\"#00ff1212\">" + bean.item + "</font> ");
                }
            }
            mvpView.setPingPoint(sb, point);
        } else {//识别结果
            mvpView.shiBietimerResult();
            // Marks the page as scored so a following 'coundRecord' event does not overwrite this
            // result.
            shibieSuc = true;
            String result = event.result;
            // Newlines are stripped before the recognition JSON is parsed.
            ShiBieResultBean res = JsonUtils.objectFromJson(h5ComRecordPresenter.replaceBlank(result), ShiBieResultBean.class);
            if (null != bookPageList && bookPageList.size() > 0) {
                String str = "";
                currentPageText = bookPageList.get(shibiePage - 1).getPage_contentcombin();
                // Commas, full stops, question marks and exclamation marks are removed so page
                // words compare with recognised words, e.g. 'cat.' becomes 'cat'.
                currentPageText = currentPageText.replace(",", "");
                currentPageText = currentPageText.replace(".", "");
                currentPageText = currentPageText.replace("?", "");
                currentPageText = currentPageText.replace("!", "");
                splits = currentPageText.split(" ");
                // best_result is preferred, with the first entry of results_recognition as the
                // fallback.
                str = res.getBest_result();
                if (str==null){
                    str = res.getResults_recognition().get(0);
                }
                if (str != null) {
                    resultArray = str.split(" ");
                }
                if (splits != null && resultArray != null) {
                    int count = 0;
                    YuYinResouceList.clear();
                    for (String s : splits) {
                        YuYinResouceList.add(new YuYinResouce(s, 0));
                    }
                    // For each page word, the first matching recognised word sets code 1 and
                    // counts it once. Recognised words are not used up, so one spoken 'the' can
                    // match every 'the' on the page.
                    for (YuYinResouce bean : YuYinResouceList) {
                        String comStr = null;
                        try {
                            // JSONObject.getString throws when the key is missing; comStr then
                            // stays null and plain comparison is used.
                            comStr= jsonWord.getString(bean.item.toLowerCase());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        for ( String s : resultArray) {
                            if (bean.code == 1) break;
                            // Without an alternates entry, a word matches only by case-insensitive
                            // equality.
                            if (comStr == null || "".equals(comStr)){
                                if (bean.item.toLowerCase().equals(s.toLowerCase())) {
                                    bean.code = 1;
                                    count++;
                                }
                            }else {
                                // With an entry, the recognised word must appear between hyphens,
                                // compared case-sensitively; e.g. '-two-too-' accepts 'too' but
                                // not 'to'.
                                if (comStr.contains("-"+s+"-")) {
                                    bean.code = 1;
                                    count++;
                                }
                            }

                        }
                    }
                    double v = 0.00;
                    if (YuYinResouceList.size() > 0) {
                        // The *100 factors cancel, so v is matched words over all words; e.g. 6 of
                        // 8 gives 0.75.
                        v = count * 100 / (double) (YuYinResouceList.size() * 100) * 1.00;
                    }
                    // Scaled to a percentage, so 0.75 becomes 75.0.
                    persent = 100 * v * 1.0;
                    if (persent > 100.00) {
                        persent = 100.00 * 1.0;

                    }
                }
            }
            // Each band whose (min, max] range holds the percentage sets point, so the last match
            // wins; band values are parsed with Integer.parseInt.
            if (keyTimeBean != null) {//组词语评分
                if (persent != 0.0) {
                    for (KeyTimeBean.PointListBean pointBean : keyTimeBean.getPointList()) {
                        int min = Integer.parseInt(pointBean.getMin());
                        int max = Integer.parseInt(pointBean.getMax());
                        if (persent > min && persent <= max) {
                            point = Integer.parseInt(pointBean.getPoint());
                        }
                    }
                }
            } else {
                if (persent >100.0){
                    persent=100.0;
                }
                if (persent != 0.0) {
                    // 74.9 gives 2 and 75.0 gives 3; a percentage of 0 leaves point at 0.
                    if (persent > 0 && persent < 40) {
                        point = 1;
                    } else if (persent >= 40 && persent < 75) {
                        point = 2;

                    } else {
                        point = 3;
                    }
                }
            }
            // Matched words get one font colour and unmatched words another, each followed by a
            // space.
            StringBuffer sb = new StringBuffer();
            for (YuYinResouce bean : YuYinResouceList) {
                if (bean.code == 1) {
                    sb.append("<font color=\"#3CB303\">" + bean.item + "</font> ");
                } else {
                    sb.append("<font color=\"#00ff1212\">" + bean.item + "</font> ");
                }
            }
            mvpView.setShiBieSucResult();
            mvpView.setPingPoint(sb, point);
        }

    }

    /**
     * Removes every line feed using a regex; null yields the empty string, and carriage returns
     * remain.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
    public void setTask(Handler pollTask,Handler playHandler){
        this.pollTask=pollTask;
        this.playHandler=playHandler;
    }

    /**
     * Writes the static flag, so it applies to all instances; false lets the next 'coundRecord'
     * refresh the display.
     */
    public void setShiSuc(boolean shibieSuc){
        this.shibieSuc=shibieSuc;
    }
    public void setBookPageList(List<RazRecord_page> pList){
        this.bookPageList=pList;
    }
    public void setShibiePage(int shibiePage){
        this.shibiePage=shibiePage;
    }
    public void setPathFileName(String savePath,String name){
        this.savePath=savePath;
        this.recordFileName=name;
    }
    /**
     * A null bean selects the built-in 40/75 score bands.
     */
    public void setWord(JSONObject jsonWord,KeyTimeBean bean){
        this.jsonWord=jsonWord;
        this.keyTimeBean=bean;
    }
}
