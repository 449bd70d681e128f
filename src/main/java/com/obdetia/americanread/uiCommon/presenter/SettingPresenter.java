/*
 * Drives the settings screen: it refreshes the cache figure and user data on resume, confirms and
 * performs logout, replaces the avatar after the crop screen returns, and opens the screen for
 * editing account fields. The avatar path runs from onActivityResult through upDateFace, which
 * recompresses the cropped image in place, to requestUpdateHeadshot, which uploads it and on
 * success shows and stores the new avatar path returned by the server. The context is cast to
 * Activity in several places, so it must be one.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.avatar.Crop;
import com.obdetia.americanread.common.avatar.ImageCompression;
import com.obdetia.americanread.common.avatar.PUB;
import com.obdetia.americanread.common.avatar.ReturnBitMap;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.AcitivityManager;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.BaseResponse;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.LoginActivity;
import com.obdetia.americanread.uiCommon.activity.PersionSetNamesActivity;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.obdetia.americanread.uiCommon.view.SeetingView;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SettingPresenter {

    SeetingView mvpView;
    Context context;
    /**
     * Handle of the latest avatar upload, cancelled by onDestore.
     */
    private RequestHandle requestUpdateHeadshot;
    private File upFace;
    /**
     * Path of the cropped image, resolved from the crop result; the file there is overwritten with
     * the recompressed JPEG before the upload.
     */
    private String photopath = "";
    private WarningDialog warningDialog;
    /**
     * The crop screen must be started with this request code for onActivityResult to handle its
     * result.
     */
    private static final int CHANGE_PORTRAIT = 256;//剪裁页面的请求码


    public SettingPresenter(SeetingView mvpView, Context context) {
        this.mvpView = mvpView;
        this.context = context;
    }

    public void onResume() {
        mvpView.getCache();
        mvpView.setData();
    }

    public void dialog() {
        warningDialog = new WarningDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's confirm button runs the logout sequence.
                toDo();
            }
        }, "提示", "确认退出吗?");
        warningDialog.show();
    }

    /**
     * Logout order: dismiss the dialog, clear stored user data, drop the WeChat authorization if
     * it is still valid, finish the activities opened before this one, start the login screen with
     * "isLogout" true, and finish this one last.
     */
    private void toDo() {
        if (warningDialog != null) {
            warningDialog.dismiss();
        }
        clearMyCache();
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        AcitivityManager.getInstance().finishAtyBeforeThis();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isLogout", true);
        context.startActivities(new Intent[]{intent});
        ((Activity) context).finish();
    }

    /**
     * 清空本地缓存的数据，退出登录时使用
     */
    private void clearMyCache() {
        sharedPref.getPrefInstance().clearUserPrefDataAndLout();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        /******************头像的更换代码**********************/
        if (requestCode == CHANGE_PORTRAIT) {
            // Only result code 2 from the crop screen counts as a finished crop; any other result
            // is ignored.
            if (resultCode == 2) {
                Uri uri = Crop.getOutput(result);

                photopath = PUB.getRealFilePath(context, uri);
                upDateFace(photopath);//更新头像图片
            }
        }
    }

    //更新头像图片
    private void upDateFace(String photo) {
        Bitmap faceBitmap = null;
        // A null bitmap ends the method silently, without a toast.
        if ((faceBitmap = ReturnBitMap.getBitmapFromFileUrl(photo, 4)) != null) {
            faceBitmap = ImageCompression.comp(faceBitmap);
            upFace = new File(photo);

            try {
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(upFace));
                // The compressed bitmap is written as JPEG at quality 100 over the cropped file,
                // so the upload sends the recompressed image.
                faceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The upload starts only if a regular file is at the path after writing.
            if (upFace.exists() && upFace.isFile())
                requestUpdateHeadshot(sharedPref.getPrefInstance().getUsrId(), upFace);
            else
                Toast.makeText(context, "图片不存在，上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    //修改头像
    private void requestUpdateHeadshot(String usr_id, File usr_faceicon) {
        if (!httpConnectUtils.isOpenNetwork(context)) {//检查网络
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }

        requestUpdateHeadshot = httpConnectUtils.updateHeadshot(context, usr_id, usr_faceicon, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, String response) {
                try {
                    LogUtils.e("onSuccess" + response);
                    BaseResponse baseResponse = JsonUtils.objectFromJson(response, BaseResponse.class);
                    int resultCode = baseResponse.getResultCode();
                    if (resultCode == 0) {
                        // The server returns a relative path; the displayed URI is RSC_URL plus
                        // that path, while only the relative path goes into preferences.
                        mvpView.upDateFace(Uri.parse(httpUrlsParms.RSC_URL + baseResponse.getUsr_faceicon()));
                        sharedPref.getPrefInstance().setUsrFaceicon(baseResponse.getUsr_faceicon());
                        Toast.makeText(context, "头像更新成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "头像更新失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception, including a failure to parse the response, ends in the same
                    // failure toast as a non-zero code.
                    e.printStackTrace();
                    Toast.makeText(context, "头像更新失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] responseBytes, Throwable throwable) {
                super.onFailure(arg0, arg1, responseBytes, throwable);
                // Both onFailure overloads end in the same toast; only this one calls the base
                // handler first.
                LogUtils.e("responseBytes  " + responseBytes);
                Toast.makeText(context, "头像更新失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                LogUtils.e("onFailure" + arg2);
                Toast.makeText(context, "头像更新失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    public void onDestore() {
        if (requestUpdateHeadshot != null) requestUpdateHeadshot.cancel(true);
    }

    public void showDiaLog(Intent intent) {
        // The caller's intent is retargeted to PersionSetNamesActivity, so any extras the caller
        // put on it travel along; a custom enter and exit animation follows the start.
        intent.setClass(context, PersionSetNamesActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_bottom, R.anim.out_up);
    }
}
