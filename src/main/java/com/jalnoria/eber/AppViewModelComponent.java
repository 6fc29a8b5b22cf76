package com.jalnoria.eber;

/**
 * The view-model component that DaggerAppComponent's ViewModelCImpl builds: it hands Hilt's
 * view-model factory the map of view-model providers.
 */
public abstract class AppViewModelComponent implements
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
