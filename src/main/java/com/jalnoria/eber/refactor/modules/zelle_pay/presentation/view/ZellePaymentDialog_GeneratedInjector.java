/*
 * Lets the Hilt base class inject fields into a ZellePaymentDialog.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.presentation.view;

public interface ZellePaymentDialog_GeneratedInjector {
    void injectZellePaymentDialog(ZellePaymentDialog zellePaymentDialog);
}
