package lib.common.event;

/**
 * 类描述：事件
 */
public class DateTimeEvent {
}
