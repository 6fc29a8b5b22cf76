/*
 * Converts network responses into what the rider app shows and remembers. Map-service JSON from
 * distance and geocode lookups becomes flat string maps. A finished Trip plus its ServiceType
 * becomes a list of Invoice rows for display. Typed server responses are copied field by field
 * into the CurrentTrip singleton and into PreferenceHelper storage. ResponseHandler is one shared
 * instance whose context and prefs are set only by attachContext, so that call has to come before
 * any method that reads them. Order between the apply methods also matters: applySettings may
 * replace AppConstants.storageUrl, which later picture URLs are built on, and it rewrites the
 * stored trip id.
 */
package app.api;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.jalnoria.eber.models.datamodels.AdminSettings;
import com.jalnoria.eber.models.datamodels.CityDetail;
import com.jalnoria.eber.models.datamodels.Country;
import com.jalnoria.eber.models.datamodels.Invoice;
import com.jalnoria.eber.models.datamodels.Provider;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.datamodels.Trip;
import com.jalnoria.eber.models.datamodels.UserAuthStatus;
import com.jalnoria.eber.models.datamodels.UserData;
import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.models.responsemodels.TripResponse;
import com.jalnoria.eber.models.responsemodels.UserDataResponse;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.create_trip.data.models.CreateTripResponse;
import com.jalnoria.eber.refactor.modules.near_provider.data.models.ProviderDetailResponse;
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper;
import com.google.android.libraries.places.api.Places;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ridery.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import okhttp3.ResponseBody;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.CurrencyFormatter;
import app.util.LogUtil;
import app.util.PreferenceHelper;

public class ResponseHandler {
    /**
     * Created eagerly when the class loads, so getInstance never returns null, but context and
     * prefs stay null until attachContext runs.
     */
    private static final ResponseHandler instance = new ResponseHandler();
    /**
     * Every date and number format below is built once in the constructor and shared by all
     * callers through this instance, so changing a pattern or time zone here changes the output
     * everywhere it is used.
     */
    public SimpleDateFormat isoUtcFormat;
    public SimpleDateFormat dateTimeFormat;
    public SimpleDateFormat utcDateTimeFormat;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat dayMonthYearFormat;
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat time12hFormat;

    public DecimalFormat priceFormat;    // 0.00
    public DecimalFormat rateFormat;     // 0.0
    public DecimalFormat integerFormat;  // #

    public SimpleDateFormat monthYearFormat;
    public SimpleDateFormat dayOfMonthFormat;
    public SimpleDateFormat displayDateFormat;
    public SimpleDateFormat weekdayDateFormat;
    public SimpleDateFormat isoLocalFormat;

    /**
     * Both are set together by attachContext. Every apply method writes through prefs, and the
     * parsers and error paths show messages with context.
     */
    private PreferenceHelper prefs;
    private Context context;


    /**
     * Locale.US fixes the digits, the decimal point and the month and weekday names, so formatted
     * and parsed text does not change with the device language.
     */
    private ResponseHandler() {
        Locale locale = Locale.US;

        isoUtcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale);
        // The UTC zone makes the literal Z in the pattern match the digits: an instant at midnight
        // UTC formats as 00:00:00.000Z whatever the device zone is.
        isoUtcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // No zone is set, so this uses the device default zone. utcDateTimeFormat has the same
        // pattern but reads and writes UTC, so one instant prints differently in the two when the
        // device is not on UTC.
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);

        utcDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        utcDateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);

        dayMonthYearFormat = new SimpleDateFormat("dd/MM/yyyy", locale);

        timeFormat = new SimpleDateFormat("HH:mm:ss", locale);

        time12hFormat = new SimpleDateFormat("h:mm a", locale);

        // priceFormat and rateFormat take US symbols, so the decimal mark is always a period: 12.5
        // prints as 12.50 and 4.26 as 4.3.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
        priceFormat   = new DecimalFormat("0.00", symbols);
        rateFormat    = new DecimalFormat("0.0", symbols);
        // Built without symbols, so it uses the default locale's symbols. With the default
        // half-even rounding, 2.5 prints as 2 and 3.5 as 4.
        integerFormat = new DecimalFormat("#");

        monthYearFormat   = new SimpleDateFormat("MMMM yyyy", locale);
        dayOfMonthFormat  = new SimpleDateFormat("d", locale);

        displayDateFormat  = new SimpleDateFormat("dd MMM yyyy", locale);
        weekdayDateFormat  = new SimpleDateFormat("EEEE, dd MMM", locale);

        isoLocalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale);
        // Same pattern as isoUtcFormat but in the device default zone, so the quoted Z is printed
        // as plain text and the digits are local time.
        isoLocalFormat.setTimeZone(TimeZone.getDefault());
    }

    public static ResponseHandler getInstance() {
        return instance;
    }

    /**
     * Reads from the context stored by attachContext, not from any context a caller passes in.
     */
    private String getResourceString(int resId) {
        return context.getResources().getString(resId);
    }

    private Invoice createInvoice(String title, String price) {
        Invoice invoice = new Invoice();
        invoice.setPrice(price);
        invoice.setTitle(title);
        return invoice;
    }

    private Invoice createInvoiceWithSubtitle(String title, String price, String subTitle) {
        Invoice invoice = new Invoice();
        invoice.setPrice(price);
        invoice.setSubTitle(subTitle);
        invoice.setTitle(title);
        return invoice;
    }

    /**
     * Builds the per-unit suffix for price subtitles. With distanceUnit km, any unit of 1 or less
     * gives /km, while 2.0 gives /2.0km because the Double is concatenated as it is.
     */
    private String formatUnitSuffix(Double unit, String distanceUnit) {
        return unit <= 1 ? "/" + distanceUnit : "/" + unit + distanceUnit;
    }

    /**
     * Must be called before the members that use prefs or context. Calling it again replaces both
     * with the new context's values.
     */
    public void attachContext(Context context) {
        prefs = PreferenceHelper.getInstance(context);
        this.context = context;
    }

    /**
     * Reads the bundled raw country_list resource one byte at a time into memory, then lets Gson
     * map the JSON array onto a list of Country objects.
     */
    public ArrayList<Country> loadCountryList() {
        InputStream is = context.getResources().openRawResource(R.raw.country_list);
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        int nextByte;
        try {
            // Reading stops at -1, the end of the stream. If an IOException cuts the read short,
            // the bytes read so far are still handed to Gson below.
            while ((nextByte = is.read()) != -1) {
                content.write(nextByte);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<Country>>() {
        }.getType();
        // toString decodes the collected bytes with the platform default charset before Gson
        // parses them.
        return gson.fromJson(content.toString(), type);
    }

    /**
     * Accepts a response only when its HTTP status is successful and its body is non-null.
     * Otherwise it reports the error body through AppUtils and hides any progress indicator before
     * returning false, so callers only need to check the result.
     */
    public boolean isResponseValid(Response<?> response) {
        if (response.isSuccessful() && response.body() != null) {
            return true;
        } else {
            AppUtils.handleError(response.errorBody(), context);
            AppUtils.hideProgress();
            return false;
        }
    }

    /**
     * Reads a distance-matrix style JSON body and returns a map of strings for the first origin
     * and first destination. It returns null when isResponseValid rejects the response, when
     * status is not OK, or when reading or parsing fails.
     */
    public HashMap<String, String> parseDistanceMatrix(Response<ResponseBody> response, boolean isTimeInTraffic) {
        if (isResponseValid(response)) {
            HashMap<String, String> map = new HashMap<>();
            try {
                // string() consumes the body, so it can be read only once; the log and the parser
                // both use this one copy.
                String content = response.body().string();
                LogUtil.logInfo("DISTANCE_MATRIX", content);
                JSONObject jsonObject = new JSONObject(content);
                // Only the exact status OK goes on. Any other status shows error_message, which is
                // empty when the key is absent because optString returns an empty string for a
                // missing key.
                if (jsonObject.getString("status").equals("OK")) {
                    String destination_addresses = jsonObject.getJSONArray("destination_addresses").getString(0);
                    String origin_addresses = jsonObject.getJSONArray("origin_addresses").getString(0);
                    // Only element 0 of row 0 is read, so any extra origins or destinations in the
                    // reply are ignored.
                    JSONObject element = jsonObject.getJSONArray("rows").getJSONObject(0).getJSONArray("elements").getJSONObject(0);
                    // getString turns numeric values into text: a distance value of 1520 is stored
                    // as the string 1520. The text key holds the readable duration label.
                    String distance = element.getJSONObject("distance").getString("value");
                    String duration = element.getJSONObject("duration").getString("value");
                    String text = element.getJSONObject("duration").getString("text");
                    // When traffic time is requested but the element has no duration_in_traffic,
                    // getJSONObject throws. The whole call then returns null rather than a map
                    // without that key.
                    if (isTimeInTraffic) {
                        String time_in_traffic = element.getJSONObject("duration_in_traffic").getString("value");
                        map.put("time_in_traffic", time_in_traffic);
                    }

                    map.put("destination_addresses", destination_addresses);
                    map.put("distance", distance);
                    map.put("duration", duration);
                    map.put("origin_addresses", origin_addresses);
                    map.put("text", text);
                    return map;
                } else {
                    AppUtils.showMessage(jsonObject.optString("error_message") + "", context);
                    return null;
                }
            } catch (JSONException | IOException e) {
                // Read and parse failures are only logged; control falls through to the final
                // return null.
                LogUtil.logException("ParseContent", e);
            }
        }
        return null;
    }

    /**
     * Parses a geocoding JSON string and returns the first result's formatted address, coordinates
     * and selected address parts. It returns null on a non-OK status or on any JSON error.
     */
    public HashMap<String, String> parseGeocodeResponse(String response) {
        LogUtil.logInfo("ParseContent", response);
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equals("OK")) {
                // Only results[0] is used. An empty results array throws, which ends in null.
                JSONObject data = jsonObject.getJSONArray("results").getJSONObject(0);
                JSONArray address_components = data.getJSONArray("address_components");
                map.put("formatted_address", data.getString("formatted_address"));
                JSONObject geometry = data.getJSONObject("geometry");
                // Coordinates stay strings from getString, so a latitude of 10.5 is stored as 10.5
                // in text form.
                map.put("lat", geometry.getJSONObject("location").getString("lat"));
                map.put("lng", geometry.getJSONObject("location").getString("lng"));
                int len = address_components.length();
                // Each component is matched on its first type only, so a component typed
                // [political, country] is skipped. A later component with the same first type
                // overwrites an earlier one in the map.
                for (int i = 0; i < len; i++) {
                    JSONObject object = address_components.getJSONObject(i);
                    JSONArray types = object.getJSONArray("types");
                    if (types.length() > 0) {
                        if ("locality".equals(types.get(0).toString())) {
                            map.put("locality", object.getString("long_name"));
                        } else if ("administrative_area_level_2".equals(types.get(0).toString())) {
                            map.put("administrative_area_level_2", object.getString("long_name"));
                        } else if ("administrative_area_level_1".equals(types.get(0).toString())) {
                            map.put("administrative_area_level_1", object.getString("long_name"));
                        } else if ("country".equals(types.get(0).toString())) {
                            map.put("country", object.getString("long_name"));
                            // Country is the only part that also records short_name, under
                            // country_code.
                            map.put("country_code", object.getString("short_name"));
                        }
                    }
                }
                // Keys for parts that were not found are absent, so map.get returns null for them.
                return map;
            } else {
                AppUtils.showMessage(jsonObject.optString("error_message") + "", context);
                return null;
            }
        } catch (JSONException e) {
            LogUtil.logException("ParseContent", e);
            return null;
        }
    }

    /**
     * Builds fare-breakdown rows in a fixed display order: fixed rate, base price, distance, time,
     * waiting time, surge, toll, fee, bonuses, wallet, corporate, service charge, one
     * payment-method row and tip. Amounts go through the caller's currencyFormat. A null trip or
     * serviceType yields an empty list, never null.
     */
    public ArrayList<Invoice> buildInvoiceList(Context context, Trip trip, ServiceType serviceType, NumberFormat currencyFormat) {
        ArrayList<Invoice> list = new ArrayList<>();
        if (trip != null && serviceType != null) {
            // The unit is resolved once here and reused by formatUnitSuffix in the subtitles
            // below.
            String distanceUnit = AppUtils.getDistanceUnit(context, trip.getUnit());
            Resources res = context.getResources();

            // Trip type
            if (trip.getTripType() == 0 || trip.getTripType() == 6) {
                // Trip types 0 and 6 show a fixed-rate row only for a fixed fare with a price
                // above zero. Every other type shows tripTypeAmount instead whenever it is above
                // zero.
                if (trip.isFixedFare() && trip.getFixedPrice() > 0) {
                    list.add(createInvoice(res.getString(R.string.text_fixed_rate),
                            currencyFormat.format(trip.getFixedPrice())));
                }
            } else if (trip.getTripTypeAmount() > 0) {
                list.add(createInvoice(res.getString(R.string.text_fixed_rate),
                        currencyFormat.format(trip.getTripTypeAmount())));
            }

            // Car rental
            if (!TextUtils.isEmpty(trip.getCarRentalId())) {
                // A car rental id switches the base-price subtitle to the included time and
                // distance, built with priceFormat rather than the currency format. For example,
                // 60 and 10 give 60.00, the minutes unit, then & 10.00 and the distance unit.
                String subTitle = getInstance().priceFormat.format(serviceType.getBasePriceTime())
                        + context.getResources().getString(R.string.text_unit_mins) + " & "
                        + getInstance().priceFormat.format(serviceType.getBasePriceDistance())
                        + AppUtils.getDistanceUnit(context, trip.getUnit());
                list.add(createInvoiceWithSubtitle(res.getString(R.string.text_base_price),
                        currencyFormat.format(serviceType.getBasePrice()), subTitle));
            } else if (serviceType.getBasePrice() > 0 && !trip.isFixedFare()) {
                // Outside car rental, a fixed fare hides the base-price row. With base price 2.5
                // and basePriceDistance 3.0, the subtitle is the formatted 2.5 followed by /3.0
                // and the unit; a distance of 1 or less drops the number.
                String subTitle = currencyFormat.format(serviceType.getBasePrice())
                        + formatUnitSuffix(serviceType.getBasePriceDistance(), distanceUnit);
                list.add(createInvoiceWithSubtitle(res.getString(R.string.text_base_price),
                        currencyFormat.format(serviceType.getBasePrice()), subTitle));
            }

            if (trip.getDistanceCost() > 0) {
                // Passing 0 makes formatUnitSuffix return only the slash and the unit, so this
                // subtitle always reads as a price per single unit.
                String subTitle = currencyFormat.format(serviceType.getPricePerUnitDistance())
                        + formatUnitSuffix((double) 0, distanceUnit);
                list.add(createInvoiceWithSubtitle(res.getString(R.string.text_distance_cost),
                        currencyFormat.format(trip.getDistanceCost()), subTitle));
            }
            if (trip.getTimeCost() > 0) {
                // The subtitle shows the service type's configured rate, while the row amount is
                // the cost actually charged on the trip.
                String subTitle = currencyFormat.format(serviceType.getPriceForTotalTime())
                        + getResourceString(R.string.text_unit_per_time);
                list.add(createInvoiceWithSubtitle(res.getString(R.string.text_time_cost),
                        currencyFormat.format(trip.getTimeCost()), subTitle));
            }

            if (trip.getWaitingTimeCost() > 0) {
                String subTitle = currencyFormat.format(serviceType.getPriceForWaitingTime())
                        + getResourceString(R.string.text_unit_per_time);
                list.add(createInvoiceWithSubtitle(res.getString(R.string.text_wait_time_cost),
                        currencyFormat.format(trip.getWaitingTimeCost()), subTitle));
            }

            if (trip.getSurgeFee() > 0) {
                // The multiplier uses the two-decimal priceFormat, so 1.5 shows as x1.50 beside
                // the surge fee.
                String subTitle = "x" + getInstance().priceFormat.format(trip.getSurgeMultiplier());
                list.add(createInvoiceWithSubtitle(res.getString(R.string.text_surge_price),
                        currencyFormat.format(trip.getSurgeFee()), subTitle));
            }

            if (trip.getTollAmount() > 0) {
                list.add(createInvoice(res.getString(R.string.text_toll),
                        currencyFormat.format(trip.getTollAmount())));
            }

            if (trip.getUserMiscellaneousFee() > 0) {
                list.add(createInvoice(res.getString(R.string.text_user_miscellaneous_fee),
                        currencyFormat.format(trip.getUserMiscellaneousFee())));
            }

            if (trip.getReferralPayment() > 0) {
                list.add(createInvoice(res.getString(R.string.text_referral_bonus),
                        currencyFormat.format(trip.getReferralPayment())));
            }

            if (trip.getPromoPayment() > 0) {
                list.add(createInvoice(res.getString(R.string.text_promo_bonus),
                        currencyFormat.format(trip.getPromoPayment())));
            }

            int paymentMode = trip.getPaymentMode();
            // The wallet share gets its own row only when PaymentMethodHelper resolves the mode as
            // mixed and the amount is above zero.
            if (PaymentMethodHelper.resolve(paymentMode).isMixed() && trip.getWalletPayment() > 0) {
                list.add(createInvoice(res.getString(R.string.text_wallet),
                        currencyFormat.format(trip.getWalletPayment())));
            }

            if (trip.getCorporatePayment() > 0) {
                list.add(createInvoice(res.getString(R.string.text_corporate),
                        currencyFormat.format(trip.getCorporatePayment())));
            }

            if (trip.getIgtfTaxFees() > 0) {
                list.add(createInvoice(res.getString(R.string.text_service_charge),
                        currencyFormat.format(trip.getIgtfTaxFees())));
            }

            // Payment mode label (mutually exclusive)
            String paymentLabel;
            // Exactly one branch below picks a label and an amount from paymentMode. Modes that
            // match no branch leave the label null and add no payment row.
            double paymentValue;
            // For modes 0, 7, 11 and 12, and likewise in the next three groups, a positive
            // remaining payment replaces the method row with the text_remain label and that
            // balance. Only when it is zero or below is the method's own amount shown.
            if (paymentMode == 0
                    || paymentMode == 7
                    || paymentMode == 11
                    || paymentMode == 12) {
                if (trip.getRemainingPayment() > 0) {
                    paymentLabel = res.getString(R.string.text_remain);
                    paymentValue = trip.getRemainingPayment();
                } else {
                    paymentLabel = res.getString(R.string.text_card);
                    paymentValue = trip.getCardPayment();
                }
            } else if (paymentMode == 19
                    || paymentMode == 20) {
                if (trip.getRemainingPayment() > 0) {
                    paymentLabel = res.getString(R.string.text_remain);
                    paymentValue = trip.getRemainingPayment();
                } else {
                    paymentLabel = res.getString(R.string.text_card);
                    paymentValue = trip.getYunoPayment();
                }
            } else if (paymentMode == 17
                    || paymentMode == 18) {

                if (trip.getRemainingPayment() > 0) {
                    paymentLabel = res.getString(R.string.text_remain);
                    paymentValue = trip.getRemainingPayment();
                } else {
                    paymentLabel = res.getString(R.string.text_debit_card);
                    paymentValue = trip.getCredicardPayment();
                }

            } else if (paymentMode == 21
                    || paymentMode == 22) {

                if (trip.getRemainingPayment() > 0) {
                    paymentLabel = res.getString(R.string.text_remain);
                    paymentValue = trip.getRemainingPayment();
                } else {
                    paymentLabel = res.getString(R.string.instant_debit);
                    paymentValue = trip.getDebitoInmediatoPayment();
                }

            } else if (paymentMode == 4
                    || paymentMode == 9) {
                // Modes 4 and 9 keep the same label either way; isAutoPago equal to 1 only
                // switches which amount getter is read.
                if (trip.getIsAutoPago() == 1) {
                    paymentLabel = res.getString(R.string.text_pago_movil);
                    paymentValue = trip.getPagoMovilAutoPayment();
                } else {
                    paymentLabel = res.getString(R.string.text_pago_movil);
                    paymentValue = trip.getPagoMovilPayment();
                }
            } else if (paymentMode == 3
                    || paymentMode == 8
                    || paymentMode == 13
                    || paymentMode == 14) {
                // Reads the mode again from trip, which equals paymentMode. Modes 13 and 14 use
                // one amount getter and modes 3 and 8 another, both under the same label.
                if (trip.getPaymentMode() == 13 || trip.getPaymentMode() == 14) {
                    paymentLabel = res.getString(R.string.text_zelle);
                    paymentValue = trip.getZelleUbiiPayment();
                } else {
                    paymentLabel = res.getString(R.string.text_zelle);
                    paymentValue = trip.getZellePayment();
                }
            } else if (paymentMode == 1
                    || paymentMode == 6) {
                // Modes 1 and 6 have no remaining-balance check; the cash amount is always shown.
                paymentLabel = res.getString(R.string.text_cash);
                paymentValue = trip.getCashPayment();
            } else if (paymentMode == 5) {
                // Mode 5 is always labelled text_wallet, but when isAutoPago equals 1 the amount
                // comes from the same automatic-payment getter that modes 4 and 9 use.
                if (trip.getIsAutoPago() == 1) {
                    paymentLabel = res.getString(R.string.text_wallet);
                    paymentValue = trip.getPagoMovilAutoPayment();
                } else {
                    paymentLabel = res.getString(R.string.text_wallet);
                    paymentValue = trip.getWalletPayment();
                }
            } else if (paymentMode == 15
                    || paymentMode == 16) {
                paymentLabel = res.getString(R.string.text_pos);
                paymentValue = trip.getPosPayment();
            } else {
                paymentLabel = null;
                paymentValue = 0;
            }

            // Once a label is chosen the row is added even for a zero amount, because no check for
            // a value above zero applies here, unlike the rows above.
            if (paymentLabel != null) {
                list.add(createInvoice(paymentLabel, currencyFormat.format(paymentValue)));
            }

            // Tip
            if (trip.getTipAmount() > 0) {
                // The tip comes last, after the payment row.
                list.add(createInvoice(res.getString(R.string.text_tip),
                        currencyFormat.format(trip.getTipAmount())));
            }
        }
        return list;
    }
    /**
     * Copies the provider from a successful response into the CurrentTrip singleton and stores the
     * full name in prefs. On failure it shows the error code and returns false without changing
     * any state.
     */
    public boolean applyProviderDetails(ProviderDetailResponse response) {
        if (response.isSuccess()) {
            CurrentTrip currentTrip = CurrentTrip.getInstance();
            Provider provider = response.getProvider();

            currentTrip.setProviderFirstName(provider.getFirstName());
            currentTrip.setProviderLastName(provider.getLastName());
            // Built from the values just set on currentTrip, joining first and last name with one
            // space: A and B give A B.
            prefs.putProviderName(currentTrip.getProviderFirstName() + " " + currentTrip.getProviderLastName());

            currentTrip.setProviderId(provider.getId());
            currentTrip.setProviderCarModal(provider.getCarModel());
            currentTrip.setProviderCarNumber(provider.getCarNumber());
            currentTrip.setProviderCarColor(provider.getCarColor());
            // The picture path is prefixed with the current AppConstants.storageUrl, so the URL
            // uses whatever base applySettings last stored.
            currentTrip.setProviderProfileImage(AppConstants.storageUrl + provider.getPicture());
            currentTrip.setProviderPhone(provider.getPhone());
            // The rating is stored as text with one decimal, so a rate of 4.26 becomes 4.3.
            currentTrip.setRating(rateFormat.format(provider.getRate()));
            currentTrip.setPhoneCountryCode(provider.getCountryPhoneCode());
            return true;
        } else {
            AppUtils.showErrorCode(response.getErrorCode(), context);
            return false;
        }
    }

    /**
     * Only the trip id is kept. A failed response returns false and shows nothing, so any
     * reporting is left to the caller.
     */
    public boolean applyCreateTripResponse(CreateTripResponse response) {
        if (response.isSuccess()) {
            prefs.putTripId(response.getTripId());
            return true;
        } else {
            return false;
        }
    }
    /**
     * Mirrors a successful trip response into CurrentTrip and stores the city's payment and promo
     * flags in prefs. A failed response changes nothing and returns false.
     */
    public boolean applyTripResponse(TripResponse response) {
        if (response.isSuccess()) {
            CurrentTrip currentTrip = CurrentTrip.getInstance();

            currentTrip.setPriceForWaitingTime(response.getPriceForWaitingTime());
            currentTrip.setTotalWaitTime(response.getTotalWaitTime());

            Trip trip = response.getTrip();
            currentTrip.setIsTripCanceled(trip.getIsTripCancelled());
            currentTrip.setTotal(trip.getTotal());
            currentTrip.setPromoPayment(trip.getPromoPayment());
            currentTrip.setReferralPayment(trip.getReferralPayment());
            currentTrip.setTotalAfterSurgeFees(trip.getTotalAfterSurgeFees());
            currentTrip.setFixedRate(trip.isFixedFare());
            currentTrip.setIsTripEnd(trip.getIsTripEnd());
            currentTrip.setTip(trip.isIsTip());
            // The stored trip id follows the server's trip, replacing any id that
            // applyCreateTripResponse or applySettings left there.
            prefs.putTripId(trip.getId());

            currentTrip.setPaymentMode(trip.getPaymentMode());
            currentTrip.setProviderId(trip.getConfirmedProvider());
            currentTrip.setSrcAddress(trip.getSourceAddress());
            currentTrip.setDestAddress(trip.getDestinationAddress());
            currentTrip.setIsProviderAccepted(trip.getIsProviderAccepted());
            currentTrip.setIsProviderStatus(trip.getIsProviderStatus());
            currentTrip.setIsProviderRated(trip.getIsProviderRated());

            currentTrip.setUnit(trip.getUnit());
            currentTrip.setCurrencyCode(trip.getCurrencycode());
            currentTrip.setCurrency(trip.getCurrency());
            currentTrip.setTripNumber(String.valueOf(trip.getUniqueId()));
            currentTrip.setTripTypeAmount(trip.getTripTypeAmount());
            currentTrip.setTripType(trip.getTripType());
            currentTrip.setCancellationFee(response.getCancellationFee());

            // Locations are lists with latitude at index 0 and longitude at index 1. As a
            // precondition, the source list must hold both entries, since it is read without a
            // size check.
            currentTrip.setSrcLatitude(trip.getInitialSourceLocation().get(0));
            currentTrip.setSrcLongitude(trip.getInitialSourceLocation().get(1));
            currentTrip.setInitialProviderLocation(trip.getInitialProviderLocation());

            currentTrip.setStops(trip.getRoutes());

            // The destination is optional. When the list is null or empty, or starts with null,
            // the destination coordinates on CurrentTrip keep their earlier values.
            if (trip.getInitialDestinationLocation() != null
                    && !trip.getInitialDestinationLocation().isEmpty()
                    && trip.getInitialDestinationLocation().get(0) != null) {
                currentTrip.setDestLatitude(trip.getInitialDestinationLocation().get(0));
                currentTrip.setDestLongitude(trip.getInitialDestinationLocation().get(1));
            }

            CityDetail cityDetail = response.getCityDetail();
            // POS is allowed only when the city flag is exactly 1; the raw flags below go to prefs
            // unchanged.
            currentTrip.setPosPaymentAllowed(cityDetail.getIsPaymentModePos() == 1);

            // applySettings rewrites two of these mode flags from the user's city detail, so
            // whichever of the two methods runs last decides their values.
            prefs.putIsPaymentModeCard(cityDetail.getIsPaymentModeCard());
            prefs.putIsPaymentModeLukaCard(cityDetail.getIsPaymentModeLukaCard());
            prefs.putIsPaymentModeCredicard(cityDetail.getIsPaymentModeCredicard());
            prefs.putIsPaymentModeYunoAvailable(cityDetail.getIsPaymentModeYunoAvailable());
            prefs.putIsPaymentModeCash(cityDetail.getIsPaymentModeCash());
            prefs.putIsPaymentModeZelle(cityDetail.getIsPaymentModeZelle());
            prefs.putIsPaymentModePagoMovil(cityDetail.getIsPaymentModePagoMovil());
            prefs.putIsPaymentModePagoMovilAutomated(cityDetail.getIsPaymentModePagoMovilAutomated());
            prefs.putIsPaymentModeWallet(cityDetail.getIsPaymentModeWallet());
            prefs.putIsPaymentModePos(cityDetail.getIsPaymentModePos());
            prefs.putIsPaymentModeInstantDebit(cityDetail.getIsPaymentModeInstantDebit());

            prefs.putIsPromoApplyForCard(cityDetail.getIsPromoApplyForCard());
            prefs.putIsPromoApplyForLukaCard(cityDetail.getIsPromoApplyForLukaCard());
            prefs.putIsPromoApplyForCredicard(cityDetail.getIsPromoApplyForCredicard());
            prefs.putIsPromoApplyForYuno(cityDetail.getIsPromoApplyForYuno());
            prefs.putIsPromoApplyForCash(cityDetail.getIsPromoApplyForCash());
            prefs.putIsPromoApplyForZelle(cityDetail.getIsPromoApplyForZelle());
            prefs.putIsPromoApplyForPagoMovil(cityDetail.getIsPromoApplyForPagoMOvil());
            prefs.putIsPromoApplyForWallet(cityDetail.getIsPromoApplyForWallet());
            prefs.putIsPromoApplyForCorporate(cityDetail.getIsPromoApplyForCorporate());
            prefs.putIsPromoApplyForInstantDebit(cityDetail.getIsPromoApplyForInstantDebit());

            currentTrip.setIsPromoUsed(response.getIsPromoUsed());
            currentTrip.setDriverCarImage(AppConstants.storageUrl + response.getMapPinImageUrl());

            // The total time is narrowed to int by truncation, so 12.9 becomes 12.
            currentTrip.setTotalTime((int) trip.getTotalTime());
            currentTrip.setTotalDistance(trip.getTotalDistance());
            currentTrip.setFavouriteProvider(trip.isFavouriteProvider());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores admin settings in prefs. When the response carries user data, it also refreshes the
     * user's profile and the CurrentTrip fields; without user data, the session token is cleared.
     * The settings after the user block are written in both cases.
     */
    public void applySettings(SettingsDetailsResponse response) {
        AdminSettings adminSettings = response.getAdminSettings();
        // storageUrl is replaced only by a non-empty base. It is set first so the profile picture
        // URL built later in this method already uses it.
        if (!TextUtils.isEmpty(response.getAdminSettings().getImageBaseUrl())) {
            AppConstants.storageUrl = response.getAdminSettings().getImageBaseUrl();
        }
        // An empty support contact leaves the stored one in place, unlike the link on the next
        // line, which is always overwritten.
        if (!TextUtils.isEmpty(response.getAdminSettings().getSupportContact())) {
            prefs.putSupportContact(response.getAdminSettings().getSupportContact());
        }
        prefs.putSupportContactLink(response.getAdminSettings().getSupportContactLink());
        prefs.putShowEstimationInUserApp(adminSettings.isShowEstimationInUserApp());
        prefs.putShowPagoMovilInWallet(adminSettings.isShowPagoMovilInWallet());
        prefs.putShowZelleInWallet(adminSettings.isShowZelleInWallet());
        prefs.putAndroidUserAppGoogleKey(adminSettings.getAndroidUserAppGoogleKey());
        prefs.putScheduledIntervalTrip(adminSettings.getScheduledIntervalTrip());
        prefs.putShowMoreBanks(adminSettings.isShowMoreBanks());
        // Falls back from the autocomplete key to the user-app key, then to the bundled resource
        // key, so some key is always stored; Places starts with it (at the app's first start too).
        if (!TextUtils.isEmpty(adminSettings.getAndroidPlacesAutoCompleteKey())) {
            prefs.putPlacesAutocompleteKey(adminSettings.getAndroidPlacesAutoCompleteKey());
        } else if (!TextUtils.isEmpty(adminSettings.getAndroidUserAppGoogleKey())) {
            prefs.putPlacesAutocompleteKey(adminSettings.getAndroidUserAppGoogleKey());
        } else {
            prefs.putPlacesAutocompleteKey(context.getResources().getString(R.string.GOOGLE_ANDROID_API_KEY));
        }
        Places.initialize(context, prefs.getPlacesApiKey());

        prefs.putStripePublishableKey(adminSettings.getStripePublishableKey());
        prefs.putTwilioNumber(adminSettings.getTwilioNumber());
        prefs.putZelleUbiiEmail(adminSettings.getZelleUbiiEmail());
        prefs.putTermsAndConditionUrl(adminSettings.getTermsAndConditionUrl());
        prefs.putPrivacyPolicyUrl(adminSettings.getPrivacyPolicyUrl());
        prefs.putUserEmailVerification(adminSettings.isUserEmailVerification());
        prefs.putLukaPayLiveEnv(adminSettings.isLukaPayLiveEnv());
        prefs.putYunoPayEnabled(adminSettings.isYunoPayEnabled());
        prefs.putShowSurge(adminSettings.isShowSurge());
        prefs.putUserSms(adminSettings.isUserSms());
        prefs.putContactUsEmail(adminSettings.getContactUsEmail());
        prefs.putAdminPhone(adminSettings.getAdminPhone());
        prefs.putScheduledRequestPreStartMinute(adminSettings.getScheduledRequestPreStartMinute());
        prefs.putUserPath(adminSettings.isUserPath());
        // The trip id is cleared here and set again from user data if present, so without user
        // data no earlier id survives this call.
        prefs.putTripId("");
        prefs.putTwilioCallMasking(adminSettings.isTwilioCallMasking());
        prefs.putWaitingMessage(adminSettings.getWaitingMessage());
        prefs.putWaitingMessageThirdTrip(adminSettings.getWaitingMessageThirdTrip());
        prefs.putAllowBookingTripThirdParty(adminSettings.isAllowBookingTripThirdParty());
        prefs.putZelleUbiiEmail(adminSettings.getZelleUbiiEmail());
        prefs.putRaffleActive(adminSettings.isRaffleActive());
        prefs.putUsedGoogleMapsService(adminSettings.isUsedGoogleMapsService());
        prefs.putUseNewCashValidation(adminSettings.isUseNewCashValidation());
        prefs.putCashValidationBillAmount(adminSettings.getCashValidationBillAmount());
        prefs.putNotificationEnabled(adminSettings.isNotificationEnabled());
        prefs.putUserAuthenticationActive(adminSettings.isUserAuthenticationActive());

        if (response.getUserData() != null) {
            UserData userData = response.getUserData();

            prefs.putPhone(userData.getPhone());
            prefs.putFirstName(userData.getFirstName());
            prefs.putLastName(userData.getLastName());
            prefs.putProfilePic(AppConstants.storageUrl + userData.getPicture());
            prefs.putCountryPhoneCode(userData.getCountryPhoneCode());
            prefs.putEmail(userData.getEmail());
            prefs.putIsReferral(userData.getIsReferral());
            prefs.putTripId(userData.getTripId());
            prefs.putUserCity(userData.getCity());
            prefs.putUserCityId(userData.getCityId());
            prefs.putWalletAmount(String.valueOf(userData.getWallet()));
            prefs.putLukaCustomerId(userData.getLukaCustomerId());

            UserAuthStatus userAuthStatus = userData.getUserAuthStatus();
            // -1 is stored when the user has no auth status object.
            prefs.putUserAuthStatus(userAuthStatus != null ? userAuthStatus.getStatus() : -1);

            prefs.putRate(userData.getRate());

            String languageCode = prefs.getLanguageCode();
            // A rejected reason is written only when one exists: in English for language code en,
            // and from getEs for any other code. Otherwise the reason stored earlier stays.
            if (userAuthStatus != null && userAuthStatus.getReason() != null) {
                prefs.putRejectedReason(languageCode.equals("en")
                        ? userAuthStatus.getReason().getEn()
                        : userAuthStatus.getReason().getEs());
            }

            CurrentTrip.getInstance().setIsTripEnd(userData.getIsTripEnd());
            CurrentTrip.getInstance().setProviderId(userData.getProviderId());
            CurrentTrip.getInstance().setIsProviderAccepted(userData.getIsProviderAccepted());
            CurrentTrip.getInstance().setIsProviderStatus(userData.getIsProviderStatus());
            CurrentTrip.getInstance().setCorporateDetail(userData.getCorporateDetail());
            CurrentTrip.getInstance().setIsCorporateDetail(
                    userData.getCorporateDetail() != null && userData.getCorporateDetail().getStatus() == 1);
            // An empty wallet currency code leaves CurrentTrip's currency code unchanged.
            if (!TextUtils.isEmpty(userData.getWalletCurrencyCode())) {
                CurrentTrip.getInstance().setCurrencyCode(userData.getWalletCurrencyCode());
                CurrencyFormatter.getInstance(context).getCurrencyFormat(userData.getWalletCurrencyCode());
            }
            Country countryDetail = userData.getCountryDetail();
            if (countryDetail != null) {
                prefs.putCountryReferral(countryDetail.isReferral());
                prefs.putDigitalChange(countryDetail.isDigitalChange());
                prefs.putMultipleDigitalChange(countryDetail.isMultipleDigitalChange());
                prefs.putMultiStopAllowed(countryDetail.isMultiStopAllowed());
                prefs.putMaxStopsAllowed(countryDetail.getMaxStopsAllowed());

            }
            prefs.putShowRefundPayment(userData.getIsShowRefundPayment());
            // This city detail overwrites two payment-mode flags that applyTripResponse also
            // writes.
            if (userData.getCityDetail() != null) {
                prefs.putCityReferral(userData.getCityDetail().isReferral());
                prefs.putHomeReferralButtonText(userData.getCityDetail().getHomeReferralButtonText());
                prefs.putIsPaymentModeLukaCard(userData.getCityDetail().getIsPaymentModeLukaCard());
                prefs.putIsPaymentModeYunoAvailable(userData.getCityDetail().getIsPaymentModeYunoAvailable());
            }
            // With no pending bank transaction, only the id is reset to empty; the other pending
            // fields keep their earlier values.
            if (userData.getPendingBankTransaction() != null) {
                prefs.putPendingTransactionId(userData.getPendingBankTransaction().getId());
                prefs.putPendingTransactionPhone(userData.getPendingBankTransaction().getPhone());
                prefs.putPendingTransactionDate(userData.getPendingBankTransaction().getDate());
                prefs.putPendingTransactionReference(userData.getPendingBankTransaction().getReference());
                prefs.putPendingTransactionBank(userData.getPendingBankTransaction().getBank());
                prefs.putPendingTransactionAmount(userData.getPendingBankTransaction().getAmountBs());
                prefs.putPendingTransactionHour(userData.getPendingBankTransaction().getHour());
            } else {
                prefs.putPendingTransactionId("");
            }
            Log.d("LESS", "Play Store Review: userData.isWaitingRateApp(): " + userData.isWaitingRateApp());
            prefs.putWaitingRateApp(userData.isWaitingRateApp());
        } else {
            // With no user data the session is dropped by storing a null token.
            prefs.putSessionToken(null);
        }
        // These are written whether or not user data was present.
        prefs.putUseTraffic(adminSettings.useTraffic());
        prefs.putPickupConfirmationEnabled(adminSettings.isPickupConfirmationEnabled());
        prefs.putUserRewindActive(adminSettings.isUserRewindActive());
        prefs.putHomeSupportButtonActive(adminSettings.isHomeSupportButtonActive());
        prefs.putBottomSheetSupportButtonActive(adminSettings.isBottomSheetSupportButtonActive());
        prefs.putPeliasSearchEngine(adminSettings.isPeliasSearchEngine());
        prefs.putPeliasApiKey(adminSettings.getPeliasApiKey());
    }

    /**
     * Saves profile fields from a successful user response. When isJustLogin is true, it also
     * stores the session token and the login-only details; otherwise those stay as they were.
     */
    public boolean applyUserData(UserDataResponse response, boolean isJustLogin, boolean isLoginByNumber) {
        if (response.isSuccess()) {
            UserData userData = response.getUserData();

            prefs.putUserId(userData.getUserId());
            prefs.putUniqueId(String.valueOf(userData.getUniqueId()));
            prefs.putPhone(userData.getPhone());
            prefs.putFirstName(userData.getFirstName());
            prefs.putLastName(userData.getLastName());
            prefs.putProfilePic(AppConstants.storageUrl + userData.getPicture());
            prefs.putCountryPhoneCode(userData.getCountryPhoneCode());
            prefs.putEmail(userData.getEmail());
            // A null wallet is stored as the text 0.0; otherwise String.valueOf gives the number's
            // text, so 12.5 is stored as 12.5.
            prefs.putWalletAmount(userData.getWallet() == null ? "0.0" : String.valueOf(userData.getWallet()));
            prefs.putUserCity(userData.getCity());
            prefs.putUserCityId(userData.getCityId());

            if (isJustLogin) {
                CurrentTrip.getInstance().setCurrencyCode(userData.getWalletCurrencyCode());
                prefs.putSessionToken(userData.getToken());
                // Stores the first social id, or an empty string when the list is null or empty.
                prefs.putSocialId(userData.getSocialIds() != null && userData.getSocialIds().size() > 0
                        ? userData.getSocialIds().get(0) : "");
                prefs.putReferralCode(userData.getReferralCode());
                prefs.putIsDocumentUploaded(userData.getIsDocumentUploaded());
                prefs.putIsApproved(userData.getIsApproved());
                prefs.putIsReferral(userData.getIsReferral());
                if (userData.getCountryDetail() != null) {
                    prefs.putCountryReferral(userData.getCountryDetail().isReferral());
                }
                CurrentTrip.getInstance().setCorporateDetail(userData.getCorporateDetail());
            }
            return true;
        } else {
            // An error code of 0 shows no message, so the caller just gets false.
            if (response.getErrorCode() != 0) {
                AppUtils.showErrorCode(response.getErrorCode(), context);
            }
            return false;
        }
    }

}
