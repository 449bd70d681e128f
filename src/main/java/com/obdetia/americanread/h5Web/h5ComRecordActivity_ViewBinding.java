/*
 * Binds the views of an Android activity's layout to that activity's fields using Butter Knife.
 * Construction looks up each id in a source view, checks the view's type and assigns it to the
 * matching field, and unbind sets the same fields back to null. The stored target reference ties
 * the two steps together: it is held from construction until unbind clears it. Construction must
 * happen after the layout is in place, and unbind may run only once per binding object, because a
 * second call throws.
 */
package com.obdetia.americanread.h5Web;

import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.ChildClickableLinearLayout;

/**
 * Implements Unbinder so callers can keep the result as an Unbinder and later release the views
 * through unbind alone.
 */
public class h5ComRecordActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; non-null after construction and set to null by the first unbind, which
     * is how repeated unbinds are detected.
     */
    private h5ComRecordActivity target;

    /**
     * Searches the activity's window decor view, which holds the content set by setContentView, so
     * this must run after the layout is set or the required lookups fail.
     */
    public h5ComRecordActivity_ViewBinding(h5ComRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns every field in one pass; if any lookup throws, the fields already assigned keep
     * their views and no binding object is returned.
     */
    public h5ComRecordActivity_ViewBinding(h5ComRecordActivity target, View source) {
        this.target = target;

        // Each lookup takes the source view, the id to find, a description used in the error
        // message when the view is missing or of the wrong type, and the class to cast to.
        target.faceViewCloseH5Re = Utils.findRequiredViewAsType(source, R.id.faceView_closeH5Re, "field 'faceViewCloseH5Re'", SimpleDraweeView.class);
        target.attvPagesH5Re = Utils.findRequiredViewAsType(source, R.id.attv_pagesH5Re, "field 'attvPagesH5Re'", AutoCompleteTextView.class);
        target.tvTimeH5Re = Utils.findRequiredViewAsType(source, R.id.tv_timeH5Re, "field 'tvTimeH5Re'", TextView.class);
        target.faceViewRecordPy = Utils.findRequiredViewAsType(source, R.id.faceView_record_py, "field 'faceViewRecordPy'", SimpleDraweeView.class);
        target.faceViewVolumeH5Re = Utils.findRequiredViewAsType(source, R.id.faceView_volumeH5Re, "field 'faceViewVolumeH5Re'", SimpleDraweeView.class);
        target.relayPopReing = Utils.findRequiredViewAsType(source, R.id.relay_popReing, "field 'relayPopReing'", RelativeLayout.class);
        target.relayTitleH5Re = Utils.findRequiredViewAsType(source, R.id.relay_titleH5Re, "field 'relayTitleH5Re'", RelativeLayout.class);
        // Bound only as a reference; no settings or content are applied to the WebView here.
        target.webViewEbookH5Re = Utils.findRequiredViewAsType(source, R.id.webView_ebookH5Re, "field 'webViewEbookH5Re'", WebView.class);
        target.rlWebtransH5Re = Utils.findRequiredViewAsType(source, R.id.rl_webtransH5Re, "field 'rlWebtransH5Re'", RelativeLayout.class);
        target.btPlayH5Re = Utils.findRequiredViewAsType(source, R.id.bt_playH5Re, "field 'btPlayH5Re'", Button.class);
        target.btRecordH5Re = Utils.findRequiredViewAsType(source, R.id.bt_recordH5Re, "field 'btRecordH5Re'", Button.class);
        target.btSaveH5Re = Utils.findRequiredViewAsType(source, R.id.bt_saveH5Re, "field 'btSaveH5Re'", Button.class);
        target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        target.faceViewGradeH5Re = Utils.findRequiredViewAsType(source, R.id.faceView_gradeH5Re, "field 'faceViewGradeH5Re'", SimpleDraweeView.class);
        // Unlike faceViewGradeH5Re, this one is requested as a plain ImageView, so the layout may
        // use any ImageView subclass, including SimpleDraweeView, for this id.
        target.faceViewGradeH5Re2 = Utils.findRequiredViewAsType(source, R.id.faceView_gradeH5Re2, "field 'faceViewGradeH5Re2'", ImageView.class);
        target.btMoH5Re = Utils.findRequiredViewAsType(source, R.id.bt_moH5Re, "field 'btMoH5Re'", SimpleDraweeView.class);
        // Requested as the project's ChildClickableLinearLayout; a plain LinearLayout at this id
        // would fail the type check.
        target.CClilayMainH5Re = Utils.findRequiredViewAsType(source, R.id.CClilay_mainH5Re, "field 'CClilayMainH5Re'", ChildClickableLinearLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.ivRemide = Utils.findRequiredViewAsType(source, R.id.iv_remide, "field 'ivRemide'", SimpleDraweeView.class);
        target.ivSdorzd = Utils.findRequiredViewAsType(source, R.id.iv_sdorzd, "field 'ivSdorzd'", ImageView.class);
        target.rlSdorzd = Utils.findRequiredViewAsType(source, R.id.rl_sdorzd, "field 'rlSdorzd'", RelativeLayout.class);
        target.ivLysm = Utils.findRequiredViewAsType(source, R.id.iv_lysm, "field 'ivLysm'", ImageView.class);
        target.ivChildren = Utils.findRequiredViewAsType(source, R.id.iv_children, "field 'ivChildren'", ImageView.class);
        target.rlChildren = Utils.findRequiredViewAsType(source, R.id.rl_children, "field 'rlChildren'", RelativeLayout.class);
        target.ivCl = Utils.findRequiredViewAsType(source, R.id.iv_cl, "field 'ivCl'", ImageView.class);
        target.ivNextpage = Utils.findRequiredViewAsType(source, R.id.iv_nextpage, "field 'ivNextpage'", ImageView.class);
        target.llClnext = Utils.findRequiredViewAsType(source, R.id.ll_clnext, "field 'llClnext'", LinearLayout.class);
        target.ivClosePo = Utils.findRequiredViewAsType(source, R.id.iv_closePo, "field 'ivClosePo'", ImageView.class);
        target.tvH5showH5Re = Utils.findRequiredViewAsType(source, R.id.tv_h5showH5Re, "field 'tvH5showH5Re'", TextView.class);
        target.tvH5showH5Re2 = Utils.findRequiredViewAsType(source, R.id.tv_h5showH5Re2, "field 'tvH5showH5Re2'", TextView.class);
        target.tvH5showH5Re3 = Utils.findRequiredViewAsType(source, R.id.tv_h5showH5Re3, "field 'tvH5showH5Re3'", TextView.class);
        target.tvH5showH5Re4 = Utils.findRequiredViewAsType(source, R.id.tv_h5showH5Re4, "field 'tvH5showH5Re4'", TextView.class);
        // The element at sl_text must be a ScrollView or a subclass of it.
        target.slText = Utils.findRequiredViewAsType(source, R.id.sl_text, "field 'slText'", ScrollView.class);
        target.relayPopH5Re2 = Utils.findRequiredViewAsType(source, R.id.relay_popH5Re2, "field 'relayPopH5Re2'", RelativeLayout.class);
        target.faceViewPopcloseH5Re = Utils.findRequiredViewAsType(source, R.id.faceView_popcloseH5Re, "field 'faceViewPopcloseH5Re'", SimpleDraweeView.class);
        target.actvPoptitleH5Re = Utils.findRequiredViewAsType(source, R.id.actv_poptitleH5Re, "field 'actvPoptitleH5Re'", AutoCompleteTextView.class);
        target.relayPopTitleH5Re = Utils.findRequiredViewAsType(source, R.id.relay_popTitleH5Re, "field 'relayPopTitleH5Re'", RelativeLayout.class);
        target.lilayPageshouH5Re = Utils.findRequiredViewAsType(source, R.id.lilay_pageshouH5Re, "field 'lilayPageshouH5Re'", LinearLayout.class);
        target.relayPopshowH5Re = Utils.findRequiredViewAsType(source, R.id.relay_popshowH5Re, "field 'relayPopshowH5Re'", RelativeLayout.class);
        // Requested as a RelativeLayout despite the field's prefix, so the layout must declare
        // this id as a RelativeLayout or a subclass, not a LinearLayout.
        target.lilayPopMainH5Re = Utils.findRequiredViewAsType(source, R.id.lilay_popMainH5Re, "field 'lilayPopMainH5Re'", RelativeLayout.class);
        target.tvWhichWeilu = Utils.findRequiredViewAsType(source, R.id.tv_which_weilu, "field 'tvWhichWeilu'", TextView.class);
        target.relayPopH5Re = Utils.findRequiredViewAsType(source, R.id.relay_popH5Re, "field 'relayPopH5Re'", RelativeLayout.class);
        target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
        target.ivDlFace = Utils.findRequiredViewAsType(source, R.id.iv_dl_face, "field 'ivDlFace'", ImageView.class);
        target.rlCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'rlCount'", RelativeLayout.class);
        target.llBjgm = Utils.findRequiredViewAsType(source, R.id.ll_bjgm, "field 'llBjgm'", LinearLayout.class);
        target.rlDlkp = Utils.findRequiredViewAsType(source, R.id.rl_dlkp, "field 'rlDlkp'", RelativeLayout.class);
        // Last lookup; any new field added to the activity needs a matching line here and a
        // matching null assignment in unbind.
        target.tvSdhszd = Utils.findRequiredViewAsType(source, R.id.tv_sdhszd, "field 'tvSdhszd'", TextView.class);
    }

    /**
     * Releases the activity's view references so this binding no longer holds them; callable only
     * once.
     */
    @Override
    public void unbind() {
        // Copies the target to a local so the guard and the nulling below work on one reference
        // while the field itself is cleared.
        h5ComRecordActivity target = this.target;
        // A second call finds the field already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer refers to the activity once this method returns.
        this.target = null;

        // Nulls the fields in the same order they were bound, covering every field assigned in the
        // constructor.
        target.faceViewCloseH5Re = null;
        target.attvPagesH5Re = null;
        target.tvTimeH5Re = null;
        target.faceViewRecordPy = null;
        target.faceViewVolumeH5Re = null;
        target.relayPopReing = null;
        target.relayTitleH5Re = null;
        target.webViewEbookH5Re = null;
        target.rlWebtransH5Re = null;
        target.btPlayH5Re = null;
        target.btRecordH5Re = null;
        target.btSaveH5Re = null;
        target.llRecord = null;
        target.faceViewGradeH5Re = null;
        target.faceViewGradeH5Re2 = null;
        target.btMoH5Re = null;
        target.CClilayMainH5Re = null;
        target.tvResult = null;
        target.ivRemide = null;
        target.ivSdorzd = null;
        target.rlSdorzd = null;
        target.ivLysm = null;
        target.ivChildren = null;
        target.rlChildren = null;
        target.ivCl = null;
        target.ivNextpage = null;
        target.llClnext = null;
        target.ivClosePo = null;
        target.tvH5showH5Re = null;
        target.tvH5showH5Re2 = null;
        target.tvH5showH5Re3 = null;
        target.tvH5showH5Re4 = null;
        target.slText = null;
        target.relayPopH5Re2 = null;
        target.faceViewPopcloseH5Re = null;
        target.actvPoptitleH5Re = null;
        target.relayPopTitleH5Re = null;
        target.lilayPageshouH5Re = null;
        target.relayPopshowH5Re = null;
        target.lilayPopMainH5Re = null;
        target.tvWhichWeilu = null;
        target.relayPopH5Re = null;
        target.tvSj = null;
        target.tvWord = null;
        target.ivDlFace = null;
        target.rlCount = null;
        target.llBjgm = null;
        target.rlDlkp = null;
        // After this last assignment every bound field reads as null, so activity code running
        // after unbind cannot rely on any of these views.
        target.tvSdhszd = null;
    }
}
