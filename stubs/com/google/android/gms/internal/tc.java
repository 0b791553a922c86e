// Stand-in for Google Play services' Plus account API implementation: Google+ sign-in is not rebuilt here.
package com.google.android.gms.internal;

public final class tc implements com.google.android.gms.plus.a {
}
