package com.fendatix.lib.util;

import java.util.Map;

/**
 * Map 工具
 */
public class MapUtils {

    /**
     * 根据 value 查找 key
     *
     * @return the key of the first entry (in the map's order) whose value equals the given one, or
     * null when none does
     */
    public static <K, V> K getKeyByValue(Map<K, V> map, V value) {
        // Scans every entry, so the cost grows with the map; a null map throws
        // NullPointerException.
        for (Map.Entry<K, V> entry : map.entrySet()) {
            V v = entry.getValue();
            // Null-aware comparison, so a null value matches an entry whose value is null.
            if (v == null ? value == null : v.equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
