/*
 * One less than routesCount: 3 routes give 2, and 0 gives -1.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip

val StopsCount = { data: Trip -> data.routesCount - 1 }
