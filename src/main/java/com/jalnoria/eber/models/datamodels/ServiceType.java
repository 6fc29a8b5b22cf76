/*
 * Holds one service type's pricing, tax, surge, rental and place data as Gson reads it from JSON,
 * plus client-side fields that have no @SerializedName key: the price type, promo id and name, and
 * a selection flag. Annotated fields are filled from their JSON keys, and every field is then read
 * and written through plain getters and setters that add no checks. The static wrap method turns
 * an iterable of CityType into one lazy sequence of their ServiceType lists, so callers can visit
 * every service type in a single loop. toString renders most fields for logging.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Implements Serializable, so Java serialization writes whole instances, and each non-transient
 * field's runtime value must then be serializable as well.
 */
public class ServiceType implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * The country, city and type ids are kept as the raw strings from the JSON; nothing here looks
     * them up or checks them.
     */
    @SerializedName("countryid")
    @Expose
    private String countryid;
    @SerializedName("cityid")
    @Expose
    private String cityid;
    @SerializedName("typeid")
    @Expose
    private String typeid;
    /**
     * Typed List<Object>, so Gson fills it with its generic forms: a JSON string becomes a String,
     * a number a Double and an object a map. It stays null when the key is absent.
     */
    @SerializedName("zone_ids")
    @Expose
    private List<Object> zoneIds = null;
    @SerializedName("total_provider_in_zone_queue")
    @Expose
    private List<Object> totalProviderInZoneQueue = null;
    /**
     * Both timestamps stay the raw JSON strings; nothing in this class parses or compares them.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * The double fields fall back to 0.0 when their key is missing, so an absent provider_tax
     * reads the same as a tax of 0.
     */
    @SerializedName("provider_tax")
    @Expose
    private double providerTax;
    @SerializedName("user_tax")
    @Expose
    private double userTax;
    @SerializedName("provider_miscellaneous_fee")
    @Expose
    private double providerMiscellaneousFee;
    @SerializedName("user_miscellaneous_fee")
    @Expose
    private double userMiscellaneousFee;
    @SerializedName("cancellation_fee")
    @Expose
    private double cancellationFee;
    /**
     * Boxed Integer fields such as this one stay null when the key is missing, so code that
     * unboxes them without a null check throws NullPointerException.
     */
    @SerializedName("max_space")
    @Expose
    private Integer maxSpace;
    @SerializedName("tax")
    @Expose
    private double tax;
    @SerializedName("price_for_waiting_time")
    @Expose
    private double priceForWaitingTime;
    @SerializedName("waiting_time_start_after_minute")
    @Expose
    private Integer waitingTimeStartAfterMinute;
    @SerializedName("price_for_total_time")
    @Expose
    private double priceForTotalTime;
    @SerializedName("price_per_unit_distance")
    @Expose
    private double pricePerUnitDistance;
    @SerializedName("base_price")
    @Expose
    private double basePrice;
    @SerializedName("base_price_time")
    @Expose
    private double basePriceTime;
    @SerializedName("base_price_distance")
    @Expose
    private double basePriceDistance;
    /**
     * Holds only the rental ids from "car_rental_ids"; the CityTypeRental objects arrive
     * separately under "car_rental_list" into rentalTypes.
     */
    @SerializedName("car_rental_ids")
    @Expose
    private List<String> carRentalIds = null;
    @SerializedName("is_car_rental_business")
    @Expose
    private Integer isCarRentalBusiness;
    @SerializedName("typename")
    @Expose
    private String typename;
    @SerializedName("provider_profit")
    @Expose
    private double providerProfit;
    @SerializedName("min_fare")
    @Expose
    private double minFare;
    @SerializedName("type_image")
    @Expose
    private String typeImage;
    @SerializedName("cityname")
    @Expose
    private String cityname;
    @SerializedName("countryname")
    @Expose
    private String countryname;
    @SerializedName("is_business")
    @Expose
    private Integer isBusiness;
    /**
     * Each SurgeTime entry holds a day number, a surge flag and that day's DayTime list; the field
     * is null when "surge_hours" is missing.
     */
    @SerializedName("surge_hours")
    @Expose
    private List<SurgeTime> surgeHours = null;
    @SerializedName("is_zone")
    @Expose
    private Integer isZone;
    @SerializedName("is_surge_hours")
    @Expose
    private Integer isSurgeHours;
    @SerializedName("surge_end_hour")
    @Expose
    private Integer surgeEndHour;
    @SerializedName("surge_start_hour")
    @Expose
    private Integer surgeStartHour;
    /**
     * A missing multiplier reads as 0.0, not 1.0, so a fare of 10 multiplied by it without a check
     * comes out as 0.
     */
    @SerializedName("surge_multiplier")
    @Expose
    private double surgeMultiplier;
    @SerializedName("is_hide")
    @Expose
    private Integer isHide;
    /**
     * Stores the JSON key "__v" as an Integer, or null when it is absent.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;
    @SerializedName("baggages")
    @Expose
    private Integer baggages;
    /**
     * A nested object parsed from "type_details"; it stays null when the key is missing.
     */
    @SerializedName("type_details")
    @Expose
    private TypeDetails typeDetails;
    /**
     * The field name differs from its JSON key "car_rental_list". Renaming the field does not
     * affect parsing, but changing the annotation does.
     */
    @SerializedName("car_rental_list")
    @Expose
    private List<CityTypeRental> rentalTypes = null;

    @SerializedName("type_image_url")
    private String typeImageUrl;
    @SerializedName("service_type_name")
    private String serviceTypeName;
    /**
     * Read from "service_type_image_url", although the getter is named getServiceTypeUrl.
     */
    @SerializedName("service_type_image_url")
    private String serviceTypeUrl;
    @SerializedName("rich_area_surge_multiplier")
    private double richAreaSurgeMultiplier;

    /**
     * These four fields carry no annotations. A default Gson would match them only by their own
     * field names, and under an Expose-only Gson they change only through their setters or direct
     * access.
     */
    private int vehiclePriceType;
    private String promoId;
    private String promoCodeName;
    /**
     * Public, and also reached through isSelected() and setSelected(). Both paths touch this one
     * field, which starts as false.
     */
    public boolean isSelected;

    // Flattens the service types of all given city types into one sequence.
    public static Iterable<ServiceType> wrap(Iterable<CityType> cityTypes) {
        // Nothing is read until iteration starts, and each call to iterator() begins a fresh pass
        // over cityTypes, so the Iterable can be looped again whenever cityTypes can.
        return new Iterable<ServiceType>() {
            public Iterator<ServiceType> iterator() {
                // remove() is not overridden, so it keeps Iterator's default, which throws
                // UnsupportedOperationException.
                return new Iterator<ServiceType>() {
                    // Null until the first hasNext() or next(). It then points into the current
                    // city type's service types.
                    Iterator<ServiceType> serviceTypeIterator;
                    // Evaluated when iterator() is called, so cityTypes must be non-null by then,
                    // or a NullPointerException is thrown here.
                    Iterator<CityType> cityTypeIterator = cityTypes.iterator();

                    // Repeated calls without next() skip nothing, because the loop advances only
                    // while the current iterator is exhausted.
                    public boolean hasNext() {
                        // True while the current city type has more, or a later city type has any.
                        // City types with an empty or null service type list are skipped.
                        while ((serviceTypeIterator == null || !serviceTypeIterator.hasNext()) && cityTypeIterator.hasNext()) {
                            // Each CityType element must be non-null; a null one throws
                            // NullPointerException on the getServiceTypes() call below.
                            CityType cityType = cityTypeIterator.next();
                            // A null list leaves serviceTypeIterator on the previous, already
                            // exhausted iterator (or null), so the loop simply moves on to the
                            // next city type.
                            if (cityType.getServiceTypes() != null) {
                                serviceTypeIterator = cityType.getServiceTypes().iterator();
                            }
                        }
                        // The null check covers input where no iterator was ever assigned. For
                        // example, an empty cityTypes, or one whose city types all have null
                        // lists, returns false at once.
                        return serviceTypeIterator != null && serviceTypeIterator.hasNext();
                    }

                    public ServiceType next() {
                        // Moves to the next non-empty city type once the current one is used up.
                        // Example: city types holding [a, b], [] and [c] yield a, b, c.
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        // wrap makes no copies: it hands out exactly the objects that each
                        // getServiceTypes() list yields, so setSelected on an item changes that
                        // same object.
                        return serviceTypeIterator.next();
                    }
                };
            }
        };
    }

    /**
     * Stays 0 unless setVehiclePriceType is called or a default Gson matches the field name
     * "vehiclePriceType".
     */
    public int getVehiclePriceType() {
        return vehiclePriceType;
    }

    public void setVehiclePriceType(int vehiclePriceType) {
        this.vehiclePriceType = vehiclePriceType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected, but it writes the public isSelected field.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public List<Object> getZoneIds() {
        return zoneIds;
    }

    public void setZoneIds(List<Object> zoneIds) {
        this.zoneIds = zoneIds;
    }

    public List<Object> getTotalProviderInZoneQueue() {
        return totalProviderInZoneQueue;
    }

    public void setTotalProviderInZoneQueue(List<Object> totalProviderInZoneQueue) {
        this.totalProviderInZoneQueue = totalProviderInZoneQueue;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public double getProviderTax() {
        return providerTax;
    }

    public void setProviderTax(double providerTax) {
        this.providerTax = providerTax;
    }

    public double getUserTax() {
        return userTax;
    }

    public void setUserTax(double userTax) {
        this.userTax = userTax;
    }

    public double getProviderMiscellaneousFee() {
        return providerMiscellaneousFee;
    }

    public void setProviderMiscellaneousFee(double providerMiscellaneousFee) {
        this.providerMiscellaneousFee = providerMiscellaneousFee;
    }

    public double getUserMiscellaneousFee() {
        return userMiscellaneousFee;
    }

    public void setUserMiscellaneousFee(double userMiscellaneousFee) {
        this.userMiscellaneousFee = userMiscellaneousFee;
    }

    public double getCancellationFee() {
        return cancellationFee;
    }

    public void setCancellationFee(double cancellationFee) {
        this.cancellationFee = cancellationFee;
    }

    public Integer getMaxSpace() {
        return maxSpace;
    }

    public void setMaxSpace(Integer maxSpace) {
        this.maxSpace = maxSpace;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getPriceForWaitingTime() {
        return priceForWaitingTime;
    }

    public void setPriceForWaitingTime(double priceForWaitingTime) {
        this.priceForWaitingTime = priceForWaitingTime;
    }

    public Integer getWaitingTimeStartAfterMinute() {
        return waitingTimeStartAfterMinute;
    }

    public void setWaitingTimeStartAfterMinute(Integer waitingTimeStartAfterMinute) {
        this.waitingTimeStartAfterMinute = waitingTimeStartAfterMinute;
    }

    public double getPriceForTotalTime() {
        return priceForTotalTime;
    }

    public void setPriceForTotalTime(double priceForTotalTime) {
        this.priceForTotalTime = priceForTotalTime;
    }

    public double getPricePerUnitDistance() {
        return pricePerUnitDistance;
    }

    public void setPricePerUnitDistance(double pricePerUnitDistance) {
        this.pricePerUnitDistance = pricePerUnitDistance;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public double getBasePriceTime() {
        return basePriceTime;
    }

    public void setBasePriceTime(double basePriceTime) {
        this.basePriceTime = basePriceTime;
    }

    public double getBasePriceDistance() {
        return basePriceDistance;
    }

    public void setBasePriceDistance(double basePriceDistance) {
        this.basePriceDistance = basePriceDistance;
    }

    public List<String> getCarRentalIds() {
        return carRentalIds;
    }

    public void setCarRentalIds(List<String> carRentalIds) {
        this.carRentalIds = carRentalIds;
    }

    public Integer getIsCarRentalBusiness() {
        return isCarRentalBusiness;
    }

    public void setIsCarRentalBusiness(Integer isCarRentalBusiness) {
        this.isCarRentalBusiness = isCarRentalBusiness;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public double getProviderProfit() {
        return providerProfit;
    }

    public void setProviderProfit(double providerProfit) {
        this.providerProfit = providerProfit;
    }

    public double getMinFare() {
        return minFare;
    }

    public void setMinFare(double minFare) {
        this.minFare = minFare;
    }

    public String getTypeImage() {
        return typeImage;
    }

    public void setTypeImage(String typeImage) {
        this.typeImage = typeImage;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public Integer getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(Integer isBusiness) {
        this.isBusiness = isBusiness;
    }

    /**
     * Returns the parsed list itself, or null, so edits made through it change this object's surge
     * schedule.
     */
    public List<SurgeTime> getSurgeHours() {
        return surgeHours;
    }

    public void setSurgeHours(List<SurgeTime> surgeHours) {
        this.surgeHours = surgeHours;
    }

    public Integer getIsZone() {
        return isZone;
    }

    public void setIsZone(Integer isZone) {
        this.isZone = isZone;
    }

    public Integer getIsSurgeHours() {
        return isSurgeHours;
    }

    public void setIsSurgeHours(Integer isSurgeHours) {
        this.isSurgeHours = isSurgeHours;
    }

    public Integer getSurgeEndHour() {
        return surgeEndHour;
    }

    public void setSurgeEndHour(Integer surgeEndHour) {
        this.surgeEndHour = surgeEndHour;
    }

    public Integer getSurgeStartHour() {
        return surgeStartHour;
    }

    public void setSurgeStartHour(Integer surgeStartHour) {
        this.surgeStartHour = surgeStartHour;
    }

    public double getSurgeMultiplier() {
        return surgeMultiplier;
    }

    public void setSurgeMultiplier(double surgeMultiplier) {
        this.surgeMultiplier = surgeMultiplier;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public Integer getBaggages() {
        return baggages;
    }

    public void setBaggages(Integer baggages) {
        this.baggages = baggages;
    }

    public TypeDetails getTypeDetails() {
        return typeDetails;
    }

    public void setTypeDetails(TypeDetails typeDetails) {
        this.typeDetails = typeDetails;
    }

    public List<CityTypeRental> getRentalTypes() {
        return rentalTypes;
    }

    public void setRentalTypes(List<CityTypeRental> rentalTypes) {
        this.rentalTypes = rentalTypes;
    }

    public String getTypeImageUrl() {
        return typeImageUrl;
    }

    public void setTypeImageUrl(String typeImageUrl) {
        this.typeImageUrl = typeImageUrl;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getServiceTypeUrl() {
        return serviceTypeUrl;
    }

    public void setServiceTypeUrl(String serviceTypeUrl) {
        this.serviceTypeUrl = serviceTypeUrl;
    }

    public double getRichAreaSurgeMultiplier() {
        return richAreaSurgeMultiplier;
    }

    public void setRichAreaSurgeMultiplier(double richAreaSurgeMultiplier) {
        this.richAreaSurgeMultiplier = richAreaSurgeMultiplier;
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getPromoCodeName() {
        return promoCodeName;
    }

    public void setPromoCodeName(String promoCodeName) {
        this.promoCodeName = promoCodeName;
    }

    @Override
    public String toString() {
        // Leaves out baggages, typeImageUrl, serviceTypeName, serviceTypeUrl, promoId and
        // promoCodeName, so objects that differ only in those print the same. Null strings print
        // inside quotes, for example id='null', and lists and nested objects use their own
        // toString.
        return "ServiceType{" +
                "isSelected=" + isSelected +
                ", vehiclePriceType=" + vehiclePriceType +
                ", id='" + id + '\'' +
                ", countryid='" + countryid + '\'' +
                ", cityid='" + cityid + '\'' +
                ", typeid='" + typeid + '\'' +
                ", zoneIds=" + zoneIds +
                ", totalProviderInZoneQueue=" + totalProviderInZoneQueue +
                ", updatedAt='" + updatedAt + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", providerTax=" + providerTax +
                ", userTax=" + userTax +
                ", providerMiscellaneousFee=" + providerMiscellaneousFee +
                ", userMiscellaneousFee=" + userMiscellaneousFee +
                ", cancellationFee=" + cancellationFee +
                ", maxSpace=" + maxSpace +
                ", tax=" + tax +
                ", priceForWaitingTime=" + priceForWaitingTime +
                ", waitingTimeStartAfterMinute=" + waitingTimeStartAfterMinute +
                ", priceForTotalTime=" + priceForTotalTime +
                ", pricePerUnitDistance=" + pricePerUnitDistance +
                ", basePrice=" + basePrice +
                ", basePriceTime=" + basePriceTime +
                ", basePriceDistance=" + basePriceDistance +
                ", carRentalIds=" + carRentalIds +
                ", isCarRentalBusiness=" + isCarRentalBusiness +
                ", typename='" + typename + '\'' +
                ", providerProfit=" + providerProfit +
                ", minFare=" + minFare +
                ", typeImage='" + typeImage + '\'' +
                ", cityname='" + cityname + '\'' +
                ", countryname='" + countryname + '\'' +
                ", isBusiness=" + isBusiness +
                ", surgeHours=" + surgeHours +
                ", isZone=" + isZone +
                ", isSurgeHours=" + isSurgeHours +
                ", surgeEndHour=" + surgeEndHour +
                ", surgeStartHour=" + surgeStartHour +
                ", surgeMultiplier=" + surgeMultiplier +
                ", isHide=" + isHide +
                ", v=" + v +
                ", typeDetails=" + typeDetails +
                ", rentalTypes=" + rentalTypes +
                ", richAreaSurgeMultiplier=" + richAreaSurgeMultiplier +
                '}';
    }
}
