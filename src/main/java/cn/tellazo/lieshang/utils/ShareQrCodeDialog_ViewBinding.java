/*
 * Connects the dialog's annotated fields and click handler to its inflated views; ButterKnife.bind
 * picks this class by its name for ShareQrCodeDialog. Construction fills every field and gives
 * each of the three buttons a debounced listener that forwards to onClickShare, and unbind
 * reverses this once.
 */
package cn.tellazo.lieshang.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class ShareQrCodeDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it so a second unbind fails.
   */
  private ShareQrCodeDialog target;

  /**
   * The button views are kept so unbind can remove their listeners after the target's fields are
   * nulled.
   */
  private View viewSavePic;

  private View viewShareQq;

  private View viewShareWechat;

  @UiThread
  public ShareQrCodeDialog_ViewBinding(ShareQrCodeDialog target) {
    // A dialog has no root view of its own, so lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareQrCodeDialog_ViewBinding(final ShareQrCodeDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent or the
    // view has another type, so layout mismatches fail at bind time.
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.ivQrcodeImg = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_img, "field 'ivQrcodeImg'", ImageView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_pic, "field 'tvSavePic' and method 'onClickShare'");
    target.tvSavePic = Utils.castView(view, R.id.tv_save_pic, "field 'tvSavePic'", TextView.class);
    viewSavePic = view;
    // DebouncingOnClickListener ignores further clicks on all bound views until the main thread
    // re-enables it, so a quick double tap reaches onClickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "field 'tvShareWechat' and method 'onClickShare'");
    target.tvShareWechat = Utils.castView(view, R.id.tv_share_wechat, "field 'tvShareWechat'", TextView.class);
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_share_qq, "field 'tvShareShareQq' and method 'onClickShare'");
    target.tvShareShareQq = Utils.castView(view, R.id.tv_share_share_qq, "field 'tvShareShareQq'", TextView.class);
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    target.relaQrcode = Utils.findRequiredViewAsType(source, R.id.rela_qrcode, "field 'relaQrcode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareQrCodeDialog target = this.target;
    // The target is nulled just below, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.ivQrcodeImg = null;
    target.tvInviteCode = null;
    target.tvSavePic = null;
    target.tvShareWechat = null;
    target.tvShareShareQq = null;
    target.relaQrcode = null;

    viewSavePic.setOnClickListener(null);
    viewSavePic = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
  }
}
