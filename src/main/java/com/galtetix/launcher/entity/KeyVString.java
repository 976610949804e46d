/*
 * Fixes KeyValue's value type to String and passes key, value and optional tag to the parent
 * constructors.
 */
package com.galtetix.launcher.entity;

import com.galtetix.launcher.util.KeyValue;

public class KeyVString <T> extends KeyValue<T,String>{
    public KeyVString(T key, String value) {
        super(key, value);
    }

    public KeyVString(T key, String value, Object tag) {
        super(key, value, tag);
    }
}
