// Stand-in for Google Play services' Plus blocks API implementation: Google+ sign-in is not rebuilt here.
package com.google.android.gms.internal;

public final class th implements com.google.android.gms.plus.c {
}
