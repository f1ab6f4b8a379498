package com.bumptech.glide;

/** The hash spreading of the inlined map building in MainActivity, under its obfuscated name. */
public final class c_2 {
    private c_2() {
    }

    /** Spreads the bits of a hash code so that nearby codes land in different table slots. */
    public static int q(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
