package calls;

/** A call that can be cancelled; PushUpCountCallback cancels it in its default case. */
public interface CancellableCall {
    void cancel();
}
