/*
 * Stops the fragment's text-to-speech engine and then shuts it down, but only when the engine
 * field is not null. The fragment is read straight from the owner. The body never suspends.
 */
package app.coroutines;

import android.speech.tts.TextToSpeech;

import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Coroutine body started by ShutdownTtsCoroutine. It stops and releases the fragment's
 * text-to-speech engine.
 */
public final class ShutdownTtsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ShutdownTtsCoroutine owner;

    public ShutdownTtsSuspend(ShutdownTtsCoroutine owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
   }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets a new instance that shares the same owner.
        return new ShutdownTtsSuspend(this.owner, completion);
   }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // Builds a fresh instance and runs it at once with Unit.
        return ((ShutdownTtsSuspend)create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        PushUpCountFragment fragment = this.owner.fragment;
        if (fragment.textToSpeech != null) {
            TextToSpeech speech = fragment.textToSpeech;
            Intrinsics.checkNotNull(speech);
            // stop halts any speech in progress before shutdown frees the engine.
            speech.stop();
            // The field is read again, and checkNotNull throws NullPointerException if it has
            // become null since the check above.
            speech = fragment.textToSpeech;
            Intrinsics.checkNotNull(speech);
            speech.shutdown();
        }

        return Unit.INSTANCE;
   }
}
