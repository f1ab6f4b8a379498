package app.coroutines;

import android.speech.tts.TextToSpeech;

import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;

import functions.TwoArgFunction;
import suspend.SuspendBlock;
import continuation.Continuation;
import results.ResultThrower;
import jvm.Intrinsics;
import unit.UnitValue;

/**
 * Coroutine body started by DelayedLaunchCoroutine. It stops and releases the fragment's
 * text-to-speech engine.
 */
public final class ShutdownTtsSuspend extends SuspendBlock implements TwoArgFunction {
   public final DelayedLaunchCoroutine owner;

    public ShutdownTtsSuspend(DelayedLaunchCoroutine owner, Continuation completion) {

        this.owner = owner;
        super(2, completion);
   }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new ShutdownTtsSuspend(this.owner, completion);
   }

    @Override
    public final Object invoke(Object p1, Object p2) {

        return ((ShutdownTtsSuspend)create((Continuation)p2, p1)).invokeSuspend(UnitValue.INSTANCE);
   }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultThrower.throwOnFailure(obj);
        PushUpCountFragment fragment = this.owner.fragment;
        // With no engine, nothing happens. stop() runs before shutdown() so any speech is cut off
        // before the engine is released.
        if (fragment.textToSpeech != null) {
            TextToSpeech speech = fragment.textToSpeech;
            Intrinsics.checkNotNull(speech);
            speech.stop();
            speech = fragment.textToSpeech;
            Intrinsics.checkNotNull(speech);
            speech.shutdown();
        }

        return UnitValue.INSTANCE;
   }
}
