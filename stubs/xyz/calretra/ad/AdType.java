// Stand-in for the ad SDK's ad format enum; the value names the template store.
package xyz.calretra.ad;

public enum AdType {
    SPLASH("1"), INTERSTITIAL("2"), BANNER("3"), NATIVE("4"), VIDEO("5");

    private final String value;

    AdType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
