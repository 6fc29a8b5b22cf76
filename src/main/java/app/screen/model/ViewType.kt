package app.screen.model

import json.JsonName

/**
 * The JSON value comes from each JsonName string, not from the constant name. Changing a string
 * changes which payload value maps to that constant, while renaming a constant leaves the JSON
 * format unchanged.
 */
enum class ViewType {
    @JsonName("text")
    TEXT,

    @JsonName("container")
    CONTAINER,

    @JsonName("container_vertical")
    CONTAINER_VERTICAL,

    @JsonName("container_horizontal")
    CONTAINER_HORIZONTAL,

    @JsonName("edit_text")
    EDITTEXT,

    @JsonName("radio_group")
    RADIOGROUP,

    @JsonName("image")
    IMAGEVIEW,

    @JsonName("span_text")
    SPANTEXT,

    @JsonName("payment_method_item")
    PAYMENT_METHOD,

    @JsonName("button")
    BUTTON,

    @JsonName("web_view")
    WEBVIEW,

    @JsonName("card_number_edit_text")
    CARD_NUMBER_EDITTEXT,

    @JsonName("image_res")
    IMAGE_RES,

    @JsonName("grid_view")
    GRIDVIEW,

    @JsonName("checkbox")
    CHECKBOX,

    @JsonName("dropdown")
    DROPDOWN,

    @JsonName("waiting")
    WAITING,

    @JsonName("phone_input")
    PHONE_INPUT,

    @JsonName("separator")
    SEPARATOR,

    @JsonName("card_expiration_date_edit_text")
    CARD_EXPIRATION_DATE_EDIT_TEXT,

    @JsonName("card_security_code_edit_text")
    CARD_SECURITY_CODE_EDIT_TEXT,

    @JsonName("card_payment_method_item")
    CARD_PAYMENT_METHOD_ITEM,

    @JsonName("installments_dropdown")
    INSTALLMENTS_DROPDOWN
}
