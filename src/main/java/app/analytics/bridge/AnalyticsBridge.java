/*
 * Serves several unrelated jobs through two untyped fields, owner and dependency, whose real types
 * depend on which method is called. The pairs are a digest-container pool with an LRU cache for
 * key digests, a nested fragment manager with a callback-holder list for lifecycle dispatch,
 * stored padding with a listener for window insets, live data with a future for operation state, a
 * report sender with an executor for the settings continuation, and two event receivers for
 * analytics messages. Each method casts the fields to the types it expects, so an instance only
 * works for the methods its construction prepared.
 */
package app.analytics.bridge;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.util.Pools.Pool;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.NestedFragmentManager;
import androidx.fragment.app.FragmentLifecycleCallbacksHolder;
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;
import androidx.work.Operation.State.SUCCESS;
import androidx.work.impl.utils.futures.SettableFuture;

import app.util.DbUtil;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.material.internal.ViewUtils;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import tasks.Task;

public class AnalyticsBridge implements SettingsContinuation, OnApplyWindowInsetsListener {
    public Object dependency;
    public Object owner;

    public AnalyticsBridge() {
    }

    /**
     * No type check happens here; a pair that does not match the later method fails with a
     * ClassCastException inside that method.
     */
    public AnalyticsBridge(Object owner, Object dependency) {
        this.owner = owner;
        this.dependency = dependency;
    }

    /**
     * Borrows a container from the pool in owner and feeds the key's disk-cache bytes into its
     * message digest. The finally block returns the container to the pool even when
     * updateDiskCacheKey throws. Calling digest() also resets the MessageDigest, so the next
     * borrower starts from a clean state.
     */
    public String digestToHex(Key originalKey) {
        DigestContainer key = (DigestContainer) ((Pool) owner).acquire();
        String result;

        try {
            originalKey.updateDiskCacheKey(key.messageDigest);
            byte[] raw = key.messageDigest.digest();
            // Hex-encodes the digest into the shared character buffer.
            synchronized (HexChars.SHA_256_CHARS) {
                for (int j = 0; j < raw.length; j++) {
                    // Masking turns the signed byte into 0..255. For example, byte -6 gives v =
                    // 250, so v >>> 4 = 15 and v & 15 = 10 are the two indexes into HEX_CHAR_ARRAY
                    // written at positions j*2 and j*2+1.
                    int v = raw[j] & 255;
                    HexChars.SHA_256_CHARS[j * 2] = HexChars.HEX_CHAR_ARRAY[v >>> 4];
                    HexChars.SHA_256_CHARS[j * 2 + 1] = HexChars.HEX_CHAR_ARRAY[v & 15];
                }
                // new String copies the shared buffer while the lock is still held, so later
                // writes by other threads cannot change this result.
                result = new String(HexChars.SHA_256_CHARS);
            }
        } finally {
            ((Pool) owner).release(key);
        }

        return result;
    }

    /**
     * The event goes first to the parent fragment's manager dispatcher, and only then is the local
     * holder list walked. Iterating a CopyOnWriteArrayList uses a snapshot, so holders added or
     * removed during the loop do not cause a ConcurrentModificationException.
     */
    public void dispatchActivityCreated(boolean recursive) {
        androidx.fragment.app.NestedFragment parent = ((NestedFragmentManager) owner).parent;

        if (parent != null) {
            // This always passes true, whatever this call received. Each ancestor's dispatcher
            // then repeats the same parent-first step.
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchActivityCreated(true);
        }

        CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder> callbacks = (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) dependency;
        for (FragmentLifecycleCallbacksHolder holder : callbacks) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    /**
     * Uses the same parent-first order as dispatchActivityCreated.
     */
    public void dispatchStart(boolean recursive) {
        NestedFragmentManager manager = (NestedFragmentManager) owner;
        Context hostContext = manager.host.context;
        androidx.fragment.app.NestedFragment parent = manager.parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStart(true);
        }

        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    public void dispatchResume(boolean recursive) {
        androidx.fragment.app.NestedFragment parent = ((NestedFragmentManager) owner).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchResume(true);
        }

        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    public void dispatchPause(boolean recursive) {
        androidx.fragment.app.NestedFragment parent = ((NestedFragmentManager) owner).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchPause(true);
        }

        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    public void dispatchStop(boolean recursive) {
        androidx.fragment.app.NestedFragment parent = ((NestedFragmentManager) owner).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStop(true);
        }

        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    public void dispatchSaveInstanceState(boolean recursive) {
        androidx.fragment.app.NestedFragment parent = ((NestedFragmentManager) owner).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchSaveInstanceState(true);
        }

        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    /**
     * Uses the same order as the other dispatch methods: the parent manager first, then the
     * snapshot of local holders.
     */
    public void dispatchDestroyView(boolean recursive) {
        NestedFragmentManager manager = (NestedFragmentManager) owner;
        Context hostContext = manager.host.context;
        androidx.fragment.app.NestedFragment parent = manager.parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchDestroyView(true);
        }

        CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder> callbacks = (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) dependency;
        for (FragmentLifecycleCallbacksHolder holder : callbacks) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    public void dispatchDestroy(boolean recursive) {
        androidx.fragment.app.NestedFragment parent = ((NestedFragmentManager) owner).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchDestroy(true);
        }

        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    public void dispatchCreate(boolean recursive) {
        androidx.fragment.app.NestedFragment parent = ((NestedFragmentManager) owner).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchCreate(true);
        }

        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    public void dispatchDetach(boolean recursive) {
        androidx.fragment.app.NestedFragment parent = ((NestedFragmentManager) owner).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchDetach(true);
        }

        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    /**
     * Here the parent is notified before any local holder, as in every other dispatch method.
     */
    public void dispatchContextAvailable(boolean recursive) {
        androidx.fragment.app.NestedFragment parent = ((NestedFragmentManager) owner).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchContextAvailable(true);
        }

        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    public void dispatchAttach(boolean recursive) {
        androidx.fragment.app.NestedFragment parent = ((NestedFragmentManager) owner).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchAttach(true);
        }

        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    /**
     * The stored padding is copied into a fresh object, so whatever the listener does to it leaves the
     * initial values in owner unchanged for the next insets pass.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ViewUtils.RelativePadding padding = new ViewUtils.RelativePadding(0, 0, 0, 0);
        ViewUtils.RelativePadding initialPadding = (ViewUtils.RelativePadding) owner;
        padding.start = initialPadding.start;
        padding.top = initialPadding.top;
        padding.end = initialPadding.end;
        padding.bottom = initialPadding.bottom;
        // The listener gets the fresh copy, and the insets it returns are passed straight back to
        // the caller.
        return ((ViewUtils.OnApplyWindowInsetsListener) dependency).onApplyWindowInsets(v, insets, padding);
    }

    /**
     * The fragment and view are forwarded to the parent's dispatcher unchanged, with the flag
     * forced to true.
     */
    public void updateNavigationVisibility(androidx.fragment.app.NestedFragment fragment, View view, boolean recursive) {
        androidx.fragment.app.NestedFragment parent = ((NestedFragmentManager) owner).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.updateNavigationVisibility(fragment, view, true);
        }

        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    public void dispatchPreCreated(boolean recursive) {
        androidx.fragment.app.NestedFragment parent = ((NestedFragmentManager) owner).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchPreCreated(true);
        }

        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            FragmentLifecycleCallbacks callback = holder.callback;
        }
    }

    /**
     * The lookup and the store each lock the cache separately, so no other thread is blocked while
     * a missing digest is computed. If two threads miss on the same key, both compute a digest and
     * the later put replaces the earlier one.
     */
    public String getCachedDigest(Key key) {
        String digest;
        synchronized (this.dependency) {
            digest = (String) ((LruCache)this.dependency).get(key);
        }

        if (digest == null) {
            digest = this.digestToHex(key);
        }

        // Stored on every lookup, not only when it was missing.
        synchronized (this.dependency) {
            ((LruCache)this.dependency).put(key, digest);
        }

        return digest;
    }

    /**
     * A value of 10 prepares the digest pair. Any other value prepares the operation-state pair.
     */
    public AnalyticsBridge(int t) {
        super();
        switch (t) {
            case 10: {
                // The LRU cache has a maximum size of 0x3E8, which is 1000.
                this.dependency = new LruCache(0x3E8L);
                DigestContainerFactory factory = new DigestContainerFactory();
                // The pool keeps up to 10 containers. When it is empty, acquire gets a new
                // container from the factory instead of waiting.
                this.owner = FactoryPools.threadSafe(10, factory);
                return;
            }
            default: {
                this.dependency = new MutableLiveData();
                this.owner = SettableFuture.create();
                // IN_PROGRESS is posted at once so observers see a state before any later event
                // arrives, while the future is left incomplete.
                this.handleEvent(Operation.IN_PROGRESS);
            }
        }
    }

    /**
     * The event reaches the live data first. Only SUCCESS and FAILURE states also reach the future,
     * and any other state stops at the live data.
     */
    public void handleEvent(Operation.State event) {
        ((MutableLiveData)this.dependency).postValue(event);
        // postValue hands the value to the main thread later. The future, however, is completed
        // right away on the calling thread, so it can finish before observers see the same state.
        SettableFuture future = (SettableFuture)this.owner;
        if(event instanceof SUCCESS) {
            // SettableFuture ignores a second completion. A later terminal state still reaches the
            // live data, but it does not change the future.
            future.set(((SUCCESS)event));
            return;
        }

        if(event instanceof Operation.State.FAILURE) {
            future.setException(((Operation.State.FAILURE)event).getThrowable());
        }
    }

    /**
     * Null settings stop the work after a warning, and no cached reports are sent. In both paths
     * the result is a task already completed with null.
     */
    @Override
    public Task then(Object settings) {
        if(settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return DbUtil.fromValue(null);
        }

        ReportSender pending = (ReportSender)this.owner;
        ReportsController.logAnalyticsAppExceptionEvents(pending.decision.controller);
        ReportDecision container = pending.decision;
        // Reports are sent on the executor held in dependency. unsentReportsHandled is given its
        // result only after sendReports returns.
        container.controller.reportingCoordinator.sendReports(((ExecutorService)this.dependency), null);
        container.controller.unsentReportsHandled.trySetResult(null);
        return DbUtil.fromValue(null);
    }

    public void onAnalyticsEvent(int i, Bundle bundle) {
        // Locale.US keeps the %d digits in ASCII whatever the device locale is. The string is
        // built even when verbose logging (level 2) is off. A null bundle prints as "null" here
        // and then throws at bundle.getString.
        String message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", i, bundle);
        if(Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        // A message without a "name" entry is dropped. A missing "params" becomes an empty Bundle,
        // so its "_o" check fails and the event goes to owner.
        String name = bundle.getString("name");
        if(name != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }

            // An "_o" value of "clx" routes to the receiver in dependency, and anything else
            // routes to owner. A null receiver is skipped below.
            AnalyticsEventReceiver receiver = "clx".equals(params.getString("_o")) ? ((CrashlyticsOriginEventReceiver)this.dependency) : ((BreadcrumbEventReceiver)this.owner);
            if(receiver != null) {
                receiver.onEvent(name, params);
            }
        }
    }
}
