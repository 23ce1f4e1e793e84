// Replacement for the unserved XPopup 1.x: the builder chain get(ctx).asCustom(popup)[.setPopupCallback(cb)]
// [.atView(anchor)].show(), and get(ctx).dismiss() closing the popup shown last.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private static final XPopup INSTANCE = new XPopup();
    private BasePopupView pending, current;
    private XPopupCallback callback;
    private View atView;

    private XPopup() {
    }

    public static XPopup get(Context context) {
        return INSTANCE;
    }

    public XPopup asCustom(BasePopupView popupView) {
        pending = popupView;
        return this;
    }

    public XPopup setPopupCallback(XPopupCallback callback) {
        this.callback = callback;
        return this;
    }

    public XPopup atView(View view) {
        atView = view;
        return this;
    }

    public void show() {
        BasePopupView popup = pending;
        XPopupCallback cb = callback;
        View anchor = atView;
        pending = null;
        callback = null;
        atView = null;
        if (popup == null) return;
        current = popup;
        popup.show(anchor, cb, () -> {
            if (current == popup) current = null;
        });
    }

    public void dismiss() {
        if (current != null) current.dismiss();
    }
}
