/*
 * Binds MyTeamActivity's twelve view fields from under its window decor view, failing on any
 * missing or mistyped id, and attaches debounced click listeners: the three tab labels call
 * changeViewPagerPos and the bind frame calls bindUser. Each clickable view is also kept in a
 * private field so unbind can detach its listener. unbind nulls the activity's fields, removes the
 * four listeners and drops the target, and a second call throws.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamActivity_ViewBinding implements Unbinder {

    private MyTeamActivity target;
    /**
     * Kept apart from the activity's fields because unbind nulls those before it removes the
     * listeners.
     */
    private View viewFrameBind, viewTvAll, viewTvDirectlyUser, viewTvIndirectUser;

    @UiThread
    public MyTeamActivity_ViewBinding(final MyTeamActivity target) {
        // Using the decor view as root lets ids be found anywhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTeamActivity_ViewBinding(final MyTeamActivity target, final View sourceView) {
        this.target = target;

        this.target.layoutTitleBar = Utils.findRequiredViewAsType(sourceView, R.id.layout_title_bar, "field 'layoutTitleBar'",
                CommonTitleBar.class);
        this.target.ivUserImg = Utils.findRequiredViewAsType(sourceView, R.id.iv_user_img, "field 'ivUserImg'", CircleImageView.class);
        this.target.tvUpTele = Utils.findRequiredViewAsType(sourceView, R.id.tv_up_tele, "field 'tvUpTele'", TextView.class);

        // The view is found untyped and then cast, so one lookup supplies both the field and the
        // listener; the description names both in the exception thrown when the id is absent.
        View temp_rootView = Utils.findRequiredView(sourceView, R.id.tv_all, "field 'tvAll' and method 'changeViewPagerPos'");
        this.target.tvAll = Utils.castView(temp_rootView, R.id.tv_all, "field 'tvAll'", TextView.class);
        this.viewTvAll = temp_rootView;
        // After a click, this listener ignores further clicks until the main thread runs the reset
        // it posts, so a fast double tap calls changeViewPagerPos once.
        temp_rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // changeViewPagerPos tells the tabs apart by comparing this view with the fields,
                // which is why each field is set before its listener.
                target.changeViewPagerPos(view);
            }
        });
        this.target.ivAll = Utils.findRequiredViewAsType(sourceView, R.id.iv_all, "field 'ivAll'", ImageView.class);

        temp_rootView = Utils.findRequiredView(sourceView, R.id.tv_directly_user,
                "field 'tvDirectlyUser' and method 'changeViewPagerPos'");
        this.target.tvDirectlyUser = Utils.castView(temp_rootView, R.id.tv_directly_user, "field 'tvDirectlyUser'", TextView.class);
        this.viewTvDirectlyUser = temp_rootView;
        temp_rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeViewPagerPos(view);
            }
        });
        this.target.ivDirectlyUser = Utils.findRequiredViewAsType(sourceView, R.id.iv_directly_user, "field 'ivDirectlyUser'",
                ImageView.class);

        temp_rootView = Utils.findRequiredView(sourceView, R.id.tv_indirect_user,
                "field 'tvIndirectUser' and method 'changeViewPagerPos'");
        this.target.tvIndirectUser = Utils.castView(temp_rootView, R.id.tv_indirect_user, "field 'tvIndirectUser'", TextView.class);
        this.viewTvIndirectUser = temp_rootView;
        temp_rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeViewPagerPos(view);
            }
        });
        this.target.ivIndirectUser = Utils.findRequiredViewAsType(sourceView, R.id.iv_indirect_user, "field 'ivIndirectUser'",
                ImageView.class);

        // The same lookup, cast and listener pattern is used for the bind frame, whose click calls
        // bindUser.
        temp_rootView = Utils.findRequiredView(sourceView, R.id.frame_bind, "field 'frame_bind' and method 'bindUser'");
        this.target.frame_bind = Utils.castView(temp_rootView, R.id.frame_bind, "field 'frame_bind'", FrameLayout.class);
        this.viewFrameBind = temp_rootView;
        temp_rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bindUser();
            }
        });

        // pager gets no listener here; the activity sets its adapter and page listener itself in
        // initView.
        this.target.header = Utils.findRequiredViewAsType(sourceView, R.id.header, "field 'header'", LinearLayout.class);
        this.target.pager = Utils.findRequiredViewAsType(sourceView, R.id.pager, "field 'pager'", ViewPager.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws if unbind already ran, since target is null afterwards.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutTitleBar = null;
        target.ivUserImg = null;
        target.tvUpTele = null;
        target.tvAll = null;
        target.ivAll = null;
        target.tvDirectlyUser = null;
        target.ivDirectlyUser = null;
        target.tvIndirectUser = null;
        target.ivIndirectUser = null;
        target.frame_bind = null;
        target.header = null;
        target.pager = null;

        // Listeners are removed through the saved views, because the activity fields pointing at
        // them were nulled just above.
        this.viewTvAll.setOnClickListener(null);
        this.viewTvAll = null;
        this.viewTvDirectlyUser.setOnClickListener(null);
        this.viewTvDirectlyUser = null;
        this.viewTvIndirectUser.setOnClickListener(null);
        this.viewTvIndirectUser = null;
        this.viewFrameBind.setOnClickListener(null);
        this.viewFrameBind = null;
        target = null;
    }
}
