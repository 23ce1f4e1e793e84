package cn.tellazo.lieshang.utils;

/**
 * 百度、火星及wgs84转换工具类
 */
public class CoordinateTransformUtil {
    /**
     * Shared constants of the transforms below; the formulas depend on their exact values.
     */
    static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
    static double pi = 3.1415926535897932384626;
    static double a = 6378245.0;
    static double ee = 0.00669342162296594323;

    /**
     * wgs84(通用)经纬度坐标转国测局gcj02(火星)经纬度坐标
     *
     * @param wgsLng The longitude of coordinate to be converted.
     * @param wgsLat The latitude of coordinate to be converted.
     * @return Converted GCJ02 coordinate, longitude first.
     */
    public static double[] wgs84ToGcj02(double wgsLng, double wgsLat) {
        // Points outside the rough China box come back unchanged. Input and output are both
        // longitude first.
        double[] geo = new double[2];
        if (outOfChina(wgsLng, wgsLat)) {
            geo[0] = wgsLng;
            geo[1] = wgsLat;
            return geo;
        }

        // The offset polynomials take the point relative to (105, 35).
        double dLat = transformLat(wgsLng - 105.0, wgsLat - 35.0);
        double dLng = transformLng(wgsLng - 105.0, wgsLat - 35.0);
        double radLat = wgsLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Dividing by the local radius times pi/180 turns the offsets into degrees. magic and
        // cos(radLat) make them depend on latitude.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        geo[0] = wgsLng + dLng;
        geo[1] = wgsLat + dLat;
        return geo;
    }

    /**
     * 国测局gcj02(火星)经纬度坐标转wgs84(通用)经纬度坐标
     *
     * @param gcjLng The longitude of coordinate to be converted.
     * @param gcjLat The latitude of coordinate to be converted.
     * @return Converted WGS84 coordinate, longitude first.
     */
    public static double[] gcj02ToWgs84(double gcjLng, double gcjLat) {
        double[] geo = new double[2];
        if (outOfChina(gcjLng, gcjLat)) {
            geo[0] = gcjLng;
            geo[1] = gcjLat;
            return geo;
        }

        // The offset is evaluated at the GCJ point and subtracted (2g - (g + d) = g - d). A round
        // trip through wgs84ToGcj02 therefore lands close to the start, not exactly on it.
        double dLat = transformLat(gcjLng - 105.0, gcjLat - 35.0);
        double dLng = transformLng(gcjLng - 105.0, gcjLat - 35.0);
        double radLat = gcjLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        geo[0] = gcjLng * 2 - (gcjLng + dLng);
        geo[1] = gcjLat * 2 - (gcjLat + dLat);
        return geo;
    }

    /**
     * 百度(BD09)地址坐标转国测局gcj02(火星)经纬度坐标
     *
     * @param bdLng The longitude of coordinate to be converted.
     * @param bdLat The latitude of coordinate to be converted.
     * @return Converted GCJ02 coordinate, longitude first.
     */
    public static double[] bd09ToGcj02(double bdLng, double bdLat) {
        // There is no outOfChina check here. Every point is shifted by (0.0065, 0.006) and then
        // adjusted in polar form.
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gcjLng = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        return new double[]{gcjLng, gcjLat};
    }

    /**
     * 国测局gcj02(火星)经纬度坐标转百度(BD09)地址坐标
     *
     * @param gcjLng The longitude of coordinate to be converted.
     * @param gcjLat The latitude of coordinate to be converted.
     * @return Converted BD09 coordinate, longitude first.
     */
    public static double[] gcj02ToBd09(double gcjLng, double gcjLat) {
        // Reverses bd09ToGcj02 step by step: the polar adjustment with opposite signs, then the
        // (0.0065, 0.006) shift.
        double z = Math.sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * x_pi);
        double theta = Math.atan2(gcjLat, gcjLng) + 0.000003 * Math.cos(gcjLng * x_pi);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLng, bdLat};
    }

    /**
     * 百度(BD09)地址坐标转WGS84经纬度坐标
     *
     * @param bdLng The longitude of coordinate to be converted.
     * @param bdLat The latitude of coordinate to be converted.
     * @return Converted WGS84 coordinate, longitude first.
     */
    public static double[] bd09ToWgs84(double bdLng, double bdLat) {
        double[] gcj = bd09ToGcj02(bdLng, bdLat);
        double[] gps = gcj02ToWgs84(gcj[0], gcj[1]);

        return new double[]{gps[0], gps[1]};
    }

    /**
     * WGS84经纬度坐标转百度(BD09)地址坐标
     *
     * @param wgsLng The longitude of coordinate to be converted.
     * @param wgsLat The latitude of coordinate to be converted.
     * @return Converted BD09 coordinate, longitude first.
     */
    public static double[] wgs84ToBd09(double wgsLng, double wgsLat) {
        // Chains through GCJ02, so the outOfChina check applies only to the first step.
        double[] gcj = wgs84ToGcj02(wgsLng, wgsLat);
        double[] addr = gcj02ToBd09(gcj[0], gcj[1]);

        return new double[]{addr[0], addr[1]};
    }

    /**
     * 计算纬度偏移量
     *
     * @param x 经度与105的差
     * @param y 纬度与35的差
     * @return 纬度偏移量
     */
    public static double transformLat(double x, double y) {
        // Example: transformLat(0, 0), the point (105, 35), gives -100, since every sine term is
        // 0. abs keeps the square root defined west of 105.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
                + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0
        )) * 2.0 / 3.0;

        return ret;
    }

    /**
     * 计算经度偏移量
     *
     * @param x 经度与105的差
     * @param y 纬度与35的差
     * @return 经度偏移量
     */
    public static double transformLng(double x, double y) {
        // Example: transformLng(0, 0) gives 300.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1
                * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0
                * pi)) * 2.0 / 3.0;

        return ret;
    }

    /**
     * (粗略判断)判断经纬度是否在中国范围外
     *
     * @param lng 经度
     * @param lat 纬度
     * @return 是否在中国范围外
     */
    public static boolean outOfChina(double lng, double lat) {
        // 经度72.004~137.8347,纬度0.8293~55.8271
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
