/*
 * Abstract event base that carries one mutable integer type set at construction.
 */
package lib.common.event;

public abstract class BaseEvent {

    private int type;

    public BaseEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
