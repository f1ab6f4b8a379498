/*
 * Acts as a coroutine exception handler that, only on API 26 and 27, finds Thread's static
 * getUncaughtExceptionPreHandler by reflection and passes each exception to the handler it
 * returns. The lookup runs once per instance, and the result is cached in _preHandler. On other
 * API levels, or when no handler is found, it does nothing.
 */
package exceptions;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AndroidExceptionPreHandler extends AbstractCoroutineContextElement implements CoroutineContext.Element {
    // Holds this until the getter has been looked up, then the getter or null.
    private volatile Object _preHandler;

    public AndroidExceptionPreHandler() {
        super(CoroutineExceptionHandler.Key);
        // this marks the lookup as not yet done, because null already means it was done and found
        // nothing.
        this._preHandler = this;
    }

    // Forwards the exception to the platform's uncaught exception pre-handler on API 26 and 27.
    public final void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if(Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Method getter = null;
            Object cached = this._preHandler;
            if(cached != this) {
                getter = (Method)cached;
            }
            else {
                try {
                    Method candidate = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // invoke(null, ...) below needs a static method, so any other match leaves
                    // getter null.
                    if(Modifier.isPublic(candidate.getModifiers()) && Modifier.isStatic(candidate.getModifiers())) {
                        getter = candidate;
                    }

                }
                catch(Throwable ignored) {
                }

                // A failed lookup is cached as null too, so reflection is not tried again.
                this._preHandler = getter;
            }

            Object preHandler = null;
            if(getter != null) {
                preHandler = getter.invoke(null, null);
            }

            // A null or missing pre-handler fails this check, so the exception is not forwarded.
            if(preHandler instanceof Thread.UncaughtExceptionHandler) {
                ((Thread.UncaughtExceptionHandler)preHandler).uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
