// Stand-in for Google Play services' Plus account API.
package com.google.android.gms.plus;

public interface a {
}
