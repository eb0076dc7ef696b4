package com.evvonex.im.bean;

/**
 * A country of the dialing-code list: its name, its code and the letter it is sorted under.
 */
public class CountryCode {

    private String countryName;
    private String countryCode;
    public String sortLetters;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
