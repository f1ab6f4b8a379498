package datastore;

/** Library leftover (PushUpCountCallback kind 2): the state of a store that failed. */
public final class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}
