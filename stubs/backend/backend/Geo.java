// Stands in for the app's backend (not available here): distance and polyline helpers of the stand-in.
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class Geo {
    /** Speed the stand-in's routes assume: 30 km/h. */
    static final double METERS_PER_SECOND = 30_000 / 3600.0;

    private Geo() {
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Road distance in meters along the points ({lat, lng} each): 1.3 times the straight line. */
    static double meters(List<double[]> points) {
        double m = 0;
        for (int i = 1; i < points.size(); i++) {
            m += km(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]) * 1300;
        }
        return Math.round(m);
    }

    static double seconds(double meters) {
        return Math.round(meters / METERS_PER_SECOND);
    }

    /** Google's encoded polyline of {lat, lng} points. */
    static String polyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** "lat,lng" -> {lat, lng}, or null. */
    static double[] latLng(String s) {
        if (s == null) return null;
        String[] p = s.trim().split("\\s*,\\s*");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String now() {
        return iso(System.currentTimeMillis());
    }

    /** The instant (epoch millis) as ISO UTC, the form the app reads times in. */
    static String iso(long millis) {
        return format(millis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "UTC");
    }

    /** Now as the app shows a trip's date and time ("2026-12-16 06:44:27"), at the hour of that zone (a city's timezone). */
    static String readableNow(String zone) {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", zone);
    }

    private static String format(long millis, String pattern, String zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone(zone));
        return f.format(new Date(millis));
    }
}
