/*
 * Wires BaseInfoActivity's layout to its fields and its click handler. The constructor looks up
 * seven display views by id and casts them into the activity's fields. It then finds seven row
 * layouts and gives each a debouncing listener that forwards to onClick. The row layouts are kept
 * in fields so that unbind can remove their listeners; unbind clears every field and listener and
 * throws if the bindings were already cleared.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  private BaseInfoActivity target;

  private View layoutHead;

  private View layoutName;

  private View layoutLocation;

  private View layoutAge;

  private View layoutSex;

  private View layoutEmotionalState;

  private View layoutPersonalizedSignature;

  @UiThread
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    // With no root given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvEmotionalState = Utils.findRequiredViewAsType(source, R.id.tv_emotional_state, "field 'tvEmotionalState'", TextView.class);
    target.tvPersonalizedSignature = Utils.findRequiredViewAsType(source, R.id.tv_personalized_signature, "field 'tvPersonalizedSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_head, "method 'onClick'");
    layoutHead = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // opens a row's popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'onClick'");
    layoutName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClick'");
    layoutLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_age, "method 'onClick'");
    layoutAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sex, "method 'onClick'");
    layoutSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_emotional_state, "method 'onClick'");
    layoutEmotionalState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_personalized_signature, "method 'onClick'");
    layoutPersonalizedSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second call hits the null check and throws rather
    // than failing on null layouts.
    BaseInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls the activity's view fields. Any code that reads them after unbind gets null.
    target.civHead = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvEmotionalState = null;
    target.tvPersonalizedSignature = null;

    // Removes the listeners, so the views no longer hold the anonymous listeners that reference
    // the activity.
    layoutHead.setOnClickListener(null);
    layoutHead = null;
    layoutName.setOnClickListener(null);
    layoutName = null;
    layoutLocation.setOnClickListener(null);
    layoutLocation = null;
    layoutAge.setOnClickListener(null);
    layoutAge = null;
    layoutSex.setOnClickListener(null);
    layoutSex = null;
    layoutEmotionalState.setOnClickListener(null);
    layoutEmotionalState = null;
    layoutPersonalizedSignature.setOnClickListener(null);
    layoutPersonalizedSignature = null;
  }
}
