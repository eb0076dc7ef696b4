package com.evvonex.reclib_vrv;

/**
 * One moving expression: sent by its name, drawn from the picture of that name.
 */
public class VrvEmotionBean {
    private String name;

    public VrvEmotionBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
