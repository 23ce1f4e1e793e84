/*
 * Finds FeedbackActivity's views by id under a root view and assigns them to the activity's
 * fields. It also sends clicks on the confirm button to onClick. unbind later clears those fields
 * and the button listener.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity activity;

  private View btnConfirm;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity activity) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's inflated layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity activity, View source) {
    this.activity = activity;

    View view;
    // The required lookup throws an exception naming the field when the id is missing or has
    // another view type, instead of leaving the field null.
    activity.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    activity.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    activity.tvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'tvContentLength'", TextView.class);
    activity.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    this.btnConfirm = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, which keeps
    // rapid taps from sending the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedbackActivity activity = this.activity;
    // Unbinding twice throws. After unbinding, the activity's view fields are null and must not be
    // used.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.etContent = null;
    activity.rvList = null;
    activity.tvContentLength = null;
    activity.tvPhotoNum = null;

    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
