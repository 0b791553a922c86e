// Stand-in for Google Play services' Api: pairs a client builder with its client key.
package com.google.android.gms.common.api;

public final class a {
    final h builder;
    final i key;

    public a(h builder, i key) {
        this.builder = builder;
        this.key = key;
    }
}
