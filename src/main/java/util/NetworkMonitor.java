package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a working network connection. The activities attach their context
 * when they are created; until then the monitor cannot look and reports no connection.
 */
public class NetworkMonitor {

    private static final NetworkMonitor instance = new NetworkMonitor();

    private Context context;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return instance;
    }

    /** Keeps the application context (never an activity) for later checks. */
    public void attach(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isConnected() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
