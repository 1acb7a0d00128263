/*
 * Request model with app, user, device, regs and ext sections, each bound by its annotation to the
 * JSON key of the same name. Only setters are given here, and any section left unset stays null.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class BidRequest extends JsonModel {
    @JsonParseNode(key = "app")
    private AppInfo app;
    @JsonParseNode(key = "user")
    private IdDataModel user;
    @JsonParseNode(key = "device")
    private DeviceInfo device;
    @JsonParseNode(key = "regs")
    private RegsInfo regs;
    @JsonParseNode(key = "ext")
    private ExtInfo ext;


    public void setApp(AppInfo app) {
        this.app = app;
    }

    public void setUser(IdDataModel user) {
        this.user = user;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setRegs(RegsInfo regs) {
        this.regs = regs;
    }

    public void setExt(ExtInfo ext) {
        this.ext = ext;
    }
}
