package com.evvonex.im.utils;

import java.io.Serializable;
import java.util.Map;

/**
 * A map that travels in a Bundle (the sign-up data handed to the next screen).
 */
public class SerializableMap implements Serializable {

    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
