/*
 * A Parcelable pair of an index and nullable text, written to a Parcel as the int first and then
 * the string.
 */
package model.form

import android.os.Parcel
import android.os.Parcelable

data class DisplayedField(val index: Int, val value: String? = "") : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeInt(this.index)
        output.writeString(this.value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DisplayedField?> = FieldCreator()
    }

    class FieldCreator : Parcelable.Creator<DisplayedField?> {

        /**
         * The reads must follow writeToParcel's order; a null value that was written comes back as
         * null, not as the empty-string default.
         */
        override fun createFromParcel(parcel: Parcel): DisplayedField = DisplayedField(parcel.readInt(), parcel.readString())

        override fun newArray(size: Int): Array<DisplayedField?> = arrayOfNulls(size)
    }
}
