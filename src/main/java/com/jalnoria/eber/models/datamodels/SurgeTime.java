/*
 * Describes one entry of ServiceType's "surge_hours" list as parsed by Gson: a day number, a surge
 * flag and that day's DayTime list.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurgeTime {

    /**
     * day is a primitive int, so a missing key reads as 0, the same as an explicit 0, while
     * dayTime stays null when its key is absent.
     */
    @SerializedName("day")
    private int day;
    @SerializedName("is_surge")
    private boolean isSurge;
    @SerializedName("day_time")
    private List<DayTime> dayTime;

    public int getDay() {
        return day;
    }

    public List<DayTime> getDayTime() {
        return dayTime;
    }

    public boolean isSurge() {
        return isSurge;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDayTime(List<DayTime> dayTime) {
        this.dayTime = dayTime;
    }

    public void setSurge(boolean surge) {
        isSurge = surge;
    }
}
