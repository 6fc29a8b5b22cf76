/*
 * Describes a saved card that the app can show and select through SelectableCard and pass between
 * components as a Parcelable or Serializable. The vaulted token serves as the card id. Writing to
 * a parcel and reading it back must keep the same field order.
 */
package app.payment.models2

import android.os.Parcel
import android.os.Parcelable
import com.jalnoria.eber.models.datamodels.SelectableCard
import java.io.Serializable

data class TokenizedCard(
    val name: String,
    val brand: String,
    val type: String,
    val country: String,
    val iconUrl: String,
    val vaultedToken: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val isSelection: Boolean
): Parcelable, Serializable, SelectableCard {

    /**
     * Assumes name ends with the card's last four digits, so "Visa 4242" gives "4242". A name
     * shorter than four characters makes substring throw.
     */
    fun getLastFourDigits(): String {
        return this.name.substring(name.length - 4)
    }

    /**
     * The vaulted token doubles as the identifier used when selecting this card.
     */
    override fun cardId(): String {
        return this.vaultedToken
    }

    override fun getCardType(): String {
        return this.type
    }

    override fun getMaskedDescription(): String {
        return this.name
    }

    /**
     * There is no zero padding, so month 3 and year 2027 give "3/2027".
     */
    fun getExpiration(): String {
        return "$expirationMonth/$expirationYear"
    }

    override fun isDefaultSelection(): Boolean {
        return isSelection
    }

    override fun toString(): String {
        return "YunoTDC(name=$name, brand=$brand, type=$type, country=$country, iconUrl=$iconUrl, " +
            "vaultedToken=$vaultedToken, expirationMonth=$expirationMonth, expirationYear=$expirationYear, " +
            "isSelection=$isSelection)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, with the boolean stored as 1 or 0. The creator
     * below must read them in exactly this sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(brand)
        out.writeString(type)
        out.writeString(country)
        out.writeString(iconUrl)
        out.writeString(vaultedToken)
        out.writeInt(expirationMonth)
        out.writeInt(expirationYear)
        out.writeInt(if (isSelection) 1 else 0)
    }

    class TokenizedCardCreator: Parcelable.Creator<TokenizedCard> {

        /**
         * Mirrors writeToParcel's order. Any nonzero int becomes true for isSelection.
         */
        override fun createFromParcel(parcel: Parcel): TokenizedCard {
            return TokenizedCard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<out TokenizedCard?> {
            return arrayOfNulls<TokenizedCard>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenizedCard> = TokenizedCardCreator()
    }
}
