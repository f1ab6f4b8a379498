package com.google.firebase.components

/**
 * Thrown when a component asks for a dependency that it has not declared.
 */
class DependencyException(message: String) : RuntimeException(message)
