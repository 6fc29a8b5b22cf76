package com.jalnoria.eber.refactor.utils.dialog;

/**
 * Lets the Hilt base class inject fields into a LoadingDialog.
 */
public interface LoadingDialog_GeneratedInjector {
    void injectLoadingDialog(LoadingDialog loadingDialog);
}
