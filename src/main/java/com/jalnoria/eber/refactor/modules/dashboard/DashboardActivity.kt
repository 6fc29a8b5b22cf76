/*
 * Marked as a Hilt entry point so dependencies can be injected. On creation it only inflates the
 * activity_dashboard layout.
 */
package com.jalnoria.eber.refactor.modules.dashboard

import android.os.Bundle
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DashboardActivity : Hilt_DashboardActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
    }
}
