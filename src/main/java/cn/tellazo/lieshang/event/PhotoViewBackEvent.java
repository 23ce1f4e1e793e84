/*
 * A field-free event object whose type alone carries the meaning.
 */
package cn.tellazo.lieshang.event;

public class PhotoViewBackEvent {
    public PhotoViewBackEvent() {
        super();
    }
}
