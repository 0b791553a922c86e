// Stand-in for Google Play services' Plus activities API implementation: Google+ sign-in is not rebuilt here.
package com.google.android.gms.internal;

public final class tg implements com.google.android.gms.plus.b {
}
