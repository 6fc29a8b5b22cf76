/*
 * Holds a direct debit request with JSON names for Gson and lets it pass between Android
 * components as a Parcelable. It is also marked Serializable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, or every later field is
 * read from the wrong slot. The nullable isSaveAccount takes one or two ints. bankHasItsOwnOtp is
 * worked out from bankCode.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DirectDebitTransactionData(
  @SerializedName("bank_code") var bankCode: String,
  @SerializedName("phone") var phone: String,
  @SerializedName("document_type") var documentType: String,
  @SerializedName("document_number") var documentNumber: String,
  @SerializedName("amount") var amount: String,
  @SerializedName("step") var step: Int = 0,
  @SerializedName("otp") var otp: String? = null,
  @SerializedName("is_save_account") var isSaveAccount: Boolean?,
  @SerializedName("description") var description: String? = null,
) : Parcelable, Serializable {
  /**
   * Worked out again on each read, so it follows any change to bankCode. It is true only when
   * bankCode exactly equals one of the entries in skipOTPBankCodes.
   */
  val bankHasItsOwnOtp: Boolean
    get() = skipOTPBankCodes.any { it -> it == bankCode }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DirectDebitTransactionData> =
      object : Parcelable.Creator<DirectDebitTransactionData> {
        // Reads in the order writeToParcel writes. The five leading strings are asserted non-null,
        // so a null in any of them throws. For example, isSaveAccount = false is written as 1 then
        // 0 and read back as false.
        override fun createFromParcel(parcel: Parcel) =
          DirectDebitTransactionData(
            bankCode = parcel.readString()!!,
            phone = parcel.readString()!!,
            documentType = parcel.readString()!!,
            documentNumber = parcel.readString()!!,
            amount = parcel.readString()!!,
            step = parcel.readInt(),
            otp = parcel.readString(),
            isSaveAccount = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            description = parcel.readString(),
          )

        override fun newArray(size: Int): Array<DirectDebitTransactionData?> = arrayOfNulls(size)
      }

    private val skipOTPBankCodes = setOf("0114", "0169")
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(bankCode)
    out.writeString(phone)
    out.writeString(documentType)
    out.writeString(documentNumber)
    out.writeString(amount)
    out.writeInt(step)
    out.writeString(otp)
    // Nullable flag: 0 for null, otherwise 1 followed by the value
    val isSaveAccount = isSaveAccount
    if (isSaveAccount == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (isSaveAccount) 1 else 0)
    }
    out.writeString(description)
  }
}
