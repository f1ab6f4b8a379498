/*
 * Sets the current set's reps to 0 on the owner task's fragment and then calls advanceSet. The
 * body never suspends, so it runs to the end in one invokeSuspend call.
 */
package app.coroutines;

import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

/**
 * Coroutine body started by ResetCountCoroutine. It works on the fragment held by that owner.
 */
public final class ResetCountSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ResetCountCoroutine owner;

    public ResetCountSuspend(ResetCountCoroutine owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
   }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets a new instance that shares the same owner.
        return new ResetCountSuspend(this.owner, completion);
   }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // Builds a fresh instance and runs it straight away with Unit as the resume value.
        return ((ResetCountSuspend)create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        PushUpCountFragment fragment = this.owner.task.fragment;
        // Resets the current set to 0 reps before moving on to the next set.
        fragment.getViewModel().getCurrentSetPushUps().setValue(new Integer(0));
        fragment.advanceSet();
        return Unit.INSTANCE;
   }
}
