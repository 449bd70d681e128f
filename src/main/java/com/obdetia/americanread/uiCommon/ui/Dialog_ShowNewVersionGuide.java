/*
 * Shows a full-screen swipeable guide built from a list of image paths, one page per path. Each
 * path is appended to httpUrlsParms.RSC_URL and loaded into a SimpleDraweeView; every page but the
 * last also gets a row of dot indicators marking its position, while the last page carries a
 * confirm button instead. Pressing that button stores staticParms.appVersion in shared preferences
 * and closes the dialog. All pages are inflated up front in the constructor and held in pageview,
 * which the anonymous PagerAdapter only adds to and removes from the pager.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示新版本引导
 */

public class Dialog_ShowNewVersionGuide extends Dialog implements View.OnClickListener {
    // 父控件
    private ViewPager viewPager;
    // viewPager需要的view
    private ArrayList<View> pageview;
    // 确定button
    private Button itembt;

    private Context context;
    /**
     * Screen-adaptation factor from uiUtils; every pixel size below is a design value multiplied
     * by it.
     */
    private float scaling;

    public  Dialog_ShowNewVersionGuide(Context context, List<String> urlLists) {
        super(context, R.style.customDialog);
        this.context=context;
        this.scaling = uiUtils.getScaling(context);
        View contentview = LayoutInflater.from(getContext()).inflate(R.layout.dialog_shownewversionguide, null);
        this.viewPager = (ViewPager) contentview.findViewById(R.id.viewPager);

        // 引导图片资源
        LayoutInflater lf = getLayoutInflater();
        pageview = new ArrayList<View>();
        for (int i = 0; i < urlLists.size(); i++) {
            String url = urlLists.get(i);
            View item = null;
            // Only the final URL gets the confirm page; with a single URL the sole page is the
            // confirm page and no dots are drawn.
            if (i < urlLists.size()-1) {
                item = lf.inflate(R.layout.guide_notice_item, null);
                SimpleDraweeView faceView_notice = (SimpleDraweeView) item.findViewById(R.id.faceView_notice);
                faceView_notice.setImageURI(Uri.parse(httpUrlsParms.RSC_URL + url));
                LinearLayout lilay_icons = (LinearLayout) item.findViewById(R.id.lilay_icons);
                // Positions passed to addIcons are 1-based, so page i lights dot i+1; with 4 URLs,
                // page 0 shows dots 1 to 4 with dot 1 lit, and only pages 0 to 2 get dots.
                addIcons(lilay_icons,urlLists.size(),i+1);
            } else {
                item = lf.inflate(R.layout.guide_notice_itemlast, null);
                SimpleDraweeView faceView_notice = (SimpleDraweeView) item.findViewById(R.id.faceView_notice);
                faceView_notice.setImageURI(Uri.parse(httpUrlsParms.RSC_URL + url));
                itembt= (Button)item.findViewById(R.id.itembt);

                itembt.setBackgroundResource(R.drawable.versionguide_sure);
                itembt.setOnClickListener(this);
                // Button is 540x104 design units with an 86-unit bottom margin; at scaling 0.5
                // that is 270x52 px with a 43 px margin.
                uiUtils.setViewLayoutMargin(itembt,0,0,0,(int)(86*scaling));
                uiUtils.setViewHeight(itembt,(int)(104*scaling));
                uiUtils.setViewWidth(itembt,(int)(540*scaling));

            }
            pageview.add(item);
        }

        // The adapter returns the page View itself as the key object, which is why
        // isViewFromObject compares by identity.
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return pageview.size();
            }

            // Pages are never re-inflated, so removing the cached view lets instantiateItem add
            // the same instance back later.
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(pageview.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                if(position==pageview.size()){
                    LogUtils.e("LIYM~~~~~~~~~~~~LASTPAGE");
                }
                ((ViewPager) container).addView(pageview.get(position));
                return pageview .get(position);
            }
        });
        setContentView(contentview);
    }
    /** 小黑点指示器
    * */
    private void addIcons(LinearLayout lilay_icons, int number, int position) {

        // Each call gets a freshly inflated container from its page, so every page ends up with
        // exactly number dots appended.
        uiUtils.setViewLayoutMargin(lilay_icons,0,0,0,(int) (40*scaling));
        for (int i = 1; i <= number; i++) {

            // The lit dot is 50 units square and the others 58, each with 30-unit side margins; at
            // scaling 1 a 4-dot row is 4*60 margin plus 50+3*58, or 464 px wide.
            if (position == i) {
                // 亮点襟标
                SimpleDraweeView icon = new SimpleDraweeView(context);
                icon.setImageURI(Uri.parse("res://com.obdetia.americanread/2131232132"));
                lilay_icons.addView(icon);
                uiUtils.setViewLayoutMargin(icon,(int) (30*scaling),0,(int) (30*scaling),0);
                uiUtils.setViewHeight(icon,(int)(50*scaling));
                uiUtils.setViewWidth(icon,(int)(50*scaling));
            } else {
                // 黑点轶标
                SimpleDraweeView icon = new SimpleDraweeView(context);
                icon.setImageURI(Uri.parse("res://com.obdetia.americanread/2131232130"));
                lilay_icons.addView(icon);
                uiUtils.setViewLayoutMargin(icon,(int) (30*scaling),0,(int) (30*scaling),0);
                uiUtils.setViewHeight(icon,(int)(58*scaling));
                uiUtils.setViewWidth(icon,(int)(58*scaling));

            }
        }
    }

    @Override
    public void onClick(View v) {
        // itembt is the only view given this listener.
        if(v == itembt){
            // Saving the current version is what records this guide as seen for it.
            sharedPref.getPrefInstance().setVersionGuide(staticParms.appVersion);
            dismiss();
        }
    }
}
