/*
 * Displays the result of a finished reading session: a blurred background, the score gained, an
 * optional progress line toward the next level challenge, buttons to re-record, do exercises,
 * share or leave, and a horizontal strip of recommended books. A presenter created in onCreate
 * drives the book strip through the view callbacks setLocked, setDownLoadBook, upData and cancle.
 * setDownLoadBook has to arrive before upData for the local-download checks to have any effect.
 * Both ways out of the screen, the back button and the back key, post a code "1003" event on
 * EventBus. Sharing fetches a share resource from the server once, caches it, and then re-enters
 * showShare to build the share link.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.FastBlurUtil;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusExcise;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.H5ShowResultPresenter;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.TjBooksBean;
import com.obdetia.americanread.model.bean.WeiXinLogin;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.adapter.TjBookAdapter;
import com.obdetia.americanread.uiCommon.ui.HorizontalListView;
import com.obdetia.americanread.uiCommon.view.H5ShowResultView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//阅读结果展示页
public class H5ShowResultActivity extends BaseActivity implements H5ShowResultView, AdapterView.OnItemClickListener {
    /**
     * Adapter for the recommended-book strip; upData refills it and setLocked forwards the lock
     * state to it.
     */
    private TjBookAdapter adapter;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_zaidu)
    TextView tvZaidu;
    @BindView(R.id.tv_xudu)
    TextView tv_xudu;
    @BindView(R.id.faceView_rereadDiaS)
    SimpleDraweeView faceViewRereadDiaS;
    @BindView(R.id.tv_scoreDiaS)
    TextView tvScoreDiaS;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout1;
    @BindView(R.id.ll_crx)
    LinearLayout llCrx;
    @BindView(R.id.relay_mainDiaS)
    RelativeLayout relayMainDiaS;
    @BindView(R.id.faceView_share)
    ImageView faceViewShare;
    @BindView(R.id.faceView_record)
    SimpleDraweeView faceViewRecord;
    @BindView(R.id.faceView_xt)
    SimpleDraweeView faceViewXt;
    @BindView(R.id.faceView_back)
    ImageView faceViewBack;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R.id.ll_tocourse)
    LinearLayout llTocourse;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.hl_listview)
    HorizontalListView hlListview;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_newbottom)
    RelativeLayout rlNewbottom;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_wxq)
    ImageView ivWxq;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_smart)
    ImageView ivSmart;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_popu)
    LinearLayout llPopu;
    /**
     * Score text shown after "+": "10" for the special points value "999", otherwise the score
     * decoded in getSouText, and "a" as a last resort so the non-numeric branch shows "+ 10".
     */
    private String point;
    private String data_logo;
    private String data_name;
    String data_type;
    String data_id;
    String data_orgn_id;
    private boolean isAbook;
    private H5PostData h5PostDa;
    private String version;
    private String points;
    /**
     * Homework flag from H5PostData, defaulted to "0" when empty; only "1" makes the share request
     * include data_orgn_id.
     */
    String ishomework;
    /**
     * Ids of books already read, taken from the intent; upData moves those books to the end of the
     * strip.
     */
    private List<String> yiReadList;
    private H5ShowResultPresenter presenter;
    private String book_id;
    private String shareType;
    /**
     * When true, tapping a recommended book asks the presenter to log in instead of opening the
     * book.
     */
    boolean isLocked = false;
    /**
     * Cached share resource; null until the first successful share request, after which showShare
     * skips the network call.
     */
    private GetShareRcs shareRcs;
    private RequestHandle repuestGetShareRcs;
    private String shareLogo = "";
    private ProgressDialog mDialog;
    /**
     * Maps a book id string to the locally stored version id; setDownLoadBook replaces it,
     * judgeBookIfDownld edits it in place, and onDestroy sets it to null.
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<>();
    /**
     * Recommended entries whose ids appear in yiReadList; rebuilt on each upData that has a read
     * list.
     */
    List<TjBooksBean.BookListBean> yiduList = new ArrayList<>();
    String usr_id;
    /**
     * The blurred mosaic background uses radius 10, and the presenter is built only after book_id
     * has been read, because its constructor takes the id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Bitmap bmp_msh = BitmapFactory.decodeResource(getResources(), R.drawable.bg_mosha);
        usr_id= sharedPref.getPrefInstance().getUsrId();
        ivImg.setImageBitmap(FastBlurUtil.toBlur(bmp_msh, 10));
        scaling = uiUtils.getScaling(this);
        book_id = getIntent().getStringExtra("book_id");
        version = getIntent().getStringExtra("version_id");
        // Unchecked cast of a serializable extra; the value is null when the extra is absent and
        // is handed to the presenter as is.
        yiReadList = (List<String>) getIntent().getSerializableExtra("yiReadList");
        presenter = new H5ShowResultPresenter(this, this, book_id);
        presenter.setYiReadlist(yiReadList);
        adapter = new TjBookAdapter(this, scaling);
        hlListview.setAdapter(adapter);
        hlListview.setOnItemClickListener(this);
        // These presenter calls come after the adapter is attached, so callbacks such as setLocked
        // and upData find a non-null adapter.
        presenter.resetIsLocked();
        presenter.onResume();


    }


    @Override
    protected int setChildView() {
        return R.layout.dialog_h5_showresult;
    }

    /**
     * Factor from uiUtils that scales design sizes to the screen; it is used by the adapter and by
     * every size in setHW.
     */
    float scaling;

    /**
     * The special value "999" skips all progress text and fixes the score at 10. Otherwise both
     * labels are hidden when the next level is "0", when the user has not been placed, or when the
     * level-up flag is set. Otherwise the decoded progress fills tv_xudu.
     */
    @Override
    public void getAIntent() {
        Intent intent = getIntent();
        points = intent.getStringExtra("points");
        if ("999".equals(points)) {
            point = "10";
        } else {
            String usrJiBie = sharedPref.getPrefInstance().getUsrNextLevel();
            boolean isDingji = sharedPref.getPrefInstance().getUsrUsrIsCe();
            boolean isshengji = sharedPref.getPrefInstance().get_Shengji();


            if ("0".equals(usrJiBie) || !isDingji || isshengji) {
                tv_xudu.setVisibility(View.INVISIBLE);
                tvZaidu.setVisibility(View.INVISIBLE);
            } else {
                String nextCe = sharedPref.getPrefInstance().getUsrNextUpCe();
                if (!"".equals(nextCe)) {
                    // The fifth underscore-separated field of the stored next-test string being
                    // "1" hides the progress line.
                    String ishengji = nextCe.split("_")[4];
                    if ("1".equals(ishengji)) {
                        tv_xudu.setVisibility(View.INVISIBLE);
                    }
                }
                // Must run before the check below, because getSouText fills zaiReads, zaiRecords
                // and zaiQuiz. If decoding fails, the three fields keep their default 0, so
                // zaiQuiz is not -1 and tv_xudu gets empty text instead of being hidden.
                String[] strings = getSouText(points);
                if (zaiReads == 0 && zaiRecords == 0 && zaiQuiz == -1) {
                    tv_xudu.setVisibility(View.INVISIBLE);
                } else {
                    tv_xudu.setText(Html.fromHtml(strings[0]));
                }

                tvZaidu.setText(Html.fromHtml(strings[1]));
                tvZaidu.setVisibility(View.INVISIBLE);
            }
        }
        book_id = intent.getStringExtra("book_id");
        isAbook = intent.getBooleanExtra("isAbook", false);
        // Read without a null check; the getters below are called on it directly.
        h5PostDa = (H5PostData) intent.getSerializableExtra("H5PostData");
        ishomework = h5PostDa.getIshomework();
        data_logo = h5PostDa.getRsc_logo();
        data_name = h5PostDa.getRsc_name();
        data_type = h5PostDa.getRsc_type();
        data_id = h5PostDa.getRsc_id();
        data_orgn_id = h5PostDa.getData_id();
        if (commonUtils.isEmpty(ishomework)) {
            ishomework = "0";
        }
        // The exercise button shows only when the post data's getLianXi is true.
        boolean isSainst = h5PostDa.getLianXi();
        if (isSainst) {
            faceViewXt.setVisibility(View.VISIBLE);
        } else {
            faceViewXt.setVisibility(View.GONE);
        }
        // Null here when points was not "999" and either the progress branch was skipped or
        // decoding failed. Example: a level-up user never reaches getSouText, so point becomes "a"
        // and the label reads " + 10".
        if (point == null) {
            point = "a";
        }
        if (commonUtils.isNumeric(point)) {
            tvScoreDiaS.setText(" + " + point);
        } else {
            tvScoreDiaS.setText(" + 10");
        }


        // The record button is hidden for the isAbook kind of book.
        if (isAbook) {
            faceViewRecord.setVisibility(View.GONE);
        } else {
            faceViewRecord.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Counts left before the next challenge, as decoded from points; zaiQuiz == -1 means the
     * exercise requirement is absent.
     */
    int zaiReads;
    int zaiRecords;
    int zaiQuiz;

    /**
     * Base64-decodes str, with the bytes turned into a string using the platform default charset,
     * then parses the JSON into ReadBookResult. It overwrites point with the decoded score, stores
     * the three counts, and returns the coloured progress HTML in slot 0 and an empty string in
     * slot 1. A null result or any exception, including a null str, bad Base64 or bad JSON,
     * returns two empty strings.
     */
    private String[] getSouText(String str) {
        String nextStr;
        String zaiDu;
        String[] s = new String[2];
        try {
            ReadBookResult readBookResult = JsonUtils.objectFromJson(
                    new String(Base64.decode(str.getBytes(), Base64.DEFAULT)),
                    ReadBookResult.class
            );
            if (readBookResult != null) {
                point = readBookResult.getScore() + "";
                //阅读
                zaiReads = readBookResult.getRead();
                //录音
                zaiRecords = readBookResult.getAudio();
                //习题
                zaiQuiz = readBookResult.getQuiz();
                // Example: read 2, audio 1 and quiz -1 give "距离下次挑战>> 阅读 : 2本,录音 : 1本", with 2 and
                // 1 in yellow and the rest in white.
                nextStr = getWhiteText("距离下次挑战>> 阅读 : ") + getYellowText(zaiReads + "") + getWhiteText("本,录音 : ") + getYellowText(zaiRecords + "") + getWhiteText("本");
                // The exercise count, the required accuracy and the current accuracy are appended
                // only when an exercise requirement exists.
                if (zaiQuiz != -1) {
                    nextStr += (getWhiteText(",习题") + getYellowText(zaiQuiz + "") + getWhiteText("本,习题正确率") + getYellowText(readBookResult.getQuiz_rate_count() + "%") + getWhiteText(""));
                    nextStr += (getWhiteText("(当前正确率 ") + getYellowText(readBookResult.getQuiz_rate() + "%") + getWhiteText(")"));
                }

                zaiDu = "";
                s[0] = nextStr;
                s[1] = zaiDu;
            } else {
                s[0] = "";
                s[1] = "";
            }
        } catch (Exception e) {
            s[0] = "";
            s[1] = "";
        }
        return s;
    }

    /**
     * Wraps text in a white font tag for Html.fromHtml.
     */
    private String getWhiteText(String str) {
        return ("<font color=" + "\"#ffffff\">" + str + "</font>");
    }

    /**
     * Wraps text in a yellow font tag, used for the numbers in the progress line.
     */
    private String getYellowText(String str) {
        return ("<font color=" + "\"#ffee00\">" + str + "</font>");
    }

    /**
     * Stores the lock for onItemClick and passes the same value to the adapter.
     */
    @Override
    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
        adapter.setLocked(isLocked);
    }

    /**
     * Ignores null data and non-zero result codes. An empty list shows a toast and clears the
     * strip. Otherwise it marks downloaded books, moves already-read books to the end and drops
     * the current book. Example: books [A,B,C], yiReadList ["B"] and book_id "C" give yiduList
     * [B], then [A,C] after removeAll, [A,C,B] after addAll, and [A,B] after removing C.
     */
    @Override
    public void upData(TjBooksBean data) {
        if (data != null && data.getResultCode() == 0) {
            List<TjBooksBean.BookListBean> bean = data.getBookList();
            if (bean != null && bean.size() != 0) {
                rlBottom.setVisibility(View.VISIBLE);
                // Download flags are set on the beans before the adapter receives them.
                judgeBookIfDownld(bean);
                TjBooksBean.BookListBean mBook = null;
                if (yiReadList != null && yiReadList.size() > 0) {
                    yiduList.clear();
                    for (String str : yiReadList) {
                        for (TjBooksBean.BookListBean b : bean) {
                            if (str.equals(String.valueOf(b.getBook_id()))) {
                                yiduList.add(b);
                            }
                            // The current book is searched inside the read-list loop, so it is
                            // still found when it is not in the read list.
                            if (book_id.equals(String.valueOf(b.getBook_id()))) {
                                mBook = b;
                            }
                        }
                    }

                } else {
                    for (TjBooksBean.BookListBean b : bean) {
                        if (book_id.equals(String.valueOf(b.getBook_id()))) {
                            mBook = b;
                        }
                    }
                }
                // removeAll followed by addAll puts the read books at the tail, in yiReadList
                // order.
                bean.removeAll(yiduList);
                bean.addAll(yiduList);
                if (mBook != null) {
                    bean.remove(mBook);
                }
                // The adapter is cleared first so the new list replaces the old one instead of
                // adding to it.
                adapter.removeAll();
                adapter.upData(bean);

            } else {
                Toast.makeText(H5ShowResultActivity.this, "没有任何数据", Toast.LENGTH_SHORT).show();
                adapter.removeAll();
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Design sizes are multiplied by scaling and truncated to int. Example: with scaling 0.5 the
     * bottom bar is 191 px tall and the list 160 px.
     */
    @Override
    public void setHW() {
        uiUtils.setViewHeight(rlBottom, (int) (382 * scaling));
        uiUtils.setViewHeight(hlListview, (int) (320 * scaling));
        uiUtils.setViewLayoutMargin(rlBottom, (int) (15 * scaling), 0, (int) (15 * scaling), (int) (10 * scaling));

        uiUtils.setViewLayoutMargin(hlListview, 0, (int) (10 * scaling), 0, (int) (10 * scaling));
        uiUtils.setViewLayoutMargin(ivTitle, 0, (int) (150 * scaling), 0, 0);
        uiUtils.setViewHeight(faceViewRereadDiaS, (int) (159 * scaling));
        uiUtils.setViewWidth(faceViewRereadDiaS, (int) (159 * scaling));

        uiUtils.setViewHeight(faceViewShare, (int) (134 * scaling));
        uiUtils.setViewWidth(faceViewShare, (int) (134 * scaling));

        uiUtils.setViewHeight(faceViewRecord, (int) (159 * scaling));
        uiUtils.setViewWidth(faceViewRecord, (int) (159 * scaling));

        uiUtils.setViewHeight(faceViewXt, (int) (159 * scaling));
        uiUtils.setViewWidth(faceViewXt, (int) (159 * scaling));

        uiUtils.setViewLayoutMargin(llPopu, 0, (int) (149 * scaling), 0, 0);
    }

    /**
     * For each book with a local entry, equal versions mark it downloaded. A local version of 0
     * renames the folder to the remote version, updates the map and marks it downloaded. Any other
     * mismatch deletes the local files and removes the map entry, leaving the flag untouched.
     * Example: {"12":0} with remote 3 becomes {"12":3}, while {"12":2} with remote 3 deletes
     * version 2.
     */
    private void judgeBookIfDownld(List<TjBooksBean.BookListBean> list) {
        if (localDownedMapList != null && localDownedMapList.size() > 0) {
            for (TjBooksBean.BookListBean book : list) {
                if (localDownedMapList.containsKey(String.valueOf(book.getBook_id()))) {
                    //本地版本与远程版本不一致
                    if (!(localDownedMapList.get(String.valueOf(book.getBook_id())) == book.getVersion_id())) {
                        //本地版本为0
                        if (localDownedMapList.get(String.valueOf(book.getBook_id())) == 0) {
                            //更改本地数据库
                            localDownedMapList.put(String.valueOf(book.getBook_id()), book.getVersion_id());
                            //更改文件夹名字
                            FileUtils.bookRename(book.getBook_type(), String.valueOf(book.getBook_id()), 0, book.getVersion_id());
                            book.setDownloaded(1);
                        } else {
                            //其他情况,把本地图书删除
                            FileUtils.bookDelete(book.getBook_type(), String.valueOf(book.getBook_id()), localDownedMapList.get(String.valueOf(book.getBook_id())));
                            localDownedMapList.remove(String.valueOf(book.getBook_id()));
                        }


                    } else {
                        //相等设置为已下载图书
                        book.setDownloaded(1);
                    }
                }
            }
        }
    }

    /**
     * Keeps the caller's map reference, so the edits made in judgeBookIfDownld change that same
     * map.
     */
    @Override
    public void setDownLoadBook(HashMap<String, Integer> localDownedMapLis) {
        localDownedMapList = localDownedMapLis;
    }

    /**
     * Clears the downloaded flag of the item at postition; a position past the end of the list is
     * ignored.
     */
    @Override
    public void cancle(int postition) {
        if (adapter.getData().size() > 0 && (adapter.getData().size() > postition)) {
            adapter.getData().get(postition).setDownloaded(0);
        }
    }


    /**
     * The position indexes the adapter's current list, so it matches the order built in upData.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isLocked) {
            presenter.login();
        } else {
            presenter.onDoListenClick(adapter.getItem(position), position);
        }
    }

    /**
     * faceView_share toggles the share popup. ll_tocourse opens the course screen only after the
     * user has been placed. The share icons set shareType before calling showShare, because
     * showShare may read it later, after the network reply.
     */
    @OnClick({R.id.iv_wx, R.id.iv_qq, R.id.faceView_xt, R.id.faceView_back, R.id.iv_wxq, R.id.faceView_record, R.id.faceView_share, R.id.faceView_rereadDiaS, R.id.ll_tocourse})
    public void onCLickView(View view) {
        switch (view.getId()) {
            case R.id.faceView_share:
                if (llPopu.getVisibility() == View.VISIBLE) {
                    llPopu.setVisibility(View.GONE);
                } else {
                    llPopu.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_tocourse:

                if (sharedPref.getPrefInstance().getUsrUsrIsCe()) {
                    startActivity(new Intent(this, NewCourseActivity.class));
                } else {
                    Toast.makeText(this, "请先到首页进行定级", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.faceView_record:
                presenter.onDoRecordClick(h5PostDa, book_id, version);
                break;
            case R.id.faceView_back:
                //退出
                //通知主界面
                WeiXinLogin msg = new WeiXinLogin();
                msg.code = "1003";
                EventBus.getDefault().post(msg);
                finish();
                break;
            // Posts the same exit event as the back button, then an EventBusExcise(true) event,
            // before closing the screen.
            case R.id.faceView_xt:
                //进入习题
                WeiXinLogin msg1 = new WeiXinLogin();
                msg1.code = "1003";
                EventBus.getDefault().post(msg1);
                EventBusExcise busExcise = new EventBusExcise(true);
                EventBus.getDefault().post(busExcise);
                finish();
                break;
            case R.id.iv_qq:
                //分享
                shareType = QQ.NAME;
                showShare();
                break;
            case R.id.iv_wxq:
                shareType = WechatMoments.NAME;
                showShare();
                break;

            case R.id.iv_wx:
                shareType = Wechat.NAME;
                showShare();
                break;

        }
    }


    /**
     * The back key behaves like the back button and returns true so the key is consumed; other
     * keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //通知主界面
            WeiXinLogin msg = new WeiXinLogin();
            msg.code = "1003";
            EventBus.getDefault().post(msg);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示分享，未取得分享资源时先请求
     */

    private void showShare() {
        // The first call only starts the request; its success callback calls showShare again,
        // which then takes the else branch. Homework passes data_orgn_id as the parent
        // organisation, while other resources pass null.
        if (shareRcs == null) {
            if (ishomework.equals("1")) {
                repuestGetShareRcs(data_type, 0, data_id, data_orgn_id, usr_id);
            } else {
                repuestGetShareRcs(data_type, 0, data_id, null, usr_id);
            }

        } else {
            // The user id is used when the stored user name is null or empty.
            String usr_name = sharedPref.getPrefInstance().getUsrName();
            if (usr_name == null || "".equals(usr_name)) {
                usr_name = sharedPref.getPrefInstance().getUsrId();
            }
            String logoUrl = httpUrlsParms.RSC_URL + data_logo;
            // The title, type, logo URL, audio file URL and user name form one query string. It is
            // Base64-encoded without line breaks and passed as the actiondatas parameter of the
            // share page.
            String mLogoUrl = "rsc_title=" + data_name + "&rsc_type=" + data_type + "&picurl=" + logoUrl + "&audiourl=" + shareRcs.getFileurl() + "&username=" + usr_name;
            mLogoUrl = Base64.encodeToString(mLogoUrl.getBytes(), Base64.NO_WRAP);
            String url = httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + mLogoUrl;
            OnekeyShare oks = new OnekeyShare();
            // 关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setPlatform(shareType);
            // title标题
            oks.setTitle(getResources().getString(R.string.app_name));
            // titleUrl是标题的网络链接
            oks.setTitleUrl(url);
            // text是分享文本
            oks.setText("一起来RAZ中国学习英语吧！");
            // imageUrl是图片的网络路径
            shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png";
            oks.setImageUrl(shareLogo);
            oks.setUrl(url);
            // site是分享此内容的网站名称
            oks.setSiteUrl("www.app-site.example");
            // 启动分享GUI
            oks.show(this);
        }

    }

    /**
     * The progress dialog is shown first and closed on every exit: no network, success and
     * failure. A success reply with a non-zero resultCode closes the dialog and shows nothing.
     */
    private void repuestGetShareRcs(String rsctype, Integer rscid, String parent_id, String parent_orgn_id, String usr_id) {
        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The handle is kept so onStop can cancel a request still in flight.
        repuestGetShareRcs = httpConnectUtils.getShareRcs(this, rsctype, rscid, parent_id, parent_orgn_id, usr_id, new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject returnCode, JSONObject returnData) {
                        uiUtils.closeProgressDialog(mDialog);
                        LogUtils.e("repuestGetUserInfo   " + returnData.toString());
                        try {
                            if (returnData.getInt("resultCode") == 0) {
                                String mString = returnData.toString();
                                LogUtils.e("repuestGetShareRcs  " + mString);
                                // Caching here is what makes the recursive showShare call build
                                // the share instead of requesting again.
                                shareRcs = JsonUtils.objectFromJson(mString, GetShareRcs.class);
                                showShare();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers,
                                             JSONObject errorResponse, JSONArray errorJSONArray, String responseString, Throwable throwable) {
                        super.onNewFailure(statusCode, headers,
                                errorResponse, errorJSONArray, responseString, throwable);
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(H5ShowResultActivity.this, R.string.service_error, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
        );

    }


    /**
     * Cancels the share request if one was ever started and closes its dialog, so no reply arrives
     * while the screen is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (repuestGetShareRcs != null) {
            repuestGetShareRcs.cancel(true);
            uiUtils.closeProgressDialog(mDialog);
        }
    }

    /**
     * The presenter is told first, then the download map and the read-book list are released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestore();
        localDownedMapList=null;
        yiduList=null;
    }
}
