/*
 * Wires SearchActivity's views by id. It fills etSearch and rvList from the given root view and
 * attaches a debounced click listener to the search button that calls onClick. unbind reverses
 * this by clearing the fields and the listener, and it can run only once.
 */
package cn.tellazo.lieshang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View tvSearch;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Without an explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing from the layout or has the wrong view
        // type, and the message names the field.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        // Kept so unbind can detach the listener later.
        tvSearch = view;
        // DebouncingOnClickListener drops a click that arrives right after a previous one, so a
        // double tap does not start two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        target.etSearch = null;
        target.rvList = null;

        tvSearch.setOnClickListener(null);
        tvSearch = null;
    }
}
