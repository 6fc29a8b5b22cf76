/*
 * Maps a gateway's id and name from JSON, taking the id from the key id rather than the _id that
 * Country, Provider and Trip read.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * A card payment gateway the city offers.
 */
public class PaymentGateway {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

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
}
