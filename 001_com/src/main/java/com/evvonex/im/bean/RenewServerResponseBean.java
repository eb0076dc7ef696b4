/*
 * Gson reads a renewal reply into this object, mapping the JSON keys "code" and "result"; result
 * is a nested object whose only value is the validityTime string.
 */
package com.evvonex.im.bean;

import com.google.gson.annotations.SerializedName;

public class RenewServerResponseBean {

    @SerializedName("code")
    private int code;
    @SerializedName("result")
    private ValidityDate result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ValidityDate getResult() {
        return result;
    }

    public void setResult(ValidityDate result) {
        this.result = result;
    }

    /**
     * Gson leaves result null when the reply has no "result" object, so check getResult before
     * reading the time.
     */
    public static class ValidityDate {

        @SerializedName("validityTime")
        private String validityTime;

        public String getValidityTime() {
            return validityTime;
        }

        public void setValidityTime(String validityTime) {
            this.validityTime = validityTime;
        }
    }
}
