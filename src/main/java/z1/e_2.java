package z1;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class e_2 {
    public final MessageDigest k;

    public e_2() {
        try {
            k = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
