package collect;

/** The hash spreading of the map that MainActivity builds. */
public final class Hashing {
    private Hashing() {
    }

    /** Spreads the bits of a hash code so that nearby codes land in different table slots. */
    public static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
