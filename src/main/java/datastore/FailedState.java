package datastore;

/** The state of a store that failed, as PushUpCountCallback records it in case 2. */
public final class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}
