/*
 * Holds a payment id and a transaction id and lets them travel between Android components as a
 * Parcelable. Both fields default to empty strings and are non-null, so writeToParcel never writes
 * a null.
 */
package app.payment.models2

import android.os.Parcel
import android.os.Parcelable

data class PaymentTransaction(
    val paymentId: String = "",
    val transactionId: String = ""
): Parcelable {

    override fun toString(): String {
        return "YunoTransaction(paymentId='$paymentId', transactionId='$transactionId')"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paymentId)
        out.writeString(transactionId)
    }

    class PaymentTransactionCreator: Parcelable.Creator<PaymentTransaction> {

        override fun createFromParcel(parcel: Parcel): PaymentTransaction {
            // Reads the two strings in the order writeToParcel wrote them, paymentId first.
            // Reordering either side would silently swap the values.
            return PaymentTransaction(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out PaymentTransaction?> {
            return arrayOfNulls<PaymentTransaction>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentTransaction> = PaymentTransactionCreator()
    }
}
