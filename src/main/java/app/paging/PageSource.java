package app.paging;

/**
 * Where the pages of a {@link PageRange} come from.
 */
public interface PageSource {
}
