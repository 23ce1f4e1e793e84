package cn.tellazo.lieshang.entity.http;

/**
 * Response of getHomeRecommend; nothing reads it (the Home tab is missing).
 */
public class HomeRecommend {
}
