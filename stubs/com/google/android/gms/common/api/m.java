// Stand-in for Google Play services' connection callbacks of an Api client.
package com.google.android.gms.common.api;

public interface m {
}
