package androidx.fragment.app;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public interface p_2 {
    J_2 m();
}
