package com.evvonex.im.utils;

/**
 * Country calling codes as accounts carry them in front of the phone number: "+86" gives "0086".
 */
public class GetAddressUtil {

    public static String getCountryFixCode(String countryCode) {
        return "00" + countryCode.replace("+", "").trim();
    }
}
