package app.core

import app.inject.DefaultResultHandler

interface DependencyContainer {
    fun get(anInterface: Class<*>): Any?

    fun getProvider(dependency: Dependency<*>): DefaultResultHandler

    fun getProvider(anInterface: Class<*>): DefaultResultHandler

    fun getDeferred(dependency: Dependency<*>): Deferred

    fun getSet(dependency: Dependency<*>): Set<*>

    fun getViewModel(dependency: Dependency<*>): Any?
}
