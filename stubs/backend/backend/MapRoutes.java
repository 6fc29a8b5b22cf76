// Stands in for the routing (OSRM), geocoding, places and maps web APIs and the image storage (not
// available here): routes, distances and addresses are worked out from the request's coordinates
// and the places the stand-in knows (its seeded cities and the addresses users saved).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BiConsumer;

final class MapRoutes {
    private MapRoutes() {
    }

    /** A 1x1 grey PNG, what the stand-in storage serves for any picture. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");

    static void register(StubBackend b) {
        Store s = b.store;

        // OSRM: driving/{lng,lat;lng,lat;...} (prefix osrm/route/v1/)
        b.on("GET osrm/route/v1/driving/{coords}", c -> {
            List<double[]> pts = new ArrayList<>();
            for (String pair : c.pathParams.get("coords").split(";")) {
                double[] lngLat = Geo.latLng(pair);
                if (lngLat == null) return new StubBackend.Reply(400, Json.obj("code", "InvalidQuery", "message", "bad coordinates " + pair));
                pts.add(new double[]{lngLat[1], lngLat[0]});
            }
            if (pts.size() < 2) return new StubBackend.Reply(400, Json.obj("code", "InvalidQuery", "message", "two points are needed"));
            List<JsonObject> legs = new ArrayList<>();
            List<JsonObject> waypoints = new ArrayList<>();
            for (int i = 0; i < pts.size(); i++) {
                waypoints.add(Json.obj("name", "", "location", Json.arr(pts.get(i)[1], pts.get(i)[0]), "hint", ""));
                if (i == 0) continue;
                List<double[]> leg = List.of(pts.get(i - 1), pts.get(i));
                double m = Geo.meters(leg);
                legs.add(Json.obj("steps", "true".equals(c.str("steps")) ? Json.arr(Json.obj("geometry", Geo.polyline(leg), "distance", m, "duration", Geo.seconds(m))) : Json.arr(),
                        "distance", m, "duration", Geo.seconds(m), "summary", ""));
            }
            double m = Geo.meters(pts);
            return Json.obj("code", "Ok", "routes", Json.arr(Json.obj("legs", Json.arr(legs), "distance", m, "duration", Geo.seconds(m),
                    "geometry", Geo.polyline(pts), "weight", Geo.seconds(m), "weight_name", "routability")), "waypoints", Json.arr(waypoints));
        });

        // Google-style maps web API (prefix maps/gmapsapi/maps/)
        b.on("GET maps/gmapsapi/maps/api/directions/json", c -> {
            // The Directions API geocodes any address, but here origin and destination must be
            // "lat,lng", a place_id: of that form, or text found in a seeded city's or saved
            // address's name; otherwise the answer is NOT_FOUND.
            double[] from = place(s, c.str("origin")), to = place(s, c.str("destination"));
            if (from == null || to == null) return Json.obj("status", "NOT_FOUND", "routes", Json.arr());
            List<double[]> pts = new ArrayList<>();
            pts.add(from);
            if (c.str("waypoints") != null) {
                for (String w : c.str("waypoints").split("\\|")) {
                    double[] p = place(s, w.replace("via:", ""));
                    if (p != null) pts.add(p);
                }
            }
            pts.add(to);
            List<JsonObject> legs = new ArrayList<>();
            for (int i = 1; i < pts.size(); i++) {
                List<double[]> leg = List.of(pts.get(i - 1), pts.get(i));
                double m = Geo.meters(leg);
                JsonObject step = Json.obj("distance", value(m, "m"), "duration", value(Geo.seconds(m), "s"),
                        "start_location", ll(pts.get(i - 1)), "end_location", ll(pts.get(i)), "polyline", Json.obj("points", Geo.polyline(leg)),
                        "travel_mode", "DRIVING", "html_instructions", "Drive to " + address(s, pts.get(i)));
                // duration_in_traffic is always the plain duration times 1.2, not a traffic
                // estimate.
                legs.add(Json.obj("distance", value(m, "m"), "duration", value(Geo.seconds(m), "s"),
                        "duration_in_traffic", value(Geo.seconds(m) * 1.2, "s"), "start_location", ll(pts.get(i - 1)), "end_location", ll(pts.get(i)),
                        "start_address", address(s, pts.get(i - 1)), "end_address", address(s, pts.get(i)), "steps", Json.arr(step)));
            }
            return Json.obj("status", "OK", "geocoded_waypoints", Json.arr(), "routes", Json.arr(Json.obj("legs", Json.arr(legs),
                    "overview_polyline", Json.obj("points", Geo.polyline(pts)), "summary", "", "warnings", Json.arr())));
        });
        b.on("GET maps/gmapsapi/maps/api/distancematrix/json", c -> {
            String[] origins = c.str("origins", "").split("\\|"), destinations = c.str("destinations", "").split("\\|");
            List<JsonObject> rows = new ArrayList<>();
            List<String> oAddr = new ArrayList<>(), dAddr = new ArrayList<>();
            for (String o : origins) {
                double[] from = place(s, o);
                oAddr.add(from == null ? o : address(s, from));
                List<JsonObject> elements = new ArrayList<>();
                for (String d : destinations) {
                    double[] to = place(s, d);
                    if (from == null || to == null) {
                        elements.add(Json.obj("status", "NOT_FOUND"));
                        continue;
                    }
                    double m = Geo.meters(List.of(from, to));
                    elements.add(Json.obj("status", "OK", "distance", value(m, "m"), "duration", value(Geo.seconds(m), "s"),
                            "duration_in_traffic", value(Geo.seconds(m) * 1.2, "s")));
                }
                rows.add(Json.obj("elements", Json.arr(elements)));
            }
            for (String d : destinations) {
                double[] to = place(s, d);
                dAddr.add(to == null ? d : address(s, to));
            }
            return Json.obj("status", "OK", "origin_addresses", Json.arr(oAddr), "destination_addresses", Json.arr(dAddr), "rows", Json.arr(rows));
        });
        b.on("GET maps/gmapsapi/maps/api/geocode/json", c -> {
            // Each answer holds a single result, always typed street_address with an APPROXIMATE
            // location and Venezuela as country; the locality is the nearest seeded city.
            double[] p = c.str("latlng") != null ? Geo.latLng(c.str("latlng")) : place(s, c.str("address"));
            if (p == null) return Json.obj("status", "ZERO_RESULTS", "results", Json.arr());
            JsonObject city = s.nearestCity(p[0], p[1]);
            String addr = c.str("latlng") != null ? address(s, p) : c.str("address");
            return Json.obj("status", "OK", "results", Json.arr(Json.obj("formatted_address", addr, "place_id", "place:" + p[0] + "," + p[1],
                    "geometry", Json.obj("location", ll(p), "location_type", "APPROXIMATE"), "types", Json.arr("street_address"),
                    "address_components", Json.arr(
                            Json.obj("long_name", Json.str(city, "cityname"), "short_name", Json.str(city, "cityname"), "types", Json.arr("locality", "political")),
                            Json.obj("long_name", "Venezuela", "short_name", "VE", "types", Json.arr("country", "political"))))));
        });

        // Pelias autocomplete (prefix pelias/v1/): the seeded cities and saved addresses that match the text
        b.on("GET pelias/v1/autocomplete", c -> {
            List<JsonObject> features = new ArrayList<>();
            // Instead of searching map data, this matches only seeded cities and saved addresses;
            // unmatched text gives one invented feature near the focus point, and empty text gives
            // none.
            search(s, c.str("text", ""), c.num("focus.point.lat", 10.48), c.num("focus.point.lon", -66.90), (name, p) -> features.add(feature(name, p)));
            return Json.obj("type", "FeatureCollection", "features", Json.arr(features));
        });

        // Google Places (prefix places/, for the Places client stand-in): the same places as Pelias
        // finds, each with its "lat,lng" as its place id, and a place's details by that id
        b.on("GET places/autocomplete", c -> {
            List<JsonObject> predictions = new ArrayList<>();
            search(s, c.str("input", ""), c.num("lat", 10.48), c.num("lng", -66.90),
                    (name, p) -> predictions.add(Json.obj("place_id", p[0] + "," + p[1], "description", name)));
            return Json.obj("status", "OK", "predictions", Json.arr(predictions));
        });
        b.on("GET places/details", c -> {
            // The place id is the "lat,lng" string issued by the autocomplete route, not an opaque
            // Google place id.
            double[] p = Geo.latLng(c.str("place_id"));
            if (p == null) return new StubBackend.Reply(404, Json.obj("status", "NOT_FOUND"));
            return Json.obj("status", "OK", "result", Json.obj("place_id", c.str("place_id"), "name", address(s, p), "lat", p[0], "lng", p[1]));
        });

        // Image storage (AppConstants.storageUrl): any picture path answers a small PNG
        b.on("GET storage/{name}", c -> c.pathParams.get("name").endsWith(".html")
                ? Json.obj("page", c.pathParams.get("name")) : PNG);
        b.on("GET storage/{dir}/{name}", c -> PNG);
    }

    /**
     * The known places whose address holds the text, each to {@code found}; none: an unknown place
     * near the focus point (lat, lng), at a spot the text decides.
     */
    private static void search(Store s, String text, double lat, double lng, BiConsumer<String, double[]> found) {
        String typed = text.toLowerCase().trim();
        if (typed.isEmpty()) return;
        boolean any = false;
        for (double[] p : known(s)) {
            String name = address(s, p);
            if (name.toLowerCase().contains(typed)) {
                found.accept(name, p);
                any = true;
            }
        }
        if (!any) {
            int h = Math.abs(typed.hashCode());
            found.accept(text.trim() + ", " + Json.str(s.nearestCity(lat, lng), "cityname"),
                    new double[]{lat + (h % 200 - 100) / 10000.0, lng + (h / 200 % 200 - 100) / 10000.0});
        }
    }

    private static JsonObject feature(String name, double[] p) {
        return Json.obj("type", "Feature", "geometry", Json.obj("type", "Point", "coordinates", Json.arr(p[1], p[0])),
                "properties", Json.obj("name", name, "label", name, "street", name.split(",")[0], "addendum", null));
    }

    private static JsonObject value(double v, String unit) {
        long r = Math.round(v);
        return Json.obj("value", r, "text", unit.equals("m") ? String.format(java.util.Locale.US, "%.1f km", r / 1000.0) : (r / 60) + " mins");
    }

    private static JsonObject ll(double[] p) {
        return Json.obj("lat", p[0], "lng", p[1]);
    }

    /** "lat,lng", or a known name (a seeded city or a saved address), or null. */
    private static double[] place(Store s, String text) {
        if (text == null) return null;
        double[] p = Geo.latLng(text.replace("place_id:", ""));
        if (p != null) return p;
        for (double[] k : known(s)) {
            if (address(s, k).toLowerCase().contains(text.toLowerCase().trim())) return k;
        }
        return null;
    }

    private static List<double[]> known(Store s) {
        List<double[]> out = new ArrayList<>();
        for (JsonObject c : s.cities) {
            JsonArray ll = c.getAsJsonArray("cityLatLong");
            out.add(new double[]{ll.get(0).getAsDouble(), ll.get(1).getAsDouble()});
        }
        for (JsonObject u : s.users.values()) {
            for (String kind : new String[]{"home", "work"}) {
                JsonArray ll = u.getAsJsonArray(kind + "_location");
                if (ll != null && ll.size() == 2) out.add(new double[]{ll.get(0).getAsDouble(), ll.get(1).getAsDouble()});
            }
        }
        return out;
    }

    /** The saved address at that point, else "lat, lng, City". */
    private static String address(Store s, double[] p) {
        for (JsonObject u : s.users.values()) {
            for (String kind : new String[]{"home", "work"}) {
                JsonArray ll = u.getAsJsonArray(kind + "_location");
                if (ll != null && ll.size() == 2 && Geo.km(p[0], p[1], ll.get(0).getAsDouble(), ll.get(1).getAsDouble()) < 0.01) {
                    return Json.str(u, kind + "_address");
                }
            }
        }
        for (JsonObject c : s.cities) {
            JsonArray ll = c.getAsJsonArray("cityLatLong");
            if (Geo.km(p[0], p[1], ll.get(0).getAsDouble(), ll.get(1).getAsDouble()) < 0.01) return Json.str(c, "full_cityname");
        }
        return String.format(java.util.Locale.US, "%.5f, %.5f, %s", p[0], p[1], Json.str(s.nearestCity(p[0], p[1]), "cityname"));
    }
}
