package n3;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class p_2 {
    public int a;
    public int b;
    public int c;
    public int d;
}
