package U0;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class k_2 {
    public Object value;
    public Throwable exception;

    public void j(Object value) {
        this.value = value;
    }

    public void k(Throwable exception) {
        this.exception = exception;
    }
}
