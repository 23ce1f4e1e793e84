/*
 * Connects CompanyDetailActivity to its presenter. The constructor gets the presenter scoped to
 * the activity and observes the company detail and loading LiveData with the activity as lifecycle
 * owner. Each value is forwarded to showCompanyDetail or showLoading. unbind only clears the
 * activity reference and throws when it is called twice.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.http.CompanyDetail;

import com.zl.weilu.saber.api.UnBinder;

public class CompanyDetailActivity_Providers implements UnBinder{
  private CompanyDetailActivity activity;

  @UiThread
  public CompanyDetailActivity_Providers(CompanyDetailActivity bindingActivity){
    this.activity = bindingActivity;
    bindLiveData();
  }

  private void bindLiveData(){
    // The presenter must be assigned before the observers below are attached, because they read it
    // through activity.presenter.
    activity.presenter = ViewModelProviders.of(activity).get(CompanyDetailPresenter.class);
    activity.presenter.getCompanyDetail().observe(activity, new Observer<CompanyDetail>() {
      @Override
      public void onChanged(CompanyDetail companyDetail) {
        activity.showCompanyDetail(companyDetail);
      }
    });
    activity.presenter.getLoadingLiveData().observe(activity, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isLoading) {
        activity.showLoading(isLoading);
      }
    });
  }

  @CallSuper
  @UiThread
  @Override
  public void unbind() {
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
  }
}
