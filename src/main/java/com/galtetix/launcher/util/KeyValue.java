/*
 * Generic key and value pair with two untyped extra slots, Tag and Flag; all four fields are
 * public and may be null.
 */
package com.galtetix.launcher.util;

/**
 * 包含键值对的类 .
 */
public class KeyValue<T, V> {
	public KeyValue(T key, V value) {
		Key = key;
		Value = value;
	}

	public KeyValue(T key, V value, Object tag) {
		Key = key;
		Value = value;
		Tag = tag;
	}

	public KeyValue(T key, V value, Object tag, Object flag) {
		Key = key;
		Value = value;
		Tag = tag;
		Flag = flag;
	}

	public T Key;
	public V Value;

	public Object Tag;
	public Object Flag;

	@Override
	public String toString() {
		// A null Value throws here, so toString returns "" instead.
		try {
			return Value.toString();
		}catch (Exception ex){
		}
		return "";
	}
}
