package app.core

import app.events.EventPublisher
import com.google.firebase.components.DependencyException

/**
 * The publisher handed to a component in place of the container's own: it passes on to the
 * delegate only the events whose types the component declares it publishes.
 */
class RestrictedEventPublisher(
    private val allowedEvents: Set<*>,
    private val delegate: EventPublisher
) : EventPublisher {
    override fun publish(event: Any) {
        if (!allowedEvents.contains(event.javaClass)) {
            throw DependencyException("Attempting to publish an undeclared event $event.")
        }
        delegate.publish(event)
    }
}
