package work;

import androidx.work.impl.utils.futures.SettableFuture;

/** Library leftover (PushUpCountCallback kind 1): a job's result future. Nothing in the app creates one. */
public final class JobFuture {
    public final SettableFuture<Object> future;

    public JobFuture(SettableFuture<Object> future) {
        this.future = future;
    }
}
