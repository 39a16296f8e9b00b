package com.google.android.gms.ads.d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.anw;
import com.google.android.gms.internal.bcj;
import com.google.android.gms.internal.iu;

/**
 * Centers its first child; with no visible child, it measures to the configured AdSize, if one is
 * available.
 */
@bcj
public final class b extends ViewGroup {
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
        // Only the first child is laid out and any further children are ignored. A child whose
        // visibility is 8 (GONE) takes no space.
        View childAt = getChildAt(0);
        if (childAt != null && childAt.getVisibility() != 8) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Center the child inside this view
            int childLeft = (right - left - measuredWidth) / 2;
            int childTop = (bottom - top - measuredHeight) / 2;
            // Offsets are relative to this view, not to the passed coordinates: in a 320px-wide
            // view a 300px child gets left 10. A child larger than this view gets a negative
            // offset and overhangs evenly on both sides.
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max;
        AdSize adSize;
        int height;
        int width;
        int adHeight = 0;
        View childAt = getChildAt(0);
        if (childAt == null || childAt.getVisibility() == 8) {
            max = 0;
            // A NullPointerException from getAdSize is logged and treated as no size, which gives
            // 0x0 before the minimums below.
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                iu.b("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                max = adSize.b(context);
                adHeight = adSize.a(context);
            } else {
                adHeight = 0;
            }
            height = adHeight;
            width = max;
        } else {
            // The child is measured under this view's own specs, and its measured size becomes
            // this view's size.
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            max = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            height = measuredHeight;
            width = max;
        }
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        // resolveSize lets an EXACTLY spec replace the wanted size and lets an AT_MOST spec cap
        // it.
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    public final void setAdListener(AdListener adListener) {
        this.a.a(adListener);
    }

    public final void setAdSize(AdSize adSize) {
        // Wraps the single size in a one-element array.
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
