package S0;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public interface m_2 {
    Object h();

    void O(Object instance);
}
