/*
 * Builds a com.google.android.gms.plus.internal.g. The generic a method narrows the options to f
 * and delegates to the typed overload, which fills in defaults and packs the context, settings and
 * options into it.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;
import com.google.android.gms.internal.jg;
import com.google.android.gms.plus.internal.PlusCommonExtras;

final class e implements com.google.android.gms.common.api.h {
    @Override
    public final com.google.android.gms.common.api.g a(Context context, Looper looper, jg settings, Object options, m callbacks, n failedListener) {
        // Options that are not an f make this cast throw ClassCastException; null passes through.
        return a(context, looper, settings, (f) options, callbacks, failedListener);
    }

    public final com.google.android.gms.plus.internal.g a(Context context, Looper looper, jg settings, f options, m callbacks, n failedListener) {
        // Null options fall back to a fresh f made with its byte constructor.
        f resolvedOptions = options == null ? new f((byte) 0) : options;
        // The f's b list becomes a String array, the next array argument is empty, and the package
        // name fills two arguments.
        return new com.google.android.gms.plus.internal.g(context, looper, callbacks, failedListener,
                new com.google.android.gms.plus.internal.h(settings.hm(), settings.hp(), resolvedOptions.b.toArray(new String[0]),
                new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()));
    }

    @Override
    public final int getPriority() {
        return 2;
    }
}
