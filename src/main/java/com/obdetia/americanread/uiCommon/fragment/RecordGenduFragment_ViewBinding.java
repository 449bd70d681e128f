/*
 * Binds the views of one fragment layout to the fields of a RecordGenduFragment and wires its
 * clickable views, in the generated ButterKnife style. The constructor looks up each view in the
 * source hierarchy by resource id, casts it to the widget type the field expects, and stores it on
 * the target. Nine of those views also get a debouncing click listener that forwards the clicked
 * view to target.clickView. unbind reverses this: it clears every target field, detaches the nine
 * listeners and drops this binder's own references. Construct it once per inflated view and unbind
 * it at most once; a second unbind throws.
 */
package com.obdetia.americanread.uiCommon.fragment;

import android.view.View;
import android.widget.Button;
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * One instance per bound view hierarchy, returned to the caller as an Unbinder so the bindings can
 * be torn down later.
 */
public class RecordGenduFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  private RecordGenduFragment target;

  /**
   * These nine fields keep the clickable views separately from the target's fields, because unbind
   * nulls the target's fields before it detaches the listeners.
   */
  private View ivPlayClickView;
  private View rlRecordResultClickView;
  private View btKczjClickView;
  private View ivMfkcClickView;
  private View ivXyyxClickView;
  private View btFyhgClickView;
  private View ivWxClickView;
  private View ivWxqClickView;
  private View ivQqClickView;

  /**
   * The source must be the inflated root that contains every id used below, since each lookup is
   * required.
   */
  public RecordGenduFragment_ViewBinding(final RecordGenduFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which needs both a field assignment and a
    // listener.
    View view;
    // findRequiredViewAsType finds the view by id and casts it in one step; if the id is absent or
    // the type does not match, it fails with an IllegalStateException whose message includes the
    // quoted description.
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.rlBody1 = Utils.findRequiredViewAsType(source, R.id.rl_body1, "field 'rlBody1'", RelativeLayout.class);
    target.ivBoshi2 = Utils.findRequiredViewAsType(source, R.id.iv_boshi2, "field 'ivBoshi2'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlTextcount = Utils.findRequiredViewAsType(source, R.id.rl_textcount, "field 'rlTextcount'", RelativeLayout.class);
    target.rlFace = Utils.findRequiredViewAsType(source, R.id.rl_face, "field 'rlFace'", LinearLayout.class);
    target.ivBoshi3 = Utils.findRequiredViewAsType(source, R.id.iv_boshi3, "field 'ivBoshi3'", ImageView.class);
    // Clickable views take two steps, findRequiredView then castView, so the raw View can also be
    // kept for the listener; the description names both the field and clickView so an error points
    // to both.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'clickView'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // Saved before the listener is attached so unbind can later reach this exact view to remove
    // the listener.
    ivPlayClickView = view;
    // DebouncingOnClickListener drops clicks that arrive again before it re-enables itself, so a
    // rapid double tap reaches clickView once; p0 is the clicked view, letting the single
    // clickView handler tell the nine sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.ivYinbo = Utils.findRequiredViewAsType(source, R.id.iv_yinbo, "field 'ivYinbo'", ImageView.class);
    target.tvPointResult = Utils.findRequiredViewAsType(source, R.id.tv_point_result, "field 'tvPointResult'", TextView.class);
    target.rlJp = Utils.findRequiredViewAsType(source, R.id.rl_jp, "field 'rlJp'", RelativeLayout.class);
    // Same two-step pattern: this layout also acts as a click target, so it is found, cast to
    // RelativeLayout and given the shared forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_record_result, "field 'rlRecordResult' and method 'clickView'");
    target.rlRecordResult = Utils.castView(view, R.id.rl_record_result, "field 'rlRecordResult'", RelativeLayout.class);
    rlRecordResultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.tvTlhl = Utils.findRequiredViewAsType(source, R.id.tv_tlhl, "field 'tvTlhl'", TextView.class);
    target.tvXbs = Utils.findRequiredViewAsType(source, R.id.tv_xbs, "field 'tvXbs'", TextView.class);
    target.ivBoshi1 = Utils.findRequiredViewAsType(source, R.id.iv_boshi1, "field 'ivBoshi1'", ImageView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    // TagFlowLayout comes from an external flow-layout library, so the view at this id must be
    // declared with that class in the layout for the cast to succeed.
    target.tflSearchHistory = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'tflSearchHistory'", TagFlowLayout.class);
    target.llResult2 = Utils.findRequiredViewAsType(source, R.id.ll_result2, "field 'llResult2'", LinearLayout.class);
    target.ivJp = Utils.findRequiredViewAsType(source, R.id.iv_jp, "field 'ivJp'", ImageView.class);
    // SimpleDraweeView is Fresco's image view; the layout must declare this id with that class or
    // a subclass.
    target.ivAvary = Utils.findRequiredViewAsType(source, R.id.iv_avary, "field 'ivAvary'", SimpleDraweeView.class);
    target.rlBody11 = Utils.findRequiredViewAsType(source, R.id.rl_body11, "field 'rlBody11'", RelativeLayout.class);
    target.rlBody12 = Utils.findRequiredViewAsType(source, R.id.rl_body12, "field 'rlBody12'", RelativeLayout.class);
    target.tvFenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tvFenshu'", TextView.class);
    target.tvNengliang = Utils.findRequiredViewAsType(source, R.id.tv_nengliang, "field 'tvNengliang'", TextView.class);
    target.rlCource = Utils.findRequiredViewAsType(source, R.id.rl_cource, "field 'rlCource'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_kczj, "field 'btKczj' and method 'clickView'");
    target.btKczj = Utils.castView(view, R.id.bt_kczj, "field 'btKczj'", Button.class);
    btKczjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.llZjhg = Utils.findRequiredViewAsType(source, R.id.ll_zjhg, "field 'llZjhg'", LinearLayout.class);
    target.tvTnln = Utils.findRequiredViewAsType(source, R.id.tv_tnln, "field 'tvTnln'", TextView.class);
    target.rlHgCount = Utils.findRequiredViewAsType(source, R.id.rl_hg_count, "field 'rlHgCount'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mfkc, "field 'ivMfkc' and method 'clickView'");
    // The cast here is to TextView, so the view at this id must be a TextView or a subclass,
    // whatever its name prefix suggests.
    target.ivMfkc = Utils.castView(view, R.id.iv_mfkc, "field 'ivMfkc'", TextView.class);
    ivMfkcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xyyx, "field 'ivXyyx' and method 'clickView'");
    target.ivXyyx = Utils.castView(view, R.id.iv_xyyx, "field 'ivXyyx'", TextView.class);
    ivXyyxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivSmart1 = Utils.findRequiredViewAsType(source, R.id.iv_smart1, "field 'ivSmart1'", ImageView.class);
    target.ivSmart2 = Utils.findRequiredViewAsType(source, R.id.iv_smart2, "field 'ivSmart2'", ImageView.class);
    target.ivSmart3 = Utils.findRequiredViewAsType(source, R.id.iv_smart3, "field 'ivSmart3'", ImageView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_fyhg, "field 'btFyhg' and method 'clickView'");
    target.btFyhg = Utils.castView(view, R.id.bt_fyhg, "field 'btFyhg'", Button.class);
    btFyhgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Bound as a plain ListView; this binder only stores the reference, and nothing here touches
    // its adapter.
    target.lvZjCount = Utils.findRequiredViewAsType(source, R.id.lv_zj_count, "field 'lvZjCount'", ListView.class);
    target.ivSmart22 = Utils.findRequiredViewAsType(source, R.id.iv_smart22, "field 'ivSmart22'", ImageView.class);
    target.ivSmart33 = Utils.findRequiredViewAsType(source, R.id.iv_smart33, "field 'ivSmart33'", ImageView.class);
    target.llSmart1 = Utils.findRequiredViewAsType(source, R.id.ll_smart1, "field 'llSmart1'", LinearLayout.class);
    target.tvHenbang = Utils.findRequiredViewAsType(source, R.id.tv_henbang, "field 'tvHenbang'", TextView.class);
    target.tvXbs2 = Utils.findRequiredViewAsType(source, R.id.tv_xbs2, "field 'tvXbs2'", TextView.class);
    target.ivSmart11 = Utils.findRequiredViewAsType(source, R.id.iv_smart11, "field 'ivSmart11'", ImageView.class);
    target.ivBoshi4 = Utils.findRequiredViewAsType(source, R.id.iv_boshi4, "field 'ivBoshi4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'clickView'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    ivWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wxq, "field 'ivWxq' and method 'clickView'");
    target.ivWxq = Utils.castView(view, R.id.iv_wxq, "field 'ivWxq'", ImageView.class);
    ivWxqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'clickView'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Bindings run strictly in order, so if any lookup above fails, the fields and listeners bound
    // before it stay set on the target and no binder is returned.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local, then the field is nulled before any clearing, so the guard below sees
    // null on any second call.
    RecordGenduFragment target = this.target;
    // A second unbind fails fast instead of silently repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field leaves the fragment holding no references into the old view
    // hierarchy; fragment code that reads these fields after unbind gets null.
    target.ivFace = null;
    target.rlBody1 = null;
    target.ivBoshi2 = null;
    target.tvDesc = null;
    target.rlTextcount = null;
    target.rlFace = null;
    target.ivBoshi3 = null;
    target.ivPlay = null;
    target.ivYinbo = null;
    target.tvPointResult = null;
    target.rlJp = null;
    target.rlRecordResult = null;
    target.rlRecord = null;
    target.tvTlhl = null;
    target.tvXbs = null;
    target.ivBoshi1 = null;
    target.llResult = null;
    target.tflSearchHistory = null;
    target.llResult2 = null;
    target.ivJp = null;
    target.ivAvary = null;
    target.rlBody11 = null;
    target.rlBody12 = null;
    target.tvFenshu = null;
    target.tvNengliang = null;
    target.rlCource = null;
    target.btKczj = null;
    target.llZjhg = null;
    target.tvTnln = null;
    target.rlHgCount = null;
    target.ivMfkc = null;
    target.ivXyyx = null;
    target.rlBottom = null;
    target.ivSmart1 = null;
    target.ivSmart2 = null;
    target.ivSmart3 = null;
    target.llSmart = null;
    target.btFyhg = null;
    target.lvZjCount = null;
    target.ivSmart22 = null;
    target.ivSmart33 = null;
    target.llSmart1 = null;
    target.tvHenbang = null;
    target.tvXbs2 = null;
    target.ivSmart11 = null;
    target.ivBoshi4 = null;
    target.ivWx = null;
    target.ivWxq = null;
    target.ivQq = null;
    target.llShare = null;

    // Listeners are removed through the saved click views, because the target fields were nulled
    // above; each removed listener held a reference to target, so removing it stops the views from
    // keeping the fragment reachable.
    ivPlayClickView.setOnClickListener(null);
    ivPlayClickView = null;
    rlRecordResultClickView.setOnClickListener(null);
    rlRecordResultClickView = null;
    btKczjClickView.setOnClickListener(null);
    btKczjClickView = null;
    ivMfkcClickView.setOnClickListener(null);
    ivMfkcClickView = null;
    ivXyyxClickView.setOnClickListener(null);
    ivXyyxClickView = null;
    btFyhgClickView.setOnClickListener(null);
    btFyhgClickView = null;
    ivWxClickView.setOnClickListener(null);
    ivWxClickView = null;
    ivWxqClickView.setOnClickListener(null);
    ivWxqClickView = null;
    ivQqClickView.setOnClickListener(null);
    // After this, the binder holds no views and no target, so it keeps nothing from the old view
    // hierarchy alive.
    ivQqClickView = null;
  }
}
