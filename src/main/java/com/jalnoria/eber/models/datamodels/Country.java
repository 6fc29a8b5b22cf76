/*
 * Carries a country's settings from a JSON reply into the app and between screens. Gson fills each
 * field from the key in its @SerializedName annotation, and the Parcel constructor and
 * writeToParcel copy the same ten fields in one fixed order, so CREATOR can rebuild an equal
 * object on the other side. Getters and setters only read or assign their field and check nothing.
 */
package com.jalnoria.eber.models.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A country the app serves: its phone code and phone number rules, and which features it allows.
 * Parcelable, so screens can hand the chosen country to each other.
 */
public class Country implements Parcelable {

    @SerializedName("_id")
    private String id;
    @SerializedName("countryname")
    private String countryName;
    @SerializedName("countryphonecode")
    private String countryPhoneCode;
    /**
     * Both lengths are ints, so an absent key reads 0, and nothing here keeps the minimum at or
     * below phoneNumberLength.
     */
    @SerializedName("phone_number_length")
    private int phoneNumberLength;
    @SerializedName("phone_number_min_length")
    private int phoneNumberMinLength;
    /**
     * These feature flags read false when their key is absent from the reply.
     */
    @SerializedName("is_referral")
    private boolean isReferral;
    @SerializedName("is_digital_change")
    private boolean isDigitalChange;
    @SerializedName("is_multiple_digital_change")
    private boolean isMultipleDigitalChange;
    @SerializedName("is_multi_stop_allowed")
    private boolean isMultiStopAllowed;
    /**
     * Stored apart from isMultiStopAllowed, so a nonzero count with the flag false is not rejected
     * here.
     */
    @SerializedName("max_stops_allowed")
    private int maxStopsAllowed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public void setCountryPhoneCode(String countryPhoneCode) {
        this.countryPhoneCode = countryPhoneCode;
    }

    public int getPhoneNumberLength() {
        return phoneNumberLength;
    }

    public void setPhoneNumberLength(int phoneNumberLength) {
        this.phoneNumberLength = phoneNumberLength;
    }

    public int getPhoneNumberMinLength() {
        return phoneNumberMinLength;
    }

    public void setPhoneNumberMinLength(int phoneNumberMinLength) {
        this.phoneNumberMinLength = phoneNumberMinLength;
    }

    public boolean isReferral() {
        return isReferral;
    }

    public void setReferral(boolean isReferral) {
        this.isReferral = isReferral;
    }

    public boolean isDigitalChange() {
        return isDigitalChange;
    }

    public void setDigitalChange(boolean isDigitalChange) {
        this.isDigitalChange = isDigitalChange;
    }

    public boolean isMultipleDigitalChange() {
        return isMultipleDigitalChange;
    }

    public void setMultipleDigitalChange(boolean isMultipleDigitalChange) {
        this.isMultipleDigitalChange = isMultipleDigitalChange;
    }

    public boolean isMultiStopAllowed() {
        return isMultiStopAllowed;
    }

    public void setMultiStopAllowed(boolean isMultiStopAllowed) {
        this.isMultiStopAllowed = isMultiStopAllowed;
    }

    public int getMaxStopsAllowed() {
        return maxStopsAllowed;
    }

    public void setMaxStopsAllowed(int maxStopsAllowed) {
        this.maxStopsAllowed = maxStopsAllowed;
    }

    /**
     * Gives Gson a no-argument way to build the object before it fills the fields, which start as
     * null, 0 or false.
     */
    public Country() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Inserting or moving a field
     * in only one of the two methods shifts every later read. Each boolean comes back true for any
     * nonzero byte.
     */
    protected Country(Parcel in) {
        id = in.readString();
        countryName = in.readString();
        countryPhoneCode = in.readString();
        phoneNumberLength = in.readInt();
        phoneNumberMinLength = in.readInt();
        isReferral = in.readByte() != 0;
        isDigitalChange = in.readByte() != 0;
        isMultipleDigitalChange = in.readByte() != 0;
        isMultiStopAllowed = in.readByte() != 0;
        maxStopsAllowed = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(countryName);
        dest.writeString(countryPhoneCode);
        dest.writeInt(phoneNumberLength);
        dest.writeInt(phoneNumberMinLength);
        // Each boolean goes out as one byte, 1 for true and 0 for false, which the != 0 reads turn
        // back into the same value.
        dest.writeByte((byte) (isReferral ? 1 : 0));
        dest.writeByte((byte) (isDigitalChange ? 1 : 0));
        dest.writeByte((byte) (isMultipleDigitalChange ? 1 : 0));
        dest.writeByte((byte) (isMultiStopAllowed ? 1 : 0));
        dest.writeInt(maxStopsAllowed);
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds a Country through this static field. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
