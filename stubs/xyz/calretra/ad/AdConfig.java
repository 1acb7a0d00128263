// Stand-in for the ad SDK's slot settings: api key, space id, ad type, count, timeout, express view size.
package xyz.calretra.ad;

public class AdConfig {
    private final String apiKey;
    private final String spaceID;
    private final AdType adType;
    private final int adCount;
    private final long timeoutMillion;
    private final float[] expressViewSizePixel;

    public AdConfig(String apiKey, String spaceID, AdType adType, int adCount, long timeoutMillion, float widthPx, float heightPx) {
        this.apiKey = apiKey;
        this.spaceID = spaceID;
        this.adType = adType;
        this.adCount = adCount;
        this.timeoutMillion = timeoutMillion;
        this.expressViewSizePixel = new float[]{widthPx, heightPx};
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getSpaceID() {
        return spaceID;
    }

    public AdType getAdType() {
        return adType;
    }

    public int getAdCount() {
        return adCount;
    }

    public long getTimeoutMillion() {
        return timeoutMillion;
    }

    public float[] getExpressViewSizePixel() {
        return expressViewSizePixel.clone();
    }
}
