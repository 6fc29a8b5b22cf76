package com.jalnoria.eber.components;

import android.app.Dialog;
import android.content.Context;

/**
 * Its only constructor passes the subclass's context to Dialog.
 */
public abstract class DialogBase extends Dialog {

    protected DialogBase(Context context) {
        super(context);
    }
}
