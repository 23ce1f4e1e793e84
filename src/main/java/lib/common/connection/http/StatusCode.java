/*
 * Constants that HttpRequest compares server envelopes against, plus the code and text it puts in
 * failure callbacks when no server code exists.
 */
package lib.common.connection.http;

public final class StatusCode {
    private StatusCode() {

    }

    public static final String SUCCESS_CODE = "1";
    public static final int SUCCESS_STATE = 0;
    public static String unknownCode = "Unknown";

    public static String errorTypeName = "errorType";

}
