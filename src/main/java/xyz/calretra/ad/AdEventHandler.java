/*
 * Contract for reporting ad events and request errors to a handler.
 */
package xyz.calretra.ad;

public interface AdEventHandler {

    void onAdEvent();

    void onAdEvent(EventReportCode event, AdResponse adResponse);

    void onAdError(EventReportCode event, AdRequestState adRequestState);
}
