/*
 * Shows the splash layout: onCreate inflates the view binding and sets its root as the content
 * view.
 */
package com.jalnoria.eber.refactor.modules.splash

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SplashActivityBinding

@AndroidEntryPoint
class NewSplashActivity : Hilt_NewSplashActivity() {
    /**
     * Lateinit, so reading it before onCreate has run throws.
     */
    lateinit var binding: SplashActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
