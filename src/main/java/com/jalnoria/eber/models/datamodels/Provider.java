/*
 * Maps one driver entry of a JSON reply onto twelve fields by their @SerializedName keys, with a
 * plain getter and setter for each and no checks or derived values. Numbers read 0, and strings
 * and the location list read null, when the reply omits their keys.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A driver: name, contact, car, rating and, for drivers near the rider, the last location and bearing.
 */
public class Provider {

    /**
     * The string id comes from _id and is null if the reply leaves that key out.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone")
    private String phone;
    /**
     * Held apart from phone and never joined to it in this class.
     */
    @SerializedName("country_phone_code")
    private String countryPhoneCode;
    @SerializedName("picture")
    private String picture;
    /**
     * A double kept as sent, with no range enforced.
     */
    @SerializedName("rate")
    private double rate;
    @SerializedName("car_model")
    private String carModel;
    @SerializedName("car_number")
    private String carNumber;
    @SerializedName("car_color")
    private String carColor;
    /**
     * The list is stored and returned by reference, and its length and coordinate order are not
     * checked here, so readers must handle null and short lists themselves.
     */
    @SerializedName("providerLocation")
    private List<Double> providerLocation;
    /**
     * A float, so a reply lacking bearing reads 0, which cannot be told apart from a real heading
     * of 0.
     */
    @SerializedName("bearing")
    private float bearing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public void setCountryPhoneCode(String countryPhoneCode) {
        this.countryPhoneCode = countryPhoneCode;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public List<Double> getProviderLocation() {
        return providerLocation;
    }

    public void setProviderLocation(List<Double> providerLocation) {
        this.providerLocation = providerLocation;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }
}
