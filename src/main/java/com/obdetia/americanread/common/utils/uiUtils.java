/*
 * Static Android UI helpers: screen sizes, scale factors against a 1920×1080 reference,
 * layout-parameter setters, blocking progress dialogs, image loading with a local file cache,
 * checks on content type strings and a click debounce. The getPref* methods read cached values
 * from sharedPref and measure the display only when the stored value is zero or negative, then
 * write the longer side as width and the shorter side as height. setNewScreenScal writes the same
 * width, height and scale keys, so whichever of these runs first sets the stored dimensions the
 * others return. The only state kept in this class is the last-click timestamp used by
 * isFastDoubleClick.
 */
package com.obdetia.americanread.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Tools for ui
 */

public class uiUtils {
    /**
     * Set at class load, so a first isFastDoubleClick call within 300 ms of class initialisation
     * already counts as a double click.
     */
    private static long lastClickTime = System.currentTimeMillis();


    /**
     * Shows the picture only if the path names an existing regular file; a missing file or a
     * directory just logs, and the view keeps its current image.
     */
    public static void loadLocalPicture(SimpleDraweeView simpleDraweeView, String fullFileName, Context context) {
        File file = new File(fullFileName);
        if (file.exists() && file.isFile()) {
            simpleDraweeView.setImageURI(Uri.parse("file://" + fullFileName), context);
        } else {
            LogUtils.e("loadLocalPicture  " + "加载本地图片失败 " + fullFileName);
        }

    }

    /**
     * 获取屏幕像素，并设置为屏幕缩放比例
     */
    public static float setNewScreenScal(int width, int height) {
        // Example: 2560×1600 or 1600×2560 both give a shorter side of 1600 and a scale of 1600 /
        // 1080 ≈ 1.48, while 1920×1080 gives exactly 1.0.
        float scal = 1f;
        if (width > 0 && height > 0) {
            // afterwards "width" holds the shorter side and "height" the longer one
            if (height <= width) {
                int b = height;
                height = width;
                width = b;
            }
            scal = width / 1080f;
            // Stores the longer side as width and the shorter side as height, matching what the
            // getPref* methods store. This makes the result independent of orientation.
            sharedPref.getPrefInstance().setScreenWidth(height);
            sharedPref.getPrefInstance().setScreenHeigth(width);
            sharedPref.getPrefInstance().setScreenScal(scal);
        } else {
            // A zero or negative dimension returns 1 and leaves the stored preferences untouched.
            scal = 1f;
        }
        return scal;
    }


    /**
     * Divides the width, not the height, by 1080, so a 1920-wide display gives about 1.78. A zero
     * height returns 0.7 whatever the width.
     */
    public static float getScalingX(Activity activity) {
        Display mdisp = activity.getWindowManager().getDefaultDisplay();
        int scr_h = mdisp.getHeight();
        int scr_w = mdisp.getWidth();
        LogUtils.e("screenHeight: ", String.valueOf(scr_h));
        LogUtils.e("screenWidth: ", String.valueOf(scr_w));
        if (scr_h == 0) {
            return 0.7f;
        }
        return scr_w / 1080f;
    }


    /**
     * Uses the current orientation's heightPixels with no swap, so portrait and landscape give
     * different results on the same device. Example: a height of 1080 gives 1.0.
     */
    public static float getScaling(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int scr_h = dm.heightPixels;
        int scr_w = dm.widthPixels;

        LogUtils.e("screenHeight: ", String.valueOf(scr_h));
        LogUtils.e("screenWidth: ", String.valueOf(scr_w));
        if (scr_h == 0) {
            return 1;
        }
        return scr_h / 1080f;
    }


    public static float getScaling(Activity activity) {
        Display mdisp = activity.getWindowManager().getDefaultDisplay();
        int scr_h = mdisp.getHeight();
        int scr_w = mdisp.getWidth();
        LogUtils.e("screenHeight: ", String.valueOf(scr_h));
        LogUtils.e("screenWidth: ", String.valueOf(scr_w));
        if (scr_h == 0) {
            return 1;
        }
        return scr_h / 1080f;
    }


    /**
     * Unlike the Activity overload, this returns the height ratio times 0.7. For example, a height
     * of 1080 gives 0.7 and a height of 1600 gives about 1.04.
     */
    public static float getScalingX(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int scr_h = dm.heightPixels;
        int scr_w = dm.widthPixels;

        LogUtils.e("screenHeight: ", String.valueOf(scr_h));
        LogUtils.e("screenWidth: ", String.valueOf(scr_w));
        if (scr_h == 0) {
            return 0.7f;
        }
        return (float) ((scr_h / 1080f) * 0.7);
    }

    public static int getScreenWidth(Activity activity) {
        Display mdisp = activity.getWindowManager().getDefaultDisplay();
        int scr_w = mdisp.getWidth();
        // A reported width of 0 falls back to 1920, the reference landscape width used by the
        // scale methods.
        if (scr_w == 0) {
            return 1920;
        }
        return scr_w;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int scr_w = dm.widthPixels;
        if (scr_w == 0) {
            return 1920;
        }
        return scr_w;
    }

    public static int getScreenHeight(Activity activity) {
        Display mdisp = activity.getWindowManager().getDefaultDisplay();
        int scr_h = mdisp.getHeight();
        // A reported height of 0 falls back to 1080, the reference height.
        if (scr_h == 0) {
            return 1080;
        }
        return scr_h;

    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int scr_h = dm.heightPixels;
        if (scr_h == 0) {
            return 1080;
        }
        return scr_h;

    }


    public static float getWHRate(Activity activity) {
        float weightRate;
        Display mdisp = activity.getWindowManager().getDefaultDisplay();
        int scr_h = mdisp.getHeight();
        int scr_w = mdisp.getWidth();

        if (scr_h == 0) {
            weightRate = 1.7f;
        } else {
            // The float cast before dividing keeps the fraction: 1920 / 1080 gives about 1.78,
            // where integer division would give 1. A zero height falls back to 1.7.
            weightRate = (float) scr_w / scr_h;
        }
        LogUtils.e("WHRate: " + weightRate);
        return weightRate;
    }


    /**
     * set view  layout_width
     */
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has no layout params yet gets MATCH_PARENT in both directions, and then only
        // the width is overridden.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = width;
        view.setLayoutParams(params);
    }


    /**
     * set view  layout_height
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = null;
        try {
            params = view.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * set view  layout_margin
     */
    public static void setViewLayoutMargin(View view, int left, int top, int right, int bottom) {
        // The cast throws ClassCastException unless the view's existing params are
        // MarginLayoutParams. Only the null case is replaced with fresh MATCH_PARENT params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /**
     * 显示等待框
     */
    public static ProgressDialog showProgressDialog(String msg, Activity activity, ProgressDialog mProgressDialog) {
        // Dismisses the caller's old dialog and always builds a new one. The caller must keep the
        // returned instance, because the one passed in is not reused.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage(msg);
        // An indeterminate dialog that cannot be cancelled by back or an outside touch, so it
        // stays until closeProgressDialog is called.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        return mProgressDialog;
    }

    /**
     * 关闭等待框
     */
    public static void closeProgressDialog(ProgressDialog mProgressDialog) {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }

    }


    public static void loadNetPage(ImageView simpleDraweeView, String fullFileName, String loacalFilePath, Context context) {
        File file = new File(loacalFilePath);
        String fileName = commonUtils.getFileName(fullFileName);
        // The cached copy is looked for as loacalFilePath + fileName, joined with no separator, so
        // the directory path must already end with one.
        if (!commonUtils.isEmpty(fileName) && file.isDirectory() && file.exists()) {
            String loaclFullFileName = loacalFilePath + fileName;
            File flile = new File(loaclFullFileName);
            if (flile.exists() && flile.isFile()) {
                simpleDraweeView.setImageURI(Uri.parse("file://" + loaclFullFileName));
                LogUtils.e("加载本地封面图片  " + loaclFullFileName);
            } else {
                LogUtils.e("加载网络图片  " + fullFileName);
                simpleDraweeView.setImageURI(Uri.parse(fullFileName));
                // Shows the remote URL and asks FrescoUtil to save it under the same name, so a
                // later call for the same URL can find the local copy.
                FrescoUtil.savePicture(loacalFilePath, fileName, fullFileName, context);
            }
        } else {
            LogUtils.e("加载网络图片  ");
            // The cache directory is created here, but the picture is still fetched over the
            // network this time.
            file.mkdirs();
            simpleDraweeView.setImageURI(Uri.parse(fullFileName));
            FrescoUtil.savePicture(loacalFilePath, fileName, fullFileName, context);
        }

    }


    public static void setAbsListViewWidth(View view, int width) {
        // The cast requires AbsListView.LayoutParams, which list-item views carry; other params
        // types throw here.
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setAbsListViewHeight(View view, int height) {
        AbsListView.LayoutParams params = null;
        try {
            // A failed cast is caught and the existing params are discarded: the view then gets
            // new MATCH_PARENT params with only the height set.
            params = (AbsListView.LayoutParams) view.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.height = height;
        view.setLayoutParams(params);
    }


    public static boolean h5JudgeReread(String type) {
        // Returns true only for an exact, case-sensitive match with one of the listed type
        // strings; null gives false.
        return ("EBOOK".equals(type)) || ("PHONIC".equals(type)) || ("PHONIC_PHONIC".equals(type)) || ("PHONIC_ROLL".equals(type)) ||
                ("PHONIC_GROUP".equals(type)) || ("VOCABULARY".equals(type)) || ("VOCABULARYCARD".equals(type))
                || ("MUSIC".equals(type)) || ("ABOOK".equals(type)) || ("CONVERSITION".equals(type));
    }


    public static boolean h5JudgeShare(String type) {
        // Any type other than the two excluded strings, including null, allows sharing.
        return !(("LESITEM").equals(type)) && !(("USER_UPLOAD").equals(type));
    }


    /**
     * The timestamp is updated on every call, even when true is returned. So taps spaced 200 ms
     * apart keep returning true until a gap longer than 300 ms occurs.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD <= 300) {
            return true;
        }
        return false;
    }

    public static float getPrefMinScal(Context context) {
        float minScal = sharedPref.getPrefInstance().getScreenMinScal();
        if (minScal <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // Swaps so that screenWidth is the longer side, giving the same result in both
            // orientations.
            if (screenWidth < screenHeight) {
                screenWidth = dm.heightPixels;
                screenHeight = dm.widthPixels;
            }
            LogUtils.e("getPrefMinScal  screenWidth:" + screenWidth);
            LogUtils.e("getPrefMinScal  screenHeight:" + screenHeight);
            if (screenHeight == 0) {
                minScal = 1;
            } else {
                // Takes the smaller of the two reference ratios so that a 1920×1080 layout fits
                // both ways. Example: 2560×1600 gives 1600/1080 ≈ 1.48 against 2560/1920 ≈ 1.33,
                // so the result is 1.33.
                minScal = (screenHeight) / 1080f;
                float scaX = (screenWidth) / 1920f;
                if (minScal > scaX) {
                    minScal = scaX;
                }
            }
            sharedPref.getPrefInstance().setScreenWidth(screenWidth);
            sharedPref.getPrefInstance().setScreenHeigth(screenHeight);
            // The result is cached in preferences and is not recomputed on later calls, even if
            // the display changes.
            sharedPref.getPrefInstance().setScreenMinScal(minScal);
        }
        LogUtils.e("getPrefMinScal  minScal:" + minScal);
        return minScal;
    }


    public static float getPrefScalX(Context context) {
        float scal = sharedPref.getPrefInstance().getScreenScalX();
        if (scal <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            if (screenWidth < screenHeight) {
                screenWidth = dm.heightPixels;
                screenHeight = dm.widthPixels;
            }
            LogUtils.e("getPrefScal  screenWidth:" + screenWidth);
            LogUtils.e("getPrefScal  screenHeight:" + screenHeight);
            if (screenWidth == 0) {
                scal = 1;
            } else {
                // The longer side over 1920. A zero width returns 1, which is then cached like any
                // other value.
                scal = screenWidth / 1920f;
            }
            sharedPref.getPrefInstance().setScreenWidth(screenWidth);
            sharedPref.getPrefInstance().setScreenHeigth(screenHeight);
            sharedPref.getPrefInstance().setScreenScalX(scal);
        }
        LogUtils.e("getPrefScalX  scal:" + scal);
        return scal;
    }


    public static float getPrefScal(Context context) {
        float scal = sharedPref.getPrefInstance().getScreenScal();
        if (scal <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            if (screenWidth < screenHeight) {
                screenWidth = dm.heightPixels;
                screenHeight = dm.widthPixels;
            }
            LogUtils.e("getPrefScal  screenWidth:" + screenWidth);
            LogUtils.e("getPrefScal  screenHeight:" + screenHeight);
            if (screenHeight == 0) {
                scal = 1;
            } else {
                // The same ratio as setNewScreenScal (shorter side over 1080) and stored under the
                // same key, so the two agree.
                scal = screenHeight / 1080f;
            }
            sharedPref.getPrefInstance().setScreenWidth(screenWidth);
            sharedPref.getPrefInstance().setScreenHeigth(screenHeight);
            sharedPref.getPrefInstance().setScreenScal(scal);
        }
        LogUtils.e("getPrefScal  scal:" + scal);
        return scal;
    }

    public static int getPrefWidth(Context context) {
        int screenWidth = sharedPref.getPrefInstance().getScreenWidth();
        if (screenWidth <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The fallback is the raw widthPixels of the current orientation and is not stored,
            // unlike the cached value, which is always the longer side.
            screenWidth = dm.widthPixels;
        }
        LogUtils.e("getPrefWidth:" + screenWidth);
        return screenWidth;
    }


    public static int getPrefHeight(Context context) {
        int screenHeight = sharedPref.getPrefInstance().getScreenHeight();
        if (screenHeight <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The fallback is the raw heightPixels of the current orientation and is not saved.
            // The stored value, once written, is always the shorter side.
            screenHeight = dm.heightPixels;
        }
        LogUtils.e("getPrefHeight:" + screenHeight);
        return screenHeight;
    }


}
