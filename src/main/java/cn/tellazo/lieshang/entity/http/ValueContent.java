/*
 * Nests a String content inside a ValueBean held as value. getValue can return null, so reading
 * the content needs a null check on the bean first.
 */
package cn.tellazo.lieshang.entity.http;

public class ValueContent {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * Being a static nested class, a ValueBean can be created and set without an enclosing
     * ValueContent.
     */
    public static class ValueBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
