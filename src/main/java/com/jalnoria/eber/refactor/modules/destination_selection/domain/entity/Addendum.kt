package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

import json.SerializedName

data class Addendum(
    @SerializedName("geonames")
    val geonames: Geonames
)
