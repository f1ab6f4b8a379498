package work;

import androidx.work.impl.utils.futures.SettableFuture;

/** A job's result future, which PushUpCountCallback completes in case 1. Nothing creates one. */
public final class JobFuture {
    public final SettableFuture<Object> future;

    public JobFuture(SettableFuture<Object> future) {
        this.future = future;
    }
}
