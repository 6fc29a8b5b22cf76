/*
 * Gson model that holds one server flag under the key is_show_bottomsheet_support. The field is
 * public, so code can read or write it directly as well as through the accessors.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class ActionTripCancelByProviderDetail {
    @SerializedName("is_show_bottomsheet_support")
    public boolean isShowBottomSheetSupport;

    public boolean isShowBottomSheetSupport() {
        return isShowBottomSheetSupport;
    }

    public void setShowBottomSheetSupport(boolean showBottomSheetSupport) {
        isShowBottomSheetSupport = showBottomSheetSupport;
    }
}
