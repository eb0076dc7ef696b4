/*
 * Carries upgrade details: a type byte, a version string, description, client info, a link, a
 * hasCode flag and the list of UpdateInfo download entries. Only type and version can be read back
 * here; the rest are set and held.
 */
package com.evvonex.imsdk.bean;

import java.util.List;

public class UpgradeInfo {
    private byte type;
    private String version;
    private String desc;
    private String clientInfo;
    private String url;
    private boolean hasCode;
    /**
     * The setter keeps the caller's list reference without copying it, so later edits to that list
     * are visible through this object.
     */
    private List<UpdateInfo> upAddress;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHasCode(boolean hasCode) {
        this.hasCode = hasCode;
    }

    public void setUpAddress(List<UpdateInfo> upAddress) {
        this.upAddress = upAddress;
    }
}
