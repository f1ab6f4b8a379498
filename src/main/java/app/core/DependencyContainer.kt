/*
 * Resolves a dependency, by Dependency or by Class, as an instance, a Provider, a Deferred, a set
 * or a view model.
 */
package app.core

import app.inject.Provider

interface DependencyContainer {
    fun get(anInterface: Class<*>): Any?

    fun getProvider(dependency: Dependency<*>): Provider

    fun getProvider(anInterface: Class<*>): Provider

    fun getDeferred(dependency: Dependency<*>): Deferred

    fun getSet(dependency: Dependency<*>): Set<*>

    fun getViewModel(dependency: Dependency<*>): Any?
}
