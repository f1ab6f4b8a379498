package X2;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class m_2 {
    public final Object result;

    public m_2(Object result) {
        this.result = result;
    }
}
