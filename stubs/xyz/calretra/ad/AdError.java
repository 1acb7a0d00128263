// Stand-in for the ad SDK's load and show errors: code and message.
package xyz.calretra.ad;

public class AdError {
    public static final AdError ERROR_REQUEST_FAILED = new AdError(1001, "request failed");
    public static final AdError ERROR_REQUEST_TIME_OUT = new AdError(1002, "request timed out");
    public static final AdError ERROR_RESPONSE_PARSE_FAILED = new AdError(1003, "response parse failed");
    public static final AdError ERROR_NO_FILL = new AdError(1004, "no fill");
    public static final AdError ERROR_RENDER_FAILED = new AdError(2001, "render failed");
    public static final AdError ERROR_AD_NOT_READY_TO_SHOW = new AdError(2002, "ad not ready to show");
    public static final AdError ERROR_ACTIVITY_ISSUE = new AdError(2003, "activity issue");
    public static final AdError ERROR_UNITE_CONTROL = new AdError(3001, "restricted by ad control");

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
