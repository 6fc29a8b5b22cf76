/*
 * Reports whether a string is empty, using Android's TextUtils.isEmpty.
 */
package app.adapter

import android.text.TextUtils

object EmptyStringCheck : (String) -> Boolean {
    override fun invoke(text: String): Boolean = TextUtils.isEmpty(text)
}
