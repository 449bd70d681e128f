// Generated code from Butter Knife. Do not modify!
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obdetia.americanread.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds sixteen views of the course tab screen to NewCourseTabActivity's fields and sends taps on
 * twelve of them to its single click method. The twelve clickable views are back, buy-gold, the
 * four course entries, the four tab-description images and the two qhtab containers. Each
 * clickable view is also held in a private field so that unbind can detach its listener after the
 * activity's fields are cleared. Binding happens once in the constructor, and unbind reverses it
 * exactly once.
 */
public class NewCourseTabActivity_ViewBinding implements Unbinder {
  private NewCourseTabActivity target;

  private View view7f090073;

  private View view7f0900a0;

  private View view7f0902ad;

  private View view7f0902ca;

  private View view7f0902d3;

  private View view7f0902a6;

  private View view7f090259;

  private View view7f09025a;

  private View view7f09025b;

  private View view7f09025c;

  private View view7f0903c2;

  private View view7f0902cf;

  @UiThread
  public NewCourseTabActivity_ViewBinding(NewCourseTabActivity target) {
    // The decor view is searched, so the content view must be set before this runs; otherwise
    // bt_back, the first lookup, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCourseTabActivity_ViewBinding(final NewCourseTabActivity target, View source) {
    this.target = target;

    View view;
    // Every listener below calls the same click(View), so that method decides what to do from the
    // view it is passed.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'click'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btLogin is only fetched as a TextView, with no listener attached here, so taps on it do not
    // reach click through this binding.
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_buygold, "field 'btBuygold' and method 'click'");
    target.btBuygold = Utils.castView(view, R.id.bt_buygold, "field 'btBuygold'", ImageView.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_dzkc, "field 'llDzkc' and method 'click'");
    // castView checks the actual view type. The view behind ll_dzkc, like the other three course
    // entries, must be an ImageView or a subclass, or IllegalStateException names the field.
    target.llDzkc = Utils.castView(view, R.id.ll_dzkc, "field 'llDzkc'", ImageView.class);
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pnonic_cla, "field 'llPnonicCla' and method 'click'");
    target.llPnonicCla = Utils.castView(view, R.id.ll_pnonic_cla, "field 'llPnonicCla'", ImageView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reading_cla, "field 'llReadingCla' and method 'click'");
    target.llReadingCla = Utils.castView(view, R.id.ll_reading_cla, "field 'llReadingCla'", ImageView.class);
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_conversation_cla, "field 'llConversationCla' and method 'click'");
    target.llConversationCla = Utils.castView(view, R.id.ll_conversation_cla, "field 'llConversationCla'", ImageView.class);
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // scrollView and rlTabBody are plain typed lookups, so unbind only nulls them and keeps no
    // private reference.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The four tab-description images each get their own debouncing listener but the same handler.
    // A quick tap on one and then another may see the second tap dropped, because the debounce is
    // not tied to a single view.
    view = Utils.findRequiredView(source, R.id.iv_tabdesc1, "field 'ivTabdesc1' and method 'click'");
    target.ivTabdesc1 = Utils.castView(view, R.id.iv_tabdesc1, "field 'ivTabdesc1'", ImageView.class);
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tabdesc2, "field 'ivTabdesc2' and method 'click'");
    target.ivTabdesc2 = Utils.castView(view, R.id.iv_tabdesc2, "field 'ivTabdesc2'", ImageView.class);
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tabdesc3, "field 'ivTabdesc3' and method 'click'");
    target.ivTabdesc3 = Utils.castView(view, R.id.iv_tabdesc3, "field 'ivTabdesc3'", ImageView.class);
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tabdesc4, "field 'ivTabdesc4' and method 'click'");
    target.ivTabdesc4 = Utils.castView(view, R.id.iv_tabdesc4, "field 'ivTabdesc4'", ImageView.class);
    view7f09025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlTabBody = Utils.findRequiredViewAsType(source, R.id.rl_tab_body, "field 'rlTabBody'", RelativeLayout.class);
    // Both qhtab containers get listeners. setOnClickListener also makes each one clickable, so
    // taps on the container itself are delivered as well as taps on any children that don't
    // consume the event.
    view = Utils.findRequiredView(source, R.id.rl_qhtab, "field 'rlQhtab' and method 'click'");
    target.rlQhtab = Utils.castView(view, R.id.rl_qhtab, "field 'rlQhtab'", RelativeLayout.class);
    view7f0903c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qhtab, "field 'llQhtab' and method 'click'");
    // llQhtab is cast to LinearLayout while rlQhtab above is a RelativeLayout. Each id must carry
    // its own type in the layout.
    target.llQhtab = Utils.castView(view, R.id.ll_qhtab, "field 'llQhtab'", LinearLayout.class);
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCourseTabActivity target = this.target;
    // Nulling target before the loop means a repeat call always lands here, even though the fields
    // are cleared in the lines that follow.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping references to the views once it is
    // unbound. Code that reads them after unbind sees null.
    target.btBack = null;
    target.btLogin = null;
    target.btBuygold = null;
    target.rlTitle = null;
    target.llDzkc = null;
    target.llPnonicCla = null;
    target.llReadingCla = null;
    target.llConversationCla = null;
    target.scrollView = null;
    target.ivTabdesc1 = null;
    target.ivTabdesc2 = null;
    target.ivTabdesc3 = null;
    target.ivTabdesc4 = null;
    target.rlTabBody = null;
    target.rlQhtab = null;
    target.llQhtab = null;

    // Each listener is detached through its private copy and then dropped, so neither the views
    // nor this binding keep the anonymous listeners alive, which still reference the activity.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
  }
}
