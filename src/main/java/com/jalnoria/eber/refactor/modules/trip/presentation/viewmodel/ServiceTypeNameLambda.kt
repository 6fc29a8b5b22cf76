/*
 * Reads the service type name straight from a trip.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip

val ServiceTypeName = { data: Trip -> data.typename }
