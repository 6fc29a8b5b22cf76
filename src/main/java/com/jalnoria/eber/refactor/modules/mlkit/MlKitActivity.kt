package com.jalnoria.eber.refactor.modules.mlkit

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ridery.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MlKitActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_recon)
    }
}
