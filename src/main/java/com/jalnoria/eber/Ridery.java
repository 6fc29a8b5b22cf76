package com.jalnoria.eber;

import android.content.Context;

import com.amplitude.android.Amplitude;
import com.amplitude.android.Configuration;
import com.obtafen.lukasdk.Luka;
import com.obtafen.lukasdk.LukaApp;
import com.obtafen.lukasdk.services.auth.LukaAuthCredentials;
import com.ridery.R;

import app.payment.models2.PaymentManager;
import cyvivel.YunoClient;

/**
 * The application the manifest names: RideryBaseApplication builds the app component and injects
 * it; this keeps the application context and the app-wide analytics client that screens reach
 * statically, and hands the Luka payment SDK its credentials (the payments and invoice screens use
 * it), and starts the checkout SDK with the app's checkout options.
 */
public class Ridery extends RideryBaseApplication implements LukaApp {
    private static Context appContext;
    private static Amplitude amplitude;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The code names no analytics key; the client keeps its events on the device.
        amplitude = new Amplitude(new Configuration("", appContext));
        Luka.initialize(this);
        // The code names no checkout key: checkout_api_key is a stand-in setting (its prefix picks the SDK's host).
        YunoClient.Companion.initialize(this, getString(R.string.checkout_api_key), PaymentManager.INSTANCE.setupCheckoutOptions());
    }

    /** The code names no Luka account: luka_user/luka_password are stand-in settings. */
    @Override
    public LukaAuthCredentials getLukaCredentials() {
        return new LukaAuthCredentials(getString(R.string.luka_user), getString(R.string.luka_password));
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Amplitude getTracker() {
        return amplitude;
    }
}
