// Stand-in for Google Play services' Plus people API implementation: Google+ sign-in is not rebuilt here.
package com.google.android.gms.internal;

public final class tf implements com.google.android.gms.plus.h {
}
