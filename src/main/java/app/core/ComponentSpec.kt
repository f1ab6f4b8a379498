/*
 * Describes a component by the dependencies it needs and the event types it may publish.
 */
package app.core

interface ComponentSpec {
    val dependencies: Set<ComponentDependency>
    val publishedEvents: Set<*>
}
