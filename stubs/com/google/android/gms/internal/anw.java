// Stand-in for the ad SDK's banner manager: it keeps what a banner view is given.
package com.google.android.gms.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class anw {
    private AdListener listener;
    private AdSize[] sizes;
    private String adUnitId;

    public final AdListener b() {
        return listener;
    }

    /** The first size; throws NullPointerException when none was set. */
    public final AdSize c() {
        return sizes[0];
    }

    public final String e() {
        return adUnitId;
    }

    public final void a(AdListener listener) {
        this.listener = listener;
    }

    public final void a(AdSize... sizes) {
        this.sizes = sizes;
    }

    public final void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
