/*
 * Carries a user's saved home and work addresses as Gson reads them from JSON. Each address text
 * is paired with a list of location numbers, alongside an id and a token. The accessors read and
 * write the fields directly.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserAddress{

	@SerializedName("home_address")
	private String homeAddress;

	@SerializedName("work_address")
	private String workAddress;

	/**
	 * The getter returns and the setter stores the same list reference, so changing a returned
	 * list changes this object. A missing key leaves the list null.
	 */
	@SerializedName("home_location")
	private List<Double> homeLocation;

	@SerializedName("_id")
	private String id;

	@SerializedName("work_location")
	private List<Double> workLocation;

	@SerializedName("token")
	private String token;

	public String getHomeAddress(){
		return homeAddress;
	}

	public String getWorkAddress(){
		return workAddress;
	}

	public List<Double> getHomeLocation() {
		return homeLocation;
	}

	public String getId(){
		return id;
	}

	public List<Double> getWorkLocation() {
		return workLocation;
	}

	public String getToken(){
		return token;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	public void setHomeLocation(List<Double> homeLocation) {
		this.homeLocation = homeLocation;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public void setWorkLocation(List<Double> workLocation) {
		this.workLocation = workLocation;
	}

	/**
	 * Lists print through their own toString inside the quotes, so a two-number list shows as
	 * '[1.0, 2.0]'. The token is printed as it is stored.
	 */
	@Override
 	public String toString(){
		return 
			"UserAddress{" + 
			"home_address = '" + homeAddress + '\'' + 
			",work_address = '" + workAddress + '\'' + 
			",home_location = '" + homeLocation + '\'' +
			",_id = '" + id + '\'' + 
			",work_location = '" + workLocation + '\'' +
			",token = '" + token + '\'' + 
			"}";
		}
}
