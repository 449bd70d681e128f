/*
 * Shows a modal loading dialog whose bar widens on a timer until the caller marks the work
 * finished, then sweeps to full width and dismisses itself. Either constructor sizes the inflated
 * views by the device scaling factor and calls startLoad, so ticking begins at construction,
 * before show(). startRun re-posts itself on the caller's handler every 10 ms and grows the bar
 * until timeNum reaches 90% of num. After that it waits and warns once with a toast. Once
 * setOver(true) is seen, goEndLoad splits the remaining width evenly and endRun plays it over
 * about endTime milliseconds. setShow(false) makes the next tick post a message to handlerStop,
 * which removes the queued runnables.
 */
package com.obdetia.americanread.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.FrescoUtil;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;

import java.io.File;

public class Dialog_ProgressBar extends Dialog implements DialogInterface.OnDismissListener
{
    private Context context;
    private Handler handler;
    /**
     * Factor from uiUtils that turns the design-size numbers below into pixels; every width,
     * height and margin in this class is multiplied by it.
     */
    private float scaling;

    private RelativeLayout relay_mainDiaP;
    //gifview
    private SimpleDraweeView faceView_gifDiaP;

    //倒数工具层
    private RelativeLayout relay_prossbarDiaP;
    private SimpleDraweeView faceView_loadingDiaP;//NA/加载中，请耐心等待.png
    private SimpleDraweeView faceView_loadingbarDiaP;//进度条

    private Intent intent;

    /**
     * Set from outside through setOver; while false the timer keeps the bar short of full, and
     * once true the next startRun tick switches to the finishing sweep.
     */
    private boolean isOver=false;
    /**
     * Becomes true after the slow-network toast, so that toast is shown at most once per dialog.
     */
    private boolean isWarn=false;
    /**
     * Cleared by setShow(false) and checked at the end of each tick to stop the runnable chain.
     */
    private boolean ifShow=true;

    /**
     * Tick counter for the first phase, starting at 1; it stops increasing once it reaches the 90%
     * threshold.
     */
    private int timeNum=1;
    /**
     * Number of ticks across the full bar; both the tick delay 10000/num and the threshold derive
     * from it, so with 1000 each tick waits 10 ms and the threshold is 900.
     */
    private int num=1000;

    /**
     * Only looked up by the four-argument constructor; the two-argument one leaves it null.
     */
    private RelativeLayout relay_gifDiaP;

    //对话框
    public Dialog_ProgressBar(Context context, Handler handler)
    {
        // Two-argument form: a fixed animated loading image, not cancellable by the back key, with
        // the bar starting at zero width.
        super(context, R.style.customDialog);
        this.context=context;
        this.handler=handler;
        this.scaling=uiUtils.getScaling(context);

        //加载布局
        View myView= LayoutInflater.from(getContext()).inflate(R.layout.dialog_progressbar,null);
        relay_mainDiaP=(RelativeLayout)myView.findViewById(R.id.relay_mainDiaP);
        faceView_gifDiaP=(SimpleDraweeView)myView.findViewById(R.id.faceView_gifDiaP);
        relay_prossbarDiaP=(RelativeLayout)myView.findViewById(R.id.relay_prossbarDiaP);
        faceView_loadingDiaP=(SimpleDraweeView)myView.findViewById(R.id.faceView_loadingDiaP);
        faceView_loadingbarDiaP=(SimpleDraweeView)myView.findViewById(R.id.faceView_loadingbarDiaP);
        //设置尺寸
        //跟布局尺寸
        uiUtils.setViewWidth(relay_mainDiaP,(int)(1037*scaling));
        uiUtils.setViewHeight(relay_mainDiaP,(int)(500*scaling));

        //小人尺寸
        uiUtils.setViewWidth(faceView_gifDiaP,(int)(440*scaling));
        uiUtils.setViewHeight(faceView_gifDiaP,(int)(500*scaling));

        //进度条背景尺寸
        uiUtils.setViewWidth(relay_prossbarDiaP,(int)(1037*scaling));
        uiUtils.setViewHeight(relay_prossbarDiaP,(int)(64*scaling));
        uiUtils.setViewLayoutMargin(relay_prossbarDiaP,0,0,0,(int)(46*scaling));

        //进度条尺寸
        uiUtils.setViewWidth(faceView_loadingbarDiaP,(int)(0*scaling));
        uiUtils.setViewHeight(faceView_loadingbarDiaP,(int)(48*scaling));
        // The 8-unit left margin insets the bar inside its 64-unit-high track; the runnables widen
        // it from zero.
        uiUtils.setViewLayoutMargin(faceView_loadingbarDiaP,(int)(8*scaling),0,0,0);


        //gif
        Glide.with(context).load(R.drawable.loading).into(faceView_gifDiaP);

        //进度条遮罩
        PointF focusPoint=new PointF(0,0);
        // With the focus point at (0,0), a focus-crop scale type keeps the image anchored at its
        // top-left corner while the view widens.
        faceView_loadingbarDiaP.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231179"));
        faceView_loadingbarDiaP.getHierarchy()
                .setActualImageFocusPoint(focusPoint);

        //初始化视图
        this.setCancelable(false);
        this.setContentView(myView);
        // Starts the timer at once, so the bar advances even before show(); all ticks run on the
        // thread that owns the caller's handler.
        startLoad();
    }

    //对话框
    public Dialog_ProgressBar(Context context, Handler handler, String cover_url,Integer style)
    {
        // Four-argument form: the image area is sized by style and filled from cover_url, and
        // unlike the two-argument form the dialog is cancellable.
        super(context, R.style.customDialog);

        this.context=context;
        this.handler=handler;
        this.scaling=uiUtils.getScaling(context);

        //加载布局
        View myView=LayoutInflater.from(getContext()).inflate(R.layout.dialog_progressbar,null);
        relay_mainDiaP=(RelativeLayout)myView.findViewById(R.id.relay_mainDiaP);
        relay_gifDiaP=(RelativeLayout)myView.findViewById(R.id.relay_gifDiaP);
        faceView_gifDiaP=(SimpleDraweeView)myView.findViewById(R.id.faceView_gifDiaP);
        relay_prossbarDiaP=(RelativeLayout)myView.findViewById(R.id.relay_prossbarDiaP);
        faceView_loadingDiaP=(SimpleDraweeView)myView.findViewById(R.id.faceView_loadingDiaP);
        faceView_loadingbarDiaP=(SimpleDraweeView)myView.findViewById(R.id.faceView_loadingbarDiaP);

        //设置尺寸
        //跟布局尺寸
        if(style==null)
            style=0;
        // A null style counts as 0; 0 gives a wide 544.5 by 348 frame in a 600-high dialog, any
        // other value a tall 351 by 520 frame in a 718-high one, each image 10 units smaller than
        // its frame.
        if(style==0)
        {

            uiUtils.setViewWidth(relay_mainDiaP,(int)(1037*scaling));
            uiUtils.setViewHeight(relay_mainDiaP,(int)(600*scaling));
            uiUtils.setViewWidth(relay_gifDiaP,(int)(544.5*scaling));
            uiUtils.setViewHeight(relay_gifDiaP,(int)(348.0*scaling));
            uiUtils.setViewWidth(faceView_gifDiaP,(int)(534.5*scaling));
            uiUtils.setViewHeight(faceView_gifDiaP,(int)(338.0*scaling));
        }
        else
        {
            uiUtils.setViewWidth(relay_mainDiaP,(int)(1037*scaling));
            uiUtils.setViewHeight(relay_mainDiaP,(int)(718*scaling));
            uiUtils.setViewWidth(relay_gifDiaP,(int)(351.0*scaling));
            uiUtils.setViewHeight(relay_gifDiaP,(int)(520.0*scaling));
            uiUtils.setViewWidth(faceView_gifDiaP,(int)(341.0*scaling));
            uiUtils.setViewHeight(faceView_gifDiaP,(int)(510.0*scaling));
        }

        uiUtils.setViewWidth(relay_prossbarDiaP,(int)(1037*scaling));
        uiUtils.setViewHeight(relay_prossbarDiaP,(int)(64*scaling));
        uiUtils.setViewLayoutMargin(relay_prossbarDiaP,0,0,0,(int)(46*scaling));
        uiUtils.setViewWidth(faceView_loadingbarDiaP,(int)(0*scaling));
        uiUtils.setViewHeight(faceView_loadingbarDiaP,(int)(48*scaling));

        // Unlike the two-argument form, the bar gets an 8-unit margin on both sides.
        uiUtils.setViewLayoutMargin(faceView_loadingbarDiaP,(int)(8*scaling),0,(int)(8*scaling),0);

        //网络图片
        if(!commonUtils.isEmpty(cover_url))
        {
            // The cover is cached under LOCALPATH_COVER by the file name taken from cover_url; the
            // network copy is shown and saved when the name is empty or the folder is missing,
            // otherwise the cached file is used if present.
            File file = new File(staticParms.LOCALPATH_COVER);
            String fileName = commonUtils.getFileName(cover_url);
            LogUtils.e(fileName);
            if(commonUtils.isEmpty(fileName)||!file.isDirectory()||!file.exists())
            {
                LogUtils.e("加载网络图片  ");
                // Creates the cache folder so the save below has somewhere to write.
                file.mkdirs();
                faceView_gifDiaP.setImageURI(Uri.parse(httpUrlsParms.RSC_URL+cover_url));
                FrescoUtil.savePicture(staticParms.LOCALPATH_COVER,fileName,httpUrlsParms.RSC_URL+cover_url,context);
            }
            else
            {
                // The path is built by plain concatenation, so the constant must end with a
                // separator for this to name a file inside the folder.
                String localPath=staticParms.LOCALPATH_COVER+fileName;
                File file2=new File(localPath);
                if(file2.exists()&&file2.isFile())
                {
                    faceView_gifDiaP.setImageURI(Uri.parse("file://"+localPath));
                    LogUtils.e("加载本地封面图片  "+localPath);
                }
                else
                {
                    LogUtils.e("加载网络图片  "+cover_url);
                    faceView_gifDiaP.setImageURI(Uri.parse(httpUrlsParms.RSC_URL+cover_url));
                    // Shows the remote copy right away while FrescoUtil stores it, so a later
                    // dialog can find it in the cache.
                    FrescoUtil.savePicture(staticParms.LOCALPATH_COVER,fileName,httpUrlsParms.RSC_URL+cover_url,context);
                }
            }
        }
        else
        {
            // Without a cover URL a bundled image is picked to match the style.
            if(style==0)
                faceView_gifDiaP.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231015"));
            else{
                faceView_gifDiaP.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231016"));
            }
        }

        //进度条遮罩
        PointF focusPoint=new PointF(0,0);
        faceView_loadingbarDiaP.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231179"));
        faceView_loadingbarDiaP.getHierarchy()
                .setActualImageFocusPoint(focusPoint);
        //初始化视图
        this.setCancelable(true);
        this.setContentView(myView);
        startLoad();
    }


    /**
     * Schedules one startRun tick after 10000/num ms, which is 10 ms for num 1000.
     */
    private void startLoad()
    {
        handler.postDelayed(startRun,10000/num);
    }



    /**
     * Bound to the Looper of the constructing thread, it receives stop requests from startRun and
     * endRun when ifShow is false: code 1 removes both runnables, code 2 only endRun.
     */
    Handler handlerStop=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // This runs after the sending tick has already re-posted itself, so removeCallbacks
            // cancels that queued next tick.
            if(msg.what==1)
            {
                handler.removeCallbacks(startRun);
                handler.removeCallbacks(endRun);
            }
            else if(msg.what==2)
            {
                handler.removeCallbacks(endRun);
            }
        }
    };

    Runnable startRun=new Runnable()
    {
        @Override
        public void run()
        {
            // The threshold is (int)(1000*0.9) = 900 ticks; past it the bar stops growing and the
            // runnable only polls isOver every 10 ms.
            if(timeNum>=(int)(num*0.9))
            {
                if(isOver||isWarn)
                {
                    if(isOver)
                    {
                        goEndLoad();
                    }
                    else
                    {
                        startLoad();
                    }
                }
                else
                {
                    // The first time the threshold is reached without isOver, one toast warns of a
                    // slow network and polling continues.
                    Toast.makeText(context,"网络加载较慢，请稍候",Toast.LENGTH_SHORT).show();
                    isWarn = true;
                    startLoad();
                }
            }
            else
            {
                if(isOver)
                {
                    goEndLoad();
                }
                else
                {
                    LogUtils.e("timeNum "+timeNum);
                    // Integer division: 1021/num with num 1000 is 1, so at tick 300 the width is
                    // (int)(300*scaling).
                    uiUtils.setViewWidth(faceView_loadingbarDiaP,(int)(1021/num*timeNum*scaling));
                    timeNum++;
                    startLoad();
                }
            }
            // Checked after the next tick is already posted, so the stop message can remove it.
            if(!ifShow)
            {
                Message msg=new Message();
                msg.what=1;
                handlerStop.sendMessage(msg);
            }
        }
    };
    /**
     * Length in ms of the finishing sweep.
     */
    private int endTime=1000;
    private int endNum=0;
    private float endMW=0;
    /**
     * Step counter for the finishing sweep, starting at 1.
     */
    private int timeNum2=1;
    /**
     * Splits the sweep into endTime/(10000/num) steps, 1000/10 = 100, and spreads the missing
     * width over them; for timeNum 900, endMW = 1*(1000-900) = 100, then 100/100 = 1.0 per step.
     */
    private void goEndLoad()
    {
        endNum=endTime/(10000/num);
        endMW=1021/num*(num-timeNum);
        endMW=endMW/endNum;
        LogUtils.e("endNum "+endNum);
        LogUtils.e("endMW "+endMW);
        endLoad();
    }

    private void endLoad()
    {
        // Each step waits endTime/endNum ms, 10 ms with the defaults.
        handler.postDelayed(endRun,endTime/endNum);
    }

    Runnable endRun=new Runnable()
    {
        @Override
        public void run()
        {
            // After endNum steps the bar is set to its full 1021 units and the dialog dismisses
            // itself; earlier steps add endMW per step on top of the first-phase width.
            if(timeNum2>=endNum)
            {
                uiUtils.setViewWidth(faceView_loadingbarDiaP,(int)(1021*scaling));
                dismiss();
            }
            else
            {
                LogUtils.e("timeNum2 "+timeNum2);
                // With timeNum 900, endMW 1.0 and step 50, the width is (int)(950*scaling).
                uiUtils.setViewWidth(faceView_loadingbarDiaP,(int)((1021/num*timeNum+timeNum2*endMW)*scaling));
                timeNum2++;
                endLoad();
            }
            // Same late check as in startRun; here only endRun is left to cancel.
            if(!ifShow)
            {
                Message msg=new Message();
                msg.what=2;
                handlerStop.sendMessage(msg);
            }
        }
    };

    public boolean isOver()
    {
        return isOver;
    }
    /**
     * Call with true when the work is done; it takes effect on the next tick, within about 10 ms,
     * and the finishing sweep then runs about endTime ms before dismissal.
     */
    public void setOver(boolean over)
    {
        isOver = over;
    }


    @Override
    public void onDismiss(DialogInterface dialog)
    {
    }

    //显示
    public void setShow(boolean show)
    {
        // This does not dismiss; false only makes the next tick stop the runnable chain, leaving
        // the bar where it is.
        ifShow=show;
    }



}
