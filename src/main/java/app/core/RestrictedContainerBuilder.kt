package app.core

import app.events.DependencyContainerBuilder

/**
 * The builder handed to a component in place of the container's own.
 */
class RestrictedContainerBuilder : DependencyContainerBuilder
