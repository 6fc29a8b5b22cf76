/*
 * Component-side entry point that injects fields into a MobilePaymentDialog.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view;

public interface MobilePaymentDialog_GeneratedInjector {
    void injectMobilePaymentDialog(MobilePaymentDialog mobilePaymentDialog);
}
