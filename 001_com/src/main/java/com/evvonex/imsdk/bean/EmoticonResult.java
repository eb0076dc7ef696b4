/*
 * Holds a result code, an mdCode string, a message and an order number. All four are write-only
 * here, because the class has setters but no getters.
 */
package com.evvonex.imsdk.bean;

public class EmoticonResult {
    private int code;
    private String mdCode;
    private String message;
    private int orderNum;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMdCode(String mdCode) {
        this.mdCode = mdCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
