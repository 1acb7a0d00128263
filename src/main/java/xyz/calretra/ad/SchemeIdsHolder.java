/*
 * Holds the scheme ID list bound from the JSON node "schemeId"; it exposes only a setter.
 */
package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class SchemeIdsHolder extends JsonModel {
    @JsonParseNode(key = "schemeId")
    private List<String> schemeIds;

    public void setSchemeIds(List<String> schemeIds) {
        this.schemeIds = schemeIds;
    }
}
