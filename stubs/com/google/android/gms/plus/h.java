// Stand-in for Google Play services' Plus people API.
package com.google.android.gms.plus;

public interface h {
}
