/*
 * Carries the broker application's status code.
 */
package cn.tellazo.lieshang.entity.http;

/**
 * Broker application status: 0 pending, 1 approved, 2 not applied; null when absent.
 */
public class BeAgentStatus {

    private Integer status;

    /**
     * Unboxing this into an int throws NullPointerException when the status is absent, so compare
     * it with null first.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
