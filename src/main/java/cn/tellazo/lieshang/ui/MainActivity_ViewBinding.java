/*
 * Connects MainActivity's pager and its four tab radio buttons to the matching views in the
 * layout, and sends clicks on each button to MainActivity.onClick. The one-argument constructor
 * searches the window's decor view. The two-argument one searches a given root. unbind clears the
 * fields and click listeners, and it may be called only once.
 */
package cn.tellazo.lieshang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View homeView;
  private View workView;
  private View chatView;
  private View mineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is used as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type, so a layout change fails here
    // instead of later with a null field.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onClick'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    // A reference to each button is kept so that unbind can remove its listener.
    homeView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_work, "field 'rbWork' and method 'onClick'");
    target.rbWork = Utils.castView(view, R.id.rb_work, "field 'rbWork'", RadioButton.class);
    workView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_chat, "field 'rbChat' and method 'onClick'");
    target.rbChat = Utils.castView(view, R.id.rb_chat, "field 'rbChat'", RadioButton.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "field 'rbMine' and method 'onClick'");
    target.rbMine = Utils.castView(view, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.rbHome = null;
    target.rbWork = null;
    target.rbChat = null;
    target.rbMine = null;

    // Removing the listeners frees the anonymous listeners, which hold the activity.
    homeView.setOnClickListener(null);
    homeView = null;
    workView.setOnClickListener(null);
    workView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
