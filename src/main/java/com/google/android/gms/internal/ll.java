/*
 * Request whose parsed result is the response body decoded as a String, which is handed to the
 * listener given to the constructor.
 */
package com.google.android.gms.internal;

import java.io.UnsupportedEncodingException;

public class ll extends arx {
    private final ayb<String> a;

    public ll(int method, String url, ayb<String> listener, axa errorListener) {
        super(method, url, errorListener);
        this.a = listener;
    }

    @Override
    protected final avz<String> a(apv response) {
        String parsed;
        try {
            // Decodes with the charset name from lg.a(response.b); an unsupported name falls back
            // to the platform default charset.
            parsed = new String(response.a, lg.a(response.b));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.a);
        }
        return avz.a(parsed, lg.a(response));
    }

    @Override
    protected final void a(Object obj) {
        this.a.a((String) obj);
    }
}
