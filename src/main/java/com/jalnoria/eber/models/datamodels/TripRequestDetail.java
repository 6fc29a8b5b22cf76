/*
 * Holds one trip request as Gson builds it from JSON. Gson fills each field by reflection from the
 * key in its SerializedName annotation. The getters and setters only read and write those fields,
 * with no checks or conversion.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class TripRequestDetail {

	/**
	 * Every field uses a boxed type, so a key missing from the JSON leaves it null rather than
	 * zero. Callers that unbox timer, uniqueId or tripFare into int or double must check for null
	 * first.
	 */
	@SerializedName("timer")
	private Integer timer;
	/**
	 * The JSON key is "_id" while the Java name is id. Renaming the field is harmless, but
	 * changing the annotation value breaks the mapping.
	 */
	@SerializedName("_id")
	private String id;
	@SerializedName("unique_id")
	private Integer uniqueId;
	@SerializedName("destination_address")
	private String destinationAddress;
	@SerializedName("provider_first_name")
	private String providerFirstName;
	/**
	 * A String here, while TypeDetails stores its service_type as an int, so the two values cannot
	 * be compared without converting one of them.
	 */
	@SerializedName("service_type")
	private String serviceType;
	/**
	 * Kept as the Double the JSON number parses to, with no rounding applied here.
	 */
	@SerializedName("trip_fare")
	private Double tripFare;
	@SerializedName("source_address")
	private String sourceAddress;
	@SerializedName("provider_last_name")
	private String providerLastName;
	@SerializedName("provider_id")
	private String providerId;
	@SerializedName("user_id")
	private String userId;

	public Integer getTimer() {
		return timer;
	}

	public String getId() {
		return id;
	}

	public Integer getUniqueId() {
		return uniqueId;
	}

	public String getDestinationAddress() {
		return destinationAddress;
	}

	public String getProviderFirstName() {
		return providerFirstName;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getProviderLastName() {
		return providerLastName;
	}

	public String getProviderId() {
		return providerId;
	}

	public String getSourceAddress() {
		return sourceAddress;
	}

	public Double getTripFare() {
		return tripFare;
	}

	public String getUserId() {
		return userId;
	}

	public void setTimer(Integer timer) {
		this.timer = timer;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUniqueId(Integer uniqueId) {
		this.uniqueId = uniqueId;
	}

	public void setDestinationAddress(String destinationAddress) {
		this.destinationAddress = destinationAddress;
	}

	public void setProviderFirstName(String providerFirstName) {
		this.providerFirstName = providerFirstName;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setProviderLastName(String providerLastName) {
		this.providerLastName = providerLastName;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	public void setSourceAddress(String sourceAddress) {
		this.sourceAddress = sourceAddress;
	}

	public void setTripFare(Double tripFare) {
		this.tripFare = tripFare;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
