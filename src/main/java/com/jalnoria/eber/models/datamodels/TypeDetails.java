/*
 * Describes one service type as sent in JSON and read by Gson. Gson fills the fields by reflection
 * using each SerializedName key, so the getter and setter names play no part in parsing. Flags and
 * sizes are primitives, so missing keys become 0, 0.0 or false. Strings stay null when missing,
 * except the two app messages, which start as an empty string. toString reports only a subset of
 * the fields.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class TypeDetails {

	@SerializedName("updated_at")
	private String updatedAt;

	/**
	 * Stored as an int, not a boolean, so it holds whatever number the JSON sends. Code reading it
	 * must compare it against a value rather than treat it as a flag.
	 */
	@SerializedName("is_business")
	private int isBusiness;

	/**
	 * The JSON key lacks the is prefix but the field has it. Gson matches on the annotation, so
	 * the two names can differ freely.
	 */
	@SerializedName("display_message_user")
	private boolean isDisplayMessageUser;

	@SerializedName("service_type")
	private int serviceType;

	@SerializedName("type_image_url")
	private String typeImageUrl;

	@SerializedName("description")
	private String description;

	@SerializedName("map_pin_image_url")
	private String mapPinImageUrl;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("display_description")
	private boolean displayDescription;

	@SerializedName("_id")
	private String id;

	/**
	 * The initializer runs because Gson builds the object through the implicit no-argument
	 * constructor, so an absent key leaves a non-null value here.
	 */
	@SerializedName("users_app_message")
	private String usersAppMessage = "";

	/**
	 * Same as the field above; the Java name drops the "d" of the JSON key, and the getter and
	 * setter follow the Java name.
	 */
	@SerializedName("scheduled_app_message")
	private String scheduleAppMessage = "";

	@SerializedName("priority")
	private int priority;

	/**
	 * Each language variant is its own field bound to its own JSON key. Nothing in this class
	 * picks between them, so callers choose which one to show.
	 */
	@SerializedName("shipment_description_en")
	private String shipmentDescriptionEn;

	@SerializedName("shipment_description_es")
	private String shipmentDescriptionEs;

	@SerializedName("typename")
	private String typename;

	@SerializedName("description_en")
	private String descriptionEn;

	@SerializedName("description_spa")
	private String descriptionSpa;

	@SerializedName("is_schedule_trip_conf")
	private boolean isScheduleTripConf;

	/**
	 * A primitive int, so a missing key reads as 0 hours, the same as an explicit 0.
	 */
	@SerializedName("scheduled_trip_hours")
	private int scheduleTripHours;

	/**
	 * The four package limits are doubles that default to 0.0 when the key is absent. No unit or
	 * range is checked here, so a 0.0 cannot be told apart from a missing value.
	 */
	@SerializedName("max_package_width")
	private double maxPackageWidth;

	@SerializedName("vehicle_type_id")
	private String vehicleTypeId;

	@SerializedName("max_package_weight")
	private double maxPackageWeight;

	@SerializedName("is_default_selected")
	private boolean isDefaultSelected;

	@SerializedName("max_package_depth")
	private double maxPackageDepth;

	@SerializedName("max_package_height")
	private double maxPackageHeight;

	public String getCreatedAt() {
		return createdAt;
	}

	public String getDescription() {
		return description;
	}

	public String getDescriptionEn() {
		return descriptionEn;
	}

	public String getDescriptionSpa() {
		return descriptionSpa;
	}

	public String getId() {
		return id;
	}

	public int getIsBusiness() {
		return isBusiness;
	}

	public String getMapPinImageUrl() {
		return mapPinImageUrl;
	}

	public double getMaxPackageDepth() {
		return maxPackageDepth;
	}

	public double getMaxPackageHeight() {
		return maxPackageHeight;
	}

	public double getMaxPackageWeight() {
		return maxPackageWeight;
	}

	public double getMaxPackageWidth() {
		return maxPackageWidth;
	}

	public int getPriority() {
		return priority;
	}

	public String getScheduleAppMessage() {
		return scheduleAppMessage;
	}

	public int getScheduleTripHours() {
		return scheduleTripHours;
	}

	public int getServiceType() {
		return serviceType;
	}

	public String getShipmentDescriptionEn() {
		return shipmentDescriptionEn;
	}

	public String getShipmentDescriptionEs() {
		return shipmentDescriptionEs;
	}

	public String getTypeImageUrl() {
		return typeImageUrl;
	}

	public String getTypename() {
		return typename;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public String getUsersAppMessage() {
		return usersAppMessage;
	}

	public String getVehicleTypeId() {
		return vehicleTypeId;
	}

	/**
	 * Boolean accessors use the JavaBean is-prefix form: the field isDefaultSelected is read
	 * through isDefaultSelected() and written through setDefaultSelected().
	 */
	public boolean isDefaultSelected() {
		return isDefaultSelected;
	}

	public boolean isDisplayDescription() {
		return displayDescription;
	}

	public boolean isDisplayMessageUser() {
		return isDisplayMessageUser;
	}

	public boolean isScheduleTripConf() {
		return isScheduleTripConf;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setDefaultSelected(boolean isDefaultSelected) {
		this.isDefaultSelected = isDefaultSelected;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescriptionEn(String descriptionEn) {
		this.descriptionEn = descriptionEn;
	}

	public void setDescriptionSpa(String descriptionSpa) {
		this.descriptionSpa = descriptionSpa;
	}

	public void setDisplayDescription(boolean displayDescription) {
		this.displayDescription = displayDescription;
	}

	public void setDisplayMessageUser(boolean isDisplayMessageUser) {
		this.isDisplayMessageUser = isDisplayMessageUser;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Accepts any int; nothing here limits it to 0 and 1.
	 */
	public void setIsBusiness(int isBusiness) {
		this.isBusiness = isBusiness;
	}

	public void setMapPinImageUrl(String mapPinImageUrl) {
		this.mapPinImageUrl = mapPinImageUrl;
	}

	public void setMaxPackageDepth(double maxPackageDepth) {
		this.maxPackageDepth = maxPackageDepth;
	}

	public void setMaxPackageHeight(double maxPackageHeight) {
		this.maxPackageHeight = maxPackageHeight;
	}

	public void setMaxPackageWeight(double maxPackageWeight) {
		this.maxPackageWeight = maxPackageWeight;
	}

	public void setMaxPackageWidth(double maxPackageWidth) {
		this.maxPackageWidth = maxPackageWidth;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setScheduleAppMessage(String scheduleAppMessage) {
		this.scheduleAppMessage = scheduleAppMessage;
	}

	public void setScheduleTripConf(boolean isScheduleTripConf) {
		this.isScheduleTripConf = isScheduleTripConf;
	}

	public void setScheduleTripHours(int scheduleTripHours) {
		this.scheduleTripHours = scheduleTripHours;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public void setShipmentDescriptionEn(String shipmentDescriptionEn) {
		this.shipmentDescriptionEn = shipmentDescriptionEn;
	}

	public void setShipmentDescriptionEs(String shipmentDescriptionEs) {
		this.shipmentDescriptionEs = shipmentDescriptionEs;
	}

	public void setTypeImageUrl(String typeImageUrl) {
		this.typeImageUrl = typeImageUrl;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUsersAppMessage(String usersAppMessage) {
		this.usersAppMessage = usersAppMessage;
	}

	/**
	 * Prints ten of the fields under their JSON key names, each wrapped in single quotes even when
	 * numeric, so priority 3 appears as priority = '3'. The messages, language variants, boolean
	 * flags, scheduling hours, vehicle type id and package limits are left out.
	 */
	@Override
	public String toString() {
		return "TypeDetails{" +
				"is_business = '" + isBusiness + '\'' +
				",service_type = '" + serviceType + '\'' +
				",updated_at = '" + updatedAt + '\'' +
				",type_image_url = '" + typeImageUrl + '\'' +
				",description = '" + description + '\'' +
				",map_pin_image_url = '" + mapPinImageUrl + '\'' +
				",created_at = '" + createdAt + '\'' +
				",_id = '" + id + '\'' +
				",priority = '" + priority + '\'' +
				",typename = '" + typename + '\'' +
				"}";
	}
}
