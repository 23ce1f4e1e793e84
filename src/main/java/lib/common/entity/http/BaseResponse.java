/*
 * Generic response envelope holding a string code, an integer state, a message and a typed data
 * payload, each read and written through plain getters and setters.
 */
package lib.common.entity.http;

public class BaseResponse<T> {
    private String code;
    private Integer state;
    private String msg;   //主要报错信息
    private T data;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String
    getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
