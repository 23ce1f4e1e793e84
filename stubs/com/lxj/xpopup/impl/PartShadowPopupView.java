// Replacement for the unserved XPopup 1.x: a popup shown under the anchor given by XPopup.atView, dimming
// only the part of the screen below the anchor.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }
}
