/*
 * Accepts listeners through register, each wrapped in a ListenerAdapter.
 */
package events;

import connector.ListenerAdapter;

public interface EventDispatcher {
    void register(ListenerAdapter listener);
}
