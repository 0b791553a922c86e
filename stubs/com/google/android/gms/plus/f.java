// Stand-in for Google Play services' Plus options: b holds the visible activities a sign-in asks for.
package com.google.android.gms.plus;

import java.util.HashSet;
import java.util.Set;

public final class f {
    final Set<String> b = new HashSet<String>();

    f(byte unused) {
    }
}
