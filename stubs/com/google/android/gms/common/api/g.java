// Stand-in for Google Play services' Api client: the connection an Api's builder returns.
package com.google.android.gms.common.api;

public interface g {
}
