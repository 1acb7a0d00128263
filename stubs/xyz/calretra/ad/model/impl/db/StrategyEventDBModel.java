// Stand-in for the ad SDK's database models: one recorded strategy event row.
package xyz.calretra.ad.model.impl.db;

import xyz.calretra.common.v2.model.IDatabaseModel;

public class StrategyEventDBModel implements IDatabaseModel {
    private String apiKey;
    private String eventCode;
    private String eventTime;
    private String pkgName;

    public void setApiKey(String apiKey) { this.apiKey = apiKey; }
    public void setEventCode(String eventCode) { this.eventCode = eventCode; }
    public void setEventTime(String eventTime) { this.eventTime = eventTime; }
    public void setPkgName(String pkgName) { this.pkgName = pkgName; }
    public String getPkgName() { return pkgName; }
    public String getEventCode() { return eventCode; }
}
