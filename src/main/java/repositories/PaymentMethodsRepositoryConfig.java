package repositories;

import androidx.annotation.Nullable;

import app.payments.model.PaymentMethodModel;

/** The payment-method settings (click-to-pay integrations) of the checkout SDK's configuration. Null until the configuration has been read. */
public class PaymentMethodsRepositoryConfig {

    @Nullable
    private volatile PaymentMethodModel paymentMethods;

    @Nullable
    public PaymentMethodModel getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(@Nullable PaymentMethodModel paymentMethods) {
        this.paymentMethods = paymentMethods;
    }
}
