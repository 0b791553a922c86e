// Stand-in for Google Play services' Plus blocks API.
package com.google.android.gms.plus;

public interface c {
}
