// Stand-in for the ad SDK's public API: the publisher's SDK init config.
package xyz.calretra.ad.publish;

import java.util.List;

public class ASNPInitConfig {
    private final String appId;
    private final List<String> currency;
    private final boolean useHttps;

    public ASNPInitConfig(String appId, List<String> currency, boolean useHttps) {
        this.appId = appId;
        this.currency = currency;
        this.useHttps = useHttps;
    }

    public String getAppId() { return appId; }
    public List<String> getCurrency() { return currency; }
    public boolean isUseHttps() { return useHttps; }
}
