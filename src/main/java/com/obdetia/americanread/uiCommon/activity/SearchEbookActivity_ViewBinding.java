// Generated code from Butter Knife. Do not modify!
package com.obdetia.americanread.uiCommon.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obdetia.americanread.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the SearchEbookActivity's views and sends clicks on bt_back and bt_search to
 * target.onClick. unbind clears both, once.
 */
public class SearchEbookActivity_ViewBinding implements Unbinder {
  private SearchEbookActivity target;

  /**
   * Kept so unbind can remove the bt_back listener. The next field does the same for bt_search.
   */
  private View view7f090073;

  private View view7f09008b;

  /**
   * Searches the decor view, so the content view must be set first.
   */
  @UiThread
  public SearchEbookActivity_ViewBinding(SearchEbookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class throws IllegalStateException at its lookup. Views
   * bound before that point stay assigned.
   */
  @UiThread
  public SearchEbookActivity_ViewBinding(final SearchEbookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onClick'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    view7f090073 = view;
    // Both listeners call onClick, so it must branch on p0's id. A repeat click that arrives
    // before the previous one is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etInput gets no listener, so it is bound in a single call with no stored View field.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onClick'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", ImageView.class);
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lvLibs is bound as a GridView, so the layout's lv_libs must be a GridView or a subclass.
    target.lvLibs = Utils.findRequiredViewAsType(source, R.id.lv_libs, "field 'lvLibs'", GridView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchEbookActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBack = null;
    target.etInput = null;
    target.btSearch = null;
    target.lvLibs = null;
    target.ivLoading = null;
    target.activityMain = null;
    target.rlTop = null;

    // Removing the two listeners lets the views drop the activity reference they carried through
    // them.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
  }
}
