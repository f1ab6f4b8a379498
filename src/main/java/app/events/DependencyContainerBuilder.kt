package app.events

interface DependencyContainerBuilder {
    fun publish(event: Any)
}
