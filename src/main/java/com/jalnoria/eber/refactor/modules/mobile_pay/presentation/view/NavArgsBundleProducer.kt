/*
 * Supplies the fragment's arguments Bundle when navigation arguments are read.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import android.os.Bundle

import androidx.fragment.app.Fragment

class NavArgsBundleProducer(
    private val fragment: Fragment
) : () -> Bundle {
    /**
     * If the fragment was given no arguments, this throws IllegalStateException.
     */
    override fun invoke() =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
