package enums;

/**
 * Enum values held as ints: value n stands for the constant of ordinal n - 1, so 0 never names a
 * constant.
 */
public final class EnumSupport {
    private EnumSupport() {
    }

    /** The unboxed values of an enum with count constants: 1 to count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
