/*
 * Mutable holder for one AdRequestState, null until setInfo is called.
 */
package xyz.calretra.ad;

public final class AdInfoHolder extends AdInfoBase {
    private AdRequestState info;

    public void setInfo(AdRequestState info) {
        this.info = info;
    }

    public AdRequestState getInfo() {
        return info;
    }
}
