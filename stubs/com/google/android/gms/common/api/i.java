// Stand-in for Google Play services' Api client key: identifies one Api's client.
package com.google.android.gms.common.api;

public final class i {
}
