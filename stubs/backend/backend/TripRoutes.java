// Stands in for the app's backend (not available here): vehicle types, fares, trips and shipments,
// their history, rating, promo codes, saved addresses, invoices, tips and polls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.UserRoutes.INVALID_TOKEN;
import static backend.UserRoutes.withUser;

final class TripRoutes {
    private TripRoutes() {
    }

    static final int NO_TRIP = 440;
    static final int TRIP_RUNNING = 441;
    static final int CANNOT_CANCEL = 442;
    static final int BAD_PROMO = 443;
    static final int UNKNOWN_PROMO = 542; // the app shows the answer's message for 542-545
    static final int NO_DRIVER = 431;
    static final JsonArray CANCEL_REASONS = Json.arr(Json.obj("_id", "1", "name", "Changed my mind"),
            Json.obj("_id", "2", "name", "Driver is late"), Json.obj("_id", "3", "name", "Wrong pickup place"),
            Json.obj("_id", "4", "name", "Other reason")); // the app takes the last as the user's own words

    static void register(StubBackend b) {
        Store s = b.store;

        // ----- vehicle types and fares
        b.on("POST typelist_selectedcountrycity", c -> {
            JsonObject city = s.nearestCity(c.num("latitude", 10.48), c.num("longitude", -66.90));
            List<JsonObject> rides = new ArrayList<>(), shipments = new ArrayList<>();
            for (JsonObject t : s.serviceTypes) {
                JsonObject typed = Json.merge(t.deepCopy(), Json.obj("cityid", Json.str(city, "_id"), "cityname", Json.str(city, "cityname")));
                Json.merge(typed.getAsJsonObject("type_details"), Json.obj("is_schedule_trip_conf", s.scheduledRides, "scheduled_trip_hours", 2));
                (t.get("is_shipment").getAsBoolean() ? shipments : rides).add(typed);
            }
            JsonArray groups = Json.arr(
                    Json.obj("_id", "rides", "title", "Rides", "icon", "", "is_shipment", false, "is_towing", false, "service_types", Json.arr(rides)),
                    Json.obj("_id", "shipments", "title", "Shipments", "icon", "", "is_shipment", true, "is_towing", false, "service_types", Json.arr(shipments)));
            JsonObject user = s.auth(c);
            return Json.ok("citytypes", groups, "city_types", groups, "city_detail", city, "currency", "$", "currencycode", "USD",
                    "wallet", user == null ? 0 : user.get("wallet").getAsDouble(),
                    "server_time", Geo.now(), "is_corporate_request", false, "is_car_rental_business", false,
                    "accessibility", Json.arr(Json.obj("_id", "wheelchair", "title", "Wheelchair"), Json.obj("_id", "pet_friendly", "title", "Pets")));
        });
        b.on("POST getfareestimate", c -> {
            JsonObject t = s.serviceType(c.str("service_type_id", ""));
            if (t == null) return Json.fail(450, "unknown service type");
            double fare = Store.fare(t, c.num("distance", 0), c.num("time", 0));
            return Json.ok("estimated_fare", fare, "trip_type", 0, "distance", c.num("distance", 0), "time", c.num("time", 0),
                    "base_price", t.get("base_price"), "min_fare", t.get("min_fare"), "currency", "$");
        });
        b.on("POST get-farest-estimated-for-all-v2", c -> withUser(s, c, u -> {
            JsonElement ids = c.fields.get("service_type_id");
            List<String> wanted = new ArrayList<>();
            if (ids != null && ids.isJsonArray()) ids.getAsJsonArray().forEach(e -> wanted.add(e.getAsString()));
            JsonObject promo = promoById(s, c.str("promo_id"));
            if (promo == null && "true".equals(c.str("is_promo_code_preapplied"))) promo = preapplied(s, u);
            double rate = s.country.get("currency_rate").getAsDouble();
            double wallet = u.get("wallet").getAsDouble();
            List<JsonObject> fares = new ArrayList<>();
            for (JsonObject t : s.serviceTypes) {
                if (!wanted.isEmpty() && !wanted.contains(Json.str(t, "_id")) && !wanted.contains(Json.str(t, "typeid"))) continue;
                double before = Store.fare(t, c.num("distance", 0), c.num("time", 0));
                double fare = promo == null ? before : discounted(promo, before);
                double afterWallet = Math.max(0, Math.round((fare - wallet) * 100) / 100.0);
                fares.add(Json.obj("service_type_id", Json.str(t, "_id"), "estimated_fare", fare,
                        "estimated_fare_before_promo", before, "estimated_fare_after_wallet", afterWallet,
                        "estimated_bolivares_fare", round(fare * rate), "estimated_bolivares_fare_before_promo", round(before * rate),
                        "estimated_bolivares_fare_after_wallet", round(afterWallet * rate),
                        "is_promo_apply", promo != null, "promo_id", promo == null ? "" : Json.str(promo, "_id"),
                        "promocode", promo == null ? "" : Json.str(promo, "promocode"), "trip_type", "0", "routes", Json.arr()));
            }
            // the route is asked in meters and seconds and answered in kilometers and minutes
            return Json.ok("estimated_fare", Json.arr(fares), "wallet_amount", wallet, "distance", String.valueOf(c.num("distance", 0) / 1000),
                    "time", c.num("time", 0) / 60, "is_multi_stop_trip", "true".equals(c.str("is_multi_stop_trip")));
        }));
        b.on("POST get_trip_estimate", c -> {
            JsonObject t = s.trips.get(c.str("trip_id", ""));
            UserRoutes.UserHandler estimate = u -> {
                double fare = t != null ? t.get("estimated_fare").getAsDouble()
                        : s.serviceType(c.str("service_type_id", "")) == null ? 0
                        : Store.fare(s.serviceType(c.str("service_type_id", "")), c.num("distance", 0), c.num("time", 0));
                double afterWallet = Math.max(0, round(fare - u.get("wallet").getAsDouble()));
                return Json.obj("success", true, "trip_estimate", fare, "trip_estimate_after_promo", fare,
                        "estimated_fare_after_wallet", afterWallet,
                        "estimated_bolivares_fare_after_wallet", round(afterWallet * s.country.get("currency_rate").getAsDouble()));
            };
            // the trip screen asks with the trip alone, without the rider's credentials
            return s.auth(c) == null && t != null ? estimate.handle(s.users.get(Json.str(t, "user_id"))) : withUser(s, c, estimate);
        });

        // ----- trips and shipments
        StubBackend.Handler create = c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.v2fail(401, INVALID_TOKEN, "invalid token");
            if (s.currentTrip(u) != null) return Json.v2fail(409, TRIP_RUNNING, "a trip is already running");
            JsonObject type = s.serviceType(c.str("service_type_id", ""));
            if (type == null) return Json.v2fail(400, 450, "unknown service type");
            double lat = c.num("latitude", 0), lng = c.num("longitude", 0);
            double dLat = c.num("d_latitude", lat), dLng = c.num("d_longitude", lng);
            JsonObject provider = s.nearestProvider(lat, lng);
            if (provider == null) return Json.v2fail(404, NO_DRIVER, "no driver available");
            // the form gives the route in kilometers and minutes; the trip keeps meters and seconds
            JsonObject form = c.fields.deepCopy();
            if (c.num("distance", 0) > 0) form.addProperty("distance", c.num("distance", 0) * 1000);
            if (c.num("time", 0) > 0) form.addProperty("time", c.num("time", 0) * 60);
            return trip(s, u, type, provider, form, lat, lng, dLat, dLng);
        };
        b.on("POST V2/trip", create);
        b.on("POST recreate_trip", c -> withUser(s, c, u -> {
            JsonObject old = s.trips.get(c.str("trip_id", ""));
            if (old == null || !Json.str(old, "user_id").equals(Json.str(u, "_id"))) return Json.fail(NO_TRIP, "unknown trip");
            if (s.currentTrip(u) != null) return Json.fail(TRIP_RUNNING, "a trip is already running");
            JsonArray src = old.getAsJsonArray("sourceLocation"), dst = old.getAsJsonArray("destinationLocation");
            JsonObject provider = s.nearestProvider(src.get(0).getAsDouble(), src.get(1).getAsDouble());
            if (provider == null) return Json.fail(NO_DRIVER, "no driver available");
            JsonObject answer = (JsonObject) trip(s, u, s.serviceType(Json.str(old, "service_type_id")), provider, old,
                    src.get(0).getAsDouble(), src.get(1).getAsDouble(), dst.get(0).getAsDouble(), dst.get(1).getAsDouble());
            answer.addProperty("message", "trip created again");
            answer.addProperty("error_code", 0);
            return answer;
        }));
        StubBackend.Handler status = c -> withUser(s, c, u -> {
            JsonObject t = s.currentTrip(u);
            if (t == null) return Json.fail(NO_TRIP, "no running trip");
            return tripResponse(s, t);
        });
        b.on("POST usergettripstatus", status);
        b.on("POST user_waiting_for_accept", c -> withUser(s, c, u -> {
            JsonObject t = s.currentTrip(u);
            return t != null && t.get("is_provider_accepted").getAsInt() == 0
                    ? Json.ok("trip", t) : Json.obj("success", false, "trip", null, "error_code", NO_TRIP, "message", "no waiting trip");
        }));
        b.on("POST user_responds_trip", c -> withUser(s, c, u -> {
            JsonObject t = s.trips.get(c.str("trip_id", ""));
            if (t == null || !Json.str(t, "user_id").equals(Json.str(u, "_id"))) return Json.fail(NO_TRIP, "unknown trip");
            s.setTripStatus(Json.str(t, "_id"), (int) c.num("is_provider_status", 1));
            return Json.ok();
        }));
        StubBackend.Handler cancel = c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.v2fail(401, INVALID_TOKEN, "invalid token");
            JsonObject t = s.trips.get(c.str("trip_id", ""));
            if (t == null || !Json.str(t, "user_id").equals(Json.str(u, "_id"))) return Json.v2fail(404, NO_TRIP, "unknown trip");
            if (t.get("is_trip_cancelled").getAsInt() == 1 || t.get("is_trip_end").getAsInt() == 1
                    || t.get("is_provider_status").getAsInt() >= 6) {
                return Json.v2fail(400, CANNOT_CANCEL, "the trip can no longer be cancelled");
            }
            // After the driver arrived, the cancellation fee is due.
            double fee = t.get("is_provider_status").getAsInt() >= 4 ? s.serviceType(Json.str(t, "service_type_id")).get("cancellation_fee").getAsDouble() : 0;
            t.addProperty("is_trip_cancelled", 1);
            t.addProperty("is_trip_cancelled_by_user", 1);
            t.addProperty("cancel_reason", c.str("cancel_reason", ""));
            t.addProperty("total", fee);
            t.addProperty("cancellation_fee", fee);
            t.addProperty("is_cancellation_fee", fee > 0 ? 1 : 0);
            if (Json.str(t, "_id").equals(Json.str(u, "current_trip_id"))) u.addProperty("current_trip_id", "");
            if (fee > 0 && u.get("wallet").getAsDouble() >= fee) s.wallet(u, -fee, "Cancellation of trip " + Json.str(t, "unique_id"));
            // a trip paid ahead by mobile payment is refunded (the payment less the fee, in Bs)
            JsonObject paid = PayRoutes.paidAhead(s, u, t);
            JsonObject data = Json.obj("trip_id", Json.str(t, "_id"), "re_create_trip", 0, "apply_refund", paid != null,
                    "payment_status", fee > 0 ? 1 : 0, "payment_method", Json.str(t, "payment_mode"));
            if (paid != null) data.add("bank_transaction", Json.obj("id", Json.str(paid, "_id"), "amount", String.valueOf(PayRoutes.refundable(s, paid, t)),
                    "bank", Json.str(paid, "bank_name"), "phone", Json.str(paid, "phone")));
            return Json.obj("success", true, "msg", "trip cancelled", "message", "trip cancelled", "code", 200, "error_code", 0,
                    "cancellation_fee", fee, "data", data);
        };
        b.on("POST v2/trip/cancel/user", cancel);
        b.on("POST userhistory", c -> withUser(s, c, u -> {
            List<JsonObject> history = new ArrayList<>();
            for (JsonObject t : s.trips.values()) {
                if (Json.str(u, "_id").equals(Json.str(t, "user_id"))
                        && (t.get("is_trip_end").getAsInt() == 1 || t.get("is_trip_cancelled").getAsInt() == 1)) {
                    history.add(0, t);
                }
            }
            return Json.ok("trips", Json.arr(history), "trip_list", Json.arr(history));
        }));
        b.on("POST usertripdetail", c -> withUser(s, c, u -> {
            JsonObject t = s.trips.get(c.str("trip_id", ""));
            if (t == null || !Json.str(t, "user_id").equals(Json.str(u, "_id"))) return Json.fail(NO_TRIP, "unknown trip");
            return Json.ok("trip", t, "provider", s.provider(Json.str(t, "confirmed_provider")),
                    "tripservice", s.serviceType(Json.str(t, "service_type_id")),
                    "startTripToEndTripLocations", Json.arr(t.get("sourceLocation"), t.get("destinationLocation")));
        }));
        b.on("POST getfuturetrip", c -> withUser(s, c, u -> {
            List<JsonObject> future = new ArrayList<>();
            for (JsonObject t : s.trips.values()) {
                if (Json.str(u, "_id").equals(Json.str(t, "user_id")) && t.get("is_schedule_trip").getAsBoolean()
                        && t.get("is_trip_cancelled").getAsInt() == 0 && t.get("is_trip_end").getAsInt() == 0) {
                    future.add(t);
                }
            }
            return Json.ok("scheduledtrip", Json.arr(future), "cancellation_reasons", CANCEL_REASONS);
        }));
        b.on("POST usergiverating", c -> withUser(s, c, u -> {
            JsonObject t = s.trips.get(c.str("trip_id", ""));
            if (t == null || t.get("is_trip_end").getAsInt() != 1) return Json.fail(NO_TRIP, "no ended trip to rate");
            double rating = c.num("rating", 0);
            if (rating < 1 || rating > 5) return Json.fail(444, "rating must be 1 to 5");
            t.addProperty("is_provider_rated", 1);
            t.addProperty("user_rating", rating);
            t.addProperty("user_review", c.str("review", ""));
            JsonObject p = s.provider(Json.str(t, "confirmed_provider"));
            double count = p.get("rate_count").getAsDouble();
            p.addProperty("rate", round((p.get("rate").getAsDouble() * count + rating) / (count + 1)));
            p.addProperty("rate_count", (int) count + 1);
            return Json.ok();
        }));
        b.on("POST userchangepaymenttype", c -> withTrip(s, c, (u, t) -> {
            t.addProperty("payment_mode", (int) c.num("payment_type", t.get("payment_mode").getAsInt()));
            if (c.str("est_wallet_payment") != null) t.addProperty("est_wallet_payment", c.num("est_wallet_payment", 0));
            return Json.ok("payment_mode", t.get("payment_mode"));
        }));
        b.on("POST usersetdestination", c -> withTrip(s, c, (u, t) -> {
            t.addProperty("destination_address", c.str("destination_address", ""));
            t.add("destinationLocation", Json.arr(c.num("d_latitude", 0), c.num("d_longitude", 0)));
            reprice(s, t);
            return Json.ok("trip", t, "destination_address", Json.str(t, "destination_address"), "estimated_fare", t.get("estimated_fare"));
        }));
        b.on("POST setgooglemappath", c -> withTrip(s, c, (u, t) -> {
            t.add("googlePath", c.fields.deepCopy());
            return Json.ok();
        }));
        b.on("POST getgooglemappath", c -> withTrip(s, c, (u, t) -> Json.obj("success", true, "triplocation", Json.obj(
                "_id", Json.str(t, "_id"), "tripId", Json.str(t, "_id"), "trip_unique_id", t.get("unique_id"),
                "startTripToEndTripLocations", Json.arr(t.get("sourceLocation"), t.get("destinationLocation")),
                "providerStartToStartTripLocations", Json.arr(s.provider(Json.str(t, "confirmed_provider")).get("providerLocation"), t.get("sourceLocation")),
                "googlePickUpLocationToDestinationLocation", t.has("googlePath") ? Json.str(t.getAsJsonObject("googlePath"), "googlePickUpLocationToDestinationLocation") : "",
                "googlePathStartLocationToPickUpLocation", t.has("googlePath") ? Json.str(t.getAsJsonObject("googlePath"), "googlePathStartLocationToPickUpLocation") : ""))));
        b.on("POST user_accept_reject_corporate_request", c -> withUser(s, c, u -> {
            if (!u.has("corporate_request")) return Json.fail(445, "no corporate request");
            u.add("corporate_detail", "1".equals(c.str("is_accepted")) || "true".equals(c.str("is_accepted")) ? u.get("corporate_request") : null);
            u.remove("corporate_request");
            return Json.ok();
        }));
        b.on("POST upload_picture", c -> withUser(s, c, u -> c.files.isEmpty()
                ? Json.obj("success", false, "error_code", "446")
                : Json.obj("success", true, "picture", "storage/shipment_" + s.newId() + ".png")));

        // ----- promo codes
        b.on("POST promocodes_preapplied", c -> withUser(s, c, u -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : s.promoCodes.values()) {
                if (!usedPromo(s, u, Json.str(p, "_id"))) list.add(p);
            }
            return Json.obj("success", true, "promocodes", Json.arr(list));
        }));
        b.on("POST apply_promo_code", c -> withUser(s, c, u -> {
            JsonObject p = s.promoCodes.get(c.str("promocode", "").toUpperCase());
            if (p == null) return promoRefused(UNKNOWN_PROMO, "The promo code does not exist", "El código promocional no existe");
            if (usedPromo(s, u, Json.str(p, "_id"))) {
                return promoRefused(UNKNOWN_PROMO + 1, "You have already used this promo code", "Ya usaste este código promocional");
            }
            JsonObject t = s.trips.get(c.str("trip_id", ""));
            double amount = t != null ? t.get("estimated_fare").getAsDouble() : c.num("amount", 0);
            double after = discounted(p, amount);
            if (t == null) {
                u.addProperty("preapplied_promo_id", Json.str(p, "_id")); // the user's fares take it until a trip uses it
            } else {
                t.addProperty("promo_id", Json.str(p, "_id"));
                t.addProperty("promo_code", Json.str(p, "promocode"));
                t.addProperty("promo_payment", round(amount - after));
                t.addProperty("estimated_fare", after);
                t.addProperty("total_after_promo_payment", after);
            }
            return Json.ok("promo_id", Json.str(p, "_id"), "promocode", Json.str(p, "promocode"), "promo_apply_for_cash", 1,
                    "promo_apply_for_card", 1, "amount", after, "promo_amount", round(amount - after), "code_value", p.get("code_value"),
                    "code_type", p.get("code_type"));
        }));
        b.on("POST remove_promo_code", c -> withTrip(s, c, (u, t) -> {
            if (!Json.str(t, "promo_id").equals(c.str("promo_id", Json.str(t, "promo_id"))) || Json.str(t, "promo_id").isEmpty()) {
                return Json.fail(BAD_PROMO, "no such promo code on the trip");
            }
            t.addProperty("estimated_fare", round(t.get("estimated_fare").getAsDouble() + t.get("promo_payment").getAsDouble()));
            t.addProperty("total_after_promo_payment", t.get("estimated_fare").getAsDouble());
            t.addProperty("promo_id", "");
            t.addProperty("promo_code", "");
            t.addProperty("promo_payment", 0.0);
            return Json.ok();
        }));

        // ----- saved addresses
        b.on("POST set_home_address", c -> withUser(s, c, u -> {
            boolean delete = "true".equals(c.str("is_fav_address_delete"));
            for (String kind : new String[]{"home", "work"}) {
                if (c.fields.has(kind + "_address") || delete && c.fields.has(kind + "_latitude")) {
                    boolean clear = delete || c.str(kind + "_address", "").isEmpty();
                    u.addProperty(kind + "_address", clear ? "" : c.str(kind + "_address"));
                    u.add(kind + "_location", clear ? Json.arr() : Json.arr(c.num(kind + "_latitude", 0), c.num(kind + "_longitude", 0)));
                }
            }
            return Json.ok();
        }));
        b.on("POST get_home_address", c -> withUser(s, c, u -> Json.obj("success", true, "user_address", Json.obj(
                "_id", Json.str(u, "_id"), "token", Json.str(u, "token"), "home_address", u.get("home_address"),
                "home_location", u.get("home_location"), "work_address", u.get("work_address"), "work_location", u.get("work_location")))));
        b.on("POST user-typed-address", c -> withUser(s, c, u -> {
            s.list(s.messages, u).add(Json.obj("typed_address", c.str("typed_address"), "selected_address", c.str("selected_address")));
            return Json.ok();
        }));

        // ----- invoice, tips, polls
        b.on("POST getuserinvoice", c -> withTrip(s, c, true, (u, t) -> Json.ok("trip", t, "tripservice", s.serviceType(Json.str(t, "service_type_id")),
                "user_wallet_amount", u.get("wallet"), "luka_customer_id", Store.first(Json.str(u, "luka_customer_id"), Json.str(u, "_id")), "selected_card_id", lukaCardId(s, u))));
        b.on("POST user_submit_invoice", c -> withTrip(s, c, true, (u, t) -> {
            t.addProperty("is_user_invoice_show", 1);
            u.addProperty("current_trip_id", "");
            return Json.ok("tickets", UserRoutes.completedTrips(s, u), "is_referral", u.get("is_referral"));
        }));
        // the country's four tip amounts (its setting) and the rider's wallet, under data as the app reads them
        b.on("POST country/tips/amount", c -> withUser(s, c, u -> Json.ok("data", Json.obj("tips", s.country.get("tips"), "wallet", u.get("wallet")))));
        b.on("POST tips/send", c -> withTrip(s, c, true, (u, t) -> {
            double amount = c.num("amount", 0);
            if (amount <= 0) return Json.obj("success", false, "status", 0, "error_code", "447", "error_description", "no amount");
            if (u.get("wallet").getAsDouble() < amount) return Json.obj("success", false, "status", 0, "error_code", "448", "error_description", "wallet too low");
            s.wallet(u, -amount, "Tip for trip " + Json.str(t, "unique_id"));
            t.addProperty("is_tip", true);
            t.addProperty("tip_amount", amount);
            return Json.obj("success", true, "status", 1, "message", Json.obj("amount", amount, "wallet", u.get("wallet"), "trip_id", Json.str(t, "_id")));
        }));
        b.on("GET poll/answer/{tripId}", c -> {
            JsonObject t = s.trips.get(c.pathParams.get("tripId"));
            if (t == null) return Json.fail(NO_TRIP, "unknown trip");
            boolean applies = s.poll != null && t.get("is_trip_completed").getAsInt() == 1 && !t.has("poll_answered");
            String poll = applies ? s.poll : "";
            return Json.obj("success", true, "answerPoll", applies, "pollId", poll, "tripId", Json.str(t, "_id"), "message", "ok", "error_code", 0,
                    "data", Json.obj("answerPoll", applies, "pollId", poll, "tripId", Json.str(t, "_id"), "url", b.baseUrl() + "storage/poll.html"));
        });
    }

    interface TripHandler {
        Object handle(JsonObject user, JsonObject trip) throws Exception;
    }

    static Object withTrip(Store s, Call c, TripHandler h) throws Exception {
        return withTrip(s, c, false, h);
    }

    /** The caller's trip named by trip_id (or the running one when none is named). */
    static Object withTrip(Store s, Call c, boolean endedToo, TripHandler h) throws Exception {
        return withUser(s, c, u -> {
            JsonObject t = c.str("trip_id") == null ? s.currentTrip(u) : s.trips.get(c.str("trip_id"));
            if (t == null || !Json.str(t, "user_id").equals(Json.str(u, "_id"))
                    || !endedToo && (t.get("is_trip_cancelled").getAsInt() == 1 || t.get("is_trip_end").getAsInt() == 1)) {
                return Json.fail(NO_TRIP, "no such trip");
            }
            return h.handle(u, t);
        });
    }

    private static Object trip(Store s, JsonObject u, JsonObject type, JsonObject provider, JsonObject f,
                               double lat, double lng, double dLat, double dLng) {
        String id = s.newId();
        List<double[]> pts = Arrays.asList(new double[]{lat, lng}, new double[]{dLat, dLng});
        double meters = Json.num(f, "distance", 0) > 0 ? Json.num(f, "distance", 0) : Geo.meters(pts);
        double seconds = Json.num(f, "time", 0) > 0 ? Json.num(f, "time", 0) : Geo.seconds(meters);
        double fare = "true".equals(Json.str(f, "is_fixed_fare")) && Json.num(f, "fixed_price", 0) > 0
                ? Json.num(f, "fixed_price", 0) : Store.fare(type, meters, seconds);
        JsonObject promo = promoById(s, Json.str(f, "promo_id"));
        double before = fare;
        if (promo != null) fare = discounted(promo, fare);
        // the app sends a booking's start as the milliseconds from now to it
        long startIn = (long) Json.num(f, "start_time", 0);
        boolean scheduled = startIn > 0;
        JsonObject city = s.nearestCity(lat, lng);
        Double ahead = s.paidAhead.remove(Json.str(u, "_id")); // what the user paid ahead for it (Store.payAhead)
        JsonObject t = Json.obj("_id", id, "trip_id", id, "unique_id", s.nextUniqueId(), "user_id", Json.str(u, "_id"),
                "user_first_name", Json.str(u, "first_name"), "user_last_name", Json.str(u, "last_name"),
                "service_type_id", Json.str(type, "_id"), "type_id", Json.str(type, "typeid"), "typename", Json.str(type, "typename"),
                "confirmed_provider", scheduled ? "" : Json.str(provider, "_id"), "current_provider", scheduled ? "" : Json.str(provider, "_id"),
                "provider_first_name", Json.str(provider, "first_name"), "provider_last_name", Json.str(provider, "last_name"),
                "source_address", Json.str(f, "source_address"), "destination_address", Json.str(f, "destination_address"),
                "sourceLocation", Json.arr(lat, lng), "destinationLocation", Json.arr(dLat, dLng),
                "initialSourceLocation", Json.arr(lat, lng), "initialDestinationLocation", Json.arr(dLat, dLng),
                "initial_source_location", Json.arr(lat, lng), "initial_destination_location", Json.arr(dLat, dLng),
                "providerLocation", provider.get("providerLocation"), "initialProviderLocation", provider.get("providerLocation"),
                "provider_id", scheduled ? "" : Json.str(provider, "_id"), "typeimage", Json.str(type, "type_image_url"),
                "timezone", Json.str(city, "timezone"), "estimated_distance", meters / 1000.0, "estimated_time", seconds / 60.0,
                "total_distance", 0.0, "total_time", 0.0, "wallet_payment", 0.0, "card_payment", 0.0, "cash_payment", 0.0,
                "remaining_payment", 0.0, "is_cancellation_fee", 0, "is_favourite_provider", false,
                "payment_mode", (int) Json.num(f, "payment_mode", 1), "est_wallet_payment", Json.num(f, "est_wallet_payment", 0),
                "bank_transaction_id", Json.str(f, "bank_transaction_id"), "paid_ahead", ahead == null ? 0.0 : ahead,
                "is_provider_status", scheduled ? 0 : 1, "is_provider_accepted", scheduled ? 0 : 1,
                "is_trip_cancelled", 0, "is_trip_cancelled_by_user", 0, "is_trip_end", 0, "is_trip_completed", 0, "is_trip_started", 0,
                "is_provider_rated", 0, "is_user_rated", 0, "is_schedule_trip", scheduled, "server_start_time_for_schedule", scheduled ? Geo.iso(System.currentTimeMillis() + startIn) : "",
                "distance", meters, "time", seconds, "estimated_fare", fare, "estimated_fare_before_promo", before, "total", 0.0,
                "total_after_surge_fees", 0.0, "promo_id", promo == null ? "" : Json.str(promo, "_id"), "promo_payment", round(before - fare),
                "promo_code", promo == null ? "" : Json.str(promo, "promocode"), "total_after_promo_payment", fare,
                "referral_payment", 0.0, "is_fixed_fare", "true".equals(Json.str(f, "is_fixed_fare")), "fixed_price", Json.num(f, "fixed_price", 0),
                "is_tip", false, "tip_amount", 0.0, "trip_type", (int) Json.num(f, "trip_type", 0), "trip_type_amount", 0.0,
                "unit", 1, "currency", "$", "currencycode", "USD", "city_id", Json.str(city, "_id"), "country_id", Json.str(city, "countryid"),
                "is_shipment", type.get("is_shipment").getAsBoolean(), "routes", f.has("routes") ? f.get("routes") : Json.arr(),
                "payment_status", 0, "cancellation_fee", 0.0, "created_at", Geo.now(), "user_create_time", Geo.now());
        for (String k : new String[]{"receiver_name", "receiver_phone", "package_description", "picture", "shipment"}) {
            if (f.has(k)) t.add(k, f.get(k));
        }
        s.trips.put(id, t);
        if (!scheduled) u.addProperty("current_trip_id", id); // a booking waits in getfuturetrip
        return Json.obj("success", true, "message", "trip created", "msg", "trip created", "code", 200, "error_code", 0,
                "trip_id", id, "user_id", Json.str(u, "_id"), "provider_id", Json.str(provider, "_id"),
                "first_name", Json.str(provider, "first_name"), "last_name", Json.str(provider, "last_name"),
                "phone", Json.str(provider, "phone"), "picture", Json.str(provider, "picture"), "bio", "",
                "car_model", Json.str(provider, "car_model"), "car_number", Json.str(provider, "car_number"),
                "service_type", Json.str(type, "typename"), "sourceLocation", Json.arr(lat, lng),
                "data", Json.obj("trip_id", id, "unique_id", t.get("unique_id")));
    }

    static JsonObject tripResponse(Store s, JsonObject t) {
        JsonObject type = s.serviceType(Json.str(t, "service_type_id"));
        return Json.ok("trip", t, "trip_id", Json.str(t, "_id"), "provider", s.provider(Json.str(t, "confirmed_provider")),
                "city_detail", s.city(Json.str(t, "city_id")), "type_details", type.get("type_details"),
                "map_pin_image_url", type.getAsJsonObject("type_details").get("map_pin_image_url"),
                "price_for_waiting_time", type.get("price_for_waiting_time"), "total_wait_time", 0,
                "cancellation_fee", type.get("cancellation_fee"), "is_promo_used", Json.str(t, "promo_id").isEmpty() ? 0 : 1,
                "tripservice", type, "total_without_igtf", t.get("total"), "cancellation_reasons", CANCEL_REASONS,
                "user_wallet_amount", s.users.get(Json.str(t, "user_id")).get("wallet"),
                "selected_card_id", PayRoutes.defaultCard(s, s.users.get(Json.str(t, "user_id"))) == null ? ""
                        : Json.str(PayRoutes.defaultCard(s, s.users.get(Json.str(t, "user_id"))), "_id"));
    }

    private static void reprice(Store s, JsonObject t) {
        JsonArray a = t.getAsJsonArray("sourceLocation"), d = t.getAsJsonArray("destinationLocation");
        double meters = Geo.meters(Arrays.asList(new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble()},
                new double[]{d.get(0).getAsDouble(), d.get(1).getAsDouble()}));
        t.addProperty("distance", meters);
        t.addProperty("time", Geo.seconds(meters));
        t.addProperty("estimated_fare", Store.fare(s.serviceType(Json.str(t, "service_type_id")), meters, Geo.seconds(meters)));
    }

    static JsonObject promoById(Store s, String id) {
        for (JsonObject p : s.promoCodes.values()) {
            if (Json.str(p, "_id").equals(id)) return p;
        }
        return null;
    }

    /** The promo the user applied before asking for a trip, while no trip has used it; else null. */
    private static JsonObject preapplied(Store s, JsonObject u) {
        JsonObject p = promoById(s, Json.str(u, "preapplied_promo_id"));
        return p == null || usedPromo(s, u, Json.str(p, "_id")) ? null : p;
    }

    private static boolean usedPromo(Store s, JsonObject u, String promoId) {
        for (JsonObject t : s.trips.values()) {
            if (Json.str(u, "_id").equals(Json.str(t, "user_id")) && promoId.equals(Json.str(t, "promo_id"))
                    && t.get("is_trip_cancelled").getAsInt() == 0) return true;
        }
        return false;
    }

    /** code_type 2: percent off; 1: amount off (never below 0), as the app's promo list reads them. */
    static double discounted(JsonObject promo, double amount) {
        double v = promo.get("code_value").getAsDouble();
        return round(Math.max(0, promo.get("code_type").getAsInt() == 2 ? amount * (100 - v) / 100 : amount - v));
    }

    /** A refused promo code, with the message the app shows in the user's language. */
    private static JsonObject promoRefused(int code, String messageEn, String messageEs) {
        JsonObject answer = Json.fail(code, messageEn);
        answer.addProperty("error_message_en", messageEn);
        answer.addProperty("error_message_es", messageEs);
        return answer;
    }

    private static String defaultCard(Store s, JsonObject u) {
        for (JsonObject card : s.list(s.cards, u)) {
            if (card.get("is_default").getAsInt() == 1) return Json.str(card, "_id");
        }
        return "";
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The Luka card the user chose (save_user_customer_id), else the default card's Luka id. */
    static String lukaCardId(Store s, JsonObject u) {
        JsonObject card = PayRoutes.defaultCard(s, u);
        return Store.first(Json.str(u, "selected_card_id"), card == null ? "" : String.valueOf(card.get("id").getAsLong()));
    }
}
