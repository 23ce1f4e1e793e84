/*
 * Finds the list and the title bar under MyPostActivity's window decor view and stores them in its
 * fields, failing if either id is missing or has the wrong type; unbind nulls them and throws if
 * called twice.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

public class MyPostActivity_ViewBinding implements Unbinder {

    private MyPostActivity target;

    @UiThread
    public MyPostActivity_ViewBinding(final MyPostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPostActivity_ViewBinding(final MyPostActivity target, final View sourceView) {
        this.target = target;

        // The description string names the field in the exception raised when the view cannot be
        // found or cast.
        this.target.rvList = Utils.findRequiredViewAsType(sourceView, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        this.target.layoutTitleBar = Utils.findRequiredViewAsType(sourceView, R.id.layout_title_bar, "field 'layoutTitleBar'",
                CommonTitleBar.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvList = null;
        target.layoutTitleBar = null;
        target = null;
    }
}
