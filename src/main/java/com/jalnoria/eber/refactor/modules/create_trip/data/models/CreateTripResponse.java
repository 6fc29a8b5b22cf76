/*
 * Holds the reply to a trip-creation request as Gson maps it from JSON. Each annotated field takes
 * the value under the key named in its @SerializedName, and plain getters and setters expose the
 * values without checks. Gson builds the object through the implicit no-argument constructor, so a
 * key missing from the JSON leaves its field at the Java default: null for the Strings, the list
 * and data, false for the booleans, and 0 for errorCode. No field depends on another, so the
 * setters can be called in any order.
 */
package com.jalnoria.eber.refactor.modules.create_trip.data.models;

import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.CreateTripData;

import java.util.List;

public class CreateTripResponse {

    @SerializedName("bio")
    private String bio;

    @SerializedName("car_model")
    private String carModel;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("message")
    private String message;

    @SerializedName("picture")
    private String picture;

    @SerializedName("service_type")
    private String serviceType;

    @SerializedName("phone")
    private String phone;

    @SerializedName("success")
    private boolean success;

    @SerializedName("car_number")
    private String carNumber;

    @SerializedName("provider_id")
    private String providerId;

    /**
     * Read from the camelCase key sourceLocation, unlike the snake_case keys around it; changing
     * the annotation value changes which JSON key is parsed.
     */
    @SerializedName("sourceLocation")
    private List<Double> sourceLocation;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("trip_id")
    private String tripId;
    @SerializedName("user_id")
    private String userId;

    boolean isSurge;
    /**
     * A plain int, so a reply without error_code reads as 0, the same as a reply that sends 0.
     */
    @SerializedName("error_code")
    private int errorCode;
    /**
     * Nested object that Gson parses into CreateTripData; it is null when the reply has no data
     * key.
     */
    @SerializedName("data")
    private CreateTripData data;


    public String getBio() {
        return bio;
    }

    public String getCarModel() {
        return carModel;
    }

    public CreateTripData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMessage() {
        return message;
    }

    public String getPicture() {
        return picture;
    }

    public String getPhone() {
        return phone;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getCarNumber() {
        return carNumber;
    }

    /**
     * Hands back the list object itself, so any change a caller makes to it also changes this
     * response.
     */
    public List<Double> getSourceLocation() {
        return sourceLocation;
    }

    public String getTripId() {
        return tripId;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isSurge() {
        return isSurge;
    }

    public String getUserId() {
        return userId;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setData(CreateTripData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSourceLocation(List<Double> sourceLocation) {
        this.sourceLocation = sourceLocation;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSurge(boolean surge) {
        isSurge = surge;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Labels values with their JSON key names and quotes every one, printing null for unset
        // fields; data, errorCode and isSurge are left out, so logs of this string won't show
        // them.
        return
                "CreateTripResponse{" +
                        "car_model = '" + carModel + '\'' +
                        ",trip_id = '" + tripId + '\'' +
                        ",last_name = '" + lastName + '\'' +
                        ",bio = '" + bio + '\'' +
                        ",message = '" + message + '\'' +
                        ",picture = '" + picture + '\'' +
                        ",service_type = '" + serviceType + '\'' +
                        ",user_id = '" + userId + '\'' +
                        ",phone = '" + phone + '\'' +
                        ",success = '" + success + '\'' +
                        ",car_number = '" + carNumber + '\'' +
                        ",provider_id = '" + providerId + '\'' +
                        ",sourceLocation = '" + sourceLocation + '\'' +
                        ",first_name = '" + firstName + '\'' +
                        "}";
    }
}
