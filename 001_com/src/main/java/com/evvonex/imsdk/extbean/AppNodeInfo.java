/*
 * Holds one app node: a numeric ID, a name and a product type string, each set through a plain
 * setter.
 */
package com.evvonex.imsdk.extbean;

public class AppNodeInfo {
    private long nodeID;
    private String nodeName;
    private String productType;

    public void setNodeID(long nodeID) {
        this.nodeID = nodeID;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
