/*
 * Makes the fragment's troubleshoot hint visible and plays a 700 ms SlideInDown animation on it
 * through YoYo. The fragment is reached through owner.task.fragment. The body never suspends. If
 * the hint field is still null, it throws an uninitialized-property exception and nothing is
 * shown.
 */
package app.coroutines;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.textview.MaterialTextView;
import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Coroutine body started by ShowTroubleshootHintCoroutine. It reveals the troubleshoot hint on the owner's
 * fragment.
 */
public final class ShowTroubleshootHintSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ShowTroubleshootHintCoroutine owner;

    public ShowTroubleshootHintSuspend(ShowTroubleshootHintCoroutine owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
   }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets a new instance that shares the same owner.
        return new ShowTroubleshootHintSuspend(this.owner, completion);
   }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // Builds a fresh instance and runs it at once with Unit.
        return ((ShowTroubleshootHintSuspend)create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        PushUpCountFragment fragment = this.owner.task.fragment;
        View hintView = fragment.troubleshootHintView;
        if (hintView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("troubleshootHintView");
            throw null;
        } else {
            // The view is made visible first so the slide-in animation can be seen.
            hintView.setVisibility(View.VISIBLE);
            // The animation runs for 700 ms.
            YoYo.AnimationComposer composer = YoYo.with(Techniques.SlideInDown).duration(700L);
            // Reads the same field again, this time as the MaterialTextView that playOn receives.
            MaterialTextView hint = fragment.troubleshootHintView;
            if (hint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("troubleshootHintView");
                throw null;
            }
            composer.playOn(hint);
            return Unit.INSTANCE;
        }
   }
}
