/*
 * Binds 21 views of WorkDetailActivity's layout into its fields and attaches ten click listeners
 * that call back into the activity. The two-argument constructor does the work against a given
 * root view; the one-argument form uses the window's decor view. Views that carry a listener are
 * also kept in private fields here, so unbind can detach each listener after the activity's fields
 * are cleared. Every lookup is required, so a layout missing any of these ids fails at bind time
 * rather than later.
 */
package cn.tellazo.lieshang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  private WorkDetailActivity target;

  /**
   * Each of these ten fields holds a clicked view only so unbind can remove its listener; nothing
   * else reads them.
   */
  private View btnCollectView;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View xzdyTabView;

  private View zpyqTabView;

  private View xsmxTabView;

  private View qyjjTabView;

  private View layoutReturnView;

  private View layoutShareView;

  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, naming the field from the
    // description passed as the third argument.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    // Looked up as a plain View first because the same view is both cast into a field and given a
    // listener; castView then checks the type and throws if it is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onClick'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", CheckBox.class);
    btnCollectView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // The three bottom texts share one handler, onClickBottom, which receives the clicked view
    // itself.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onClickBottom'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottom(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onClickBottom'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottom(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onClickBottom'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottom(v);
      }
    });
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tabsFrame = Utils.findRequiredViewAsType(source, R.id.tabsFrame, "field 'tabsFrame'", LinearLayout.class);
    // The four tabs share clickTab in the same way, each passing its own view.
    view = Utils.findRequiredView(source, R.id.xzdyTab, "field 'xzdyTab' and method 'clickTab'");
    target.xzdyTab = Utils.castView(view, R.id.xzdyTab, "field 'xzdyTab'", RelativeLayout.class);
    xzdyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zpyqTab, "field 'zpyqTab' and method 'clickTab'");
    target.zpyqTab = Utils.castView(view, R.id.zpyqTab, "field 'zpyqTab'", RelativeLayout.class);
    zpyqTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xsmxTab, "field 'xsmxTab' and method 'clickTab'");
    target.xsmxTab = Utils.castView(view, R.id.xsmxTab, "field 'xsmxTab'", RelativeLayout.class);
    xsmxTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qyjjTab, "field 'qyjjTab' and method 'clickTab'");
    target.qyjjTab = Utils.castView(view, R.id.qyjjTab, "field 'qyjjTab'", RelativeLayout.class);
    qyjjTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTab(v);
      }
    });
    // layout_return and layout_share have no activity field; they are bound only for their click
    // handler, onClick2, and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.layout_return, "method 'onClick2'");
    layoutReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onClick2'");
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before nulling the member, so the activity's fields can still
    // be cleared through it.
    WorkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity so it holds no references to these views after
    // unbinding.
    target.viewStatusBar = null;
    target.btnCollect = null;
    target.layoutBottom = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.ivCompanyLogo = null;
    target.tvTitle = null;
    target.tvSalary = null;
    target.tvType = null;
    target.tvReward = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvInfo = null;
    target.tvTime = null;
    target.rvList = null;
    target.tabsFrame = null;
    target.xzdyTab = null;
    target.zpyqTab = null;
    target.xsmxTab = null;
    target.qyjjTab = null;

    // Listeners are removed through the views saved here, because the return and share views never
    // had activity fields and the others were just nulled on the activity.
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    xzdyTabView.setOnClickListener(null);
    xzdyTabView = null;
    zpyqTabView.setOnClickListener(null);
    zpyqTabView = null;
    xsmxTabView.setOnClickListener(null);
    xsmxTabView = null;
    qyjjTabView.setOnClickListener(null);
    qyjjTabView = null;
    layoutReturnView.setOnClickListener(null);
    layoutReturnView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
  }
}
