/*
 * Checks that an ll decodes a body in the charset its Content-Type names, falls back to ISO-8859-1
 * when no charset is named, and uses the platform default when the name is unknown; a decoded
 * string passed to a(Object) must reach the listener.
 */
package com.google.android.gms.internal;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class llTest {
    /**
     * ü and ß each take two bytes in UTF-8, so decoding with ISO-8859-1 gives different characters
     * and each branch gives a distinguishable result.
     */
    private final byte[] body = "Grüße".getBytes(UTF_8);

    private static String decode(ll request, byte[] body, Map<String, String> headers) {
        // Wraps the bytes and headers in an apv, parses them, and returns field a of the resulting
        // avz, which holds the parsed result.
        return request.a(new apv(body, headers)).a;
    }

    @Test
    public void decodesInTheNamedCharsetAndHandsTheStringToItsListener() {
        List<String> delivered = new ArrayList<>();
        ll request = new ll(0, "http://localhost/", delivered::add, null);
        String text = decode(request, body, Map.of("Content-Type", "text/plain; charset=UTF-8"));
        request.a((Object) text);
        assertEquals(List.of("Grüße"), delivered);

        assertEquals(new String(body, ISO_8859_1), decode(request, body, Map.of("Content-Type", "text/plain")));
        assertEquals(new String(body), decode(request, body, Map.of("Content-Type", "text/plain; charset=no-such")));
    }
}
