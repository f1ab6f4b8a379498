package app.coroutines;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.textview.MaterialTextView;
import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment;

import functions.TwoArgFunction;
import suspend.SuspendBlock;
import continuation.Continuation;
import results.ResultThrower;
import jvm.Intrinsics;
import unit.UnitValue;

/**
 * Coroutine body started by IoTaskCoroutine. It reveals the troubleshoot hint on the owner's
 * fragment.
 */
public final class ShowTroubleshootHintSuspend extends SuspendBlock implements TwoArgFunction {
   public final IoTaskCoroutine owner;

    public ShowTroubleshootHintSuspend(IoTaskCoroutine owner, Continuation completion) {

        this.owner = owner;
        super(2, completion);
   }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new ShowTroubleshootHintSuspend(this.owner, completion);
   }

    @Override
    public final Object invoke(Object p1, Object p2) {

        return ((ShowTroubleshootHintSuspend)create((Continuation)p2, p1)).invokeSuspend(UnitValue.INSTANCE);
   }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure, so the hint is never shown after an
        // error.
        ResultThrower.throwOnFailure(obj);
        PushUpCountFragment fragment = this.owner.holder.fragment;
        View hintView = fragment.troubleshootHintView;
        if (hintView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("troubleshootHintView");
            throw null;
        } else {
            // The view is made visible before the 700 ms slide-in starts, so the animation plays
            // on a shown view.
            hintView.setVisibility(View.VISIBLE);
            YoYo.AnimationComposer composer = YoYo.with(Techniques.SlideInDown).duration(700L);
            // The field is read again here, so it is checked again. Both reads throw if the views
            // were never bound.
            MaterialTextView hint = fragment.troubleshootHintView;
            if (hint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("troubleshootHintView");
                throw null;
            }
            composer.playOn(hint);
            return UnitValue.INSTANCE;
        }
   }
}
