/*
 * Gson model for a provider lookup reply. The JSON keys success, message, error_code, provider and
 * providers map onto fields through SerializedName, and plain getters and setters expose them.
 */
package com.jalnoria.eber.refactor.modules.near_provider.data.models;

import com.jalnoria.eber.models.datamodels.Provider;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProviderDetailResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    /**
     * Gson leaves this at 0 when the key is absent, just as success stays false and the object
     * fields stay null.
     */
    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("provider")
    private Provider provider;

    @SerializedName("providers")
    private List<Provider> providers;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Provider getProvider() {
        return provider;
    }

    public List<Provider> getProviders() {
        return providers;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setProviders(List<Provider> providers) {
        this.providers = providers;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Shows only provider, success and message; an empty reply prints
        // ProviderDetailResponse{provider = 'null',success = 'false',message = 'null'}.
        return
                "ProviderDetailResponse{" +
                        "provider = '" + provider + '\'' +
                        ",success = '" + success + '\'' +
                        ",message = '" + message + '\'' +
                        "}";
    }
}
