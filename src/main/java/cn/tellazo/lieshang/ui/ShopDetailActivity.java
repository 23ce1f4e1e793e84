/*
 * Shows one shop's details as a vertical list of three fixed rows: a header with name, phone and a
 * horizontal photo strip, a row with description and address, and a row with a static map plus
 * call and navigation actions. initView creates the adapter with its three delegates. initData
 * registers the presenter with the lifecycle and asks it to load the detail for the company id
 * from the launching intent. When the presenter publishes a result, onShopDetailChanged stores it
 * in shopDetail and refills the list. All delegates read that shared field while binding, so rows
 * are added only once it is non-null.
 */
package cn.tellazo.lieshang.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.ShopDetail;
import cn.tellazo.lieshang.entity.ShopDetailModel;
import cn.tellazo.lieshang.utils.AMapUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.ArrayList;

import lib.common.ui.BaseActivity;
import lib.common.ui.view.RvItemInterface;
import lib.common.utils.DensityUtil;
import lib.common.utils.ImageUtil;

public class ShopDetailActivity extends BaseActivity {

    /**
     * Assigned by ShopDetailActivity_Providers, which also routes the presenter's shopDetail
     * LiveData into onShopDetailChanged.
     */
    @BindViewModel
    ShopDetailPresenter presenter;

    @BindView(R.id.rv_shop_detail)
    RecyclerView rvShopDetail;

    /**
     * Holds marker objects rather than data; each delegate picks its rows by marker type and reads
     * the content from shopDetail.
     */
    private MultiItemTypeAdapter<RvItemInterface> adapter;

    /**
     * Latest loaded detail, shared by all three delegates; set only in onShopDetailChanged, and
     * rows exist only after it is non-null, so delegates read it without null checks.
     */
    private ShopDetail shopDetail;
    String companyUuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initView() {
        // Starts with an empty list, so nothing renders until the first non-null detail arrives.
        adapter = new MultiItemTypeAdapter<>(this, new ArrayList<>());
        adapter.addItemViewDelegate(new HeaderViewItemDelegate());
        adapter.addItemViewDelegate(new ShopInfoItemDelegate());
        adapter.addItemViewDelegate(new ShopAddressMapItemDelegate());
        rvShopDetail.setLayoutManager(new LinearLayoutManager(this));
        rvShopDetail.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Lets the presenter receive this activity's lifecycle events.
        getLifecycle().addObserver(presenter);
        String accessToken = UserManager.getInstance().getAccessToken();

        // The company id comes from the "company_uuid" intent extra; if the extra is absent the
        // presenter is still called, with null.
        presenter.loadDetail(accessToken, getIntent().getStringExtra("company_uuid"));
    }


    @OnChange
    void onShopDetailChanged(ShopDetailModel model) {
        // The presenter posts null when the request fails, so an error leaves the current rows
        // untouched.
        if (model == null) {
            return;
        }
        this.shopDetail = model.getData();
        if (shopDetail == null) {
            return;
        }
        // Rebuilds the list from scratch so repeated results don't pile up rows; the add order
        // fixes positions: header at 0, info at 1, map at 2.
        adapter.getDatas().clear();
        adapter.getDatas().add(new TypeHeader());
        adapter.getDatas().add(new TypeInfo());
        adapter.getDatas().add(new TypeMap());

        adapter.notifyDataSetChanged();
    }

    private class HeaderViewItemDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_shop_detail_header;
        }

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof TypeHeader;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item, int position) {
            holder.setText(R.id.tv_shop_name, shopDetail.getShop_name());
            holder.setText(R.id.tv_shop_tele, "电话：" + shopDetail.getShop_mobile());

            // The photo strip is set up only when the image list exists; an empty list still gets
            // a layout manager and adapter but shows no items.
            if (shopDetail.getShop_img_src() != null) {
                RecyclerView recyclerView = holder.getView(R.id.rv_shop_img);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                        // Every photo gets 12dp on its right and only the first also gets 12dp on
                        // its left, so three photos lay out as 12|img|12|img|12|img|12 with no
                        // doubled gaps.
                        outRect.right = DensityUtil.dip2px(recyclerView.getContext(), 12.0F);
                        if (parent.getChildLayoutPosition(view) == 0) {
                            outRect.left = DensityUtil.dip2px(recyclerView.getContext(), 12.0F);
                        }
                    }
                });

                recyclerView.setAdapter(new CommonAdapter<String>(recyclerView.getContext(), R.layout.layout_item_shop_img, shopDetail.getShop_img_src()) {
                    @Override
                    protected void convert(ViewHolder holder, String s, int position) {
                        // Each string goes through QiNiuUtil.toFullUrl before loading, and the
                        // image is drawn with 3dp rounded corners.
                        ImageUtil.loadRoundImage(recyclerView.getContext(), QiNiuUtil.toFullUrl(s), holder.getView(R.id.iv_shop_img), DensityUtil.dip2px(recyclerView.getContext(), 3.0F));
                    }
                });
            }
        }
    }

    private class ShopInfoItemDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_shop_detail_item_into;
        }

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof TypeInfo;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item, int position) {
            holder.setText(R.id.tv_shop_desc, shopDetail.getShop_remark());
            holder.setText(R.id.tv_shop_address, shopDetail.getShop_address());
        }
    }

    private class ShopAddressMapItemDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_shop_info_map_view;
        }

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof TypeMap;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item, int position) {
            holder.setOnClickListener(R.id.tv_tele, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials only when a number exists; ACTION_DIAL opens the dialer with the
                    // number filled in rather than placing the call.
                    if (!TextUtils.isEmpty(shopDetail.getShop_mobile())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopDetail.getShop_mobile()));
                        startActivity(intent);
                    }
                }
            });


            MapView mapView = holder.getView(R.id.map_view);
            // The map view must receive onCreate before getMap is used; the activity's saved state
            // is passed through.
            mapView.onCreate(savedInstanceState);
            AMap aMap = mapView.getMap();
            // Without both coordinates the map keeps its default view with no marker, and the
            // navigation click listener below is never attached.
            if (TextUtils.isEmpty(shopDetail.getLatitude()) || TextUtils.isEmpty(shopDetail.getLongitude())) {
                return;
            }

            // Coordinates arrive as strings; a value that is not a number makes parseDouble throw
            // NumberFormatException here.
            final LatLng latLng = new LatLng(Double.parseDouble(shopDetail.getLatitude()), Double.parseDouble(shopDetail.getLongitude()));
            // First centres the camera on the shop with zoom, tilt and bearing at zero, then
            // applies zoom 17 as a separate update that keeps that centre.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 0, 0, 0)));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_address))).
                    position(latLng).title(shopDetail.getShop_name()).snippet(shopDetail.getShop_address()));

            // With gestures off, the map stays fixed on the shop and cannot be panned or zoomed by
            // touch.
            aMap.getUiSettings().setAllGesturesEnabled(false);

            holder.setOnClickListener(R.id.tv_map, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation starts only when the AMap app is installed, otherwise the click
                    // does nothing; the route runs from the user's position, labelled 我的位置, to the
                    // shop, with an empty name when the shop has none.
                    if (latLng != null && AMapUtil.isAmapInstalled(ShopDetailActivity.this)) {
                        AMapUtil.startAmapRouteWithAppName(ShopDetailActivity.this, 0, 0, "我的位置",
                                latLng.latitude, latLng.longitude, shopDetail.getShop_name()== null? "" : shopDetail.getShop_name(), 2);
                    }
                }
            });
        }
    }

    /**
     * Empty marker types: they carry no data and exist only so each delegate's isForViewType can
     * tell the three rows apart.
     */
    private class TypeHeader implements RvItemInterface {
    }

    private class TypeInfo implements RvItemInterface {
    }

    private class TypeMap implements RvItemInterface {
    }
}
