package androidx.lifecycle;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public class C_2 extends MutableLiveData<Object> {
    public void i(Object value) {
        postValue(value);
    }
}
