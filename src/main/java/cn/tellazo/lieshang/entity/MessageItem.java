/*
 * Holds one message-center entry; its accessors use snake_case names for createTime and isRead.
 */
package cn.tellazo.lieshang.entity;

/**
 * One message of the message center; is_read 0 means unread.
 */
public class MessageItem {

    private String uuid;
    private String title;
    private String summary;
    /**
     * Kept as the string it was set with; nothing here parses or formats it.
     */
    private String createTime;
    /**
     * An int, not a boolean: 0 means unread, and an unset value also reads as 0, so a new
     * MessageItem counts as unread.
     */
    private int isRead;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreate_time() {
        return createTime;
    }

    public void setCreate_time(String createTime) {
        this.createTime = createTime;
    }

    public int getIs_read() {
        return isRead;
    }

    public void setIs_read(int isRead) {
        this.isRead = isRead;
    }
}
