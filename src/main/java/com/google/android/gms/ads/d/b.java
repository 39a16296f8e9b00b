/*
 * Hosts one child view and centers it, passing the ad listener, ad size and ad unit id straight
 * through to an anw instance made in the constructor. onMeasure and onLayout both look only at
 * child 0. When that child exists and is not GONE, its measured size drives both passes. Otherwise
 * onMeasure takes the size from getAdSize() and onLayout places nothing.
 */
package com.google.android.gms.ads.d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.anw;
import com.google.android.gms.internal.bcj;
import com.google.android.gms.internal.iu;

@bcj
public final class b extends ViewGroup {
    /**
     * Assigned once in the constructor and never replaced, so all six accessors share this one
     * instance.
     */
    private anw a;

    public final AdListener getAdListener() {
        return this.a.b();
    }

    public final AdSize getAdSize() {
        return this.a.c();
    }

    public final String getAdUnitId() {
        return this.a.e();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only the first child is laid out and any further children are ignored. A GONE child
        // takes no space.
        View child = getChildAt(0);
        if (child != null && child.getVisibility() != View.GONE) {
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            // Center the child inside this view
            int childLeft = (right - left - measuredWidth) / 2;
            int childTop = (bottom - top - measuredHeight) / 2;
            child.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        View child = getChildAt(0);
        // Without a usable child, the AdSize supplies width and height. A NullPointerException
        // from getAdSize() is passed to iu.b and treated like a missing size, which gives 0 x 0
        // before the minimums below.
        if (child == null || child.getVisibility() == View.GONE) {
            AdSize adSize;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                iu.b("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.b(context);
                height = adSize.a(context);
            } else {
                width = 0;
                height = 0;
            }
        } else {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        // Minimums are applied first. resolveSize then keeps the value for UNSPECIFIED, caps it
        // for AT_MOST and replaces it with the spec size for EXACTLY.
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    public final void setAdListener(AdListener adListener) {
        this.a.a(adListener);
    }

    public final void setAdSize(AdSize adSize) {
        // The single size is wrapped in a one-element array for the array-taking call.
        this.a.a(new AdSize[]{adSize});
    }

    public final void setAdUnitId(String adUnitId) {
        this.a.a(adUnitId);
    }

    protected b(Context context) {
        super(context);
        this.a = new anw();
    }
}
