/*
 * Reads a contact picked through an intent by querying the intent's data URI and taking the first
 * row that has a phone number. It strips spaces and dashes and turns a leading country code into a
 * leading zero. It then splits the number into a four-character prefix, kept only if it is in a
 * fixed list, and the rest, kept only at 11 characters. The cursor is closed before each return; a
 * contact with no number shows a toast and yields null.
 */
package com.jalnoria.eber.refactor.utils

import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import com.ridery.R
import app.util.AppUtils

class ContactHelper {
    data class Contact(
        val name: String,
        val phone: String,
        val prefixNumber: String?,
        val suffixNumber: String?
    )

    fun parseFromIntent(context: Context, intent: Intent): Contact? {
        val uri = intent.data ?: return null
        val cursor = context.contentResolver?.query(uri, null, null, null, null)
        if (cursor == null || cursor.count == 0) {
            cursor?.close()
            return null
        }
        while (cursor.moveToNext()) {
            val name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
            val hasPhone = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER))
            if (hasPhone.toInt() > 0) {
                val phoneNumber: String = cursor.getString(cursor.getColumnIndexOrThrow(
                    ContactsContract.CommonDataKinds.Phone.NUMBER))
                    ?: continue
                // Example: +58 412-555 1234 becomes +584125551234, then localNumber 04125551234,
                // prefix 0412 and suffix 5551234; the returned phone keeps the country code.
                val phone = phoneNumber.split(" ").joinToString("").split("-").joinToString("")
                // Normalize the country code to a local leading zero
                var localNumber = phone
                if (localNumber.startsWith("+58")) localNumber = localNumber.replaceFirst("+58", "0")
                if (localNumber.startsWith("58")) localNumber = localNumber.replaceFirst("58", "0")
                val prefixNumber = localNumber.take(4).takeIf { prefixes.contains(it) }
                val suffixNumber = when {
                    localNumber.length == 11 -> localNumber.substring(4)
                    else -> null
                }
                cursor.close()
                return Contact(name, phone, prefixNumber, suffixNumber)
            }
        }
        cursor.close()
        AppUtils.showToast(context.getString(R.string.msg_selected_contact_is_empty), context)
        return null
    }

    companion object {
        private val prefixes = arrayOf("0412", "0414", "0416", "0424", "0426")
    }
}
