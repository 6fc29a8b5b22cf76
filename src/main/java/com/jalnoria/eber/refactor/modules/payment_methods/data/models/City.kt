/*
 * Holds twenty-four Int flags for one city, twelve for payment modes and twelve for the matching
 * shipment payment modes, and lets the set travel between Android components as a Parcelable.
 * writeToParcel writes the flags as plain Ints in declaration order. Creator reads them back in
 * the same order, by position, into the constructor.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Every flag defaults to 0, so a City built without arguments has all twenty-four flags at 0.
 */
data class City(
    val isPaymentModeCard: Int = 0,
    val isPaymentModeLukaCard: Int = 0,
    val isPaymentModeYuno: Int = 0,
    val isPaymentModeZelle: Int = 0,
    val isPaymentModeZelleUbii: Int = 0,
    val isPaymentModePagoMovil: Int = 0,
    val isPaymentModePagoMovilAutomated: Int = 0,
    val isPaymentModeWallet: Int = 0,
    val isPaymentModeCash: Int = 0,
    val isPaymentModePos: Int = 0,
    val isPaymentModeCredicard: Int = 0,
    val isPaymentModeInstantDebit: Int = 0,
    val isShipmentPaymentModeCard: Int = 0,
    val isShipmentPaymentModeLukaCard: Int = 0,
    val isShipmentPaymentModeYuno: Int = 0,
    val isShipmentPaymentModeZelle: Int = 0,
    val isShipmentPaymentModeZelleUbii: Int = 0,
    val isShipmentPaymentModePagoMovil: Int = 0,
    val isShipmentPaymentModePagoMovilAutomated: Int = 0,
    val isShipmentPaymentModeWallet: Int = 0,
    val isShipmentPaymentModeCash: Int = 0,
    val isShipmentPaymentModePos: Int = 0,
    val isShipmentPaymentModeCredicard: Int = 0,
    val isShipmentPaymentModeInstantDebit: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = Creator()
    }

    class Creator : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            // Arguments are positional, so the first readInt fills isPaymentModeCard and the
            // thirteenth fills isShipmentPaymentModeCard. Any added, removed or reordered field
            // must change here and in writeToParcel together, or values shift into the wrong
            // flags.
            return City(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because the object holds only Ints and no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in constructor order, which createFromParcel relies on; flags is not used.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(isPaymentModeCard)
        out.writeInt(isPaymentModeLukaCard)
        out.writeInt(isPaymentModeYuno)
        out.writeInt(isPaymentModeZelle)
        out.writeInt(isPaymentModeZelleUbii)
        out.writeInt(isPaymentModePagoMovil)
        out.writeInt(isPaymentModePagoMovilAutomated)
        out.writeInt(isPaymentModeWallet)
        out.writeInt(isPaymentModeCash)
        out.writeInt(isPaymentModePos)
        out.writeInt(isPaymentModeCredicard)
        out.writeInt(isPaymentModeInstantDebit)
        out.writeInt(isShipmentPaymentModeCard)
        out.writeInt(isShipmentPaymentModeLukaCard)
        out.writeInt(isShipmentPaymentModeYuno)
        out.writeInt(isShipmentPaymentModeZelle)
        out.writeInt(isShipmentPaymentModeZelleUbii)
        out.writeInt(isShipmentPaymentModePagoMovil)
        out.writeInt(isShipmentPaymentModePagoMovilAutomated)
        out.writeInt(isShipmentPaymentModeWallet)
        out.writeInt(isShipmentPaymentModeCash)
        out.writeInt(isShipmentPaymentModePos)
        out.writeInt(isShipmentPaymentModeCredicard)
        out.writeInt(isShipmentPaymentModeInstantDebit)
    }
}
