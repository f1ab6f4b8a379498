package common;

/**
 * The common base of PageBase; it declares nothing.
 */
public abstract class Base {
}
