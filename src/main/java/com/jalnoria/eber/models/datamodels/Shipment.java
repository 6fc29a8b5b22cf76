/*
 * Carries one shipment's details as Gson reads them from JSON: source and destination
 * instructions, a package description, a responsible name and phone, a unique id, a user picture,
 * and two boolean flags, is_user_paid and is_user_sender. No field has @Expose, so a Gson built
 * with excludeFieldsWithoutExposeAnnotation() fills none of them, while a default Gson matches
 * each field by its @SerializedName key. The getters and setters only read and write the fields.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String or a boolean, so Java serialization can write an instance without
 * needing anything else to be serializable.
 */
public class Shipment implements Serializable {
    @SerializedName("destination_instructions")
    private String destinationInstructions;
    /**
     * Absent keys leave both booleans false, which reads the same as an explicit false from the
     * server.
     */
    @SerializedName("is_user_paid")
    private boolean isUserPaid;
    @SerializedName("is_user_sender")
    private boolean isUserSender;
    @SerializedName("package_description")
    private String packageDescription;
    @SerializedName("responsible_full_name")
    private String responsibleFullName;
    @SerializedName("responsible_phone")
    private String responsiblePhone;
    @SerializedName("source_instructions")
    private String sourceInstructions;
    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("user_picture")
    private String userPicture;

    public String getDestinationInstructions() {
        return destinationInstructions;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public String getResponsibleFullName() {
        return responsibleFullName;
    }

    public String getResponsiblePhone() {
        return responsiblePhone;
    }

    public String getSourceInstructions() {
        return sourceInstructions;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUserPicture() {
        return userPicture;
    }

    /**
     * Gson binds by field and key, not by accessor names, so renaming these isX getters or setters
     * does not change parsing.
     */
    public boolean isUserPaid() {
        return isUserPaid;
    }

    public boolean isUserSender() {
        return isUserSender;
    }

    public void setDestinationInstructions(String destinationInstructions) {
        this.destinationInstructions = destinationInstructions;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }

    public void setResponsibleFullName(String responsibleFullName) {
        this.responsibleFullName = responsibleFullName;
    }

    public void setResponsiblePhone(String responsiblePhone) {
        this.responsiblePhone = responsiblePhone;
    }

    public void setSourceInstructions(String sourceInstructions) {
        this.sourceInstructions = sourceInstructions;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserPaid(boolean userPaid) {
        isUserPaid = userPaid;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public void setUserSender(boolean userSender) {
        isUserSender = userSender;
    }
}
