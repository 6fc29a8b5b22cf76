// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
package com.bluesnap.androidapi.services;

public interface BluesnapServiceCallback {
    void onSuccess();

    void onFailure();
}
