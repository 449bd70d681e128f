/*
 * Finds each view of an EbookDescActivity layout by resource id, casts it to the expected widget
 * class and stores it in the matching field of the activity. Six of those views also get a click
 * listener that forwards to the activity's clickViews method. All binding happens in the
 * constructor, and unbind reverses it once by nulling the activity's view fields and detaching the
 * six listeners. The clickable views are also kept in this object's own fields, so unbind can
 * still reach them after the activity's fields are cleared.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

public class EbookDescActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null value afterwards is how unbind detects a
     * second call.
     */
    private EbookDescActivity target;

    /**
     * These six fields keep the clickable views so their listeners can be removed later,
     * independent of the activity fields that unbind clears first.
     */
    private View rlReadStaView;
    private View rlWenhaoView;
    private View ivFaceView;
    private View btBackView;
    private View rlRecordView;
    private View rlFollowView;

    /**
     * Binds against the window's decor view, so every id is searched across the whole window; the
     * activity's content must already be set, because each required lookup throws when its id is
     * not found.
     */
    public EbookDescActivity_ViewBinding(EbookDescActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EbookDescActivity_ViewBinding(final EbookDescActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.ivReadSta = Utils.findRequiredViewAsType(source, R.id.iv_read_sta, "field 'ivReadSta'", ImageView.class);
        target.tvReadSta = Utils.findRequiredViewAsType(source, R.id.tv_read_sta, "field 'tvReadSta'", TextView.class);
        // For a clickable view, lookup and cast are split so the raw View can be stored for
        // attaching and later removing its listener.
        View view = Utils.findRequiredView(source, R.id.rl_read_sta, "field 'rlReadSta' and method 'clickViews'");
        target.rlReadSta = Utils.castView(view, R.id.rl_read_sta, "field 'rlReadSta'", RelativeLayout.class);
        rlReadStaView = view;
        // The debouncing listener suppresses rapid repeated clicks; it passes the clicked view on,
        // so the single clickViews method can tell which of the six views was pressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickViews(clickedView);
            }
        });
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        target.ivWenhao = Utils.findRequiredViewAsType(source, R.id.iv_wenhao, "field 'ivWenhao'", ImageView.class);
        target.tvWenhao = Utils.findRequiredViewAsType(source, R.id.tv_wenhao, "field 'tvWenhao'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.rl_wenhao, "field 'rlWenhao' and method 'clickViews'");
        target.rlWenhao = Utils.castView(view1, R.id.rl_wenhao, "field 'rlWenhao'", RelativeLayout.class);
        rlWenhaoView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickViews(clickedView);
            }
        });
        target.lvBottom = Utils.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'clickViews'");
        target.ivFace = Utils.castView(view2, R.id.iv_face, "field 'ivFace'", ImageView.class);
        ivFaceView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickViews(clickedView);
            }
        });
        target.faceViewRazInfo = Utils.findRequiredViewAsType(source, R.id.faceView_razInfo, "field 'faceViewRazInfo'", SimpleDraweeView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'clickViews'");
        target.btBack = Utils.castView(view3, R.id.bt_back, "field 'btBack'", ImageView.class);
        btBackView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickViews(clickedView);
            }
        });
        target.tvMeng = Utils.findRequiredViewAsType(source, R.id.tv_meng, "field 'tvMeng'", TextView.class);
        target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvDescD = Utils.findRequiredViewAsType(source, R.id.tv_desc_d, "field 'tvDescD'", TextView.class);
        target.llWord = Utils.findRequiredViewAsType(source, R.id.ll_word, "field 'llWord'", LinearLayout.class);
        target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'clickViews'");
        target.rlRecord = Utils.castView(view4, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
        rlRecordView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickViews(clickedView);
            }
        });
        target.rlMiddle = Utils.findRequiredViewAsType(source, R.id.rl_middle, "field 'rlMiddle'", RelativeLayout.class);
        // The view with id gridView must be a ListView in the layout, or the cast throws.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", ListView.class);
        target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'clickViews'");
        target.rlFollow = Utils.castView(view5, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
        rlFollowView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickViews(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the rest of the method
        // can still null the activity's views.
        EbookDescActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field leaves the activity with no references to these views after
        // unbind.
        target.ivReadSta = null;
        target.tvReadSta = null;
        target.rlReadSta = null;
        target.ivRecord = null;
        target.tvRecord = null;
        target.ivWenhao = null;
        target.tvWenhao = null;
        target.rlWenhao = null;
        target.lvBottom = null;
        target.ivFace = null;
        target.faceViewRazInfo = null;
        target.rlTop = null;
        target.btBack = null;
        target.tvMeng = null;
        target.tvTab = null;
        target.tvDesc = null;
        target.tvDescD = null;
        target.llWord = null;
        target.llQuestion = null;
        target.rlRecord = null;
        target.rlMiddle = null;
        target.gridView = null;
        target.ivFollow = null;
        target.tvFollow = null;
        target.rlFollow = null;

        // Each anonymous listener captures the activity as its final target, so removing it breaks
        // the link from the view back to the activity before the stored view is dropped.
        rlReadStaView.setOnClickListener(null);
        rlReadStaView = null;
        rlWenhaoView.setOnClickListener(null);
        rlWenhaoView = null;
        ivFaceView.setOnClickListener(null);
        ivFaceView = null;
        btBackView.setOnClickListener(null);
        btBackView = null;
        rlRecordView.setOnClickListener(null);
        rlRecordView = null;
        rlFollowView.setOnClickListener(null);
        rlFollowView = null;
    }
}
