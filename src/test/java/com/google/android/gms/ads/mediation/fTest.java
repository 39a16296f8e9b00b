/*
 * Checks that the two boolean flags of an f are set and read independently, so setting the first
 * leaves the second false. It also checks that c() keeps returning one Bundle, so a key put into
 * it shows up in later c() calls.
 */
package com.google.android.gms.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class fTest {
    @Test
    public void keepsItsFlagsAndHandsOutTheLiveExtras() {
        f mapper = new f();
        mapper.a(true);
        assertTrue(mapper.a());
        assertFalse(mapper.b());
        mapper.b(true);
        assertTrue(mapper.b());

        Bundle extras = mapper.c();
        extras.putString("key", "value");
        // An equal but copied Bundle would fail here, because identity is what is checked.
        assertSame(extras, mapper.c());
        assertEquals("value", mapper.c().getString("key"));
    }
}
