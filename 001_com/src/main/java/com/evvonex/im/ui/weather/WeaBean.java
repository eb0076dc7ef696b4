/*
 * Holds the city and current readings parsed from one response.
 */
package com.evvonex.im.ui.weather;

public class WeaBean {
    public String city;
    public String wendu;
    public String aqi;
}
