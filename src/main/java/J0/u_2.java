package J0;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class u_2 extends O2.a_2 {
}
