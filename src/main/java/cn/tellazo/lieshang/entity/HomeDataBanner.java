package cn.tellazo.lieshang.entity;

/**
 * Response of getHomeBanner; nothing reads it (the Home tab is missing).
 */
public class HomeDataBanner {
}
