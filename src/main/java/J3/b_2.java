package J3;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public interface b_2 {
    void t(String name, android.os.Bundle params);
}
