package cn.tellazo.lieshang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

/**
 * Binds fragment_home's views to HomeFragment and routes the search, filter and message clicks to
 * onClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment fragment;
    private View searchView;
    private View filterView;
    private View msgView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
        this.fragment = fragment;

        fragment.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        fragment.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
        fragment.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
        fragment.viewMsgPoint = Utils.findRequiredView(source, R.id.view_msg_point, "field 'viewMsgPoint'");

        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        };
        searchView = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
        searchView.setOnClickListener(listener);
        filterView = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
        filterView.setOnClickListener(listener);
        msgView = Utils.findRequiredView(source, R.id.layout_msg, "method 'onClick'");
        msgView.setOnClickListener(listener);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.viewStatusBar = null;
        fragment.vpBanner = null;
        fragment.rvHome = null;
        fragment.viewMsgPoint = null;

        searchView.setOnClickListener(null);
        searchView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        msgView.setOnClickListener(null);
        msgView = null;
    }
}
