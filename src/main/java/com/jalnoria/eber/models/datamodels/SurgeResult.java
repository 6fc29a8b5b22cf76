/*
 * A plain holder for a surge outcome: two int flags and a multiplier, set and read only through
 * its accessors, with no JSON annotations.
 */
package com.jalnoria.eber.models.datamodels;

public class SurgeResult {

    /**
     * Both int flags start at 0 and the multiplier at 0.0 until a setter runs.
     */
    private int isMinFareForSurge;
    private int isSurge;
    private double surgeMultiplier;

    public int getIsMinFareForSurge() {
        return isMinFareForSurge;
    }

    public int getIsSurge() {
        return isSurge;
    }

    public double getSurgeMultiplier() {
        return surgeMultiplier;
    }

    public void setIsMinFareForSurge(int isMinFareForSurge) {
        this.isMinFareForSurge = isMinFareForSurge;
    }

    public void setIsSurge(int isSurge) {
        this.isSurge = isSurge;
    }

    public void setSurgeMultiplier(double surgeMultiplier) {
        this.surgeMultiplier = surgeMultiplier;
    }
}
