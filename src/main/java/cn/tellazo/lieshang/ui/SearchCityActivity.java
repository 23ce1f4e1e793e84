/*
 * Lets the user pick a city, either from the full list that CityLocationPresenter publishes or
 * from a keyword filter. initData loads all cities from the city DAO on an io thread into
 * cityList. The search button filters that copy by substring on an io thread and replaces the
 * adapter contents on the main thread. Tapping a row returns the chosen CityItem as the activity
 * result and finishes.
 */
package cn.tellazo.lieshang.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.alibaba.fastjson.JSON;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.BaseActivity;
import lib.common.ui.view.RvItemInterface;
import lib.common.utils.LogUtil;

public class SearchCityActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tv_search;
    private MultiItemTypeAdapter<RvItemInterface> adapter;
    @BindViewModel
    CityLocationPresenter presenter;

    /**
     * Filled by initData. It stays null until that query succeeds, and until then filterCity emits
     * an empty list.
     */
    private List<CityItem> cityList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_city;
    }

    @Override
    protected void initView() {
        adapter = new MultiItemTypeAdapter<>(this, new ArrayList<>());
        adapter.addItemViewDelegate(new SearchCityActivity.Item3ViewDelegate());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        // The click is set here in code, so SearchCityActivity_ViewBinding binds only the view
        // fields.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = etSearch.getText().toString();
                // Empty text leaves the current list unchanged.
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }

                filterCity(keyword);


            }
        });
    }

    @Override
    protected void initData() {
        // Only a successful result is stored; after an error cityList stays null and every filter
        // returns no rows.
        LieShangUtil.getCityDao().findCities().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<CityItem>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<CityItem> value) {
                cityList = value;
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Builds the matches inside an Observable so the scan runs on an io thread and the adapter is
     * touched only on the main thread.
     */
    private void filterCity(String keyword) {
        LogUtil.debug("SearchCityActivity", "filterCity");
        Observable.create(new ObservableOnSubscribe<List<CityItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CityItem>> emitter) throws Exception {
                List<CityItem> temp = new ArrayList<>();
                // If the cities have not loaded yet, an empty list is emitted, which clears the
                // adapter.
                if (cityList == null || cityList.isEmpty()) {
                    emitter.onNext(temp);
                    return;
                }

                for (int i = 0; i < cityList.size(); i++) {
                    CityItem cityItem = cityList.get(i);
                    LogUtil.debug("SearchCityActivity", cityItem.toString());
                    // Plain String.contains is a case-sensitive substring match. For example,
                    // keyword "an" matches "Nanjing", but "AN" does not.
                    if (cityItem.getCity().contains(keyword)) {
                        temp.add(cityList.get(i));
                    }
                }

                emitter.onNext(temp);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CityItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CityItem> value) {
                        // The filtered list replaces everything, including rows added by
                        // onAllCity, and buildLetterPositions receives the filtered data.
                        adapter.getDatas().clear();
                        adapter.getDatas().addAll(value);
                        presenter.buildLetterPositions(adapter.getDatas());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Appends the presenter's list without clearing, so any rows already in the adapter stay ahead
     * of it.
     */
    @OnChange
    public void onAllCity(List<RvItemInterface> list) {
        LogUtil.debug("SearchCityActivity", "onAllCity" + list.size());
        adapter.getDatas().addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds only CityItem rows.
     */
    private class Item3ViewDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public boolean isForViewType(RvItemInterface item,
                                     int position) {
            return item instanceof CityItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item,
                            int position) {

            holder.setText(R.id.tv_city, ((CityItem) item).getCity());
            // The position is stored for the click handler, which looks the item up in the
            // adapter's current data.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            int position = (int) view.getTag();
            CityItem cityItem = (CityItem) adapter.getDatas().get(position);
            // A null entry is logged along with the whole adapter list as JSON and then ignored,
            // which leaves the screen open.
            if (cityItem == null) {
                LogUtil.debug("Item3ViewDelegate", "onClick: 位置条目=" + position +
                        ", " + JSON.toJSONString(adapter.getDatas()));
                return;
            }
            // The chosen city goes back under the "EXTRA_PARCELABLE" key with RESULT_OK before the
            // activity closes.
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_PARCELABLE", cityItem));
            finish();
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_city_location_item_3;
        }
    }
}
