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
 * Registers at most one listener per key with the dispatcher and keeps it in activeMessages, so
 * later calls for that key register nothing.
 */
public final class InAppMessageRegistry implements InAppMessageHandler {
    public static volatile InAppMessageRegistry instance;
    public final EventDispatcher dispatcher;
    public final ConcurrentHashMap activeMessages;

    public InAppMessageRegistry(EventDispatcher dispatcher) {
        Preconditions.checkNotNull(dispatcher);
        this.dispatcher = dispatcher;
        this.activeMessages = new ConcurrentHashMap<>();
    }

    public final ShownResult showMessage(String key, AnalyticsBridge analytics) {

        // Blocked keys return null before the cache check, so they never register a listener.
        if (KeyFilters.BLOCKED_KEYS.contains(key)) {
            return null;
        }

        // Skip keys that already have a listener registered
        if (!key.isEmpty() && activeMessages.containsKey(key)) {
            Object cached = activeMessages.get(key);
            if (cached != null) {
                return null;
            }
        }

        // Only "fiam" and "clx" create a listener. Any other key leaves msg null, so nothing is
        // stored and null is returned.
        Object msg = null;
        if ("fiam".equals(key)) {
            TrackedListener fiamMessage = new TrackedListener(1, false);
            fiamMessage.listener = analytics;
            // Register the listener with the dispatcher
            dispatcher.register(new ListenerAdapter(0, fiamMessage));
            fiamMessage.names = new HashSet();
            msg = fiamMessage;
        } else if ("clx".equals(key)) {
            ListenerBinding clxMessage = new ListenerBinding(8, false);
            clxMessage.listener = analytics;
            // Register the listener with the dispatcher
            dispatcher.register(new ListenerAdapter(1, clxMessage));

            msg = clxMessage;
        }

        if (msg != null) {
            // Remember the listener registered for this key
            activeMessages.put(key, msg);
            return new ShownResult();
        }

        return null;
    }
}
