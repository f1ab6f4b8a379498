package collect;

import java.util.Iterator;

/** An iterator that cannot remove. */
public abstract class ReadOnlyIterator implements Iterator<Object> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
