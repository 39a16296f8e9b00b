// Stand-in for the ad SDK's request listener: receives a request's parsed result.
package com.google.android.gms.internal;

public interface ayb<T> {
    void a(T result);
}
