package collect;

import java.util.LinkedHashMap;

/**
 * The map that MainActivity builds: the first size key/value pairs of keysAndValues, which its
 * hash table found distinct.
 */
public final class HashTableMap extends LinkedHashMap<Object, Object> {
    public HashTableMap(Object table, Object[] keysAndValues, int size) {
        for (int i = 0; i < size; i++) {
            put(keysAndValues[i * 2], keysAndValues[i * 2 + 1]);
        }
    }
}
