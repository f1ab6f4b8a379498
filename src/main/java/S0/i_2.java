package S0;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class i_2 implements J3.b_2 {
    @Override
    public void t(String name, android.os.Bundle params) {
    }
}
