// Stand-in for Google Play services' Api client builder: makes a client from its options.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.jg;

public interface h {
    g a(Context context, Looper looper, jg settings, Object options, m callbacks, n failedListener);

    int getPriority();
}
