package cn.tellazo.lieshang.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.http.ChatCommunicationList;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

public class ChatCompanyFragment_Providers implements UnBinder {
    private ChatCompanyFragment fragment;

    @UiThread
    public ChatCompanyFragment_Providers(ChatCompanyFragment fragment) {
        this.fragment = fragment;
        observeViewModel();
    }

    private void observeViewModel() {
        fragment.presenter =
                ViewModelProviders.of(fragment).get(ChatCompanyPresenter.class);
        fragment.presenter.getTotalChatSize().observe(fragment, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                fragment.onTotalSizeChanged(integer);
            }
        });
        fragment.presenter.getEmptyViewStatus().observe(fragment, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                fragment.onEmptyViewStatusChanged(aBoolean);
            }
        });
        fragment.presenter.getIsFinishOrFailed().observe(fragment, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                fragment.onFinishOrFailedChanged(aBoolean);
            }
        });
        fragment.presenter.getCommunicationList().observe(fragment, new Observer<List<ChatCommunicationList.DataBeanX.DataBean>>() {
            @Override
            public void onChanged(List<ChatCommunicationList.DataBeanX.DataBean> dataBeans) {
                fragment.onCommunicationListChanged(dataBeans);
            }
        });
    }

    @CallSuper
    @UiThread
    @Override
    public void unbind() {
        if (this.fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
        }
    }
}
