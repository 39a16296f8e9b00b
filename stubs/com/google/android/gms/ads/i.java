// Stand-in for the ad service's video controller type.
package com.google.android.gms.ads;

public final class i {
}
