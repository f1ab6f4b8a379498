package app.paging;

import java.util.Iterator;
import kotlin.sequences.Sequence;

/**
 * A sequence over a string, two integers and a {@link PageSource},
 * iterated by a {@link PageIterator}.
 */
public final class PageRange implements Sequence {
  /**
   * All fields are final, so a range cannot change once built.
   */
  public final String name;
  public final int start;
  public final int end;
  public final PageSource pageSource;

  public PageRange(final String name,
      final int start,
      final int end,
      final PageSource pageSource) {
    this.name = name;
    this.start = start;
    this.end = end;
    this.pageSource = pageSource;
  }

  @Override
  public Iterator iterator() {
    // Every call returns a new PageIterator over this same range.
    return new PageIterator(this);
  }
}
