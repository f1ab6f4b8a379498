package N;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public interface s_2 {
    p0_2 n(android.view.View v, p0_2 insets);
}
