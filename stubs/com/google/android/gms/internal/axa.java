// Stand-in for the ad SDK's request error listener.
package com.google.android.gms.internal;

public interface axa {
}
