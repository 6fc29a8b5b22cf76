package com.valrenix.payments.features.base.ui.views

internal enum class FieldState {
    FOCUS , ERROR, NORMAL
}
