package androidx.fragment.app;

import app.analytics.bridge.AnalyticsBridge;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class J_2 {
    public p_2 v;
    public r_2 t;
    public AnalyticsBridge l;
}
