package com.jalnoria.eber;

/**
 * Told when the internet connection or the location provider goes on or off (see
 * BaseActivity.setConnectivityListener).
 */
public interface ConnectivityListener {
    void onNetworkConnectionChanged(boolean isConnected);

    void onGpsConnectionChanged(boolean isConnected);
}
