/*
 * Install-state record built on BaseInfo, carrying an install flag, link id and update time under
 * their JsonParseNode keys. It can be built empty and filled with setters, or built from a data
 * string passed to BaseInfo.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AppInstallInfo extends BaseInfo {

    // 安装情况
    @JsonParseNode(key = "install")
    private boolean install;

    // 链接ID
    @JsonParseNode(key = "linkId")
    private String linkId;

    // 更新时间
    @JsonParseNode(key = "updateTime")
    private long updateTime;

    public AppInstallInfo() {}

    public void setInstall(boolean install) {
        this.install = install;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the flag as a string, so true gives "1" and false gives "0".
     */
    public String getInstall() {
        return install ? "1" : "0";
    }

    /**
     * Passes the raw data string to BaseInfo.
     */
    public AppInstallInfo(String data) {
        super(data);
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getLinkId() {
        return linkId;
    }
}
