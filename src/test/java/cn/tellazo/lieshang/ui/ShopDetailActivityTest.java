/*
 * Opens, from a position's detail screen, the shop linked to it and checks its three rows: name,
 * phone and images; description and address; and a map with a marker at the shop. It then checks
 * the dial intent, and that the route button starts nothing until a package named
 * com.autonavi.minimap is installed. Finally it checks the route URI built after that install, and
 * that a recreate still shows three rows rather than a second copy.
 */
package cn.tellazo.lieshang.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;

import static cn.tellazo.lieshang.ui.PositionSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ShopDetailActivityTest {

    @Test
    public void shopOfThePositionWithImagesDialMapAndRoute() {
        Host.login("13800000000", "123456");
        // Row 1 of the position detail holds the link to the shop.
        item(detail("p01").findViewById(R.id.rv_list), 1).findViewById(R.id.tv_look_detail).performClick();
        ActivityController<ShopDetailActivity> screen = Robolectric.buildActivity(ShopDetailActivity.class, Host.started(ShopDetailActivity.class)).setup();
        ShopDetailActivity shop = screen.get();
        RecyclerView rv = shop.findViewById(R.id.rv_shop_detail);
        // Waits for the first row to be bound before any text is read.
        first(rv, R.id.tv_shop_name);
        assertEquals("华越南山招聘服务站 电话：0755-26001234", text(item(rv, 0), R.id.tv_shop_name) + " " + text(item(rv, 0), R.id.tv_shop_tele));
        assertEquals(2, ((RecyclerView) item(rv, 0).findViewById(R.id.rv_shop_img)).getAdapter().getItemCount());
        assertEquals("周一至周六 9:00-18:00 现场面试 深圳市南山区南海大道1088号", text(item(rv, 1), R.id.tv_shop_desc) + " " + text(item(rv, 1), R.id.tv_shop_address));
        View map = item(rv, 2);
        AMap aMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        // The first marker on screen is the shop's. Its longitude must match within 1e-6 and the
        // camera zoom within 0.01 of 17.
        Marker marker = aMap.getMapScreenMarkers().get(0);
        assertEquals("华越南山招聘服务站 深圳市南山区南海大道1088号", marker.getTitle() + " " + marker.getSnippet());
        assertEquals(113.93089, marker.getPosition().longitude, 1e-6);
        assertEquals(17f, aMap.getCameraPosition().zoom, 0.01);
        map.findViewById(R.id.tv_tele).performClick();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0755-26001234", dial.getAction() + " " + dial.getData());
        map.findViewById(R.id.tv_map).performClick();
        // With no such package installed, the route click starts nothing.
        assertNull("no AMap app, no route", shadowOf(shop).getNextStartedActivity());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a PackageInfo with that package name in the shadow package manager makes the
        // app see the map app as present.
        shadowOf(shop.getPackageManager()).installPackage(amap);
        map.findViewById(R.id.tv_map).performClick();
        Intent route = shadowOf(shop).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The URI is decoded so its non-ASCII query values compare as plain text.
        assertEquals("amapuri://route/plan?sourceApplication=猎上&dlat=22.53192&dlon=113.93089&dname=华越南山招聘服务站&dev=0&t=2",
                Uri.decode(route.getData().toString()));

        // Turned sideways, the screen loads again and still shows each row once.
        ShopDetailActivity turned = screen.recreate().get();
        // Waits until the presenter's loading LiveData reports false, that is, until the reload
        // after recreate has landed. Rows appended without clearing would then count 6, not 3.
        Host.waitFor(() -> Boolean.FALSE.equals(turned.presenter.getLoadingLiveData().getValue()));
        assertEquals(3, ((RecyclerView) turned.findViewById(R.id.rv_shop_detail)).getAdapter().getItemCount());
    }
}
