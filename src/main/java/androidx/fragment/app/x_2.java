package androidx.fragment.app;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class x_2 {
    public final m.c0_2 a;

    public x_2(m.c0_2 a) {
        this.a = a;
    }
}
