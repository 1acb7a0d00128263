// Stand-in for the ad SDK's common library (not in the first commit): one analytics event, sent as JSON.
package xyz.calretra.common.v2.analyse.model;

import org.json.JSONObject;

public interface IBaseEventReportModel {
    String getEventCode();

    JSONObject toJson();
}
