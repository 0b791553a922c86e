/*
 * Checks that flush on a newly made a calls its r hook zero times. It does this by overriding r to
 * collect every key it receives.
 */
package com.google.android.gms.games.internal.c;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FlushTest {

    @Test
    public void flushOnANewCounterReportsNothing() {
        final List<String> reported = new ArrayList<String>();
        a counter = new a() {
            @Override
            protected void r(String key, int count) {
                reported.add(key);
            }
        };
        counter.flush();
        assertTrue(reported.isEmpty());
    }
}
