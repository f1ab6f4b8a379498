/*
 * Marker type with one shared INSTANCE and no state.
 */
package inappmessage;

public final class ShownResult {
    public static final ShownResult INSTANCE = new ShownResult();
}
