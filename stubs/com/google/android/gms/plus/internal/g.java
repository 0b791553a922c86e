// Stand-in for Google Play services' Plus client: keeps the session it was built for and connects nowhere.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;

public final class g implements com.google.android.gms.common.api.g {
    public final h session;

    public g(Context context, Looper looper, m callbacks, n failedListener, h session) {
        this.session = session;
    }
}
