// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
// BlueSnap is a remote payment service that is not reachable here: setup checks the token with
// nobody, so it always reports failure (on the main thread), no configuration is ever loaded, and
// nothing can be paid.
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

    public static BlueSnapService getInstance() {
        return INSTANCE;
    }

    public synchronized void setup(String merchantToken, TokenProvider tokenProvider, Context context,
                                   BluesnapServiceCallback callback) {
        this.token = merchantToken;
        this.tokenProvider = tokenProvider;
        this.sDKConfiguration = null;
        new Handler(Looper.getMainLooper()).post(callback::onFailure);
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
