/*
 * Nests title and content inside data, so both are reached through getData(), which is null when
 * the reply has no data. content is kept as the raw HTML string.
 */
package cn.tellazo.lieshang.entity.http;

/**
 * A message: {"data":{"title":...,"content":"<HTML>"}}.
 */
public class MessageDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
