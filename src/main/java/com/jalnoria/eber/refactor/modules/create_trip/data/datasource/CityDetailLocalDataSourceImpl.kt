/*
 * Stores a city's payment and promo settings in PreferenceHelper by copying each flag from
 * CityDetail onto a matching preference property. It makes one pass of plain assignments with no
 * reads or checks, so whatever the last saved city held is replaced field by field.
 */
package com.jalnoria.eber.refactor.modules.create_trip.data.datasource

import app.util.PreferenceHelper
import com.jalnoria.eber.models.datamodels.CityDetail

class CityDetailLocalDataSourceImpl(private val preferenceHelper: PreferenceHelper) :
    CityDetailLocalDataSource {
    /**
     * Every listed property is overwritten on each call, so saving a second city leaves none of
     * the first city's values for these fields.
     */
    override fun saveCityDetailData(cityDetail: CityDetail) {
        // The first group records which payment modes the city allows; it covers eleven modes,
        // including PagoMovilAutomated, Pos, Yuno and InstantDebit.
        preferenceHelper.paymentModeCard = cityDetail.isPaymentModeCard
        preferenceHelper.paymentModeLukaCard = cityDetail.isPaymentModeLukaCard
        preferenceHelper.paymentModeCredicard = cityDetail.isPaymentModeCredicard
        preferenceHelper.paymentModeCash = cityDetail.isPaymentModeCash
        preferenceHelper.paymentModeZelle = cityDetail.isPaymentModeZelle
        preferenceHelper.paymentModePagoMovil = cityDetail.isPaymentModePagoMovil
        preferenceHelper.paymentModePagoMovilAutomated = cityDetail.isPaymentModePagoMovilAutomated
        preferenceHelper.paymentModeWallet = cityDetail.isPaymentModeWallet
        preferenceHelper.paymentModePos = cityDetail.isPaymentModePos
        preferenceHelper.paymentModeYunoAvailable = cityDetail.isPaymentModeYunoAvailable
        preferenceHelper.paymentModeInstantDebit = cityDetail.isPaymentModeInstantDebit

        // The promo group is a separate set of ten flags and does not match the payment group one
        // to one: it has Corporate but lacks PagoMovilAutomated and Pos.
        preferenceHelper.promoApplyForCard = cityDetail.isPromoApplyForCard
        preferenceHelper.promoApplyForLukaCard = cityDetail.isPromoApplyForLukaCard
        preferenceHelper.promoApplyForCredicard = cityDetail.isPromoApplyForCredicard
        preferenceHelper.promoApplyForCash = cityDetail.isPromoApplyForCash
        preferenceHelper.promoApplyForZelle = cityDetail.isPromoApplyForZelle
        // The source property keeps its spelling isPromoApplyForPagoMOvil, while the target is
        // promoApplyForPagoMovil.
        preferenceHelper.promoApplyForPagoMovil = cityDetail.isPromoApplyForPagoMOvil
        preferenceHelper.promoApplyForWallet = cityDetail.isPromoApplyForWallet
        preferenceHelper.promoApplyForCorporate = cityDetail.isPromoApplyForCorporate
        preferenceHelper.promoApplyForYuno = cityDetail.isPromoApplyForYuno
        preferenceHelper.promoApplyForInstantDebit = cityDetail.isPromoApplyForInstantDebit
    }
}
