// Stand-in for the ad service's banner view: a blank view of the size its layout gives; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only writes a log line; the library requests and shows a banner.
        Log.i("AdView", "banner requested");
    }
}
