/*
 * A fixed set of exactly one element. AbstractSet derives contains, equals and hashCode from size
 * and iterator, and each iterator here returns the element once and cannot remove it.
 */
package collect;

import java.util.AbstractSet;
import java.util.NoSuchElementException;

/** A set of one element. */
public final class SingletonSet extends AbstractSet<Object> {
    public final Object element;

    public SingletonSet(Object element) {
        this.element = element;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public ReadOnlyIterator iterator() {
        return new ReadOnlyIterator() {
            // Each iterator starts with its own flag set to false, so separate iterations do not
            // affect each other.
            private boolean done;

            @Override
            public boolean hasNext() {
                return !done;
            }

            @Override
            public Object next() {
                if (done) {
                    throw new NoSuchElementException();
                }
                // The flag is set before returning, so a second call to next throws.
                done = true;
                return element;
            }
        };
    }
}
