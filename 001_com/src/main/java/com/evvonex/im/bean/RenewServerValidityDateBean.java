/*
 * Gson maps the JSON key "validateTime", spelled differently from validityTime in
 * RenewServerResponseBean, into one string.
 */
package com.evvonex.im.bean;

import com.google.gson.annotations.SerializedName;

public class RenewServerValidityDateBean {

    @SerializedName("validateTime")
    private String validateTime;

    public String getValidateTime() {
        return validateTime;
    }

    public void setValidateTime(String validateTime) {
        this.validateTime = validateTime;
    }
}
