// Stand-in for the ad SDK's network response: the body bytes and the headers.
package com.google.android.gms.internal;

import java.util.Map;

public class apv {
    public final byte[] a;
    public final Map<String, String> b;

    public apv(byte[] body, Map<String, String> headers) {
        this.a = body;
        this.b = headers;
    }
}
