package com.jalnoria.eber;

import android.content.Context;

import com.amplitude.android.Amplitude;
import com.amplitude.android.Configuration;

/**
 * The application the manifest names: RideryBaseApplication builds the app component and injects
 * it; this keeps the application context and the app-wide analytics client that screens reach
 * statically.
 */
public class Ridery extends RideryBaseApplication {
    private static Context appContext;
    private static Amplitude amplitude;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The code names no analytics key; the client keeps its events on the device.
        amplitude = new Amplitude(new Configuration("", appContext));
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Amplitude getChatSdk() {
        return amplitude;
    }

    public static Amplitude getTracker() {
        return amplitude;
    }
}
