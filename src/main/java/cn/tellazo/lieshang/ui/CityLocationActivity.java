/*
 * Shows a city picker as a three-column grid list: a search bar, a location cell, a fixed list of
 * popular cities, then an alphabetised list of all cities supplied by the presenter. Tapping a
 * grid cell or a city row, or getting a successful result back from the search screen, puts the
 * chosen city into the result intent under "EXTRA_PARCELABLE" and finishes. The side index bar
 * turns a tapped letter into an adapter position through the presenter's letter table and scrolls
 * that row to the top. pendingScroll and targetPosition let the next scroll callback finish that
 * alignment. Location updates rewrite the location cell in place through a partial-change payload.
 */
package cn.tellazo.lieshang.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.entity.CityLocationGridItem;
import cn.tellazo.lieshang.entity.CityLocationTitleItem;
import cn.tellazo.lieshang.entity.SearchBarLocationCity;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.alibaba.fastjson.JSON;
import com.quameren.location.LocationInfo;
import com.quameren.location.LocationUtil;
import com.lwkandroid.widget.indexbar.IndexBar;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.BaseActivity;
import lib.common.ui.view.RvItemInterface;
import lib.common.utils.LogUtil;

public class CityLocationActivity extends BaseActivity implements IndexBar.OnIndexLetterChangedListener {

    /**
     * Adapter position of the location cell: the search bar is 0 and the "定位城市" title is 1, so the
     * cell added third in initView is 2. Reordering the fixed items in initView must keep this in
     * step.
     */
    private static final int LOCATION_ITEM_INDEX = 2;

    @BindView(R.id.rv_list)
    RecyclerView         rvList;
    @BindView(R.id.index_bar)
     IndexBar indexBar;

    @BindViewModel CityLocationPresenter presenter;

    private MultiItemTypeAdapter<RvItemInterface> adapter;
    private GridLayoutManager                     gridLayoutManager;
    /**
     * Set when a letter's target lies below the visible rows. scrollToPosition only brings such a
     * row into view at the bottom, so onScrolled scrolls again to lift targetPosition to the top.
     */
    private boolean                               pendingScroll;
    private int                                   targetPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_location;
    }

    @Override
    protected void initView() {

        // Overrides the payload bind so that a location update redraws only the text and click
        // target of the location cell instead of doing a full rebind.
        adapter = new MultiItemTypeAdapter<RvItemInterface>(this, new ArrayList<>()) {

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {

                // No payload means a normal bind, which the added delegates handle by item type.
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, position);
                    return;
                }
                // Only the first payload is read; onLocationChange passes the changed
                // CityLocationGridItem itself.
                Object payload = payloads.get(0);
                if (payload instanceof CityLocationGridItem) {
                    CityLocationGridItem item = (CityLocationGridItem)payload;
                    TextView location = holder.getView(R.id.tv_city);
                    location.setOnClickListener(this::onItemClick);
                    // The position is stored on the view so the click handler can look the item up
                    // in the data list.
                    location.setTag(position);
                    location.setText(item.getContent());
                }
            }

            @SuppressLint("CheckResult")
            private void onItemClick(View v) {

                int position = (int)v.getTag();
                CityLocationGridItem item = (CityLocationGridItem)adapter.getDatas().get(position);

                // A null code means the location cell still reads "定位中", so taps are ignored until
                // a location arrives.
                if (item.getAdCode() == null) {
                    return;
                }

                // "-1" marks the "全部" cell. Its result is built here, with every name set to "全部"
                // and every code to "-1", without a database lookup.
                if (item.getAdCode().equals("-1")) {
                    CityItem result = new CityItem();
                    result.setCity("全部");
                    result.setDistrict_county("全部");
                    result.setProvince("全部");
                    result.setCity_code("-1");
                    result.setDistrict_county_code("-1");
                    result.setProvince_code("-1");
                    setResult(RESULT_OK, new Intent().putExtra("EXTRA_PARCELABLE", result));
                    finish();
                    return;
                }
                // Any other code is resolved to a full city record by district code on an IO
                // thread, and the result is handled on the main thread.
                LieShangUtil.getCityDao()
                            .findCityByDistrict(item.getAdCode())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(((city, e) -> onCityResult(item, city, e)));
            }

            // A null city means no record matched the code; the cell is logged and the screen
            // stays open.
            private void onCityResult(CityLocationGridItem item, CityItem city, Throwable e) throws Exception {

                if (city == null) {
                    LogUtil.log("GridItemViewDelegate", "onClick: 网格=" + JSON.toJSONString(item));
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_PARCELABLE", city));
                finish();
            }
        };
        adapter.addItemViewDelegate(new SearchCityViewDelegate());
        adapter.addItemViewDelegate(new Item1ViewDelegate());
        adapter.addItemViewDelegate(new GridItemViewDelegate());
        adapter.addItemViewDelegate(new Item3ViewDelegate());

        // Fixed head of the list. Its order fixes LOCATION_ITEM_INDEX, and the left and right
        // flags set here drive the padding in the item decoration.
        List<RvItemInterface> datas = adapter.getDatas();
        datas.add(new SearchBarLocationCity(""));
        datas.add(new CityLocationTitleItem("定位城市"));
        CityLocationGridItem locationItem = new CityLocationGridItem("定位中", null);
        // setLeft marks the first cell of a row of three and setRight the third. The decoration
        // then pads those cells by dp_11 on the left and by dp_22 on the right.
        locationItem.setLeft(true);
        datas.add(locationItem);
        datas.add(new CityLocationGridItem("全部", "-1"));
        datas.add(new CityLocationTitleItem("热门城市"));

        CityLocationGridItem beijing = new CityLocationGridItem("北京", "110100");
        beijing.setLeft(true);
        datas.add(beijing);
        datas.add(new CityLocationGridItem("上海", "310100"));
        CityLocationGridItem guangzhou = new CityLocationGridItem("广州", "440100");
        guangzhou.setRight(true);
        datas.add(guangzhou);

        CityLocationGridItem shenzhen = new CityLocationGridItem("深圳", "440300");
        shenzhen.setLeft(true);
        datas.add(shenzhen);
        datas.add(new CityLocationGridItem("杭州", "330100"));
        CityLocationGridItem tianjin = new CityLocationGridItem("天津", "120100");
        tianjin.setRight(true);
        datas.add(tianjin);

        CityLocationGridItem zhuhai = new CityLocationGridItem("珠海", "440400");
        zhuhai.setLeft(true);
        datas.add(zhuhai);
        datas.add(new CityLocationGridItem("东莞", "441900"));
        CityLocationGridItem foshan = new CityLocationGridItem("佛山", "440600");
        foshan.setRight(true);
        datas.add(foshan);

        // Three spans per row. The lookup below gives titles, the search bar and city rows the
        // full width, so only grid cells sit three to a row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                RvItemInterface item = adapter.getDatas().get(position);
                if (item instanceof CityLocationTitleItem || item instanceof CityItem || item instanceof SearchBarLocationCity) {
                    return 3;
                }
                return 1;
            }
        });

        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                super.getItemOffsets(outRect, view, parent, state);

                int dp11 = getResources().getDimensionPixelSize(R.dimen.dp_11);
                int dp22 = getResources().getDimensionPixelSize(R.dimen.dp_22);

                int childAdapterPosition = parent.getChildAdapterPosition(view);

                RvItemInterface item = adapter.getDatas().get(childAdapterPosition);

                // Only grid cells flagged left or right get padding; middle cells keep zero
                // offsets.
                if (item instanceof CityLocationGridItem) {
                    CityLocationGridItem gridItem = (CityLocationGridItem)item;
                    if (gridItem.isLeft()) {
                        outRect.set(dp11, 0, 0, 0);
                    } else if (gridItem.isRight()) {
                        outRect.set(0, 0, dp22, 0);
                    }
                }
            }
        });

        rvList.setLayoutManager(gridLayoutManager);
        rvList.setAdapter(adapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // After scrolling the target into view, align it to the top
                if (pendingScroll) {
                    pendingScroll = false;
                    // n is the target's index among the attached children, counted from the first
                    // visible item. For example, target 40 with first visible 30 gives child 10,
                    // and the list is scrolled by that child's top offset.
                    int n = targetPosition - gridLayoutManager.findFirstVisibleItemPosition();
                    // Guards against a target that is not laid out yet, for which getChildAt would
                    // give no view.
                    if (0 <= n && n < rvList.getChildCount()) {
                        int top = rvList.getChildAt(n).getTop();
                        rvList.scrollBy(0, top);
                    }
                }
            }
        });

        // Location updates reach onLocationChange through the presenter's locationInfo LiveData,
        // not through this call.
        LocationUtil.start(this);
    }

    /**
     * Reads presenter.indexLetters, so it must run after the presenter is bound. The order of that
     * array defines the positions passed to onLetterChanged.
     */
    private void initIndexBar() {

        indexBar.setTextArray(presenter.indexLetters);
        indexBar.setOnIndexLetterChangedListener(this);
    }

    @Override
    protected void initData() {

        // The index bar is ready before loading, but letter lookups return null and are ignored
        // until onAllCity builds the position table.
        initIndexBar();
        presenter.loadCities();
    }

    @Override
    public void onTouched(boolean touched) {
    }

    @OnChange
    public void onLocationChange(LocationInfo locationInfo) {

        LogUtil.log("Location", "onLocationChange");

        if (locationInfo != null) {

            LogUtil.log("Location", "onLocationChange\t" + locationInfo.getCity());
            CityLocationGridItem item = (CityLocationGridItem) adapter.getDatas().get(LOCATION_ITEM_INDEX);
            item.setAdCode(locationInfo.getAdCode());
            item.setContent(locationInfo.getCity());
            adapter.notifyItemChanged(LOCATION_ITEM_INDEX, item);
        }
    }

    @OnChange
    public void onAllCity(List<RvItemInterface> allCityItems) {

        adapter.getDatas().addAll(allCityItems);
        presenter.buildLetterPositions(adapter.getDatas());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLetterChanged(CharSequence indexLetter, int position, float y) {

        Integer index = presenter.getLetterPosition(position);
        if (index == null) {
            return;
        }

        targetPosition = index;
        int first = gridLayoutManager.findFirstVisibleItemPosition();
        int last = gridLayoutManager.findLastVisibleItemPosition();
        // If the target is at or above the first visible row, scrollToPosition puts it at the top
        // directly.
        if (index <= first) {
            rvList.scrollToPosition(index);
        } else if (index <= last) {
            int top = rvList.getChildAt(index - first).getTop();
            rvList.scrollBy(0, top);
        } else {
            rvList.scrollToPosition(index);
            pendingScroll = true;
        }
    }

    /**
     * Binds the search bar row. Tapping it opens SearchCityActivity for a result, which
     * onActivityResult handles.
     */
    private class SearchCityViewDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_city_location_search;
        }

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {

            return item instanceof SearchBarLocationCity;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item, int position) {

            holder.itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {

            Intent intent = new Intent(CityLocationActivity.this, SearchCityActivity.class);
            CityLocationActivity.this.startActivityForResult(intent, 11);
        }
    }

    /**
     * Binds the full-width CityItem rows of the alphabetised list; a tap returns that city as the
     * result.
     */
    private class Item3ViewDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_city_location_item_3;
        }

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {

            return item instanceof CityItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item, int position) {

            CityItem cityItem = (CityItem)item;
            holder.setText(R.id.tv_city, cityItem.getCity());
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {

            int position = (int)v.getTag();
            CityItem cityItem = (CityItem) adapter.getDatas().get(position);
            if (cityItem == null) {
                LogUtil.log("Item3ViewDelegate", "onClick: 位置条目=" + position + ", " + JSON.toJSONString(adapter.getDatas()));
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_PARCELABLE", cityItem));
            finish();
        }
    }

    private class Item1ViewDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_city_location_item_1;
        }

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {

            return item instanceof CityLocationTitleItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item, int position) {

            CityLocationTitleItem titleItem = (CityLocationTitleItem)item;
            holder.setText(R.id.tv_content, titleItem.getContent());
        }
    }

    /**
     * Binds the grid cells for the location, "全部" and the popular cities. Its click handling
     * matches the payload path in the adapter, so both binding routes behave alike.
     */
    private class GridItemViewDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_city_location_item_2;
        }

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {

            return item instanceof CityLocationGridItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item, int position) {

            CityLocationGridItem gridItem = (CityLocationGridItem)item;
            TextView location = holder.getView(R.id.tv_city);
            location.setOnClickListener(this::onItemClick);
            location.setTag(position);
            location.setText(gridItem.getContent());
        }

        @SuppressLint("CheckResult")
        private void onItemClick(View v) {

            int position = (int)v.getTag();
            CityLocationGridItem item = (CityLocationGridItem)adapter.getDatas().get(position);

            if (item.getAdCode() == null) {
                return;
            }

            if (item.getAdCode().equals("-1")) {
                CityItem result = new CityItem();
                result.setCity("全部");
                result.setDistrict_county("全部");
                result.setProvince("全部");
                result.setCity_code("-1");
                result.setDistrict_county_code("-1");
                result.setProvince_code("-1");
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_PARCELABLE", result));
                finish();
                return;
            }
            LieShangUtil.getCityDao()
                        .findCityByDistrict(item.getAdCode())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(((city, e) -> onCityResult(item, city, e)));
        }

        private void onCityResult(CityLocationGridItem item, CityItem city, Throwable e) throws Exception {

            if (city == null) {
                LogUtil.log("GridItemViewDelegate", "onClick: 网格=" + JSON.toJSONString(item));
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_PARCELABLE", city));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
