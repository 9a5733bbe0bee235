package com.talvefen.yajing.purifier.ui.recharge;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide cache of JSON arrays by key (the home banner list). Each read gives a fresh copy;
 * a key never put, or put as null, reads as null.
 */
class CacheManager {
    private static final Map<String, String> cache = new HashMap<>();

    static synchronized void put(String key, JSONArray value) {
        cache.put(key, value == null ? null : value.toString());
    }

    static synchronized JSONArray getJSONArray(String key) {
        try {
            String text = cache.get(key);
            return text == null ? null : new JSONArray(text);
        } catch (Exception e) {
            return null;
        }
    }
}
