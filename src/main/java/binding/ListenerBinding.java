package binding;

/**
 * Binds a listener to the dispatcher's events.
 */
public final class ListenerBinding {
    public Object listener;

    public ListenerBinding(int kind, boolean flag) {
    }
}
