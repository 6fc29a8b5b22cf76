// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
// BlueSnap is a remote payment service that is not reachable here: it refuses (setup reports
// failure on the main thread, no configuration is loaded, nothing can be paid) unless a test's own
// call approves (approve(true)); then setup succeeds and the checkout screen takes a card.
package com.bluesnap.androidapi.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bluesnap.androidapi.models.SDKConfiguration;
import com.bluesnap.androidapi.models.SdkRequestBase;

public class BlueSnapService {
    private static final BlueSnapService INSTANCE = new BlueSnapService();

    private String token;
    private TokenProvider tokenProvider;
    private SdkRequestBase sdkRequest;
    private SDKConfiguration sDKConfiguration;

    private static volatile boolean approves;

    /** BlueSnap's answer: it refuses unless a test's own call approves. */
    public static void approve(boolean approve) {
        approves = approve;
    }

    public static boolean approves() {
        return approves;
    }

    public static BlueSnapService getInstance() {
        return INSTANCE;
    }

    public synchronized void setup(String merchantToken, TokenProvider tokenProvider, Context context,
                                   BluesnapServiceCallback callback) {
        this.token = merchantToken;
        this.tokenProvider = tokenProvider;
        if (!approves) {
            this.sDKConfiguration = null;
            new Handler(Looper.getMainLooper()).post(callback::onFailure);
            return;
        }
        this.sDKConfiguration = new SDKConfiguration();
        this.sDKConfiguration.setShopper(new com.bluesnap.androidapi.models.Shopper());
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    /** The request of the next checkout screen. */
    public synchronized void setSdkRequest(SdkRequestBase sdkRequest) {
        if (sdkRequest == null) throw new NullPointerException("sdkRequest must not be null");
        this.sdkRequest = sdkRequest;
    }

    public synchronized SdkRequestBase getSdkRequest() {
        return sdkRequest;
    }

    /** The configuration loaded by a successful setup; null until then. */
    public synchronized SDKConfiguration getsDKConfiguration() {
        return sDKConfiguration;
    }
}
