/*
 * Holds one checkout request result: either the session, order and idempotency fields with amount
 * and country, or only an error code. It is written to and read from a Parcel by hand.
 */
package app.payment.models2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckoutSession(  @SerializedName("checkout_session") val checkoutSession: String = "",
                        @SerializedName("order_id") val orderId: String = "",
                        @SerializedName("idempotency_key") val idempotencyKey: String = "",
                        @SerializedName("amount") val amount: Double = 0.0,
                        @SerializedName("country") val country: String = "",
                        @SerializedName("error") val error: String = ""): Parcelable {

    /**
     * A blank error means success; any non-blank code marks a failed result.
     */
    fun hasError() = !error.isBlank()

    override fun describeContents()= 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(checkoutSession)
        dest.writeString(orderId)
        dest.writeString(idempotencyKey)
        dest.writeDouble(amount)
        dest.writeString(country)
        dest.writeString(error)
    }

    companion object {
        @JvmField
        val CREATOR = CheckoutSessionCreator()
    }

    class CheckoutSessionCreator: Parcelable.Creator<CheckoutSession> {
        /**
         * Fields are read in the same order writeToParcel writes them; changing the order on only
         * one side would shift values into the wrong fields.
         */
        override fun createFromParcel(source: Parcel) = CheckoutSession( source.readString()!!,  source.readString()!!, source.readString()!!, source.readDouble(), source.readString()!!, source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<CheckoutSession>(size)
    }
}
