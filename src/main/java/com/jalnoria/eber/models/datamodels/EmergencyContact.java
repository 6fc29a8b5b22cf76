/*
 * Maps one emergency contact from JSON into four fields by their @SerializedName keys, each with a
 * plain getter and setter.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * A contact that can be alerted in an emergency; isAlwaysShareRideDetail 1 means every ride is shared with it.
 */
public class EmergencyContact {

    @SerializedName("_id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * The phone number is kept as the string sent, with no format check.
     */
    @SerializedName("phone")
    private String phone;
    /**
     * This is an int rather than a boolean, so a reply without the key reads 0 and any other
     * number passes through unchecked.
     */
    @SerializedName("is_always_share_ride_detail")
    private int isAlwaysShareRideDetail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsAlwaysShareRideDetail() {
        return isAlwaysShareRideDetail;
    }

    public void setIsAlwaysShareRideDetail(int isAlwaysShareRideDetail) {
        this.isAlwaysShareRideDetail = isAlwaysShareRideDetail;
    }
}
