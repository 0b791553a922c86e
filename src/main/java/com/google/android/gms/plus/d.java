/*
 * Gathers static constants in one place. These are a builder b (an e instance), the value c
 * constructed from b and a, two Scope values, and five fields holding instances of the tc, td, tf,
 * tg and th types.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.i;
import com.google.android.gms.internal.tc;
import com.google.android.gms.internal.td;
import com.google.android.gms.internal.tf;
import com.google.android.gms.internal.tg;
import com.google.android.gms.internal.th;

public final class d {
    public static final i a = new i();
    /**
     * Package-private, so code outside this package reaches the builder only through c.
     */
    static final com.google.android.gms.common.api.h b = new e();
    public static final a c = new a(com.google.android.gms.plus.d.b, com.google.android.gms.plus.d.a);
    public static final Scope d = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final Scope e = new Scope("https://www.googleapis.com/auth/plus.me");
    public static final b f = new tg();
    public static final c g = new th();
    public static final com.google.android.gms.plus.a h = new tc();
    public static final h i = new tf();
    public static final g j = new td();
}
