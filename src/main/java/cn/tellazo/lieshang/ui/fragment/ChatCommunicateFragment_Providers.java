/*
 * Connects ChatCommunicateFragment to its presenter. It fetches the presenter from
 * ViewModelProviders scoped to the fragment, stores it in the fragment's field, then subscribes
 * the fragment's six @OnChange methods to the matching LiveData. Each observer uses the fragment
 * as its lifecycle owner, so updates arrive only while the fragment is active and stop when it is
 * destroyed. unbind only drops this object's reference to the fragment; the observers stay tied to
 * the fragment's lifecycle.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.zl.weilu.saber.api.UnBinder;

public class ChatCommunicateFragment_Providers implements UnBinder {
  private ChatCommunicateFragment fragment;

  @UiThread
  public ChatCommunicateFragment_Providers(final ChatCommunicateFragment fragment) {
    this.fragment = fragment;
    // Subscribing inside the constructor means the presenter field is set, and all observers are
    // registered, as soon as this binder is created.
    this.observeViewModel();
  }

  private void observeViewModel() {
    // Because the presenter is scoped to the fragment, the same instance and its page index
    // survive while the fragment's ViewModel store lives.
    fragment.presenter= ViewModelProviders.of(fragment).get(ChatCommunicatePresenter.class);
    fragment.presenter.getOperatorPosition().observe(fragment, new Observer<java.lang.Integer>() {
      @Override
      public void onChanged(final java.lang.Integer integer) {
        fragment.removeItem(integer);
      }
    });
    fragment.presenter.getCommunication().observe(fragment, new Observer<cn.tellazo.lieshang.entity.http.ChatCommunicationList.DataBeanX.DataBean>() {
      @Override
      public void onChanged(final cn.tellazo.lieshang.entity.http.ChatCommunicationList.DataBeanX.DataBean dataBean) {
        fragment.openChat(dataBean);
      }
    });
    fragment.presenter.getEmptyViewStatus().observe(fragment, new Observer<java.lang.Boolean>() {
      @Override
      public void onChanged(final java.lang.Boolean aBoolean) {
        fragment.updateEmptyView(aBoolean);
      }
    });
    fragment.presenter.getIsFinishOrFailed().observe(fragment, new Observer<java.lang.Boolean>() {
      @Override
      public void onChanged(final java.lang.Boolean aBoolean) {
        fragment.onFinishOrFailed(aBoolean);
      }
    });
    fragment.presenter.getCommunicationList().observe(fragment, new Observer<java.util.List<cn.tellazo.lieshang.entity.http.ChatCommunicationList.DataBeanX.DataBean>>() {
      @Override
      public void onChanged(final java.util.List<cn.tellazo.lieshang.entity.http.ChatCommunicationList.DataBeanX.DataBean> dataBeans) {
        fragment.showCommunicationList(dataBeans);
      }
    });
    fragment.presenter.getTotalCommunicateSize().observe(fragment, new Observer<java.lang.Integer>() {
      @Override
      public void onChanged(final java.lang.Integer integer) {
        fragment.onTotalSizeChanged(integer);
      }
    });
  }

  @Override
  @CallSuper
  @UiThread
  public void unbind() {
    // A second unbind throws, because the reference is already null.
    if (fragment== null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    fragment= null;
  }
}
