package cn.tellazo.lieshang.event;

/**
 * <p> 功能描述<br>
 * 重新加载消息列表<br>
 * <p>
 */

public class ReloadChatListEvent {
    /**
     * Carries no data; posting this type is the whole message.
     */
    public ReloadChatListEvent() {
    }
}
