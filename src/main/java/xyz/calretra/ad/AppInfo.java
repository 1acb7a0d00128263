/*
 * JSON model describing an app: bundle, version, name, app id and two long values under the
 * install and update keys. Each field carries a JsonParseNode key, which differs from the field
 * name only for version, stored under ver. Values are written through setters, and the class has
 * no getters.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class AppInfo extends JsonModel {

    @JsonParseNode(key = "bundle")
    private String bundle;

    @JsonParseNode(key = "ver")
    private String version;

    @JsonParseNode(key = "name")
    private String name;

    @JsonParseNode(key = "install")
    private long install;

    @JsonParseNode(key = "update")
    private long update;

    @JsonParseNode(key = "appId")
    private String appId;

    public void setInstall(long install) {
        this.install = install;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUpdate(long update) {
        this.update = update;
    }
}
