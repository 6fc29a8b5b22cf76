/*
 * Holds, in one eagerly created object, the state that booking and trip screens read and write
 * between server replies. Values come in through the setters and go out through the getters, and
 * nothing here calls the network or checks amounts. Lists are kept non-null: each list setter
 * turns null into an empty list, and clear() swaps in fresh lists. A few methods derive data.
 * isMultiStop and getDestinationAddresses choose between the route legs and the single
 * source/destination pair, and setInitialProviderLocation turns a coordinate list into a LatLng.
 */
package com.jalnoria.eber.models.singleton;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.jalnoria.eber.models.datamodels.CorporateDetail;
import com.jalnoria.eber.models.datamodels.Country;
import com.jalnoria.eber.models.datamodels.EstimatedFareRoute;
import com.jalnoria.eber.models.datamodels.Language;
import com.jalnoria.eber.models.datamodels.RouteStop;
import com.jalnoria.eber.models.datamodels.RouteStopKt;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * App-wide holder of the trip being booked or followed and of the city settings it runs under
 * (currency, unit, time zone, IGTF percentages per payment method). One instance per process:
 * every screen, use case and the DI module share it through getInstance(). clear() resets it
 * in place (on logout), so holders of the instance see the reset.
 */
public class CurrentTrip {

    /**
     * Created once when the class is initialized, which the JVM does only once, so every
     * getInstance() call returns this same object without any locking.
     */
    private static final CurrentTrip instance = new CurrentTrip();

    // Trip as the server reports it
    private String tripNumber;
    private int tripType;
    private double tripTypeAmount;
    private int paymentMode;
    private boolean isAutoPago;
    private boolean isShipment;
    /**
     * These status values are ints rather than booleans, so readers compare them with numbers;
     * clear() sets each back to 0.
     */
    private int isTripCanceled;
    private int isTripEnd;
    private int isProviderAccepted;
    private int isProviderStatus;
    private int isProviderRated;
    private int isPromoUsed;
    private boolean isTip;
    private boolean fixedRate;
    private double total;
    private double promoPayment;
    private double referralPayment;
    private double totalAfterSurgeFees;
    private double cancellationFee;
    private double priceForWaitingTime;
    private double totalWaitTime;
    /**
     * Written by both setTime and setTotalTime; whichever ran last decides what getTime returns.
     */
    private double time;
    /**
     * Likewise shared by setDistance and setTotalDistance; the last call wins.
     */
    private double distance;
    private int unit;
    private String currencyCode;
    private String currency;
    private String selectedCard;

    // Addresses and stops
    private String srcAddress;
    private String destAddress;
    private double srcLatitude;
    private double srcLongitude;
    private double destLatitude;
    private double destLongitude;
    /**
     * Null until setInitialProviderLocation receives a usable pair, and null again after clear().
     */
    private LatLng initialProviderLocation;
    /**
     * Starts as an empty list and never becomes null through setStops or clear(), which lets
     * isMultiStop and getStops be read without a null check of the list itself.
     */
    private List<RouteStop> stops = new ArrayList<>();

    // Provider
    private String providerId;
    private String providerFirstName;
    private String providerLastName;
    private String providerCarModal;
    private String providerCarNumber;
    private String providerCarColor;
    private String providerProfileImage;
    private String providerPhone;
    private String phoneCountryCode;
    private String rating;
    private String driverCarImage;
    private boolean favouriteProvider;

    // Estimate of the trip being booked
    private double estimatedFareTotal;
    /**
     * The total, with-promo and after-wallet estimates are separate values set one by one; no
     * field here is computed from another.
     */
    private double estimatedFareTotalWithPromo;
    private double estimatedFareAfterWallet;
    private double estimatedBolivaresFareTotal;
    private double estimatedBolivaresFareTotalWithPromo;
    private double estimatedBolivaresFareAfterWallet;
    private int estimatedFareTime;
    /**
     * Boxed Double so it can be null for no estimate; unboxing a null into a double throws
     * NullPointerException, so check it before arithmetic.
     */
    private Double estimatedFareDistance;
    /**
     * Kept non-null the same way as stops.
     */
    private List<EstimatedFareRoute> estimatedFareStops = new ArrayList<>();
    private double feeForEachStop;
    private boolean airportSurge;
    private boolean cityToCitySurge;
    private boolean zoneRechargeable;
    private String zonePickupId;
    private int vehiclePriceType;

    // Third-party booking and shipment
    private boolean thirdPartyTrip;
    /**
     * Third-party name and phone stay null unless set, and clear() returns them to null.
     */
    private String thirdPartyUserName;
    private String thirdPartyPhoneNo;
    private boolean thirdPartyCall;
    private String receiverName;

    /**
     * Groups the rider's address searches into one billed Places session.
     */
    private AutocompleteSessionToken autocompleteSessionToken;

    // City settings
    private String serverTime;
    private String cityTimeZone;
    private boolean askFroFixedRate;
    private boolean posPaymentAllowed;
    private CorporateDetail corporateDetail;
    private boolean isCorporateDetail;
    /**
     * Declared as ArrayList, not List, to match the setter and getter types; never null through
     * the setter or clear().
     */
    private ArrayList<Country> countryCodes = new ArrayList<>();
    /**
     * Has a getter but no setter, so the list is filled by mutating the object
     * getSpeakingLanguages() returns; clear() then replaces it with a new empty list.
     */
    private List<Language> speakingLanguages = new ArrayList<>();

    // IGTF (tax on foreign-currency payments) percentage per payment method
    private double cardIgtf;
    private double cashIgtf;
    private double walletIgtf;
    private double posIgtf;
    private double pagoIgtf;
    private double pagoAutoIgtf;
    private double corporateIgtf;
    private double credicardIgtf;
    private double lukaCardIgtf;
    private double yunoIgtf;
    private double zelleIgtf;
    private double zelleUbiiIgtf;
    private double instantDebitIgtf;

    /**
     * Private, so the static field is the only instance; other code cannot build a second one and
     * must call clear() to reset it.
     */
    private CurrentTrip() {
    }

    /**
     * Returns the same object on every call, so a value set on one screen is visible to every
     * other reader.
     */
    public static CurrentTrip getInstance() {
        return instance;
    }

    /**
     * Puts every value back to its initial state (used when the user logs out or another user
     * logs in), keeping the same instance.
     */
    public void clear() {
        // Each field is set back to the value it is declared with; a field added to the class but
        // left out here would carry one user's data over to the next.
        tripNumber = null;
        tripType = 0;
        tripTypeAmount = 0;
        paymentMode = 0;
        isAutoPago = false;
        isShipment = false;
        isTripCanceled = 0;
        isTripEnd = 0;
        isProviderAccepted = 0;
        isProviderStatus = 0;
        isProviderRated = 0;
        isPromoUsed = 0;
        isTip = false;
        fixedRate = false;
        total = 0;
        promoPayment = 0;
        referralPayment = 0;
        totalAfterSurgeFees = 0;
        cancellationFee = 0;
        priceForWaitingTime = 0;
        totalWaitTime = 0;
        time = 0;
        distance = 0;
        unit = 0;
        currencyCode = null;
        currency = null;
        selectedCard = null;

        srcAddress = null;
        destAddress = null;
        srcLatitude = 0;
        srcLongitude = 0;
        destLatitude = 0;
        destLongitude = 0;
        initialProviderLocation = null;
        // Assigns a new list instead of emptying the old one, so a list obtained earlier from
        // getStops keeps its legs; only readers that call getStops again see the empty list.
        stops = new ArrayList<>();

        providerId = null;
        providerFirstName = null;
        providerLastName = null;
        providerCarModal = null;
        providerCarNumber = null;
        providerCarColor = null;
        providerProfileImage = null;
        providerPhone = null;
        phoneCountryCode = null;
        rating = null;
        driverCarImage = null;
        favouriteProvider = false;

        estimatedFareTotal = 0;
        estimatedFareTotalWithPromo = 0;
        estimatedFareAfterWallet = 0;
        estimatedBolivaresFareTotal = 0;
        estimatedBolivaresFareTotalWithPromo = 0;
        estimatedBolivaresFareAfterWallet = 0;
        estimatedFareTime = 0;
        // Null, not 0, matching its declared default of no estimate.
        estimatedFareDistance = null;
        // New empty list, for the same reason as stops.
        estimatedFareStops = new ArrayList<>();
        feeForEachStop = 0;
        airportSurge = false;
        cityToCitySurge = false;
        zoneRechargeable = false;
        zonePickupId = null;
        vehiclePriceType = 0;

        thirdPartyTrip = false;
        thirdPartyUserName = null;
        thirdPartyPhoneNo = null;
        thirdPartyCall = false;
        receiverName = null;
        // Stays null until setAutocompleteSessionToken is called again.
        autocompleteSessionToken = null;

        serverTime = null;
        cityTimeZone = null;
        askFroFixedRate = false;
        posPaymentAllowed = false;
        corporateDetail = null;
        isCorporateDetail = false;
        // Country codes and speaking languages both get new empty lists, so earlier references to
        // the old lists are not emptied.
        countryCodes = new ArrayList<>();
        speakingLanguages = new ArrayList<>();

        cardIgtf = 0;
        cashIgtf = 0;
        walletIgtf = 0;
        posIgtf = 0;
        pagoIgtf = 0;
        pagoAutoIgtf = 0;
        corporateIgtf = 0;
        credicardIgtf = 0;
        lukaCardIgtf = 0;
        yunoIgtf = 0;
        zelleIgtf = 0;
        zelleUbiiIgtf = 0;
        instantDebitIgtf = 0;
    }

    // ---- stops and addresses ----

    /**
     * A trip with more than one route leg has intermediate stops.
     */
    public boolean isMultiStop() {
        // Counts legs: an empty list or one leg gives false, and two or more give true. No
        // assignment in this class stores null in stops.
        return stops != null && stops.size() > 1;
    }

    /**
     * The first leg not yet arrived (the last one once all have arrived). Throws for a trip
     * without stops, so callers check isMultiStop first.
     */
    public RouteStop currentRouteStop() {
        // Passes the live stops list to RouteStopKt.currentStop, which picks the leg; nothing is
        // cached here, so each call reflects the current legs.
        return RouteStopKt.currentStop(stops);
    }

    /**
     * Pickup, stops and destination of the trip: from its route legs on a multi-stop trip, else
     * one leg built from the source and destination held here.
     */
    public List<TripDestinationAddress> getDestinationAddresses() {
        // On a single-leg or empty route, a RouteStop is built from this holder on every call, so
        // a changed source or destination shows up the next time; the singletonList wrapper cannot
        // be modified.
        List<RouteStop> legs = isMultiStop() ? stops : Collections.singletonList(new RouteStop(this));
        // Both branches go through the same RouteStopKt conversion, so multi-stop and single trips
        // yield the same address type.
        return RouteStopKt.toDestinationAddressList(legs);
    }

    public List<RouteStop> getStops() {
        // Returns the live list, not a copy; adding or removing legs through it changes what
        // isMultiStop and currentRouteStop see.
        return stops;
    }

    /**
     * A null list (no routes in the reply) is kept as an empty one.
     */
    public void setStops(List<RouteStop> stops) {
        // Stores the caller's list itself, so later changes the caller makes to that list show up
        // here too.
        this.stops = stops != null ? stops : new ArrayList<>();
    }

    public LatLng getInitialProviderLocation() {
        return initialProviderLocation;
    }

    /**
     * Takes the server's [latitude, longitude] list; anything shorter leaves no location (null).
     */
    public void setInitialProviderLocation(List<Double> location) {
        // Needs at least two entries, both non-null; index 0 is latitude, index 1 is longitude,
        // and extra entries are ignored. Example: [10.5, -66.9] gives LatLng(10.5, -66.9), while
        // [10.5] or [null, -66.9] gives null.
        if (location != null && location.size() >= 2 && location.get(0) != null && location.get(1) != null) {
            initialProviderLocation = new LatLng(location.get(0), location.get(1));
        } else {
            // Drops any earlier location, so an unusable list does not leave the previous value in
            // place.
            initialProviderLocation = null;
        }
    }

    public String getSrcAddress() {
        return srcAddress;
    }

    public void setSrcAddress(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public double getSrcLatitude() {
        return srcLatitude;
    }

    public void setSrcLatitude(double srcLatitude) {
        this.srcLatitude = srcLatitude;
    }

    public double getSrcLongitude() {
        return srcLongitude;
    }

    public void setSrcLongitude(double srcLongitude) {
        this.srcLongitude = srcLongitude;
    }

    public double getDestLatitude() {
        return destLatitude;
    }

    public void setDestLatitude(double destLatitude) {
        this.destLatitude = destLatitude;
    }

    public double getDestLongitude() {
        return destLongitude;
    }

    public void setDestLongitude(double destLongitude) {
        this.destLongitude = destLongitude;
    }

    // ---- trip ----

    public String getTripNumber() {
        return tripNumber;
    }

    public void setTripNumber(String tripNumber) {
        // The trip number is a String and is null after clear(), so a reader that needs it must
        // check for null.
        this.tripNumber = tripNumber;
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

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public boolean isAutoPago() {
        return isAutoPago;
    }

    public void setAutoPago(boolean autoPago) {
        isAutoPago = autoPago;
    }

    public boolean isShipment() {
        return isShipment;
    }

    public void setShipment(boolean shipment) {
        isShipment = shipment;
    }

    public int getIsTripCanceled() {
        return isTripCanceled;
    }

    public void setIsTripCanceled(int isTripCanceled) {
        this.isTripCanceled = isTripCanceled;
    }

    public int getIsTripEnd() {
        return isTripEnd;
    }

    public void setIsTripEnd(int isTripEnd) {
        this.isTripEnd = isTripEnd;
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

    public int getIsPromoUsed() {
        return isPromoUsed;
    }

    public void setIsPromoUsed(int isPromoUsed) {
        this.isPromoUsed = isPromoUsed;
    }

    public boolean isTip() {
        return isTip;
    }

    public void setTip(boolean tip) {
        isTip = tip;
    }

    public boolean isFixedRate() {
        return fixedRate;
    }

    public void setFixedRate(boolean fixedRate) {
        this.fixedRate = fixedRate;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getPromoPayment() {
        return promoPayment;
    }

    public void setPromoPayment(double promoPayment) {
        this.promoPayment = promoPayment;
    }

    public double getReferralPayment() {
        return referralPayment;
    }

    public void setReferralPayment(double referralPayment) {
        this.referralPayment = referralPayment;
    }

    public double getTotalAfterSurgeFees() {
        return totalAfterSurgeFees;
    }

    public void setTotalAfterSurgeFees(double totalAfterSurgeFees) {
        this.totalAfterSurgeFees = totalAfterSurgeFees;
    }

    public double getCancellationFee() {
        return cancellationFee;
    }

    public void setCancellationFee(double cancellationFee) {
        this.cancellationFee = cancellationFee;
    }

    public double getPriceForWaitingTime() {
        return priceForWaitingTime;
    }

    public void setPriceForWaitingTime(double priceForWaitingTime) {
        // Stored as given, with no link to totalWaitTime in this class.
        this.priceForWaitingTime = priceForWaitingTime;
    }

    public double getTotalWaitTime() {
        return totalWaitTime;
    }

    public void setTotalWaitTime(double totalWaitTime) {
        this.totalWaitTime = totalWaitTime;
    }

    /**
     * Trip time in minutes.
     */
    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    /**
     * The server's total time of the trip, in whole minutes; read back through getTime().
     */
    public void setTotalTime(int totalTime) {
        // Widens the int to a double in the same field setTime writes; for example,
        // setTotalTime(25) makes getTime() return 25.0.
        this.time = totalTime;
    }

    /**
     * Trip distance in the trip's unit.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * The server's total distance of the trip; read back through getDistance().
     */
    public void setTotalDistance(double totalDistance) {
        // Writes the same field as setDistance, so calling setDistance(3.2) then
        // setTotalDistance(4.0) leaves getDistance() at 4.0.
        this.distance = totalDistance;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSelectedCard() {
        return selectedCard;
    }

    public void setSelectedCard(String selectedCard) {
        // Card id string; TripResponse and TypesResponse each carry a selected_card_id of the same
        // type.
        this.selectedCard = selectedCard;
    }

    // ---- provider ----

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

    public String getProviderCarModal() {
        return providerCarModal;
    }

    public void setProviderCarModal(String providerCarModal) {
        this.providerCarModal = providerCarModal;
    }

    public String getProviderCarNumber() {
        return providerCarNumber;
    }

    public void setProviderCarNumber(String providerCarNumber) {
        this.providerCarNumber = providerCarNumber;
    }

    public String getProviderCarColor() {
        return providerCarColor;
    }

    public void setProviderCarColor(String providerCarColor) {
        this.providerCarColor = providerCarColor;
    }

    public String getProviderProfileImage() {
        return providerProfileImage;
    }

    public void setProviderProfileImage(String providerProfileImage) {
        this.providerProfileImage = providerProfileImage;
    }

    public String getProviderPhone() {
        return providerPhone;
    }

    public void setProviderPhone(String providerPhone) {
        this.providerPhone = providerPhone;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        // Rating kept as the String it was given, with no numeric parsing here.
        this.rating = rating;
    }

    public String getDriverCarImage() {
        return driverCarImage;
    }

    public void setDriverCarImage(String driverCarImage) {
        this.driverCarImage = driverCarImage;
    }

    public boolean isFavouriteProvider() {
        return favouriteProvider;
    }

    public void setFavouriteProvider(boolean favouriteProvider) {
        // Flag only; changing it here does not contact the server.
        this.favouriteProvider = favouriteProvider;
    }

    // ---- estimate ----

    public double getEstimatedFareTotal() {
        return estimatedFareTotal;
    }

    public void setEstimatedFareTotal(double estimatedFareTotal) {
        this.estimatedFareTotal = estimatedFareTotal;
    }

    public double getEstimatedFareTotalWithPromo() {
        return estimatedFareTotalWithPromo;
    }

    public void setEstimatedFareTotalWithPromo(double estimatedFareTotalWithPromo) {
        this.estimatedFareTotalWithPromo = estimatedFareTotalWithPromo;
    }

    public double getEstimatedFareAfterWallet() {
        return estimatedFareAfterWallet;
    }

    public void setEstimatedFareAfterWallet(double estimatedFareAfterWallet) {
        this.estimatedFareAfterWallet = estimatedFareAfterWallet;
    }

    public double getEstimatedBolivaresFareTotal() {
        return estimatedBolivaresFareTotal;
    }

    public void setEstimatedBolivaresFareTotal(double estimatedBolivaresFareTotal) {
        this.estimatedBolivaresFareTotal = estimatedBolivaresFareTotal;
    }

    public double getEstimatedBolivaresFareTotalWithPromo() {
        return estimatedBolivaresFareTotalWithPromo;
    }

    public void setEstimatedBolivaresFareTotalWithPromo(double estimatedBolivaresFareTotalWithPromo) {
        this.estimatedBolivaresFareTotalWithPromo = estimatedBolivaresFareTotalWithPromo;
    }

    public double getEstimatedBolivaresFareAfterWallet() {
        return estimatedBolivaresFareAfterWallet;
    }

    public void setEstimatedBolivaresFareAfterWallet(double estimatedBolivaresFareAfterWallet) {
        this.estimatedBolivaresFareAfterWallet = estimatedBolivaresFareAfterWallet;
    }

    /**
     * Estimated trip time in minutes.
     */
    public int getEstimatedFareTime() {
        return estimatedFareTime;
    }

    public void setEstimatedFareTime(int estimatedFareTime) {
        this.estimatedFareTime = estimatedFareTime;
    }

    public Double getEstimatedFareDistance() {
        return estimatedFareDistance;
    }

    public void setEstimatedFareDistance(Double estimatedFareDistance) {
        // Accepts null, which getEstimatedFareDistance then returns as null.
        this.estimatedFareDistance = estimatedFareDistance;
    }

    /**
     * Fare per leg of a multi-stop estimate, in route order; never null.
     */
    public List<EstimatedFareRoute> getEstimatedFareStops() {
        return estimatedFareStops;
    }

    public void setEstimatedFareStops(List<EstimatedFareRoute> estimatedFareStops) {
        // Null becomes a new empty list, so getEstimatedFareStops can be iterated without a check.
        this.estimatedFareStops = estimatedFareStops != null ? estimatedFareStops : new ArrayList<>();
    }

    public double getFeeForEachStop() {
        return feeForEachStop;
    }

    public void setFeeForEachStop(double feeForEachStop) {
        // Per-stop fee kept apart from the estimate totals; this class never multiplies it by the
        // number of stops.
        this.feeForEachStop = feeForEachStop;
    }

    public boolean isAirportSurge() {
        // Surge flags are plain booleans stored as given, and false after clear().
        return airportSurge;
    }

    public void setAirportSurge(boolean airportSurge) {
        this.airportSurge = airportSurge;
    }

    public boolean isCityToCitySurge() {
        return cityToCitySurge;
    }

    public void setCityToCitySurge(boolean cityToCitySurge) {
        this.cityToCitySurge = cityToCitySurge;
    }

    public boolean isZoneRechargeable() {
        return zoneRechargeable;
    }

    public void setZoneRechargeable(boolean zoneRechargeable) {
        this.zoneRechargeable = zoneRechargeable;
    }

    public String getZonePickupId() {
        return zonePickupId;
    }

    public void setZonePickupId(String zonePickupId) {
        this.zonePickupId = zonePickupId;
    }

    /**
     * Which price tab the booking screen shows (0 or 1).
     */
    public int getVehiclePriceType() {
        return vehiclePriceType;
    }

    public void setVehiclePriceType(int vehiclePriceType) {
        this.vehiclePriceType = vehiclePriceType;
    }

    // ---- third party and shipment ----

    public boolean isThirdPartyTrip() {
        return thirdPartyTrip;
    }

    public void setThirdPartyTrip(boolean thirdPartyTrip) {
        // This flag and thirdPartyCall are independent; setting one leaves the other unchanged.
        this.thirdPartyTrip = thirdPartyTrip;
    }

    public String getThirdPartyUserName() {
        return thirdPartyUserName;
    }

    public void setThirdPartyUserName(String thirdPartyUserName) {
        this.thirdPartyUserName = thirdPartyUserName;
    }

    public String getThirdPartyPhoneNo() {
        return thirdPartyPhoneNo;
    }

    public void setThirdPartyPhoneNo(String thirdPartyPhoneNo) {
        this.thirdPartyPhoneNo = thirdPartyPhoneNo;
    }

    public boolean isThirdPartyCall() {
        return thirdPartyCall;
    }

    public void setThirdPartyCall(boolean thirdPartyCall) {
        this.thirdPartyCall = thirdPartyCall;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public AutocompleteSessionToken getAutocompleteSessionToken() {
        return autocompleteSessionToken;
    }

    public void setAutocompleteSessionToken(AutocompleteSessionToken autocompleteSessionToken) {
        // Stores the token as given; clear() drops it.
        this.autocompleteSessionToken = autocompleteSessionToken;
    }

    // ---- city settings ----

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        // Stored as the raw string; no parsing or time-zone conversion is done here.
        this.serverTime = serverTime;
    }

    public String getCityTimeZone() {
        return cityTimeZone;
    }

    public void setCityTimeZone(String cityTimeZone) {
        // Time-zone string kept as given; nothing in this class combines it with serverTime.
        this.cityTimeZone = cityTimeZone;
    }

    public boolean getAskFroFixedRate() {
        return askFroFixedRate;
    }

    public void setAskFroFixedRate(boolean askFroFixedRate) {
        this.askFroFixedRate = askFroFixedRate;
    }

    public boolean isPosPaymentAllowed() {
        return posPaymentAllowed;
    }

    public void setPosPaymentAllowed(boolean posPaymentAllowed) {
        this.posPaymentAllowed = posPaymentAllowed;
    }

    public CorporateDetail getCorporateDetail() {
        return corporateDetail;
    }

    public void setCorporateDetail(CorporateDetail corporateDetail) {
        // Independent of isCorporateDetail; setting one does not update the other.
        this.corporateDetail = corporateDetail;
    }

    /**
     * True when the user belongs to an active corporate account that can pay trips.
     */
    public boolean getIsCorporateDetail() {
        return isCorporateDetail;
    }

    public void setIsCorporateDetail(boolean isCorporateDetail) {
        this.isCorporateDetail = isCorporateDetail;
    }

    public ArrayList<Country> getCountryCodes() {
        // Returns the live list, so changes made through it change the held country codes.
        return countryCodes;
    }

    public void setCountryCodes(ArrayList<Country> countryCodes) {
        // Null becomes a new empty list, which keeps the getter's result non-null.
        this.countryCodes = countryCodes != null ? countryCodes : new ArrayList<>();
    }

    public List<Language> getSpeakingLanguages() {
        // Returns the live list; this is the only way to add languages, since there is no setter.
        return speakingLanguages;
    }

    // ---- IGTF percentages ----

    public double getCardIgtf() {
        // Each IGTF getter and setter pair stores and returns its percentage unchanged, with no
        // rounding or range check.
        return cardIgtf;
    }

    public void setCardIgtf(double cardIgtf) {
        this.cardIgtf = cardIgtf;
    }

    public double getCashIgtf() {
        return cashIgtf;
    }

    public void setCashIgtf(double cashIgtf) {
        this.cashIgtf = cashIgtf;
    }

    public double getWalletIgtf() {
        return walletIgtf;
    }

    public void setWalletIgtf(double walletIgtf) {
        this.walletIgtf = walletIgtf;
    }

    public double getPosIgtf() {
        return posIgtf;
    }

    public void setPosIgtf(double posIgtf) {
        this.posIgtf = posIgtf;
    }

    public double getPagoIgtf() {
        return pagoIgtf;
    }

    public void setPagoIgtf(double pagoIgtf) {
        this.pagoIgtf = pagoIgtf;
    }

    public double getPagoAutoIgtf() {
        return pagoAutoIgtf;
    }

    public void setPagoAutoIgtf(double pagoAutoIgtf) {
        this.pagoAutoIgtf = pagoAutoIgtf;
    }

    public double getCorporateIgtf() {
        return corporateIgtf;
    }

    public void setCorporateIgtf(double corporateIgtf) {
        this.corporateIgtf = corporateIgtf;
    }

    public double getCredicardIgtf() {
        return credicardIgtf;
    }

    public void setCredicardIgtf(double credicardIgtf) {
        this.credicardIgtf = credicardIgtf;
    }

    public double getLukaCardIgtf() {
        return lukaCardIgtf;
    }

    public void setLukaCardIgtf(double lukaCardIgtf) {
        this.lukaCardIgtf = lukaCardIgtf;
    }

    public double getYunoIgtf() {
        return yunoIgtf;
    }

    public void setYunoIgtf(double yunoIgtf) {
        this.yunoIgtf = yunoIgtf;
    }

    public double getZelleIgtf() {
        return zelleIgtf;
    }

    public void setZelleIgtf(double zelleIgtf) {
        this.zelleIgtf = zelleIgtf;
    }

    public double getZelleUbiiIgtf() {
        return zelleUbiiIgtf;
    }

    public void setZelleUbiiIgtf(double zelleUbiiIgtf) {
        this.zelleUbiiIgtf = zelleUbiiIgtf;
    }

    public double getInstantDebitIgtf() {
        return instantDebitIgtf;
    }

    /**
     * Last of the per-method percentages; like the rest, clear() resets it to 0.
     */
    public void setInstantDebitIgtf(double instantDebitIgtf) {
        this.instantDebitIgtf = instantDebitIgtf;
    }
}
