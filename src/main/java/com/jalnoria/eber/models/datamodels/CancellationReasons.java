/*
 * Holds one cancellation reason as parsed by Gson, with name and id taken from JSON keys and an
 * isSelected flag; because the flag has no SerializedName, Gson maps it under its field name.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * A reason the rider can give for cancelling; selected marks the rider's pick in the list (local only).
 */
public class CancellationReasons {

    @SerializedName("name")
    private String name;
    @SerializedName("_id")
    private String id;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Gson can use this constructor to build instances, which leaves isSelected false unless the
     * JSON holds it.
     */
    public CancellationReasons() {
    }

    public CancellationReasons(String name, String id, boolean isSelected) {
        this.name = name;
        this.id = id;
        this.isSelected = isSelected;
    }
}
