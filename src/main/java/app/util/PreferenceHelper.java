/*
 * Typed access to one private SharedPreferences file, handed out as a singleton per application
 * context. Every public getter and setter goes through one of the private getString/putString,
 * getInt/putInt, getBoolean/putBoolean or getDouble/putDouble pairs. Each put applies its own
 * editor, so a read right after a write in the same process already sees the new value, while the
 * disk write finishes in the background. Many public names are aliases for one key, so a value
 * written under one name is read by all of them, and each key must always be written and read with
 * the same type. clearSession wipes the file except for the device token, the language and the
 * first-start flag.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.Locale;

/**
 * The app's stored settings and session, kept in one SharedPreferences file. One instance per
 * application context; several names of the callers read and write the same stored value (for
 * example getSessionToken, getToken and getAccessToken all read the session token).
 */
public class PreferenceHelper {

    /**
     * Changing this name opens a different, empty file and leaves the values already saved under
     * the old name unread.
     */
    public static final String PREFERENCES_NAME = "app_preferences";

    /**
     * Each string below is the name of a value inside the file. Two constants with the same string
     * would share one value, and changing a string makes values already saved under the old one
     * invisible.
     */
    public static final String KEY_SESSION_TOKEN = "session_token";
    /**
     * A separate token from session_token, read by the four JWT getters; isSignedIn does not look
     * at it.
     */
    public static final String KEY_JWT_TOKEN = "jwt_token";
    /**
     * Together with the session token, decides isSignedIn.
     */
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_UNIQUE_ID = "unique_id";
    /**
     * One of the three keys that clearSession keeps.
     */
    public static final String KEY_DEVICE_TOKEN = "device_token";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_STORAGE_URL = "storage_url";
    public static final String KEY_FIRST_NAME = "first_name";
    public static final String KEY_LAST_NAME = "last_name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_COUNTRY_PHONE_CODE = "country_phone_code";
    public static final String KEY_DIAL_CODE = "dial_code";
    public static final String KEY_PROFILE_PIC = "profile_pic";
    public static final String KEY_SOCIAL_ID = "social_id";
    public static final String KEY_REFERRAL_CODE = "referral_code";
    public static final String KEY_REFERRAL = "referral";
    public static final String KEY_COUNTRY_REFERRAL = "country_referral";
    public static final String KEY_CITY_REFERRAL = "city_referral";
    public static final String KEY_HOME_REFERRAL_BUTTON_TEXT = "home_referral_button_text";
    public static final String KEY_APPROVED = "approved";
    /**
     * Read with a default of -1 rather than 0, so a status that was never stored can be told apart
     * from 0.
     */
    public static final String KEY_AUTH_STATUS = "auth_status";
    public static final String KEY_AUTHENTICATION_ENABLED = "authentication_enabled";
    public static final String KEY_DOCUMENT_UPLOADED = "document_uploaded";
    public static final String KEY_DOCUMENT_COUNT = "document_count";
    public static final String KEY_REJECTED_REASON = "rejected_reason";
    public static final String KEY_PHONE_VERIFIED = "phone_verified";
    public static final String KEY_USER_TYPE = "user_type";
    public static final String KEY_RATE = "rate";
    /**
     * Kept by clearSession; when absent, reads fall back to the device language.
     */
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_CITY = "city";
    public static final String KEY_ASSOCIATED_CITY = "associated_city";
    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_COUNTRY_ID = "country_id";
    /**
     * wallet and est_wallet are stored as strings that default to "0", so an amount keeps whatever
     * text was put.
     */
    public static final String KEY_WALLET = "wallet";
    public static final String KEY_EST_WALLET = "est_wallet";
    public static final String KEY_USE_WALLET = "use_wallet";
    public static final String KEY_EXCHANGE_RATE = "exchange_rate";
    public static final String KEY_LAST_ESTIMATED_PRICE = "last_estimated_price";
    /**
     * trip_id marks a running trip for userHaveATripInProgress; last_trip_id is a separate value
     * with its own getter and setter.
     */
    public static final String KEY_TRIP_ID = "trip_id";
    public static final String KEY_LAST_TRIP_ID = "last_trip_id";
    public static final String KEY_TRIP_NUMBER = "trip_number";
    public static final String KEY_TRIP_REFERENCE = "trip_reference";
    public static final String KEY_TRIP_PREFERENCE = "trip_preference";
    public static final String KEY_TRIP_REQUEST_SENT = "trip_request_sent";
    /**
     * Stored as a string; like every key except device_token, language and first_open, it is
     * removed by clearSession.
     */
    public static final String KEY_PENDING_TRIP_DATA = "pending_trip_data";
    public static final String KEY_ON_FEEDBACK_SCREEN = "on_feedback_screen";
    public static final String KEY_PROVIDER_ID = "provider_id";
    public static final String KEY_PROVIDER_NAME = "provider_name";
    public static final String KEY_PAYMENT_TYPE = "payment_type";
    public static final String KEY_SELECTED_CARD_ID = "selected_card_id";
    public static final String KEY_LUKA_CUSTOMER_ID = "luka_customer_id";
    public static final String KEY_LUKA_TRACE_ID = "luka_trace_id";
    public static final String KEY_LUKA_PAY_LIVE_ENV = "luka_pay_live_env";
    public static final String KEY_PAYMENT_ID = "payment_id";
    public static final String KEY_PAYMENT_TOKEN = "payment_token";
    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_ENROLLMENT_COUNT = "enrollment_count";
    public static final String KEY_ENROLLMENT_MODE = "enrollment_mode";
    public static final String KEY_ENROLLMENT_ID = "enrollment_id";
    /**
     * The payment_mode_* keys are ints that default to 0. Several getters read each one: for
     * example, getPaymentCard, getPaymentModeCard and getPaymentCardAvailable all read
     * payment_mode_card.
     */
    public static final String KEY_PAYMENT_MODE_CARD = "payment_mode_card";
    public static final String KEY_PAYMENT_MODE_CASH = "payment_mode_cash";
    public static final String KEY_PAYMENT_MODE_CREDICARD = "payment_mode_credicard";
    public static final String KEY_PAYMENT_MODE_INSTANT_DEBIT = "payment_mode_instant_debit";
    public static final String KEY_PAYMENT_MODE_LUKA_CARD = "payment_mode_luka_card";
    public static final String KEY_PAYMENT_MODE_PAGO_MOVIL = "payment_mode_pago_movil";
    public static final String KEY_PAYMENT_MODE_PAGO_MOVIL_AUTOMATED = "payment_mode_pago_movil_automated";
    public static final String KEY_PAYMENT_MODE_POS = "payment_mode_pos";
    public static final String KEY_PAYMENT_MODE_WALLET = "payment_mode_wallet";
    public static final String KEY_PAYMENT_MODE_YUNO_AVAILABLE = "payment_mode_yuno_available";
    public static final String KEY_PAYMENT_MODE_ZELLE = "payment_mode_zelle";
    /**
     * The promo_apply_for_* keys are ints that default to 0, each with one getter and a put and a
     * set variant that write the same key.
     */
    public static final String KEY_PROMO_APPLY_FOR_CARD = "promo_apply_for_card";
    public static final String KEY_PROMO_APPLY_FOR_CASH = "promo_apply_for_cash";
    public static final String KEY_PROMO_APPLY_FOR_CORPORATE = "promo_apply_for_corporate";
    public static final String KEY_PROMO_APPLY_FOR_CREDICARD = "promo_apply_for_credicard";
    public static final String KEY_PROMO_APPLY_FOR_INSTANT_DEBIT = "promo_apply_for_instant_debit";
    public static final String KEY_PROMO_APPLY_FOR_LUKA_CARD = "promo_apply_for_luka_card";
    public static final String KEY_PROMO_APPLY_FOR_PAGO_MOVIL = "promo_apply_for_pago_movil";
    public static final String KEY_PROMO_APPLY_FOR_WALLET = "promo_apply_for_wallet";
    public static final String KEY_PROMO_APPLY_FOR_YUNO = "promo_apply_for_yuno";
    public static final String KEY_PROMO_APPLY_FOR_ZELLE = "promo_apply_for_zelle";
    public static final String KEY_PAYMENT_CORPORATE = "payment_corporate";
    /**
     * The pending transaction details are all strings that default to "", and most of them have
     * two or three getter names.
     */
    public static final String KEY_PENDING_TRANSACTION_ID = "pending_transaction_id";
    public static final String KEY_PENDING_TRANSACTION_PHONE = "pending_transaction_phone";
    public static final String KEY_PENDING_TRANSACTION_DATE = "pending_transaction_date";
    public static final String KEY_PENDING_TRANSACTION_HOUR = "pending_transaction_hour";
    public static final String KEY_PENDING_TRANSACTION_REFERENCE = "pending_transaction_reference";
    public static final String KEY_PENDING_TRANSACTION_BANK = "pending_transaction_bank";
    public static final String KEY_PENDING_TRANSACTION_AMOUNT = "pending_transaction_amount";
    public static final String KEY_BANK_SERVICE_REFERENCE = "bank_service_reference";
    public static final String KEY_BANK_SERVICE_ID = "bank_service_id";
    public static final String KEY_SERVICE_REQUEST_QUOTA = "service_request_quota";
    public static final String KEY_SHOW_MORE_BANKS = "show_more_banks";
    public static final String KEY_SHOW_PAGO_MOVIL_IN_WALLET = "show_pago_movil_in_wallet";
    public static final String KEY_SHOW_ZELLE_IN_WALLET = "show_zelle_in_wallet";
    public static final String KEY_ZELLE_UBII_EMAIL = "zelle_ubii_email";
    /**
     * The service keys below are strings that default to "", except places_api_key, whose getter
     * defaults to null.
     */
    public static final String KEY_STRIPE_PUBLISHABLE_KEY = "stripe_publishable_key";
    public static final String KEY_GOOGLE_API_KEY = "google_api_key";
    public static final String KEY_PLACES_API_KEY = "places_api_key";
    public static final String KEY_PELIAS_API_KEY = "pelias_api_key";
    public static final String KEY_PELIAS_SEARCH_ENGINE = "pelias_search_engine";
    public static final String KEY_USED_GOOGLE_MAPS_SERVICE = "used_google_maps_service";
    public static final String KEY_USE_TRAFFIC = "use_traffic";
    public static final String KEY_SHOW_SURGE = "show_surge";
    public static final String KEY_SHOW_ESTIMATION_IN_USER_APP = "show_estimation_in_user_app";
    public static final String KEY_PICKUP_CONFIRMATION_ENABLED = "pickup_confirmation_enabled";
    public static final String KEY_ALLOW_BOOKING_TRIP_THIRD_PARTY = "allow_booking_trip_third_party";
    public static final String KEY_DESTINATION_PICK_REQUIRED = "destination_pick_required";
    public static final String KEY_DIGITAL_CHANGE = "digital_change";
    public static final String KEY_MULTIPLE_DIGITAL_CHANGE = "multiple_digital_change";
    public static final String KEY_IS_MULTI_STOP_TRIP_ALLOWED = "is_multi_stop_trip_allowed";
    public static final String KEY_MAX_MULTI_STOP_TRIP_ALLOWED_STOPS = "max_multi_stop_trip_allowed_stops";
    public static final String KEY_SHOW_REFUND_PAYMENT = "show_refund_payment";
    /**
     * The feature switches below are booleans that default to false, except notification_enabled,
     * which defaults to true.
     */
    public static final String KEY_RAFFLE_ACTIVE = "raffle_active";
    public static final String KEY_NOTIFICATION_ENABLED = "notification_enabled";
    public static final String KEY_TWILIO_CALL_MASKING = "twilio_call_masking";
    public static final String KEY_TWILIO_NUMBER = "twilio_number";
    public static final String KEY_ADMIN_PHONE = "admin_phone";
    public static final String KEY_SUPPORT_CONTACT = "support_contact";
    public static final String KEY_SUPPORT_CONTACT_LINK = "support_contact_link";
    public static final String KEY_CONTACT_US_EMAIL = "contact_us_email";
    public static final String KEY_PRIVACY_POLICY_URL = "privacy_policy_url";
    public static final String KEY_TERMS_AND_CONDITION_URL = "terms_and_condition_url";
    public static final String KEY_BOTTOM_SHEET_SUPPORT_BUTTON_ACTIVE = "bottom_sheet_support_button_active";
    public static final String KEY_HOME_SUPPORT_BUTTON_ACTIVE = "home_support_button_active";
    public static final String KEY_USER_SMS = "user_sms";
    public static final String KEY_USER_EMAIL_VERIFICATION = "user_email_verification";
    public static final String KEY_USER_PATH = "user_path";
    public static final String KEY_USER_REWIND_ACTIVE = "user_rewind_active";
    public static final String KEY_WAITING_RATE_APP = "waiting_rate_app";
    public static final String KEY_WAITING_MESSAGE = "waiting_message";
    public static final String KEY_WAITING_MESSAGE_THIRD_TRIP = "waiting_message_third_trip";
    public static final String KEY_SCHEDULED_INTERVAL_TRIP = "scheduled_interval_trip";
    public static final String KEY_SCHEDULED_REQUEST_PRE_START_MINUTE = "scheduled_request_pre_start_minute";
    public static final String KEY_CASH_VALIDATION_BILL_AMOUNT = "cash_validation_bill_amount";
    public static final String KEY_USE_NEW_CASH_VALIDATION = "use_new_cash_validation";
    public static final String KEY_ZUPPER_URL = "zupper_url";
    public static final String KEY_IMAGE_PUBLICITY = "image_publicity";
    public static final String KEY_PUSH_CHANNEL_ID = "push_channel_id";
    public static final String KEY_SHIPMENT_FORM = "shipment_form";
    public static final String KEY_SELECTED_ADDRESS = "selected_address";
    public static final String KEY_SELECTED_TYPE_ID = "selected_type_id";
    public static final String KEY_DEEP_LINK_FOUND = "deep_link_found";
    /**
     * Defaults to true and survives clearSession, so a logout does not make the app count as
     * opened for the first time again.
     */
    public static final String KEY_FIRST_OPEN = "first_open";
    public static final String KEY_SETTINGS_SAVED = "settings_saved";
    public static final String KEY_OPEN_DESTINATION_PENDING = "open_destination_pending";
    public static final String KEY_BOTTOM_VIEWS_VISIBLE = "bottom_views_visible";
    public static final String KEY_LAST_SAVED_DAY = "last_saved_day";
    public static final String KEY_TOOLTIP_COUNT = "tooltip_count";
    public static final String KEY_ALLOWED_COUNT = "allowed_count";
    public static final String KEY_STOP_COUNT = "stop_count";
    /**
     * Stop addresses and their coordinates are all stored as strings, the latitudes and longitudes
     * included.
     */
    public static final String KEY_FIRST_STOP_ADDRESS = "first_stop_address";
    public static final String KEY_FIRST_STOP_LATITUDE = "first_stop_latitude";
    public static final String KEY_FIRST_STOP_LONGITUDE = "first_stop_longitude";
    public static final String KEY_SECOND_STOP_ADDRESS = "second_stop_address";
    public static final String KEY_SECOND_STOP_LATITUDE = "second_stop_latitude";
    public static final String KEY_SECOND_STOP_LONGITUDE = "second_stop_longitude";
    public static final String KEY_THIRD_STOP_ADDRESS = "third_stop_address";
    public static final String KEY_THIRD_STOP_LATITUDE = "third_stop_latitude";
    public static final String KEY_THIRD_STOP_LONGITUDE = "third_stop_longitude";
    /**
     * Pickup and destination coordinates are strings whose getters default to "0", so a caller
     * parsing them gets zero rather than an empty string.
     */
    public static final String KEY_PICKUP_ADDRESS = "pickup_address";
    public static final String KEY_PICKUP_LAT = "pickup_lat";
    public static final String KEY_PICKUP_LNG = "pickup_lng";
    public static final String KEY_DESTINATION_ADDRESS = "destination_address";
    public static final String KEY_DESTINATION_LAT = "destination_lat";
    public static final String KEY_DESTINATION_LNG = "destination_lng";
    public static final String KEY_TOWING_TYPE_ID = "towing_type_id";
    public static final String KEY_RIDE_NOW_FLAG = "ride_now_flag";
    public static final String KEY_RIDE_LATER_FLAG = "ride_later_flag";
    public static final String KEY_TOWING_FLAG = "towing_flag";
    public static final String KEY_RENTAL_FLAG = "rental_flag";
    public static final String KEY_SHIPMENT_FLAG = "shipment_flag";
    public static final String KEY_PACKAGE_FLAG = "package_flag";
    public static final String KEY_TRAVEL_FLAG = "travel_flag";
    public static final String KEY_TOOLBAR_BUTTON_ENABLED = "toolbar_button_enabled";
    public static final String KEY_TOOLBAR_BUTTON_TEXT = "toolbar_button_text";
    public static final String KEY_TOOLBAR_CHAT_SUBTITLE = "toolbar_chat_subtitle";
    public static final String KEY_DEFAULT_MESSAGE_GROUP = "default_message_group";
    public static final String KEY_DEFAULT_MESSAGE1 = "default_message1";
    public static final String KEY_DEFAULT_MESSAGE2 = "default_message2";
    public static final String KEY_DEFAULT_MESSAGE3 = "default_message3";
    /**
     * The used-message keys exist for groups 1, 2 and 4, three per group, each a string that
     * defaults to "".
     */
    public static final String KEY_GROUP1_USED_MESSAGE1 = "group1_used_message1";
    public static final String KEY_GROUP1_USED_MESSAGE2 = "group1_used_message2";
    public static final String KEY_GROUP1_USED_MESSAGE3 = "group1_used_message3";
    public static final String KEY_GROUP2_USED_MESSAGE1 = "group2_used_message1";
    public static final String KEY_GROUP2_USED_MESSAGE2 = "group2_used_message2";
    public static final String KEY_GROUP2_USED_MESSAGE3 = "group2_used_message3";
    public static final String KEY_GROUP4_USED_MESSAGE1 = "group4_used_message1";
    public static final String KEY_GROUP4_USED_MESSAGE2 = "group4_used_message2";
    public static final String KEY_GROUP4_USED_MESSAGE3 = "group4_used_message3";
    /**
     * Home and work each have an address, an address key and two coordinates; the coordinates are
     * strings whose getters default to "0".
     */
    public static final String KEY_HOME_ADDRESS = "home_address";
    public static final String KEY_HOME_ADDRESS_KEY = "home_address_key";
    public static final String KEY_HOME_LATITUDE = "home_latitude";
    public static final String KEY_HOME_LONGITUDE = "home_longitude";
    public static final String KEY_WORK_ADDRESS = "work_address";
    public static final String KEY_WORK_ADDRESS_KEY = "work_address_key";
    public static final String KEY_WORK_LATITUDE = "work_latitude";
    public static final String KEY_WORK_LONGITUDE = "work_longitude";
    /**
     * These hold whatever string the caller passes; this class does no hashing of its own.
     */
    public static final String KEY_ENCRYPTED_HOME_ADDRESS = "encrypted_home_address";
    public static final String KEY_ENCRYPTED_WORK_ADDRESS = "encrypted_work_address";
    /**
     * Both date keys are stored as epoch milliseconds with putLong, each in the same editor as
     * has_unread_notifications.
     */
    public static final String KEY_LAST_MESSAGE_DATE = "last_message_date";
    public static final String KEY_NOTIFICATIONS_LAST_SEEN = "notifications_last_seen";
    public static final String KEY_HAS_UNREAD_NOTIFICATIONS = "has_unread_notifications";

    /**
     * Replaced whenever getInstance sees a different application context, so it always wraps the
     * context it was last asked for.
     */
    private static PreferenceHelper instance;

    /**
     * Kept so that getInstance can compare it by identity.
     */
    private final Context context;
    /**
     * Opened once, in private mode; every read and write in this class goes through it.
     */
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so two threads asking at once get the same instance. The application context
     * is preferred so that the singleton never holds an activity; when getApplicationContext() is
     * null, the given context is used as is. A second call from the same application returns the
     * existing object, and a null context throws NullPointerException.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PreferenceHelper(app);
        }
        return instance;
    }

    /**
     * get and from are plain aliases of getInstance.
     */
    public static PreferenceHelper get(Context context) {
        return getInstance(context);
    }

    public static PreferenceHelper from(Context context) {
        return getInstance(context);
    }

    /** The SharedPreferences behind this helper (for LiveData views of single keys). */
    public SharedPreferences unbox() {
        // Returns the live SharedPreferences that every method here uses, so listeners registered
        // on it are notified of writes made through any setter.
        return preferences;
    }

    /**
     * Used only as the default when no language is stored. A device set to Spanish gives "es";
     * anything else, such as "pt" or "fr", gives "en".
     */
    private static String defaultLanguage() {
        return "es".equals(Locale.getDefault().getLanguage()) ? "es" : "en";
    }

    /**
     * Returns defaultValue when the key is absent. putString with null removes a key, so a value
     * set to null reads back as the default rather than null.
     */
    private String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    private void putString(String key, String value) {
        // Each put opens its own editor and applies it. The in-memory value changes at once and
        // the file is written in the background, so two puts in a row are two separate changes.
        preferences.edit().putString(key, value).apply();
    }

    private int getInt(String key, int defaultValue) {
        // A SharedPreferences getter throws ClassCastException when the key holds another type, so
        // each key must be read with the type its setters write.
        return preferences.getInt(key, defaultValue);
    }

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    private double getDouble(String key, double defaultValue) {
        // SharedPreferences has no double type, so the IEEE-754 bits of the double are stored as a
        // long and turned back here. This keeps every value exact: putRate(4.75) reads back as
        // 4.75. The default is encoded the same way, so an absent key yields defaultValue itself.
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    private void putDouble(String key, double value) {
        preferences.edit().putLong(key, Double.doubleToLongBits(value)).apply();
    }

    // Session

    /** Signed in: a session token and a user id are stored. */
    public boolean isSignedIn() {
        // Needs both values: a stored token with an empty user id, or a user id without a token,
        // counts as signed out.
        return !isEmpty(getSessionToken()) && !isEmpty(getUserId());
    }

    /** A trip of this user is running: its id is stored (cleared when the trip ends or is cancelled). */
    public boolean userHaveATripInProgress() {
        // True while trip_id is non-empty. Putting "" or null there ends the trip as far as this
        // check goes.
        return !isEmpty(getTripId());
    }

    /**
     * Alias of userHaveATripInProgress.
     */
    public boolean isTripCreated() {
        return userHaveATripInProgress();
    }

    /** Logs out: drops everything but the device's own settings (device token, language, first start). */
    public void clearSession() {
        // The three kept values are read before clear(), which would otherwise erase them.
        String deviceToken = getDeviceToken();
        String language = getLanguage();
        boolean firstOpen = isFirstOpen();
        // Editor.clear() takes effect before the puts of the same editor whatever the call order,
        // so the three values survive. Defaults are written too: with no language stored, the
        // device default, for example "en", is saved explicitly, and first_open becomes an
        // explicit true.
        preferences.edit().clear()
                .putString(KEY_DEVICE_TOKEN, deviceToken)
                .putString(KEY_LANGUAGE, language)
                .putBoolean(KEY_FIRST_OPEN, firstOpen)
                .apply();
    }

    public void saveSettings() {
        // Only ever stores true; the flag goes back to false only through clearSession.
        putBoolean(KEY_SETTINGS_SAVED, true);
    }

    public void incrementTooltipCount() {
        // A read followed by a write: a stored 2 becomes 3, and an absent count becomes 1.
        putInt(KEY_TOOLTIP_COUNT, getTooltipCount() + 1);
    }

    /** A push message arrived at date; unread marks the message center as having news. */
    public void putLastMessageDate(Date date, boolean unread) {
        // One editor writes the message date and the unread flag together, so they are applied as
        // one change.
        preferences.edit().putLong(KEY_LAST_MESSAGE_DATE, date.getTime())
                .putBoolean(KEY_HAS_UNREAD_NOTIFICATIONS, unread).apply();
    }

    /** The message center was shown at date; unread tells whether news remain. */
    public void setNotificationsLastSeen(Date date, boolean unread) {
        // Shares has_unread_notifications with putLastMessageDate, so whichever of the two ran
        // last decides the flag.
        preferences.edit().putLong(KEY_NOTIFICATIONS_LAST_SEEN, date.getTime())
                .putBoolean(KEY_HAS_UNREAD_NOTIFICATIONS, unread).apply();
    }

    /**
     * Treats null like "", so absent keys and keys with a null default count alike.
     */
    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    // session_token

    public String accessToken() {
        // accessToken, getAccessToken, getAuthToken, getSessionToken, getToken, getUserToken and
        // sessionToken all read session_token with the default "". putSessionToken, setAccessToken
        // and setToken all write it, so a token set under any one name is seen by all seven
        // getters and by isSignedIn.
        return getString(KEY_SESSION_TOKEN, "");
    }

    public String getAccessToken() {
        return getString(KEY_SESSION_TOKEN, "");
    }

    public String getAuthToken() {
        return getString(KEY_SESSION_TOKEN, "");
    }

    public String getSessionToken() {
        return getString(KEY_SESSION_TOKEN, "");
    }

    public String getToken() {
        return getString(KEY_SESSION_TOKEN, "");
    }

    public String getUserToken() {
        return getString(KEY_SESSION_TOKEN, "");
    }

    public String sessionToken() {
        return getString(KEY_SESSION_TOKEN, "");
    }

    public void putSessionToken(String value) {
        // Storing null or "" here makes isSignedIn false from then on.
        putString(KEY_SESSION_TOKEN, value);
    }

    public void setAccessToken(String value) {
        putString(KEY_SESSION_TOKEN, value);
    }

    public void setToken(String value) {
        putString(KEY_SESSION_TOKEN, value);
    }

    // jwt_token

    public String getBearerToken() {
        // getBearerToken, getJWTSessionToken, getJwtSessionToken and getJwtToken return one value,
        // "" when absent; setJwtToken is the only writer, and clearSession removes it.
        return getString(KEY_JWT_TOKEN, "");
    }

    public String getJWTSessionToken() {
        return getString(KEY_JWT_TOKEN, "");
    }

    public String getJwtSessionToken() {
        return getString(KEY_JWT_TOKEN, "");
    }

    public String getJwtToken() {
        return getString(KEY_JWT_TOKEN, "");
    }

    public void setJwtToken(String value) {
        putString(KEY_JWT_TOKEN, value);
    }

    // user_id

    public String getAnalyticsUserId() {
        // getAnalyticsUserId, getUserId and userId read the same stored id; putUserId and
        // setUserId both write it.
        return getString(KEY_USER_ID, "");
    }

    public String getUserId() {
        return getString(KEY_USER_ID, "");
    }

    public String userId() {
        return getString(KEY_USER_ID, "");
    }

    public void putUserId(String value) {
        putString(KEY_USER_ID, value);
    }

    public void setUserId(String value) {
        putString(KEY_USER_ID, value);
    }

    // unique_id

    public String getUniqueId() {
        // The unique id is a string that defaults to "", written by putUniqueId or setUniqueId.
        return getString(KEY_UNIQUE_ID, "");
    }

    public void putUniqueId(String value) {
        putString(KEY_UNIQUE_ID, value);
    }

    public void setUniqueId(String value) {
        putString(KEY_UNIQUE_ID, value);
    }

    // device_token

    public String getDeviceToken() {
        // The device token outlives a logout because clearSession puts it back. putDeviceToken and
        // setFcmToken write the same key.
        return getString(KEY_DEVICE_TOKEN, "");
    }

    public void putDeviceToken(String value) {
        putString(KEY_DEVICE_TOKEN, value);
    }

    public void setFcmToken(String value) {
        putString(KEY_DEVICE_TOKEN, value);
    }

    // device_id

    public void setDeviceId(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_DEVICE_ID, value);
    }

    // storage_url

    public void setStorageUrl(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_STORAGE_URL, value);
    }

    // first_name

    public String getFirstName() {
        // Names read back as "" when never stored; the put and set variants are interchangeable.
        return getString(KEY_FIRST_NAME, "");
    }

    public void putFirstName(String value) {
        putString(KEY_FIRST_NAME, value);
    }

    public void setFirstName(String value) {
        putString(KEY_FIRST_NAME, value);
    }

    // last_name

    public String getLastName() {
        return getString(KEY_LAST_NAME, "");
    }

    public void putLastName(String value) {
        putString(KEY_LAST_NAME, value);
    }

    public void setLastName(String value) {
        putString(KEY_LAST_NAME, value);
    }

    // email

    public String getEmail() {
        return getString(KEY_EMAIL, "");
    }

    public void putEmail(String value) {
        putString(KEY_EMAIL, value);
    }

    public void setEmail(String value) {
        putString(KEY_EMAIL, value);
    }

    // phone

    public String getContact() {
        // getContact, getPhone and getPhoneNumber are three names for the same phone value.
        return getString(KEY_PHONE, "");
    }

    public String getPhone() {
        return getString(KEY_PHONE, "");
    }

    public String getPhoneNumber() {
        return getString(KEY_PHONE, "");
    }

    public void putPhone(String value) {
        putString(KEY_PHONE, value);
    }

    public void setPhone(String value) {
        putString(KEY_PHONE, value);
    }

    // country_phone_code

    public String getCountryPhone() {
        // getCountryPhone and getCountryPhoneCode read one key; dial_code below is a different
        // value.
        return getString(KEY_COUNTRY_PHONE_CODE, "");
    }

    public String getCountryPhoneCode() {
        return getString(KEY_COUNTRY_PHONE_CODE, "");
    }

    public void putCountryPhoneCode(String value) {
        putString(KEY_COUNTRY_PHONE_CODE, value);
    }

    public void setCountryPhoneCode(String value) {
        putString(KEY_COUNTRY_PHONE_CODE, value);
    }

    // dial_code

    public String getDialCode() {
        // Defaults to "" when nothing is stored; no method in this class writes it.
        return getString(KEY_DIAL_CODE, "");
    }

    // profile_pic

    public String getPicture() {
        // getPicture, getProfileImageUrl and getProfilePic all return the one stored picture,
        // written by putProfilePic or setPicture.
        return getString(KEY_PROFILE_PIC, "");
    }

    public String getProfileImageUrl() {
        return getString(KEY_PROFILE_PIC, "");
    }

    public String getProfilePic() {
        return getString(KEY_PROFILE_PIC, "");
    }

    public void putProfilePic(String value) {
        putString(KEY_PROFILE_PIC, value);
    }

    public void setPicture(String value) {
        putString(KEY_PROFILE_PIC, value);
    }

    // social_id

    public String getSocialId() {
        // Written by three setters (putSocialId, setSocialId, setSocialUniqueId), all storing the
        // same string.
        return getString(KEY_SOCIAL_ID, "");
    }

    public void putSocialId(String value) {
        putString(KEY_SOCIAL_ID, value);
    }

    public void setSocialId(String value) {
        putString(KEY_SOCIAL_ID, value);
    }

    public void setSocialUniqueId(String value) {
        putString(KEY_SOCIAL_ID, value);
    }

    // referral_code

    public String getReferralCode() {
        // The user's referral code is a string; the referral status below is an int under a
        // separate key.
        return getString(KEY_REFERRAL_CODE, "");
    }

    public void putReferralCode(String value) {
        putString(KEY_REFERRAL_CODE, value);
    }

    public void setReferralCode(String value) {
        putString(KEY_REFERRAL_CODE, value);
    }

    // referral

    public int getReferralStatus() {
        // referral is an int that defaults to 0. country_referral and city_referral are separate
        // boolean keys, so writing one never changes this value.
        return getInt(KEY_REFERRAL, 0);
    }

    public void putIsReferral(int value) {
        putInt(KEY_REFERRAL, value);
    }

    public void setReferral(int value) {
        putInt(KEY_REFERRAL, value);
    }

    // country_referral

    public void putCountryReferral(boolean value) {
        putBoolean(KEY_COUNTRY_REFERRAL, value);
    }

    public void setCountryReferral(boolean value) {
        putBoolean(KEY_COUNTRY_REFERRAL, value);
    }

    // city_referral

    public void putCityReferral(boolean value) {
        putBoolean(KEY_CITY_REFERRAL, value);
    }

    // home_referral_button_text

    public void putHomeReferralButtonText(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_HOME_REFERRAL_BUTTON_TEXT, value);
    }

    // approved

    public int getIsApproved() {
        // Stored as an int that defaults to 0; putIsApproved and setApproved write the same key.
        return getInt(KEY_APPROVED, 0);
    }

    public void putIsApproved(int value) {
        putInt(KEY_APPROVED, value);
    }

    public void setApproved(int value) {
        putInt(KEY_APPROVED, value);
    }

    // auth_status

    public int getAuthenticationStatus() {
        // -1 until a status is stored, as opposed to the usual 0 default.
        return getInt(KEY_AUTH_STATUS, -1);
    }

    public void putUserAuthStatus(int value) {
        putInt(KEY_AUTH_STATUS, value);
    }

    public void setAuthStatus(int value) {
        putInt(KEY_AUTH_STATUS, value);
    }

    // authentication_enabled

    public boolean isAuthenticationEnabled() {
        // isAuthenticationEnabled and isAuthenticationRequired return the same boolean, false by
        // default, set by putUserAuthenticationActive.
        return getBoolean(KEY_AUTHENTICATION_ENABLED, false);
    }

    public boolean isAuthenticationRequired() {
        return getBoolean(KEY_AUTHENTICATION_ENABLED, false);
    }

    public void putUserAuthenticationActive(boolean value) {
        putBoolean(KEY_AUTHENTICATION_ENABLED, value);
    }

    // document_uploaded

    public void putIsDocumentUploaded(int value) {
        // putIsDocumentUploaded, setDocumentLoaded and setDocumentUploaded all write this key as
        // an int.
        putInt(KEY_DOCUMENT_UPLOADED, value);
    }

    public void setDocumentLoaded(int value) {
        putInt(KEY_DOCUMENT_UPLOADED, value);
    }

    public void setDocumentUploaded(int value) {
        putInt(KEY_DOCUMENT_UPLOADED, value);
    }

    // document_count: the documents the log-in stored as uploaded (setDocumentUploaded)

    public int getDocumentCount() {
        // Reads the key as an int, so it matches what the three setters above store: after
        // setDocumentUploaded(3), this returns 3.
        return getInt(KEY_DOCUMENT_UPLOADED, 0);
    }

    // rejected_reason

    public String getRejectedMessage() {
        // getRejectedMessage returns the reason stored by putRejectedReason or setRejectedReason,
        // or "".
        return getString(KEY_REJECTED_REASON, "");
    }

    public void putRejectedReason(String value) {
        putString(KEY_REJECTED_REASON, value);
    }

    public void setRejectedReason(String value) {
        putString(KEY_REJECTED_REASON, value);
    }

    // phone_verified

    public boolean isPhoneVerified() {
        // False when absent; no method in this class writes it.
        return getBoolean(KEY_PHONE_VERIFIED, false);
    }

    // user_type

    public int getUserType() {
        // 0 when absent; no method in this class writes it.
        return getInt(KEY_USER_TYPE, 0);
    }

    // rate

    public double getRate() {
        // Read through the long-bits encoding, so only values stored by putRate come back as the
        // intended double; the default is 0.0.
        return getDouble(KEY_RATE, 0.0);
    }

    public void putRate(double value) {
        putDouble(KEY_RATE, value);
    }

    // language

    public String getLanguage() {
        // Falls back to defaultLanguage() at each read, so an unset language follows the device
        // until putLanguage or clearSession stores one.
        return getString(KEY_LANGUAGE, defaultLanguage());
    }

    public String getLanguageCode() {
        return getString(KEY_LANGUAGE, defaultLanguage());
    }

    public void putLanguage(String language) {
        putString(KEY_LANGUAGE, language);
    }

    // city

    public String getCity() {
        // getCity, getCityName and getUserCity are three names for one string. city_id below is a
        // different key with its own writer.
        return getString(KEY_CITY, "");
    }

    public String getCityName() {
        return getString(KEY_CITY, "");
    }

    public String getUserCity() {
        return getString(KEY_CITY, "");
    }

    public void putUserCity(String value) {
        putString(KEY_CITY, value);
    }

    public void setCity(String value) {
        putString(KEY_CITY, value);
    }

    // associated_city

    public void setAssociatedCity(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_ASSOCIATED_CITY, value);
    }

    // city_id

    public String getCityId() {
        // Written only by putUserCityId; putUserCity and setCity write the city name, not this id.
        return getString(KEY_CITY_ID, "");
    }

    public void putUserCityId(String value) {
        putString(KEY_CITY_ID, value);
    }

    // country_id

    public String getCountryId() {
        // Defaults to "" when absent; setCountryId is its writer.
        return getString(KEY_COUNTRY_ID, "");
    }

    public void setCountryId(String value) {
        putString(KEY_COUNTRY_ID, value);
    }

    // wallet

    public String getWallet() {
        // Three getters and six setters share this key. The value is a string that defaults to
        // "0", so a logout resets the balance shown to "0".
        return getString(KEY_WALLET, "0");
    }

    public String getWalletAmount() {
        return getString(KEY_WALLET, "0");
    }

    public String getWalletBalance() {
        return getString(KEY_WALLET, "0");
    }

    public void putTotalWalletAmount(String value) {
        putString(KEY_WALLET, value);
    }

    public void putWalletAmount(String value) {
        putString(KEY_WALLET, value);
    }

    public void setUserWalletAmount(String value) {
        putString(KEY_WALLET, value);
    }

    public void setWallet(String value) {
        putString(KEY_WALLET, value);
    }

    public void setWalletAmount(String value) {
        putString(KEY_WALLET, value);
    }

    public void setWalletBalance(String value) {
        putString(KEY_WALLET, value);
    }

    // est_wallet

    public String getEstWallet() {
        // Four getters, getEst_wallet among them, and four setters share this key, which defaults
        // to "0".
        return getString(KEY_EST_WALLET, "0");
    }

    public String getEst_wallet() {
        return getString(KEY_EST_WALLET, "0");
    }

    public String getEstimatedWallet() {
        return getString(KEY_EST_WALLET, "0");
    }

    public void putEstWalletPayment(String value) {
        putString(KEY_EST_WALLET, value);
    }

    public void setEstWalletAmount(String value) {
        putString(KEY_EST_WALLET, value);
    }

    public void setSavedWallet(String value) {
        putString(KEY_EST_WALLET, value);
    }

    public void setWalletEst(String value) {
        putString(KEY_EST_WALLET, value);
    }

    // use_wallet

    public int getIsUseWallet() {
        // An int that defaults to 0; putIsUseWallet and setIsUseWallet write the same value.
        return getInt(KEY_USE_WALLET, 0);
    }

    public void putIsUseWallet(int value) {
        putInt(KEY_USE_WALLET, value);
    }

    public void setIsUseWallet(int value) {
        putInt(KEY_USE_WALLET, value);
    }

    // exchange_rate

    public String getExchangeRate() {
        // Defaults to "0" when absent; no method in this class writes it.
        return getString(KEY_EXCHANGE_RATE, "0");
    }

    // last_estimated_price

    public String getLastEstimatedPrice() {
        // Defaults to null rather than "", so callers must handle null when no price was stored.
        return getString(KEY_LAST_ESTIMATED_PRICE, null);
    }

    // trip_id

    public String getCurrentTripId() {
        // getCurrentTripId and getTripId read the same id. putTripId and setTripId write it, and
        // storing "" there makes userHaveATripInProgress false.
        return getString(KEY_TRIP_ID, "");
    }

    public String getTripId() {
        return getString(KEY_TRIP_ID, "");
    }

    public void putTripId(String value) {
        putString(KEY_TRIP_ID, value);
    }

    public void setTripId(String value) {
        putString(KEY_TRIP_ID, value);
    }

    // last_trip_id

    public String getLastTripId() {
        // A different key from trip_id, so clearing the current trip leaves the last trip id in
        // place.
        return getString(KEY_LAST_TRIP_ID, "");
    }

    public void setLastTripId(String value) {
        putString(KEY_LAST_TRIP_ID, value);
    }

    // trip_number

    public void setTripNumber(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_TRIP_NUMBER, value);
    }

    // trip_reference

    public void setTripReference(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_TRIP_REFERENCE, value);
    }

    // trip_preference

    public void setTripPreference(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_TRIP_PREFERENCE, value);
    }

    // trip_request_sent

    public void setTripRequestSent(boolean value) {
        // A boolean; clearSession removes it, so it reads as absent after a logout.
        putBoolean(KEY_TRIP_REQUEST_SENT, value);
    }

    // pending_trip_data

    public void setPendingTripData(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_PENDING_TRIP_DATA, value);
    }

    // on_feedback_screen

    public void setOnFeedbackScreen(boolean value) {
        // A boolean; clearSession removes it.
        putBoolean(KEY_ON_FEEDBACK_SCREEN, value);
    }

    // provider_id

    public String getProviderId() {
        // Defaults to ""; provider_name below is a separate key with its own writer.
        return getString(KEY_PROVIDER_ID, "");
    }

    // provider_name

    public String getProviderName() {
        return getString(KEY_PROVIDER_NAME, "");
    }

    public void putProviderName(String value) {
        putString(KEY_PROVIDER_NAME, value);
    }

    // payment_type

    public int getPaymentType() {
        // An int that defaults to 0.
        return getInt(KEY_PAYMENT_TYPE, 0);
    }

    public void setPaymentType(int value) {
        putInt(KEY_PAYMENT_TYPE, value);
    }

    // selected_card_id

    public String getDefaultCardId() {
        // getDefaultCardId and getSelectedCardId return the same stored id, which the card methods
        // further down also share.
        return getString(KEY_SELECTED_CARD_ID, "");
    }

    public String getSelectedCardId() {
        return getString(KEY_SELECTED_CARD_ID, "");
    }

    public void putSelectedCardId(String value) {
        putString(KEY_SELECTED_CARD_ID, value);
    }

    public void setSelectedCardId(String value) {
        putString(KEY_SELECTED_CARD_ID, value);
    }

    // the Luka card chosen is the selected card (selected_card_id)

    public String getSelectedLukaCardId() {
        // Because the key is shared, setSelectedLukaCardId("c1") makes getSelectedCardId() and
        // getDefaultCardId() return "c1" too, and a put through putSelectedCardId replaces it the
        // same way.
        return getString(KEY_SELECTED_CARD_ID, "");
    }

    public void setSelectedLukaCardId(String value) {
        putString(KEY_SELECTED_CARD_ID, value);
    }

    // luka_customer_id

    public String getLukaCustomerId() {
        // The customer id is a string that defaults to "".
        return getString(KEY_LUKA_CUSTOMER_ID, "");
    }

    public void putLukaCustomerId(String value) {
        putString(KEY_LUKA_CUSTOMER_ID, value);
    }

    public void setLukaCustomerId(String value) {
        putString(KEY_LUKA_CUSTOMER_ID, value);
    }

    // luka_trace_id

    public void setLukaTraceId(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_LUKA_TRACE_ID, value);
    }

    // luka_pay_live_env

    public void putLukaPayLiveEnv(boolean value) {
        // A boolean; clearSession removes it.
        putBoolean(KEY_LUKA_PAY_LIVE_ENV, value);
    }

    // payment_id

    public String getPaymentId() {
        // payment_id, payment_token and session_id are read here with the default "".
        return getString(KEY_PAYMENT_ID, "");
    }

    // payment_token

    public String getPaymentToken() {
        return getString(KEY_PAYMENT_TOKEN, "");
    }

    // session_id

    public String getSessionId() {
        return getString(KEY_SESSION_ID, "");
    }

    // enrollment_count

    public int getEnrollmentCount() {
        // An int that defaults to 0.
        return getInt(KEY_ENROLLMENT_COUNT, 0);
    }

    // enrollment_mode

    public int getEnrollmentMode() {
        // Written in this class only by putYunoPayEnabled: true stores 1, false stores 0, and 0 is
        // also the default.
        return getInt(KEY_ENROLLMENT_MODE, 0);
    }

    // enrollment_id

    public String getEnrollmentId() {
        // Defaults to "".
        return getString(KEY_ENROLLMENT_ID, "");
    }

    // payment_mode_card

    public int getPaymentCardAvailable() {
        // getPaymentCardAvailable and getPaymentModeCard, plus getPaymentCard further down, read
        // this one int, which defaults to 0.
        return getInt(KEY_PAYMENT_MODE_CARD, 0);
    }

    public int getPaymentModeCard() {
        return getInt(KEY_PAYMENT_MODE_CARD, 0);
    }

    public void putIsPaymentModeCard(int value) {
        putInt(KEY_PAYMENT_MODE_CARD, value);
    }

    public void setPaymentModeCard(int value) {
        putInt(KEY_PAYMENT_MODE_CARD, value);
    }

    // payment_mode_cash

    public int getPaymentCashAvailable() {
        // getPaymentCashAvailable and getPaymentModeCash, plus getPaymentCash further down, return
        // the same int.
        return getInt(KEY_PAYMENT_MODE_CASH, 0);
    }

    public int getPaymentModeCash() {
        return getInt(KEY_PAYMENT_MODE_CASH, 0);
    }

    public void putIsPaymentModeCash(int value) {
        putInt(KEY_PAYMENT_MODE_CASH, value);
    }

    public void setPaymentModeCash(int value) {
        putInt(KEY_PAYMENT_MODE_CASH, value);
    }

    // payment_mode_credicard

    public int getPaymentModeCredicard() {
        // One getter with a put and a set variant; 0 when absent.
        return getInt(KEY_PAYMENT_MODE_CREDICARD, 0);
    }

    public void putIsPaymentModeCredicard(int value) {
        putInt(KEY_PAYMENT_MODE_CREDICARD, value);
    }

    public void setPaymentModeCredicard(int value) {
        putInt(KEY_PAYMENT_MODE_CREDICARD, value);
    }

    // payment_mode_instant_debit

    public int getPaymentModeInstantDebit() {
        // One getter with a put and a set variant; 0 when absent.
        return getInt(KEY_PAYMENT_MODE_INSTANT_DEBIT, 0);
    }

    public void putIsPaymentModeInstantDebit(int value) {
        putInt(KEY_PAYMENT_MODE_INSTANT_DEBIT, value);
    }

    public void setPaymentModeInstantDebit(int value) {
        putInt(KEY_PAYMENT_MODE_INSTANT_DEBIT, value);
    }

    // payment_mode_luka_card

    public int getPaymentLukaCardAvailable() {
        // getPaymentLukaCardAvailable and getPaymentModeLukaCard return the same int.
        return getInt(KEY_PAYMENT_MODE_LUKA_CARD, 0);
    }

    public int getPaymentModeLukaCard() {
        return getInt(KEY_PAYMENT_MODE_LUKA_CARD, 0);
    }

    public void putIsPaymentModeLukaCard(int value) {
        putInt(KEY_PAYMENT_MODE_LUKA_CARD, value);
    }

    public void setPaymentModeLukaCard(int value) {
        putInt(KEY_PAYMENT_MODE_LUKA_CARD, value);
    }

    // payment_mode_pago_movil

    public int getPaymentModePagoMovil() {
        // getPaymentModePagoMovil, getPaymentPagoMovilAvailable and getPaymentMobile further down
        // all read this key.
        return getInt(KEY_PAYMENT_MODE_PAGO_MOVIL, 0);
    }

    public int getPaymentPagoMovilAvailable() {
        return getInt(KEY_PAYMENT_MODE_PAGO_MOVIL, 0);
    }

    public void putIsPaymentModePagoMovil(int value) {
        putInt(KEY_PAYMENT_MODE_PAGO_MOVIL, value);
    }

    public void setPaymentModePagoMovil(int value) {
        putInt(KEY_PAYMENT_MODE_PAGO_MOVIL, value);
    }

    // payment_mode_pago_movil_automated

    public int getPaymentModePagoMovilAutomated() {
        // A key of its own, separate from payment_mode_pago_movil, so each mode is switched on its
        // own.
        return getInt(KEY_PAYMENT_MODE_PAGO_MOVIL_AUTOMATED, 0);
    }

    public int getPaymentPagoMovilAutoAvailable() {
        return getInt(KEY_PAYMENT_MODE_PAGO_MOVIL_AUTOMATED, 0);
    }

    public void putIsPaymentModePagoMovilAutomated(int value) {
        putInt(KEY_PAYMENT_MODE_PAGO_MOVIL_AUTOMATED, value);
    }

    public void setPaymentModePagoMovilAutomated(int value) {
        putInt(KEY_PAYMENT_MODE_PAGO_MOVIL_AUTOMATED, value);
    }

    // payment_mode_pos

    public int getPaymentModePos() {
        // getPaymentModePos and getPaymentPosAvailable return the same int.
        return getInt(KEY_PAYMENT_MODE_POS, 0);
    }

    public int getPaymentPosAvailable() {
        return getInt(KEY_PAYMENT_MODE_POS, 0);
    }

    public void putIsPaymentModePos(int value) {
        putInt(KEY_PAYMENT_MODE_POS, value);
    }

    public void setPaymentModePos(int value) {
        putInt(KEY_PAYMENT_MODE_POS, value);
    }

    // payment_mode_wallet

    public int getPaymentModeWallet() {
        // getPaymentModeWallet, getPaymentWalletAvailable and getPaymentWallet further down read
        // this key; it is separate from use_wallet.
        return getInt(KEY_PAYMENT_MODE_WALLET, 0);
    }

    public int getPaymentWalletAvailable() {
        return getInt(KEY_PAYMENT_MODE_WALLET, 0);
    }

    public void putIsPaymentModeWallet(int value) {
        putInt(KEY_PAYMENT_MODE_WALLET, value);
    }

    public void setPaymentModeWallet(int value) {
        putInt(KEY_PAYMENT_MODE_WALLET, value);
    }

    // payment_mode_yuno_available

    public int getPaymentModeYunoAvailable() {
        // One getter with a put and a set variant; 0 when absent.
        return getInt(KEY_PAYMENT_MODE_YUNO_AVAILABLE, 0);
    }

    public void putIsPaymentModeYunoAvailable(int value) {
        putInt(KEY_PAYMENT_MODE_YUNO_AVAILABLE, value);
    }

    public void setPaymentModeYunoAvailable(int value) {
        putInt(KEY_PAYMENT_MODE_YUNO_AVAILABLE, value);
    }

    // payment_mode_zelle

    public int getPaymentModeZelle() {
        // getPaymentModeZelle, getPaymentZelleAvailable and getPaymentTransfer further down all
        // return this int.
        return getInt(KEY_PAYMENT_MODE_ZELLE, 0);
    }

    public int getPaymentZelleAvailable() {
        return getInt(KEY_PAYMENT_MODE_ZELLE, 0);
    }

    public void putIsPaymentModeZelle(int value) {
        putInt(KEY_PAYMENT_MODE_ZELLE, value);
    }

    public void setPaymentModeZelle(int value) {
        putInt(KEY_PAYMENT_MODE_ZELLE, value);
    }

    // promo_apply_for_card

    public int getPromoApplyForCard() {
        // Each promo flag has one getter and two writers (putIs... and set...); writing through
        // either changes what the getter returns.
        return getInt(KEY_PROMO_APPLY_FOR_CARD, 0);
    }

    public void putIsPromoApplyForCard(int value) {
        putInt(KEY_PROMO_APPLY_FOR_CARD, value);
    }

    public void setPromoApplyForCard(int value) {
        putInt(KEY_PROMO_APPLY_FOR_CARD, value);
    }

    // promo_apply_for_cash

    public int getPromoApplyForCash() {
        // Same pattern as the card promo flag, for cash.
        return getInt(KEY_PROMO_APPLY_FOR_CASH, 0);
    }

    public void putIsPromoApplyForCash(int value) {
        putInt(KEY_PROMO_APPLY_FOR_CASH, value);
    }

    public void setPromoApplyForCash(int value) {
        putInt(KEY_PROMO_APPLY_FOR_CASH, value);
    }

    // promo_apply_for_corporate

    public int getPromoApplyForCorporate() {
        // A key of its own, separate from payment_corporate, which has no promo counterpart writer
        // here.
        return getInt(KEY_PROMO_APPLY_FOR_CORPORATE, 0);
    }

    public void putIsPromoApplyForCorporate(int value) {
        putInt(KEY_PROMO_APPLY_FOR_CORPORATE, value);
    }

    public void setPromoApplyForCorporate(int value) {
        putInt(KEY_PROMO_APPLY_FOR_CORPORATE, value);
    }

    // promo_apply_for_credicard

    public int getPromoApplyForCredicard() {
        // One getter and two writers, int default 0.
        return getInt(KEY_PROMO_APPLY_FOR_CREDICARD, 0);
    }

    public void putIsPromoApplyForCredicard(int value) {
        putInt(KEY_PROMO_APPLY_FOR_CREDICARD, value);
    }

    public void setPromoApplyForCredicard(int value) {
        putInt(KEY_PROMO_APPLY_FOR_CREDICARD, value);
    }

    // promo_apply_for_instant_debit

    public int getPromoApplyForInstantDebit() {
        // One getter and two writers, int default 0.
        return getInt(KEY_PROMO_APPLY_FOR_INSTANT_DEBIT, 0);
    }

    public void putIsPromoApplyForInstantDebit(int value) {
        putInt(KEY_PROMO_APPLY_FOR_INSTANT_DEBIT, value);
    }

    public void setPromoApplyForInstantDebit(int value) {
        putInt(KEY_PROMO_APPLY_FOR_INSTANT_DEBIT, value);
    }

    // promo_apply_for_luka_card

    public int getPromoApplyForLukaCard() {
        // One getter and two writers, int default 0.
        return getInt(KEY_PROMO_APPLY_FOR_LUKA_CARD, 0);
    }

    public void putIsPromoApplyForLukaCard(int value) {
        putInt(KEY_PROMO_APPLY_FOR_LUKA_CARD, value);
    }

    public void setPromoApplyForLukaCard(int value) {
        putInt(KEY_PROMO_APPLY_FOR_LUKA_CARD, value);
    }

    // promo_apply_for_pago_movil

    public int getPromoApplyForPagoMovil() {
        // One getter and two writers, int default 0.
        return getInt(KEY_PROMO_APPLY_FOR_PAGO_MOVIL, 0);
    }

    public void putIsPromoApplyForPagoMovil(int value) {
        putInt(KEY_PROMO_APPLY_FOR_PAGO_MOVIL, value);
    }

    public void setPromoApplyForPagoMovil(int value) {
        putInt(KEY_PROMO_APPLY_FOR_PAGO_MOVIL, value);
    }

    // promo_apply_for_wallet

    public int getPromoApplyForWallet() {
        // One getter and two writers, int default 0.
        return getInt(KEY_PROMO_APPLY_FOR_WALLET, 0);
    }

    public void putIsPromoApplyForWallet(int value) {
        putInt(KEY_PROMO_APPLY_FOR_WALLET, value);
    }

    public void setPromoApplyForWallet(int value) {
        putInt(KEY_PROMO_APPLY_FOR_WALLET, value);
    }

    // promo_apply_for_yuno

    public int getPromoApplyForYuno() {
        // One getter and two writers, int default 0.
        return getInt(KEY_PROMO_APPLY_FOR_YUNO, 0);
    }

    public void putIsPromoApplyForYuno(int value) {
        putInt(KEY_PROMO_APPLY_FOR_YUNO, value);
    }

    public void setPromoApplyForYuno(int value) {
        putInt(KEY_PROMO_APPLY_FOR_YUNO, value);
    }

    // promo_apply_for_zelle

    public int getPromoApplyForZelle() {
        // One getter and two writers, int default 0.
        return getInt(KEY_PROMO_APPLY_FOR_ZELLE, 0);
    }

    public void putIsPromoApplyForZelle(int value) {
        putInt(KEY_PROMO_APPLY_FOR_ZELLE, value);
    }

    public void setPromoApplyForZelle(int value) {
        putInt(KEY_PROMO_APPLY_FOR_ZELLE, value);
    }

    // payment_mode_card

    public int getPaymentCard() {
        // A further name for payment_mode_card, so it always equals getPaymentModeCard().
        return getInt(KEY_PAYMENT_MODE_CARD, 0);
    }

    // payment_mode_cash

    public int getPaymentCash() {
        // A further name for payment_mode_cash, so it always equals getPaymentModeCash().
        return getInt(KEY_PAYMENT_MODE_CASH, 0);
    }

    // payment_corporate

    public int getPaymentCorporate() {
        // 0 when absent; no method in this class writes it.
        return getInt(KEY_PAYMENT_CORPORATE, 0);
    }

    // payment_mode_pago_movil

    public int getPaymentMobile() {
        // Same value as getPaymentModePagoMovil().
        return getInt(KEY_PAYMENT_MODE_PAGO_MOVIL, 0);
    }

    // payment_mode_zelle (a transfer)

    public int getPaymentTransfer() {
        // Same value as getPaymentModeZelle().
        return getInt(KEY_PAYMENT_MODE_ZELLE, 0);
    }

    // payment_mode_wallet

    public int getPaymentWallet() {
        // Same value as getPaymentModeWallet().
        return getInt(KEY_PAYMENT_MODE_WALLET, 0);
    }

    // pending_transaction_id

    public String getBankTransactionId() {
        // getBankTransactionId and getPaymentMobileAutoId read the one pending transaction id;
        // putPendingTransactionId and setPendingTransactionId write it.
        return getString(KEY_PENDING_TRANSACTION_ID, "");
    }

    public String getPaymentMobileAutoId() {
        return getString(KEY_PENDING_TRANSACTION_ID, "");
    }

    public void putPendingTransactionId(String value) {
        putString(KEY_PENDING_TRANSACTION_ID, value);
    }

    public void setPendingTransactionId(String value) {
        putString(KEY_PENDING_TRANSACTION_ID, value);
    }

    // pending_transaction_phone

    public String getPagoMovilPhone() {
        // The phone is written by putPendingTransactionPhone or setPendingPhone.
        return getString(KEY_PENDING_TRANSACTION_PHONE, "");
    }

    public void putPendingTransactionPhone(String value) {
        putString(KEY_PENDING_TRANSACTION_PHONE, value);
    }

    public void setPendingPhone(String value) {
        putString(KEY_PENDING_TRANSACTION_PHONE, value);
    }

    // pending_transaction_date

    public String getPagoMovilDate() {
        // getPagoMovilDate and getPaymentMobileAutoDate return the same stored date text, kept as
        // given, not parsed.
        return getString(KEY_PENDING_TRANSACTION_DATE, "");
    }

    public String getPaymentMobileAutoDate() {
        return getString(KEY_PENDING_TRANSACTION_DATE, "");
    }

    public void putPendingTransactionDate(String value) {
        putString(KEY_PENDING_TRANSACTION_DATE, value);
    }

    public void setPendingDate(String value) {
        putString(KEY_PENDING_TRANSACTION_DATE, value);
    }

    // pending_transaction_hour

    public String getPagoMovilTime() {
        // getPagoMovilTime and getPaymentMobileAutoTime return the same stored hour text.
        return getString(KEY_PENDING_TRANSACTION_HOUR, "");
    }

    public String getPaymentMobileAutoTime() {
        return getString(KEY_PENDING_TRANSACTION_HOUR, "");
    }

    public void putPendingTransactionHour(String value) {
        putString(KEY_PENDING_TRANSACTION_HOUR, value);
    }

    public void setPendingHour(String value) {
        putString(KEY_PENDING_TRANSACTION_HOUR, value);
    }

    // pending_transaction_reference

    public String getBankReference() {
        // getBankReference, getPagoMovilReference and getPaymentMobileAutoRef are three names for
        // one reference.
        return getString(KEY_PENDING_TRANSACTION_REFERENCE, "");
    }

    public String getPagoMovilReference() {
        return getString(KEY_PENDING_TRANSACTION_REFERENCE, "");
    }

    public String getPaymentMobileAutoRef() {
        return getString(KEY_PENDING_TRANSACTION_REFERENCE, "");
    }

    public void putPendingTransactionReference(String value) {
        putString(KEY_PENDING_TRANSACTION_REFERENCE, value);
    }

    public void setPendingReference(String value) {
        putString(KEY_PENDING_TRANSACTION_REFERENCE, value);
    }

    // pending_transaction_bank

    public String getBankEstablishment() {
        // getBankEstablishment and getPagoMovilBank return the same bank text.
        return getString(KEY_PENDING_TRANSACTION_BANK, "");
    }

    public String getPagoMovilBank() {
        return getString(KEY_PENDING_TRANSACTION_BANK, "");
    }

    public void putPendingTransactionBank(String value) {
        putString(KEY_PENDING_TRANSACTION_BANK, value);
    }

    public void setPendingBank(String value) {
        putString(KEY_PENDING_TRANSACTION_BANK, value);
    }

    // pending_transaction_amount

    public String getBankTransactionAmount() {
        // Three getters share the amount, which is stored as text, so it keeps the formatting it
        // was saved with.
        return getString(KEY_PENDING_TRANSACTION_AMOUNT, "");
    }

    public String getPagoMovilAmount() {
        return getString(KEY_PENDING_TRANSACTION_AMOUNT, "");
    }

    public String getPaymentMobileAutoAmount() {
        return getString(KEY_PENDING_TRANSACTION_AMOUNT, "");
    }

    public void putPendingTransactionAmount(String value) {
        putString(KEY_PENDING_TRANSACTION_AMOUNT, value);
    }

    public void setPendingAmountBs(String value) {
        putString(KEY_PENDING_TRANSACTION_AMOUNT, value);
    }

    // bank_service_reference

    public String getBankServiceReference() {
        // bank_service_reference and bank_service_id default to ""; no method in this class writes
        // them.
        return getString(KEY_BANK_SERVICE_REFERENCE, "");
    }

    // bank_service_id

    public String getBankServiceId() {
        return getString(KEY_BANK_SERVICE_ID, "");
    }

    // service_request_quota

    public String getServiceRequestQuota() {
        // Stored as a string that defaults to "".
        return getString(KEY_SERVICE_REQUEST_QUOTA, "");
    }

    // show_more_banks

    public boolean getShowMoreBanks() {
        // False when absent.
        return getBoolean(KEY_SHOW_MORE_BANKS, false);
    }

    public void putShowMoreBanks(boolean value) {
        putBoolean(KEY_SHOW_MORE_BANKS, value);
    }

    // show_pago_movil_in_wallet

    public boolean isPagoMovilEnabled() {
        // The getter's name differs from the key; putShowPagoMovilInWallet writes the value it
        // reads.
        return getBoolean(KEY_SHOW_PAGO_MOVIL_IN_WALLET, false);
    }

    public void putShowPagoMovilInWallet(boolean value) {
        putBoolean(KEY_SHOW_PAGO_MOVIL_IN_WALLET, value);
    }

    // show_zelle_in_wallet

    public boolean isZelleEnabled() {
        // Read back by isZelleEnabled, written by putShowZelleInWallet; false when absent.
        return getBoolean(KEY_SHOW_ZELLE_IN_WALLET, false);
    }

    public void putShowZelleInWallet(boolean value) {
        putBoolean(KEY_SHOW_ZELLE_IN_WALLET, value);
    }

    // zelle_ubii_email

    public String getReloadEmail() {
        // getReloadEmail and getZelleEmail return the same stored email.
        return getString(KEY_ZELLE_UBII_EMAIL, "");
    }

    public String getZelleEmail() {
        return getString(KEY_ZELLE_UBII_EMAIL, "");
    }

    public void putZelleUbiiEmail(String value) {
        putString(KEY_ZELLE_UBII_EMAIL, value);
    }

    // the admin's is_yuno_pay_live: cards go through the checkout SDK's enrollment (enrollment_mode 1)

    public void putYunoPayEnabled(boolean value) {
        // Writes an int into enrollment_mode, so getEnrollmentMode() returns 1 after true and 0
        // after false.
        putInt(KEY_ENROLLMENT_MODE, value ? 1 : 0);
    }

    // stripe_publishable_key

    public String getStripeKey() {
        // getStripeKey, getStripePublicKey and getStripePublishableKey return the same key text.
        return getString(KEY_STRIPE_PUBLISHABLE_KEY, "");
    }

    public String getStripePublicKey() {
        return getString(KEY_STRIPE_PUBLISHABLE_KEY, "");
    }

    public String getStripePublishableKey() {
        return getString(KEY_STRIPE_PUBLISHABLE_KEY, "");
    }

    public void putStripePublishableKey(String value) {
        putString(KEY_STRIPE_PUBLISHABLE_KEY, value);
    }

    // google_api_key

    public String getGoogleApiKey() {
        // getGoogleApiKey, getGoogleMapKey, getGoogleServerKey and getMapsApiKey all read one key,
        // written only by putAndroidUserAppGoogleKey.
        return getString(KEY_GOOGLE_API_KEY, "");
    }

    public String getGoogleMapKey() {
        return getString(KEY_GOOGLE_API_KEY, "");
    }

    public String getGoogleServerKey() {
        return getString(KEY_GOOGLE_API_KEY, "");
    }

    public String getMapsApiKey() {
        return getString(KEY_GOOGLE_API_KEY, "");
    }

    public void putAndroidUserAppGoogleKey(String value) {
        putString(KEY_GOOGLE_API_KEY, value);
    }

    // places_api_key

    public String getPlacesApiKey() {
        // Defaults to null, unlike the other service keys, so callers must handle a missing value
        // as null.
        return getString(KEY_PLACES_API_KEY, null);
    }

    public void putPlacesAutocompleteKey(String value) {
        putString(KEY_PLACES_API_KEY, value);
    }

    // pelias_api_key

    public String getPeliasApiKey() {
        // Defaults to "" when absent.
        return getString(KEY_PELIAS_API_KEY, "");
    }

    public void putPeliasApiKey(String value) {
        putString(KEY_PELIAS_API_KEY, value);
    }

    // pelias_search_engine

    public boolean isPeliasActive() {
        // False when absent.
        return getBoolean(KEY_PELIAS_SEARCH_ENGINE, false);
    }

    public void putPeliasSearchEngine(boolean value) {
        putBoolean(KEY_PELIAS_SEARCH_ENGINE, value);
    }

    // used_google_maps_service

    public boolean isDistanceMatrixEnabled() {
        // isDistanceMatrixEnabled, isGoogleDirectionsEnabled and useGoogleRoute all return this
        // one flag, so they always agree.
        return getBoolean(KEY_USED_GOOGLE_MAPS_SERVICE, false);
    }

    public boolean isGoogleDirectionsEnabled() {
        return getBoolean(KEY_USED_GOOGLE_MAPS_SERVICE, false);
    }

    public boolean useGoogleRoute() {
        return getBoolean(KEY_USED_GOOGLE_MAPS_SERVICE, false);
    }

    public void putUsedGoogleMapsService(boolean value) {
        putBoolean(KEY_USED_GOOGLE_MAPS_SERVICE, value);
    }

    // use_traffic

    public boolean useTraffic() {
        // False when absent.
        return getBoolean(KEY_USE_TRAFFIC, false);
    }

    public void putUseTraffic(boolean value) {
        putBoolean(KEY_USE_TRAFFIC, value);
    }

    // show_surge

    public boolean isShowSurgePricing() {
        // isShowSurgePricing, isSurgeAlertEnabled and isSurgeAllowed all return this one flag.
        return getBoolean(KEY_SHOW_SURGE, false);
    }

    public boolean isSurgeAlertEnabled() {
        return getBoolean(KEY_SHOW_SURGE, false);
    }

    public boolean isSurgeAllowed() {
        return getBoolean(KEY_SHOW_SURGE, false);
    }

    public void putShowSurge(boolean value) {
        putBoolean(KEY_SHOW_SURGE, value);
    }

    // show_estimation_in_user_app

    public boolean isShowEta() {
        // False when absent.
        return getBoolean(KEY_SHOW_ESTIMATION_IN_USER_APP, false);
    }

    public void putShowEstimationInUserApp(boolean value) {
        putBoolean(KEY_SHOW_ESTIMATION_IN_USER_APP, value);
    }

    // pickup_confirmation_enabled

    public boolean isConfirmPickupEnabled() {
        // False when absent.
        return getBoolean(KEY_PICKUP_CONFIRMATION_ENABLED, false);
    }

    public void putPickupConfirmationEnabled(boolean value) {
        putBoolean(KEY_PICKUP_CONFIRMATION_ENABLED, value);
    }

    // allow_booking_trip_third_party

    public void putAllowBookingTripThirdParty(boolean value) {
        // A boolean; clearSession removes it.
        putBoolean(KEY_ALLOW_BOOKING_TRIP_THIRD_PARTY, value);
    }

    // destination_pick_required

    public boolean isDestinationPickRequired() {
        // False when absent; no method in this class writes it.
        return getBoolean(KEY_DESTINATION_PICK_REQUIRED, false);
    }

    // digital_change

    public boolean isDigitalChangeEnabled() {
        // False when absent.
        return getBoolean(KEY_DIGITAL_CHANGE, false);
    }

    public void putDigitalChange(boolean value) {
        putBoolean(KEY_DIGITAL_CHANGE, value);
    }

    // multiple_digital_change

    public void putMultipleDigitalChange(boolean value) {
        // A boolean; clearSession removes it.
        putBoolean(KEY_MULTIPLE_DIGITAL_CHANGE, value);
    }

    // is_multi_stop_trip_allowed

    public void putMultiStopAllowed(boolean value) {
        // A boolean; clearSession removes it.
        putBoolean(KEY_IS_MULTI_STOP_TRIP_ALLOWED, value);
    }

    // max_multi_stop_trip_allowed_stops

    public void putMaxStopsAllowed(int value) {
        // An int; clearSession removes it.
        putInt(KEY_MAX_MULTI_STOP_TRIP_ALLOWED_STOPS, value);
    }

    // show_refund_payment

    public boolean isRefundsEnabled() {
        // False when absent.
        return getBoolean(KEY_SHOW_REFUND_PAYMENT, false);
    }

    public void putShowRefundPayment(boolean value) {
        putBoolean(KEY_SHOW_REFUND_PAYMENT, value);
    }

    // raffle_active

    public boolean isGiveawayEnabled() {
        // isGiveawayEnabled and isShowGiveAway return the same flag.
        return getBoolean(KEY_RAFFLE_ACTIVE, false);
    }

    public boolean isShowGiveAway() {
        return getBoolean(KEY_RAFFLE_ACTIVE, false);
    }

    public void putRaffleActive(boolean value) {
        putBoolean(KEY_RAFFLE_ACTIVE, value);
    }

    // notification_enabled

    public boolean isSoundEnabled() {
        // Defaults to true, so sound counts as on until putNotificationEnabled(false) is stored,
        // and again after a logout.
        return getBoolean(KEY_NOTIFICATION_ENABLED, true);
    }

    public void putNotificationEnabled(boolean value) {
        putBoolean(KEY_NOTIFICATION_ENABLED, value);
    }

    // twilio_call_masking

    public void putTwilioCallMasking(boolean value) {
        // A boolean; clearSession removes it.
        putBoolean(KEY_TWILIO_CALL_MASKING, value);
    }

    // twilio_number

    public void putTwilioNumber(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_TWILIO_NUMBER, value);
    }

    // admin_phone

    public String getSupportPhone() {
        // Returns the admin phone written by putAdminPhone, or "".
        return getString(KEY_ADMIN_PHONE, "");
    }

    public void putAdminPhone(String value) {
        putString(KEY_ADMIN_PHONE, value);
    }

    // support_contact

    public String getSupportWhatsApp() {
        // getSupportWhatsApp and getWhatsAppNumber return the same contact; the link below is a
        // separate key.
        return getString(KEY_SUPPORT_CONTACT, "");
    }

    public String getWhatsAppNumber() {
        return getString(KEY_SUPPORT_CONTACT, "");
    }

    public void putSupportContact(String value) {
        putString(KEY_SUPPORT_CONTACT, value);
    }

    // support_contact_link

    public String getWhatsAppLink() {
        // Returns the link written by putSupportContactLink, or "".
        return getString(KEY_SUPPORT_CONTACT_LINK, "");
    }

    public void putSupportContactLink(String value) {
        putString(KEY_SUPPORT_CONTACT_LINK, value);
    }

    // contact_us_email

    public String getContactUsEmail() {
        // Defaults to "".
        return getString(KEY_CONTACT_US_EMAIL, "");
    }

    public void putContactUsEmail(String value) {
        putString(KEY_CONTACT_US_EMAIL, value);
    }

    // privacy_policy_url

    public void putPrivacyPolicyUrl(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_PRIVACY_POLICY_URL, value);
    }

    // terms_and_condition_url

    public void putTermsAndConditionUrl(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_TERMS_AND_CONDITION_URL, value);
    }

    // bottom_sheet_support_button_active

    public boolean isContactDialogEnabled() {
        // The getter's name differs from the key; putBottomSheetSupportButtonActive writes the
        // value read here.
        return getBoolean(KEY_BOTTOM_SHEET_SUPPORT_BUTTON_ACTIVE, false);
    }

    public void putBottomSheetSupportButtonActive(boolean value) {
        putBoolean(KEY_BOTTOM_SHEET_SUPPORT_BUTTON_ACTIVE, value);
    }

    // home_support_button_active

    public boolean isHelpButtonEnabled() {
        // Written by putHomeSupportButtonActive; false when absent.
        return getBoolean(KEY_HOME_SUPPORT_BUTTON_ACTIVE, false);
    }

    public void putHomeSupportButtonActive(boolean value) {
        putBoolean(KEY_HOME_SUPPORT_BUTTON_ACTIVE, value);
    }

    // user_sms

    public boolean isSmsFactorEnabled() {
        // Written by putUserSms; false when absent.
        return getBoolean(KEY_USER_SMS, false);
    }

    public void putUserSms(boolean value) {
        putBoolean(KEY_USER_SMS, value);
    }

    // user_email_verification

    public void putUserEmailVerification(boolean value) {
        // A boolean; clearSession removes it.
        putBoolean(KEY_USER_EMAIL_VERIFICATION, value);
    }

    // user_path

    public void putUserPath(boolean value) {
        // A boolean; clearSession removes it.
        putBoolean(KEY_USER_PATH, value);
    }

    // user_rewind_active

    public boolean isReviewAllowed() {
        // Written by putUserRewindActive; false when absent.
        return getBoolean(KEY_USER_REWIND_ACTIVE, false);
    }

    public void putUserRewindActive(boolean value) {
        putBoolean(KEY_USER_REWIND_ACTIVE, value);
    }

    // waiting_rate_app

    public void putWaitingRateApp(boolean value) {
        // A boolean; clearSession removes it.
        putBoolean(KEY_WAITING_RATE_APP, value);
    }

    // waiting_message

    public void putWaitingMessage(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_WAITING_MESSAGE, value);
    }

    // waiting_message_third_trip

    public void putWaitingMessageThirdTrip(String value) {
        putString(KEY_WAITING_MESSAGE_THIRD_TRIP, value);
    }

    // scheduled_interval_trip

    public void putScheduledIntervalTrip(int value) {
        // An int; clearSession removes it.
        putInt(KEY_SCHEDULED_INTERVAL_TRIP, value);
    }

    // scheduled_request_pre_start_minute

    public int getScheduleTripMinutes() {
        // 0 when absent; written by putScheduledRequestPreStartMinute.
        return getInt(KEY_SCHEDULED_REQUEST_PRE_START_MINUTE, 0);
    }

    public void putScheduledRequestPreStartMinute(int value) {
        putInt(KEY_SCHEDULED_REQUEST_PRE_START_MINUTE, value);
    }

    // cash_validation_bill_amount

    public int getCashRoundingStep() {
        // Defaults to 1 rather than 0 when absent; written by putCashValidationBillAmount.
        return getInt(KEY_CASH_VALIDATION_BILL_AMOUNT, 1);
    }

    public void putCashValidationBillAmount(int value) {
        putInt(KEY_CASH_VALIDATION_BILL_AMOUNT, value);
    }

    // use_new_cash_validation

    public boolean isCashChangeLimited() {
        // Written by putUseNewCashValidation; false when absent.
        return getBoolean(KEY_USE_NEW_CASH_VALIDATION, false);
    }

    public void putUseNewCashValidation(boolean value) {
        putBoolean(KEY_USE_NEW_CASH_VALIDATION, value);
    }

    // zupper_url

    public String getZupperUrl() {
        // Defaults to "".
        return getString(KEY_ZUPPER_URL, "");
    }

    public void putZupperUrl(String value) {
        putString(KEY_ZUPPER_URL, value);
    }

    // image_publicity

    public String getImagePublicity() {
        // Defaults to ""; no method in this class writes it.
        return getString(KEY_IMAGE_PUBLICITY, "");
    }

    // push_channel_id

    public String getPushChannelId() {
        // Defaults to ""; no method in this class writes it.
        return getString(KEY_PUSH_CHANNEL_ID, "");
    }

    // shipment_form

    public String getShipmentData() {
        // getShipmentData and getShipmentForm read the same key but differ when it is absent: the
        // first returns null, the second "".
        return getString(KEY_SHIPMENT_FORM, null);
    }

    public String getShipmentForm() {
        return getString(KEY_SHIPMENT_FORM, "");
    }

    /**
     * putShipmentForm and saveShipmentForm are interchangeable writers of that key.
     */
    public void putShipmentForm(String value) {
        putString(KEY_SHIPMENT_FORM, value);
    }

    public void saveShipmentForm(String value) {
        putString(KEY_SHIPMENT_FORM, value);
    }

    // selected_address

    public void putSelectedAddress(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_SELECTED_ADDRESS, value);
    }

    // selected_type_id

    public void saveSelectedTypeId(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_SELECTED_TYPE_ID, value);
    }

    // deep_link_found

    public void setDeepLinkFound(boolean value) {
        // A boolean; clearSession removes it.
        putBoolean(KEY_DEEP_LINK_FOUND, value);
    }

    // first_open

    public boolean isFirstOpen() {
        // True until setFirstOpen(false) is stored; clearSession writes back whatever this
        // returned.
        return getBoolean(KEY_FIRST_OPEN, true);
    }

    public void setFirstOpen(boolean value) {
        putBoolean(KEY_FIRST_OPEN, value);
    }

    // settings_saved

    public boolean isSettingsSaved() {
        // False until saveSettings() stores true.
        return getBoolean(KEY_SETTINGS_SAVED, false);
    }

    // open_destination_pending

    public boolean isOpenDestinationPending() {
        // False when absent; setOpenDestinationPending writes it.
        return getBoolean(KEY_OPEN_DESTINATION_PENDING, false);
    }

    public void setOpenDestinationPending(boolean value) {
        putBoolean(KEY_OPEN_DESTINATION_PENDING, value);
    }

    // bottom_views_visible

    public boolean isBottomViewsVisible() {
        // False when absent; no method in this class writes it.
        return getBoolean(KEY_BOTTOM_VIEWS_VISIBLE, false);
    }

    // last_saved_day

    public int getLastSavedDay() {
        // 0 when no day was stored.
        return getInt(KEY_LAST_SAVED_DAY, 0);
    }

    public void setLastSavedDay(int value) {
        putInt(KEY_LAST_SAVED_DAY, value);
    }

    // tooltip_count

    public int getTooltipCount() {
        // 0 when absent; incrementTooltipCount adds one to it.
        return getInt(KEY_TOOLTIP_COUNT, 0);
    }

    // allowed_count

    public int getAllowedCount() {
        // 0 when absent; no method in this class writes it.
        return getInt(KEY_ALLOWED_COUNT, 0);
    }

    // stop_count

    public void setStopCount(int value) {
        // An int; clearSession removes it.
        putInt(KEY_STOP_COUNT, value);
    }

    // first_stop_address

    public void setFirstStopAddress(String value) {
        // Stop fields are written one at a time, so readers can see an address before its
        // coordinates are stored.
        putString(KEY_FIRST_STOP_ADDRESS, value);
    }

    // first_stop_latitude

    public void setFirstStopLatitude(String value) {
        // The latitude is stored as text, not as a number.
        putString(KEY_FIRST_STOP_LATITUDE, value);
    }

    // first_stop_longitude

    public void setFirstStopLongitude(String value) {
        putString(KEY_FIRST_STOP_LONGITUDE, value);
    }

    // second_stop_address

    public void setSecondStopAddress(String value) {
        // Same layout as the first stop: an address plus two text coordinates.
        putString(KEY_SECOND_STOP_ADDRESS, value);
    }

    // second_stop_latitude

    public void setSecondStopLatitude(String value) {
        putString(KEY_SECOND_STOP_LATITUDE, value);
    }

    // second_stop_longitude

    public void setSecondStopLongitude(String value) {
        putString(KEY_SECOND_STOP_LONGITUDE, value);
    }

    // third_stop_address

    public void setThirdStopAddress(String value) {
        // Same layout as the first stop.
        putString(KEY_THIRD_STOP_ADDRESS, value);
    }

    // third_stop_latitude

    public void setThirdStopLatitude(String value) {
        putString(KEY_THIRD_STOP_LATITUDE, value);
    }

    // third_stop_longitude

    public void setThirdStopLongitude(String value) {
        putString(KEY_THIRD_STOP_LONGITUDE, value);
    }

    // pickup_address

    public String getPickupAddress() {
        // Defaults to ""; no method in this class writes the pickup fields.
        return getString(KEY_PICKUP_ADDRESS, "");
    }

    // pickup_lat

    public String getPickupLat() {
        // "0" rather than "" when absent.
        return getString(KEY_PICKUP_LAT, "0");
    }

    // pickup_lng

    public String getPickupLng() {
        return getString(KEY_PICKUP_LNG, "0");
    }

    // destination_address

    public String getDestinationAddress() {
        // Defaults to ""; no method in this class writes the destination fields.
        return getString(KEY_DESTINATION_ADDRESS, "");
    }

    // destination_lat

    public String getDestinationLat() {
        // "0" rather than "" when absent.
        return getString(KEY_DESTINATION_LAT, "0");
    }

    // destination_lng

    public String getDestinationLng() {
        return getString(KEY_DESTINATION_LNG, "0");
    }

    // towing_type_id

    public String getTowingTypeId() {
        // Defaults to "".
        return getString(KEY_TOWING_TYPE_ID, "");
    }

    // ride_now_flag

    public int getRideNowFlag() {
        // The ride, towing, rental, shipment, package and travel flags below are ints that default
        // to 0.
        return getInt(KEY_RIDE_NOW_FLAG, 0);
    }

    // ride_later_flag

    public int getRideLaterFlag() {
        return getInt(KEY_RIDE_LATER_FLAG, 0);
    }

    // towing_flag

    public int getTowingFlag() {
        return getInt(KEY_TOWING_FLAG, 0);
    }

    // rental_flag

    public int getRentalFlag() {
        return getInt(KEY_RENTAL_FLAG, 0);
    }

    // shipment_flag

    public int getShipmentFlag() {
        return getInt(KEY_SHIPMENT_FLAG, 0);
    }

    // package_flag

    public int getPackageFlag() {
        return getInt(KEY_PACKAGE_FLAG, 0);
    }

    // travel_flag

    public int getTravelFlag() {
        return getInt(KEY_TRAVEL_FLAG, 0);
    }

    // toolbar_button_enabled

    public boolean isToolbarButtonEnabled() {
        // False when absent.
        return getBoolean(KEY_TOOLBAR_BUTTON_ENABLED, false);
    }

    // toolbar_button_text

    public String getToolbarButtonText() {
        // Defaults to "".
        return getString(KEY_TOOLBAR_BUTTON_TEXT, "");
    }

    // toolbar_chat_subtitle

    public String getToolbarChatSubtitle() {
        return getString(KEY_TOOLBAR_CHAT_SUBTITLE, "");
    }

    // default_message_group

    public int getDefaultMessageGroup() {
        // An int that defaults to 0.
        return getInt(KEY_DEFAULT_MESSAGE_GROUP, 0);
    }

    // default_message1

    public String getDefaultMessage1() {
        // The three default messages are strings that default to "".
        return getString(KEY_DEFAULT_MESSAGE1, "");
    }

    // default_message2

    public String getDefaultMessage2() {
        return getString(KEY_DEFAULT_MESSAGE2, "");
    }

    // default_message3

    public String getDefaultMessage3() {
        return getString(KEY_DEFAULT_MESSAGE3, "");
    }

    // group1_used_message1

    public String getGroup1UsedMessage1() {
        // Each used message has one getter and one setter; unset slots read as "".
        return getString(KEY_GROUP1_USED_MESSAGE1, "");
    }

    public void setGroup1UsedMessage1(String value) {
        putString(KEY_GROUP1_USED_MESSAGE1, value);
    }

    // group1_used_message2

    public String getGroup1UsedMessage2() {
        return getString(KEY_GROUP1_USED_MESSAGE2, "");
    }

    public void setGroup1UsedMessage2(String value) {
        putString(KEY_GROUP1_USED_MESSAGE2, value);
    }

    // group1_used_message3

    public String getGroup1UsedMessage3() {
        return getString(KEY_GROUP1_USED_MESSAGE3, "");
    }

    public void setGroup1UsedMessage3(String value) {
        putString(KEY_GROUP1_USED_MESSAGE3, value);
    }

    // group2_used_message1

    public String getGroup2UsedMessage1() {
        // Group 2 follows the same three-slot layout as group 1.
        return getString(KEY_GROUP2_USED_MESSAGE1, "");
    }

    public void setGroup2UsedMessage1(String value) {
        putString(KEY_GROUP2_USED_MESSAGE1, value);
    }

    // group2_used_message2

    public String getGroup2UsedMessage2() {
        return getString(KEY_GROUP2_USED_MESSAGE2, "");
    }

    public void setGroup2UsedMessage2(String value) {
        putString(KEY_GROUP2_USED_MESSAGE2, value);
    }

    // group2_used_message3

    public String getGroup2UsedMessage3() {
        return getString(KEY_GROUP2_USED_MESSAGE3, "");
    }

    public void setGroup2UsedMessage3(String value) {
        putString(KEY_GROUP2_USED_MESSAGE3, value);
    }

    // group4_used_message1

    public String getGroup4UsedMessage1() {
        // Group 4 follows the same three-slot layout as group 1.
        return getString(KEY_GROUP4_USED_MESSAGE1, "");
    }

    public void setGroup4UsedMessage1(String value) {
        putString(KEY_GROUP4_USED_MESSAGE1, value);
    }

    // group4_used_message2

    public String getGroup4UsedMessage2() {
        return getString(KEY_GROUP4_USED_MESSAGE2, "");
    }

    public void setGroup4UsedMessage2(String value) {
        putString(KEY_GROUP4_USED_MESSAGE2, value);
    }

    // group4_used_message3

    public String getGroup4UsedMessage3() {
        return getString(KEY_GROUP4_USED_MESSAGE3, "");
    }

    public void setGroup4UsedMessage3(String value) {
        putString(KEY_GROUP4_USED_MESSAGE3, value);
    }

    // home_address

    public String getHomeAddess() {
        // getHomeAddess and getHomeAddress return the same text; setHomeAddess and setHomeAddress
        // write it.
        return getString(KEY_HOME_ADDRESS, "");
    }

    public String getHomeAddress() {
        return getString(KEY_HOME_ADDRESS, "");
    }

    public void setHomeAddess(String value) {
        putString(KEY_HOME_ADDRESS, value);
    }

    public void setHomeAddress(String value) {
        putString(KEY_HOME_ADDRESS, value);
    }

    // home_address_key

    public void setHomeAddressKey(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_HOME_ADDRESS_KEY, value);
    }

    // home_latitude

    public String getHomeAddressLat() {
        // getHomeAddressLat, getHomeLat and getHomeLatitude all return this text, "0" when absent;
        // setHomeLat and setHomeLatitude write it.
        return getString(KEY_HOME_LATITUDE, "0");
    }

    public String getHomeLat() {
        return getString(KEY_HOME_LATITUDE, "0");
    }

    public String getHomeLatitude() {
        return getString(KEY_HOME_LATITUDE, "0");
    }

    public void setHomeLat(String value) {
        putString(KEY_HOME_LATITUDE, value);
    }

    public void setHomeLatitude(String value) {
        putString(KEY_HOME_LATITUDE, value);
    }

    // home_longitude

    public String getHomeAddressLong() {
        // getHomeAddressLong, getHomeLng and getHomeLongitude all return this text, "0" when
        // absent.
        return getString(KEY_HOME_LONGITUDE, "0");
    }

    public String getHomeLng() {
        return getString(KEY_HOME_LONGITUDE, "0");
    }

    public String getHomeLongitude() {
        return getString(KEY_HOME_LONGITUDE, "0");
    }

    public void setHomeLng(String value) {
        putString(KEY_HOME_LONGITUDE, value);
    }

    public void setHomeLongitude(String value) {
        putString(KEY_HOME_LONGITUDE, value);
    }

    // work_address

    public String getWorkAddess() {
        // getWorkAddess and getWorkAddress return the same text, like the home pair.
        return getString(KEY_WORK_ADDRESS, "");
    }

    public String getWorkAddress() {
        return getString(KEY_WORK_ADDRESS, "");
    }

    public void setWorkAddess(String value) {
        putString(KEY_WORK_ADDRESS, value);
    }

    public void setWorkAddress(String value) {
        putString(KEY_WORK_ADDRESS, value);
    }

    // work_address_key

    public void setWorkAddressKey(String value) {
        // Stored as a string; clearSession removes it.
        putString(KEY_WORK_ADDRESS_KEY, value);
    }

    // work_latitude

    public String getWorkAddressLat() {
        // Three getters and two setters share the work latitude, "0" when absent.
        return getString(KEY_WORK_LATITUDE, "0");
    }

    public String getWorkLat() {
        return getString(KEY_WORK_LATITUDE, "0");
    }

    public String getWorkLatitude() {
        return getString(KEY_WORK_LATITUDE, "0");
    }

    public void setWorkLat(String value) {
        putString(KEY_WORK_LATITUDE, value);
    }

    public void setWorkLatitude(String value) {
        putString(KEY_WORK_LATITUDE, value);
    }

    // work_longitude

    public String getWorkAddressLong() {
        // Three getters and two setters share the work longitude, "0" when absent.
        return getString(KEY_WORK_LONGITUDE, "0");
    }

    public String getWorkLng() {
        return getString(KEY_WORK_LONGITUDE, "0");
    }

    public String getWorkLongitude() {
        return getString(KEY_WORK_LONGITUDE, "0");
    }

    public void setWorkLng(String value) {
        putString(KEY_WORK_LONGITUDE, value);
    }

    public void setWorkLongitude(String value) {
        putString(KEY_WORK_LONGITUDE, value);
    }

    // encrypted_home_address

    public String getEncryptedHomeAddress() {
        // Returns exactly what setEncryptedHomeAddress stored, or "".
        return getString(KEY_ENCRYPTED_HOME_ADDRESS, "");
    }

    public void setEncryptedHomeAddress(String value) {
        putString(KEY_ENCRYPTED_HOME_ADDRESS, value);
    }

    // encrypted_work_address

    public String getEncryptedWorkAddress() {
        // Returns exactly what setEncryptedWorkAddress stored, or "".
        return getString(KEY_ENCRYPTED_WORK_ADDRESS, "");
    }

    public void setEncryptedWorkAddress(String value) {
        putString(KEY_ENCRYPTED_WORK_ADDRESS, value);
    }

}
