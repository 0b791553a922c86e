// Stand-in for Google Play services' connection-failed listener of an Api client.
package com.google.android.gms.common.api;

public interface n {
}
