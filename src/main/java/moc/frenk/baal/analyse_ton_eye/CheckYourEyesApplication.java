/*
 * Application subclass that stores each constructed instance in a static field; onCreate adds
 * nothing beyond the superclass.
 */
package moc.frenk.baal.analyse_ton_eye;

import android.app.Application;

public class CheckYourEyesApplication extends Application {

    private static CheckYourEyesApplication instance;

    public CheckYourEyesApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
