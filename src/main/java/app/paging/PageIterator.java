package app.paging;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Gives the page numbers of a {@link PageRange} in order, from start up to but not including end.
 */
public final class PageIterator implements Iterator<Integer> {
  private final PageRange range;
  private int next;

  public PageIterator(final PageRange range) {
    this.range = range;
    this.next = range.start;
  }

  @Override
  public boolean hasNext() {
    return next < range.end;
  }

  @Override
  public Integer next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return next++;
  }
}
