package calls;

/** Library leftover (PushUpCountCallback kind 4): a call that can be cancelled. */
public interface CancellableCall {
    void cancel();
}
