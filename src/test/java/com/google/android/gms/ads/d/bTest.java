/*
 * One Robolectric test takes a single b through its cases in order: empty, then with one sized
 * child, then laid out in a fixed 300×100 box, then with the child GONE and an AdSize set, and
 * last the listener and unit id round trip. Every step uses the same layout and child, so the
 * order matters: the AdSize expectation is only checked after the child has been hidden.
 */
package com.google.android.gms.ads.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class bTest {
    /**
     * Size 0 with UNSPECIFIED sets no limit, so the measured width and height show what the layout
     * asks for itself rather than what a parent allows.
     */
    private static final int ANY = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    /**
     * Measures with no constraint on either axis and then checks both measured dimensions.
     */
    private static void assertMeasured(b layout, int width, int height) {
        layout.measure(ANY, ANY);
        assertEquals(width, layout.getMeasuredWidth());
        assertEquals(height, layout.getMeasuredHeight());
    }

    @Test
    public void centresItsFirstChildAndMeasuresToItOrToItsAdSize() {
        Context context = RuntimeEnvironment.getApplication();
        b layout = new b(context);
        assertMeasured(layout, 0, 0);

        View child = new View(context);
        layout.addView(child, new ViewGroup.LayoutParams(100, 40));
        assertMeasured(layout, 100, 40);
        int exact = View.MeasureSpec.EXACTLY;
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, exact), View.MeasureSpec.makeMeasureSpec(100, exact));
        layout.layout(0, 0, 300, 100);
        // Centring in the 300×100 box gives left = (300 − 100) / 2 = 100 and top = (100 − 40) / 2
        // = 30.
        assertEquals(100, child.getLeft());
        assertEquals(30, child.getTop());

        child.setVisibility(View.GONE);
        layout.setAdSize(new AdSize(320, 50));
        // AdSize is given in dp, so the expected pixels scale with density: at density 1.0, 320×50
        // stays 320×50, and at 2.0 it becomes 640×100.
        float density = context.getResources().getDisplayMetrics().density;
        assertMeasured(layout, Math.round(320 * density), Math.round(50 * density));

        AdListener listener = new AdListener() { };
        layout.setAdListener(listener);
        layout.setAdUnitId("unit");
        // assertSame requires the very same listener object back, not an equal copy.
        assertSame(listener, layout.getAdListener());
        assertEquals("unit", layout.getAdUnitId());
    }
}
