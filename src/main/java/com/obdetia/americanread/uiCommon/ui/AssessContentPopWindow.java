/*
 * Shows a full-screen popup in one of two modes, chosen by whether content text is given. With
 * text, a content panel shows the text and an optional picture built from RSC_URL plus picPath; if
 * ifShowFigure is set, a figure bobs upward in an endless loop. Without text, a picture panel
 * shows picPath from RSC_URL or, failing that, picFullPath from the network or local storage. Each
 * constructor only fills fields before initView, which reads them. The figure animation stops on a
 * tap on the content panel, a touch on the scroll view, or dismiss.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;

public class AssessContentPopWindow extends PopupWindow {
    /**
     * Scale factor read from preferences that multiplies the fixed pixel sizes; 0.5 turns the 45
     * px text into 22 px (22.5 truncated) and the 160x154 figure into 80x77.
     */
    private float scalNum;
    private Context context;
    private String picPath;
    private String picFullPath;
    private int screenWidth, screenHeight;
    private RelativeLayout rlyMainPic, rlyMainContent;
    private SimpleDraweeView fvPic, fvPicClose, fvContentClose, fvContent, fvFigure;
    private ScrollView scrollView;
    private TextView tvContent;
    private String content;
    private boolean ifShowFigure = false;
    private ObjectAnimator animator;
    private boolean loadLocalPic=false;

    /**
     * With only a full path and no content, the popup opens in picture mode and loads the path
     * from the network, because loadLocalPic stays false.
     */
    public AssessContentPopWindow(Context context, String picFullPath
    ) {
        this.context = context;
        this.picFullPath = picFullPath;
        scalNum = uiUtils.getPrefScal(context);
        screenWidth = uiUtils.getPrefWidth(context);
        screenHeight = uiUtils.getPrefHeight(context);
        initView();
    }

    /**
     * An empty content value falls back to picture mode, which then uses picPath.
     */
    public AssessContentPopWindow(Context context, String picPath, String content
    ) {
        this.context = context;
        this.picPath = picPath;
        this.content = content;
        scalNum = uiUtils.getPrefScal(context);
        screenWidth = uiUtils.getPrefWidth(context);
        screenHeight = uiUtils.getPrefHeight(context);
        initView();
    }

    public AssessContentPopWindow(Context context, String picPath, String content, boolean ifShowFigure
    ) {
        this.context = context;
        this.picPath = picPath;
        this.content = content;
        this.ifShowFigure = ifShowFigure;

        scalNum = uiUtils.getPrefScal(context);
        screenWidth = uiUtils.getPrefWidth(context);
        screenHeight = uiUtils.getPrefHeight(context);
        initView();
    }
    /**
     * Picture mode with a full path; loadLocalPic picks local loading over network loading.
     */
    public AssessContentPopWindow(Context context, String picFullPath,boolean loadLocalPic) {
        this.context = context;
        this.picFullPath = picFullPath;
        this.loadLocalPic=loadLocalPic;
        scalNum = uiUtils.getPrefScal(context);
        screenWidth = uiUtils.getPrefWidth(context);
        screenHeight = uiUtils.getPrefHeight(context);
        initView();
    }

    private void initView() {
        // The whole popup is set to the screen size read from preferences, and the close buttons
        // call dismiss.
        this.setAnimationStyle(R.style.ActionSheetDialogStyle);
        View v = LayoutInflater.from(context).inflate(R.layout.assess_content_popwindow, null);
        this.setContentView(v);

        this.setWidth(screenWidth);
        this.setHeight(screenHeight);
        // Together with focusable, this lets a touch outside the popup dismiss it, and the popup
        // takes key input while shown.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        rlyMainPic = (RelativeLayout) v.findViewById(R.id.rlyMainPic);
        fvPicClose = (SimpleDraweeView) v.findViewById(R.id.fvPicClose);
        fvPic = (SimpleDraweeView) v.findViewById(R.id.fvPic);
        rlyMainContent = (RelativeLayout) v.findViewById(R.id.rlyMainContent);
        scrollView = (ScrollView) v.findViewById(R.id.scrollView);
        fvContentClose = (SimpleDraweeView) v.findViewById(R.id.fvContentClose);
        fvContent = (SimpleDraweeView) v.findViewById(R.id.fvContent);
        fvFigure = (SimpleDraweeView) v.findViewById(R.id.fvFigure);
        tvContent = (TextView) v.findViewById(R.id.tvContent);
        // The size is given in raw pixels so it follows scalNum directly rather than the display
        // density.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (45 * scalNum));
        fvPicClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        fvContentClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rlyMainContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the content panel stops the animation and hides the figure; it does
                // nothing if no animation is running.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                    fvFigure.setVisibility(View.GONE);
                }
            }
        });
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                    fvFigure.setVisibility(View.GONE);

                }
                // Returning false leaves the event to the ScrollView, so the content still scrolls
                // after the figure is stopped.
                return false;
            }
        });
        // The picture area takes 70% of the screen height; a 1920 px screen gives 1344 px.
        uiUtils.setViewHeight(fvContent, (int) (screenHeight * 0.7));
        uiUtils.setViewWidth(fvFigure, (int) (160 * scalNum));
        uiUtils.setViewHeight(fvFigure, (int) (154 * scalNum));
        // A non-empty content string selects the text panel; otherwise the picture panel is shown.
        if (!commonUtils.isEmpty(content)) {
            rlyMainPic.setVisibility(View.GONE);
            rlyMainContent.setVisibility(View.VISIBLE);

            tvContent.setText(content);
            if (!commonUtils.isEmpty(picPath)) {
                uiUtils.loadNetPage(fvContent, httpUrlsParms.RSC_URL + picPath, staticParms.LOCALPATH_COVER, context);
            }
            if (ifShowFigure) {
                startAnim();
            }
        } else {
            rlyMainPic.setVisibility(View.VISIBLE);
            rlyMainContent.setVisibility(View.GONE);
            // A relative picPath takes precedence over picFullPath. If both are empty, the picture
            // panel is shown with no image.
            if (!commonUtils.isEmpty(picPath)) {
                uiUtils.loadNetPage(fvPic, httpUrlsParms.RSC_URL + picPath, staticParms.LOCALPATH_COVER, context);
            } else {
                if (!commonUtils.isEmpty(picFullPath)) {
                    if(loadLocalPic){
                        uiUtils.loadLocalPicture(fvPic, picFullPath, context);
                    }else {
                        uiUtils.loadNetPage(fvPic, picFullPath, staticParms.LOCALPATH_COVER, context);
                    }
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // The animation is cancelled even when it is not running, so the figure is hidden whenever
        // a figure was ever animated.
        super.dismiss();
        if (animator != null) {
            animator.cancel();
            fvFigure.setVisibility(View.GONE);
        }
    }

    private void startAnim() {
        fvFigure.setVisibility(View.VISIBLE);
        // Moves the figure from 0 to 200 px upward over 2 s and repeats without end, until one of
        // the cancel paths stops it.
        animator = ObjectAnimator.ofFloat(fvFigure, "translationY", 0, -200);
        animator.setDuration(2000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }
}
