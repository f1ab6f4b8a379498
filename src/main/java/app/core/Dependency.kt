package app.core

/**
 * A dependency named by its type. Two dependencies on the same type are equal.
 */
data class Dependency<T>(val type: Class<T>) {
    companion object {
        fun <T> of(type: Class<T>): Dependency<T> = Dependency(type)
    }
}
