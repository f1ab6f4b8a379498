package B5;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class h_2 {
    public static X2.m_2 l(Object result) {
        return new X2.m_2(result);
    }
}
