// Stand-in for the ad service's full-screen ad: loadAd makes a blank ad ready at once, show uses it
// up and reports it closed. Nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored; the library's loadAd throws IllegalStateException when no ad unit id was
     * set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("InterstitialAd", "shown");
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
