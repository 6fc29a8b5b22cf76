/*
 * Gson model of a city with its names, phone area code and id; its text form is the area code
 * alone.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("full_cityname")
    private String fullCityName;
    @SerializedName("cityname")
    private String cityName;
    @SerializedName("phone_area_code")
    private String phoneAreaCode;
    /**
     * Starts as an empty string, so getId on a new City, or on one parsed without an _id key,
     * returns "" instead of null.
     */
    @SerializedName("_id")
    private String id="";


    public String getFullCityName() {
        return fullCityName;
    }

    public void setFullCityName(String fullCityName) {
        this.fullCityName = fullCityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * Returns only the area code, so any code that turns a City into text shows that code. When
     * the code is unset, this returns null.
     */
    @Override
    public String toString() {
        return phoneAreaCode;
    }

}
