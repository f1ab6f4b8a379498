package X2;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public interface e_2 {
    m_2 s(Object settings);
}
