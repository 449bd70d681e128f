/*
 * Looks up the views of a CePActivity layout by resource id, stores each one in a field on the
 * activity, and sends clicks on twenty of them to the activity's single onClickView(View) handler.
 * The constructor does all lookup and wiring in one pass over the view tree, and fails at once if
 * any id is absent or holds an unexpected view type. The binding keeps the activity and each
 * clickable view so that unbind() can later clear the activity's view fields and detach every
 * listener. unbind() may be called only once per binding; a second call throws.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;

/**
 * Implements Butterknife's Unbinder, so the owner holds this object and calls unbind() when the
 * bound views should be released, typically when the activity is torn down.
 */
public class CePActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null and then uses that null as
   * its "already cleared" marker.
   */
  private CePActivity target;

  /**
   * Each of these twenty fields keeps the raw View that received a click listener, so unbind() can
   * remove the listener without reading the activity's own fields, which it nulls first. A view
   * added here also needs a matching pair of lines at the end of unbind().
   */
  private View tvAgeView;
  private View tvStudyTimeView;
  private View ivCommitView;
  private View faceViewCloseMsgView;
  private View ivKstzView;
  private View tvHlView;
  private View rlBookView;
  private View tvLevelView;
  private View ivShareView;
  private View ivWxView;
  private View ivWxqView;
  private View ivQqView;
  private View ivKnowView;
  private View ivZzView;
  private View tvQxView;
  private View ivZyydView;
  private View ivJrkcView;
  private View ivCxcpView;
  private View ivQwtsgView;
  private View ivQwkcbView;

  /**
   * Searches the window's decor view, so the activity's content must already be inflated into the
   * window, for example after setContentView, before this is called; otherwise the first required
   * lookup fails.
   */
  public CePActivity_ViewBinding(CePActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root, and every id below must resolve within source's subtree. The
   * target parameter is final because each anonymous listener captures it and calls back into it.
   */
  public CePActivity_ViewBinding(final CePActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the found View long enough to cast
    // it, remember it and attach a listener.
    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // names the field and method in that error, so a missing id surfaces at bind time rather than
    // as a later null.
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onClickView'");
    // castView checks the found view against TextView and throws on a mismatch. Changing the
    // widget type in the layout therefore requires changing this class and the activity field
    // together.
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    // Stored only for unbind(); this field and target.tvAge point at the same view object.
    tvAgeView = view;
    // Every listener in this constructor forwards to the same target.onClickView(v), so that
    // method must tell the sources apart, for example by v.getId(). A tap on tv_age arrives with v
    // being this very view. The debouncing base class filters rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the type check in
    // one call and attaches no listener.
    target.rll1 = Utils.findRequiredViewAsType(source, R.id.rll_1, "field 'rll1'", RelativeLayout.class);
    target.rll2 = Utils.findRequiredViewAsType(source, R.id.rll_2, "field 'rll2'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_studyTime, "field 'tvStudyTime' and method 'onClickView'");
    target.tvStudyTime = Utils.castView(view, R.id.tv_studyTime, "field 'tvStudyTime'", TextView.class);
    tvStudyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.llBegin = Utils.findRequiredViewAsType(source, R.id.ll_begin, "field 'llBegin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_commit, "field 'ivCommit' and method 'onClickView'");
    // Bound as a TextView even though the field name starts with iv, so the view at iv_commit in
    // the layout has to be a TextView or a subclass for the cast to pass. The same holds for
    // ivKnow and ivZz below.
    target.ivCommit = Utils.castView(view, R.id.iv_commit, "field 'ivCommit'", TextView.class);
    ivCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The WebView is only stored here; nothing in this class loads content into it or configures
    // it.
    target.webViewUserMsg = Utils.findRequiredViewAsType(source, R.id.webView_userMsg, "field 'webViewUserMsg'", WebView.class);
    view = Utils.findRequiredView(source, R.id.faceView_closeMsg, "field 'faceViewCloseMsg' and method 'onClickView'");
    // SimpleDraweeView is Fresco's image view. The cast guarantees that the activity receives it
    // with Fresco's API rather than as a plain view.
    target.faceViewCloseMsg = Utils.castView(view, R.id.faceView_closeMsg, "field 'faceViewCloseMsg'", SimpleDraweeView.class);
    faceViewCloseMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rlWebview = Utils.findRequiredViewAsType(source, R.id.rl_webview, "field 'rlWebview'", RelativeLayout.class);
    target.tvBedesc = Utils.findRequiredViewAsType(source, R.id.tv_bedesc, "field 'tvBedesc'", TextView.class);
    // Despite the rl prefix, rl_mainResult must be a LinearLayout, as must rl_cp and
    // rl_mainResult2. The field type declared in the activity has to match the class passed here.
    target.rlMainResult = Utils.findRequiredViewAsType(source, R.id.rl_mainResult, "field 'rlMainResult'", LinearLayout.class);
    target.rlCp = Utils.findRequiredViewAsType(source, R.id.rl_cp, "field 'rlCp'", LinearLayout.class);
    target.rlSj = Utils.findRequiredViewAsType(source, R.id.rl_sj, "field 'rlSj'", RelativeLayout.class);
    target.tvZdzj = Utils.findRequiredViewAsType(source, R.id.tv_zdzj, "field 'tvZdzj'", TextView.class);
    target.tvZzb = Utils.findRequiredViewAsType(source, R.id.tv_zzb, "field 'tvZzb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_kstz, "field 'ivKstz' and method 'onClickView'");
    target.ivKstz = Utils.castView(view, R.id.iv_kstz, "field 'ivKstz'", ImageView.class);
    ivKstzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hl, "field 'tvHl' and method 'onClickView'");
    target.tvHl = Utils.castView(view, R.id.tv_hl, "field 'tvHl'", TextView.class);
    tvHlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rlSjfirst = Utils.findRequiredViewAsType(source, R.id.rl_sjfirst, "field 'rlSjfirst'", RelativeLayout.class);
    target.tvSjfs = Utils.findRequiredViewAsType(source, R.id.tv_sjfs, "field 'tvSjfs'", TextView.class);
    target.tvTzjg = Utils.findRequiredViewAsType(source, R.id.tv_tzjg, "field 'tvTzjg'", TextView.class);
    target.tvMid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'tvMid'", TextView.class);
    target.tvJy = Utils.findRequiredViewAsType(source, R.id.tv_jy, "field 'tvJy'", TextView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    // A container can be clickable too. Taps inside rl_book that its children do not handle reach
    // onClickView with v being the RelativeLayout itself.
    view = Utils.findRequiredView(source, R.id.rl_book, "field 'rlBook' and method 'onClickView'");
    target.rlBook = Utils.castView(view, R.id.rl_book, "field 'rlBook'", RelativeLayout.class);
    rlBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvTzagain = Utils.findRequiredViewAsType(source, R.id.tv_tzagain, "field 'tvTzagain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClickView'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClickView'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // ll_sjresult is checked as a RelativeLayout, and so is ll_sjresult2 below, so the prefixes in
    // these names do not predict the layout class.
    target.llSjresult = Utils.findRequiredViewAsType(source, R.id.ll_sjresult, "field 'llSjresult'", RelativeLayout.class);
    target.rlSjbottom = Utils.findRequiredViewAsType(source, R.id.rl_sjbottom, "field 'rlSjbottom'", RelativeLayout.class);
    target.ivSjresult = Utils.findRequiredViewAsType(source, R.id.iv_sjresult, "field 'ivSjresult'", ImageView.class);
    target.llSjcount = Utils.findRequiredViewAsType(source, R.id.ll_sjcount, "field 'llSjcount'", LinearLayout.class);
    // iv_wx, iv_wxq and iv_qq are wired identically. onClickView can tell them apart only through
    // the view it is passed.
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onClickView'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wxq, "field 'ivWxq' and method 'onClickView'");
    target.ivWxq = Utils.castView(view, R.id.iv_wxq, "field 'ivWxq'", ImageView.class);
    ivWxqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onClickView'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.llPopu = Utils.findRequiredViewAsType(source, R.id.ll_popu, "field 'llPopu'", LinearLayout.class);
    target.tvSjjg = Utils.findRequiredViewAsType(source, R.id.tv_sjjg, "field 'tvSjjg'", TextView.class);
    target.tvSjdesc = Utils.findRequiredViewAsType(source, R.id.tv_sjdesc, "field 'tvSjdesc'", TextView.class);
    target.ivSjtp = Utils.findRequiredViewAsType(source, R.id.iv_sjtp, "field 'ivSjtp'", ImageView.class);
    target.tvGlkx = Utils.findRequiredViewAsType(source, R.id.tv_glkx, "field 'tvGlkx'", TextView.class);
    target.llSjresult2 = Utils.findRequiredViewAsType(source, R.id.ll_sjresult2, "field 'llSjresult2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_know, "field 'ivKnow' and method 'onClickView'");
    target.ivKnow = Utils.castView(view, R.id.iv_know, "field 'ivKnow'", TextView.class);
    ivKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zz, "field 'ivZz' and method 'onClickView'");
    target.ivZz = Utils.castView(view, R.id.iv_zz, "field 'ivZz'", TextView.class);
    ivZzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvTitle0 = Utils.findRequiredViewAsType(source, R.id.tv_title0, "field 'tvTitle0'", TextView.class);
    target.ivCpbs = Utils.findRequiredViewAsType(source, R.id.iv_cpbs, "field 'ivCpbs'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qx, "field 'tvQx' and method 'onClickView'");
    target.tvQx = Utils.castView(view, R.id.tv_qx, "field 'tvQx'", TextView.class);
    tvQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvBooklevel = Utils.findRequiredViewAsType(source, R.id.tv_booklevel, "field 'tvBooklevel'", TextView.class);
    target.tvJyyd = Utils.findRequiredViewAsType(source, R.id.tv_jyyd, "field 'tvJyyd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zyyd, "field 'ivZyyd' and method 'onClickView'");
    target.ivZyyd = Utils.castView(view, R.id.iv_zyyd, "field 'ivZyyd'", ImageView.class);
    ivZyydView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jrkc, "field 'ivJrkc' and method 'onClickView'");
    target.ivJrkc = Utils.castView(view, R.id.iv_jrkc, "field 'ivJrkc'", ImageView.class);
    ivJrkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cxcp, "field 'ivCxcp' and method 'onClickView'");
    target.ivCxcp = Utils.castView(view, R.id.iv_cxcp, "field 'ivCxcp'", ImageView.class);
    ivCxcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.llBodytitle = Utils.findRequiredViewAsType(source, R.id.ll_bodytitle, "field 'llBodytitle'", LinearLayout.class);
    target.tvBooklevel2 = Utils.findRequiredViewAsType(source, R.id.tv_booklevel2, "field 'tvBooklevel2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_qwtsg, "field 'ivQwtsg' and method 'onClickView'");
    target.ivQwtsg = Utils.castView(view, R.id.iv_qwtsg, "field 'ivQwtsg'", ImageView.class);
    ivQwtsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rlMainResult2 = Utils.findRequiredViewAsType(source, R.id.rl_mainResult2, "field 'rlMainResult2'", LinearLayout.class);
    target.tvBedesc2 = Utils.findRequiredViewAsType(source, R.id.tv_bedesc2, "field 'tvBedesc2'", TextView.class);
    target.rlMainBody = Utils.findRequiredViewAsType(source, R.id.rl_mainBody, "field 'rlMainBody'", RelativeLayout.class);
    // This is the last of the twenty clickable views. Adding another one needs a field above, a
    // block like this one, and both clearing lines in unbind().
    view = Utils.findRequiredView(source, R.id.iv_qwkcb, "field 'ivQwkcb' and method 'onClickView'");
    target.ivQwkcb = Utils.castView(view, R.id.iv_qwkcb, "field 'ivQwkcb'", ImageView.class);
    ivQwkcbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Releases the bindings in a fixed order: mark this binding cleared, null the activity's view
   * fields, then detach the listeners. After it returns, all of the activity's bound fields are
   * null, so any code that runs later, such as a delayed callback, must check them before use.
   */
  @Override
  public void unbind() {
    CePActivity target = this.target;
    // Calling unbind() twice throws here rather than silently doing nothing, because the first
    // call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so a repeat call fails here even if one of those steps
    // threw.
    this.target = null;

    // Nulls each field the constructor assigned, one per lookup, so the activity no longer keeps
    // the views reachable through its own fields. The local copy of target is used because
    // this.target is already null.
    target.tvAge = null;
    target.rll1 = null;
    target.rll2 = null;
    target.tvDesc = null;
    target.tvStudyTime = null;
    target.llBegin = null;
    target.ivCommit = null;
    target.webViewUserMsg = null;
    target.faceViewCloseMsg = null;
    target.rlWebview = null;
    target.tvBedesc = null;
    target.rlMainResult = null;
    target.rlCp = null;
    target.rlSj = null;
    target.tvZdzj = null;
    target.tvZzb = null;
    target.ivKstz = null;
    target.tvHl = null;
    target.rlSjfirst = null;
    target.tvSjfs = null;
    target.tvTzjg = null;
    target.tvMid = null;
    target.tvJy = null;
    target.ivFace = null;
    target.rlBook = null;
    target.tvTzagain = null;
    target.tvLevel = null;
    target.ivShare = null;
    target.llSjresult = null;
    target.rlSjbottom = null;
    target.ivSjresult = null;
    target.llSjcount = null;
    target.ivWx = null;
    target.ivWxq = null;
    target.ivQq = null;
    target.llPopu = null;
    target.tvSjjg = null;
    target.tvSjdesc = null;
    target.ivSjtp = null;
    target.tvGlkx = null;
    target.llSjresult2 = null;
    target.ivKnow = null;
    target.ivZz = null;
    target.tvTitle0 = null;
    target.ivCpbs = null;
    target.tvThree = null;
    target.tvMin = null;
    target.tvTitle = null;
    target.tvQx = null;
    target.tvBooklevel = null;
    target.tvJyyd = null;
    target.ivZyyd = null;
    target.ivJrkc = null;
    target.ivCxcp = null;
    target.llBodytitle = null;
    target.tvBooklevel2 = null;
    target.ivQwtsg = null;
    target.rlMainResult2 = null;
    target.tvBedesc2 = null;
    target.rlMainBody = null;
    target.ivQwkcb = null;

    // Each anonymous listener holds a reference to the activity, so detaching it breaks the path
    // from the view tree back to the activity. The binding's own reference to the view is then
    // dropped as well.
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    tvStudyTimeView.setOnClickListener(null);
    tvStudyTimeView = null;
    ivCommitView.setOnClickListener(null);
    ivCommitView = null;
    faceViewCloseMsgView.setOnClickListener(null);
    faceViewCloseMsgView = null;
    ivKstzView.setOnClickListener(null);
    ivKstzView = null;
    tvHlView.setOnClickListener(null);
    tvHlView = null;
    rlBookView.setOnClickListener(null);
    rlBookView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    ivWxqView.setOnClickListener(null);
    ivWxqView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivKnowView.setOnClickListener(null);
    ivKnowView = null;
    ivZzView.setOnClickListener(null);
    ivZzView = null;
    tvQxView.setOnClickListener(null);
    tvQxView = null;
    ivZyydView.setOnClickListener(null);
    ivZyydView = null;
    ivJrkcView.setOnClickListener(null);
    ivJrkcView = null;
    ivCxcpView.setOnClickListener(null);
    ivCxcpView = null;
    ivQwtsgView.setOnClickListener(null);
    ivQwtsgView = null;
    // After this the binding holds no references and cannot be reused. Binding a fresh view tree
    // requires constructing a new instance.
    ivQwkcbView.setOnClickListener(null);
    ivQwkcbView = null;
  }
}
