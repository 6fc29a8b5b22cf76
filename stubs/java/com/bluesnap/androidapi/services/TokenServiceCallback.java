// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
package com.bluesnap.androidapi.services;

public interface TokenServiceCallback {
    /** Hands the SDK a new token. */
    void complete(String newToken);
}
