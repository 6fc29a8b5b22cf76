// Stands in for the app's backend (not available here) and for the payment SDKs' servers: cards,
// wallet, mobile payment (pago movil), Zelle, instant debit, Credicard, Yuno sessions, refunds,
// digital change, the checkout SDK's v1 API (prefix pay/v1/) and Luka's API (prefix luka/api/v1/).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.UserRoutes.INVALID_TOKEN;
import static backend.UserRoutes.find;
import static backend.UserRoutes.withUser;
import static backend.TripRoutes.round;

final class PayRoutes {
    private PayRoutes() {
    }

    static final int BAD_AMOUNT = 462;
    static final int NO_CARD = 463;
    static final int LOW_WALLET = 464;
    static final int CARD_DECLINED = 472;
    /** Mobile payment refusals, as the app reads them (an HTTP error with this error_code). */
    static final int MOBILE_USED = 704, MOBILE_NOT_VALID = 705, MOBILE_NOT_ENOUGH = 707;
    /** Zelle refusals, as the app reads them (success false with this error_code). */
    static final int ZELLE_NOT_VALID = 2002, ZELLE_USED = 2006, ZELLE_NOT_ENOUGH = 2007;

    static final String[][] BANKS = {{"0102", "Banco de Venezuela"}, {"0105", "Mercantil"}, {"0108", "Provincial"}, {"0134", "Banesco"}};

    /** The bank's name for its code (the code itself when it is not one of BANKS). */
    static String bankName(String code) {
        for (String[] bank : BANKS) {
            if (bank[0].equals(code)) return bank[1];
        }
        return code;
    }

    static void register(StubBackend b) {
        Store s = b.store;
        double rate = s.country.get("currency_rate").getAsDouble();

        // ----- cards (backend side) and card payments
        StubBackend.Handler cardsAnswer = c -> withUser(s, c, u -> cards(s, u));
        b.on("POST cards", cardsAnswer);
        b.on("POST get_stripe_add_card_intent", c -> withUser(s, c, u ->
                Json.merge(cards(s, u), Json.obj("client_secret", "seti_" + s.newToken(), "payment_method", "card"))));
        // The app sends the card processor's payment_method id (its last four digits, when it
        // has four, are taken as the card's); a card number or last_four may be sent instead.
        b.on("POST addcard", c -> withUser(s, c, u -> {
            String pm = c.str("payment_method", "");
            String number = Store.digits(Store.first(c.str("card_number"), c.str("number"), c.str("last_four"), pm));
            if (pm.isEmpty() && number.length() < 4) return Json.fail(NO_CARD, "payment_method or card number is needed");
            for (JsonObject k : s.list(s.cards, u)) {
                if (!pm.isEmpty() && pm.equals(Json.str(k, "payment_method"))) return Json.fail(NO_CARD + 10, "card already added");
            }
            String last = number.length() >= 4 ? number.substring(number.length() - 4) : "0000";
            addCard(s, u, last, Store.first(c.str("card_type"), brand(number)), pm.isEmpty() ? "pm_" + s.newToken() : pm);
            return Json.ok();
        }));
        b.on("POST card_selection", c -> withUser(s, c, u -> {
            JsonObject card = find(s.list(s.cards, u), Store.first(c.str("card_id"), c.str("selected_card_id"), ""));
            if (card == null) return Json.fail(NO_CARD, "unknown card");
            for (JsonObject other : s.list(s.cards, u)) other.addProperty("is_default", other == card ? 1 : 0);
            return Json.ok();
        }));
        // The app sends only the user's id here (no session token), as it sends it.
        b.on("POST save_user_customer_id", c -> {
            JsonObject u = s.auth(c);
            if (u == null) u = s.users.get(c.str("user_id", ""));
            if (u == null) return Json.fail(INVALID_TOKEN, "unknown user");
            u.addProperty("luka_customer_id", Store.first(c.str("luka_customer_id"), Json.str(u, "_id")));
            u.addProperty("selected_card_id", c.str("selected_card_id", ""));
            return Json.ok("luka_customer_id", Json.str(u, "luka_customer_id"), "selected_card_id", Json.str(u, "selected_card_id"));
        });
        // A payment intent of an amount (or of a trip's total) for the default card; add_wallet_amount
        // with its id (pi_...) then adds that amount to the wallet, once.
        b.on("POST get_stripe_payment_intent", c -> withUser(s, c, u -> {
            JsonObject t = s.trips.get(c.str("trip_id", ""));
            double amount = t != null ? t.get("estimated_fare").getAsDouble() : c.num("amount", 0);
            if (amount <= 0) return Json.fail(BAD_AMOUNT, "no amount");
            if (defaultCard(s, u) == null) return Json.fail(NO_CARD, "no card to charge");
            String id = "pi_" + s.newToken();
            s.sdkSessions.put(id, Json.obj("user_id", Json.str(u, "_id"), "amount", amount, "used", false));
            return Json.merge(cards(s, u), Json.obj("client_secret", id + "_secret_" + s.newToken(), "payment_intent_id", id,
                    "payment_method", Json.str(defaultCard(s, u), "payment_method"), "amount", amount));
        }));
        b.on("POST pay_stripe_intent_payment", c -> withUser(s, c, u -> payTrip(s, u, c)));
        b.on("POST pay_payment", c -> withUser(s, c, u -> payTrip(s, u, c)));

        // ----- wallet
        b.on("POST add_wallet_amount", c -> withUser(s, c, u -> {
            double amount = c.num("wallet", c.num("amount", 0));
            JsonObject intent = s.sdkSessions.get(Store.first(c.str("payment_intent_id"), "").replaceAll("_secret.*", ""));
            if (c.str("payment_intent_id") != null) {
                if (intent == null || !Json.str(u, "_id").equals(Json.str(intent, "user_id"))) return Json.fail(BAD_AMOUNT + 10, "unknown payment intent");
                if (intent.get("used").getAsBoolean()) return Json.fail(BAD_AMOUNT + 11, "payment intent already used");
                amount = intent.get("amount").getAsDouble();
            }
            if (amount <= 0) return Json.fail(BAD_AMOUNT, "amount must be above 0");
            if (s.list(s.cards, u).isEmpty()) return Json.fail(NO_CARD, "no card to charge");
            if (!s.cardProcessorApproves) return Json.fail(CARD_DECLINED, "card declined");
            if (intent != null) intent.addProperty("used", true);
            s.wallet(u, amount, "Added from card");
            return Json.ok("wallet", u.get("wallet"), "wallet_currency_code", "USD", "message", "wallet recharged");
        }));
        b.on("POST get_wallet_history", c -> withUser(s, c, u -> Json.ok("wallet_history", Json.arr(s.list(s.walletHistory, u)),
                "wallet", u.get("wallet"))));
        b.on("POST change_user_wallet_status", c -> withUser(s, c, u -> {
            u.addProperty("is_use_wallet", (int) c.num("is_use_wallet", 1 - u.get("is_use_wallet").getAsInt()));
            return Json.ok("is_use_wallet", u.get("is_use_wallet"));
        }));
        b.on("POST get_bolivares_currency_for_wallet", c -> Json.obj("success", true, "error_code", 0,
                "amount", round(c.num("amount", c.num("wallet", 0)) * rate), "currency_rate", rate));
        b.on("POST digital_change_wallet", c -> withUser(s, c, u -> {
            JsonObject t = s.trips.get(c.str("trip_id", ""));
            if (t == null) return Json.obj("success", false, "error_code", "440");
            // the change is the cash handed over past what the trip took in cash, once
            double change = round(Json.num(t, "user_pay_cash", 0) - Json.num(t, "cash_payment", 0));
            if (change <= 0 || t.has("is_payment_digital_change_wallet") || t.has("is_payment_digital_change_pago_movil")) {
                return Json.obj("success", false, "error_code", String.valueOf(BAD_AMOUNT));
            }
            s.wallet(u, change, "Change of trip " + Json.str(t, "unique_id"));
            t.addProperty("is_payment_digital_change_wallet", true);
            return Json.obj("success", true, "error_code", null, "digital_change", change, "wallet", true);
        }));
        b.on("POST send_digital_change", c -> withUser(s, c, u -> {
            JsonObject t = s.trips.get(c.str("trip_id", ""));
            double amount = c.num("amount", 0);
            if (t == null || amount <= 0) return Json.obj("success", false, "status", 0, "error_code", String.valueOf(BAD_AMOUNT));
            if (c.str("phone", "").isEmpty() || c.str("bank", "").isEmpty()) return Json.obj("success", false, "status", 0, "error_code", "465");
            if (s.digitalChangeTransferFails) return Json.obj("success", false, "status", 3, "error_code", null);
            if ("true".equals(c.str("save_account"))) savePagoAccount(s, u, c);
            JsonObject change = transaction(s, u, Json.str(t, "_id"), c.str("phone"), c.str("bank"), "DC" + s.nextUniqueId(), amount * rate * (1 - s.digitalChangeFee / 100), amount, 2);
            change.addProperty("cedula", c.str("cedula", ""));
            change.addProperty("type_document", c.str("type_document", "V"));
            change.addProperty("is_digital_change", true);
            change.addProperty("date_transaction", Geo.readableNow(Json.str(t, "timezone"))); // shown as it comes
            list(s.bankTransactions, s, u).add(0, change);
            t.addProperty("is_payment_digital_change_pago_movil", true);
            return Json.obj("success", true, "status", 1, "error_code", null);
        }));
        b.on("POST is_digital_change_active", c -> withUser(s, c, u -> {
            JsonObject t = s.trips.get(c.str("trip_id", ""));
            // a cash trip's change, while it has gone neither to the wallet nor by mobile payment
            boolean unpaid = t != null && (t.get("payment_mode").getAsInt() == 1 || t.get("payment_mode").getAsInt() == 6)
                    && !t.has("is_payment_digital_change_wallet") && !t.has("is_payment_digital_change_pago_movil");
            return Json.ok("is_digital_change", unpaid, "is_transaction_fee", s.digitalChangeFee > 0, "transaction_fee", s.digitalChangeFee,
                    "is_multiple_digital_change", s.country.get("is_multiple_digital_change").getAsBoolean(),
                    "document_type", "V", "document_number", "", "need_add_document", true);
        }));

        // ----- pago movil (mobile payment) and bank transactions
        b.on("POST pago_movil_accounts", c -> withUser(s, c, u -> Json.obj("success", true, "result", Json.arr(s.list(s.pagoAccounts, u)))));
        b.on("POST pago_movil_account_delete", c -> withUser(s, c, u -> {
            JsonObject acc = find(s.list(s.pagoAccounts, u), Store.first(c.str("mobile_account_id"), c.str("account_id"), c.str("_id"), c.str("id"), ""));
            if (acc == null) return Json.fail(466, "unknown account");
            s.list(s.pagoAccounts, u).remove(acc);
            return Json.ok();
        }));
        // the change the user received by mobile payment
        b.on("POST pago_movil_transactions", c -> withUser(s, c, u -> {
            List<JsonObject> change = new ArrayList<>();
            for (JsonObject tx : s.list(s.bankTransactions, u)) if (tx.has("is_digital_change")) change.add(tx);
            return Json.obj("success", true, "result", Json.arr(change));
        }));
        // The account the user pays mobile payments to (the stand-in's own, first bank).
        b.on("POST get_mobile_payment_bank", c -> Json.obj("success", true, "data", Json.obj("bank_code", BANKS[0][0], "bank_name", BANKS[0][1],
                "phone_number", "04120000000", "rif", "J000000000", "bank_logo", b.baseUrl() + "storage/bank_" + BANKS[0][0] + ".png",
                "name", "Stand-in Rides C.A.", "currency_rate", rate)));
        StubBackend.Handler pagoMovil = c -> {
            JsonObject u = s.auth(c);
            if (u == null) u = s.users.get(c.str("user_id", ""));
            if (u == null) return Json.v2fail(401, INVALID_TOKEN, "invalid token");
            // A refusal is an HTTP error whose body names the app's code: 704 used, 705 not valid, 707 not enough.
            String ref = Store.digits(Store.first(c.str("reference"), c.str("referencia"), ""));
            if (ref.length() < 4) return Json.v2fail(400, MOBILE_NOT_VALID, "reference not found");
            for (List<JsonObject> all : s.bankTransactions.values()) {
                for (JsonObject t : all) {
                    if (ref.equals(Json.str(t, "reference"))) return Json.v2fail(409, MOBILE_USED, "reference already used");
                }
            }
            // The bank confirms only a payment it holds under that reference; the amount is the one it holds (Bs).
            JsonObject held = takeTransfer(s, ref, -1);
            if (held == null) return Json.v2fail(400, MOBILE_NOT_VALID, "reference not found");
            double bs = held.get("amount").getAsDouble();
            double usd = round(bs / rate);
            double before = u.get("wallet").getAsDouble();
            // a payment of the trip's amount (trip_amount, the mobile part) is paid ahead for it, and
            // what is over it stays in the wallet after the trip; a top-up, or one of less, stays in the wallet
            if (c.num("trip_amount", 0) > 0 && usd >= c.num("trip_amount", 0) - 0.005) s.payAhead(u, usd, Math.min(usd, c.num("trip_amount", 0)), "Mobile payment " + ref);
            else s.wallet(u, usd, "Mobile payment " + ref);
            JsonObject tx = transaction(s, u, Json.str(s.currentTrip(u) == null ? new JsonObject() : s.currentTrip(u), "_id"),
                    Store.first(c.str("phone"), c.str("telefono"), ""), Store.first(c.str("bank"), c.str("banco"), ""), ref, bs, usd, 1);
            list(s.bankTransactions, s, u).add(0, tx);
            JsonObject data = Json.obj("wallet_amount", String.valueOf(usd), "wallet_amount_bs", String.valueOf(bs),
                    "total_wallet_amount", String.valueOf(u.get("wallet").getAsDouble()),
                    "est_wallet_payment", String.valueOf(before), "id", Json.str(tx, "_id")); // the wallet's part: what it held
            // less than the trip's amount: credited to the wallet, and the trip is not paid
            if (usd < c.num("trip_amount", 0) - 0.005) {
                return new StubBackend.Reply(400, Json.obj("success", false, "error_code", MOBILE_NOT_ENOUGH, "msg", "amount not enough", "data", data));
            }
            return Json.merge(Json.obj("success", true, "msg", "payment verified", "message", "payment verified", "error_code", null, "data", data), data);
        };
        b.on("POST V2/bank-transaction/add-km-pago-movil", pagoMovil);
        b.on("POST add_wallet_with_pago_movil", pagoMovil);
        b.on("POST skip_automatic_pago_movil", c -> withUser(s, c, u -> {
            JsonObject tx = find(s.list(s.bankTransactions, u), c.str("bank_transaction_id", ""));
            if (tx == null) return Json.obj("success", false, "message", "unknown bank transaction", "error_code", 467);
            tx.addProperty("status", 3);
            return Json.obj("success", true, "message", "skipped", "code", 200, "msg", "skipped", "data", Json.obj("skipped", true));
        }));
        b.on("POST upload_payment_photo", c -> withUser(s, c, u -> {
            if (c.files.isEmpty()) return Json.fail(468, "no photo");
            JsonObject tx = transaction(s, u, c.str("trip_id", ""), c.str("phone", ""), c.str("bank", ""),
                    c.str("reference", "P" + s.nextUniqueId()), c.num("amount", 0) * rate, c.num("amount", 0), 0);
            list(s.bankTransactions, s, u).add(0, tx);
            return Json.ok("picture", "storage/payment_" + Json.str(tx, "_id") + ".png", "status", 0);
        }));
        b.on("POST zelle_payment", c -> {
            JsonObject u = s.users.get(c.str("user_id", ""));
            if (u == null || !Json.str(u, "token").equals(Store.first(c.str("user_token"), c.str("token"), ""))) return Json.fail(INVALID_TOKEN, "invalid token");
            String ref = c.str("reference", "").trim();
            double amount = c.num("amount", 0);
            if (ref.length() < 4) return Json.fail(ZELLE_NOT_VALID, "reference not found");
            if (amount <= 0) return Json.fail(BAD_AMOUNT, "amount must be above 0");
            for (List<JsonObject> all : s.bankTransactions.values()) {
                for (JsonObject t : all) if (ref.equals(Json.str(t, "reference"))) return Json.fail(ZELLE_USED, "reference already used");
            }
            // the bank confirms only a transfer it holds under that reference (not yet held: the
            // app checks again later); one of less than the amount, or for a trip of less than the
            // trip's amount (trip_amount), is credited to the wallet alone, and the trip is not paid
            JsonObject held = takeTransfer(s, ref, -1);
            if (held == null) return Json.fail(ZELLE_NOT_VALID, "reference not found");
            double got = Math.min(amount, held.get("amount").getAsDouble());
            list(s.bankTransactions, s, u).add(0, transaction(s, u, "", "", "ZELLE", ref, 0, got, 1));
            double owed = "true".equals(c.str("is_reload")) ? amount : Math.max(amount, c.num("trip_amount", 0));
            if (got < owed - 0.005) {
                s.wallet(u, got, "Zelle " + ref);
                return Json.fail(ZELLE_NOT_ENOUGH, "amount not enough");
            }
            if ("true".equals(c.str("is_reload"))) s.wallet(u, amount, "Zelle " + ref);
            else if (s.currentTrip(u) == null) s.payAhead(u, amount, c.num("trip_amount", 0) > 0 ? c.num("trip_amount", 0) : amount, "Zelle " + ref);
            return Json.ok("wallet", u.get("wallet"));
        });

        // ----- instant debit (v2)
        b.on("GET v2/direct-debit-account", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.v2fail(401, INVALID_TOKEN, "invalid token");
            List<JsonObject> banks = new ArrayList<>();
            for (String[] bank : BANKS) banks.add(Json.obj("code", bank[0], "name", bank[1]));
            List<JsonObject> accounts = new ArrayList<>();
            for (JsonObject a : s.list(s.pagoAccounts, u)) accounts.add(Json.obj("bank", Json.str(a, "bank_name"), "bank_code", Json.str(a, "bank"),
                    "document_type", Json.str(a, "type_document"), "cedula", Json.str(a, "cedula"), "phone", Json.str(a, "phone"), "description", Json.str(a, "alias")));
            return Json.merge(Json.data(Json.obj("accounts", Json.arr(accounts), "banks", Json.obj("banks", Json.arr(banks)))),
                    Json.obj("error_code", 0, "error_description", ""));
        });
        b.on("POST V2/direct-debit-transaction", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.v2fail(401, INVALID_TOKEN, "invalid token");
            double amount = c.num("amount", 0);
            if (amount <= 0) return Json.v2fail(400, BAD_AMOUNT, "amount must be above 0");
            String key = "debit:" + Store.digits(c.str("phone"));
            // the app's steps: 0 (the form) asks the bank for a code, 2 sends the code; the bank
            // answers a sent code "in process" (status 0), and the same request again (the app's
            // check) gets the outcome: paid (1) once the bank holds the debit of that amount from
            // that phone (bankHolds(phone digits, amount in Bs)), else still in process
            JsonObject done = s.sdkSessions.get("debit-done:" + Store.digits(c.str("phone")) + ":" + c.str("otp", ""));
            if (done != null) {
                JsonObject tx = find(list(s.bankTransactions, s, u), Json.str(done, "direct_debit_transaction"));
                if (done.get("status").getAsInt() == 0 && takeTransfer(s, Store.digits(c.str("phone")), amount) != null) {
                    done.addProperty("status", 1);
                    tx.addProperty("status", 1);
                    s.payAhead(u, tx.get("amount_usd").getAsDouble(), "Instant debit " + Json.str(tx, "reference"));
                }
                return Json.merge(Json.data(done), Json.obj("error_code", 0, "error_description", ""));
            }
            if ((int) c.num("step", 1) <= 1) {
                String otp = s.sendOtp(key);
                return Json.merge(Json.data(Json.obj("otp", "", "status", 0, "reference", "", "direct_debit_transaction", "", "is_save_account", 0)),
                        Json.obj("error_code", 0, "error_description", "", "otp_sent", !otp.isEmpty()));
            }
            String otp = s.otps.get(Store.digits(key));
            // a wrong code is the bank's outcome 4, as the app reads it
            if (otp == null || !otp.equals(c.str("otp"))) {
                return Json.merge(Json.data(Json.obj("otp", "", "status", 4, "reference", "", "direct_debit_transaction", "", "is_save_account", 0)),
                        Json.obj("error_code", 0, "error_description", "wrong code"));
            }
            s.otps.remove(Store.digits(key));
            if ("true".equals(c.str("is_save_account"))) savePagoAccount(s, u, c);
            String ref = "DD" + s.nextUniqueId();
            JsonObject tx = transaction(s, u, "", c.str("phone"), c.str("bank_code"), ref, amount, round(amount / rate), 0);
            list(s.bankTransactions, s, u).add(0, tx);
            JsonObject outcome = Json.obj("otp", "", "status", 0, "reference", ref, "direct_debit_transaction", Json.str(tx, "_id"),
                    "is_save_account", "true".equals(c.str("is_save_account")) ? 1 : 0);
            s.sdkSessions.put("debit-done:" + Store.digits(c.str("phone")) + ":" + c.str("otp", ""), outcome);
            return Json.merge(Json.data(Json.merge(outcome.deepCopy(), Json.obj("status", 0))), Json.obj("error_code", 0, "error_description", ""));
        });

        // ----- refunds (v2)
        b.on("GET v2/refund-pago-movil/user", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.v2fail(401, INVALID_TOKEN, "invalid token");
            return Json.merge(Json.data(Json.obj("refundPayment", Json.arr(s.list(s.refunds, u)))), Json.obj("error_code", 0, "error_description", ""));
        });
        b.on("POST v2/refund-pago-movil", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return Json.v2fail(401, INVALID_TOKEN, "invalid token");
            JsonObject t = s.trips.get(c.str("trip_id", ""));
            if (t == null || !Json.str(t, "user_id").equals(Json.str(u, "_id"))) return Json.v2fail(404, TripRoutes.NO_TRIP, "unknown trip");
            if (t.get("is_trip_cancelled").getAsInt() != 1) return Json.v2fail(400, 469, "only cancelled trips are refunded");
            for (JsonObject r : s.list(s.refunds, u)) {
                if (Json.str(t, "_id").equals(Json.str(r, "trip_id"))) return Json.v2fail(409, 470, "refund already requested");
            }
            JsonObject paid = paidAhead(s, u, t);
            if (paid == null) return Json.v2fail(400, 469, "nothing was paid ahead for the trip");
            if (s.refundPlatformFails) return Json.merge(Json.data(Json.obj("status", 3)), Json.obj("error_code", 0, "error_description", ""));
            double bs = refundable(s, paid, t);
            JsonObject r = Json.obj("_id", s.newId(), "trip_id", Json.str(t, "_id"), "trip_unique_id", t.get("unique_id"), "status", 1,
                    "amount", String.valueOf(bs), "reference", "RF" + s.nextUniqueId(),
                    "document_type", c.str("document_type", ""), "document_number", c.str("document_number", ""), "created_at", Geo.now());
            // Paid back by mobile payment to the phone and bank that paid, out of the wallet the payment went to.
            r.add("bank", Json.obj("code", Json.str(paid, "receiving_bank_code"), "name", Json.str(paid, "bank_name")));
            r.addProperty("phone", Json.str(paid, "phone"));
            s.wallet(u, -round(bs / rate), "Refund of trip " + Json.str(t, "unique_id"));
            r.addProperty("document", c.str("document_type", "") + "-" + c.str("document_number", ""));
            r.addProperty("date_transaction", Geo.readableNow(Json.str(t, "timezone"))); // shown as it comes
            s.list(s.refunds, u).add(0, r);
            return Json.merge(Json.data(Json.obj("status", 1, "amount", Json.str(r, "amount"), "reference", Json.str(r, "reference"))),
                    Json.obj("error_code", 0, "error_description", ""));
        });

        // ----- Yuno sessions (backend side)
        b.on("POST get_yuno_checkout_session", c -> withUser(s, c, u -> {
            double amount = c.num("amount", 0);
            if (amount <= 0) return Json.obj("success", false, "error_code", String.valueOf(BAD_AMOUNT));
            String session = s.newId();
            s.sdkSessions.put(session, Json.obj("user_id", Json.str(u, "_id"), "amount", amount, "status", "CREATED"));
            return Json.obj("success", true, "checkout_session", session, "order_id", "ORD" + s.nextUniqueId(), "idempotency_key", s.newToken());
        }));
        b.on("POST get_yuno_customer_session", c -> withUser(s, c, u -> {
            String session = s.newId();
            s.sdkSessions.put(session, Json.obj("user_id", Json.str(u, "_id"), "customer", true));
            return Json.obj("success", true, "customer_session", session, "customer_id", Json.str(u, "_id"));
        }));
        b.on("GET yuno/payment-methods", c -> withUser(s, c, u -> {
            // the user's stored cards, the wallet and its use, under "data" as PaymentManager.getPaymentMethods reads them
            List<JsonObject> methods = new ArrayList<>();
            for (JsonObject card : s.list(s.cards, u)) {
                methods.add(Json.obj("vaulted_token", vaultedToken(card), "type", "CARD", "name", Json.str(card, "card_type") + " " + Json.str(card, "last_four"),
                        "country", s.country.get("countrycode").getAsString(), "icon", "",
                        "card_data", Json.obj("brand", Json.str(card, "card_type"), "last_four", Json.str(card, "last_four"), "expiration_month", 12, "expiration_year", 30),
                        "last_successfully_used", card.get("is_default").getAsInt() == 1));
            }
            return Json.obj("success", true, "data", Json.obj("paymentMethods", Json.arr(methods), "wallet", u.get("wallet"), "is_use_wallet", u.get("is_use_wallet")));
        }));
        b.on("POST yuno/enrollment", c -> withUser(s, c, u -> {
            JsonObject session = s.sdkSessions.get(Store.first(c.str("customerSession"), c.str("customer_session"), ""));
            if (session == null) return Json.obj("success", false, "error_code", "471");
            // the card itself is stored when the SDK enrolls it on this session (sdk/customer/sessions/.../payment-methods)
            return Json.obj("success", true, "data", Json.obj("enrollment", Json.obj("session", c.str("customerSession")),
                    "account_id", Json.str(u, "_id"), "country", s.country.get("countrycode").getAsString()));
        }));
        b.on("POST yuno/unenrollment", c -> withUser(s, c, u -> {
            JsonObject card = null;
            for (JsonObject k : s.list(s.cards, u)) if (Json.str(k, "payment_method").equals(c.str("vaulted_token"))) card = k;
            if (card == null) return Json.obj("success", false, "error_code", String.valueOf(NO_CARD));
            s.list(s.cards, u).remove(card);
            return Json.obj("success", true);
        }));
        b.on("POST yuno/payment", c -> withUser(s, c, u -> {
            JsonObject session = s.sdkSessions.get(Store.first(c.str("checkout_session"), c.str("checkoutSession"), ""));
            if (session == null) return Json.obj("success", false, "error_code", "471");
            // the card processor charges the one-time token the SDK made for this session, if it approves
            boolean ok = s.cardProcessorApproves && Store.first(c.str("oneTimeToken"), "").equals(Json.str(session, "token"));
            session.addProperty("status", ok ? "SUCCEEDED" : "REJECTED");
            if (!ok) return Json.obj("success", false, "error_code", "5066");
            String payment = s.newId();
            if (s.currentTrip(u) == null) s.payAhead(u, session.get("amount").getAsDouble(), "Card payment");
            String transaction = s.newId();
            return Json.obj("success", true, "yunoPaymentId", payment, "yunoTransactionId", transaction,
                    "data", Json.obj("id", payment, "status", "SUCCEEDED", "yunoPaymentId", payment, "yunoTransactionId", transaction));
        }));
        b.on("POST yuno/cancel", c -> withUser(s, c, u -> {
            JsonObject session = s.sdkSessions.get(Store.first(c.str("checkout_session"), c.str("payment_id"), ""));
            if (session != null) session.addProperty("status", "CANCELED");
            return Json.obj("success", session != null, "error_code", session != null ? null : "471");
        }));

        // ----- Credicard
        b.on("GET credicard/{card}/info", c -> {
            String n = Store.digits(c.pathParams.get("card"));
            if (n.length() < 6) return new StubBackend.Reply(400, Json.obj("success", false, "error_code", "5054"));
            boolean credit = n.startsWith("4") || n.startsWith("5") || n.startsWith("3");
            // the bank of the card's BIN, under "data" as CredicardCardValidationResponse reads it
            return Json.obj("success", true, "data", Json.obj("country", "VE", "code", BANKS[n.charAt(5) % BANKS.length][0], "name", BANKS[n.charAt(5) % BANKS.length][1],
                    "acronym", "BK", "thumbnail", "", "tdd_pin_required", true, "no_bin_found_card_payment_allowed", false,
                    "card_validation_config", Json.obj("TDD", "OTP_BANK", "TDC", "PIN"), "bank_card_validation", Json.obj("TDD", !credit, "TDC", credit)));
        });
        b.on("POST credicard/sendtoken", c -> {
            if (c.str("bankCode", "").isEmpty() || c.str("documentId", "").isEmpty()) return new StubBackend.Reply(400, Json.obj("success", false, "error_code", "5056"));
            s.sendOtp("credicard:" + c.str("documentId"));
            return Json.obj("success", true, "message", "code sent");
        });
        b.on("POST credicard/payment", c -> {
            JsonObject u = s.users.get(c.str("user_id", ""));
            if (u == null || !Json.str(u, "token").equals(c.str("token"))) return new StubBackend.Reply(401, Json.obj("success", false, "error_code", String.valueOf(INVALID_TOKEN)));
            String otp = s.otps.get(Store.digits("credicard:" + c.str("holderDocumentId")));
            if (otp != null && !otp.equals(c.str("otp"))) return new StubBackend.Reply(400, Json.obj("success", false, "error_code", "5068"));
            double amount = c.num("amount", 0);
            if (amount <= 0) return new StubBackend.Reply(400, Json.obj("success", false, "error_code", "5055"));
            if (!s.cardProcessorApproves) return new StubBackend.Reply(400, Json.obj("success", false, "error_code", "5067"));
            String id = s.newId();
            double usd = c.num("fixedUsdAmount", 0) > 0 ? c.num("fixedUsdAmount", 0) : round(amount / rate);
            list(s.bankTransactions, s, u).add(0, transaction(s, u, "", c.str("phone", ""), c.str("bankCode", ""), "CC" + s.nextUniqueId(), amount, usd, 1));
            if (s.currentTrip(u) == null) s.payAhead(u, usd, "Debit card payment");
            return Json.obj("success", true, "credicardPaymentId", id, "id", id, "amount", amount, "data", Json.obj("_id", id, "amount", amount));
        });

        SdkRoutes.register(b);
    }

    /** The mobile payment the user made ahead for the trip (its bank transaction), or null. */
    static JsonObject paidAhead(Store s, JsonObject u, JsonObject t) {
        return find(s.list(s.bankTransactions, u), Json.str(t, "bank_transaction_id"));
    }

    /** What is refunded of that payment (Bs): all of it, less the trip's cancellation fee. */
    static double refundable(Store s, JsonObject paid, JsonObject t) {
        return round(Math.max(0, paid.get("amount_bs").getAsDouble() - t.get("cancellation_fee").getAsDouble() * s.country.get("currency_rate").getAsDouble()));
    }

    private static List<JsonObject> list(Map<String, List<JsonObject>> map, Store s, JsonObject u) {
        return s.list(map, u);
    }

    static JsonObject cards(Store s, JsonObject u) {
        return Json.ok("card", Json.arr(s.list(s.cards, u)), "wallet", u.get("wallet"), "wallet_currency_code", "USD",
                "is_use_wallet", u.get("is_use_wallet"), "luka_customer_id", Store.first(Json.str(u, "luka_customer_id"), Json.str(u, "_id")),
                "selected_card_id", TripRoutes.lukaCardId(s, u),
                "payment_gateway", Json.arr(Json.obj("id", 10, "name", "Card"), Json.obj("id", 20, "name", "Luka")));
    }

    /** The checkout SDK's vaulted token of a card it enrolled; "" for a card it never vaulted (one added with addcard or through Luka). */
    static String vaultedToken(JsonObject card) {
        String token = Json.str(card, "payment_method");
        return token.startsWith("vt_") ? token : "";
    }

    static JsonObject defaultCard(Store s, JsonObject u) {
        for (JsonObject card : s.list(s.cards, u)) if (card.get("is_default").getAsInt() == 1) return card;
        return null;
    }

    static JsonObject addCard(Store s, JsonObject u, String lastFour, String type, String paymentMethod) {
        boolean first = s.list(s.cards, u).isEmpty();
        JsonObject card = Json.obj("_id", s.newId(), "id", s.nextUniqueId(), "user_id", Json.str(u, "_id"), "last_four", lastFour,
                "card_type", type, "payment_method", paymentMethod, "customer_id", Json.str(u, "_id"), "type", 0,
                "is_default", first ? 1 : 0, "created_at", Geo.now(), "updated_at", Geo.now());
        s.list(s.cards, u).add(card);
        return card;
    }

    static String brand(String number) {
        return number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MASTERCARD" : number.startsWith("3") ? "AMEX" : "CARD";
    }

    /**
     * Pays a trip's total: from the wallet when it holds enough, else from the default card when
     * the card processor approves.
     */
    private static Object payTrip(Store s, JsonObject u, Call c) {
        JsonObject t = s.trips.get(c.str("trip_id", ""));
        if (t == null) return Json.fail(TripRoutes.NO_TRIP, "unknown trip");
        if (t.get("payment_status").getAsInt() == 1 && t.get("total").getAsDouble() > 0 && !t.has("payment_pending")) return Json.ok("message", "already paid");
        double total = t.get("total").getAsDouble() > 0 ? t.get("total").getAsDouble() : t.get("estimated_fare").getAsDouble();
        if (u.get("is_use_wallet").getAsInt() == 1 && u.get("wallet").getAsDouble() >= total) {
            s.wallet(u, -total, "Trip " + Json.str(t, "unique_id"));
        } else if (defaultCard(s, u) == null) {
            return Json.fail(NO_CARD, "no card to charge");
        } else if (!s.cardProcessorApproves) {
            return Json.fail(CARD_DECLINED, "card declined");
        }
        t.addProperty("payment_status", 1);
        t.remove("payment_pending");
        return Json.ok("payment_status", 1);
    }

    private static void savePagoAccount(Store s, JsonObject u, Call c) {
        String bank = Store.first(c.str("bank"), c.str("bank_code"), "");
        String bankName = bank;
        for (String[] b : BANKS) if (b[0].equals(bank)) bankName = b[1];
        s.list(s.pagoAccounts, u).add(Json.obj("_id", s.newId(), "unique_id", s.nextUniqueId(), "user_id", Json.str(u, "_id"), "bank", bank,
                "bank_name", bankName, "phone", c.str("phone", ""), "cedula", Store.first(c.str("cedula"), c.str("document_number"), ""),
                "type_document", Store.first(c.str("type_document"), c.str("document_type"), "V"), "alias", c.str("alias", bankName),
                "status", 1, "created_at", Geo.now(), "updated_at", Geo.now(), "__v", 0));
    }

    /**
     * Takes out the transfer the bank holds under that reference, of that amount (any amount when
     * it is negative), so that it confirms one claim only; null when the bank holds none.
     */
    private static JsonObject takeTransfer(Store s, String reference, double amount) {
        synchronized (s) {
            for (JsonObject t : s.bankTransfers) {
                if (Json.str(t, "reference").equals(reference)
                        && (amount < 0 || Math.abs(t.get("amount").getAsDouble() - amount) < 0.005)) {
                    s.bankTransfers.remove(t);
                    return t;
                }
            }
        }
        return null;
    }

    private static JsonObject transaction(Store s, JsonObject u, String tripId, String phone, String bank, String ref, double bs, double usd, int status) {
        JsonObject trip = s.trips.get(tripId);
        return Json.obj("_id", s.newId(), "unique_id", s.nextUniqueId(), "user_id", Json.str(u, "_id"), "trip_id", tripId,
                "trip_unique_id", trip == null ? null : trip.get("unique_id"),
                "phone", phone, "receiving_bank_code", bank, "bank_name", bankName(bank), "reference", ref, "amount_bs", round(bs),
                "amount_usd", usd, "currency", "USD", "currency_rate", s.country.get("currency_rate"), "status", status,
                "date_transaction", Geo.now(), "alias", "", "cedula", "", "type_document", "V");
    }
}
