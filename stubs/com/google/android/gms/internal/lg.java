// Stand-in for the ad SDK's header parser.
package com.google.android.gms.internal;

import java.util.Map;

public final class lg {

    /** The charset that Content-Type names, or ISO-8859-1 when it names none. */
    public static String a(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return "ISO-8859-1";
    }

    /** The cache entry for a response: its body and headers. */
    public static apv a(apv response) {
        return new apv(response.a, response.b);
    }
}
