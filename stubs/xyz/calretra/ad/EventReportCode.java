// Stand-in for the ad SDK's analytics event codes.
package xyz.calretra.ad;

public enum EventReportCode {
    EVENT_REPORT_CRASH_CODE("100"),
    EVENT_REPORT_LOAD_CODE("200"),
    EVENT_REPORT_REQUEST_CODE("201"),
    EVENT_REPORT_REQUEST_SUCCESS_CODE("202"),
    EVENT_REPORT_REQUEST_FAIL_CODE("203"),
    EVENT_REPORT_RENDER_CODE("300"),
    EVENT_REPORT_RENDER_SUCCESS_CODE("301"),
    EVENT_REPORT_RENDER_FAIL_CODE("302"),
    EVENT_REPORT_SHOW_CODE("400"),
    EVENT_REPORT_EXPOSURE_CODE("401"),
    EVENT_REPORT_CALL_EXPOSURE_CODE("402"),
    EVENT_REPORT_CLICK_CODE("500"),
    EVENT_REPORT_CALL_CLICK_CODE("501"),
    EVENT_REPORT_CLOSE_CODE("600"),
    EVENT_REPORT_COMPLAIN_CODE("601");

    private final String eventCode;

    EventReportCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventCode() {
        return eventCode;
    }
}
