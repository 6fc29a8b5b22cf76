package app.util;

import com.google.android.gms.maps.model.LatLng;

/** Positions between two map points, for animating a marker from one to the other. */
public interface LatLngInterpolator {

    LatLng interpolate(float fraction, LatLng a, LatLng b);

    /** A straight line: fraction 0 gives a, 1 gives b. */
    class Linear implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lng = (b.longitude - a.longitude) * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    /** A marker rotation (degrees) turned the short way round. */
    class Rotation {
        public float interpolate(float fraction, float start, float end) {
            float delta = ((end - start) % 360 + 540) % 360 - 180;
            float rotation = start + delta * fraction;
            return (rotation % 360 + 360) % 360;
        }
    }
}
