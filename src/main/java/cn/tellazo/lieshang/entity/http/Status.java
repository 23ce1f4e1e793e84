/*
 * Holds a numeric status and a message; an unset object reads as status 0 with a null message.
 */
package cn.tellazo.lieshang.entity.http;

public class Status {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
