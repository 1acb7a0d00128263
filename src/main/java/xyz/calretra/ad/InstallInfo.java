/*
 * JSON model holding a link id, an install value stored as a string and a long updateTime. Each
 * field is tagged with a JsonParseNode key matching its name and is written through a setter.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class InstallInfo extends JsonModel {

    @JsonParseNode(key = "linkId")
    private String linkId;

    @JsonParseNode(key = "install")
    private String install;

    @JsonParseNode(key = "updateTime")
    private long updateTime;

    public void setInstall(String install) {
        this.install = install;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
