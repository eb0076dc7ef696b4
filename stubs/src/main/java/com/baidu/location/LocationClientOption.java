// Stand-in for Baidu location SDK (com.baidu.location, old API): the options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;
    String addrType;
    String coorType;
    int scanSpan;
    boolean needDeviceDirect;
    boolean openGps;
    int priority;
    String prodName;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    /**
     * Stored only: fixes keep the settings' coordinates, where the SDK converts them to this type.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }
}
