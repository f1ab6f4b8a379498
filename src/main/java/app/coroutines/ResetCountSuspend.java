package app.coroutines;

import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;

import continuation.Continuation;
import functions.TwoArgFunction;
import jvm.Intrinsics;
import results.ResultThrower;
import suspend.SuspendBlock;
import unit.UnitValue;

/**
 * Coroutine body started by IoLaunchCoroutine. It works on the fragment held by that owner.
 */
public final class ResetCountSuspend extends SuspendBlock implements TwoArgFunction {
   public final IoLaunchCoroutine owner;

    public ResetCountSuspend(IoLaunchCoroutine owner, Continuation completion) {

        this.owner = owner;
        super(2, completion);
   }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new ResetCountSuspend(this.owner, completion);
   }

    @Override
    public final Object invoke(Object p1, Object p2) {

        return ((ResetCountSuspend)create((Continuation)p2, p1)).invokeSuspend(UnitValue.INSTANCE);
   }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure, so the reset below never runs after an
        // error.
        ResultThrower.throwOnFailure(obj);
        PushUpCountFragment fragment = this.owner.holder.fragment;
        // Passes 0 to the marathon badge state before moving on to the next set.
        fragment.getViewModel().getMarathonBadgeState().i(new Integer(0));
        fragment.advanceSet();
        return UnitValue.INSTANCE;
   }
}
