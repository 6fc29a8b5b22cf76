// Stands in for the payment SDKs' servers (not available here): the checkout SDK's v1 API under
// pay/v1/ and Luka's API under luka/api/v1/, sharing the backend stand-in's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.TripRoutes.round;

final class SdkRoutes {
    private SdkRoutes() {
    }

    static void register(StubBackend b) {
        Store s = b.store;

        // ----- checkout SDK (sessions come from get_yuno_checkout_session / get_yuno_customer_session)
        // the SDK's settings: the store's country (its phone prefix), the identity documents it
        // accepts, the payment terms and privacy pages; and its event log (off)
        b.on("GET pay/v1/sdk/information", c -> {
            String code = s.country.get("countrycode").getAsString();
            List<JsonObject> documents = new ArrayList<>();
            for (String[] d : new String[][]{{"V", "Venezuelan ID"}, {"E", "Foreign resident ID"}, {"P", "Passport"}}) {
                documents.add(Json.obj("country", code, "code", d[0], "description", d[1], "regex", d[0].equals("P") ? "^[A-Z0-9]{6,12}$" : "^[0-9]{6,9}$"));
            }
            return Json.obj("countries", Json.arr(Json.obj("country_name", Json.str(s.country, "countryname"), "country_code", code, "icon", null,
                            "prefix_phone", Json.obj("prefix", Json.str(s.country, "countryphonecode"), "regex", "^[0-9]{10}$"))),
                    "document_types", Json.arr(documents),
                    "link", Json.obj("payment_terms_and_conditions", b.baseUrl() + "storage/terms.html", "payment_privacy", b.baseUrl() + "storage/privacy.html"),
                    "time_to_refresh", 30, "payment_methods", null);
        });
        b.on("GET pay/v1/sdk/event-log/config", c -> Json.obj("enable_logs_android", false, "enable_events_android", false, "batch_time_ms", 10000));
        b.on("GET pay/v1/card-iins", c -> {
            String iin = Store.digits(c.str("iin", ""));
            if (iin.length() < 6) return new StubBackend.Reply(400, Json.obj("code", "INVALID_IIN", "messages", Json.arr("iin needs 6 digits")));
            String brand = PayRoutes.brand(iin);
            // The scheme, debit or credit type, issuer and country come only from the given digits
            // and fixed values, not from a lookup of the card range. Debit means the number starts
            // with 6, the issuer is picked by the sixth digit, and the country is always
            // Venezuela, so a real card range can get a different answer here than from a real
            // lookup.
            return Json.obj("id", s.newId(), "iin", iin.substring(0, Math.min(8, iin.length())), "scheme", brand, "brand", brand,
                    "issuer_name", PayRoutes.BANKS[iin.charAt(5) % PayRoutes.BANKS.length][1], "issuer_code", null,
                    "type", iin.startsWith("6") ? "DEBIT" : "CREDIT", "category", iin.startsWith("6") ? "DEBIT" : "CREDIT",
                    "country_code", "VE", "country_name", "Venezuela", "website", null, "phone", Json.obj("country_code", null, "number", null),
                    "address", Json.obj("address_line_1", null, "address_line_2", null, "city", null, "country", null, "state", null, "zip_code", null));
        });
        b.on("GET pay/v1/sdk/installment", c -> {
            JsonObject session = s.sdkSessions.get(c.str("checkout_session", ""));
            if (session == null) return new StubBackend.Reply(404, Json.obj("code", "CHECKOUT_SESSION_NOT_FOUND"));
            double amount = session.has("amount") ? session.get("amount").getAsDouble() : 0;
            List<JsonObject> plans = new ArrayList<>();
            for (int n : new int[]{1, 3, 6}) {
                plans.add(Json.obj("installment", n, "rate", 0, "amount", Json.obj("currency", "USD", "value", round(amount / n), "total_value", amount)));
            }
            return Json.obj("installments", Json.arr(plans));
        });
        StubBackend.Handler methods = c -> {
            JsonObject session = s.sdkSessions.get(c.pathParams.get("session"));
            if (session == null) return new StubBackend.Reply(404, Json.obj("code", "SESSION_NOT_FOUND"));
            JsonObject u = s.users.get(Json.str(session, "user_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject card : u == null ? new ArrayList<JsonObject>() : s.list(s.cards, u)) {
                if (PayRoutes.vaultedToken(card).isEmpty()) continue; // the SDK lists only the cards it vaulted
                list.add(Json.obj("id", Json.str(card, "_id"), "name", Json.str(card, "card_type") + " **** " + Json.str(card, "last_four"),
                        "description", "Card", "type", "CARD", "category", "CARD", "icon", b.baseUrl() + "storage/card.png",
                        "vaulted_token", Json.str(card, "payment_method"), "last_successfully_used", card.get("is_default").getAsInt() == 1,
                        "card_data", Json.obj("brand", Json.str(card, "card_type"), "last_four", Json.str(card, "last_four"))));
            }
            list.add(Json.obj("name", "Card", "description", "Card", "type", "CARD", "category", "CARD", "icon", b.baseUrl() + "storage/card.png",
                    "vaulted_token", null, "enrollment", Json.obj("session", c.pathParams.get("session"), "sdk_required_action", false)));
            return Json.obj("payment_methods", Json.arr(list));
        };
        b.on("GET pay/v1/sdk/checkout/sessions/{session}/payment-methods", methods);
        b.on("GET pay/v1/sdk/checkout/customers/sessions/{session}/payment-methods", methods);
        b.on("* pay/v1/sdk/customer/sessions/{session}/payment-methods", c -> {
            JsonObject session = s.sdkSessions.get(c.pathParams.get("session"));
            if (session == null) return new StubBackend.Reply(404, Json.obj("code", "CUSTOMER_SESSION_NOT_FOUND"));
            // the SDK sends the card as "card"; "card_data" and "token" are the other enrollment shapes
            if (c.fields.has("card") && !c.fields.has("card_data")) c.fields.add("card_data", c.fields.get("card"));
            boolean enrolled = c.method.equals("POST") && (c.fields.has("card_data") || c.fields.has("token"));
            if (enrolled) {
                JsonObject u = s.users.get(Json.str(session, "user_id"));
                String number = Store.digits(Store.first(Json.str(c.fields.getAsJsonObject("card_data"), "number"), "1111"));
                PayRoutes.addCard(s, u, number.substring(Math.max(0, number.length() - 4)), PayRoutes.brand(number), "vt_" + s.newToken());
            }
            return Json.obj("code", s.newId(), "customer_session", c.pathParams.get("session"), "name", "Card", "description", "Card",
                    "status", enrolled ? "ENROLLED" : "READY_TO_ENROLL", "type", c.str("payment_method_type", "CARD"), "category", "CARD",
                    "provider", Json.obj("type", "YUNO", "action", "FORM", "token", null, "enrollment_id", null, "provider_status", null, "redirect", null, "raw_response", null),
                    "created_at", Geo.now(), "updated_at", Geo.now());
        });
        b.on("GET pay/v1/checkout/sessions/{session}/type/{type}/payment-methods", c -> {
            JsonObject session = s.sdkSessions.get(c.pathParams.get("session"));
            if (session == null) return new StubBackend.Reply(404, Json.obj("code", "SESSION_NOT_FOUND"));
            String type = c.pathParams.get("type").toUpperCase();
            // a vaulted token names one of the session user's stored cards: its data is known, so
            // no payer document or security code is asked for; a new card needs both
            JsonObject u = s.users.get(Json.str(session, "user_id"));
            JsonObject card = null;
            for (JsonObject k : u == null ? new ArrayList<JsonObject>() : s.list(s.cards, u)) {
                if (Json.str(k, "payment_method").equals(c.str("vaulted_token"))) card = k;
            }
            JsonObject cardData = card == null ? null : Json.obj("holder_name", u == null ? null : Json.str(u, "first_name") + " " + Json.str(u, "last_name"),
                    "brand", Json.str(card, "card_type"), "lfd", Json.str(card, "last_four"), "type", "CREDIT", "expiration_month", 12, "expiration_year", 30);
            return Json.obj("id", null, "name", type, "vaulted_token", card == null ? null : c.str("vaulted_token"), "description", type, "type", type,
                    "category", type.equals("CARD") ? "CARD" : "BANK_TRANSFER",
                    "icon", b.baseUrl() + "storage/" + type.toLowerCase() + ".png", "form_enable", true,
                    "additional_data", Json.obj("card", cardData),
                    "required_fields", Json.obj("billing_address", false, "document", card == null, "security_code", card == null));
        });
        b.on("GET pay/v1/sdk/checkout/sessions/{session}/config", c -> s.sdkSessions.containsKey(c.pathParams.get("session"))
                ? Json.obj("payment", Json.arr(), "fraud_screening", Json.arr(), "three_d_secure", Json.arr(), "country", "VE", "currency", "USD")
                : new StubBackend.Reply(404, Json.obj("code", "SESSION_NOT_FOUND")));
        b.on("GET pay/v1/checkout/sessions/{session}", c -> {
            JsonObject session = s.sdkSessions.get(c.pathParams.get("session"));
            if (session == null) return new StubBackend.Reply(404, Json.obj("code", "SESSION_NOT_FOUND"));
            return Json.obj("checkout_session", c.pathParams.get("session"), "customer_id", Json.str(session, "user_id"), "country", "VE",
                    "amount", Json.obj("currency", "USD", "value", session.get("amount")), "status", Store.first(Json.str(session, "status"), "CREATED"));
        });
        b.on("GET pay/v1/sdk/issuers", c -> {
            List<JsonObject> issuers = new ArrayList<>();
            for (String[] bank : PayRoutes.BANKS) issuers.add(Json.obj("name", bank[1], "id", bank[0]));
            return Json.obj("issuers", Json.arr(issuers));
        });
        b.on("POST pay/v1/checkout/sessions/{session}/token", c -> {
            JsonObject session = s.sdkSessions.get(c.pathParams.get("session"));
            if (session == null) return new StubBackend.Reply(404, Json.obj("code", "SESSION_NOT_FOUND"));
            String token = "tok_" + s.newToken();
            session.addProperty("token", token);
            return Json.obj("token", token);
        });
        b.on("POST pay/v1/checkout/sessions/{session}/payment", c -> {
            JsonObject session = s.sdkSessions.get(c.pathParams.get("session"));
            if (session == null) return new StubBackend.Reply(404, Json.obj("code", "SESSION_NOT_FOUND"));
            String sent = Store.first(c.str("token"), Json.str(c.fields.getAsJsonObject("payment_method"), "token"), "");
            // the card processor charges only the token it made for this session, and only when it approves
            boolean ok = s.cardProcessorApproves && sent.equals(Json.str(session, "token"));
            session.addProperty("status", ok ? "SUCCEEDED" : "REJECTED");
            String id = s.newId();
            return Json.obj("id", id, "status", ok ? "SUCCEEDED" : "REJECTED", "sub_status", ok ? "SUCCEEDED" : "REJECTED",
                    "merchant_order_id", c.str("merchant_order_id", ""), "description", c.str("description", ""), "created_at", Geo.now(), "updated_at", Geo.now(),
                    "amount", Json.obj("currency", "USD", "value", session.has("amount") ? session.get("amount") : null),
                    "transactions", Json.obj("id", s.newId(), "category", "CARD", "status", ok ? "SUCCEEDED" : "REJECTED", "payment_method_type", "CARD",
                            "payment_method", Json.obj("vaulted_token", "", "type", "CARD", "vault_on_success", false, "token", sent), "created_at", Geo.now()));
        });

        // ----- Luka (session from servicio/login: headers id and token; then Authorization: Bearer token)
        b.on("POST luka/api/v1/servicio/login", c -> {
            // Any non-empty Username and Password pair logs in, and no account is checked. A real
            // payment service's login rejects credentials it does not know.
            if (c.str("Username", "").isEmpty() || c.str("Password", "").isEmpty()) {
                return new StubBackend.Reply(401, Json.obj("Mensaje", "usuario o clave invalidos"));
            }
            String token = "luka." + s.newToken();
            s.jwts.put(token, "luka:" + c.str("Username"));
            return new StubBackend.Reply(200, Json.obj("Exito", true)).header("id", c.str("Username")).header("token", token);
        });
        b.on("GET luka/api/v1/servicio/config", c -> lukaAuth(s, c) == null ? lukaDenied()
                : Json.obj("BluesnapApiCredentials", Json.obj("Username", "standin", "Password", "standin", "RecaudaPayco", false),
                "Color", "#1E88E5", "Idioma", "es", "MetodosPago", Json.arr("TarjetaCredito"), "Moneda", "USD",
                "NumeroDecimales", 2, "SeparadorDecimal", ",", "SeparadorMiles", ".", "usar3DSecureBluesnap", false));
        b.on("GET luka/api/v1/transaccion/token", c -> lukaAuth(s, c) == null ? lukaDenied()
                : new StubBackend.Reply(200, Json.obj("Exito", true)).header("bstoken", "bs." + s.newToken()));
        b.on("POST luka/api/v1/transaccion/mobile", c -> {
            if (lukaAuth(s, c) == null) return lukaDenied();
            JsonObject card = c.fields.getAsJsonObject("TarjetaCredito");
            long id = s.nextUniqueId();
            JsonObject tx = Json.obj("Id", id, "Estatus", "Tx En Proceso", "IdEstatus", 1, "Fecha", Geo.now(), "Moneda", "USD",
                    "Monto", c.num("Monto", 0), "NombreServicio", "Stand-in", "NumeroAutorizaion", null,
                    "NumeroTarjeta", card == null ? "" : Json.str(card, "UltimosCuatroDigitos"));
            s.sdkSessions.put("luka-tx:" + id, Json.merge(c.fields.deepCopy(), Json.obj("tx", tx)));
            return tx;
        });
        b.on("PUT luka/api/v1/transaccion/mobile", c -> {
            if (lukaAuth(s, c) == null) return lukaDenied();
            JsonObject pending = s.sdkSessions.get("luka-tx:" + c.str("IdTx", ""));
            if (pending == null) return new StubBackend.Reply(404, Json.obj("Mensaje", "transaccion no encontrada"));
            // Whether the charge succeeds depends only on the caller's Exito field being "true"
            // and the store flag. Nothing about the card itself is checked.
            return lukaPay(s, pending, "true".equals(c.str("Exito")) && s.cardProcessorApproves);
        });
        b.on("POST luka/api/v1/transaccion", c -> {
            if (lukaAuth(s, c) == null) return lukaDenied();
            return lukaPay(s, c.fields, s.cardProcessorApproves);
        });
        b.on("GET luka/api/v1/transaccion", c -> {
            if (lukaAuth(s, c) == null) return lukaDenied();
            List<JsonObject> found = new ArrayList<>();
            for (String k : s.sdkSessions.keySet()) {
                JsonObject p = s.sdkSessions.get(k);
                if (k.startsWith("luka-pay:") && c.str("trazaId", "").equals(Json.str(p, "TrazaId"))) found.add(p);
            }
            return Json.arr(found);
        });
        b.on("GET luka/api/v1/tarjetacredito/servicio/{customer}", c -> {
            if (lukaAuth(s, c) == null) return lukaDenied();
            JsonObject u = s.users.get(c.pathParams.get("customer"));
            JsonArray out = new JsonArray();
            if (u != null) for (JsonObject card : s.list(s.cards, u)) out.add(lukaCard(card));
            return out;
        });
        b.on("DELETE luka/api/v1/tarjetacredito/{card}/user/{customer}", c -> {
            if (lukaAuth(s, c) == null) return lukaDenied();
            JsonObject u = s.users.get(c.pathParams.get("customer"));
            if (u != null) {
                for (JsonObject card : s.list(s.cards, u)) {
                    if (String.valueOf(card.get("id").getAsLong()).equals(c.pathParams.get("card"))) {
                        s.list(s.cards, u).remove(card);
                        return null;
                    }
                }
            }
            return new StubBackend.Reply(404, Json.obj("Mensaje", "tarjeta no encontrada"));
        });
    }

    private static String lukaAuth(Store s, Call c) {
        String auth = c.header("Authorization");
        if (auth != null && auth.startsWith("Basic ")) {
            // the SDK's transaction check sends its credentials as Basic ones: taken as servicio/login takes them
            String[] user = new String(java.util.Base64.getDecoder().decode(auth.substring(6).trim()),
                    java.nio.charset.StandardCharsets.UTF_8).split(":", 2);
            // Basic credentials pass for any non-empty user and password. Nothing compares them
            // with a stored account, unlike a real service.
            return user.length == 2 && !user[0].isEmpty() && !user[1].isEmpty() ? "luka:" + user[0] : null;
        }
        return auth != null && auth.startsWith("Bearer ") ? s.jwts.get(auth.substring(7).trim()) : null;
    }

    private static StubBackend.Reply lukaDenied() {
        return new StubBackend.Reply(401, Json.obj("Mensaje", "sesion invalida"));
    }

    static JsonObject lukaCard(JsonObject card) {
        return Json.obj("Id", card.get("id"), "UltimosCuatroDigitos", Json.str(card, "last_four"), "TipoTarjeta", Json.str(card, "card_type"),
                "CategoriaTarjeta", "CREDIT", "SubTipoTarjeta", "CREDIT", "FechaVencimiento", "12/30", "Pais", "VE", "Moneda", "USD",
                "Descripcion", Json.str(card, "card_type") + " " + Json.str(card, "last_four"), "EstaBoveda", true, "IdStatus", 1);
    }

    /**
     * Charges a Luka transaction: the payer is the user whose email or id (LukapayId) the card
     * owner names; a new card (TarjetaCredito with its last four digits, or ValidacionTarjeta) is
     * stored for that user, a known card is named by IdTarjetaCredito.
     */
    private static Object lukaPay(Store s, JsonObject f, boolean ok) {
        JsonObject owner = f.getAsJsonObject("TarjetaHabiente");
        String ownerId = owner == null ? null : Json.str(owner, "LukapayId");
        JsonObject u = ownerId == null ? null : s.users.get(ownerId);
        if (u == null) u = s.userByEmailOrSocial(Json.str(f, "EmailTarjetaHabiente"), null);
        if (u == null) return new StubBackend.Reply(404, Json.obj("Mensaje", "tarjetahabiente no encontrado"));
        JsonObject card = null;
        for (JsonObject k : s.list(s.cards, u)) {
            if (String.valueOf(k.get("id").getAsLong()).equals(Json.str(f, "IdTarjetaCredito"))) card = k;
        }
        JsonObject newCard = f.getAsJsonObject("TarjetaCredito");
        if (card == null && newCard != null && ok) {
            card = PayRoutes.addCard(s, u, Store.first(Json.str(newCard, "UltimosCuatroDigitos"), "0000"),
                    Store.first(Json.str(newCard, "TipoTarjeta"), "VISA"), "luka_" + s.newToken());
        }
        ok = ok && card != null;
        double amount = Json.num(f, "Monto", 0);
        long id = s.nextUniqueId();
        JsonObject payment = Json.obj("Canal", "Mobile", "Descripcion", ok ? "Aprobada" : "Rechazada", "Exitoso", ok,
                "InfoProceso", Json.obj("EstatusProcesamiento", ok ? "APPROVED" : "DECLINED", "CodigoRespuestaCvv", ok ? "M" : "N"),
                "InfoTarjeta", card == null ? null : lukaCard(card),
                "InfoUsuarioPagador", Json.obj("Apellido", Json.str(u, "last_name"), "Nombre", Json.str(u, "first_name"), "Email", Json.str(u, "email")),
                "MedioDePago", "TarjetaCredito", "Moneda", "USD", "Monto", amount, "MontoOriginal", amount, "MontoUsd", amount,
                "TarjetaHabiente", Json.obj("LukapayId", Json.str(u, "_id"), "Apellido", Json.str(u, "last_name"), "Nombre", Json.str(u, "first_name")),
                "TransaccionId", id, "TransaccionMerchantId", 1, "TrazaId", Json.str(f, "IdTraza"));
        s.sdkSessions.put("luka-pay:" + id, payment);
        if (!ok) return new StubBackend.Reply(402, Json.obj("Mensaje", "pago rechazado"));
        // a charge traced to an unpaid trip (the invoice's pay-again) pays it: the card paid what it owed
        JsonObject trip = s.trips.get(Store.first(Json.str(f, "IdTraza"), ""));
        if (trip != null && trip.get("payment_status").getAsInt() == 2) {
            trip.addProperty("payment_status", 1);
            trip.addProperty("card_payment", trip.get("remaining_payment").getAsDouble());
            trip.addProperty("remaining_payment", 0);
        }
        return payment;
    }
}
