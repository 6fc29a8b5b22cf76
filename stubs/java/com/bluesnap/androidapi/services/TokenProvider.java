// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
package com.bluesnap.androidapi.services;

/** Asked by the SDK for a new token when the current one has expired. */
public interface TokenProvider {
    void getNewToken(TokenServiceCallback tokenServiceCallback);
}
