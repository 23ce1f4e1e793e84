/*
 * Binds LauncherActivity's ad image, ad group and skip-text views, and wires the skip text's click
 * to onJumpAd; unbind reverses all of it. The one-argument constructor binds against the
 * activity's window decor view, and each required-view lookup fails if its id is missing from the
 * layout.
 */
package cn.tellazo.lieshang.ui.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity target;

    private View viewTvJump;

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
        this.target = target;

        View view;
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.groupAd = Utils.findRequiredViewAsType(source, R.id.group_ad, "field 'groupAd'", Group.class);
        view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onJumpAd'");
        target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
        viewTvJump = view;
        // The debouncing listener ignores clicks that follow in quick succession, so a rapid
        // double tap skips only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onJumpAd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LauncherActivity target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAd = null;
        target.groupAd = null;
        target.tvJump = null;

        // Removing the listener drops the view's reference to the activity through the click
        // callback.
        viewTvJump.setOnClickListener(null);
        viewTvJump = null;
    }
}
