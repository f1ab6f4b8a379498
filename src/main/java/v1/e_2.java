package v1;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public interface e_2 {
    void a(java.security.MessageDigest digest);
}
