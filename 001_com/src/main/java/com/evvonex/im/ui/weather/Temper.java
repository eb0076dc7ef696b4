/*
 * Holds one forecast day parsed from a weather XML response.
 */
package com.evvonex.im.ui.weather;

public class Temper {
    public String date;
    public String high;
    public String low;
    public String type_day;
    public String type_night;
}
