package R1;

import java.util.ArrayDeque;

/** Library type under its obfuscated name, kept for the leftover code in AnalyticsBridge; no job reaches it. */
public final class d {
    private d() {
    }

    public static S0.m_2 a(int size, t3.e_2 factory) {
        ArrayDeque<Object> pool = new ArrayDeque<>(size);
        return new S0.m_2() {
            @Override
            public synchronized Object h() {
                return pool.isEmpty() ? new z1.e_2() : pool.pop();
            }

            @Override
            public synchronized void O(Object instance) {
                if (pool.size() < size) {
                    pool.push(instance);
                }
            }
        };
    }
}
