package tracking;

import java.util.Set;

/**
 * A listener with the names of the events it tracks.
 */
public final class TrackedListener {
    public Object listener;
    public Set<String> names;

    public TrackedListener(int kind, boolean flag) {
    }
}
