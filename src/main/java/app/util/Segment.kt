package app.util

/**
 * A pooled buffer segment: its read and write positions, whether another buffer shares it, and its
 * neighbours in a list.
 */
class Segment {
    @JvmField var next: Segment? = null
    @JvmField var prev: Segment? = null
    @JvmField var shared = false
    @JvmField var pos = 0
    @JvmField var limit = 0
}
