/*
 * Hands out one MutableLiveData per key, created on the first request and kept for the life of the
 * process. Every caller using the same key shares one channel and sees its latest value.
 */
package com.galtetix.launcher.util;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Named LiveData channels shared across screens (for example "updataname", "login").
 */
public class LiveDataBus {
    private static final LiveDataBus instance = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return instance;
    }

    /**
     * Synchronized because HashMap is not thread-safe, and two first calls with the same key must
     * not create two different channels.
     */
    public synchronized MutableLiveData<Object> with(String key) {
        MutableLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            bus.put(key, liveData);
        }
        return liveData;
    }
}
