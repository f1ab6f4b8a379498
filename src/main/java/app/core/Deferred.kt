/*
 * Marker type that DependencyContainer.getDeferred returns for a deferred dependency.
 */
package app.core

interface Deferred
