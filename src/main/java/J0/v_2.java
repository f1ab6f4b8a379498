package J0;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public interface v_2 {
    O2.a_2 b = new O2.a_2();
}
