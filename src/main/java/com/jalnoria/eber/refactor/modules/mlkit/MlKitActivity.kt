/*
 * Hosts the activity_id_recon layout as a Hilt entry point, so it and its fragments can receive
 * injected dependencies.
 */
package com.jalnoria.eber.refactor.modules.mlkit

import android.os.Bundle
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MlKitActivity : Hilt_MlKitActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_recon)
    }
}
