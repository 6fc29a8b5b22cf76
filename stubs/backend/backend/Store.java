// Stands in for the app's backend (not available here): the stand-in's state, kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Users, sessions, one-time codes, trips, addresses, cards, wallets and the rest, plus the seed
 * data a backend starts with (one country, its cities, vehicle types, drivers and promo codes).
 * Tests may read it and move a trip on (see {@link #setTripStatus} and {@link #completeTrip}).
 */
public final class Store {

    /**
     * Private half of the key pair whose public half is the app's res/raw/rsa_key.pem (a key pair
     * made for this stand-in only): the app encrypts its v2 login and sign-up bodies with it.
     */
    private static final String PRIVATE_KEY = ""
            + "MIIJQwIBADANBgkqhkiG9w0BAQEFAASCCS0wggkpAgEAAoICAQDEjpL/Et0VjGmFFm2yZQHZUMokjdYEpm5PIhqQhPLeRYHo"
            + "9krJPfb/yT3MF1YAOt6sd8YvOJohaUh92cfGCQOR3MKiIKey2LQZqZjvA6R5fd5Fnn3LZor0sQqBQcBI1SAgNEHkLe9rkQf2"
            + "HEoKzKVGiFjEBszAby2D4BdXG75T70EYSsFE5HajKu4EZUMALD6yyO9leAaGV3/hoXpefT45SRWmXL7FHe8/cvSnKmEhc3BY"
            + "hVy7gud5vixirOyJ3BLlDtyxW5YWZppvAHn4h01vMIduU3Exul1dJt52v2HamoltT+bvN3ilxjeJDcIUOw64CY6ZYYUx7Lan"
            + "abm0PNUvH/nq4Ra5uaYiSW9DsPDBL6wMoUoJRHSFhw9YHhc3YgmIsXv6TAvxx3CmDEZYEsZ4rHCcojlUBQpf2IbZX7ZcyxcX"
            + "PI2oh8YJwNTap8mWt/8xjuG+eTGTFXQtV79pSHAakNzPc0IJL52Dwv6iXcMeRVgIovYqJIBfxqKFZ7YB1pD3Hvzuv1zNZaGJ"
            + "NjZoi3tmxh7PWr/1fBmPnzWeW3a5JWh/P8ILjkEa7zde2NNwedBjHsaLfMr0phE0plX6ijvamB97sez453DLZByskMTYNWVy"
            + "fLX8MWlwrPyPTgps1wlRp85BeG8oRWNs2/Uk1ZO7e7laXw2PwUP1pZcT7eUmmQIDAQABAoICABJ7wR6jv07e8Nn3NXfrSq9i"
            + "YFfr+ekJs4wqeKqywy9GrwQ2tj/9XTmeys+4jrmfz5USqvwsIPECYwg+pKwekzYyDHV4MlI9putWM6T08pBgLI40bL+QqYGA"
            + "F9ehf2ZPRbbxjb6vg85ZiZD0W7wZ6XLcBdONO3o0b5Mb+BCUxyLtIpxuWdqozJqPF2nUvJEKwsHyO5zkRWIjCUoGSCkUMvfq"
            + "blLsxshnhmTbjQkekZq2gyU33p6yx8ypfFKyezMtkvNKS1ORpBKq3FvoL2VrvSA3Go0z4zbvalyE+AeHpg6LWLVYUwRCHaIi"
            + "enzKDUBKG29lVVe0FXU6ks85wHZOqtHvWizh4yV6esCOpabrGdaiqxGI3O/zhwi+2a8pFYIkYvTUYcVdC4VGuj3vwc6afiw/"
            + "th3im3PoamN+YDX14eHxDPdRVRZSssPUK9DpvYuKBf8oEOfwS8eAksmeenz+GW1rMoRZi2jYNSflba0aDEYcXZR8xECF/VA6"
            + "6BeUbDLF2eY1GSIZeatR5O1EbHYd+AeXeLYq8FCtosLNv7AmeP7DgrTPDQgxvO9112lQL9ixjSCf3CZ18Nm0ZXq+fx0n6bdA"
            + "F5T61lJWU98T7Te7O45G4n7DuVc/K1xVZwFLtULmEm8sj8j3eGX/AMCWK97oFrYJJvgRxOU6FUnUBLE2ByH/AoIBAQD7Mjjj"
            + "ej8+6KpfKz2qN15DvEBq7S4BNEwsCFgQfC1eTMW6eANGvaDo5ROk5rCPtznBCfdS9566JHFWaMturu4So3V4K9fnU0UdAxz3"
            + "GRulhoQPX9kmTWBNZ9PjGrkq6/1jaO+r39B2jxmesWLcH3dBK9mzq9t2pBzqDIgVMZQbdCMpPHhmslKHM1Koq6mDaPtYMQ2z"
            + "gHGQgGUrmBYpFWGHLhykSrubGvV8P4nVLOoFYwRB8O5RRt/W0pRCd4ST2AXrFxEiVTuHfZceIn0JpmOPBmqN2REwSda4He3f"
            + "QofovwPFzs2lO3qDDGai32Qk/ptVkXGhp8M/S/hLd4rkk/xnAoIBAQDIUNr3dI7LO9fo5ms58gIwqXhY52JQwjlRnyFyUVFz"
            + "6QUKOSccMuvUE5exdLMmuhZHMdMQEz0nBggQkzH8o40zBjV7gVnHHGEH/836aqCu5KifG/xbG20me5j+Ky3/IiSIIPWsp/wM"
            + "wEnlmFmVc6duzZVnoG8cgBHAxpkZ5QGi9tS1MUSa/HWci7odOxtQZlHVjokcrjZ45ZnIl2GnzInd2Mg8hxD4zMXpNU3K74yl"
            + "/bgorIEexzPrT4b2TREYz4WJoKepZZu+FVUqw3/d8Cca976A0F/TkG3UsLboGdxcII+SDNkC2mQu6BGrlT9dnBeTrJVf1O47"
            + "SfUWOe5SJ+T/AoIBAQD6NRFDTJ44zEn/17NpnBMSBy5nE27SlkQVTA5kBTyvhGsjjK0+xl3D/YGurHZMAKbPaFzpUGrTYL9f"
            + "4axYyHetKxI0K/+3lFLwTgyI+IJ4Qt/B7KgApev5ziTZPuIYJc5UOc8ZdStRHMLZNjmRpuoDiWkktVc5+sguPWNDMQokum7X"
            + "gTswmAjqUK3SAoMruOM6+kl6dcMouyuK28efDoQBwWWYJDRwj87b/vIM29sSmIlCIXlQjfciJMi22BO/q9phS62udBWCpQ9k"
            + "XdgMR6c9bJewSPn9Dl+JL46j5sI3jCR24MIoBnHGnRCSxU8cJluVRPVZnyA1KTfd++nmOp2bAoIBAQCKJWDtWYAE3w+G+imm"
            + "u6URBD8QKPrfsSKwjKsXWMdwxZoJM+MqCmAjUSPDaTUIFzu3+7+QjYQV/o3fSHQnxG9jafvGYi2VKJguWRcnhROtqdo0aKt/"
            + "9YkwCfs4BnVhR52kF/72BJ/J926/HXNio3Er9DH+VmFqaVRU+2GovwuC5PFKyGCE9mjx/lbrQ9ERgI8dVYBvvCGq/MUy1lut"
            + "ylymF5P4Ujm9LBOtQmqU8uGvtCumOVmO7Vh8BsuP3xRUZQG2KYqXQ5DF5ZZnuI3ddHqzmXnTAmGj2S41iW2K4hLbokUBN0UO"
            + "N6jxxHAzQemCWFzWJiaaAZIOZ3HT0z3tgL/nAoIBAG8XXCIjk5tCC4LzSVJGDNms5EWmeUEiWnexZBlI4xEQbrNca4PtX8AJ"
            + "tWKQBWhb/OlKebM27sFOmfjIHUm0ussiquKYxqAfV40J+TnyK6LfliBgFZRYmXottry2ULRMzGrfUukklDClfhgAkeCajoYS"
            + "e+qTdtZfeU+WJ2yeGZpDoPDJVGIIE3lyDO5j82Z/E8AAgMM0u5uJBlwqMf+yDsk41RiZoR0f3aW+HfnyqKcPF6H5rJ9gkF/Y"
            + "CQXfX5p0KdLEXU3m9hlmqLnHMz4oKUOuh+pPqVksPFD5nDiYwDwHpBuLHYz3UzReDHCqIDK3yX8OrHzxqEvFo+zfJM62UBk=";

    final Random random = new Random(7);
    private int seq;
    private int uniqueSeq = 1000;

    public final JsonObject country;
    public final List<JsonObject> cities = new ArrayList<>();
    final List<JsonObject> serviceTypes = new ArrayList<>();
    /** The drivers, where their apps last put them (providerLocation). */
    public final List<JsonObject> providers = new ArrayList<>();
    /** How far from a pickup a driver is near: the nearby drivers' answers and a new trip's driver. */
    static final double NEAR_KM = 15;
    final Map<String, JsonObject> promoCodes = new LinkedHashMap<>();
    /** the admin's choice of address search: Pelias (true) or Google Places (false, the default) */
    public boolean peliasSearchEngine;

    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new LinkedHashMap<>();
    final Map<String, String> jwts = new LinkedHashMap<>();
    /** phone (digits only) -> last one-time code sent to it */
    public final Map<String, String> otps = new LinkedHashMap<>();
    /** phone (digits only) -> the new password that forgotpassword sent to it */
    public final Map<String, String> sentPasswords = new LinkedHashMap<>();
    /** the latest version of the app that the admin has released (the settings answer names it; the manifest's is 1.0) */
    public volatile String latestAppVersion = "1.0";
    /** otp token -> phone */
    final Map<String, String> otpTokens = new LinkedHashMap<>();
    public final Map<String, JsonObject> trips = new LinkedHashMap<>();
    /** per user id */
    final Map<String, List<JsonObject>> cards = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> walletHistory = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> contacts = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> favourites = new LinkedHashMap<>();
    public final Map<String, List<JsonObject>> pagoAccounts = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> bankTransactions = new LinkedHashMap<>();
    /** per user id: what the next trip takes back of what the user paid ahead for it (payAhead: of a trip's payment, its trip_amount) */
    final Map<String, Double> paidAhead = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> documents = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> refunds = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> messages = new LinkedHashMap<>();
    final Map<String, JsonObject> sdkSessions = new LinkedHashMap<>();
    /**
     * Banners of the home screen's "advertising" section, as the admin sets them up: title, image
     * (a storage path), redirectType (1 outside browser, 2 app screen, 3 page inside the app) and
     * url (a page of this server is named by its path). None until one is added.
     */
    public final List<JsonObject> banners = new ArrayList<>();
    /** The admin's switch for the identity check (settings' is_user_authentication_active). */
    public boolean userAuthenticationActive;
    /** The admin's switch for card payments through the checkout SDK (settings' is_yuno_pay_live). */
    public boolean yunoPayLive;
    /** The admin's switch for the support choice of chat or WhatsApp (is_bottom_sheet_support_button_user_active). */
    public boolean supportChoiceActive;
    /**
     * The admin's fee on the change sent by mobile payment, a percentage of it (is_digital_change_active's
     * transaction_fee, asked to be accepted first); none by default. The country's is_multiple_digital_change
     * lets the change go to the wallet as well.
     */
    public double digitalChangeFee;
    /** The banks' transfers of the change by mobile payment fail (send_digital_change's status 3, "try again"). */
    public boolean digitalChangeTransferFails;
    /** The banks' platform cannot pay a refund back by mobile payment (refund-pago-movil's status 3). */
    public boolean refundPlatformFails;
    /** The admin's contact address (settings' contactUsEmail), which the menu's "E-mail us" writes to. */
    public String contactUsEmail = "support@example.com";
    /** The admin's schedule option of the ride types (is_schedule_trip_conf): rides booked two hours ahead at least. */
    public boolean scheduledRides;
    /** The poll the admin asks finished trips' users to answer (its id; none unless set), its question and choices. */
    public String poll;
    public String pollQuestion = "How was your trip?";
    public final List<String> pollChoices = new ArrayList<>(List.of("Very good", "Good", "Bad"));
    /**
     * The admin's notices to riders, on the message center's page: title, message, and optionally
     * code (a text its copy button copies) and link (a page its button opens). None until added.
     */
    public final List<JsonObject> notifications = new ArrayList<>();
    /** The admin's Zelle address that riders send their Zelle payments to (settings' zelle_ubii_email). */
    public String zelleEmail = "pagos@example.com";
    /** The card processor's answer to a charge: declined unless a test's own call approves it. */
    public volatile boolean cardProcessorApproves;
    /**
     * Transfers the banks hold (Zelle, mobile payment): a payment the user claims is confirmed only
     * when one matches its reference and amount; a test puts them here with bankHolds.
     */
    public final List<JsonObject> bankTransfers = new ArrayList<>();

    public synchronized void bankHolds(String reference, double amount) {
        bankTransfers.add(Json.obj("reference", reference, "amount", amount));
    }
    /** Help Center articles by id (view_count grows with each stats/view). */
    public final Map<String, JsonObject> articles = new LinkedHashMap<>();

    Store() {
        country = Json.obj("_id", newId(), "countryname", "Venezuela", "countrycode", "VE",
                "countryphonecode", "+58", "country_phone_code", "+58", "currencysign", "$",
                "currencycode", "USD", "currency_rate", 36.5, "is_referral", true,
                "phone_number_length", 10, "phone_number_min_length", 10, "flag_url", "",
                "alpha2", "VE", "code", "+58", "name", "Venezuela", "is_raffle_active", false, "is_digital_change", true,
                "is_multiple_digital_change", false, "is_multi_stop_allowed", true, "max_stops_allowed", 3,
                "tips", Json.arr(1.0, 2.0, 5.0, 10.0));
        addCity("Caracas", "212", 10.4806, -66.9036);
        addCity("Valencia", "241", 10.1579, -67.9972);
        addType("Standard", 1.5, 0.6, 0.1, 3.0, false);
        addType("Comfort", 2.5, 0.9, 0.15, 5.0, false);
        addType("Moto", 1.0, 0.4, 0.05, 2.0, false);
        addType("Envios", 2.0, 0.7, 0.1, 4.0, true);
        String[][] drivers = {{"Carlos", "Perez", "10.4900", "-66.8800", "Toyota Corolla", "AB123CD"},
                {"Maria", "Lopez", "10.5000", "-66.9100", "Chevrolet Aveo", "XY987ZW"},
                {"Jose", "Rivas", "10.1600", "-67.9900", "Ford Fiesta", "MN456OP"}};
        for (String[] d : drivers) {
            JsonObject p = Json.obj("_id", newId(), "unique_id", ++uniqueSeq, "first_name", d[0],
                    "last_name", d[1], "phone", "41200000" + providers.size(), "country_phone_code", "+58",
                    "picture", "provider_" + providers.size() + ".png", "rate", 4.8, "rate_count", 120,
                    "car_model", d[4], "car_number", d[5], "car_color", "Blanco", "bio", "",
                    "providerLocation", Json.arr(Double.parseDouble(d[2]), Double.parseDouble(d[3])),
                    "bearing", 0, "service_type", serviceTypes.get(providers.size() % 3).get("_id").getAsString(),
                    "is_available", 1, "is_active", 1, "is_approved", 1);
            p.addProperty("provider_id", p.get("_id").getAsString());
            providers.add(p);
        }
        String[][] help = {{"How do I request a trip?", "Pick your destination, a vehicle type and a payment method, then confirm."},
                {"How do I top up my wallet?", "Open Payments and add money by card, mobile payment or Zelle."}};
        for (String[] h : help) {
            long id = 360000 + articles.size();
            articles.put(String.valueOf(id), Json.obj("id", id, "title", h[0], "name", h[0], "body", "<p>" + h[1] + "</p>",
                    "locale", "en-us", "source_locale", "en-us", "section_id", 1, "author_id", 1, "comments_disabled", true,
                    "draft", false, "outdated", false, "promoted", false, "position", articles.size(), "vote_count", 0, "vote_sum", 0,
                    "label_names", Json.arr(), "created_at", Geo.now(), "updated_at", Geo.now(), "html_url", "", "url", "", "view_count", 0));
        }
        addPromo("BIENVENIDO", 20, 2);
        addPromo("RIDE5", 5, 1);
    }

    private void addCity(String name, String area, double lat, double lng) {
        JsonObject c = Json.obj("_id", newId(), "cityname", name, "full_cityname", name + ", Venezuela",
                "phone_area_code", area, "countryid", country.get("_id").getAsString(),
                "countryname", "Venezuela", "cityLatLong", Json.arr(lat, lng), "cityRadius", 50,
                "is_payment_mode_cash", 1, "is_payment_mode_card", 1, "is_payment_mode_wallet", 1,
                "is_payment_mode_pos", 1, "is_payment_mode_zelle", 1, "is_payment_mode_pago_movil", 1,
                "is_payment_mode_pago_movil_automated", 1, "is_payment_mode_luka_card", 1,
                "is_payment_mode_credicard", 1, "is_payment_mode_yuno", 1, "is_payment_mode_yuno_available", 1,
                "is_payment_mode_instant_debit", 1, "is_payment_mode_zelle_ubii", 0,
                "unit", 1, "currency", "$", "currencycode", "USD", "timezone", "America/Caracas", "is_referral", true,
                "is_ask_user_for_fixed_fare", false, "is_price_per_special", 0, "price_per_special_fee", 0.0);
        for (String mode : new String[]{"card", "luka_card", "yuno", "credicard", "cash", "zelle", "zelle_ubii", "pago_movil",
                "pago_movil_automated", "wallet", "pos", "instant_debit"}) {
            c.addProperty("is_shipment_payment_mode_" + mode, mode.equals("zelle_ubii") ? 0 : 1);
            c.addProperty("is_promo_apply_for_" + mode, 1);
        }
        for (String igtf : new String[]{"card", "cash", "wallet", "pos", "pago", "pago_auto", "corporate", "credicard", "luka_card", "yuno", "zelle", "zelle_ubii"}) {
            c.addProperty(igtf + "_igtf", igtf.equals("cash") || igtf.startsWith("zelle") ? 3.0 : 0.0);
        }
        cities.add(c);
    }

    private void addType(String name, double base, double perKm, double perMin, double min, boolean shipment) {
        String typeId = newId();
        JsonObject details = Json.obj("_id", typeId, "typename", name, "description", name + " ride",
                "description_en", name + " ride", "description_spa", name, "type_image_url", "type_" + name + ".png",
                "map_pin_image_url", "pin_" + name + ".png", "service_type", shipment ? 1 : 0,
                "is_default_selected", serviceTypes.isEmpty(), "priority", serviceTypes.size(),
                // the fleet (city type) the type is listed under, as typelist_selectedcountrycity groups them
                "vehicle_type_id", shipment ? "shipments" : "rides", "is_business", 1, "max_package_weight", shipment ? 20.0 : 0.0);
        JsonObject t = Json.obj("_id", newId(), "typeid", typeId, "cityid", "", "countryid",
                country.get("_id").getAsString(), "typename", name, "service_type_name", name,
                "base_price", base, "base_price_distance", 1.0, "base_price_time", 0.0,
                "price_per_unit_distance", perKm, "price_for_total_time", perMin, "min_fare", min,
                "price_for_waiting_time", 0.05, "waiting_time_start_after_minute", 3, "cancellation_fee", 1.0,
                "tax", 0.0, "user_tax", 0.0, "user_miscellaneous_fee", 0.0, "surge_multiplier", 1.0,
                "is_surge_hours", 0, "max_space", 4, "baggages", 2, "is_shipment", shipment,
                "type_image_url", "type_" + name + ".png", "type_details", details);
        serviceTypes.add(t);
    }

    private void addPromo(String code, double value, int type) {
        String id = newId();
        promoCodes.put(code, Json.obj("_id", id, "id", id, "promocode", code, "code_value", value, "value", value, "type", type,
                "code_type", type, "description", type == 2 ? value + "% off" : "$" + value + " off",
                "state", 1, "is_user_auth_required", false));
    }

    String newId() {
        return String.format("%024x", 0x5f0000000000L + ++seq);
    }

    String newToken() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    int nextUniqueId() {
        return ++uniqueSeq;
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    static String code(String countryCode) {
        String d = digits(countryCode);
        return d.isEmpty() ? "58" : d;
    }

    /** The user with that phone (digits compared; the country code when given must match). */
    public JsonObject userByPhone(String countryCode, String phone) {
        for (JsonObject u : users.values()) {
            if (digits(Json.str(u, "phone")).equals(digits(phone))
                    && (countryCode == null || countryCode.isEmpty()
                    || code(Json.str(u, "country_phone_code")).equals(code(countryCode)))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByEmailOrSocial(String email, String socialId) {
        for (JsonObject u : users.values()) {
            if ((email != null && !email.isEmpty() && email.equalsIgnoreCase(Json.str(u, "email")))
                    || (socialId != null && !socialId.isEmpty() && socialId.equals(Json.str(u, "social_unique_id")))) {
                return u;
            }
        }
        return null;
    }

    /** Makes a user from sign-up fields (names as the app sends them). */
    JsonObject addUser(JsonObject f, String password) {
        String id = newId();
        String cityId = first(Json.str(f, "city_id"), Json.str(f, "city"), cities.get(0).get("_id").getAsString());
        JsonObject city = city(cityId);
        String social = first(Json.str(f, "social_unique_id"), Json.str(f, "social_id"), "");
        JsonObject u = Json.obj("_id", id, "user_id", id, "unique_id", nextUniqueId(),
                "first_name", first(Json.str(f, "first_name"), ""), "last_name", first(Json.str(f, "last_name"), ""),
                "email", first(Json.str(f, "email"), ""), "phone", digits(Json.str(f, "phone")),
                "country_phone_code", first(Json.str(f, "country_phone_code"), Json.str(f, "country_code"), "+58"),
                "country", first(Json.str(f, "country"), "Venezuela"), "address", first(Json.str(f, "address"), ""),
                "city", city == null ? cityId : Json.str(city, "cityname"), "city_id", city == null ? cityId : Json.str(city, "_id"),
                "cityid", city == null ? cityId : Json.str(city, "_id"),
                "picture", first(Json.str(f, "picture"), ""), "login_by", first(Json.str(f, "login_by"), "manual"),
                "social_unique_id", social, "social_ids", social.isEmpty() ? Json.arr() : Json.arr(social),
                "device_type", first(Json.str(f, "device_type"), "android"), "device_token", first(Json.str(f, "device_token"), ""),
                "token", newToken(), "wallet", 0.0, "wallet_currency_code", "USD", "current_trip_id", "",
                "is_approved", 1, "is_document_uploaded", 1, "is_referral", 0, "is_deleted", 0,
                "referral_code", "REF" + id.substring(18).toUpperCase(), "rate", 5.0, "rate_count", 0,
                "user_type", 0, "country_detail", country, "city_detail", city, "trip_id", "", "provider_id", "",
                "luka_customer_id", id, "user_auth_current_status", Json.obj("status", 1), "user_auth_status", Json.obj("status", 1),
                "corporate_detail", null, "is_show_refund_payment", false, "is_waiting_rate_app", false,
                "home_address", "", "work_address", "", "home_location", Json.arr(), "work_location", Json.arr(),
                "is_use_wallet", 1, "referred_by", first(Json.str(f, "referral_code"), ""));
        users.put(id, u);
        passwords.put(id, password == null ? "" : password);
        return u;
    }

    String newJwt(JsonObject user) {
        String jwt = "jwt." + newToken();
        jwts.put(jwt, Json.str(user, "_id"));
        return jwt;
    }

    /**
     * The caller's user: Authorization: [Bearer ]JWT (from a log-in or sign-up), or user_id and
     * token from the body/query/parts or from the user-id (or user_id) and token headers. Null
     * when none of them names a session.
     */
    JsonObject auth(Call c) {
        String auth = c.header("Authorization");
        if (auth != null) {
            String bearer = auth.replaceFirst("^Bearer ", "").trim();
            String id = jwts.get(bearer);
            if (id != null) return users.get(id);
            // the app's v2 calls also send the user's session token (its "access token") as the bearer
            for (JsonObject u : users.values()) if (bearer.equals(Json.str(u, "token"))) return u;
        }
        String id = first(c.str("user_id"), c.str("userId"), c.header("user-id"), c.header("user_id"));
        String token = first(c.str("token"), c.header("token"));
        JsonObject u = id == null ? null : users.get(id);
        return u != null && token != null && token.equals(Json.str(u, "token")) ? u : null;
    }

    String decrypt(String base64) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new OAEPParameterSpec("SHA-256", "MGF1",
                    MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
            byte[] plain;
            try {
                plain = cipher.doFinal(Base64.getMimeDecoder().decode(base64));
            } catch (javax.crypto.BadPaddingException e) {
                cipher.init(Cipher.DECRYPT_MODE, key, new OAEPParameterSpec("SHA-256", "MGF1",
                        MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
                plain = cipher.doFinal(Base64.getMimeDecoder().decode(base64));
            }
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    String sendOtp(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(digits(phone), code);
        return code;
    }

    JsonObject city(String idOrName) {
        for (JsonObject c : cities) {
            if (c.get("_id").getAsString().equals(idOrName) || c.get("cityname").getAsString().equalsIgnoreCase(String.valueOf(idOrName))) {
                return c;
            }
        }
        return null;
    }

    /** The seeded city nearest to a point. */
    JsonObject nearestCity(double lat, double lng) {
        JsonObject best = cities.get(0);
        for (JsonObject c : cities) {
            JsonArray ll = c.getAsJsonArray("cityLatLong");
            JsonArray bl = best.getAsJsonArray("cityLatLong");
            if (Geo.km(lat, lng, ll.get(0).getAsDouble(), ll.get(1).getAsDouble())
                    < Geo.km(lat, lng, bl.get(0).getAsDouble(), bl.get(1).getAsDouble())) {
                best = c;
            }
        }
        return best;
    }

    JsonObject serviceType(String id) {
        for (JsonObject t : serviceTypes) {
            if (t.get("_id").getAsString().equals(id) || t.get("typeid").getAsString().equals(id)) return t;
        }
        return null;
    }

    JsonObject provider(String id) {
        for (JsonObject p : providers) {
            if (p.get("_id").getAsString().equals(id)) return p;
        }
        return null;
    }

    JsonObject nearestProvider(double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject p : providers) {
            JsonArray l = p.getAsJsonArray("providerLocation");
            double km = Geo.km(lat, lng, l.get(0).getAsDouble(), l.get(1).getAsDouble());
            if (p.get("is_available").getAsInt() == 1 && km <= NEAR_KM && km < bestKm) {
                best = p;
                bestKm = km;
            }
        }
        return best;
    }

    /**
     * Fare of a service type: base price, then per km past the base distance and per minute, at
     * least the minimum fare. distance in meters, time in seconds (as the routing answers give).
     */
    static double fare(JsonObject type, double meters, double seconds) {
        double km = meters / 1000.0;
        double fare = type.get("base_price").getAsDouble()
                + Math.max(0, km - type.get("base_price_distance").getAsDouble()) * type.get("price_per_unit_distance").getAsDouble()
                + seconds / 60.0 * type.get("price_for_total_time").getAsDouble();
        fare *= type.get("surge_multiplier").getAsDouble();
        return Math.round(Math.max(fare, type.get("min_fare").getAsDouble()) * 100) / 100.0;
    }

    /**
     * The user's current trip: the last one requested, until it is cancelled or, once ended, its
     * invoice is submitted (user_submit_invoice). Null when there is none.
     */
    public JsonObject currentTrip(JsonObject user) {
        JsonObject t = trips.get(Json.str(user, "current_trip_id"));
        return t == null || t.get("is_trip_cancelled").getAsInt() == 1 ? null : t;
    }

    /** Moves a trip on: 1 accepted, 2 coming, 4 arrived, 6 started (9 = use completeTrip). */
    public void setTripStatus(String tripId, int status) {
        synchronized (this) {
            JsonObject t = trips.get(tripId);
            t.addProperty("is_provider_status", status);
            t.addProperty("is_provider_accepted", status >= 1 ? 1 : 0);
            if (status >= 6) t.addProperty("is_trip_started", 1);
        }
    }

    /** Ends a trip: its total is the estimated fare; it is then in the history (userhistory). */
    public void completeTrip(String tripId) {
        synchronized (this) {
            JsonObject t = trips.get(tripId);
            double total = t.get("estimated_fare").getAsDouble();
            t.addProperty("total", total);
            t.addProperty("total_after_surge_fees", total);
            t.addProperty("is_provider_status", 9);
            t.addProperty("is_trip_end", 1);
            t.addProperty("is_trip_completed", 1);
            t.addProperty("bolivares_currency_rate", country.get("currency_rate").getAsDouble());
            t.addProperty("total_distance", t.get("distance").getAsDouble() / 1000.0);
            t.addProperty("total_time", t.get("time").getAsDouble() / 60.0);
            t.addProperty("provider_trip_end_time", Geo.now());
            // The wallet pays its part first, for the wallet way and a way with the wallet: what it
            // holds apart from what a way paid ahead into it for this trip (paid_ahead, see payAhead),
            // up to the fare less the fare part that payment covers (paid_ahead less the tax the city
            // sets under the name of the way's field, zelle_ubii_igtf for zelle_ubii_payment ...); the
            // trip takes paid_ahead back out of the wallet when its own way is one that pays ahead,
            // another way leaves it there. The way pays the rest.
            JsonObject user = users.get(Json.str(t, "user_id"));
            int mode = t.get("payment_mode").getAsInt();
            double ahead = java.util.Arrays.asList(3, 4, 8, 9, 13, 14, 17, 18, 19, 20, 21, 22).contains(mode) ? Json.num(t, "paid_ahead", 0) : 0;
            double fare = ahead / (1 + Json.num(city(Json.str(t, "city_id")), paidField(mode).replace("_payment", "_igtf"), 0) / 100);
            double paid = user == null || !java.util.Arrays.asList(5, 6, 7, 8, 9, 12, 14, 16, 18, 20, 22).contains(mode) ? 0
                    : Math.max(0, Math.round(Math.min(user.get("wallet").getAsDouble() - ahead, total - fare) * 100) / 100.0);
            if (paid + ahead > 0) {
                wallet(user, -(paid + ahead), "Trip " + Json.str(t, "unique_id"));
            }
            double rest = Math.round((total - paid) * 100) / 100.0;
            t.addProperty("wallet_payment", paid);
            // A card trip (card, Luka card, alone or with the wallet) is charged to the card now:
            // paid (1) only when the card processor approves, else unpaid (2), the rest still owed
            // (remaining_payment). Other ways were paid ahead or are settled with the driver.
            boolean refused = java.util.Arrays.asList(0, 7, 11, 12).contains(mode) && rest > 0.005 && !cardProcessorApproves;
            t.addProperty("payment_status", refused ? 2 : 1);
            t.addProperty("remaining_payment", refused ? rest : 0);
            t.addProperty(paidField(mode), refused ? 0 : rest);
            // a cash trip's final_pay_cash is the cash the rider handed over (user_pay_cash)
            if (mode == 1 || mode == 6) t.addProperty("final_pay_cash", Json.num(t, "user_pay_cash", 0));
        }
    }

    /** The trip field that carries what its payment way (payment_mode) paid, as the app's invoice reads it. */
    static String paidField(int mode) {
        switch (mode) {
            case 1: case 6: return "cash_payment";
            case 3: case 8: return "zelle_payment";
            case 13: case 14: return "zelle_ubii_payment";
            case 4: case 9: return "pago_movil_payment";
            case 10: return "corporate_payment";
            case 15: case 16: return "pos_payment";
            case 17: case 18: return "credicard_payment";
            case 19: case 20: return "yuno_payment";
            case 21: case 22: return "debito_inmediato_payment";
            default: return "card_payment"; // card and Luka card (0, 7, 11, 12); the wallet way (5) pays it all
        }
    }

    /**
     * A payment made before the trip it pays is asked for (mobile payment, Zelle, instant debit,
     * debit card, the checkout SDK's card): credited to the wallet; the user's next trip carries it
     * (paid_ahead) and, when its way is one of those, takes it back out of the wallet as it ends.
     * It carries the last one made, for the way it is asked with; an earlier one, for a way the
     * user then left, stays in the wallet.
     */
    void payAhead(JsonObject user, double amount, String description) {
        payAhead(user, amount, amount, description);
    }

    /** The same, of which the trip takes back only what it pays ahead (a trip's payment: its trip_amount); the rest stays in the wallet. */
    void payAhead(JsonObject user, double amount, double ahead, String description) {
        wallet(user, amount, description);
        paidAhead.put(Json.str(user, "_id"), ahead);
    }

    /** Adds (or with a negative amount takes) money to the user's wallet and records it. */
    JsonObject wallet(JsonObject user, double amount, String description) {
        double before = user.get("wallet").getAsDouble();
        double after = Math.round((before + amount) * 100) / 100.0;
        user.addProperty("wallet", after);
        JsonObject h = Json.obj("_id", newId(), "unique_id", nextUniqueId(), "user_id", Json.str(user, "_id"),
                "wallet_amount", before, "added_wallet", Math.abs(amount), "total_wallet_amount", after,
                "wallet_status", amount >= 0 ? 1 : 2, "wallet_description", description,
                "wallet_comment_id", amount >= 0 ? 1 : 2, "currency_code", "USD", "created_at", Geo.now(), "trip_id", "");
        list(walletHistory, user).add(0, h);
        return h;
    }

    List<JsonObject> list(Map<String, List<JsonObject>> map, JsonObject user) {
        return map.computeIfAbsent(Json.str(user, "_id"), k -> new ArrayList<>());
    }

    static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) return v;
        }
        return values.length == 0 ? null : values[values.length - 1];
    }
}
