/*
 * Stores a coroutine context as a chain of nodes, each holding one element and the rest of the
 * context as its left, with the innermost left being a single Element. get, containsAll and size
 * walk the chain in loops, while fold and minusKey recurse into left. Equality compares the sets
 * of elements without regard to order.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext
import java.io.Serializable

class CombinedContext(
    val element: Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {
    /**
     * The outermost node is checked first, so when keys repeat, the element added last wins.
     */
    override operator fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * left is folded first, so elements are visited from innermost to outermost.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Returning this when nothing was removed keeps identity and allocates nothing, and a left
     * reduced to empty leaves only this element.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * With equal sizes, finding every element of this in other makes the two sets equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is CombinedContext
                && other.size() == size() && other.containsAll(this)
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as Element)
            }
        }
    }

    private fun contains(element: Element): Boolean {
        return this[element.key] == element
    }

    // A combined context always holds at least two elements
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            // With three elements, the loop steps once to a combined left and reaches 3, then
            // meets a plain element and returns.
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
