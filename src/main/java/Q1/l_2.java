package Q1;

import java.util.LinkedHashMap;
import java.util.Map;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class l_2 {
    private final LinkedHashMap<Object, Object> entries;

    public l_2(long maxSize) {
        entries = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                return size() > maxSize;
            }
        };
    }

    public Object a(Object key) {
        return entries.get(key);
    }

    public void d(Object key, Object value) {
        entries.put(key, value);
    }
}
