/*
 * Looks up four required views in the fragment's layout, assigns them to ChatFragment's fields and
 * attaches a debounced click listener to the company tab that calls fragment.onClick. unbind
 * reverses this by nulling the fields and removing the listener, and it may run only once per
 * binding.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

/**
 * Binds fragment_chat's views to ChatFragment and routes the company tab click to onClick.
 */
public class ChatFragment_ViewBinding implements Unbinder {
    private ChatFragment fragment;
    /**
     * Kept so that unbind can detach the listener from this exact view after the fragment's fields
     * are cleared.
     */
    private View chatCompanyView;

    @UiThread
    public ChatFragment_ViewBinding(final ChatFragment fragment, View source) {
        this.fragment = fragment;

        fragment.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        // findRequiredView throws when the id is missing from source, and the exception message
        // names the field and the method.
        View view = Utils.findRequiredView(source, R.id.btn_chat_company, "field 'btnChatCompany' and method 'onClick'");
        fragment.btnChatCompany = Utils.castView(view, R.id.btn_chat_company, "field 'btnChatCompany'", RadioButton.class);
        chatCompanyView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so rapid taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.vpChat = Utils.findRequiredViewAsType(source, R.id.vp_chat, "field 'vpChat'", ViewPager.class);
        fragment.tvUnreadCompany = Utils.findRequiredViewAsType(source, R.id.tv_unread_company, "field 'tvUnreadCompany'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatFragment fragment = this.fragment;
        if (fragment == null) {
            // A second unbind finds fragment already null and throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.viewStatusBar = null;
        fragment.btnChatCompany = null;
        fragment.vpChat = null;
        fragment.tvUnreadCompany = null;

        chatCompanyView.setOnClickListener(null);
        chatCompanyView = null;
    }
}
