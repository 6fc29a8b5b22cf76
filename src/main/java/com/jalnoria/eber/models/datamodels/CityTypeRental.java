package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * A rental package of a vehicle type, booked at its base price.
 */
public class CityTypeRental {

    @SerializedName("_id")
    private String id;
    @SerializedName("base_price")
    private double basePrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }
}
