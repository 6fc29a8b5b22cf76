/*
 * Holds a success flag and one Triplocation object that Gson parses from the "triplocation" key.
 * That field stays null if the key is missing.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.Triplocation;

public class TripPathResponse {
  @SerializedName("success")
  private boolean success;
  @SerializedName("triplocation")
  private Triplocation triplocation;

  public Triplocation getTriplocation() {
    return triplocation;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public void setTriplocation(Triplocation triplocation) {
    this.triplocation = triplocation;
  }

  @Override
  public String toString() {
    // Both values print inside quotes, the boolean included.
    return "TripPathResponse{" + "success = '" + success + '\'' + ",triplocation = '" + triplocation + '\'' + "}";
  }
}
