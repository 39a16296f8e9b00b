// Stand-in for the ad SDK's network request: the method, url and error listener, a parse step
// and a delivery step.
package com.google.android.gms.internal;

public abstract class arx<T> {
    private final int method;
    private final String url;
    private final axa errorListener;

    public arx(int method, String url, axa errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Parses a network response into a result. */
    protected abstract avz<T> a(apv response);

    /** Delivers a parsed result. */
    protected abstract void a(T result);
}
