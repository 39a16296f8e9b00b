// Stand-in for the performance service's start-up trace: the calls do nothing.
package com.google.firebase.perf.metrics;

public final class AppStartTrace {
    public static void setLauncherActivityOnCreateTime(String activity) {
    }

    public static void setLauncherActivityOnStartTime(String activity) {
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
    }
}
