// Stand-in for Google Play services' PlusCommonExtras: extras sent with every Plus call, none here.
package com.google.android.gms.plus.internal;

public final class PlusCommonExtras {
}
