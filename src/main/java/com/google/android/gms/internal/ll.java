package com.google.android.gms.internal;

import java.io.UnsupportedEncodingException;

public class ll extends arx {
    private final ayb<String> a;

    public ll(int i, String str, ayb<String> listener, axa errorListener) {
        super(i, str, errorListener);
        this.a = listener;
    }

    @Override
    protected final avz<String> a(apv response) {
        String str;
        try {
            // Decodes with the charset chosen by lg.a. If that charset is unsupported, the
            // platform default charset is used instead.
            str = new String(response.a, lg.a(response.b));
        } catch (UnsupportedEncodingException e) {
            str = new String(response.a);
        }
        return avz.a(str, lg.a(response));
    }

    @Override
    protected final void a(Object obj) {
        String str = (String) obj;
        this.a.a(str);
    }
}
