/*
 * Unpacks a downloaded book zip into the app cache and opens the recording web page on it. The zip
 * is found under LOCALPATH_ZIP by book id and type, and the cache folder is emptied and then
 * refilled. If unpacking fails, the progress dialog closes and nothing else happens. Otherwise the
 * post data gets the unpacked folder as its base path and an offline flag when there is no
 * network. It is then passed as JSON in a bundle, along with a voice flag that comes from
 * comparing the book level with the stored user level.
 */
package com.obdetia.americanread.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.Dialog_DownProgressBar;
import com.obdetia.americanread.h5Web.h5ComRecordActivity;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.model.bean.WeiXinLogin;
import com.obdetia.americanread.model.http.httpConnectUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class EbookAbookDownUtil {
    private static RazBookList_bookItem downItem;

    public static void onDoRecordClick(Context context, H5PostData data, String bookid, String bookType, Dialog_DownProgressBar downProgressBar) {
        if (downProgressBar != null)
            downProgressBar.resetData(100);
        // For example, bookid "12" and bookType "e" give LOCALPATH_ZIP + "12_e.zip".
        String filePath = staticParms.LOCALPATH_ZIP + bookid + "_" + bookType + ".zip";
        File zip = new File(filePath);
        String unzipDir = FileUtils.getAppCache(context.getApplicationContext(), "rsc/ebook");
        try {
            // Emptying the folder first keeps files from a book opened earlier from mixing with
            // this one.
            FileUtils.deleteSubFiles(unzipDir);//每次更新前删之前的文件
            commonUtils.upZipFile(zip, unzipDir);
            // The dialog is dismissed here on success; on failure the exception is logged, the
            // dialog is dismissed and the page is not opened.
            if (downProgressBar != null) downProgressBar.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            if (downProgressBar != null) downProgressBar.dismiss();
            return;
        }

        // The web page loads its resources relative to this file URL of the unpacked folder.
        data.setJsonBasepath("file://" + unzipDir);
        boolean netState = httpConnectUtils.isOpenNetwork(context);
        if (!netState) {
            // An islook of 1 is set only when there is no network, and otherwise the value already
            // in data is kept.
            data.setIslook(1);
            LogUtils.e("onDoRecordClick islook 1  离线");
        }
        String msg = JsonUtils.jsonFromObject(data);
        LogUtils.e("onDoRecordClick rscmsg  " + msg);
        Bundle bundle = new Bundle();

        bundle.putString("rscmsg", msg);
        String usrlevel = sharedPref.getPrefInstance().getShiBieLever();
        // A missing stored level falls back to "j" so the comparison always has two strings.
        if(usrlevel==null)usrlevel="j";
        int dat = commonUtils.stringCompare(data.getBook_level().toLowerCase(), usrlevel);
        // A compare result of zero or more turns isVoiceRe off, and a negative result turns it on.
        if (dat >= 0)
            bundle.putBoolean("isVoiceRe", false);
        else
            bundle.putBoolean("isVoiceRe", true);
        WeiXinLogin ev = new WeiXinLogin();
        ev.code = "1003";//跳转webView界面
        EventBus.getDefault().post(ev);
        Intent intent = new Intent(context, h5ComRecordActivity.class);
        intent.putExtras(bundle);
        // The context is cast to Activity and finished after the new page starts, so callers must
        // pass an Activity.
        context.startActivity(intent);
        ((Activity)context).finish();
    }



}
