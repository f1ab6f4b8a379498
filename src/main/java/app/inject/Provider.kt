/*
 * Marker type for the provider that DependencyContainer.getProvider returns.
 */
package app.inject

interface Provider
