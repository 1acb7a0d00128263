// Stand-in for the ad SDK's event builder: one analytics event from its code and context object.
package xyz.calretra.ad;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;

public final class EventModelFactory {
    public static IBaseEventReportModel create(Context context, String appId, EventReportCode event, Object source) {
        JSONObject json = new JSONObject();
        try {
            json.put("eventCode", event.getEventCode()).put("appId", appId).put("time", System.currentTimeMillis());
            if (source instanceof AdRequestState) {
                AdRequestState state = (AdRequestState) source;
                json.put("bidId", state.getBidId()).put("spaceId", state.getSpaceId()).put("sessionId", state.getSessionId())
                        .put("errorCode", state.getErrorCode()).put("errorMessage", state.getErrorMessage());
            } else if (source instanceof AdResponse) {
                json.put("bidId", ((AdResponse) source).getBidId());
            } else if (source != null) {
                json.put("data", String.valueOf(source));
            }
        } catch (JSONException ignored) {
        }
        return new IBaseEventReportModel() {
            @Override
            public String getEventCode() {
                return event.getEventCode();
            }

            @Override
            public JSONObject toJson() {
                return json;
            }
        };
    }
}
