// Stand-in for the ad SDK's database models: a cached ad response row (appId, spaceId, content = response JSON).
package xyz.calretra.ad.model.impl.db;

import xyz.calretra.common.v2.model.IDatabaseModel;

public class AdvertisingDBModel implements IDatabaseModel {
    private String appId;
    private String spaceId;
    private String content;

    public void setAppId(String appId) { this.appId = appId; }
    public void setSpaceId(String spaceId) { this.spaceId = spaceId; }
    public void setContent(String content) { this.content = content; }
    public String getContent() { return content; }
}
