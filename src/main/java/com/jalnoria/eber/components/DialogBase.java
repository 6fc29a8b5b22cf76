package com.jalnoria.eber.components;

import android.app.Dialog;

/**
 * Its only constructor passes a null context to Dialog.
 */
public abstract class DialogBase extends Dialog {

    protected DialogBase() {
        super(null);
    }
}
