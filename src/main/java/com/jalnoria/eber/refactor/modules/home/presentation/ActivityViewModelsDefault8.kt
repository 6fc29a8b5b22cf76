package com.jalnoria.eber.refactor.modules.home.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelsDefault8(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    // Falls back to the activity's creation extras when there is no producer or it yields null.
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        var extras: CreationExtras?
        if (producer != null) {
            extras = producer.invoke()
            if (extras != null) return extras
        }
        // requireActivity throws if the fragment is not attached when this runs.
        extras = fragment.requireActivity().defaultViewModelCreationExtras
        return extras
    }
}
