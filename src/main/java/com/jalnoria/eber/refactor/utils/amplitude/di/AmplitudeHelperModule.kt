/*
 * Creates a new AmplitudeHelper on every call, which repeats the client setup.
 */
package com.jalnoria.eber.refactor.utils.amplitude.di

import android.content.Context
import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper

class AmplitudeHelperModule {

    fun amplitudeHelper(context: Context): AmplitudeHelper {
        return AmplitudeHelper(context)
    }
}
