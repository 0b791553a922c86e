// Stand-in for Google Play services' Plus moments API implementation: Google+ sign-in is not rebuilt here.
package com.google.android.gms.internal;

public final class td implements com.google.android.gms.plus.g {
}
