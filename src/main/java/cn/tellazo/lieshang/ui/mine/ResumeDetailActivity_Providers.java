/*
 * Connects ResumeDetailActivity to its presenter. It gets the presenter from ViewModelProviders,
 * scoped to the activity, and stores it in the activity's field. It then observes two LiveData
 * streams: resume updates go to onResumeDetailChanged and loading flags go to showLoading, both
 * tied to the activity's lifecycle. unbind only drops the activity reference, and a second call
 * throws.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.http.ResumeDetail;

import com.zl.weilu.saber.api.UnBinder;

public class ResumeDetailActivity_Providers implements UnBinder{
    @UiThread
    public ResumeDetailActivity_Providers(ResumeDetailActivity activity) {
      this.activity = activity;
      bindLiveData();
    }

    private ResumeDetailActivity activity;

    private void bindLiveData(){
      // Scoping to the activity gives back the same presenter instance across configuration
      // changes, so a load already running keeps delivering to the new activity.
      activity.presenter = ViewModelProviders.of(activity).get(ResumeDetailPresenter.class);

      activity.presenter.getResumeDetail().observe(activity, new Observer<ResumeDetail>() {
        @Override
        public void onChanged(ResumeDetail resumeDetail) {
          activity.onResumeDetailChanged(resumeDetail);
        }
        });
      activity.presenter.getLoadingLiveData().observe(activity, new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isShow) {
          activity.showLoading(isShow);
        }
        });
    }

    @Override
    @UiThread
    @CallSuper
    public void unbind() {
      // The null reference marks a finished unbind; calling unbind again fails fast instead of
      // doing nothing.
      if(this.activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      activity = null;
    }
  }
