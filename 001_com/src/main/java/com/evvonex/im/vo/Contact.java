package com.evvonex.im.vo;

/**
 * A contact of the phone book: the name and one number.
 */
public class Contact {

    private final String name;
    private final String number;

    public Contact(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
