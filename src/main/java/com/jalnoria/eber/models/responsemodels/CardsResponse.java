/*
 * One reply type serves several card calls, so any field may be absent. Gson leaves card and
 * paymentGateway null rather than empty, wallet at 0.0 and isUseWallet at 0. Check success first;
 * on failure, message, errorCode or error carry the reason.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.jalnoria.eber.models.datamodels.Card;
import com.jalnoria.eber.models.datamodels.PaymentGateway;
import java.util.List;

/**
 * Reply listing the rider's cards, the card gateways and wallet; also carries the Stripe intent (payment method and client secret) when a card is being added or charged.
 */
public class CardsResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("error_code")
    private int errorCode;
    /**
     * A free-text error string, separate from message and errorCode; it is null when the server
     * sends none.
     */
    @SerializedName("error")
    private String error;
    /**
     * The key "card" holds a list despite its singular name. It is null, not an empty list, when
     * the reply has no card key.
     */
    @SerializedName("card")
    private List<Card> card;
    @SerializedName("payment_gateway")
    private List<PaymentGateway> paymentGateway;
    @SerializedName("wallet")
    private double wallet;
    /**
     * The wallet-use flag is an int, not a boolean, so a JSON number is expected here.
     */
    @SerializedName("is_use_wallet")
    private int isUseWallet;
    @SerializedName("luka_customer_id")
    private String lukaCustomerId;
    /**
     * Id of the card the server marks as selected; it is null when the key is absent.
     */
    @SerializedName("selected_card_id")
    private String selectedCardId;
    /**
     * Both of these strings are null on replies that do not include them. The client secret is
     * kept only as a plain field here; this class does not log it or persist it.
     */
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("client_secret")
    private String clientSecret;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<Card> getCard() {
        return card;
    }

    public void setCard(List<Card> card) {
        this.card = card;
    }

    public List<PaymentGateway> getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(List<PaymentGateway> paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public double getWallet() {
        return wallet;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public int getIsUseWallet() {
        return isUseWallet;
    }

    public void setIsUseWallet(int isUseWallet) {
        this.isUseWallet = isUseWallet;
    }

    public String getLukaCustomerId() {
        return lukaCustomerId;
    }

    public void setLukaCustomerId(String lukaCustomerId) {
        this.lukaCustomerId = lukaCustomerId;
    }

    public String getSelectedCardId() {
        return selectedCardId;
    }

    public void setSelectedCardId(String selectedCardId) {
        this.selectedCardId = selectedCardId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
