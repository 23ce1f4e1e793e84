/*
 * The outer class has no fields; only its nested DataBean holds data, so a banner reply is read as
 * DataBean items rather than as HomeBanner.
 */
package cn.tellazo.lieshang.entity.http;

/**
 * Home banners; an item is {img_src, title, url}.
 */
public class HomeBanner {

    public static class DataBean {

        private String imgSrc;
        private String title;
        /**
         * url is kept as the raw string received; nothing here checks it.
         */
        private String url;

        public String getImg_src() {
            return imgSrc;
        }

        public void setImg_src(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
