/*
 * Lists the view kinds a layout can name, each bound by @SerializedName to the lowercase string
 * used in the JSON, so Gson reads and writes that string rather than the constant's name.
 */
package app.screen.model

import com.google.gson.annotations.SerializedName

enum class ViewType {
    @SerializedName("text")
    TEXT,

    @SerializedName("container")
    CONTAINER,

    @SerializedName("container_vertical")
    CONTAINER_VERTICAL,

    @SerializedName("container_horizontal")
    CONTAINER_HORIZONTAL,

    /**
     * From here on, JSON and constant names differ, as with image mapping to IMAGEVIEW; renaming a
     * constant leaves the JSON format unchanged, but changing a string breaks it.
     */
    @SerializedName("edit_text")
    EDITTEXT,

    @SerializedName("radio_group")
    RADIOGROUP,

    @SerializedName("image")
    IMAGEVIEW,

    @SerializedName("span_text")
    SPANTEXT,

    @SerializedName("payment_method_item")
    PAYMENT_METHOD,

    @SerializedName("button")
    BUTTON,

    @SerializedName("web_view")
    WEBVIEW,

    @SerializedName("card_number_edit_text")
    CARD_NUMBER_EDITTEXT,

    @SerializedName("image_res")
    IMAGE_RES,

    @SerializedName("grid_view")
    GRIDVIEW,

    @SerializedName("checkbox")
    CHECKBOX,

    @SerializedName("dropdown")
    DROPDOWN,

    @SerializedName("waiting")
    WAITING,

    @SerializedName("phone_input")
    PHONE_INPUT,

    @SerializedName("separator")
    SEPARATOR,

    @SerializedName("card_expiration_date_edit_text")
    CARD_EXPIRATION_DATE_EDIT_TEXT,

    @SerializedName("card_security_code_edit_text")
    CARD_SECURITY_CODE_EDIT_TEXT,

    @SerializedName("card_payment_method_item")
    CARD_PAYMENT_METHOD_ITEM,

    /**
     * A type string matching none of these reads as null under Gson's default enum handling, which
     * the nullable type in ViewDto allows.
     */
    @SerializedName("installments_dropdown")
    INSTALLMENTS_DROPDOWN
}
