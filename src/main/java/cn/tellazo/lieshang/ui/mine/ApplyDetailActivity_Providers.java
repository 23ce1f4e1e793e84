/*
 * Connects ApplyDetailActivity to its presenter. It fetches the presenter from ViewModelProviders
 * scoped to the activity and observes four LiveData streams with the activity as lifecycle owner.
 * Each value is forwarded to the matching @OnChange method. Observers stop delivering when the
 * activity is destroyed, and unbind only drops the activity reference.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.http.ApplyInfo;
import cn.tellazo.lieshang.entity.http.ChatCommunicationList;

import com.zl.weilu.saber.api.UnBinder;

public class ApplyDetailActivity_Providers implements UnBinder {
  private ApplyDetailActivity activity;

  @UiThread
  public ApplyDetailActivity_Providers(ApplyDetailActivity activity) {
    this.activity = activity;
    this.bindViewModel();
  }

  private void bindViewModel() {
    // ViewModelProviders returns the instance already held for this activity if there is one, and
    // otherwise creates it.
    activity.presenter = (ViewModelProviders.of(activity).get(ApplyDetailPresenter.class));
    activity.presenter.getApplyInfo().observe(activity, new Observer<ApplyInfo>() {
      @Override
      public void onChanged(ApplyInfo applyInfo) {
        ApplyDetailActivity_Providers.this.activity.onApplyInfoChanged(applyInfo);
      }
    });
    activity.presenter.getChangeStatusError().observe(activity, new Observer<String>() {
      @Override
      public void onChanged(String s) {
        ApplyDetailActivity_Providers.this.activity.showChangeStatusError(s);
      }
    });
    activity.presenter.getChatCompanyInfo().observe(activity, new Observer<ChatCommunicationList.DataBeanX.DataBean>() {
      @Override
      public void onChanged(ChatCommunicationList.DataBeanX.DataBean dataBean) {
        ApplyDetailActivity_Providers.this.activity.openChat(dataBean);
      }
    });
    activity.presenter.getLoadingLiveData().observe(activity, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        ApplyDetailActivity_Providers.this.activity.showLoading(aBoolean);
      }
    });
  }

  @Override
  @CallSuper
  @UiThread
  public void unbind() {
    // A second unbind throws, since the first call already cleared the reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
  }
}
