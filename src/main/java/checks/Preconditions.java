/*
 * Static checks that throw at once: NullPointerException for a null reference, with a fixed or
 * caller-given message, and IllegalStateException when run on the main thread.
 */
package checks;

import android.os.Looper;

/**
 * Argument and thread checks that fail at once.
 */
public final class Preconditions {
    /**
     * The private constructor stops instances from being made.
     */
    private Preconditions() {
    }

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkNotMainThread(String message) {
        // myLooper is null on a thread without a looper, so such threads pass this check.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
