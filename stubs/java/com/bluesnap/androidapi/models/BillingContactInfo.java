// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
package com.bluesnap.androidapi.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BillingContactInfo implements Parcelable {
    private String firstName;
    private String lastName;
    private String email;
    private String zip;

    public BillingContactInfo() {
    }

    protected BillingContactInfo(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        zip = in.readString();
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(zip);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BillingContactInfo> CREATOR = new Creator<BillingContactInfo>() {
        @Override
        public BillingContactInfo createFromParcel(Parcel in) {
            return new BillingContactInfo(in);
        }

        @Override
        public BillingContactInfo[] newArray(int size) {
            return new BillingContactInfo[size];
        }
    };
}
