package S0;

import java.util.concurrent.ExecutorService;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public class c_2 {
    public Object m;

    public void p(ExecutorService executor, Object settings) {
    }

    public void b(Object result) {
    }
}
