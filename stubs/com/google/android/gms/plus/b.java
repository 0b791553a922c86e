// Stand-in for Google Play services' Plus activities API.
package com.google.android.gms.plus;

public interface b {
}
