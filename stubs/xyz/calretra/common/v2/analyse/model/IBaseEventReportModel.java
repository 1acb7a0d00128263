// Stand-in for the ad SDK's common library: one analytics event, sent as JSON.
package xyz.calretra.common.v2.analyse.model;

import org.json.JSONObject;

public interface IBaseEventReportModel {
    String getEventCode();

    JSONObject toJson();
}
