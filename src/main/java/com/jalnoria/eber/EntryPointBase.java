package com.jalnoria.eber;

import br.b_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Abstract type that combines several interfaces and declares no members itself.
 */
public abstract class EntryPointBase implements
    b_2,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    gr.b_2.d_2,
    jr.a_2 {}
