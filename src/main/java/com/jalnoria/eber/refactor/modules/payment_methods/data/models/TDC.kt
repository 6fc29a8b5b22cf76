/*
 * Card record with a required id; @Parcelize generates its Parcelable code, and Serializable also
 * allows Java serialization.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class TDC(

    val id: String,

    val type: String = "",

    val last4: String = ""

) : Parcelable, Serializable
