/*
 * Wires WorkDetailActivity to its WorkDetailPresenter: the constructor takes the presenter from
 * the activity's ViewModel store, assigns it to activity.presenter, and subscribes one observer
 * per presenter LiveData. Each observer passes its value unchanged to a single activity method, so
 * nine streams (resume sending, referrer status, chat target, recommendation, other jobs, loading,
 * attention, job detail and recommended jobs) map one-to-one onto nine callbacks. Every observer
 * uses the activity as lifecycle owner. unbind only clears the activity reference and throws if
 * called twice.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.http.ChatCommunicationList;
import cn.tellazo.lieshang.entity.http.WorkDetail;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

public class WorkDetailActivity_Providers implements UnBinder {
  private WorkDetailActivity activity;

  @UiThread
  public WorkDetailActivity_Providers(WorkDetailActivity activity) {
    this.activity = activity;
    setUpViewModel();
  }

  private void setUpViewModel() {
    // Must run before the observe calls below, all of which dereference activity.presenter.
    activity.presenter = ViewModelProviders.of(activity).get(WorkDetailPresenter.class);
    activity.presenter.getSendResumeStatus().observe(activity, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        activity.onApplySuccess(aBoolean);
      }
    });
    activity.presenter.getReferrerStatus().observe(activity, new Observer<Integer>() {
      @Override
      public void onChanged(Integer integer) {
        activity.openReferrerResume(integer);
      }
    });
    activity.presenter.getChatCompanyInfo().observe(activity, new Observer<ChatCommunicationList.DataBeanX.DataBean>() {
      @Override
      public void onChanged(ChatCommunicationList.DataBeanX.DataBean dataBean) {
        activity.openChat(dataBean);
      }
    });
    activity.presenter.getRecommendStatus().observe(activity, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        activity.onReferSuccess(aBoolean);
      }
    });
    activity.presenter.getOtherWork().observe(activity, new Observer<List<HomeItem>>() {
      @Override
      public void onChanged(List<HomeItem> homeItems) {
        activity.showOtherPositions(homeItems);
      }
    });
    // The loading flag is routed to showLoading, so the activity's loading display follows the
    // presenter's requests.
    activity.presenter.getLoadingLiveData().observe(activity, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        activity.showLoading(aBoolean);
      }
    });
    activity.presenter.getAttentionStatus().observe(activity, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        activity.onCollectToggled(aBoolean);
      }
    });
    activity.presenter.getWorkDetail().observe(activity, new Observer<WorkDetail>() {
      @Override
      public void onChanged(WorkDetail workDetail) {
        activity.showDetail(workDetail);
      }
    });
    activity.presenter.getRecommendWork().observe(activity, new Observer<List<HomeItem>>() {
      @Override
      public void onChanged(List<HomeItem> homeItems) {
        activity.showRecommended(homeItems);
      }
    });
  }

  @Override
  @CallSuper
  @UiThread
  public void unbind() {
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
  }
}
