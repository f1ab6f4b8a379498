package L3;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class o_2 {
    public S0.c_2 m;
    public S0.c_2 q;

    public static void b(o_2 controller) {
    }
}
