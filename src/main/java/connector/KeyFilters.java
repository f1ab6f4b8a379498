package connector;

import java.util.Collections;
import java.util.Set;

/**
 * The keys that may register no listener. None is blocked.
 */
public final class KeyFilters {
    public static final Set<String> BLOCKED_KEYS = Collections.emptySet();

    private KeyFilters() {
    }
}
