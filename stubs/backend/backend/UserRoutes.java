// Stands in for the app's backend (not available here): accounts, sessions, settings, cities,
// profile, documents, emergency contacts, referrals, favourite drivers, home and support pieces.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class UserRoutes {
    private UserRoutes() {
    }

    static final int INVALID_TOKEN = 451;
    static final int NOT_REGISTERED = 411;
    /** the app's own code for a refused password (its text error_code_447) */
    static final int WRONG_PASSWORD = 447;
    static final int ALREADY_REGISTERED = 401;
    static final int WRONG_OTP = 413;

    static void register(StubBackend b) {
        Store s = b.store;

        b.on("GET healthCheck", c -> Json.ok());

        // ----- sign-up and log-in, old API (plain JSON / multipart)
        b.on("POST check_user_registered", c -> {
            JsonObject u = s.userByPhone(c.str("country_phone_code"), c.str("phone"));
            if (u != null) return Json.obj("success", false, "code", ALREADY_REGISTERED, "msg", "phone already registered",
                    "error_code", ALREADY_REGISTERED, "message", "phone already registered");
            String otp = s.sendOtp(c.str("phone"));
            return Json.obj("success", true, "code", 200, "msg", "ok", "message", "", "error_code", 0, "userSms", true, "otpForSMS", otp,
                    "data", Json.obj("phone", Store.digits(c.str("phone")), "country_phone_code", c.str("country_phone_code"),
                            "is_registered", false, "otp_sent", true));
        });
        b.on("POST get_otp", c -> {
            return Json.ok("otp_sent", true, "userSms", true, "otpForSMS", s.sendOtp(c.str("phone")), "phone", Store.digits(c.str("phone")));
        });
        b.on("POST verification", c -> {
            String code = s.otps.get(Store.digits(c.str("phone")));
            String sent = Store.first(c.str("otp"), c.str("code"), c.str("otp_code"));
            if (code == null || !code.equals(sent)) return Json.fail(WRONG_OTP, "wrong code");
            return Json.ok("is_verified", true);
        });
        b.on("POST userregister", c -> signUp(s, c.fields, c.str("password")));
        b.on("POST userslogin", c -> {
            JsonObject u = login(s, c.fields);
            return u == null ? Json.fail(loginError(s, c.fields), "wrong phone or password") : Json.ok("user", u);
        });
        b.on("POST logout", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.fail(INVALID_TOKEN, "invalid token");
            u.addProperty("token", s.newToken());
            return Json.ok();
        });
        // A new password replaces the old one and is sent to the user's phone (Store.sentPasswords).
        b.on("POST forgotpassword", c -> {
            JsonObject u = s.userByPhone(c.str("country_phone_code"), c.str("phone"));
            if (u == null && c.str("email") != null) u = s.userByEmailOrSocial(c.str("email"), null);
            if (u == null) return Json.fail(NOT_REGISTERED, "not registered");
            String password = String.format("R%06d", s.random.nextInt(1_000_000));
            s.passwords.put(Json.str(u, "_id"), password);
            s.sentPasswords.put(Json.str(u, "phone"), password);
            return Json.ok("message", "Your new password was sent to " + Json.str(u, "country_phone_code") + " " + Json.str(u, "phone"));
        });
        b.on("POST update_password", c -> {
            JsonObject u = s.userByPhone(c.str("country_phone_code"), c.str("phone"));
            if (u == null) u = s.auth(c);
            if (u == null) return Json.fail(NOT_REGISTERED, "not registered");
            String pw = Store.first(c.str("password"), c.str("new_password"));
            if (pw == null) return Json.fail(WRONG_PASSWORD, "no password");
            s.passwords.put(Json.str(u, "_id"), pw);
            return Json.ok();
        });

        // ----- sign-up and log-in, v2 API (encrypted bodies, HTTP error codes)
        b.on("POST v2/auth/check-registered", c -> {
            JsonObject u = s.userByPhone(c.str("country_phone_code"), c.str("phone"));
            if (u != null) return Json.obj("success", true, "code", 102, "msg", "registered", "data", Json.obj("result", "registered"));
            s.sendOtp(c.str("phone"));
            return Json.obj("success", true, "code", 103, "msg", "otp sent", "data", Json.obj("result", "otp_sent"));
        });
        b.on("POST v2/otp/valid-otp", c -> {
            String phone = Store.digits(c.str("phone"));
            String code = s.otps.get(phone);
            if (code == null || !code.equals(c.str("code"))) return Json.v2fail(400, WRONG_OTP, "wrong code");
            String token = "otp." + s.newToken();
            s.otpTokens.put(token, phone);
            s.otps.remove(phone);
            return Json.data(Json.obj("token_otp", token));
        });
        b.on("POST v2/auth/register-user", c -> {
            JsonObject f = decrypted(s, c);
            if (f == null) return Json.v2fail(400, 400, "body could not be read");
            String phone = s.otpTokens.get(c.header("x-token-otp"));
            if (phone == null || !phone.equals(Store.digits(Json.str(f, "phone")))) {
                return Json.v2fail(401, 402, "phone not verified");
            }
            if (s.userByPhone(Json.str(f, "country_phone_code"), Json.str(f, "phone")) != null) {
                return Json.v2fail(409, ALREADY_REGISTERED, "phone already registered");
            }
            JsonObject u = s.addUser(f, Json.str(f, "password"));
            s.otpTokens.remove(c.header("x-token-otp"));
            return Json.data(Json.obj("user", u, "jwt_token", s.newJwt(u)));
        });
        b.on("POST v2/auth/login-user", c -> {
            JsonObject f = decrypted(s, c);
            if (f == null) return Json.v2fail(400, 400, "body could not be read");
            JsonObject u = login(s, f);
            if (u == null && !"manual".equals(Store.first(Json.str(f, "login_by"), "manual"))) {
                // an unknown social account: the app offers its sign-up form
                return Json.obj("success", false, "code", NOT_REGISTERED, "msg", "not registered");
            }
            if (u == null) {
                // the app reads the HTTP status as the error code it has a text for
                int code = loginError(s, f);
                return Json.v2fail(code == NOT_REGISTERED ? 404 : code, code, "wrong phone or password");
            }
            return Json.data(Json.obj("jwt_token", s.newJwt(u), "user", u, "user_api_url_base", "", "socket_url", ""));
        });

        // ----- settings, cities, countries
        StubBackend.Handler settings = c -> {
            JsonObject u = s.auth(c);
            JsonObject setting = Json.obj("success", true, "user_api_url_base", "", "socket_url", "",
                    "image_base_url", b.baseUrl() + "storage/", "android_user_app_version_code", s.latestAppVersion,
                    "android_user_app_force_update", false, "admin_phone", "+582120000000", "contactUsEmail", s.contactUsEmail,
                    "terms_and_condition_url", b.baseUrl() + "storage/terms.html", "privacy_policy_url", b.baseUrl() + "storage/privacy.html",
                    "scheduled_interval_trip", 30, "scheduled_request_pre_start_minute", 15, "is_tip", true,
                    "is_show_estimation_in_user_app", true, "is_pelias_search_engine", s.peliasSearchEngine, "is_used_google_maps_service", true,
                    "is_show_zelle_in_wallet", true, "zelle_ubii_email", s.zelleEmail, "is_show_pago_movil_in_wallet", true, "is_raffle_active", s.country.get("is_raffle_active").getAsBoolean(),
                    "twilio_call_masking", false, "userPath", true, "providerPath", true, "userSms", true,
                    "is_user_authentication_active", s.userAuthenticationActive, "is_bottom_sheet_support_button_user_active", s.supportChoiceActive, "is_yuno_pay_live", s.yunoPayLive, "is_luka_pay_live_env", false,
                    "support_contact", "+582120000000", "support_contact_link", b.baseUrl() + "storage/support.html",
                    "cash_validation_bill_amount", 20, "waiting_message", "Looking for a driver",
                    "stripe_publishable_key", "pk_test_stand_in", "android_places_autocomplete_key", "places_key_stand_in");
            JsonObject answer = Json.ok("setting_detail", setting);
            if (u != null) {
                JsonObject trip = s.currentTrip(u);
                JsonObject pending = null;
                for (JsonObject tx : s.list(s.bankTransactions, u)) {
                    if (pending == null && tx.get("status").getAsInt() == 0) {
                        pending = Json.obj("_id", Json.str(tx, "_id"), "telefono", Json.str(tx, "phone"), "fetcha", Json.str(tx, "date_transaction"),
                                "referencia", Json.str(tx, "reference"), "banco", Json.str(tx, "receiving_bank_code"),
                                "wallet_amount", Json.str(tx, "amount_usd"), "wallet_amount_bs", Json.str(tx, "amount_bs"), "hora", Json.str(tx, "date_transaction"));
                    }
                }
                answer.add("pendingBankTransaction", pending);
                JsonObject detail = Json.merge(u.deepCopy(), Json.obj("pendingBankTransaction", pending, "trip_id", trip == null ? "" : Json.str(trip, "_id"),
                        "city_detail", s.city(Json.str(u, "city_id")), "country_detail", s.country));
                answer.add("user_detail", detail);
            }
            return answer;
        };
        b.on("POST get_user_setting_detail", c -> settings.handle(c));
        b.on("POST get_all_city_list", c -> Json.ok("city", Json.arr(s.cities), "data", Json.arr(s.cities)));
        b.on("POST get_country_city_list", c -> {
            JsonObject country = s.country.deepCopy();
            country.add("city_list", Json.arr(s.cities));
            return Json.ok("country_list", Json.arr(country));
        });
        b.on("POST user_city_associate", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.fail(INVALID_TOKEN, "invalid token");
            JsonObject city = s.city(Store.first(c.str("city_id"), c.str("city"), c.str("cityid")));
            if (city == null) return Json.fail(420, "unknown city");
            u.addProperty("city", Json.str(city, "cityname"));
            u.addProperty("city_id", Json.str(city, "_id"));
            u.addProperty("cityid", Json.str(city, "_id"));
            return Json.ok();
        });

        // ----- profile and documents
        b.on("POST userupdate", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.fail(INVALID_TOKEN, "invalid token");
            String newPw = c.str("new_password");
            if (newPw != null && !newPw.isEmpty()) {
                if (!s.passwords.get(Json.str(u, "_id")).equals(c.str("old_password"))) return Json.fail(WRONG_PASSWORD, "wrong old password");
                s.passwords.put(Json.str(u, "_id"), newPw);
            }
            for (String k : new String[]{"first_name", "last_name", "email", "phone", "country_phone_code", "address"}) {
                if (c.str(k) != null && !c.str(k).isEmpty()) u.addProperty(k, c.str(k));
            }
            if (c.str("city") != null && s.city(c.str("city")) != null) u.addProperty("city", Json.str(s.city(c.str("city")), "cityname"));
            if (!c.files.isEmpty()) u.addProperty("picture", "storage/user_" + Json.str(u, "_id") + ".png");
            return Json.ok("user", u);
        });
        b.on("POST getuserdocument", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.fail(INVALID_TOKEN, "invalid token");
            return Json.ok("userdocument", Json.arr(documents(s, u)));
        });
        b.on("POST uploaduserdocument", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.fail(INVALID_TOKEN, "invalid token");
            for (JsonObject d : documents(s, u)) {
                if (Json.str(d, "_id").equals(c.str("document_id"))) {
                    d.addProperty("is_uploaded", 1);
                    d.addProperty("document_picture", "storage/doc_" + Json.str(d, "_id") + ".png");
                    if (c.str("unique_code") != null) d.addProperty("unique_code", c.str("unique_code"));
                    if (c.str("expired_date") != null) d.addProperty("expired_date", c.str("expired_date"));
                    return Json.merge(Json.ok(), d);
                }
            }
            return Json.fail(421, "unknown document");
        });
        b.on("GET user_authentication/get_user_authentication_details", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.v2fail(401, INVALID_TOKEN, "invalid token");
            return Json.obj("success", true, "code", 200, "msg", "ok", "auth_details", u.get("user_auth_current_status"));
        });
        b.on("POST user_authentication/submit_user_authentication_request", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.v2fail(401, INVALID_TOKEN, "invalid token");
            if (c.files.size() < 2) return Json.v2fail(400, 400, "selfie and identification are both needed");
            u.add("user_auth_current_status", Json.obj("status", 0, "user_cedula", c.str("user_cedula")));
            u.add("user_auth_status", u.get("user_auth_current_status"));
            return Json.obj("success", true, "code", 200, "msg", "ok", "auth_details", u.get("user_auth_current_status"));
        });
        b.on("POST user_validate_document", c -> {
            String doc = Store.digits(Store.first(c.str("document_number"), c.str("document"), c.str("cedula"), c.str("user_document"), ""));
            return Json.obj("success", true, "is_valid", doc.length() >= 6 && doc.length() <= 10);
        });
        b.on("POST update_unapprove_status", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.fail(INVALID_TOKEN, "invalid token");
            s.users.remove(Json.str(u, "_id"));
            return Json.ok();
        });
        b.on("POST updateuserdevicetoken", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.fail(INVALID_TOKEN, "invalid token");
            u.addProperty("device_token", c.str("device_token", ""));
            return Json.ok();
        });
        b.on("POST user_app_rate", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.fail(INVALID_TOKEN, "invalid token");
            u.addProperty("is_app_rate_showed", true);
            return Json.ok("is_app_rate_showed", true);
        });

        // ----- emergency contacts
        b.on("POST get_emergency_contact_list", c -> withUser(s, c, u -> Json.ok("emergency_contact_data", Json.arr(s.list(s.contacts, u)))));
        b.on("POST add_emergency_contact", c -> withUser(s, c, u -> {
            JsonObject contact = Json.obj("_id", s.newId(), "user_id", Json.str(u, "_id"), "name", c.str("name", ""),
                    "phone", c.str("phone", ""), "is_always_share_ride_detail", (int) c.num("is_always_share_ride_detail", 0));
            s.list(s.contacts, u).add(contact);
            return Json.ok("emergency_contact_data", contact);
        }));
        b.on("POST update_emergency_contact", c -> withUser(s, c, u -> {
            JsonObject contact = find(s.list(s.contacts, u), Store.first(c.str("emergency_contact_detail_id"), c.str("_id"), c.str("id")));
            if (contact == null) return Json.fail(422, "unknown contact");
            for (String k : new String[]{"name", "phone", "is_always_share_ride_detail"}) {
                if (c.str(k) != null) contact.addProperty(k, c.str(k));
            }
            return Json.ok("emergency_contact_data", contact);
        }));
        b.on("POST delete_emergency_contact", c -> withUser(s, c, u -> {
            JsonObject contact = find(s.list(s.contacts, u), Store.first(c.str("emergency_contact_detail_id"), c.str("_id"), c.str("id")));
            if (contact == null) return Json.fail(422, "unknown contact");
            s.list(s.contacts, u).remove(contact);
            return Json.ok();
        }));
        b.on("POST send_sms_to_emergency_contact", c -> withUser(s, c, u ->
                s.list(s.contacts, u).isEmpty() ? Json.fail(423, "no emergency contact") : Json.ok("sent_to", s.list(s.contacts, u).size())));

        // ----- referrals
        // The answer names the user's social id ("" for a phone log-in), as the app reads it.
        b.on("POST apply_referral_code", c -> withUser(s, c, u -> {
            String code = c.str("referral_code", "");
            if (c.num("is_skip", 0) == 1 || code.isEmpty()) {
                u.addProperty("is_referral", 1);
                return Json.ok("social_unique_id", Json.str(u, "social_unique_id"));
            }
            for (JsonObject other : s.users.values()) {
                if (other != u && code.equalsIgnoreCase(Json.str(other, "referral_code"))) {
                    u.addProperty("is_referral", 1);
                    u.addProperty("referred_by", Json.str(other, "_id"));
                    s.wallet(other, 2.0, "Referral of " + Json.str(u, "first_name"));
                    return Json.ok("is_referral", 1, "social_unique_id", Json.str(u, "social_unique_id"));
                }
            }
            return Json.fail(424, "unknown referral code");
        }));
        b.on("POST get_user_referal_credit", c -> withUser(s, c, u -> {
            int referred = 0;
            for (JsonObject other : s.users.values()) {
                if (Json.str(u, "_id").equals(Json.str(other, "referred_by"))) referred++;
            }
            return Json.ok("referral_credit", 2.0, "total_referral_credit", referred * 2.0, "currency", "$",
                    "is_referral", true, "is_referral_with_one_trip", false, "no_of_trip_for_referral", 1,
                    "user_completed_trip", completedTrips(s, u), "referral_text_en", "Share your code " + Json.str(u, "referral_code"),
                    "referral_text_es", "Comparte tu codigo " + Json.str(u, "referral_code"),
                    // the app appends the user's code to the share text
                    "referral_share_text_en", "Use my code", "referral_share_text_es", "Usa mi codigo");
        }));

        // ----- drivers: info, nearby, favourites
        b.on("POST get_provider_info", c -> {
            JsonObject p = s.provider(Store.first(c.str("provider_id"), c.str("providerId"), ""));
            return p == null ? Json.fail(430, "unknown driver") : Json.ok("provider", p);
        });
        StubBackend.Handler nearby = c -> {
            double lat = c.num("latitude", c.num("pickup_latitude", 10.48)), lng = c.num("longitude", c.num("pickup_longitude", -66.90));
            String type = Store.first(c.str("service_type_id"), c.str("type_id"), "");
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject p : s.providers) {
                com.google.gson.JsonArray l = p.getAsJsonArray("providerLocation");
                if (Geo.km(lat, lng, l.get(0).getAsDouble(), l.get(1).getAsDouble()) <= Store.NEAR_KM
                        && (type.isEmpty() || type.equals(Json.str(p, "service_type")) || s.serviceType(type) == null)) {
                    near.add(p);
                }
            }
            return near.isEmpty() ? Json.merge(Json.fail(431, "no driver nearby"), Json.obj("providers", Json.arr())) : Json.ok("providers", Json.arr(near));
        };
        b.on("POST getnearbyprovider", c -> nearby.handle(c));
        b.on("POST main_provider_list", c -> nearby.handle(c));
        b.on("POST get_favourite_driver", c -> withUser(s, c, u -> Json.ok("provider_list", Json.arr(s.list(s.favourites, u)))));
        b.on("POST get_all_driver_list", c -> withUser(s, c, u -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.trips.values()) {
                JsonObject p = s.provider(Json.str(t, "confirmed_provider"));
                if (Json.str(u, "_id").equals(Json.str(t, "user_id")) && p != null && !out.contains(p)) out.add(p);
            }
            return Json.ok("provider_list", Json.arr(out));
        }));
        b.on("POST add_favourite_driver", c -> withUser(s, c, u -> {
            JsonObject p = s.provider(Store.first(c.str("provider_id"), ""));
            if (p == null) return Json.fail(430, "unknown driver");
            if (!s.list(s.favourites, u).contains(p)) s.list(s.favourites, u).add(p);
            return Json.ok();
        }));
        b.on("POST remove_favourite_driver", c -> withUser(s, c, u -> {
            JsonObject p = s.provider(Store.first(c.str("provider_id"), ""));
            return p != null && s.list(s.favourites, u).remove(p) ? Json.ok() : Json.fail(432, "not a favourite");
        }));

        // ----- home screen, support, chat
        // Home sections: "services" (one option a kind of service the city offers: TRIPS,
        // SHIPMENTS, ZUPPER; redirectType 2 = app component), "referrals" with the user's code and
        // "advertising" with the store's banners. Images are paths under the storage URL (image_base_url),
        // which SectionItem.imageUrl puts in front.
        b.on("GET v2/home", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.v2fail(401, INVALID_TOKEN, "invalid token");
            boolean rides = false, shipments = false;
            for (JsonObject t : s.serviceTypes) {
                if (t.get("is_shipment").getAsBoolean()) shipments = true; else rides = true;
            }
            List<JsonObject> options = new ArrayList<>();
            if (rides) options.add(Json.obj("title", "Trips", "image", "home/trips.png", "redirectType", 2, "url", "TRIPS", "badge_count", 0));
            if (shipments) options.add(Json.obj("title", "Shipments", "image", "home/shipments.png", "redirectType", 2, "url", "SHIPMENTS", "badge_count", 0));
            options.add(Json.obj("title", "Market", "image", "home/zupper.png", "redirectType", 2, "url", "ZUPPER", "badge_count", 0));
            JsonObject city = s.nearestCity(c.num("latitude", 10.48), c.num("longitude", -66.90));
            List<JsonObject> sections = new ArrayList<>();
            sections.add(Json.obj("title", "Services in " + Json.str(city, "cityname"), "section", "services", "options", Json.arr(options)));
            if (s.country.get("is_referral").getAsBoolean()) {
                sections.add(Json.obj("title", "Invite your friends", "section", "referrals", "options", Json.arr(Json.obj("title",
                        "Share your code " + Json.str(u, "referral_code"), "image", "home/referral.png", "redirectType", 2,
                        "url", "REFERALS", "badge_count", 0))));
            }
            if (!s.banners.isEmpty()) {
                List<JsonObject> banners = new ArrayList<>();
                for (JsonObject banner : s.banners) {
                    JsonObject shown = banner.deepCopy();
                    String url = Store.first(Json.str(banner, "url"), "");
                    if (!url.contains("://") && banner.get("redirectType").getAsInt() != 2) shown.addProperty("url", b.baseUrl() + url);
                    banners.add(shown);
                }
                sections.add(Json.obj("title", "News", "section", "advertising", "options", Json.arr(banners)));
            }
            return Json.data(Json.obj("home", Json.arr(sections)));
        });
        b.on("GET V2/zupper", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.v2fail(401, INVALID_TOKEN, "invalid token");
            // the market session handed out stays on the user (its token opens the market page)
            JsonObject session = Json.obj("access_token", "zupper." + s.newToken(), "token_type", "Bearer", "section_title", "Market");
            u.add("zupper_session", session);
            return Json.data(session);
        });
        b.on("POST get_tickets", c -> withUser(s, c, u -> Json.ok("tickets", completedTrips(s, u))));
        b.on("POST twilio_voice_call", c -> withUser(s, c, u -> {
            JsonObject t = s.trips.get(c.str("trip_id", ""));
            return t == null ? Json.fail(440, "unknown trip") : Json.ok("phone", Json.str(s.provider(Json.str(t, "confirmed_provider")), "phone"));
        }));
        b.on("POST chat_push_notification", c -> withUser(s, c, u -> {
            s.list(s.messages, u).add(c.fields.deepCopy());
            return Json.ok();
        }));
        b.on("GET default_messages_trip", c -> Json.obj("success", true, "message", "ok", "data", Json.arr(
                Json.obj("message_english", "I am on my way", "message_spanish", "Voy en camino"),
                Json.obj("message_english", "I am waiting at the pickup", "message_spanish", "Estoy esperando en el punto de partida"),
                Json.obj("message_english", "Please call me", "message_spanish", "Por favor llamame"))));
        // Help Center articles of the support pieces (prefix help/): seeded articles, views counted
        b.on("GET help/api/v2/help_center/{locale}/articles/{id}.json", c -> {
            JsonObject a = s.articles.get(c.pathParams.get("id"));
            return a == null ? new StubBackend.Reply(404, Json.obj("error", "RecordNotFound"))
                    : Json.obj("article", Json.merge(a.deepCopy(), Json.obj("locale", c.pathParams.get("locale"))));
        });
        b.on("GET help/api/v2/help_center/{locale}/articles/{id}/attachments.json", c -> {
            JsonObject a = s.articles.get(c.pathParams.get("id"));
            return a == null ? new StubBackend.Reply(404, Json.obj("error", "RecordNotFound")) : Json.obj("article_attachments", Json.arr());
        });
        b.on("POST help/api/v2/help_center/{locale}/articles/{id}/stats/view.json", c -> {
            JsonObject a = s.articles.get(c.pathParams.get("id"));
            if (a == null) return new StubBackend.Reply(404, Json.obj("error", "RecordNotFound"));
            a.addProperty("view_count", a.get("view_count").getAsInt() + 1);
            return null;
        });
        b.on("GET last/notification", c -> {
            JsonObject u = s.users.get(c.str("user_id", ""));
            if (u == null || !Json.str(u, "token").equals(c.str("token"))) return Json.fail(INVALID_TOKEN, "invalid token");
            List<JsonObject> msgs = s.list(s.messages, u);
            return Json.ok("notification", msgs.isEmpty() ? null : msgs.get(msgs.size() - 1));
        });
    }

    interface UserHandler {
        Object handle(JsonObject user) throws Exception;
    }

    /** Runs the handler with the caller's user, or answers invalid token (451). */
    static Object withUser(Store s, Call c, UserHandler h) throws Exception {
        JsonObject u = s.auth(c);
        return u == null ? Json.fail(INVALID_TOKEN, "invalid token") : h.handle(u);
    }

    static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (Json.str(o, "_id").equals(id)) return o;
        }
        return null;
    }

    static int completedTrips(Store s, JsonObject u) {
        int n = 0;
        for (JsonObject t : s.trips.values()) {
            if (Json.str(u, "_id").equals(Json.str(t, "user_id")) && t.get("is_trip_completed").getAsInt() == 1) n++;
        }
        return n;
    }

    private static List<JsonObject> documents(Store s, JsonObject u) {
        List<JsonObject> docs = s.list(s.documents, u);
        if (docs.isEmpty()) {
            for (String name : new String[]{"Identity card", "Profile photo"}) {
                docs.add(Json.obj("_id", s.newId(), "user_id", Json.str(u, "_id"), "name", name, "is_uploaded", 0,
                        "option", 1, "is_unique_code", name.startsWith("Identity"), "is_expired_date", false,
                        "document_picture", "", "unique_code", "", "expired_date", ""));
            }
        }
        return docs;
    }

    /** {data: base64} decrypted to its JSON object, or the body itself when it is plain JSON. */
    private static JsonObject decrypted(Store s, Call c) {
        String data = c.str("data");
        if (data == null) return c.fields.has("phone") || c.fields.has("email") ? c.fields : null;
        String plain = s.decrypt(data);
        try {
            return plain == null ? null : JsonParser.parseString(plain).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Object signUp(Store s, JsonObject f, String password) {
        if (s.userByPhone(Json.str(f, "country_phone_code"), Json.str(f, "phone")) != null) {
            return Json.fail(ALREADY_REGISTERED, "phone already registered");
        }
        if (Store.digits(Json.str(f, "phone")).isEmpty()) return Json.fail(400, "phone is needed");
        JsonObject u = s.addUser(f, password);
        return Json.ok("user", u);
    }

    /**
     * Manual log-in: phone (+ country_phone_code) and password must match a user. Social log-in
     * (login_by other than manual): email or social_unique_id must match.
     */
    private static JsonObject login(Store s, JsonObject f) {
        String by = Store.first(Json.str(f, "login_by"), "manual");
        if (!"manual".equals(by)) {
            return s.userByEmailOrSocial(Json.str(f, "email"), Store.first(Json.str(f, "social_unique_id"), Json.str(f, "social_ids"), Json.str(f, "social_id"), ""));
        }
        JsonObject u = s.userByPhone(Json.str(f, "country_phone_code"), Json.str(f, "phone"));
        if (u == null && Json.str(f, "email") != null) u = s.userByEmailOrSocial(Json.str(f, "email"), null);
        if (u == null || !s.passwords.get(Json.str(u, "_id")).equals(Json.str(f, "password"))) return null;
        if (Json.str(f, "device_token") != null) u.addProperty("device_token", Json.str(f, "device_token"));
        return u;
    }

    private static int loginError(Store s, JsonObject f) {
        return s.userByPhone(Json.str(f, "country_phone_code"), Json.str(f, "phone")) == null
                && s.userByEmailOrSocial(Json.str(f, "email"), null) == null ? NOT_REGISTERED : WRONG_PASSWORD;
    }
}
