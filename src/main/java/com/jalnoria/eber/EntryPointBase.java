package com.jalnoria.eber;

import br.b_2;

import gr.a_2;

/**
 * Abstract type that combines several interfaces and declares no members itself.
 */
public abstract class EntryPointBase implements
    b_2,
    a_2.a_3,
    gr.b_2.d_2,
    jr.a_2 {}
