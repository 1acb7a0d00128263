// Stand-in for the ad SDK's view state contract: type 1 means the view is shown.
package xyz.calretra.ad;

public interface ViewRecorder {
    int getType();
}
