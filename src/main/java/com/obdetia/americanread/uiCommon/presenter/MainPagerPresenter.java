/*
 * Presenter for the main paged screen: it builds six pager items, loads the user's character list
 * from cache and then from the network, and keeps user profile, lock state and reading-task data
 * in sync with the server. The constructor reads the cache first, so the network refresh in
 * onResume can tell whether cached data was shown. onResume picks a guest path (user info fetched
 * by a device UUID) or a logged-in path (character list, then user info 300 ms later). Responses
 * update the MainViewPagerView and persist values through sharedPref, and onStop cancels every
 * stored RequestHandle and drops cached objects. clickBottom and toNext turn a page index and
 * position into a screen to open, and send guests to login for some screens.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.AcitivityManager;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.GetUserInfo;
import com.obdetia.americanread.model.bean.MainLoutPost;
import com.obdetia.americanread.model.bean.MyCharacterListBean;
import com.obdetia.americanread.model.bean.RecoSetting;
import com.obdetia.americanread.model.bean.RwYdResult;
import com.obdetia.americanread.model.bean.YdrwBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.ActivityPageActivity;
import com.obdetia.americanread.uiCommon.activity.ClassStepActivity;
import com.obdetia.americanread.uiCommon.activity.EbookActivity;
import com.obdetia.americanread.uiCommon.activity.LoginActivity;
import com.obdetia.americanread.uiCommon.activity.MusicActivity;
import com.obdetia.americanread.uiCommon.activity.ReloadingActivity;
import com.obdetia.americanread.uiCommon.activity.ShanKaActivity;
import com.obdetia.americanread.uiCommon.activity.vedioPlayActivity;
import com.obdetia.americanread.uiCommon.ui.MainViewPagerItem;
import com.obdetia.americanread.uiCommon.view.MainViewPagerView;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPagerPresenter {
    /**
     * View that receives every result; all callbacks call into it directly from the response
     * handlers.
     */
    MainViewPagerView mvpView;
    /**
     * Cast to Activity in the logout and exit paths, so the caller must pass an Activity here.
     */
    Context context;
    private List<MainViewPagerItem> viewList;
    /**
     * Latest parsed profile from either user-info request; onStop sets it to null.
     */
    private GetUserInfo bean;
    /**
     * Character list from the cache or the latest successful fetch; passed to initSmallMenuAdapter
     * when cached data exists.
     */
    private MyCharacterListBean mycharacterListBean;
    /**
     * One handle shared by both the logged-in and the guest user-info request, so onStop cancels
     * whichever was started last.
     */
    private RequestHandle repuestGetUserInfo;
    private RequestHandle repuestUserReloadding;

    /**
     * Set by getHuanzhuangCache: true when the cached character list could not be parsed into a
     * bean, false when it could; getDangqianCharacterList reads it to pick which
     * initSmallMenuAdapter overload to call.
     */
    private boolean noHuancun;
    /**
     * Shared between getDangqianCharacterList and requestYdrw, which both clear and refill it
     * before a request and recreate it if onStop has set it to null.
     */
    HashMap<String,String> params = new HashMap<String, String>();

    /**
     * Order matters: the pager is built before any adapter data arrives, and getHuanzhuangCache
     * must run before onResume's fetch so that noHuancun and isAdapterInit reflect the cache.
     */
    public MainPagerPresenter(MainViewPagerView mvpView, Context context) {
        this.mvpView = mvpView;
        this.context = context;
        // The overlay from showZZ appears only when the preference says this is the first visit to
        // the main screen.
        if (sharedPref.getPrefInstance().getIsFirstInMain()){
            mvpView.showZZ();
        }
        initViewPager();
        // Guests get the menu adapter with no character data; logged-in users get it from the
        // cache if one parses.
        if (staticParms.ifGuest){
            mvpView.initSmallMenuAdapter();
        }else {
            getHuanzhuangCache();
        }
        repuestKeyTime();
    }

    /**
     * 获取keyTime并缓存
     */
    private void repuestKeyTime() {
        // With no network the key time is not requested and no message is shown; the previously
        // stored value stays in place.
        if (!httpConnectUtils.isOpenNetwork(context)){
            return;
        }
        // The handle goes into the field request so onStop can cancel it.
        request = httpConnectUtils.requestLoginData(context, null, httpUrlsParms.getKeyTime, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject srcstr, JSONObject response) {
                LogUtils.e("repuestPayRazOrder  " + response.toString());

                try {
                    if (response.getInt("resultCode") == 0) {
                        // The whole response JSON is stored as a string, not a single field, and
                        // only when resultCode is 0.
                        sharedPref.getPrefInstance().setUsrKeyTime(response.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorArray, responseString, throwable);


            }


        });

    }

    /**
     * 根据用户身份控制界面功能
     */
    private boolean isLocked=true;

    /**
     * Computes the lock flag from stored preferences and pushes it to the view. Role "student_tch"
     * is never locked; any other role is locked only when the stored expiry day count is negative.
     * Example: role "student", day count -1 gives locked; day count 0 gives unlocked.
     */
    public void resetIsLocked(){
        // Role is read before the day count, so a "student_tch" user with an expired count stays
        // unlocked.
        if (sharedPref.getPrefInstance().getUsrRole().equals("student_tch")) {
            isLocked = false;
        } else if (sharedPref.getPrefInstance().getUsrExpDaycot() < 0) {
            isLocked = true;
        } else {
            isLocked = false;
        }
        mvpView.setLocked(isLocked);

    }


    /**
     * Both branches end in requestYdrw, which sends the usr_id field; on the guest branch that
     * field is not assigned here.
     */
    public void onResume() {

        if (staticParms.ifGuest) {
            mvpView.initGuest(true);
            repuestGetUserInfo2(sharedPref.getPrefInstance().getSoftUUID());
        }else {
            mvpView.initGuest(false);
            // Stored in the field so the delayed user-info call, requestYdrw and saveUserMission
            // all send the same id.
            usr_id = sharedPref.getPrefInstance().getUsrId();
            getDangqianCharacterList(usr_id);

            // A Handler built without a Looper argument binds to the calling thread's Looper, so
            // the delayed Runnable runs on that thread.
            Handler handler =new Handler(){

            };
            // The user-info request starts 300 ms after the character-list request instead of at
            // the same moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //更新用户信息
                    repuestGetUserInfo(usr_id);
                }
            }, 300);

        }
        requestYdrw();
    }


    /**
     * Loads the character list saved by an earlier successful fetch. If it parses, the menu
     * adapter is built once from it and the view is given the data; otherwise noHuancun is set so
     * later callbacks fall back to the empty adapter.
     */
    public void getHuanzhuangCache() {
        String myCharacterList = sharedPref.getPrefInstance().getMyCharacterList();
        MyCharacterListBean myCharacterListBean = JsonUtils.objectFromJson(myCharacterList, MyCharacterListBean.class);
        this.mycharacterListBean = myCharacterListBean;
        if (mycharacterListBean!=null){
            noHuancun = false;
            // isAdapterInit guards against building the adapter twice when both the cache and the
            // network deliver data.
            if (isAdapterInit == 0) {
                isAdapterInit = 1;
                mvpView.initSmallMenuAdapter(mycharacterListBean);
            }
            mvpView.onResponseMyReloading(mycharacterListBean);
        }else {
            noHuancun = true;
        }
    }
    /**
     * 0 until some path has called initSmallMenuAdapter, then 1 for the life of this presenter; no
     * code here resets it.
     */
    private int isAdapterInit = 0;
    /**
     * Fetches the character list for usr_id and saves the raw response for the next cache load. On
     * every outcome (no network, bad result code, failure) it makes sure the menu adapter has been
     * built once, using the cached list when noHuancun is false.
     */
    private void getDangqianCharacterList(String usr_id) {
        // Offline, the adapter is built from the cache if there is one, and no request is made.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            if (isAdapterInit == 0) {
                isAdapterInit = 1;
                if (!noHuancun) {
                    mvpView.initSmallMenuAdapter(mycharacterListBean);
                }else {
                    mvpView.initSmallMenuAdapter();
                }
            }
            return;
        }

        if (params==null){
            params = new HashMap<String, String>();
        }

        params.clear();
        params.put("usr_id", usr_id);
        repuestUserReloadding = httpConnectUtils.requestData(context, params, "mob/getUserCharacter.ctl", new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject srcstr, JSONObject response) {
                try {

                    if (response.getInt("resultCode")==0) {
                        String resuString = response.toString();
                        // The raw response is saved before it is parsed, so the cache holds
                        // exactly what the server sent.
                        sharedPref.getPrefInstance().savaMyCharacterList(resuString);
                        mycharacterListBean = JsonUtils.objectFromJson(resuString, MyCharacterListBean.class);
                        if (mycharacterListBean!=null){
                            if (isAdapterInit == 0) {
                                // When no cache existed at construction, the adapter is built
                                // empty even though fresh data was just parsed; the data then
                                // reaches the view through onResponseMyReloading below.
                                if (!noHuancun){
                                    mvpView.initSmallMenuAdapter(mycharacterListBean);
                                }else {
                                    mvpView.initSmallMenuAdapter();
                                }
                                isAdapterInit = 1;
                            }
                            mvpView.onResponseMyReloading(mycharacterListBean);
                        }else{
                            if (isAdapterInit == 0) {
                                mvpView.initSmallMenuAdapter();
                                isAdapterInit = 1;
                            }
                        }

                    } else {
                        // A non-zero result code keeps whatever list was cached and shows a retry
                        // message.
                        if (isAdapterInit == 0) {
                            if (!noHuancun) {
                                mvpView.initSmallMenuAdapter(mycharacterListBean);
                            }else {
                                mvpView.initSmallMenuAdapter();
                            }
                            isAdapterInit = 1;
                        }
                        Toast.makeText(MainPagerPresenter.this.context,"加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A JSON error leaves the adapter state untouched, so if it was not built yet
                    // it stays unbuilt until a later call.
                    e.printStackTrace();


                }

            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorArray, responseString, throwable);
                // Server or transport failure: after the message, the same one-time adapter
                // fallback as the offline path runs.
                Toast.makeText(context,R.string.service_error, Toast.LENGTH_SHORT).show();

                if (isAdapterInit == 0) {
                    if (!noHuancun){
                        mvpView.initSmallMenuAdapter(mycharacterListBean);
                    }else{
                        mvpView.initSmallMenuAdapter();
                    }
                    isAdapterInit = 1;
                }

            }

        });
    }


    /**
     * 获取用户信息
     * @param usr_id
     */
    private void repuestGetUserInfo(String usr_id) {
        // Offline, the profile is not refreshed and the stored values from the last fetch stay in
        // use.
        if (!httpConnectUtils.isOpenNetwork(context)){
            Toast.makeText(context,R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestGetUserInfo = httpConnectUtils.getUserInfo(context,  usr_id , new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject srcstr, JSONObject response) {
                // If the app switched to guest mode while the request was in flight, the response
                // is ignored.
                if (staticParms.ifGuest){
                    return;
                }

                try {

                    // resultCode 0 refreshes everything; 1, 110 and 111 force a logout; any other
                    // code is ignored.
                    int resultCode1 = response.getInt("resultCode");
                    if(resultCode1 ==0){
                        String resuString = response.toString();
                        bean = JsonUtils.objectFromJson(resuString, GetUserInfo.class);
                        // 更新page页面的数据

                        mvpView.setUserBean(bean);
                        //更新用户信息
                        saveUsr(bean);
                        // A missing day count is stored as 0, which resetIsLocked treats as not
                        // expired.
                        if (bean.getUsr_exp_daycot() != null){
                            sharedPref.getPrefInstance().setUsrExpDaycot(bean.getUsr_exp_daycot());
                        }else {
                            sharedPref.getPrefInstance().setUsrExpDaycot(0);
                        }

                        // reco_setting arrives as a JSON string inside the profile and is parsed a
                        // second time into RecoSetting.
                        String reco_setting = bean.getReco_setting();
                        if (reco_setting!=null){
                            RecoSetting recoSetting = JsonUtils.objectFromJson(reco_setting, RecoSetting.class);
                            sharedPref.getPrefInstance().setShiBieLever(recoSetting.clibaz_cn);
                            sharedPref.getPrefInstance().setCardShiBieType(recoSetting.andCardRecoFlg_cn);
                        }

                        // Runs last because it reads the role and day count written just above;
                        // saveUsr writes the role on this thread before starting its background
                        // thread, so the value is already stored.
                        resetIsLocked();


                    }else if (resultCode1 == 1 || resultCode1==110 || resultCode1 == 111){
                        // Logout sequence: clear stored user data, finish earlier activities, open
                        // LoginActivity with isLogout set, finish this activity, then broadcast
                        // MainLoutPost so other subscribers can react.
                        Toast.makeText(MainPagerPresenter.this.context,"账户失效，请重新登录", Toast.LENGTH_SHORT).show();

                        sharedPref.getPrefInstance().clearUserPrefDataAndLout();
                        AcitivityManager.getInstance().finishAtyBeforeThis();
                        Intent i = new Intent(MainPagerPresenter.this.context, LoginActivity.class);
                        i.putExtra("isLogout", true);
                        MainPagerPresenter.this.context.startActivities(new Intent[]{i});
                        ((Activity) MainPagerPresenter.this.context).finish();
                        //发送的事件
                        EventBus.getDefault().post(new MainLoutPost("isLogout"));
                    }
                } catch (JSONException e) {
                    // A JSON error while reading the response is handled exactly like an
                    // invalid-account result code.
                    Toast.makeText(MainPagerPresenter.this.context,"用户登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    sharedPref.getPrefInstance().clearUserPrefDataAndLout();
                    AcitivityManager.getInstance().finishAtyBeforeThis();
                    Intent i = new Intent(MainPagerPresenter.this.context, LoginActivity.class);
                    i.putExtra("isLogout", true);
                    MainPagerPresenter.this.context.startActivities(new Intent[]{i});
                    ((Activity) MainPagerPresenter.this.context).finish();
                    //发送的事件
                    EventBus.getDefault().post(new MainLoutPost("isLogout"));
                }

            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorArray, responseString, throwable);
                // On failure only a message is shown; stored profile values are not cleared.
                Toast.makeText(context,R.string.service_error, Toast.LENGTH_SHORT).show();
            }



        });
    }
    /**
     * 获取游客信息
     * @param uuid
     */
    private void repuestGetUserInfo2(String uuid) {
        // Guest counterpart of repuestGetUserInfo, keyed by the device UUID instead of a user id.
        if (!httpConnectUtils.isOpenNetwork(context)){
            Toast.makeText(context,R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored in the same field as the logged-in request, so onStop cancels it the same way.
        repuestGetUserInfo = httpConnectUtils.getUserInfo2(context,  uuid ,  new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject srcstr, JSONObject response) {
                try {
                    int resultCode1 = response.getInt("resultCode");
                    if(resultCode1 ==0){
                        String resuString = response.toString();
                        bean = JsonUtils.objectFromJson(resuString, GetUserInfo.class);
                        // 更新page页面的数据

                        mvpView.setUserBean(bean);
                        // Guest data is not saved to preferences; only the view is updated, and it
                        // is locked in every successful case.
                        boolean isnew_vip  = bean.getIsnew_vip() != 0;
                        mvpView.isNewVip(isnew_vip);
                        mvpView.setLocked(true);

                    }
                } catch (JSONException e) {
                }

            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorArray, responseString, throwable);
                Toast.makeText(context,R.string.service_error, Toast.LENGTH_SHORT).show();
            }



        });
    }

    /**
     * Persists the profile and pushes assessment and upgrade flags to the view. Flags and role are
     * handled on the calling thread; the remaining fields are written on a new background thread,
     * which reads the parameter bean rather than the field, so onStop setting the field to null
     * does not affect it.
     */
    private void saveUsr(GetUserInfo bean) {

        if (bean == null)
            return;
        boolean usr_assessflg = bean.getUsr_assessflg() != 0;
        // When the assessment flag is 0, learn time and level are reset to empty strings so values
        // from an earlier user do not remain; when it is set, null values leave the stored ones
        // unchanged.
        if (usr_assessflg){
            if (bean.getUsr_learntime() != null){
                sharedPref.getPrefInstance().setUsrLearntime(bean.getUsr_learntime());
            }
            if (bean.getUsr_level() != null){
                sharedPref.getPrefInstance().setUsr_level(bean.getUsr_level());
            }
        }else {
            sharedPref.getPrefInstance().setUsrLearntime("");
            sharedPref.getPrefInstance().setUsr_level("");
        }
        sharedPref.getPrefInstance().setUsrIsCe(usr_assessflg);
        boolean usr_upassessflg = bean.getUsr_upassessflg() != 0;
        boolean isnew_vip = bean.getIsnew_vip() != 0;
        String next_level = bean.getNext_level();
        boolean isup=usr_upassessflg;
        // An upgrade offer is hidden when next_level is "0". Example: upassessflg 1 with
        // next_level "0" gives shengji(false); upassessflg 1 with next_level "3" gives
        // shengji(true).
        if (next_level != null && "0".equals(next_level)){
            isup = false;
        }

        mvpView.isNewVip(isnew_vip);
        mvpView.pingce(usr_assessflg);
        mvpView.shengji(isup);
        // Written on this thread, not in the thread below, so resetIsLocked right after this call
        // sees the new role.
        sharedPref.getPrefInstance().setUsrRole(bean.getUsr_role());
        new Thread(new Runnable() {
            @Override
            public void run() {
                sharedPref.getPrefInstance().setUsrName(bean.getUsr_name());
                sharedPref.getPrefInstance().setUsrNickname(bean.getUsr_nickname());
                sharedPref.getPrefInstance().setUsrRealname(bean.getUsr_realname());
                sharedPref.getPrefInstance().setUsrFaceicon(bean.getUsr_faceicon());
                sharedPref.getPrefInstance().setUsrMobile(bean.getUsr_mobile());
                sharedPref.getPrefInstance().setUsrBusGold(bean.getUsr_bus_gold());
                sharedPref.getPrefInstance().setUsrGold(bean.getUsr_gold());

                //usrGoldRanking 可能返回null
                Integer gormaldanking = bean.getUsr_goldRanking();
                // Null integer and long counters are stored as 0 so the preference setters get a
                // number.
                if (gormaldanking != null){

                    sharedPref.getPrefInstance().setUsrGoldRanking(bean.getUsr_goldRanking());
                }else {
                    sharedPref.getPrefInstance().setUsrGoldRanking(0);
                }

                if (bean.getUsr_homework() != null){
                    sharedPref.getPrefInstance().setUsrHomework(bean.getUsr_homework());
                }else {
                    sharedPref.getPrefInstance().setUsrHomework(0);
                }

                // A null expire date leaves the previously stored date in place.
                if (bean.getUsr_expiredate()!= null){
                    sharedPref.getPrefInstance().setUsrExpireDate(bean.getUsr_expiredate().toString());
                }

                sharedPref.getPrefInstance().setUsrClsId(bean.getCls_id());
                sharedPref.getPrefInstance().setUsrClsName(bean.getCls_name());

                sharedPref.getPrefInstance().setUsrTeacherId(bean.getCls_teacher_id());
                sharedPref.getPrefInstance().setUsrTeacherName(bean.getCls_teacher_name());
                sharedPref.getPrefInstance().setUsrEmail(bean.getUsr_email());

                sharedPref.getPrefInstance().setUsrSchooleName(bean.getSchool_name());
                sharedPref.getPrefInstance().setUsrSchooleAttr(bean.getSchool_attr());
                sharedPref.getPrefInstance().setUsrETMaterials(bean.getUsr_ETMaterials());

                //级别测评相关

                sharedPref.getPrefInstance().setUsrRazLevelStart(bean.getUsr_level_start());

                sharedPref.getPrefInstance().setUsrRazLevelEnd(bean.getUsr_level_end());

                sharedPref.getPrefInstance().setUsrStepLevelStart(bean.getUsr_level_step_start());

                sharedPref.getPrefInstance().setUsrStepLevelEnd(bean.getUsr_level_step_end());
                sharedPref.getPrefInstance().setUsrStuShowGroup(bean.getGroup_flg());
                if (bean.getUsr_readrsccot() != null){
                    sharedPref.getPrefInstance().setUsrReadCot(bean.getUsr_readrsccot());
                }else {
                    sharedPref.getPrefInstance().setUsrReadCot(0L);
                }

                StringBuffer buffer = new StringBuffer();
                // Joins five fields with "_": read 3, audio 2, quiz 1, quiznum 5, upassessflg 1
                // gives "3_2_1_5_1". String concatenation writes a null field as "null".
                buffer.append(bean.getNext_level_read() + "_" +bean.getNext_level_audio()  + "_" + bean.getNext_level_quiz()  + "_" +bean.getNext_level_quiznum() + "_" + bean.getUsr_upassessflg());
                sharedPref.getPrefInstance().setUsrNextUpCe(buffer.toString());
                sharedPref.getPrefInstance().setUsrNextLevel(bean.getNext_level());
            }
        }).start();


    }

    /**
     * 初始化viewpager
     */

    public void initViewPager() {
        // Six pages, indexed 0 to 5, each mapped by getTabStr.
        viewList = new ArrayList<>();
        // Each item gets its own index, and items are added in index order, so list position
        // equals that index.
        MainViewPagerItem mvpItem0 = new MainViewPagerItem(context, 0);
        MainViewPagerItem mvpItem1 = new MainViewPagerItem(context, 1);
        MainViewPagerItem mvpItem2 = new MainViewPagerItem(context, 2);
        MainViewPagerItem mvpItem3 = new MainViewPagerItem(context, 3);
        MainViewPagerItem mvpItem4 = new MainViewPagerItem(context, 4);
        MainViewPagerItem mvpItem5 = new MainViewPagerItem(context, 5);
        viewList.add(mvpItem0);
        viewList.add(mvpItem1);
        viewList.add(mvpItem2);
        viewList.add(mvpItem3);
        viewList.add(mvpItem4);
        viewList.add(mvpItem5);
        // The adapter is built here from the new list; onStop later sets viewList to null and only
        // another call to this method rebuilds it.
        mvpView.initAdapter(viewList);
    }

    /**
     * Time of the last back press that showed the warning; 0 at start, so the first press always
     * warns.
     */
    private long firstTime = 0;

    /**
     * Exits only on a second press within 2000 ms. Example: a press at 10000 ms warns and stores
     * 10000; a press at 11500 ms is 1500 ms later and exits; a press at 12500 ms instead would
     * warn again and store 12500.
     */
    public void onKeyUp() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) { //如果两次按键时间间隔大于2秒，则不退出
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;//更新firstTime
        } else {//两次按键小于2秒时，退出应用
            // All tracked activities are closed before the process itself is ended.
            AcitivityManager.getInstance().exitApplication();
            android.os.Process.killProcess(android.os.Process.myPid()); //获取PID
            ((Activity) context).finish();
            System.exit(0);
        }

    }

    /**
     * Cancels every in-flight request this presenter stored, passing true to cancel, and drops
     * cached objects. Later calls to requestYdrw or getDangqianCharacterList recreate params, and
     * saveUserMission recreates paramsMission.
     */
    public void onStop() {
        if (repuestGetUserInfo != null) {
            repuestGetUserInfo.cancel(true);
        }
        if (repuestUserReloadding != null) {
            repuestUserReloadding.cancel(true);
        }
        if (params !=null){
            params = null;
        }
        if (viewList!= null){
            viewList = null;
        }
        if (bean != null){
            bean = null;
        }
        if (mycharacterListBean != null){
            mycharacterListBean = null;
        }

        if (repuestparamsMission!=null){
            repuestparamsMission.cancel(true);
        }

        if (request!=null){
            request.cancel(true);
        }
        if (repuestYdrw!=null){
            repuestYdrw.cancel(true);
        }
        paramsMission = null;

    }
    /**
     * Handle for the key-time request started by the constructor.
     */
    private RequestHandle request;

    /**
     * i is the page index and j the position on that page. Example: i 1, j 0 maps to "vedio",
     * which opens vedioPlayActivity for logged-in users and LoginActivity for guests.
     */
    public void clickBottom(int i, int j) {
        String tabStr = getTabStr(i, j);
        toNext(tabStr);
    }

    //根据tab字符串跳转界面
    public void toNext(String tabStr) {
        Intent i;
        // Ebook and reload open for guests and logged-in users alike; music, vedio and shanka send
        // guests to LoginActivity.
        if ("ebook".equals(tabStr)) {
            i = new Intent(context, EbookActivity.class);
            mvpView.openActivity(i);
        } else if ("music".equals(tabStr)) {
            if (staticParms.ifGuest){
                 i = new Intent(context, LoginActivity.class);
                mvpView.openActivity(i);
                return;
            }
            i = new Intent(context, MusicActivity.class);
            mvpView.openActivity(i);
        } else if ("vedio".equals(tabStr)) {
            if (staticParms.ifGuest){
                 i = new Intent(context, LoginActivity.class);
                mvpView.openActivity(i);
                return;
            }
            i = new Intent(context, vedioPlayActivity.class);
            mvpView.openActivity(i);
        } else if ("reload".equals(tabStr)) {

            i = new Intent(context, ReloadingActivity.class);
            mvpView.openActivity(i);
        } else if ("shanka".equals(tabStr)) {
            if (staticParms.ifGuest){
                i = new Intent(context, LoginActivity.class);
                mvpView.openActivity(i);
                return;
            }
            i = new Intent(context, ShanKaActivity.class);
            mvpView.openActivity(i);
        } else {
            // Any other string, including "classC" and the empty string from getTabStr, lands
            // here: logged-in users get the class screen, and guests get a date check against a
            // fixed cutoff.
            if (staticParms.ifGuest){
                // Today's date is formatted to "yyyy-MM-dd" and parsed back with the same pattern,
                // so the time of day is dropped before the comparison.
                String timeStamp2Date = ClassStepActivity.timeStamp2Date(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd");

                boolean isFree = false; //是否是免费的时间
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date dateFree = format.parse("2018-1-31");  //免费截止日期
                    Date date = format.parse(timeStamp2Date);
                    isFree = date.before(dateFree);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (isFree){
                    // This path starts the activity through the context directly, not through
                    // mvpView.openActivity like the other branches.
                    context.startActivity(new Intent(context, ActivityPageActivity.class).putExtra("state",0).putExtra("gode",5));

                }else {
                    i = new Intent(context, LoginActivity.class);
                    mvpView.openActivity(i);
                }
            } else {
                mvpView.openClassActivity();
            }
        }
    }

    /**
     * Each page index i uses the base order ebook, classC, shanka, reload, music, vedio rotated
     * right by i places. Example: page 3 position 0 is the base entry at (0 - 3 + 6) % 6 = 3,
     * "reload". Page 5, any other page value, or any position outside 0..5 returns "".
     */
    private String getTabStr(int i, int j) {
        switch (i) {
            case 0:
                String tabStr = "";
                switch (j) {
                    case 0:
                        tabStr = "ebook";
                        break;
                    case 1:
                        tabStr = "classC";
                        break;
                    case 2:
                        tabStr = "shanka";
                        break;
                    case 3:
                        tabStr = "reload";
                        break;
                    case 4:
                        tabStr = "music";
                        break;
                    case 5:
                        tabStr = "vedio";
                        break;
                    default:
                        break;
                }
                return tabStr;
            case 1:
                String tabStr1 = "";
                switch (j) {
                    case 0:
                        tabStr1 = "vedio";
                        break;
                    case 1:
                        tabStr1 = "ebook";
                        break;
                    case 2:
                        tabStr1 = "classC";
                        break;
                    case 3:
                        tabStr1 = "shanka";
                        break;
                    case 4:
                        tabStr1 = "reload";
                        break;
                    case 5:
                        tabStr1 = "music";
                        break;
                    default:
                        break;
                }
                return tabStr1;
            case 2:
                String tabStr2 = "";
                switch (j) {
                    case 0:
                        tabStr2 = "music";
                        break;
                    case 1:
                        tabStr2 = "vedio";
                        break;
                    case 2:
                        tabStr2 = "ebook";
                        break;
                    case 3:
                        tabStr2 = "classC";
                        break;
                    // Cases 5 and 4 are listed in reverse order, but the mapping still follows the
                    // rotation: position 4 is "shanka" and position 5 is "reload".
                    case 5:
                        tabStr2 = "reload";
                        break;
                    case 4:
                        tabStr2 = "shanka";
                        break;
                    default:
                        break;
                }
                return tabStr2;
            case 3:
                String tabStr3 = "";
                switch (j) {
                    case 0:
                        tabStr3 = "reload";

                        break;
                    case 1:
                        tabStr3 = "music";
                        break;
                    case 2:
                        tabStr3 = "vedio";
                        break;
                    case 3:
                        tabStr3 = "ebook";
                        break;
                    case 4:
                        tabStr3 = "classC";
                        break;
                    case 5:
                        tabStr3 = "shanka";
                        break;
                    default:
                        break;
                }
                return tabStr3;
            case 4:
                String tabStr4 = "";
                switch (j) {
                    case 0:
                        tabStr4 = "shanka";
                        break;
                    case 1:
                        tabStr4 = "reload";
                        break;
                    case 2:
                        tabStr4 = "music";
                        break;
                    case 3:
                        tabStr4 = "vedio";
                        break;
                    case 4:
                        tabStr4 = "ebook";
                        break;
                    case 5:
                        tabStr4 = "classC";
                        break;
                    default:
                        break;
                }
                return tabStr4;
            default:
                break;
        }
        return "";

    }
    /**
     * Built fresh by each saveUserMission call and set to null by onStop.
     */
    private HashMap<String,String> paramsMission;
    /**
     * Assigned only on the logged-in branch of onResume; requestYdrw and saveUserMission send
     * whatever value it holds.
     */
    private String usr_id;
    private RequestHandle repuestYdrw;

    /**
     * 获取用户阅读任务
     */
    public void requestYdrw() {

        // Offline, a message is shown and the view's task data is not updated.
        if (!httpConnectUtils.isOpenNetwork(context)){
            Toast.makeText(context,R.string.net_error , Toast.LENGTH_SHORT).show();
            return;
        }
        String getUserMission = httpUrlsParms.getUserMission;
        if (params==null){
            params = new HashMap<String, String>();
        }
        params.clear();
        // usr_id is set only on the logged-in path of onResume. The request handle is kept in
        // repuestYdrw, so onStop can cancel it.
        params.put("usr_id",usr_id);
        repuestYdrw = httpConnectUtils.requestData(context, params, getUserMission, new NewJsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject srcstr, JSONObject response) {

                try {
                    // Only resultCode 0 reaches the view; any other code or a JSON error is
                    // silently dropped.
                    if(response.getInt("resultCode") == 0){
                        //返回的数据
                        String resuString = response.toString();
                        LogUtils.e("GetUserInfo  "+resuString);
                        YdrwBean ydrwBean = JsonUtils.objectFromJson(resuString, YdrwBean.class);
                        mvpView.ydrwBean(ydrwBean);

                    }



                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArray, String responseString, Throwable throwable) {
                // Failures are passed to the base handler only; no message is shown here.
                super.onNewFailure(statusCode, headers, errorResponse, errorArray, responseString, throwable);


            }

        });

    }

    /**
     * Handle for the latest saveUserMission request, cancelled by onStop.
     */
    private RequestHandle repuestparamsMission;
    /**
     * 保存用户阅读任务
     */
    public void saveUserMission(String itmId) {
        paramsMission = new HashMap<>();
        paramsMission.put("usr_id",usr_id);
        paramsMission.put("itm_id",itmId);
        String saveUserMission = httpUrlsParms.saveUserMission;
        repuestparamsMission = httpConnectUtils.requestData(context, paramsMission, saveUserMission, new NewJsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject srcstr, JSONObject response) {

                try {
                    if(response.getInt("resultCode") == 0){
                        String resuString = response.toString();
                        RwYdResult resultBean = JsonUtils.objectFromJson(resuString, RwYdResult.class);
                        // The view gets a result only when resultCode is 0 and the JSON parses to
                        // a bean.
                        if (resultBean != null) {
                            mvpView.ydrwResult(resultBean);
                        }
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArray, String responseString, Throwable throwable) {
                // A failed save reaches only the base handler, so the view receives no ydrwResult
                // call.
                super.onNewFailure(statusCode, headers, errorResponse, errorArray, responseString, throwable);



            }

        });

    }
}
