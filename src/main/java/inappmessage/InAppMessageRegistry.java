package inappmessage;

import app.analytics.bridge.AnalyticsBridge;
import binding.ListenerBinding;
import checks.Preconditions;
import connector.KeyFilters;
import connector.ListenerAdapter;
import events.EventDispatcher;
import tracking.TrackedListener;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers at most one listener per key with the dispatcher and keeps it in listenersByKey, so
 * later calls for that key register nothing.
 */
public final class InAppMessageRegistry implements InAppMessageHandler {
    public static volatile InAppMessageRegistry instance;
    public final EventDispatcher dispatcher;
    public final ConcurrentHashMap listenersByKey;

    public InAppMessageRegistry(EventDispatcher dispatcher) {
        Preconditions.checkNotNull(dispatcher);
        this.dispatcher = dispatcher;
        this.listenersByKey = new ConcurrentHashMap<>();
    }

    public final ShownResult registerListener(String key, AnalyticsBridge analytics) {

        // Blocked keys return null before the cache check, so they never register a listener.
        if (KeyFilters.BLOCKED_KEYS.contains(key)) {
            return null;
        }

        // Skip keys that already have a listener registered
        if (!key.isEmpty() && listenersByKey.containsKey(key)) {
            Object cached = listenersByKey.get(key);
            if (cached != null) {
                return null;
            }
        }

        // Only "fiam" and "clx" create a listener. Any other key leaves listener null, so nothing is
        // stored and null is returned.
        Object listener = null;
        if ("fiam".equals(key)) {
            TrackedListener fiamListener = new TrackedListener(1, false);
            fiamListener.listener = analytics;
            // Register the listener with the dispatcher
            dispatcher.register(new ListenerAdapter(0, fiamListener));
            fiamListener.names = new HashSet();
            listener = fiamListener;
        } else if ("clx".equals(key)) {
            ListenerBinding clxListener = new ListenerBinding(8, false);
            clxListener.listener = analytics;
            // Register the listener with the dispatcher
            dispatcher.register(new ListenerAdapter(1, clxListener));

            listener = clxListener;
        }

        if (listener != null) {
            // Remember the listener registered for this key
            listenersByKey.put(key, listener);
            return new ShownResult();
        }

        return null;
    }
}
