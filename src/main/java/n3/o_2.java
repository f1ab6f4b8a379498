package n3;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public interface o_2 {
    N.p0_2 l(android.view.View v, N.p0_2 insets, p_2 padding);
}
