/*
 * Holds one trip reply as Gson maps it. Each field takes the JSON key named in its
 * @SerializedName, and a key the reply leaves out keeps the Java default of 0, false or null.
 * Nearly every member is a plain getter and setter over one field with no checks, so values stay
 * exactly as sent. Only the last four methods compute anything: isMultiStop and getRoutesCount
 * read the routes list and treat null as no legs, and the two address methods hand non-null
 * addresses to cleanAddress. Lists are stored and returned by reference, so changes made through a
 * getter's result show in the trip.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddressKt;
import java.util.List;

/**
 * A trip as the server sends it (running trip, history detail, invoice): its state flags, addresses, fare breakdown and payment split. Integer flags are 0/1 (isProviderStatus and isProviderAccepted count the trip's progress).
 */
public class Trip {

    /**
     * Only getCountryId reads this field and no setter is given, so within this class its value
     * comes only from the JSON reply.
     */
    @SerializedName("country_id")
    private String countryId;
    /**
     * The string id from _id, kept separate from the numeric uniqueId below; it is null when the
     * reply omits _id.
     */
    @SerializedName("_id")
    private String id;
    /**
     * An int, so a reply without unique_id reads as 0, which cannot be told apart from a real id
     * of 0.
     */
    @SerializedName("unique_id")
    private int uniqueId;
    /**
     * A string, so any formatting the server applies to the invoice number is kept as sent.
     */
    @SerializedName("invoice_number")
    private String invoiceNumber;
    /**
     * Times stay as the strings sent. Nothing in this class parses them or applies timezone to
     * them.
     */
    @SerializedName("user_create_time")
    private String userCreateTime;
    @SerializedName("server_start_time_for_schedule")
    private String serverStartTimeForSchedule;
    @SerializedName("timezone")
    private String timezone;
    /**
     * The arrival and trip-end times are separate strings, and neither is set or checked from the
     * trip flags below.
     */
    @SerializedName("provider_arrived_time")
    private String providerArrivedTime;
    @SerializedName("provider_trip_end_time")
    private String providerTripEndTime;
    /**
     * Kept as a raw int code that this class gives no meaning, and tripTypeAmount is stored
     * separately beside it.
     */
    @SerializedName("trip_type")
    private int tripType;
    @SerializedName("trip_type_amount")
    private double tripTypeAmount;
    @SerializedName("car_rental_id")
    private String carRentalId;
    /**
     * Boolean flags like this one read false when the key is absent. Their setters drop the is
     * prefix (setTowing), while int flags keep it (setIsTripEnd).
     */
    @SerializedName("is_towing")
    private boolean isTowing;
    @SerializedName("towing_type")
    private int towingType;
    /**
     * A number sent by the server and kept as given. The class never counts it down, so it is only
     * as current as the reply it came from.
     */
    @SerializedName("time_left_to_responds_trip")
    private int timeLeftToRespondsTrip;
    /**
     * The type name and image are raw strings, and nothing here loads or checks the image.
     */
    @SerializedName("typename")
    private String typename;
    @SerializedName("typeimage")
    private String typeimage;
    /**
     * An int code, and no unit conversion is done here, so estimatedDistance and totalDistance are
     * in whatever unit this code names.
     */
    @SerializedName("unit")
    private int unit;
    /**
     * Two separate strings, currency and currencycode, are kept, and neither is checked against
     * the other.
     */
    @SerializedName("currency")
    private String currency;
    @SerializedName("currencycode")
    private String currencycode;
    /**
     * Both are int codes, so an absent key cannot be told apart from a sent 0.
     */
    @SerializedName("payment_mode")
    private int paymentMode;
    @SerializedName("payment_status")
    private int paymentStatus;
    /**
     * An int flag, unlike the boolean payment flags at the end of the class, so it must be
     * compared with a number rather than tested as a boolean.
     */
    @SerializedName("is_auto_pago")
    private int isAutoPago;
    /**
     * The code and the id of the promotion are stored separately, and nothing here keeps them
     * consistent.
     */
    @SerializedName("promo_code")
    private String promoCode;
    @SerializedName("promo_id")
    private String promoId;
    /**
     * Two driver ids, confirmedProvider and providerId, are kept. This class neither links nor
     * compares them.
     */
    @SerializedName("confirmed_provider")
    private String confirmedProvider;
    @SerializedName("provider_id")
    private String providerId;
    @SerializedName("provider_first_name")
    private String providerFirstName;
    @SerializedName("provider_last_name")
    private String providerLastName;
    /**
     * The associated-driver fields are plain strings held apart from the provider name fields
     * above, and nothing here falls back from one set to the other.
     */
    @SerializedName("associated_driver_name")
    private String associatedDriverName;
    @SerializedName("associated_driver_phone")
    private String associatedDriverPhone;
    @SerializedName("associated_driver_picture_url")
    private String associatedDriverPictureUrl;
    @SerializedName("associated_driver_car_plate")
    private String associatedDriverCarPlate;
    @SerializedName("associated_driver_car_color")
    private String associatedDriverCarColor;
    @SerializedName("associated_driver_car_type")
    private String associatedDriverCarType;
    /**
     * A double kept as sent, with no range enforced.
     */
    @SerializedName("last_user_rating")
    private double lastUserRating;
    /**
     * Read false when the reply omits the key, the same as a sent false.
     */
    @SerializedName("is_favourite_provider")
    private boolean isFavouriteProvider;
    /**
     * Being ints, this and isProviderStatus can hold more than two values, so turning them into
     * booleans would lose stages.
     */
    @SerializedName("is_provider_accepted")
    private int isProviderAccepted;
    @SerializedName("is_provider_status")
    private int isProviderStatus;
    @SerializedName("is_provider_rated")
    private int isProviderRated;
    /**
     * The end, completion and cancellation flags are separate ints. No rule here stops a reply
     * from setting several of them at once.
     */
    @SerializedName("is_trip_end")
    private int isTripEnd;
    @SerializedName("is_trip_completed")
    private int isTripCompleted;
    @SerializedName("is_trip_cancelled")
    private int isTripCancelled;
    /**
     * Like the other int flags, an absent key reads 0.
     */
    @SerializedName("is_cancellation_fee")
    private int isCancellationFee;
    @SerializedName("is_min_fare_used")
    private int isMinFareUsed;
    @SerializedName("is_partially_completed")
    private boolean isPartiallyCompleted;
    @SerializedName("is_shipment")
    private boolean isShipment;
    @SerializedName("is_associate_trips")
    private boolean isAssociateTrips;
    /**
     * The getter and setter keep the doubled name, isIsScheduleTrip and setIsScheduleTrip, and
     * isIsTip below follows the same pattern.
     */
    @SerializedName("is_schedule_trip")
    private boolean isIsScheduleTrip;
    /**
     * The two third-party booleans and thirdPartyUsername are stored independently, so the
     * username may be null even when a flag is true.
     */
    @SerializedName("is_third_party_trip")
    private boolean isThirdPartyTrip;
    @SerializedName("is_third_party_call")
    private boolean isThirdPartyCall;
    @SerializedName("third_party_username")
    private String thirdPartyUsername;
    /**
     * Raw address strings. These getters return them untouched, while getSourceAddressClean and
     * getDestinationAddressClean return them passed through cleanAddress.
     */
    @SerializedName("source_address")
    private String sourceAddress;
    @SerializedName("destination_address")
    private String destinationAddress;
    /**
     * Coordinate lists as sent, with no length or order checked here, so code that indexes into
     * them must handle null and short lists itself.
     */
    @SerializedName("sourceLocation")
    private List<Double> sourceLocation;
    @SerializedName("destinationLocation")
    private List<Double> destinationLocation;
    /**
     * The initial lists are stored apart from the current sourceLocation and destinationLocation,
     * so updating one set never changes the other.
     */
    @SerializedName("initialSourceLocation")
    private List<Double> initialSourceLocation;
    @SerializedName("initialDestinationLocation")
    private List<Double> initialDestinationLocation;
    @SerializedName("initialProviderLocation")
    private List<Double> initialProviderLocation;
    /**
     * These route legs drive isMultiStop and getRoutesCount, which both treat null as having no
     * legs.
     */
    @SerializedName("routes")
    private List<RouteStop> routes;
    /**
     * Estimates and totals are separate fields, and none is derived from another in this class.
     */
    @SerializedName("estimated_distance")
    private double estimatedDistance;
    @SerializedName("estimated_time")
    private double estimatedTime;
    @SerializedName("total_distance")
    private double totalDistance;
    @SerializedName("total_time")
    private double totalTime;
    /**
     * The flag and the price are kept side by side, and no method here picks fixedPrice over the
     * computed costs when the flag is set.
     */
    @SerializedName("is_fixed_fare")
    private boolean isFixedFare;
    @SerializedName("fixed_price")
    private double fixedPrice;
    /**
     * Fare parts are stored as separate doubles and never summed here, so total does not change
     * when one of them is set.
     */
    @SerializedName("distance_cost")
    private double distanceCost;
    @SerializedName("time_cost")
    private double timeCost;
    @SerializedName("waiting_time_cost")
    private double waitingTimeCost;
    @SerializedName("surge_fee")
    private double surgeFee;
    /**
     * surgeFee is an amount and surgeMultiplier a factor. The class keeps both as sent and never
     * recomputes one from the other.
     */
    @SerializedName("surge_multiplier")
    private double surgeMultiplier;
    /**
     * The toll, miscellaneous, referral and promotion amounts are kept as sent, each from its own
     * key.
     */
    @SerializedName("toll_amount")
    private double tollAmount;
    @SerializedName("user_miscellaneous_fee")
    private double userMiscellaneousFee;
    @SerializedName("referral_payment")
    private double referralPayment;
    @SerializedName("promo_payment")
    private double promoPayment;
    @SerializedName("igtf_tax_fees")
    private double igtfTaxFees;
    /**
     * The amount and the isIsTip flag are independent, so a nonzero tipAmount with the flag false
     * is not rejected here.
     */
    @SerializedName("tip_amount")
    private double tipAmount;
    @SerializedName("is_tip")
    private boolean isIsTip;
    /**
     * Four totals are stored, total, totalAfterSurgeFees, totalAfterProPayment and
     * remainingPayment, each read from its own key. Setting one does not update the others.
     */
    @SerializedName("total")
    private double total;
    @SerializedName("total_after_surge_fees")
    private double totalAfterSurgeFees;
    /**
     * The Java name drops "Promo" from the key total_after_promo_payment, so code reads it through
     * getTotalAfterProPayment.
     */
    @SerializedName("total_after_promo_payment")
    private double totalAfterProPayment;
    @SerializedName("remaining_payment")
    private double remainingPayment;
    /**
     * Each payment amount from here down to bolivaresCurrencyRate is a separate double, and the
     * class holds no check that they add up to total or remainingPayment.
     */
    @SerializedName("wallet_payment")
    private double walletPayment;
    @SerializedName("card_payment")
    private double cardPayment;
    /**
     * Three cash amounts, cashPayment, userPayCash and finalPayCash, come from distinct keys and
     * are kept independently, without reconciling them here.
     */
    @SerializedName("cash_payment")
    private double cashPayment;
    @SerializedName("user_pay_cash")
    private double userPayCash;
    @SerializedName("final_pay_cash")
    private double finalPayCash;
    @SerializedName("corporate_payment")
    private double corporatePayment;
    @SerializedName("credicard_payment")
    private double credicardPayment;
    @SerializedName("debito_inmediato_payment")
    private double debitoInmediatoPayment;
    @SerializedName("pago_movil_payment")
    private double pagoMovilPayment;
    @SerializedName("pago_movil_auto_payment")
    private double pagoMovilAutoPayment;
    @SerializedName("pos_payment")
    private double posPayment;
    @SerializedName("yuno_payment")
    private double yunoPayment;
    @SerializedName("zelle_payment")
    private double zellePayment;
    @SerializedName("zelle_ubii_payment")
    private double zelleUbiiPayment;
    /**
     * A rate held as a double, and no amount in this class is multiplied by it.
     */
    @SerializedName("bolivares_currency_rate")
    private double bolivaresCurrencyRate;
    /**
     * These are booleans, unlike isAutoPago, so their setters drop the is prefix, as in
     * setPaymentDigitalChangeWallet.
     */
    @SerializedName("is_payment_digital_change_wallet")
    private boolean isPaymentDigitalChangeWallet;
    @SerializedName("is_payment_digital_change_pago_movil")
    private boolean isPaymentDigitalChangePagoMovil;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getUserCreateTime() {
        return userCreateTime;
    }

    public void setUserCreateTime(String userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public String getServerStartTimeForSchedule() {
        return serverStartTimeForSchedule;
    }

    public void setServerStartTimeForSchedule(String serverStartTimeForSchedule) {
        this.serverStartTimeForSchedule = serverStartTimeForSchedule;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getProviderArrivedTime() {
        return providerArrivedTime;
    }

    public void setProviderArrivedTime(String providerArrivedTime) {
        this.providerArrivedTime = providerArrivedTime;
    }

    public String getProviderTripEndTime() {
        return providerTripEndTime;
    }

    public void setProviderTripEndTime(String providerTripEndTime) {
        this.providerTripEndTime = providerTripEndTime;
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public double getTripTypeAmount() {
        return tripTypeAmount;
    }

    public void setTripTypeAmount(double tripTypeAmount) {
        this.tripTypeAmount = tripTypeAmount;
    }

    public String getCarRentalId() {
        return carRentalId;
    }

    public void setCarRentalId(String carRentalId) {
        this.carRentalId = carRentalId;
    }

    public boolean isTowing() {
        return isTowing;
    }

    public void setTowing(boolean isTowing) {
        this.isTowing = isTowing;
    }

    public int getTowingType() {
        return towingType;
    }

    public void setTowingType(int towingType) {
        this.towingType = towingType;
    }

    public int getTimeLeftToRespondsTrip() {
        return timeLeftToRespondsTrip;
    }

    public void setTimeLeftToRespondsTrip(int timeLeftToRespondsTrip) {
        this.timeLeftToRespondsTrip = timeLeftToRespondsTrip;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTypeimage() {
        return typeimage;
    }

    public void setTypeimage(String typeimage) {
        this.typeimage = typeimage;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencycode() {
        return currencycode;
    }

    public void setCurrencycode(String currencycode) {
        this.currencycode = currencycode;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public int getIsAutoPago() {
        return isAutoPago;
    }

    public void setIsAutoPago(int isAutoPago) {
        this.isAutoPago = isAutoPago;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getConfirmedProvider() {
        return confirmedProvider;
    }

    public void setConfirmedProvider(String confirmedProvider) {
        this.confirmedProvider = confirmedProvider;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderFirstName() {
        return providerFirstName;
    }

    public void setProviderFirstName(String providerFirstName) {
        this.providerFirstName = providerFirstName;
    }

    public String getProviderLastName() {
        return providerLastName;
    }

    public void setProviderLastName(String providerLastName) {
        this.providerLastName = providerLastName;
    }

    public String getAssociatedDriverName() {
        return associatedDriverName;
    }

    public void setAssociatedDriverName(String associatedDriverName) {
        this.associatedDriverName = associatedDriverName;
    }

    public String getAssociatedDriverPhone() {
        return associatedDriverPhone;
    }

    public void setAssociatedDriverPhone(String associatedDriverPhone) {
        this.associatedDriverPhone = associatedDriverPhone;
    }

    public String getAssociatedDriverPictureUrl() {
        return associatedDriverPictureUrl;
    }

    public void setAssociatedDriverPictureUrl(String associatedDriverPictureUrl) {
        this.associatedDriverPictureUrl = associatedDriverPictureUrl;
    }

    public String getAssociatedDriverCarPlate() {
        return associatedDriverCarPlate;
    }

    public void setAssociatedDriverCarPlate(String associatedDriverCarPlate) {
        this.associatedDriverCarPlate = associatedDriverCarPlate;
    }

    public String getAssociatedDriverCarColor() {
        return associatedDriverCarColor;
    }

    public void setAssociatedDriverCarColor(String associatedDriverCarColor) {
        this.associatedDriverCarColor = associatedDriverCarColor;
    }

    public String getAssociatedDriverCarType() {
        return associatedDriverCarType;
    }

    public void setAssociatedDriverCarType(String associatedDriverCarType) {
        this.associatedDriverCarType = associatedDriverCarType;
    }

    public double getLastUserRating() {
        return lastUserRating;
    }

    public void setLastUserRating(double lastUserRating) {
        this.lastUserRating = lastUserRating;
    }

    public boolean isFavouriteProvider() {
        return isFavouriteProvider;
    }

    public void setFavouriteProvider(boolean isFavouriteProvider) {
        this.isFavouriteProvider = isFavouriteProvider;
    }

    public int getIsProviderAccepted() {
        return isProviderAccepted;
    }

    public void setIsProviderAccepted(int isProviderAccepted) {
        this.isProviderAccepted = isProviderAccepted;
    }

    public int getIsProviderStatus() {
        return isProviderStatus;
    }

    public void setIsProviderStatus(int isProviderStatus) {
        this.isProviderStatus = isProviderStatus;
    }

    public int getIsProviderRated() {
        return isProviderRated;
    }

    public void setIsProviderRated(int isProviderRated) {
        this.isProviderRated = isProviderRated;
    }

    public int getIsTripEnd() {
        return isTripEnd;
    }

    public void setIsTripEnd(int isTripEnd) {
        this.isTripEnd = isTripEnd;
    }

    public int getIsTripCompleted() {
        return isTripCompleted;
    }

    public void setIsTripCompleted(int isTripCompleted) {
        this.isTripCompleted = isTripCompleted;
    }

    public int getIsTripCancelled() {
        return isTripCancelled;
    }

    public void setIsTripCancelled(int isTripCancelled) {
        this.isTripCancelled = isTripCancelled;
    }

    public int getIsCancellationFee() {
        return isCancellationFee;
    }

    public void setIsCancellationFee(int isCancellationFee) {
        this.isCancellationFee = isCancellationFee;
    }

    public int getIsMinFareUsed() {
        return isMinFareUsed;
    }

    public void setIsMinFareUsed(int isMinFareUsed) {
        this.isMinFareUsed = isMinFareUsed;
    }

    public boolean isPartiallyCompleted() {
        return isPartiallyCompleted;
    }

    public void setPartiallyCompleted(boolean isPartiallyCompleted) {
        this.isPartiallyCompleted = isPartiallyCompleted;
    }

    public boolean isShipment() {
        return isShipment;
    }

    public void setShipment(boolean isShipment) {
        this.isShipment = isShipment;
    }

    public boolean isAssociateTrips() {
        return isAssociateTrips;
    }

    public void setAssociateTrips(boolean isAssociateTrips) {
        this.isAssociateTrips = isAssociateTrips;
    }

    public boolean isIsScheduleTrip() {
        return isIsScheduleTrip;
    }

    public void setIsScheduleTrip(boolean isIsScheduleTrip) {
        this.isIsScheduleTrip = isIsScheduleTrip;
    }

    public boolean isThirdPartyTrip() {
        return isThirdPartyTrip;
    }

    public void setThirdPartyTrip(boolean isThirdPartyTrip) {
        this.isThirdPartyTrip = isThirdPartyTrip;
    }

    public boolean isThirdPartyCall() {
        return isThirdPartyCall;
    }

    public void setThirdPartyCall(boolean isThirdPartyCall) {
        this.isThirdPartyCall = isThirdPartyCall;
    }

    public String getThirdPartyUsername() {
        return thirdPartyUsername;
    }

    public void setThirdPartyUsername(String thirdPartyUsername) {
        this.thirdPartyUsername = thirdPartyUsername;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    /**
     * Returns the stored list without copying, so a caller that edits it edits the trip.
     */
    public List<Double> getSourceLocation() {
        return sourceLocation;
    }

    public void setSourceLocation(List<Double> sourceLocation) {
        this.sourceLocation = sourceLocation;
    }

    public List<Double> getDestinationLocation() {
        return destinationLocation;
    }

    public void setDestinationLocation(List<Double> destinationLocation) {
        this.destinationLocation = destinationLocation;
    }

    public List<Double> getInitialSourceLocation() {
        return initialSourceLocation;
    }

    public void setInitialSourceLocation(List<Double> initialSourceLocation) {
        this.initialSourceLocation = initialSourceLocation;
    }

    public List<Double> getInitialDestinationLocation() {
        return initialDestinationLocation;
    }

    public void setInitialDestinationLocation(List<Double> initialDestinationLocation) {
        this.initialDestinationLocation = initialDestinationLocation;
    }

    public List<Double> getInitialProviderLocation() {
        return initialProviderLocation;
    }

    public void setInitialProviderLocation(List<Double> initialProviderLocation) {
        this.initialProviderLocation = initialProviderLocation;
    }

    /**
     * Returns the stored list itself, so adding or removing legs through it changes what
     * isMultiStop and getRoutesCount report.
     */
    public List<RouteStop> getRoutes() {
        return routes;
    }

    /**
     * Stores the list by reference. Null is accepted and makes both route helpers report no legs.
     */
    public void setRoutes(List<RouteStop> routes) {
        this.routes = routes;
    }

    public double getEstimatedDistance() {
        return estimatedDistance;
    }

    public void setEstimatedDistance(double estimatedDistance) {
        this.estimatedDistance = estimatedDistance;
    }

    public double getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(double estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public boolean isFixedFare() {
        return isFixedFare;
    }

    public void setFixedFare(boolean isFixedFare) {
        this.isFixedFare = isFixedFare;
    }

    public double getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(double fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public double getDistanceCost() {
        return distanceCost;
    }

    public void setDistanceCost(double distanceCost) {
        this.distanceCost = distanceCost;
    }

    public double getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(double timeCost) {
        this.timeCost = timeCost;
    }

    public double getWaitingTimeCost() {
        return waitingTimeCost;
    }

    public void setWaitingTimeCost(double waitingTimeCost) {
        this.waitingTimeCost = waitingTimeCost;
    }

    public double getSurgeFee() {
        return surgeFee;
    }

    public void setSurgeFee(double surgeFee) {
        this.surgeFee = surgeFee;
    }

    public double getSurgeMultiplier() {
        return surgeMultiplier;
    }

    public void setSurgeMultiplier(double surgeMultiplier) {
        this.surgeMultiplier = surgeMultiplier;
    }

    public double getTollAmount() {
        return tollAmount;
    }

    public void setTollAmount(double tollAmount) {
        this.tollAmount = tollAmount;
    }

    public double getUserMiscellaneousFee() {
        return userMiscellaneousFee;
    }

    public void setUserMiscellaneousFee(double userMiscellaneousFee) {
        this.userMiscellaneousFee = userMiscellaneousFee;
    }

    public double getReferralPayment() {
        return referralPayment;
    }

    public void setReferralPayment(double referralPayment) {
        this.referralPayment = referralPayment;
    }

    public double getPromoPayment() {
        return promoPayment;
    }

    public void setPromoPayment(double promoPayment) {
        this.promoPayment = promoPayment;
    }

    public double getIgtfTaxFees() {
        return igtfTaxFees;
    }

    public void setIgtfTaxFees(double igtfTaxFees) {
        this.igtfTaxFees = igtfTaxFees;
    }

    public double getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }

    public boolean isIsTip() {
        return isIsTip;
    }

    public void setIsTip(boolean isIsTip) {
        this.isIsTip = isIsTip;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotalAfterSurgeFees() {
        return totalAfterSurgeFees;
    }

    public void setTotalAfterSurgeFees(double totalAfterSurgeFees) {
        this.totalAfterSurgeFees = totalAfterSurgeFees;
    }

    /**
     * The only way to read total_after_promo_payment, under the shortened name.
     */
    public double getTotalAfterProPayment() {
        return totalAfterProPayment;
    }

    public void setTotalAfterProPayment(double totalAfterProPayment) {
        this.totalAfterProPayment = totalAfterProPayment;
    }

    public double getRemainingPayment() {
        return remainingPayment;
    }

    public void setRemainingPayment(double remainingPayment) {
        this.remainingPayment = remainingPayment;
    }

    public double getWalletPayment() {
        return walletPayment;
    }

    public void setWalletPayment(double walletPayment) {
        this.walletPayment = walletPayment;
    }

    public double getCardPayment() {
        return cardPayment;
    }

    public void setCardPayment(double cardPayment) {
        this.cardPayment = cardPayment;
    }

    public double getCashPayment() {
        return cashPayment;
    }

    public void setCashPayment(double cashPayment) {
        this.cashPayment = cashPayment;
    }

    public double getUserPayCash() {
        return userPayCash;
    }

    public void setUserPayCash(double userPayCash) {
        this.userPayCash = userPayCash;
    }

    public double getFinalPayCash() {
        return finalPayCash;
    }

    public void setFinalPayCash(double finalPayCash) {
        this.finalPayCash = finalPayCash;
    }

    public double getCorporatePayment() {
        return corporatePayment;
    }

    public void setCorporatePayment(double corporatePayment) {
        this.corporatePayment = corporatePayment;
    }

    public double getCredicardPayment() {
        return credicardPayment;
    }

    public void setCredicardPayment(double credicardPayment) {
        this.credicardPayment = credicardPayment;
    }

    public double getDebitoInmediatoPayment() {
        return debitoInmediatoPayment;
    }

    public void setDebitoInmediatoPayment(double debitoInmediatoPayment) {
        this.debitoInmediatoPayment = debitoInmediatoPayment;
    }

    public double getPagoMovilPayment() {
        return pagoMovilPayment;
    }

    public void setPagoMovilPayment(double pagoMovilPayment) {
        this.pagoMovilPayment = pagoMovilPayment;
    }

    public double getPagoMovilAutoPayment() {
        return pagoMovilAutoPayment;
    }

    public void setPagoMovilAutoPayment(double pagoMovilAutoPayment) {
        this.pagoMovilAutoPayment = pagoMovilAutoPayment;
    }

    public double getPosPayment() {
        return posPayment;
    }

    public void setPosPayment(double posPayment) {
        this.posPayment = posPayment;
    }

    public double getYunoPayment() {
        return yunoPayment;
    }

    public void setYunoPayment(double yunoPayment) {
        this.yunoPayment = yunoPayment;
    }

    public double getZellePayment() {
        return zellePayment;
    }

    public void setZellePayment(double zellePayment) {
        this.zellePayment = zellePayment;
    }

    public double getZelleUbiiPayment() {
        return zelleUbiiPayment;
    }

    public void setZelleUbiiPayment(double zelleUbiiPayment) {
        this.zelleUbiiPayment = zelleUbiiPayment;
    }

    public double getBolivaresCurrencyRate() {
        return bolivaresCurrencyRate;
    }

    public void setBolivaresCurrencyRate(double bolivaresCurrencyRate) {
        this.bolivaresCurrencyRate = bolivaresCurrencyRate;
    }

    public boolean isPaymentDigitalChangeWallet() {
        return isPaymentDigitalChangeWallet;
    }

    public void setPaymentDigitalChangeWallet(boolean isPaymentDigitalChangeWallet) {
        this.isPaymentDigitalChangeWallet = isPaymentDigitalChangeWallet;
    }

    public boolean isPaymentDigitalChangePagoMovil() {
        return isPaymentDigitalChangePagoMovil;
    }

    public void setPaymentDigitalChangePagoMovil(boolean isPaymentDigitalChangePagoMovil) {
        this.isPaymentDigitalChangePagoMovil = isPaymentDigitalChangePagoMovil;
    }

    /**
     * A trip with more than one route leg has intermediate stops.
     */
    public boolean isMultiStop() {
        // Null and single-leg lists give false, and three legs give size() 3 and true. The null
        // test must come first, because && then skips size() on null.
        return routes != null && routes.size() > 1;
    }

    /**
     * Number of route legs; 0 when the reply has none.
     */
    public int getRoutesCount() {
        // For example, two legs give 2 and null gives 0. The ternary keeps size() off a null list.
        return routes != null ? routes.size() : 0;
    }

    /**
     * Null stays null without calling cleanAddress, so callers must still check the result. A
     * non-null address is handed to cleanAddress and its output is returned as is.
     */
    public String getSourceAddressClean() {
        return sourceAddress != null ? TripDestinationAddressKt.cleanAddress(sourceAddress) : null;
    }

    /**
     * Applies the same null rule as getSourceAddressClean, here to destinationAddress.
     */
    public String getDestinationAddressClean() {
        return destinationAddress != null ? TripDestinationAddressKt.cleanAddress(destinationAddress) : null;
    }
}
