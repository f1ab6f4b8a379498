package app.events

interface DependencyContainerBuilder
