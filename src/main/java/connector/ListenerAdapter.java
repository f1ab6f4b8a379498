package connector;

/**
 * Hands the dispatcher's events to the listener it wraps.
 */
public final class ListenerAdapter {
    public final Object listener;

    public ListenerAdapter(int kind, Object listener) {
        this.listener = listener;
    }
}
