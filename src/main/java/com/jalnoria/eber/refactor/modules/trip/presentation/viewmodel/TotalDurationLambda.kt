package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip

// Estimated time is in minutes; the formatter expects seconds
val TripViewModel.TotalDuration
    get() = { it: Trip ->
        formatTimeLeftUseCase((it.estimatedTime * 60).toDouble())
    }
