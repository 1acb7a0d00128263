package xyz.calretra.ad;

/**
 * Receiver of ad events and errors; SdkManager builds EventReporter instances of it.
 */
public interface AdEventHandler {

    void onAdEvent();

    void onAdEvent(AdEvent2 event, AdResponse reporter);

    void onAdError(AdEvent2 event, AdRequestState reporter);
}
