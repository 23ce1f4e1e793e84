/*
 * Obtains the QuestionPresenter for QuestionActivity and routes its three LiveData streams to the
 * activity: question lists go to updateList, empty-state signals to updateEmptyView, and loading
 * flags to showLoading. Each observer is tied to the activity's lifecycle, so it delivers only
 * while the activity is active.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.QuestionItem;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

public class QuestionActivity_Providers implements UnBinder {
    private QuestionActivity activity;

    @UiThread
    public QuestionActivity_Providers(QuestionActivity activity) {
        this.activity = activity;
        observeViewModel();
    }

    private void observeViewModel() {
        // ViewModelProviders returns the instance kept for this activity, so the presenter and its
        // loaded data survive recreation such as a rotation.
        activity.presenter = ViewModelProviders.of(activity).get(QuestionPresenter.class);
        activity.presenter.getQuestionItems().observe(this.activity, new Observer<List<QuestionItem>>() {
            @Override
            public void onChanged(List<QuestionItem> questionItems) {
                activity.updateList(questionItems);
            }
        });
        activity.presenter.getEmptyViewStatus().observe(this.activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                activity.updateEmptyView(status);
            }
        });
        activity.presenter.getLoadingLiveData().observe(this.activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                activity.showLoading(loading);
            }
        });
    }

    @Override
    @CallSuper
    @UiThread
    public void unbind() {
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Only drops the activity reference. The observers stay registered until the activity's
        // lifecycle ends them.
        activity = null;
    }
}
