/*
 * Holds a single method for publishing an event object of any type.
 */
package app.events

interface EventPublisher {
    fun publish(event: Any)
}
