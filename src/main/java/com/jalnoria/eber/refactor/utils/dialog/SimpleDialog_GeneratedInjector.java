package com.jalnoria.eber.refactor.utils.dialog;

/**
 * Lets the Hilt base class inject fields into a SimpleDialog.
 */
public interface SimpleDialog_GeneratedInjector {
    void injectSimpleDialog(SimpleDialog simpleDialog);
}
