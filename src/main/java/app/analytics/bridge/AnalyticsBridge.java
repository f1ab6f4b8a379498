package app.analytics.bridge;

import B5.h_2;

import J0.u_2;
import J0.v_2;

import N.p0_2;
import N.s_2;

import Q1.l_2;
import Q1.p_2;

import S0.m_2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.J_2;
import androidx.fragment.app.x_2;
import androidx.lifecycle.C_2;



import f.k_2;


import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import m.c0_2;

import n3.o_2;

public class AnalyticsBridge implements v_2, X2.e_2, s_2 {
    public Object dependency;
    public Object owner;

    public AnalyticsBridge() {
    }

    public AnalyticsBridge(Object owner, Object dependency) {
        this.owner = owner;
        this.dependency = dependency;
    }

    /**
     * Borrows a pooled key object and always returns it in the finally block, even when hashing
     * throws, so the pool cannot leak entries.
     */
    public String digestToHex(v1.e_2 originalKey) {
        z1.e_2 key = (z1.e_2) ((m_2) owner).h();
        String result;

        try {
            originalKey.a(key.k);
            byte[] raw = key.k.digest();
            // Hex-encodes the digest into the shared character buffer.
            synchronized (p_2.b) {
                for (int j = 0; j < raw.length; j++) {
                    // Masking turns the signed byte into 0..255; a byte of -1 becomes 255, giving
                    // table indices 15 and 15 instead of a negative index.
                    int v = raw[j] & 255;
                    // High nibble first, so each byte yields two characters in reading order.
                    p_2.b[j * 2] = p_2.a[v >>> 4];
                    p_2.b[j * 2 + 1] = p_2.a[v & 15];
                }
                result = new String(p_2.b);
            }
        } finally {
            ((m_2) owner).O(key);
        }

        return result;
    }

    /**
     * Each dispatcher first forwards to the same dispatcher on the parent fragment's manager,
     * always with true, so the event climbs the hierarchy before the local list is walked. The
     * list is a CopyOnWriteArrayList, so iteration uses a snapshot and tolerates registration
     * during dispatch.
     */
    public void dispatchActivityCreated(boolean recursive) {
        androidx.fragment.app.p_2 parent = ((J_2) owner).v;

        if (parent != null) {
            parent.m().l.dispatchActivityCreated(true);
        }

        CopyOnWriteArrayList<x_2> callbacks = (CopyOnWriteArrayList<x_2>) dependency;
        for (x_2 holder : callbacks) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    public void dispatchStart(boolean recursive) {
        J_2 manager = (J_2) owner;
        k_2 hostContext = manager.t.l;
        androidx.fragment.app.p_2 parent = manager.v;
        if (parent != null) {
            parent.m().l.dispatchStart(true);
        }

        for (x_2 holder : (CopyOnWriteArrayList<x_2>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    public void dispatchResume(boolean recursive) {
        androidx.fragment.app.p_2 parent = ((J_2) owner).v;
        if (parent != null) {
            parent.m().l.dispatchResume(true);
        }

        for (x_2 holder : (CopyOnWriteArrayList<x_2>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    public void dispatchPause(boolean recursive) {
        androidx.fragment.app.p_2 parent = ((J_2) owner).v;
        if (parent != null) {
            parent.m().l.dispatchPause(true);
        }

        for (x_2 holder : (CopyOnWriteArrayList<x_2>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    public void dispatchStop(boolean recursive) {
        androidx.fragment.app.p_2 parent = ((J_2) owner).v;
        if (parent != null) {
            parent.m().l.dispatchStop(true);
        }

        for (x_2 holder : (CopyOnWriteArrayList<x_2>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    public void dispatchSaveInstanceState(boolean recursive) {
        androidx.fragment.app.p_2 parent = ((J_2) owner).v;
        if (parent != null) {
            parent.m().l.dispatchSaveInstanceState(true);
        }

        for (x_2 holder : (CopyOnWriteArrayList<x_2>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    public void dispatchDestroyView(boolean recursive) {
        J_2 manager = (J_2) owner;
        k_2 hostContext = manager.t.l;
        androidx.fragment.app.p_2 parent = manager.v;
        if (parent != null) {
            parent.m().l.dispatchDestroyView(true);
        }

        CopyOnWriteArrayList<x_2> callbacks = (CopyOnWriteArrayList<x_2>) dependency;
        for (x_2 holder : callbacks) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    public void dispatchDestroy(boolean recursive) {
        androidx.fragment.app.p_2 parent = ((J_2) owner).v;
        if (parent != null) {
            parent.m().l.dispatchDestroy(true);
        }

        for (x_2 holder : (CopyOnWriteArrayList<x_2>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    public void dispatchCreate(boolean recursive) {
        androidx.fragment.app.p_2 parent = ((J_2) owner).v;
        if (parent != null) {
            parent.m().l.dispatchCreate(true);
        }

        for (x_2 holder : (CopyOnWriteArrayList<x_2>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    public void dispatchDetach(boolean recursive) {
        androidx.fragment.app.p_2 parent = ((J_2) owner).v;
        if (parent != null) {
            parent.m().l.dispatchDetach(true);
        }

        for (x_2 holder : (CopyOnWriteArrayList<x_2>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    public void dispatchContextAvailable(boolean recursive) {
        androidx.fragment.app.p_2 parent = ((J_2) owner).v;
        if (parent != null) {
            parent.m().l.dispatchContextAvailable(true);
        }

        for (x_2 holder : (CopyOnWriteArrayList<x_2>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    public void dispatchAttach(boolean recursive) {
        androidx.fragment.app.p_2 parent = ((J_2) owner).v;
        if (parent != null) {
            parent.m().l.dispatchAttach(true);
        }

        for (x_2 holder : (CopyOnWriteArrayList<x_2>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    /**
     * The stored padding is copied into a fresh object, so whatever l does to it leaves the
     * initial values in owner unchanged for the next insets pass.
     */
    @Override
    public p0_2 n(View v, p0_2 insets) {
        n3.p_2 padding = new n3.p_2();
        n3.p_2 initialPadding = (n3.p_2) owner;
        padding.a = initialPadding.a;
        padding.b = initialPadding.b;
        padding.c = initialPadding.c;
        padding.d = initialPadding.d;
        return ((o_2) dependency).l(v, insets, padding);
    }

    public void updateNavigationVisibility(androidx.fragment.app.p_2 fragment, View view, boolean recursive) {
        androidx.fragment.app.p_2 parent = ((J_2) owner).v;
        if (parent != null) {
            parent.m().l.updateNavigationVisibility(fragment, view, true);
        }

        for (x_2 holder : (CopyOnWriteArrayList<x_2>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    public void dispatchPreCreated(boolean recursive) {
        androidx.fragment.app.p_2 parent = ((J_2) owner).v;
        if(parent != null) {
            parent.m().l.dispatchPreCreated(true);
        }

        for (x_2 holder : (CopyOnWriteArrayList<x_2>) this.dependency) {
            if (recursive) {
                holder.getClass();
            }

            c0_2 callback = holder.a;
        }
    }

    /**
     * The lock covers only cache access, not hashing, so two threads missing the same key may both
     * compute and both store.
     */
    public String getCachedDigest(v1.e_2 key) {
        String digest;
        synchronized (this.dependency) {
            digest = (String) ((l_2)this.dependency).a(key);
        }

        if (digest == null) {
            digest = this.digestToHex(key);
        }

        // Stored on every lookup, not only when it was missing.
        synchronized (this.dependency) {
            ((l_2)this.dependency).d(key, digest);
        }

        return digest;
    }

    /**
     * Selects the instance's role. 10 builds the cache-and-pool pair used by the digest methods.
     * Any other value builds the event pair and posts the initial event before returning.
     */
    public AnalyticsBridge(int t) {
        super();
        switch (t) {
            case 10: {
                this.dependency = new l_2(0x3E8L);
                t3.e_2 factory = new t3.e_2(29);
                this.owner = R1.d.a(10, factory);
                return;
            }
            default: {
                this.dependency = new C_2();
                this.owner = new U0.k_2();
                this.handleEvent(v_2.b);
            }
        }
    }

    /**
     * The event reaches the C_2 first. Only u_2 and J0.s_2 events also reach the future, and any
     * other type stops at the C_2.
     */
    public void handleEvent(O2.a_2 event) {
        ((C_2)this.dependency).i(event);
        U0.k_2 future = (U0.k_2)this.owner;
        if(event instanceof u_2) {
            future.j(((u_2)event));
            return;
        }

        if(event instanceof J0.s_2) {
            future.k(((J0.s_2)event).c);
        }
    }

    /**
     * Both branches return the same result, so callers cannot tell whether cached reports were
     * sent.
     */
    @Override
    public X2.m_2 s(Object settings) {
        if(((S3.b_2)settings) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return h_2.l(null);
        }

        L3.l_2 pending = (L3.l_2)this.owner;
        L3.o_2.b(((L3.o_2)((S0.c_2)pending.c).m));
        S0.c_2 container = (S0.c_2)pending.c;
        ((L3.o_2)container.m).m.p(((ExecutorService)this.dependency), null);
        ((L3.o_2)container.m).q.b(null);
        return h_2.l(null);
    }

    /**
     * bundle must not be null. The message is formatted even when verbose logging is off.
     */
    public void onAnalyticsEvent(int i, Bundle bundle) {
        String message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", i, bundle);
        if(Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        String name = bundle.getString("name");
        // Events without a name are dropped.
        if(name != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                // An empty bundle keeps the origin check below working when no params were sent.
                params = new Bundle();
            }

            // "clx".equals tolerates a missing origin. Events with that origin go to dependency,
            // all others to owner.
            J3.b_2 receiver = "clx".equals(params.getString("_o")) ? ((S0.i_2)this.dependency) : ((k4.c_2)this.owner);
            // With no receiver for the route, the event is dropped.
            if(receiver != null) {
                receiver.t(name, params);
            }
        }
    }
}
