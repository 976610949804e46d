package com.galtetix.launcher.ui.ebook.util;

import java.io.Serializable;
import java.util.Map;

/**
 * Wraps a map so it can be put into a Bundle as a Serializable (point id to point name).
 */
public class SerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
