package app.analytics.bridge;

/** The hex digits, and the shared buffer that a SHA-256 digest is written into as hex. */
public final class HexChars {
    public static final char[] HEX_CHAR_ARRAY = "0123456789abcdef".toCharArray();
    public static final char[] SHA_256_CHARS = new char[64];
}
