package com.jalnoria.eber;

/**
 * The application component that DaggerAppComponent's AppComponentImpl builds: it injects the
 * application and hands Hilt the builder of the activity-retained component.
 */
public abstract class AppComponent2 implements
        RideryComponentInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.components.SingletonComponent,
        dagger.hilt.internal.GeneratedComponent {
}
