package com.jalnoria.eber;

// A stand-in for Google Play services' map renderer, which Robolectric does not have (no Play
// services app to load it from). It gives the app a real GoogleMap over a plain delegate that keeps
// the camera position, the listeners and the markers and lines the app sets, and answers everything else with
// a neutral value (no-op, 0/false, or another such delegate for markers, polylines, projection,
// settings).
// Nothing is drawn.

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceMap {
  public final GoogleMap map;
  private CameraPosition camera;
  private final Map<String, Object> listeners = new HashMap<>();
  /** The markers the app put on the map, in order. */
  public final List<MarkerOptions> markers = new CopyOnWriteArrayList<>();
  /** The lines the app drew on the map, in order. */
  public final List<PolylineOptions> polylines = new CopyOnWriteArrayList<>();

  public DeviceMap(LatLng at) {
    camera = new CameraPosition(at, 15f, 0f, 0f);
    // As the maps SDK does when it starts, the camera-update and bitmap factories get their delegates.
    install(CameraUpdateFactory.class);
    install(BitmapDescriptorFactory.class);
    map = new GoogleMap(proxy(IGoogleMapDelegate.class));
  }

  public CameraPosition camera() {
    return camera;
  }

  /** Plays a map event through the listener the app set with {@code setter} (e.g. "setOnCameraIdleListener"). */
  public void fire(String setter, Object... args) throws Exception {
    Object listener = listeners.get(setter);
    for (Method m : listener.getClass().getInterfaces()[0].getMethods()) {
      if (!m.getName().equals("asBinder") && m.getParameterCount() == args.length) {
        m.invoke(listener, args);
        return;
      }
    }
  }

  private void install(Class<?> factory) {
    for (Method m : factory.getMethods()) {
      if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInterface()) {
        try {
          m.invoke(null, proxy(m.getParameterTypes()[0]));
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }

  @SuppressWarnings("unchecked")
  private <T> T proxy(Class<T> type) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, m, args) -> {
      String name = m.getName();
      Class<?> ret = m.getReturnType();
      if (name.equals("getCameraPosition")) return camera;
      if (name.startsWith("moveCamera") || name.startsWith("animateCamera")) {
        Object update = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
        if (update instanceof CameraPosition) camera = (CameraPosition) update;
        return null;
      }
      if (name.startsWith("setOn") || name.startsWith("setInfoWindowAdapter")) listeners.put(name, args[0]);
      if (name.equals("addMarker")) markers.add((MarkerOptions) args[0]);
      if (name.equals("addPolyline")) polylines.add((PolylineOptions) args[0]);
      if (name.equals("equals")) return self == args[0];
      if (name.equals("hashCode")) return System.identityHashCode(self);
      if (name.equals("toString")) return "DeviceMap." + type.getSimpleName();
      // a marker/polyline delegate compares itself with another one
      if (ret == boolean.class && args != null && args.length == 1 && type.isInstance(args[0])) return self == args[0];
      if (ret == IObjectWrapper.class) return ObjectWrapper.wrap(type.getName().endsWith("CameraUpdateFactoryDelegate") ? position(args) : null);
      if (ret.isInterface()) return proxy(ret);
      if (ret == boolean.class) return false;
      if (ret.isPrimitive() && ret != void.class) return ret == float.class ? 0f : ret == double.class ? 0d : ret == long.class ? 0L : 0;
      return null;
    });
  }

  /** Where a camera update (new position, point, point and zoom, bounds) puts the camera. */
  private CameraPosition position(Object[] args) {
    Object at = args == null ? null : args[0];
    if (at instanceof CameraPosition) return (CameraPosition) at;
    if (at instanceof LatLngBounds) at = ((LatLngBounds) at).getCenter();
    if (!(at instanceof LatLng)) return null;
    float zoom = args.length > 1 && args[1] instanceof Float ? (Float) args[1] : camera.zoom;
    return new CameraPosition((LatLng) at, zoom, 0f, 0f);
  }
}
