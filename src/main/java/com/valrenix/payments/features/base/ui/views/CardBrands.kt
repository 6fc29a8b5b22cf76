package com.valrenix.payments.features.base.ui.views

import app.payment.ui.CardBrand
import resources.Drawables

val CardBrands = listOf(
    CardBrand(
        name = "MAESTRO",
        validation = "^(5018|5020|5038|6304|6759|6761|6763)",
        length = listOf(12, 19),
        icon = Drawables.maestroIcon,
        cvvValidation = "^[0-9]{3}$",
        background = Drawables.mastercardBackground
    ), CardBrand(
        name = "MASTERCARD",
        validation = "^5[1-5]|^5[1-5][0-9]{14}|^(222[1-9]|22[3-9]\\d|2[3-6]\\d{2}|27[0-1]\\d|2720)",
        length = listOf(16, 19),
        icon = Drawables.mastercardIcon,
        cvvValidation = "^[0-9]{3}$",
        background = Drawables.mastercardBackground
    ), CardBrand(
        name = "DINERS",
        validation = "^3(?:0[0-5]|[68][0-9])",
        length = listOf(14, 19),
        icon = Drawables.dinersIcon,
        cvvValidation = "^[0-9]{3}$",
        background = Drawables.dinersBackground
    ), CardBrand(
        name = "AMERICAN_EXPRESS",
        validation = "^3[4|7]",
        length = listOf(15),
        icon = Drawables.amexIcon,
        cvvValidation = "^[0-9]{4}$",
        background = Drawables.amexBackground
    ), CardBrand(
        name = "VISA",
        validation = "^4[0-9]",
        length = listOf(13, 19),
        icon = Drawables.visaIcon,
        cvvValidation = "^[0-9]{3}$",
        background = Drawables.visaBackground
    ), CardBrand(
        name = "UATP",
        validation = "^[12]",
        length = listOf(15, 16),
        icon = Drawables.uatpIcon,
        cvvValidation = "",
        background = Drawables.uatpBackground
    ), CardBrand(
        name = "DISCOVER",
        validation = "^6(?:011|5[0-9]{2})",
        length = listOf(16, 19),
        icon = Drawables.discoverIcon,
        cvvValidation = "^[0-9]{3}$",
        background = Drawables.discoverBackground
    )
)

val defaultBrand = CardBrand(
    name = "DEFAULT",
    validation = "^[0-9]+",
    length = listOf(6, 23),
    icon = Drawables.defaultIcon,
    cvvValidation = "^[0-9]{4}|^[0-9]{3}$",
    background = Drawables.defaultBackground
)
