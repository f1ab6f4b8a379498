package L3;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class l_2 {
    public Object c;
}
