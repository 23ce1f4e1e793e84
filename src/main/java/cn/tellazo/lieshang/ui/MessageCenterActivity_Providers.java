/*
 * Gets MessageCenterPresenter from ViewModelProviders, scoped to the activity, and stores it in
 * the activity's presenter field. It then subscribes to six of the presenter's LiveData streams,
 * with the activity as lifecycle owner, and forwards each value to the matching @OnChange method.
 * This must run before initData, which uses the presenter. unbind only releases the target.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.MessageItem;
import cn.tellazo.lieshang.entity.http.MessageDetail;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

public class MessageCenterActivity_Providers implements UnBinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_Providers(MessageCenterActivity target) {
    this.target = target;
    bindObservers();
  }

  private void bindObservers() {
    // ViewModelProviders returns the same presenter for the same activity, so the presenter and
    // its loaded data outlive a configuration change.
    target.presenter = ViewModelProviders.of(target)
        .get(MessageCenterPresenter.class);
    target.presenter.getMessageDetail()
        .observe(target ,new Observer<MessageDetail>(){

          @Override
          public void onChanged(MessageDetail o) {
            target.openDetail(o);
          }
        });
    target.presenter.getMessageItems()
        .observe(target ,new Observer<List<MessageItem>>(){

          @Override
          public void onChanged(List<MessageItem> o) {
            target.addItems(o);
          }
        });
    target.presenter.getDelPosition()
        .observe(target ,new Observer<Integer>(){

          @Override
          public void onChanged(Integer o) {
            target.removeItem(o);
          }
        });
    target.presenter.getEmptyViewStatus()
        .observe(target ,new Observer<Boolean>(){

          @Override
          public void onChanged(Boolean o) {
            target.updateEmptyView(o);
          }
        });
    target.presenter.getIsFinishOrFailed()
        .observe(target ,new Observer<Boolean>(){

          @Override
          public void onChanged(Boolean o) {
            target.onLoadFinished(o);
          }
        });
    target.presenter.getLoadingLiveData()
        .observe(target ,new Observer<Boolean>(){

          @Override
          public void onChanged(Boolean o) {
            target.showLoading(o);
          }
        });
  }

  @Override
  @CallSuper
  @UiThread
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

  }
}
