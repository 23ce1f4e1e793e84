/*
 * Nests the message one level down, so reading it takes getError().getMessage() and needs a null
 * check on error first.
 */
package cn.tellazo.lieshang.entity.http;

/**
 * An error body: {"error":{"message":...}}.
 */
public class ErrorEntity {

    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public static class ErrorBean {

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
