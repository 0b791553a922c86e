/*
 * Holds named counters in a map; flush passes each key and its current count to the subclass's r,
 * then empties the map.
 */
package com.google.android.gms.games.internal.c;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class a {
    Object a = new Object();
    private HashMap<String, AtomicInteger> b = new HashMap<String, AtomicInteger>();

    public void flush() {
        // Reporting and clearing both happen while the lock on a is held.
        synchronized (this.a) {
            for (Map.Entry<String, AtomicInteger> entry : this.b.entrySet()) {
                r(entry.getKey(), entry.getValue().get());
            }
            this.b.clear();
        }
    }

    protected abstract void r(String key, int count);
}
