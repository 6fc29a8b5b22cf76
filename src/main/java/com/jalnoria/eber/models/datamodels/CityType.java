/*
 * Gson model of a city-level type record carrying its list of service types and flags for
 * shipment, towing and zone queues. getDefaultServiceType picks one service type from the list
 * with Guava's Iterables, and isStandardTrip combines the shipment and towing flags. The
 * isSelected flag is local state with no JSON key.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.Iterables;

import java.util.List;

public class CityType {
    @SerializedName("_id")
    private String id;
    @SerializedName("title")
    private String title;
    /**
     * Starts null and stays null if the JSON has no service_types key; getDefaultServiceType then
     * throws.
     */
    @SerializedName("service_types")
    private List<ServiceType> serviceTypes = null;
    @SerializedName("icon")
    private String fleetIcon;
    @SerializedName("is_shipment")
    private boolean isShipment;
    @SerializedName("is_towing")
    private boolean isTowing;
    @SerializedName("is_zone_queue_enabled")
    private boolean isZoneQueueEnabled;
    @SerializedName("is_enable_queue_screen")
    private boolean isEnableQueueScreen;
    /**
     * Public and deprecated, yet also read and written through isSelected and setSelected; direct
     * writes skip the setter.
     */
    @Deprecated
    public boolean isSelected;


    /**
     * Returns the first service type whose details are marked default, or the first in the list
     * otherwise. An empty list yields null. A null list throws NullPointerException.
     */
    public ServiceType getDefaultServiceType() {
        // The fallback argument is evaluated before the search begins. The predicate calls
        // getTypeDetails on each element it visits, so an element whose details are null throws
        // before any fallback is used. For [A, B, C] with only C marked default, the search visits
        // A and B and returns C.
        return Iterables.find(serviceTypes, serviceType ->
                serviceType.getTypeDetails().isDefaultSelected(), Iterables.getFirst(serviceTypes, null));
    }

    public String getFleetIcon() {
        return fleetIcon;
    }

    public void setFleetIcon(String fleetIcon) {
        this.fleetIcon = fleetIcon;
    }



  
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isShipment() {
        return isShipment;
    }

    public void setShipment(boolean shipment) {
        isShipment = shipment;
    }

    /**
     * True only when both flags are false; shipment false with towing true gives false.
     */
    public boolean isStandardTrip(){
        return !isShipment &&!isTowing;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ServiceType> getServiceTypes() {
        return serviceTypes;
    }

    public void setServiceTypes(List<ServiceType> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    public boolean isTowing() {
        return isTowing;
    }

    public void setTowing(boolean towing) {
        isTowing = towing;
    }

    /**
     * The two queue flags have getters but no setters, so only deserialization fills them.
     */
    public boolean isZoneQueueEnabled() {
        return isZoneQueueEnabled;
    }

    public boolean isEnableQueueScreen() {
        return isEnableQueueScreen;
    }

    /**
     * Service types print through the list's own toString, which calls each ServiceType's
     * toString; the boolean flags and icon are left out.
     */
    @Override
    public String toString() {
        return "CityType{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", serviceTypes=" + serviceTypes +
                '}';
    }
}
