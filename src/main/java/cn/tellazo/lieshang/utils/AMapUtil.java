/*
 * Opens route planning in an external map app. navigateToMap converts a WGS84 point with
 * CoordinateTransformUtil and picks the first installed app in the order AMAP_PACKAGE,
 * BAIDU_MAP_PACKAGE, TENCENT_MAP_PACKAGE. It then passes the converted point to the matching
 * start*Route method, which builds that app's URI and launches it by explicit package. Install
 * checks all go through isPackageInstalled, and when none of the three is found the user is sent
 * to the store page of AMAP_PACKAGE.
 */
package cn.tellazo.lieshang.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import cn.tellazo.lieshang.R;

import java.util.ArrayList;
import java.util.List;

public class AMapUtil {
    /**
     * These package names serve both as the install-check keys and as the explicit target of each
     * launch intent; the store fallback also uses AMAP_PACKAGE.
     */
    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String TENCENT_MAP_PACKAGE = "com.tencent.map";

    /**
     * 判断应用程序是否已安装
     *
     * @param context     上下文context
     * @param packageName 应用程序的包名
     * @return 是否已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // 系统所有已安装的软件包
        List<PackageInfo> installed = packageManager.getInstalledPackages(0);
        // Every installed package name is copied into this list; a null result from the package
        // manager leaves it empty, so the method returns false instead of throwing.
        List<String> installedNames = new ArrayList<>();
        if (installed != null) {
            for (int i = 0; i < installed.size(); i++) {
                String name = installed.get(i).packageName;
                installedNames.add(name);
            }
        }
        // The match uses String.equals, so the package name must be exact.
        return installedNames.contains(packageName);
    }

    // 实现跳转到地图客户端进行路线规划
    public static void navigateToMap(Context context, double lat, double lon, String address) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        double[] latlngInfo = null;
        // 依次检测高德、百度、腾讯地图
        if (isAmapInstalled(context)) {
            //wgs84转火星坐标
            latlngInfo = CoordinateTransformUtil.wgs84ToGcj02(lon, lat);
            // The converters return longitude at index 0 and latitude at index 1, so [1] goes in
            // as latitude and [0] as longitude; the zero start latitude means the URI carries only
            // the destination.
            startAmapRoute(context, 0, 0, null, latlngInfo[1], latlngInfo[0], address);
        } else if (isBaiduMapInstalled(context)) {
            //wgs84转百度坐标
            latlngInfo = CoordinateTransformUtil.wgs84ToBd09(lon, lat);
            // This app is given BD09 coordinates instead of GCJ02, hence the different conversion;
            // the same [1] = latitude, [0] = longitude order applies.
            startBaiduMapRoute(context, 0, 0, null, latlngInfo[1], latlngInfo[0], address);
        } else if (isTencentMapInstalled(context)) {
            //wgs84转火星坐标
            latlngInfo = CoordinateTransformUtil.wgs84ToGcj02(lon, lat);
            startQqMapRoute(context, 0, 0, null, latlngInfo[1], latlngInfo[0], address);
        } else {
            // This branch runs only when none of the three packages is installed; it shows a toast
            // and opens the store details page for AMAP_PACKAGE through a market: URI.
            Toast.makeText(context, "您尚未安装地图", Toast.LENGTH_SHORT).show();
            Uri uri = Uri.parse("market://details?id=" + AMAP_PACKAGE);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets this launch work even when context is not an Activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }

    public static boolean isAmapInstalled(Context context) {
        return isPackageInstalled(context, AMAP_PACKAGE);
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isPackageInstalled(context, BAIDU_MAP_PACKAGE);
    }

    public static boolean isTencentMapInstalled(Context context) {
        return isPackageInstalled(context, TENCENT_MAP_PACKAGE);
    }

    /**
     * 启动高德地图
     *
     * @param context
     * @param sLat              起点的纬度，为0时不带起点
     * @param sLng              起点的经度
     * @param sName             起点名称
     * @param dLat              终点的纬度
     * @param dLng              终点的经度
     * @param dName             终点名称
     */
    public static void startAmapRoute(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        String queryUri = ("amapuri://route/plan?sourceApplication=YOUR_APP_NAME");
        // A start latitude of 0 means no start point: sLat=0 yields only the destination
        // parameters, while sLat=31.2 also adds sname, slat and slon.
        if (sLat != 0) {
            queryUri += "&sname=" + sName
                    + "&slat=" + sLat
                    + "&slon=" + sLng;
        }

        // The destination is always appended, and dev and t are fixed at 0 here, whereas
        // startAmapRouteWithAppName takes t from routeType.
        queryUri += "&dlat=" + dLat
                + "&dlon=" + dLng
                + "&dname=" + dName
                + "&dev=0"
                + "&t=0";
        Intent intent = new Intent("android.intent.action.VIEW");

        // Because the intent names an explicit package, startActivity throws
        // ActivityNotFoundException when that app is absent, so callers check isAmapInstalled
        // first, as navigateToMap does.
        intent.setPackage(AMAP_PACKAGE);

        intent.setData(Uri.parse(queryUri));

        context.startActivity(intent);
    }

    public static void startAmapRouteWithAppName(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName, int routeType) {
        // The URI matches startAmapRoute, except that sourceApplication comes from the app_name
        // string resource and t comes from routeType.
        String queryUri = ("amapuri://route/plan?sourceApplication=" + context.getResources().getString(R.string.app_name));
        if (sLat != 0) {
            queryUri += "&sname=" + sName
                    + "&slat=" + sLat
                    + "&slon=" + sLng;
        }

        queryUri += "&dlat=" + dLat
                + "&dlon=" + dLng
                + "&dname=" + dName
                + "&dev=0"
                + "&t=" + routeType;
        Intent intent = new Intent("android.intent.action.VIEW");

        intent.setPackage(AMAP_PACKAGE);

        intent.setData(Uri.parse(queryUri));

        context.startActivity(intent);
    }

    public static void startQqMapRoute(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        // Drive mode and policy 0 are fixed, and the coordinates are written as "lat,lng" pairs
        // with latitude first.
        String queryUri = ("qqmap://map/routeplan?type=drive&policy=0&referer=YOUR_APP_KEY");
        // The same rule applies here: a start latitude of 0 leaves out from and fromcoord.
        if (sLat != 0) {
            queryUri += "&from=" + sName
                    + "&fromcoord=" + sLat
                    + "," + sLng;
        }

        queryUri += "&to=" + dName
                + "&tocoord=" + dLat
                + "," + dLng;
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setPackage(TENCENT_MAP_PACKAGE);

        intent.setData(Uri.parse(queryUri));

        context.startActivity(intent);
    }

    /**
     * @param lat_a    表示起点的纬度。 lat_a、 lng_a必须同时存在
     * @param lng_a    表示起点的经度。
     * @param name_a   表示起点名称
     * @param lat_b    表示终点纬度。
     * @param lng_b    表示终点经度。
     * @param name_b   表示终点名称
     */
    public static void startBaiduMapRoute(Context context, double lat_a, double lng_a, String name_a, double lat_b, double lng_b, String name_b) {
        // The base already ends in '&', so origin, when present, follows it directly, and
        // destination always adds its own '&'.
        String queryUri = ("baidumap://map/direction?mode=driving&");
        if (lat_a != 0) {
            // Each endpoint is encoded as latlng:lat,lng|name:label.
            queryUri += "origin=" + "latlng:" + lat_a + "," + lng_a + "|name:" + name_a;
        }

        queryUri += "&destination=" + "latlng:" + lat_b + "," + lng_b + "|name:" + name_b;
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setPackage(BAIDU_MAP_PACKAGE);

        intent.setData(Uri.parse(queryUri));

        context.startActivity(intent);
    }
}
