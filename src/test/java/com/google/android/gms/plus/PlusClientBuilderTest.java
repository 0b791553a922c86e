/*
 * Builds a client through d.b's a method with a jg holding an account and one scope, and null for
 * the options, callbacks and listener. It then checks the session the returned g keeps. The
 * account and scopes must pass through unchanged, there must be no visible actions, and the app's
 * own package must be both the auth and the calling package. Robolectric supplies the real
 * application context and main looper the call needs.
 */
package com.google.android.gms.plus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.jg;
import com.google.android.gms.plus.internal.g;
import com.google.android.gms.plus.internal.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlusClientBuilderTest {

    @Test
    public void nullOptionsBuildAClientForTheCallingPackage() {
        Context context = RuntimeEnvironment.getApplication();
        String[] scopes = {"https://www.googleapis.com/auth/plus.login"};
        g client = (g) d.b.a(context, Looper.getMainLooper(), new jg("user", scopes), null, null, null);

        h session = client.session;
        assertEquals("user", session.accountName);
        assertArrayEquals(scopes, session.scopes);
        assertEquals(0, session.visibleActions.length);
        assertEquals(context.getPackageName(), session.packageNameForAuth);
        assertEquals(context.getPackageName(), session.callingPackageName);
    }
}
