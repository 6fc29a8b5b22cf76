/*
 * UI text given by an Android string resource id.
 */
package com.jalnoria.eber.refactor.utils

sealed class UiText {
    class StringResource(
        val resId: Int
    ): UiText()
}
