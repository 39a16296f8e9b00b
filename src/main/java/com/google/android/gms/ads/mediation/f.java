/*
 * Holds two boolean flags, a Bundle, and references to a View and an i, each reached through plain
 * setters and getters. The View-taking methods and e() have empty bodies and are not final, so
 * they can be overridden.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.i;
import com.google.android.gms.internal.bcj;

@bcj
public class f {
    protected boolean a;
    protected boolean b;
    protected View d;
    private View e;
    private i f;
    private boolean g;
    /**
     * Created with the object and never replaced, so c() returns the same Bundle each time and
     * changes made through it persist.
     */
    protected Bundle c = new Bundle();

    public void a(View view) {
    }

    public final void a(i value) {
        this.f = value;
    }

    public final void a(boolean value) {
        this.a = value;
    }

    public final boolean a() {
        return this.a;
    }

    public void b(View view) {
    }

    public final void b(boolean value) {
        this.b = value;
    }

    public final boolean b() {
        return this.b;
    }

    public final Bundle c() {
        return this.c;
    }

    public void c(View view) {
    }

    public View d() {
        return this.d;
    }

    public void e() {
    }

    public final View f() {
        return this.e;
    }

    public final i g() {
        return this.f;
    }

    public boolean h() {
        return this.g;
    }
}
