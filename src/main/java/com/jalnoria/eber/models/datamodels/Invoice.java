package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a trip invoice: a title, an optional subtitle (the rate) and the formatted amount.
 */
public class Invoice {

    @SerializedName("title")
    private String title;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("price")
    private String price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
