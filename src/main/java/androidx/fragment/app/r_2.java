package androidx.fragment.app;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class r_2 {
    public f.k_2 l;
}
