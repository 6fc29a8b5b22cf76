package com.jalnoria.eber;

// A stand-in for Google Play services' fused location provider, which answers only with Play
// services on the device (under Robolectric its requests fail with ApiException 17). A Robolectric
// shadow of LocationServices (registered in src/test/resources/robolectric.properties, so for the
// tests only) hands the app a client whose getLastLocation and getCurrentLocation answer at once
// with the device's position that a test sets (none until then); its other requests succeed with
// nothing. The device has Play services, as the phones the app runs on do: its nested shadow of
// GoogleApiAvailability (registered there too) answers that they are available, so the app's start
// shows no alert that they are missing.

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class DeviceLocation {
  private static volatile Location position;

  /** The device's position from now on (the fused provider's fix). */
  public static void at(double latitude, double longitude) {
    Location fix = new Location("fused");
    fix.setLatitude(latitude);
    fix.setLongitude(longitude);
    fix.setAccuracy(5f);
    fix.setTime(System.currentTimeMillis());
    position = fix;
  }

  /** No position (a new process's device, until the test sets one). */
  static void none() {
    position = null;
  }

  @Implementation
  protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
    return client();
  }

  @Implementation
  protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    return client();
  }

  private static FusedLocationProviderClient client() {
    return (FusedLocationProviderClient) Proxy.newProxyInstance(DeviceLocation.class.getClassLoader(),
        new Class<?>[] {FusedLocationProviderClient.class}, (self, method, args) -> {
          switch (method.getName()) {
            case "getLastLocation":
            case "getCurrentLocation":
              return Tasks.forResult(position);
            case "equals":
              return self == args[0];
            case "hashCode":
              return System.identityHashCode(self);
            case "toString":
              return "DeviceLocation";
            default:
              return Tasks.forResult(null);
          }
        });
  }

  /** The device's Play services, which are there. */
  @Implements(GoogleApiAvailability.class)
  public static class PlayServices {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
      return ConnectionResult.SUCCESS;
    }
  }
}
