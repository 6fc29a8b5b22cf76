package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * One surge window of a day: start and end as "HH:mm" in the city's time zone, the fare multiplier and whether the minimum fare is surged too.
 */
public class DayTime {

    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("multiplier")
    private double multiplier;
    @SerializedName("is_active")
    private boolean isActive;
    @SerializedName("is_min_fare_surge")
    private boolean isMinFareSurge;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isMinFareSurge() {
        return isMinFareSurge;
    }

    public void setMinFareSurge(boolean isMinFareSurge) {
        this.isMinFareSurge = isMinFareSurge;
    }
}
