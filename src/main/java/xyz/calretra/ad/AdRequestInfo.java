/*
 * Request description mapped to JSON keys tagid, sdk, sdkver and ext, where ext holds a
 * SchemeIdsHolder. Only setters are exposed, so callers fill it field by field.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * 上报请求信息
 */
public final class AdRequestInfo extends JsonModel {

    @JsonParseNode(key = "tagid")
    private String tagId;

    @JsonParseNode(key = "sdk")
    private String sdk;

    @JsonParseNode(key = "sdkver")
    private String sdkVersion;

    @JsonParseNode(key = "ext")
    private SchemeIdsHolder ext;

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setExt(SchemeIdsHolder ext) {
        this.ext = ext;
    }
}
