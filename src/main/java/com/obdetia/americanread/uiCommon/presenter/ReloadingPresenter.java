/*
 * Drives a screen where the user picks catalog items for a character's outfit and spends points to
 * save the choice. The catalog list is first shown from the saved-preferences cache and then
 * refreshed from the server. The user's current outfit is loaded the same way on resume. The view
 * supplies five tab images through setTab, and setSelect matches the chosen tab's tag against each
 * category's chr_type to fill the adapter. toSaveAll opens a ReloadingDialog that posts back to
 * the handler, and only then does saveCharacterCache send the save request and update the stored
 * points balance. setShare builds an encoded share link from the five images that setShareLogo
 * stores.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.CharacterListBean;
import com.obdetia.americanread.model.bean.ChildListBean;
import com.obdetia.americanread.model.bean.ChildListBeanX;
import com.obdetia.americanread.model.bean.MainViewPagerPost;
import com.obdetia.americanread.model.bean.MyCharacterListBean;
import com.obdetia.americanread.model.bean.ReloadingResult;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.EbookActivity;
import com.obdetia.americanread.uiCommon.activity.LoginActivity;
import com.obdetia.americanread.uiCommon.activity.ReloadingActivity;
import com.obdetia.americanread.uiCommon.ui.ReloadingDialog;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.obdetia.americanread.uiCommon.view.ReloadingMvpView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReloadingPresenter {
    /**
     * View callbacks get every result: the gold balance, adapter data, the current outfit and save
     * success.
     */
    ReloadingMvpView mvpView;
    ReloadingActivity context;
    /**
     * One map is shared by all three requests; each request clears it before filling it, so its
     * keys never carry over.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    private String usrId;
    /**
     * Categories of the first catalog entry; setSelect reads it, and it stays null until a catalog
     * is parsed from cache or server.
     */
    private List<ChildListBeanX> childList;
    /**
     * Filled by setTab in the order head, eye, body, hand, leg; setSelect's position indexes this
     * list.
     */
    private List<View> tabList = new ArrayList<>();
    /**
     * Local points balance, read from preferences at construction and lowered after each
     * successful save.
     */
    int gold;
    /**
     * These three handles are kept only so that onDestroy can cancel any request still in flight.
     */
    private RequestHandle repuestReloadding;
    private RequestHandle repuestUserReloadding;
    private RequestHandle saveUserReloadding;
    private CharacterListBean characterListBean;
    private MyCharacterListBean mycharacterListBean;
    /**
     * toSaveAll hands this handler to ReloadingDialog, which sends it one of these two codes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 110 only closes the dialog, so nothing is saved.
                case 110:
                    if (reloadingDialog != null) {
                        reloadingDialog.dismiss();
                    }
                    break;
                // Code 120 carries a ReloadingResult in msg.obj. The save request starts before
                // the dialog closes.
                case 120:
                    saveCharacterCache((ReloadingResult) msg.obj);
                    if (reloadingDialog != null) {
                        reloadingDialog.dismiss();
                    }
                    break;
            }
        }
    };
    private WarningDialog dialog;
    private ReloadingDialog reloadingDialog;
    /**
     * Total chr_gold of the items currently chosen; setSource recomputes it, and a successful save
     * resets it to 0.
     */
    int zongFen = 0;
    String shareType;
    String data_name;
    String shareLogo;
    String hzimg1;
    String hzimg2;
    String hzimg3;
    String hzimg4;
    String hzimg5;

    public ReloadingPresenter(ReloadingActivity context, ReloadingMvpView mvpView) {
        this.mvpView = mvpView;
        this.context = context;
        usrId = sharedPref.getPrefInstance().getUsrId();
        // If the stored user id is empty, the device's soft UUID is used as usr_id in every
        // request.
        if (("").equals(usrId)) {
            usrId = sharedPref.getPrefInstance().getSoftUUID();
        }
        gold = sharedPref.getPrefInstance().getUsrGold();
        // The second argument of showGold is the pending cost, which is 0 until setSource runs.
        mvpView.showGold(gold, 0);
        mvpView.initAdapter();
        // showZZ runs only when the preference flag for the first visit is set; this class never
        // clears that flag.
        if (sharedPref.getPrefInstance().getIsFirstInReload()) {
            mvpView.showZZ();
        }
    }

    /**
     * Loads the full catalog from cache, not the user's outfit. It shows the first tab only when
     * the cached JSON parses.
     */
    private void getCharCache() {
        characterListBean = JsonUtils.objectFromJson(sharedPref.getPrefInstance().getCharacterList(), CharacterListBean.class);
        if (characterListBean != null) {
            childList = characterListBean.getCharacterList().get(0).getChildList();
            setSelect(0);
        }
    }

    public void onResume() {
        // Guests skip both outfit loads, so onResponseMyReloading is never called for them.
        if (!staticParms.ifGuest) {
            // The cached outfit is shown at once, and the server request then replaces it if it
            // succeeds.
            getCharacterCache();
            getDangqianCharacterList();
        }
    }

    /**
     * Fetches the catalog. Offline, it shows a toast and falls back to the cached user outfit, not
     * the catalog.
     */
    private void getCharacterList() {
        mvpView.setOnHuan();
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            getCharacterCache();
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.clear();
        String url = "";
        // Guests use a separate URL and send no usr_id, so the map stays empty.
        if (!staticParms.ifGuest) {
            params.put("usr_id", usrId);
            url = "mob/getCharacterList.ctl";
        } else {
            url = httpUrlsParms.getGuestCharacterList;
        }
        repuestReloadding = httpConnectUtils.requestData(context, params, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject responsePkg) {
                try {
                    int resultCode = responsePkg.getInt("resultCode");
                    if (resultCode == 0) {
                        String loginStr = responsePkg.toString();
                        characterListBean = JsonUtils.objectFromJson(loginStr, CharacterListBean.class);
                        if (characterListBean != null) {
                            // The raw response is cached only when it parses, so getCharCache
                            // never reads JSON that failed to parse here.
                            sharedPref.getPrefInstance().saCharacterList(loginStr);
                            // Image preloading runs on its own thread so the list can be shown
                            // without waiting for it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    downLoadPic(characterListBean.getCharacterList());
                                }
                            }).start();
                            childList = characterListBean.getCharacterList().get(0).getChildList();
                            setSelect(0);
                        }
                    } else if (resultCode == -200) {
                        Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorResponseArr, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorResponseArr, responseString, throwable);
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Warms Glide's cache for the first catalog entry only. For each item it loads chr_pic at
     * 700x920 and chr_pic_2 at 185x185, both prefixed with RSC_URL.
     */
    private void downLoadPic(List<CharacterListBean.CharacterList> list){
        if(list != null){
            CharacterListBean.CharacterList characterList = list.get(0);
            if (characterList != null && characterList.getChildList() != null) {
                for (ChildListBeanX childListBean :characterList.getChildList()){
                    if (childListBean != null && childListBean.getChildList() != null) {
                        for (ChildListBean itemBean: childListBean.getChildList()) {
                            // The try sits inside the loop, so one item's failure does not stop
                            // the rest from loading.
                            try {
                                String url = httpUrlsParms.RSC_URL +itemBean.getChr_pic();
                                Glide.with(context).load(url).downloadOnly(700,920);
                                 url = httpUrlsParms.RSC_URL +itemBean.getChr_pic_2();
                                Glide.with(context).load(url).downloadOnly(185,185);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the outfit the user has saved and caches the raw response. A successful save also
     * calls it to refresh the view.
     */
    private void getDangqianCharacterList() {
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.clear();
        params.put("usr_id", usrId);
        repuestUserReloadding = httpConnectUtils.requestData(context, params, "mob/getUserCharacter.ctl", new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject responsePkg) {
                try {
                    int resultCode = responsePkg.getInt("resultCode");
                    if (resultCode == 0) {
                        String loginStr = responsePkg.toString();
                        sharedPref.getPrefInstance().savaMyCharacterList(loginStr);
                        mycharacterListBean = JsonUtils.objectFromJson(loginStr, MyCharacterListBean.class);
                        if (mycharacterListBean != null) {
                            mvpView.onResponseMyReloading(mycharacterListBean);
                        } else {
                            mvpView.setOnHuan();
                        }
                    } else if (resultCode == -200) {
                        Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorResponseArr, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorResponseArr, responseString, throwable);
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the user's outfit from the preferences cache, or falls back to setOnHuan when nothing
     * parses.
     */
    private void getCharacterCache() {
        mycharacterListBean = JsonUtils.objectFromJson(sharedPref.getPrefInstance().getMyCharacterList(), MyCharacterListBean.class);
        if (mycharacterListBean != null) {
            mvpView.onResponseMyReloading(mycharacterListBean);
        } else {
            mvpView.setOnHuan();
        }
    }

    /**
     * Called only from handler code 120. The points check is done locally against resule.source,
     * and the server may still refuse with resultCode 1.
     */
    private void saveCharacterCache(ReloadingResult resule) {
        if (resule.source > gold) {
            Toast.makeText(context, "您的积分不足,无法换装!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.clear();
        // chr_id and chr_type are sent as ResultLoading strings built by the dialog.
        params.put("usr_id", usrId);
        params.put("chr_id", resule.ids);
        params.put("chr_type", resule.types);
        saveUserReloadding = httpConnectUtils.requestData(context, params, "mob/saveUserCharacter.ctl", new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject responsePkg) {
                try {
                    int resultCode = responsePkg.getInt("resultCode");
                    if (resultCode == 0) {
                        // The balance is lowered only after the server confirms. For example, gold
                        // 200 with source 80 stores and shows 200 − 80 = 120 with a pending cost
                        // of 0.
                        gold = gold - resule.source;
                        sharedPref.getPrefInstance().setUsrGold(gold);
                        zongFen=0;
                        mvpView.showGold(gold,0);
                        Toast.makeText(context, "换装成功", Toast.LENGTH_SHORT).show();
                        mvpView.reloadingSuccess();
                        // The outfit is fetched again so the view shows what the server saved, and
                        // the EventBus post tells other subscribers to refresh.
                        getDangqianCharacterList();
                        EventBus.getDefault().post(new MainViewPagerPost(true));
                    } else if (resultCode == -200) {
                        Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
                    } else if (resultCode == 1) {
                        Toast.makeText(context, "您的积分不足,无法换装!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorResponseArr, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorResponseArr, responseString, throwable);
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * cancel(true) lets a running request be interrupted. Handles that were never created stay
     * null and are skipped.
     */
    public void onDestroy() {
        if (repuestReloadding != null) {
            repuestReloadding.cancel(true);
        }
        if (repuestUserReloadding != null) {
            repuestUserReloadding.cancel(true);
        }
        if (saveUserReloadding != null) {
            saveUserReloadding.cancel(true);
        }
    }

    /**
     * Each view is tagged with the chr_type string it stands for. Note that roadImg gets "leg".
     * The catalog loads only after the list is full, because setSelect indexes tabList.
     */
    public void setTab(ImageView headImg, ImageView eyeImg, ImageView bodyImg, ImageView handImg, ImageView roadImg) {
        headImg.setTag("head");
        roadImg.setTag("leg");
        bodyImg.setTag("body");
        handImg.setTag("hand");
        eyeImg.setTag("eye");
        tabList.add(headImg);
        tabList.add(eyeImg);
        tabList.add(bodyImg);
        tabList.add(handImg);
        tabList.add(roadImg);
        // The cache is shown first and then the request updates it; both paths end in
        // setSelect(0).
        getCharCache();//缓存
        getCharacterList();//请求
    }

    /**
     * Requires that setTab has already run, since it indexes tabList. For example, position 2
     * selects the body view and passes every category whose chr_type equals "body" to
     * setAdapterDatas.
     */
    public void setSelect(int position) {
        for (View view : tabList) {
            view.setSelected(false);
        }
        tabList.get(position).setSelected(true);
        // With no catalog loaded, only the tab highlight changes and the adapter keeps its data.
        if (childList != null && childList.size() > 0) {
            for (ChildListBeanX listBeanX : childList) {
                if (tabList.get(position).getTag().equals(listBeanX.getChr_type())) {
                    mvpView.setAdapterDatas(listBeanX);
                }
            }
        }
    }

    /**
     * Checks whether the item is already in the user's saved outfit. The second argument to
     * reloadingSuc is true when no chr_id matches, and it is also true when no outfit is loaded.
     */
    public void toSave(ChildListBean data) {
        boolean isFirst = false;
        if (mycharacterListBean != null) {
            List<MyCharacterListBean.CharacterListBean> mychaList = mycharacterListBean.getCharacterList();
            if (mychaList != null && mycharacterListBean.getCharacterList().size() > 0) {
                List<ChildListBeanX> childList = mycharacterListBean.getCharacterList().get(0).getChildList();
                if (childList != null) {
                    for (ChildListBeanX childListBeanX : childList) {
                        List<ChildListBean> childList1 = childListBeanX.getChildList();
                        if (childList1 != null) {
                            for (ChildListBean childListBean : childList1) {
                                // The loop does not stop at the first match; it only ever sets
                                // isFirst to true.
                                if (childListBean.getChr_id() == data.getChr_id()) {
                                    isFirst = true;
                                }
                            }
                        }
                    }
                }
            }
            mvpView.reloadingSuc(data, !isFirst);
        } else {
            mvpView.reloadingSuc(data, true);
        }
    }

    /**
     * Runs three checks in order: a guest is offered login, an empty selection gets a toast, and a
     * cost over the balance is offered the ebook screen. The dialog opens only if all three pass.
     */
    public void toSaveAll(HashMap<String, ChildListBean> checkItems) {
        if (staticParms.ifGuest) {
            dialog = new WarningDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            }, "提示" ,"还未登录,前去登录?");
            dialog.show();
            return;
        }
        if (checkItems == null || checkItems.size() <= 0) {
            Toast.makeText(context, "请选择装备", Toast.LENGTH_SHORT).show();
            return;
        }
        // zongFen is whatever setSource last computed; it is not derived from checkItems here.
        if (zongFen > gold) {
            dialog = new WarningDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing to earn points opens EbookActivity and finishes this screen.
                    context.startActivity(new Intent(context, EbookActivity.class));
                    context.finish();
                }
            }, "提示" ,"积分不足,前去攒能量块?");
            dialog.show();
            return;
        }
        reloadingDialog = new ReloadingDialog(context, handler, checkItems);
        reloadingDialog.show();
    }

    /**
     * Share target: 0 uses Wechat.NAME, 1 uses WechatMoments.NAME, and any other value uses
     * QQ.NAME.
     */
    public void setShare(int share) {
        if (share == 0) {
            shareType = Wechat.NAME;
        } else if (share == 1) {
            shareType = WechatMoments.NAME;
        } else {
            shareType = QQ.NAME;
        }
        data_name = "换装分享";
        shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png";
        String name = sharedPref.getPrefInstance().getUsrName();
        // When the user name is empty or null, the user id is shown instead.
        if (name == null || "".equals(name)) {
            name = sharedPref.getPrefInstance().getUsrId();
        }
        // The five hzimg fields come from setShareLogo. If it has not run, they are null and the
        // text "null" is joined into the query.
        String ac = "rsc_title=" + data_name + "&rsc_type=ROBOT&picurl=" + shareLogo+"&hzimg1="+hzimg1+
                "&hzimg2="+hzimg2+"&hzimg3="+hzimg3+"&hzimg4="+hzimg4+"&hzimg5="+hzimg5+"&username="+name;
        // The query is Base64-encoded with NO_WRAP, so there are no line breaks, and sent as one
        // actiondatas parameter. getBytes uses the platform default charset.
        String encode = Base64.encodeToString(ac.getBytes(), Base64.NO_WRAP);
        String urlStr = httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + encode;
        OnekeyShare oks = new OnekeyShare();
        // The same URL is used as both the title link and the content link.
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(shareType);
        oks.setTitle(context.getResources().getString(R.string.app_name));
        oks.setTitleUrl(urlStr);
        oks.setText("一起来RAZ中国学习英语吧！");
        oks.setImageUrl(shareLogo);
        oks.setUrl(urlStr);
        oks.setSite("RAZ课堂");
        oks.setSiteUrl("www.app-site.example");
        oks.show(context);
    }

    public void setShareLogo(String hzimg1, String hzimg2, String hzimg3, String hzimg4, String hzimg5) {
        this.hzimg1 = hzimg1;
        this.hzimg2 = hzimg2;
        this.hzimg3 = hzimg3;
        this.hzimg4 = hzimg4;
        this.hzimg5 = hzimg5;
    }

    /**
     * Recomputes the pending cost from scratch. For example, items of 30 and 50 gold give zongFen
     * 80, and showGold(gold, 80) is called. An empty map resets it to 0.
     */
    public void setSource(HashMap<String, ChildListBean> map) {
        zongFen = 0;
        for (Map.Entry<String, ChildListBean> entry : map.entrySet()) {
            ChildListBean childListBean = entry.getValue();
            zongFen += childListBean.getChr_gold();
        }
        mvpView.showGold(gold,zongFen);
    }
}
