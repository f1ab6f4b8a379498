package futures;

import java.util.concurrent.Future;

/** Library leftover (PushUpCountCallback kind 1): a future that can be failed from outside. */
public interface ResultFuture extends Future<Object> {
    boolean setException(Throwable throwable);
}
