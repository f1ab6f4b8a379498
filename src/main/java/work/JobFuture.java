package work;

import futures.ResultFuture;

/** Library leftover (PushUpCountCallback kind 1): a job's result future. Nothing in the app creates one. */
public final class JobFuture {
    public final ResultFuture future;

    public JobFuture(ResultFuture future) {
        this.future = future;
    }
}
