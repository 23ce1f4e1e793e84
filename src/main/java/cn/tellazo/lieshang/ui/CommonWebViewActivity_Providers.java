/*
 * Connects CommonWebViewActivity to its presenter. The constructor gets the presenter from
 * ViewModelProviders and observes its two LiveData fields with the activity as lifecycle owner.
 * Content URLs go to loadUrl and question details go to showQuestionDetail. unbind only drops the
 * activity reference, because the observers end with the activity's lifecycle.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.http.QuestionDetail;

import com.zl.weilu.saber.api.UnBinder;

public class CommonWebViewActivity_Providers implements UnBinder{
  private CommonWebViewActivity activity;

  @UiThread
  public CommonWebViewActivity_Providers(CommonWebViewActivity bindingActivity){
    this.activity = bindingActivity;
    bindLiveData();
  }

  private void bindLiveData(){
    // Scoped to the activity, so later lookups in the same scope return this same presenter
    // instead of a new one.
    activity.presenter = ViewModelProviders.of(activity).get(CommonWebViewPresenter.class);
    activity.presenter.getContent().observe(activity, new Observer<String>() {
      @Override
      public void onChanged(String content) {
        activity.loadUrl(content);
      }
    });
    activity.presenter.getQuestionDetail().observe(activity, new Observer<QuestionDetail>() {
      @Override
      public void onChanged(QuestionDetail questionDetail) {
        activity.showQuestionDetail(questionDetail);
      }
    });
  }

  @CallSuper
  @UiThread
  @Override
  public void unbind() {
    // Unbinding twice throws, because the reference is already null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
  }
}
