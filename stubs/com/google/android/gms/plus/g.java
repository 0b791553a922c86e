// Stand-in for Google Play services' Plus moments API.
package com.google.android.gms.plus;

public interface g {
}
