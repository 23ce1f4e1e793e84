/*
 * Gets CityLocationPresenter for SearchCityActivity through ViewModelProviders and stores it in
 * the activity's presenter field. It forwards each value of the all-city LiveData to onAllCity
 * while the activity is active. unbind only drops the activity reference and throws if called
 * twice.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

import lib.common.ui.view.RvItemInterface;

public class SearchCityActivity_Providers implements UnBinder {
    private SearchCityActivity activity;

    @UiThread
    public SearchCityActivity_Providers(SearchCityActivity activity) {
        this.activity = activity;
        observeData();
    }

    private void observeData() {
        // Must run before SearchCityActivity uses the presenter, for example buildLetterPositions
        // in filterCity.
        activity.presenter = ViewModelProviders.of(activity)
                .get(CityLocationPresenter.class);
        // onAllCity appends, so each new emission adds to the rows already shown.
        activity.presenter.getAllCityList().observe(activity, new Observer<List<RvItemInterface>>() {
            @Override
            public void onChanged(List<RvItemInterface> rvItemInterfaces) {
                activity.onAllCity(rvItemInterfaces);
            }
        });
    }


    @CallSuper
    @UiThread
    @Override
    public void unbind() {
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        activity = null;
    }
}
