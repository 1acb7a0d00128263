/*
 * JSON model that pairs an id string with a raw JSONArray under the keys id and data. It exposes
 * only setters.
 */
package xyz.calretra.ad;

import org.json.JSONArray;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class IdDataModel extends JsonModel {
    @JsonParseNode(key = "id")
    private String id;
    @JsonParseNode(key = "data")
    private JSONArray data;

    public void setId(String id) {
        this.id = id;
    }

    public void setData(JSONArray data) {
        this.data = data;
    }
}
