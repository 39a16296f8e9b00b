// Stand-in for the ad SDK's parsed response: the result and the cache entry of its response.
package com.google.android.gms.internal;

public final class avz<T> {
    public final T a;
    public final apv b;

    private avz(T result, apv cacheEntry) {
        this.a = result;
        this.b = cacheEntry;
    }

    public static <T> avz<T> a(T result, apv cacheEntry) {
        return new avz<T>(result, cacheEntry);
    }
}
