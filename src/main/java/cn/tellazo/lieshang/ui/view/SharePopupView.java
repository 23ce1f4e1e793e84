/*
 * Shows a bottom share popup with four target rows and a cancel row. Each target row dismisses the
 * popup and then forwards the click to the listener passed in for it, if that listener is not
 * null.
 */
package cn.tellazo.lieshang.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.tellazo.lieshang.R;

import com.lxj.xpopup.core.BottomPopupView;

public class SharePopupView extends BottomPopupView {

    /**
     * Any of these listeners may be null; that row then only closes the popup.
     */
    private View.OnClickListener wechatListener;
    private View.OnClickListener wechatCircleListener;
    private View.OnClickListener qqListener;
    private View.OnClickListener qzoneListener;

    public SharePopupView(@NonNull Context context, View.OnClickListener wechatListener,
                          View.OnClickListener wechatCircleListener, View.OnClickListener qqListener,
                          View.OnClickListener qzoneListener) {
        super(context);
        this.wechatListener = wechatListener;
        this.wechatCircleListener = wechatCircleListener;
        this.qqListener = qqListener;
        this.qzoneListener = qzoneListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.tv_wechat).setOnClickListener(this::onWechatClicked);
        findViewById(R.id.tv_wechat_circle).setOnClickListener(this::onWechatCircleClicked);
        findViewById(R.id.tv_qq).setOnClickListener(this::onQqClicked);
        findViewById(R.id.tv_qzone).setOnClickListener(this::onQzoneClicked);
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * The tapped view is passed on unchanged to the caller's listener after the popup is
     * dismissed.
     */
    private void onWechatClicked(View v) {
        dismiss();
        if (wechatListener != null) {
            wechatListener.onClick(v);
        }
    }

    private void onWechatCircleClicked(View v) {
        dismiss();
        if (wechatCircleListener != null) {
            wechatCircleListener.onClick(v);
        }
    }

    private void onQqClicked(View v) {
        dismiss();
        if (qqListener != null) {
            qqListener.onClick(v);
        }
    }

    private void onQzoneClicked(View v) {
        dismiss();
        if (qzoneListener != null) {
            qzoneListener.onClick(v);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dlg_share;
    }
}
