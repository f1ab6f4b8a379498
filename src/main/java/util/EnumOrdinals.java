package util;

/** Ordinal of an enum value that is stored unboxed, as its ordinal + 1. */
public final class EnumOrdinals {
    public static int ordinal(int value) {
        return value - 1;
    }
}
