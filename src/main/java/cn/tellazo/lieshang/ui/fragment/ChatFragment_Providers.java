package cn.tellazo.lieshang.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.zl.weilu.saber.api.UnBinder;

public class ChatFragment_Providers implements UnBinder {
  private ChatFragment fragment;

  @UiThread
  public ChatFragment_Providers(ChatFragment fragment) {
    this.fragment = fragment;
    observeViewModel();
  }

  private void observeViewModel() {
    fragment.presenter =
        ViewModelProviders.of(fragment).get(ChatPresenter.class);
    fragment.presenter.getChatUnreadCount().observe(fragment, new Observer<Integer>() {
      @Override
      public void onChanged(Integer chatUnreadCount) {
        fragment.onUnreadCountChanged(chatUnreadCount);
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
